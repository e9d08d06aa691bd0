/*
 * Single no-argument callback, fourthVisitEvent, for implementers to handle.
 */
package com.android.sears.task.listener;

public interface VisitsCounterListener {
    void fourthVisitEvent();
}
