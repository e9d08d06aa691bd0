/*
 * Single callback that passes a notification count as a String.
 */
package com.android.sears.task.listener;

public interface NotificationCountListener {
    void notificationCountReceived(String notificationCount);
}
