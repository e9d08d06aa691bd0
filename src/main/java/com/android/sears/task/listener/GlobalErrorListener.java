/*
 * Single no-argument callback, errorOccurred, for implementers to handle.
 */
package com.android.sears.task.listener;

public interface GlobalErrorListener {
    void errorOccurred();
}
