/*
 * Declares an empty public class with no members of its own.
 */
package com.android.sears.corenative.member_messaging;

public class L3MemberMessaging {

}
