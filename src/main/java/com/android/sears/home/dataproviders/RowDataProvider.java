package com.android.sears.home.dataproviders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base Class for all DataProvider classes. DataProvider classes are responsible for binding
 * view and data.
 * <p>
 * Helps in Grouping data and ViewHolders.
 * Abstract class. Cannot be used directly.
 * </p>
 *
 * @param <T>   - {@link androidx.recyclerview.widget.RecyclerView.ViewHolder} class.
 * @param <D>   - Data Model where data is got to fill the views
 */

public abstract class RowDataProvider<T extends RecyclerView.ViewHolder, D> {

    /**
     * Public and replaceable through setDataSet, so subclasses read it on each call rather than
     * copying it.
     */
    public D mDataSet;

    public RowDataProvider(D data) {
        this.mDataSet = data;
    }

    public void setDataSet(D data) {
        this.mDataSet = data;
    }

    public abstract T createViewHolder(ViewGroup parent);

    public abstract int getLayout();

    /**
     * Number of rows this provider adds to the list.
     */
    public abstract int getItemCount();

    public abstract void bindViewHolder(T holder, int position);

    /**
     * The parent supplies the layout params, and attachToRoot is false because RecyclerView
     * attaches item views itself.
     */
    protected View getInflatedView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
    }

}
