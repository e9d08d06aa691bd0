/*
 * Backs a RecyclerView of saved lists for a manage-lists screen or the home screen, chosen by the
 * from string. Its backing list mixes real List rows with ListViewTypeModel markers. sortList, run
 * by the presenter constructor and by upDateListArray, puts a header first, "save for later" lists
 * next and the rest after. It adds a footer last unless the presenter shows its how-it-works
 * container. getItemViewType maps markers to HEADER or FOOTER and other rows to ITEM, and
 * onCreateViewHolder picks the matching holder. onBindViewHolder fills rows, builds thumbnails
 * through updateHorizontalRecyclerView and sends a page-view event once the bound non-empty lists
 * match countListRows.
 */
package com.android.sears.corenative.adapters.pdp.wishlists;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.list.ManageListsPresenter;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.ListViewTypeModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.home.dataproviders.HomeListsViewDataProvider;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;

/**
 * This adapter is to load the lists Ui
 */

public class ManageListsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<List> listArrayList;
    private ManageListsPresenter manageListsPresenter;
    /**
     * ListLoc is passed unchanged into each page-view event; ListNameWithCount starts null so the
     * first bound list is written without a leading comma.
     */
    private String ListLoc, ListNameWithCount = null;
    /**
     * Number of distinct non-empty lists bound so far; compared with countListRows to decide when
     * the page view fires.
     */
    private int count = 0;
    /**
     * Lists already counted; HashSet.add returns false for a list equal to one seen before, so
     * rebinding a scrolled-back row adds nothing. Neither clearAll nor upDateListArray empties it.
     */
    private java.util.Set<List> trackedLists = new java.util.HashSet<>();
    /**
     * Screen tag compared case-insensitively with FragmentsTags.MANAGE_LISTS_SCREEN and
     * HOME_SREEN; it picks click targets, tracking labels and header text.
     */
    private String from;
    /**
     * Home-screen callback; only the third constructor sets it, and every use checks it for null.
     */
    private HomeListsViewDataProvider.ListsListItemClicked listsListItemClicked;

    /**
     * Uses the given list as is, with no header or footer rows, and leaves the presenter and
     * callback null.
     */
    public ManageListsAdapter(ArrayList<List> listArrayList, Context context, String from, String ListLoc) {
        mContext = context;
        this.listArrayList = listArrayList;
        this.from = from;
        this.ListLoc = ListLoc;
    }

    /**
     * Only constructor that calls sortList, so only here are header and footer markers added;
     * sortList replaces the field with a new list and removes any "save for later" entries from
     * the list passed in.
     */
    public ManageListsAdapter(ArrayList<List> listArrayList, ManageListsPresenter manageListsPresenter, Context context, String from, String ListLoc) {
        mContext = context;
        this.listArrayList = listArrayList;
        this.manageListsPresenter = manageListsPresenter;
        this.from = from;
        this.ListLoc = ListLoc;

        sortList(listArrayList);
    }

    /**
     * Appends straight to the current backing list without sorting or notifying the RecyclerView,
     * so new rows land after any footer marker and show only after a later notify.
     */
    public void addAll(java.util.List<List> lists) {
        listArrayList.addAll(lists);
    }

    /**
     * Home-screen constructor: keeps the list unsorted and stores the callback used by row and
     * header clicks.
     */
    public ManageListsAdapter(ArrayList<List> listArrayList, Context context, String from, String ListLoc, HomeListsViewDataProvider.ListsListItemClicked listsListItemClicked) {
        mContext = context;
        this.listArrayList = listArrayList;
        this.from = from;
        this.ListLoc = ListLoc;
        this.listsListItemClicked = listsListItemClicked;
    }

    @Override
    public int getItemViewType(int position) {
        // Markers carry their own view type (HEADER 1 or FOOTER 3 as set by sortList); every real
        // list row is ITEM 2.
        if (listArrayList.get(position) instanceof ListViewTypeModel) {
            ListViewTypeModel listViewTypeModel = (ListViewTypeModel) listArrayList.get(position);
            return listViewTypeModel.getViewType();
        } else {
            return ITEM;
        }
    }

    private final static int ITEM = 2;
    private final static int FOOTER = 3;
    private final static int HEADER = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A view type other than the three constants leaves vh null.
        RecyclerView.ViewHolder vh = null;
        if (viewType == ITEM) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.manage_list_item_view, parent, false);
            vh = new NormalViewHolder(layoutView);
        } else if (viewType == HEADER) {
            View layoutViewHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.wishlist_header, parent, false);
            vh = new HeaderViewHolder(layoutViewHeader);
        } else if (viewType == FOOTER) {
            View layoutViewFooter = LayoutInflater.from(parent.getContext()).inflate(R.layout.wishlist_footer, parent, false);
            vh = new FooterViewHolder(layoutViewFooter);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Position is re-read from the holder rather than taken from the argument. A header marker
        // passes through this branch with nothing bound, since its holder set everything up when
        // created.
        if (listArrayList.get(holder.getAdapterPosition()) instanceof ListViewTypeModel) {
            ListViewTypeModel listViewTypeModel = (ListViewTypeModel) listArrayList.get(holder.getAdapterPosition());
            if (listViewTypeModel.getViewType() == FOOTER) {
                FooterViewHolder viewHolder = (FooterViewHolder) holder;
                // Logged-in members see only the close button; others see only the sign-in button.
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    viewHolder.closeButton.setVisibility(View.VISIBLE);
                    viewHolder.signButton.setVisibility(View.GONE);
                } else {
                    viewHolder.closeButton.setVisibility(View.GONE);
                    viewHolder.signButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            final NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

            String listName = listArrayList.get(normalViewHolder.getAdapterPosition()).getListName();
            normalViewHolder.listName.setText(listName);
            normalViewHolder.seeList.setText("see list");
            normalViewHolder.seeList.setTextColor(ContextCompat.getColor(mContext, R.color.app_specific_text_color));
            String listNmae = listArrayList.get(normalViewHolder.getAdapterPosition()).getListName();
            normalViewHolder.progressBar.setTag(listNmae);
            // Hide the thumbnail strip first so a recycled holder does not keep the previous
            // list's images; updateHorizontalRecyclerView shows it again when there are URLs.
            normalViewHolder.horizontalRecyclerView.setVisibility(View.GONE);
            normalViewHolder.horizantal_view.setVisibility(View.GONE);
            if (from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN)) {
                List listItem = listArrayList.get(normalViewHolder.getAdapterPosition());
                if (listItem != null) {
                    if (listItem.getTotalItemCount() > 0) {
                        ArrayList<String> imageUrls = listItem.getImageUrls();
                        // Only the first four thumbnails are kept, copied out of subList into a
                        // new ArrayList so the list's own URL array is left untouched; e.g. 6 URLs
                        // become the first 4.
                        if (imageUrls.size() > 4) {
                            imageUrls = new ArrayList<>(imageUrls.subList(0, 4));
                        }
                        updateHorizontalRecyclerView(normalViewHolder, imageUrls);
                        // count grows on the first bind of each non-empty row. The page view is
                        // sent when count equals the number of non-empty list rows, markers
                        // excluded.
                        // ListNameWithCount accumulates "name|total" pairs joined by commas, e.g.
                        // "Gifts|3,Tools|5".
                        if (trackedLists.add(listItem)) {
                            ++count;
                            if (ListNameWithCount == null)
                                ListNameWithCount = listItem.getListName() + "|" + listItem.getTotalItemCount();
                            else
                                ListNameWithCount = ListNameWithCount + "," + listItem.getListName() + "|" + listItem.getTotalItemCount();
                            // Example: with rows [header, Gifts(3), Tools(0), Toys(5), footer]
                            // countListRows gives 2, so the event goes out when the second of
                            // Gifts and Toys is first bound, carrying both pairs.
                            if (countListRows() == count)
                                OmnitureUtils.trackListPageView("Manage My list page", "My Lists", null, ListLoc, ListNameWithCount);
                        }
                    } else {
                        // An empty list gets null, which shows the empty-list text and keeps the
                        // strip hidden.
                        updateHorizontalRecyclerView(normalViewHolder, null);
                    }
                }
            } else if (from.equalsIgnoreCase(FragmentsTags.HOME_SREEN)) {
                List listItem = listArrayList.get(normalViewHolder.getAdapterPosition());
                if (listItem != null) {
                    if (listItem.getTotalItemCount() > 0) {
                        ArrayList<String> imageUrls = listItem.getImageUrls();
                        if (imageUrls.size() > 4) {
                            imageUrls = new ArrayList<>(imageUrls.subList(0, 4));
                        }
                        updateHorizontalRecyclerView(normalViewHolder, imageUrls);
                        if (trackedLists.add(listItem)) {
                            ++count;
                            if (ListNameWithCount == null)
                                ListNameWithCount = listItem.getListName() + "|" + listItem.getTotalItemCount();
                            else
                                ListNameWithCount = ListNameWithCount + "," + listItem.getListName() + "|" + listItem.getTotalItemCount();
                            if (countListRows() == count)
                                OmnitureUtils.trackListPageView("Home Page list View", "My Lists", null, ListLoc, ListNameWithCount);
                        }

                    } else {
                        updateHorizontalRecyclerView(normalViewHolder, null);
                    }
                }
            }

            // The listener reads the holder's adapter position at click time, so it follows the
            // row if items shift after binding.
            normalViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN)) {
                        manageListsPresenter.showListsDetailsScreen(listArrayList.get(normalViewHolder.getAdapterPosition()).getListName());
                    } else if (from.equalsIgnoreCase(FragmentsTags.HOME_SREEN)) {
                        // Home-screen clicks record a click event named after the list, then hand
                        // the list name and the whole backing list to the callback.
                        String listNmae = listArrayList.get(normalViewHolder.getAdapterPosition()).getListName();
                        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_HP_SEE_LIST + " > " + listNmae);

                        if (listsListItemClicked != null) {
                            listsListItemClicked.showListDetailsScreen(mContext, listNmae, listArrayList);
                        }
                    }
                }
            });
        }
    }

    private void updateHorizontalRecyclerView(NormalViewHolder holder, ArrayList<String> imageUrls) {
        // The progress bar is hidden whatever the outcome.
        holder.progressBar.setVisibility(View.GONE);
        if (imageUrls != null && imageUrls.size() > 0) {
            holder.seeList.setText("see list");
            holder.horizontalRecyclerView.setVisibility(View.VISIBLE);
            holder.horizantal_view.setVisibility(View.VISIBLE);
            // With no adapter position the strip stays visible but gets no new adapter, since the
            // list name cannot be looked up.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            HorizontalAdapter horizontalAdapter;
            // Only the manage-screen thumbnail adapter receives the presenter.
            if (from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN)) {
                 horizontalAdapter = new HorizontalAdapter(imageUrls, mContext, listArrayList.get(holder.getAdapterPosition()).getListName(), manageListsPresenter);
            } else {
                 horizontalAdapter = new HorizontalAdapter(imageUrls, mContext, listArrayList.get(holder.getAdapterPosition()).getListName());

            }
            holder.horizontalRecyclerView.setAdapter(horizontalAdapter);
        } else {
            // Null or empty URLs replace the link text with the emptyList string resource.
            holder.seeList.setText(R.string.emptyList);
            holder.horizontalRecyclerView.setVisibility(View.GONE);
            holder.horizantal_view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listArrayList.size();
    }

    /**
     * Counts rows that can trigger tracking: non-null, not a marker, with a non-null positive
     * total. Example: [header, A(3), B(0), C(null), footer] gives 1.
     */
    private int countListRows() {
        int rows = 0;
        for (List row : listArrayList) {
            if (row != null && !(row instanceof ListViewTypeModel) && row.getTotalItemCount() != null && row.getTotalItemCount() > 0) {
                rows++;
            }
        }
        return rows;
    }

    @Override
    public long getItemId(int position) {
        // Uses the row index as its id, so ids move with rows when items are inserted or removed.
        return position;
    }

    /**
     * Holds one list row: name, link text, progress bar and a thumbnail RecyclerView; created by
     * onCreateViewHolder for ITEM rows.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView listName, seeList;
        ProgressBar progressBar;
        LinearLayout cardView, imageContainer;
        RelativeLayout itemContainer;
        View horizantal_view;
        RecyclerView horizontalRecyclerView;

        public NormalViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            cardView = itemLayoutView.findViewById(R.id.card_view);
            listName = itemLayoutView.findViewById(R.id.item_List_name_Manage);
            seeList = itemLayoutView.findViewById(R.id.see_list_link);
            itemContainer = itemLayoutView.findViewById(R.id.item_container);
            imageContainer = itemLayoutView.findViewById(R.id.image_container);
            horizantal_view = itemLayoutView.findViewById(R.id.horizantal_view);
            progressBar = itemLayoutView.findViewById(R.id.loading_indicator);

            horizontalRecyclerView = itemLayoutView.findViewById(R.id.horizontal_recyclerview);
            // Fixed size tells the RecyclerView that adapter changes do not alter the strip's own
            // size.
            horizontalRecyclerView.setHasFixedSize(true);

            Typeface fontStyle;

            // Font asset depends on the store name: helvetica for "brivatia", OpenSans otherwise;
            // the link text is drawn bold.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
                fontStyle = Typeface.createFromAsset(mContext.getAssets(), "fonts/helvetica-normal.ttf");
            } else {
                fontStyle = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Regular.ttf");
            }
            listName.setTypeface(fontStyle);
            seeList.setTypeface(fontStyle, Typeface.BOLD);

            // Overriding setOrientation turns every call, including the one the base constructor
            // makes, into HORIZONTAL, and canScrollHorizontally returning false keeps the
            // thumbnails from scrolling.
            LinearLayoutManager llm = new LinearLayoutManager(mContext) {
                public void setOrientation(int orientation) {
                    super.setOrientation(LinearLayoutManager.HORIZONTAL);
                }

                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            horizontalRecyclerView.setLayoutManager(llm);

            itemLayoutView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // With a presenter, every touch on the row is reported to touchEvent and
                    // consumed by returning true; without one the touch is left to normal
                    // handling.
                    if (manageListsPresenter != null) {
                        manageListsPresenter.touchEvent();
                        return true;
                    }
                    return false;
                }
            });
        }
    }


    /**
     * Empties the backing list without notifying the RecyclerView or resetting the tracking state.
     */
    public void clearAll() {
        if (listArrayList != null) {
            listArrayList.clear();
        }
    }

    /**
     * Copies the new lists into the current backing list, then sortList builds a fresh list with
     * header, "save for later" rows, other rows and optional footer and makes it the field before
     * the full redraw.
     */
    public void upDateListArray(ArrayList<List> listArrayList) {
        this.listArrayList.clear();
        this.listArrayList.addAll(listArrayList);
        sortList(this.listArrayList);
        notifyDataSetChanged();
    }

    /**
     * Returns null for null input; otherwise looks at no more than the first four items and adds a
     * URL only for items with details, so 5 items where the second lacks details give 3 URLs.
     */
    private ArrayList<String> extractImageUrl(ArrayList<Item> items) {
        ArrayList<String> imageUrls = null;
        if (items != null) {
            imageUrls = new ArrayList<>();
            int size = items.size() > 4 ? 4 : items.size();
            for (int i = 0; i < size; i++) {
                Item item = items.get(i);
                if (null != item.getItemDetails()) {
                    imageUrls.add(item.getItemDetails().getImageUrl());
                }

            }
        }
        return imageUrls;
    }

    /**
     * Header row: on the manage screen its link starts list creation through the presenter;
     * elsewhere it is relabeled "Recent lists" / "view all" and opens all lists through the
     * callback, recording a click event.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView createList, header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            createList = itemView.findViewById(R.id.create_list_top);
            header = itemView.findViewById(R.id.tv_header);

            if (from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN)) {
                createList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manageListsPresenter.onHeaderCreateClick();
                    }
                });
            } else {
                header.setText("Recent lists");
                createList.setText("view all");
                createList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listsListItemClicked != null)
                            listsListItemClicked.itemClicked();

                        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_HP_VIEW_ALL + OmnitureConstants.OMN_LIST_HP_LIST_AVAILABLE);
                    }
                });
            }
        }
    }

    /**
     * Footer row; which of its two buttons shows is decided in onBindViewHolder.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        View closeButton, signButton;

        public FooterViewHolder(View itemView) {
            super(itemView);

            closeButton = itemView.findViewById(R.id.how_it_works_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    manageListsPresenter.onFooterCloseClick();
                    // sortList puts the footer marker last, so removing index size-1 drops it;
                    // notifying with the new size names the old last index, e.g. 5 rows: remove 4,
                    // notify 4.
                    listArrayList.remove(listArrayList.size() - 1);
                    notifyItemRemoved(listArrayList.size());
                }
            });

            signButton = itemView.findViewById(R.id.signIn_joinFree);
            signButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    manageListsPresenter.onSignInClick();
                }
            });
        }
    }

    /**
     * The "save for later" match is case-insensitive and skips null entries and names. Each match
     * is moved out of the input, so the later addAll brings only the remaining lists.
     */
    private void sortList(ArrayList<List> inpurtList) {
        ArrayList<List> list = new ArrayList<>();

        ListViewTypeModel listViewTypeModel = new ListViewTypeModel();
        listViewTypeModel.setViewType(HEADER);

        list.add(listViewTypeModel);
        for (int i = 0; inpurtList.size() > i; i++) {
            if (inpurtList.get(i) != null && inpurtList.get(i).getListName() != null && inpurtList.get(i).getListName().equalsIgnoreCase("save for later")) {
                list.add(inpurtList.get(i));
                inpurtList.remove(i);
            }
        }
        if (inpurtList.size() > 0)
            list.addAll(inpurtList);

        // The footer is added only when the presenter says the how-it-works container is not
        // displayed.
        if (!manageListsPresenter.displayHowItWorksContainer()) {
            listViewTypeModel = new ListViewTypeModel();
            listViewTypeModel.setViewType(FOOTER);
            list.add(listViewTypeModel);
        }

        // Replaces the field rather than filling the input, so the list passed in is not the one
        // bound.
        listArrayList = list;
    }
}
