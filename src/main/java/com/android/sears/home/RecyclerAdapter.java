/*
 * Flattens an ordered list of row providers into one RecyclerView list, where each provider
 * supplies getItemCount consecutive rows. The view type of a row is the index of its provider in
 * the list. onCreateViewHolder maps that index back to a provider, and onBindViewHolder turns the
 * flat position into a position local to that provider before delegating. getPosition does the
 * reverse mapping, from a provider's local position to a flat one.
 */
package com.android.sears.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.utils.Util;
import com.android.sears.home.dataproviders.RowDataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ANIMATED_ITEMS_COUNT = 10;
    public List<RowDataProvider> mRowDataProviders = new ArrayList<>();

    /**
     * Highest position already animated; -1 means none yet, so position 0 still qualifies.
     */
    public int lastAnimatedPosition = -1;

    private Context mContext;

    public RecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The caller's list is stored by reference, so changes made through either side are seen by
     * both.
     */
    public RecyclerAdapter(List<RowDataProvider> dataProviderList, Context context) {
        this.mRowDataProviders = dataProviderList;
        this.mContext = context;
    }

    /**
     * Called when view for an item in this adapter is required
     *
     * @param parent  the parent ViewGroup
     * @param viewTag identifies the type of view for which this view is required
     * @return {@link RecyclerView.ViewHolder} for the defined viewTag
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTag) {
        // viewTag is the provider index returned by getItemViewType, so it selects the same
        // provider that owns the row.
        RowDataProvider dataProvider = getDataProvider(viewTag);

        return dataProvider.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Example with provider counts [2, 3]: flat position 3 has view type 1 and local position
        // 3 - 2 = 1.
        int binderPosition = getBinderPosition(position);
        int viewTag = holder.getItemViewType();

        RowDataProvider rowDataProvider = getDataProvider(viewTag);
        rowDataProvider.bindViewHolder(holder, binderPosition);

    }

    private void runEnterAnimation(View view, int position) {

        // Only positions 0 to 8 animate, because ANIMATED_ITEMS_COUNT - 1 is 9.
        if (position >= ANIMATED_ITEMS_COUNT - 1) {
            return;
        }

        // Each position animates only the first time it appears; scrolling back to it shows it in
        // place.
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // The view starts one screen height below its place and slides up to 0 over 700 ms,
            // slowing as it lands.
            view.setTranslationY(Util.getScreenHeight(mContext));
            view.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(3.f))
                    .setDuration(700)
                    .start();
        }
    }

    @Override
    public int getItemCount() {
        // Sums the rows of every provider; an empty provider list gives 0.
        int count = 0;

        for (RowDataProvider dataProvider : mRowDataProviders) {
            count += dataProvider.getItemCount();
        }
        return count;
    }

    public List<RowDataProvider> getBinderList() {
        return mRowDataProviders;
    }

    public void addRowProvider(RowDataProvider dataProvider) {
        mRowDataProviders.add(dataProvider);
        // Only this method notifies; after the addAllRowProvider overloads the caller must call
        // notifyDataSetChanged itself.
        notifyDataSetChanged();

    }

    public void addAllRowProvider(List<RowDataProvider> binder) {
        mRowDataProviders.addAll(binder);
    }

    public void addAllRowProvider(RowDataProvider... binderArr) {
        mRowDataProviders.addAll(Arrays.asList(binderArr));
    }

    @Override
    public int getItemViewType(int position) {
        int count = mRowDataProviders.size();
        int innerPos = 0;
        RowDataProvider dataProvider;

        // Walks the running total of row counts and returns the first index whose total exceeds
        // position. With counts [2, 0, 3] and position 2, the totals are 2, 2 and 5, so it returns
        // 2; a provider with zero rows is never chosen. Any position at or beyond the total
        // throws.
        for (int id = 0; id < count; id++) {
            dataProvider = mRowDataProviders.get(id);
            innerPos += dataProvider.getItemCount();    //limit of this binder

            if (position < innerPos) {
                return id;
            }
        }

        throw new IllegalArgumentException("arg position is invalid");
    }

    /**
     * The cast is unchecked: a T that does not match the stored provider fails with
     * ClassCastException where the result is used.
     */
    public <T extends RowDataProvider> T getDataProvider(int viewType) {
        return (T) mRowDataProviders.get(viewType);
    }

    public int getPosition(RowDataProvider binder, int position) {
        // indexOf matches by equals, so the provider must be the one held in the list, or equal to
        // it.
        int binderIndex = mRowDataProviders.indexOf(binder);

        if (binderIndex < 0) {
            throw new IllegalStateException("binder does not exist in adapter");
        }

        // Adds the row counts of all earlier providers: with counts [2, 3], local position 1 of
        // the second provider becomes 3.
        for (int id = 0; id < binderIndex; id++) {
            position += mRowDataProviders.get(id).getItemCount();
        }

        return position;
    }

    public int getBinderPosition(int position) {
        int count = mRowDataProviders.size();
        int innerPos = position;
        RowDataProvider dataProvider;

        // Subtracts each provider's count until the remainder would go negative. With counts [2,
        // 0, 3] and position 2, the remainders are 0, 0 and then -3, so it breaks at index 2 and
        // returns 0, which matches getItemViewType. It does not throw for an out-of-range
        // position; it returns whatever is left over.
        for (int id = 0; id < count; id++) {
            dataProvider = mRowDataProviders.get(id);
            int remaining = innerPos - dataProvider.getItemCount();

            // the position lies inside this binder
            if (remaining < 0) {
                break;
            }
            innerPos = remaining;
        }

        return innerPos;
    }

}
