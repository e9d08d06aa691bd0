package com.android.sears.home;

/**
 * Groups home callback interfaces; the nested one receives section names from welcome-message
 * taps.
 */
public interface HomeInterface {

    public interface welcomeMsgClickInterface {
        void welcomeMsgOnClick(String section);
        void surprisePointsOnClick(String section);
        void elligbleItemShopOnClick(String section);

    }
}
