/*
 * Plain holder for a notification's title, image URL and click URL.
 */
package com.android.sears.corenative.modals.login;

public class UserNotificationModel {

    public String title;
    public String imageUrl;
    public String clickUrl;
}
