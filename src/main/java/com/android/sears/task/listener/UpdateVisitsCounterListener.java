/*
 * Two no-argument callbacks, ThirdUpdateVisitEvent and FinalUpdateVisitEvent, for implementers.
 */
package com.android.sears.task.listener;

public interface UpdateVisitsCounterListener {
    void ThirdUpdateVisitEvent();

    void FinalUpdateVisitEvent();
}
