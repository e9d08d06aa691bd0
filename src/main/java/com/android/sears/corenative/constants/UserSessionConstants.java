/*
 * Session timing limits as long values, plus user-type labels in both word and single-letter
 * forms.
 */
package com.android.sears.corenative.constants;

public class UserSessionConstants {

    public static final long SESSION_HOLDING_TIME_MINUTES = 240l;
    public static final long SESSION_TIME = 14340l;
    public static final String MEMBER = "member";
    public static final String GUEST = "guest";

    /**
     * These are single-letter codes for guest and registered users, kept separate from the word
     * labels above.
     */
    public static final String GUESTUSER = "G";
    public static final String REGISTERED = "R";

}
