/*
 * Swaps a custom header view with the content container: it registers itself as the base listener,
 * hides the header when the section opens, restores it on close, and forwards each callback to an
 * optional outer listener.
 */
package com.android.sears.corenative.components;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Accordion with a custom header view. When enabled, the header view is hidden
 * while the accordion is expanded and shown again when it collapses.
 */
public class CustomHeaderAccordion extends Accordion implements Accordion.IAccordionListener {

    private View headerView;
    private boolean hideHeaderOnExpand = true;
    /**
     * Set through setAccordionListener; calling the inherited setAccordianListener would replace
     * this object as the base listener and stop the header swapping.
     */
    private IAccordionListener accordionListener;

    public CustomHeaderAccordion(Context context, View customView) {
        super(context, customView);
        isCustomHeader = true;
        headerView = customView;
        setAccordianListener(this);
    }

    public void setHideHeaderOnExpand(boolean hideHeaderOnExpand) {
        this.hideHeaderOnExpand = hideHeaderOnExpand;
    }

    /**
     * Both helpers do nothing when hideHeaderOnExpand is false, leaving the header on screen in
     * both states.
     */
    private void hideHeaderOnExpand() {
        if (hideHeaderOnExpand) {
            headerView.setVisibility(View.GONE);
            getAccCollapseView().setVisibility(View.VISIBLE);
        }
    }

    private void showHeaderOnCollapse() {
        if (hideHeaderOnExpand) {
            getAccCollapseView().setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onAccordionFirstOpen(LinearLayout collapseView) {
        hideHeaderOnExpand();
        if (accordionListener != null) {
            return accordionListener.onAccordionFirstOpen(collapseView);
        }
        return false;
    }

    @Override
    public void onAccordionOpen(LinearLayout collapseView) {
        if (accordionListener != null) {
            accordionListener.onAccordionOpen(collapseView);
        }
        hideHeaderOnExpand();
    }

    @Override
    public void onAccordionClose(LinearLayout collapseView) {
        // After the outer listener returns, the container is set GONE and the header shown again.
        if (accordionListener != null) {
            accordionListener.onAccordionClose(collapseView);
        }
        showHeaderOnCollapse();
    }

    public void setAccordionListener(IAccordionListener listener) {
        accordionListener = listener;
    }
}
