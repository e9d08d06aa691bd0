package com.android.sears.home;

public class HomeConstants {
    /**
     * Holds shared string constants naming the register, login, member rewards and surprise points
     * entries.
     */
    public final static String STR_REGISTER = "register";
    public final static String STR_LOGIN = "login";
    public final static String STR_MEM_REWARD = "member rewards";
    public final static String STR_SUR_POINTS = "surprise points";
}
