package com.android.sears.activity;

/**
 * Holds the row model of the splash lists (NewLaunchNotify, adapter/NewSplashAdapter).
 */
public class SplashAdapter {

    /** One row: its title, an icon resource (-1 for none) and the page it leads to (may be null). */
    public static class SplashItem {
        private final String title;
        private final int iconResId;
        private final String url;

        public SplashItem(String title, int iconResId, String url) {
            this.title = title;
            this.iconResId = iconResId;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public int getIconResId() {
            return iconResId;
        }

        public String getUrl() {
            return url;
        }
    }
}
