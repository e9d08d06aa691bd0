/*
 * Builds one home-screen row that shows a header plus up to two of the logged-in member's lists,
 * or a promotional banner otherwise. bindViewHolder filters the response through
 * filterListAndSetData, then either fills the ManageListsAdapter or calls showWishListBanner. The
 * click listener lives in a static field so that the static ViewHolder can pass it to the adapter
 * and the banner.
 */
package com.android.sears.home.dataproviders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.pdp.wishlists.ManageListsAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.ListViewTypeModel;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.brivatia.android.R;

import java.util.ArrayList;

public class HomeListsViewDataProvider extends RowDataProvider<HomeListsViewDataProvider.ViewHolder, ResponseStatus<Lists>> {
    Lists filteredList = new Lists();
    final Context context;
    /**
     * Static: each new provider replaces the listener for every instance, and view holders created
     * afterwards pick up the latest one.
     */
    private static ListsListItemClicked listsListItemClicked;

    public HomeListsViewDataProvider(ResponseStatus<Lists> dataSet, final Context context, ListsListItemClicked listsListItemClicked) {
        super(dataSet);
        this.context = context;
        HomeListsViewDataProvider.listsListItemClicked = listsListItemClicked;

    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View inflatedView = getInflatedView(parent);
        return new ViewHolder(inflatedView);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        // The banner is shown when the response failed, the data is null, the member is logged
        // out, or fewer than two lists remain after filtering.
        if (mDataSet.status == Status.SUCCESS && (mDataSet.data != null)) {
            // When the member is not logged in, the banner is shown.
            if (IRPSessionUtils.isMemberLoggedIn()) {
                filterListAndSetData(context);
                // holds list entries plus the header row
                ArrayList listItems = new ArrayList<>();

                if ((filteredList.getList() != null) && (filteredList.getList().size() > 0)) {
                    // One or two lists are added as they are. With three or more, only the first
                    // two are kept, so at most two list rows appear.
                    if ((filteredList.getList().size() <= 2) && (filteredList.getList().size() > 0)) {
                        listItems.addAll(filteredList.getList());
                    } else {
                        listItems.add(filteredList.getList().get(0));
                        listItems.add(filteredList.getList().get(1));
                    }
                }
                // A single list does not get the list view: one list gives a size of 1, which
                // falls through to the banner.
                if (listItems.size() > 1) {

                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.bannerView.setVisibility(View.GONE);

                    // The header goes at index 0, so the adapter receives the header followed by
                    // exactly two lists.
                    listItems.add(0, holder.listHeader);
                    holder.adapter.clearAll();
                    holder.adapter.addAll(listItems);
                    holder.adapter.notifyDataSetChanged();

                } else {
                    showWishListBanner(holder);
                }
            } else {
                showWishListBanner(holder);
            }
        } else {
            showWishListBanner(holder);
        }

    }

    private void showWishListBanner(ViewHolder holder) {
        holder.recyclerView.setVisibility(View.GONE);
        holder.bannerView.setVisibility(View.VISIBLE);

        // The banner image is chosen by comparing the configured store name with "Sears", ignoring
        // case.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            holder.bannerView.setImageResource(R.drawable.sears_banner);
        } else {
            holder.bannerView.setImageResource(R.drawable.brivatia_lists_banner);
        }
        holder.bannerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listsListItemClicked != null) {
                    listsListItemClicked.itemClicked();
                }

            }
        });
    }

    /**
     * Copies the response lists into filteredList and passes them through the interception and
     * layaway-removal helpers. It then gives the first save-for-later list, matched by either name
     * variant, the front-end name.
     */
    private void filterListAndSetData(final Context context) {
        if (mDataSet.status == Status.SUCCESS && (mDataSet.data != null)) {
            filteredList.setList(mDataSet.data.getList());
            filteredList = Util.interceptgetAllListsData(context, filteredList);
            filteredList = Util.removeLayawayFromListsData(filteredList);
            for (int i = 0; i < filteredList.getList().size(); i++) {
                if (filteredList.getList().get(i).getListName().equals(context.getString(R.string.save_for_later_BE))
                        || filteredList.getList().get(i).getListName().equals(context.getString(R.string.save_for_later_FE))) {
                    filteredList.getList().get(i).setListName(context.getString(R.string.save_for_later_FE));
                    // Only the first match is renamed; the loop stops there.
                    break;
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // Nonzero only on success; bindViewHolder still handles the other statuses by showing the
        // banner.
        if (mDataSet.status == Status.SUCCESS)
            return 1;
        return 0;
    }


    @Override
    public int getLayout() {
        return R.layout.manage_lists_layout;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ManageListsAdapter adapter;
        RecyclerView recyclerView;
        ListViewTypeModel listHeader;
        ImageView bannerView;

        public ViewHolder(View itemView) {
            super(itemView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.list_recycler_view);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter gets the static listener at construction, so the provider's constructor
            // must have set it before the holder is created.
            adapter = new ManageListsAdapter(new ArrayList<List>(), itemView.getContext(), FragmentsTags.HOME_SREEN, "Home Page Lists", listsListItemClicked);
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);

            listHeader = new ListViewTypeModel();
            // header row view type
            listHeader.setViewType(1);

            bannerView = itemView.findViewById(R.id.banner_image_view);
        }
    }

    public interface ListsListItemClicked {
        void showListDetailsScreen(Context context, String listType, ArrayList<List> listItems);

        void itemClicked();
    }
}
