/*
 * Holds app identity and locale data, created only through AppBuilder: the builder's constructor
 * takes the three required values, optional chained setters fill the rest, and build copies every
 * builder field into a new App. App has no setters, so its values are fixed once built, and any
 * field never set on the builder stays null.
 */
package com.adobe.target.mobile.model;

/**
 * Object representing data necessary for Target to function.
 */
public class App {
    private String packageName;
    private String versionCode;
    private String appName;
    private String versionName;
    private String platform;
    private String defaultAcceptLanguage;

    /**
     * Private, so an App is only created via AppBuilder.build; the builder's current values are
     * copied here, so later builder calls do not change an App already built.
     */
    private App(AppBuilder builder) {
        packageName = builder.packageName;
        versionCode = builder.versionCode;
        appName = builder.appName;
        versionName = builder.versionName;
        platform = builder.platform;
        defaultAcceptLanguage = builder.defaultAcceptLanguage;
    }

    public String getAppName() {
        return appName;
    }

    public String getDefaultAcceptLanguage() {
        return defaultAcceptLanguage;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Builder for {@link App} object.
     */
    public static class AppBuilder {
        private String packageName;
        private String versionCode;
        private String appName;
        private String versionName;
        private String platform;
        private String defaultAcceptLanguage;

        /**
         * Package name, version code and app name are the only values the builder demands; no
         * check is made on them, so null passes straight through.
         */
        public AppBuilder(String packageName,
                          String versionCode,
                          String appName) {
            this.packageName = packageName;
            this.versionCode = versionCode;
            this.appName = appName;
        }

        public App build() {
            return new App(this);
        }

        public AppBuilder setDefaultAcceptLanguage(String defaultAcceptLanguage) {
            this.defaultAcceptLanguage = defaultAcceptLanguage;
            return this;
        }

        public AppBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public AppBuilder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }
    }
}
