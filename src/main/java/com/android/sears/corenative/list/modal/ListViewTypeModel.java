package com.android.sears.corenative.list.modal;

/**
 * A marker row (header or footer) placed among the lists of a lists screen; the adapter picks its
 * layout by the view type.
 */
public class ListViewTypeModel extends List {

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
