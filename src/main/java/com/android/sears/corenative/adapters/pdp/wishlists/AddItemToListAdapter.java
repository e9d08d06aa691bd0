/*
 * Backs a RecyclerView where the user picks a destination list for an item, either to add it from
 * the product screen or to move it from a list's item screen, chosen by the from tag. Rows map
 * one-to-one onto listArrayList: position 0 binds as a heading, the last position as a create-list
 * footer, and every position between them as a selectable list row. The details-screen constructor
 * inserts cart, no-cart and layaway rows into the caller's list before any binding. Taps pass the
 * chosen List to the presenter for that screen, track a click and enable submit through the
 * callback. lastChecked and checkedPosition keep one radio checked across recycled rows.
 */
package com.android.sears.corenative.adapters.pdp.wishlists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.android.sears.corenative.list.ListPresenter;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class AddItemToListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<List> listArrayList;
    private ListPresenter listPresenter;
    private ListDetailsPresenter listDetailsPresenter;
    private Boolean createList = false;
    private Boolean initialRadio = false;
    /**
     * Radio of the row checked most recently. Each row's radio is a separate view, so a tap
     * unchecks this one before checking its own.
     */
    private RadioButton lastChecked;
    private String from;
    private Item selectedItem = null;
    private ListContracts.enableSubmitButton callback;
    private ListContracts.takeMeToPdp pdpCallBack;
    private Context context;
    /**
     * Compared with a string resource; when it matches the move-to-another-list text, no layaway
     * row is added.
     */
    private String editMode = null;
    /**
     * When true, the disabled cart row shows no link to the product page.
     */
    private boolean isMoveMultipleItem;
    /**
     * Adapter position whose radio is checked, or NO_POSITION for none. Rebinding reads it so a
     * recycled holder does not keep a stale check.
     */
    private int checkedPosition = RecyclerView.NO_POSITION;

    /**
     * Product-screen constructor: listDetailsPresenter, context and pdpCallBack stay null and no
     * special rows are added, so it pairs with the product-detail from tag, which routes taps to
     * listPresenter.
     */
    public AddItemToListAdapter(ArrayList<List> listArrayList, ListPresenter listPresenter, String from, ListContracts.enableSubmitButton callback) {
        this.listArrayList = listArrayList;
        this.listPresenter = listPresenter;
        this.from = from;
        this.callback = callback;
    }

    /**
     * List-details constructor. It stores the list by reference and then inserts rows into it, so
     * the caller's list grows too. listDetailsPresenter is assigned first because addcartToArray
     * reads it, and context must be set whenever editMode is non-null.
     */
    public AddItemToListAdapter(String from, ArrayList<List> listArrayList, ListDetailsPresenter listDetailsPresenter, ListContracts.enableSubmitButton callback, ListContracts.takeMeToPdp pdpCallBack, String editMode, BaseActivity context, boolean isMoveMultipleItem) {
        this.listDetailsPresenter = listDetailsPresenter;
        this.from = from;
        this.editMode = editMode;
        this.listArrayList = listArrayList;
        this.callback = callback;
        this.pdpCallBack = pdpCallBack;
        this.context = context;
        this.isMoveMultipleItem = isMoveMultipleItem;
        addcartToArray(listArrayList);
    }

    /**
     * Adds special rows after the heading entry at index 0, and adds nothing for bundle items.
     * Index 1 gets a cart row only when the selected item's name has no '|' and its fulfillment is
     * non-null, not the text null and not empty; otherwise it gets a no-cart row. Example:
     * [heading, A, footer] becomes [heading, cart, A, footer], and a layaway-eligible item then
     * makes it [heading, cart, Layaway, A, footer].
     */
    private void addcartToArray(ArrayList<List> listArrayList) {
        if (!listDetailsPresenter.isBundleItem()) {
            Item selectedItemDetail = listDetailsPresenter.getSelectedItem();
            List tempList = null;
            if (!selectedItemDetail.getItemName().contains("|") && selectedItemDetail.getItemDetails() != null && selectedItemDetail.getItemDetails().getFulfillment() != null && !selectedItemDetail.getItemDetails().getFulfillment().equalsIgnoreCase("null") && !selectedItemDetail.getItemDetails().getFulfillment().isEmpty()) {
                tempList = new List();
                tempList.setListName("cart");
                listArrayList.add(1, tempList);
            } else {
                tempList = new List();
                tempList.setListName("no cart");
                listArrayList.add(1, tempList);
            }
            // Layaway is offered only outside move-to-another-list mode; context is read only when
            // editMode is non-null.
            if (editMode == null || !editMode.equalsIgnoreCase(context.getResources().getString(R.string.wishlist_move_items_to_another_list))) {
                if (selectedItemDetail.getLayawayInd() != null && selectedItemDetail.getLayawayInd()) {
                    tempList = new List();
                    tempList.setListName("Layaway");
                    String existingCartListName = null;
                    // Scans for a cart row and stops at the first one; if none is found, the
                    // variable holds the last row's name.
                    for (List list : listArrayList) {
                        existingCartListName = list.getListName();
                        if (null != existingCartListName && existingCartListName.equalsIgnoreCase("cart")) {
                            break;
                        }
                    }

                    // With a cart row, Layaway goes right after it at index 2; otherwise it takes
                    // index 1, ahead of the no-cart row.
                    if (null != listArrayList && null != existingCartListName && existingCartListName.equalsIgnoreCase("cart")) {
                        listArrayList.add(2, tempList);
                    } else {
                        listArrayList.add(1, tempList);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Type 1 is a list row, 0 the heading, and any other type the create-list footer; the
        // heading is inflated hidden.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_list_item_view, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_list_inner_heading, parent, false);
            itemView.setVisibility(View.GONE);
            return new TopViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_list_view, parent, false);
            return new BottomViewHolder(itemView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the heading and the last position the footer, so listArrayList's
        // first and last entries only hold their places. With one entry the heading wins; with
        // two, there are no list rows.
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (getItemViewType(position) == 0) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            // Heading text depends on the source screen; any other from value leaves the layout's
            // own text.
            if (from.equalsIgnoreCase(FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
                topViewHolder.add_inner_header.setText("Add to:");
            } // from list details screen -- to move an item
            else if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                topViewHolder.add_inner_header.setText("Move to:");
                topViewHolder.removeItem.setVisibility(View.VISIBLE);
                // A name containing '|' stands for several items: the remove link is hidden and
                // the count comes from the tokens, so a|b|c gives Move {3} items to:.
                // StringTokenizer skips empty tokens, so a||b counts 2. setSelectedItem must be
                // called before this row binds.
                if (selectedItem.getItemName().contains("|")) {
                    topViewHolder.removeItem.setVisibility(View.GONE);
                }
                if (selectedItem.getItemName().contains("|")) {
                    StringTokenizer stringTokenizer = new StringTokenizer(selectedItem.getItemName(), "|");
                    topViewHolder.add_inner_header.setText("Move {" + stringTokenizer.countTokens() + "} items to: ");
                } else {
                    topViewHolder.add_inner_header.setText("Move {1} item to: ");
                }

                topViewHolder.removeItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listDetailsPresenter.showRemoveConfirmDialog();

                    }
                });

            }

        } else if (getItemViewType(position) == 2) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;


            // The footer opens the create-list dialog of the presenter for the source screen,
            // after tracking a click.
            bottomViewHolder.createNewList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (from.equalsIgnoreCase(FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
                        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_SUBMIT_CREATE);
                        listPresenter.showCreateListDialog();
                    } else if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_CREATE);
                        listDetailsPresenter.showCreateListDialog();
                    }
                }
            });

        } else if (getItemViewType(position) == 1) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;


            // from product detail screen -- to add an item
            if (from.equalsIgnoreCase(FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
                if (itemViewHolder.getAdapterPosition() == 0 && !initialRadio) {
                    initialRadio = true;
                    itemViewHolder.radioButton.setChecked(true);
                    lastChecked = itemViewHolder.radioButton;
                    if (getItemCount() == 1)
                        createList = true;

                    listPresenter.setSelectedList(listArrayList.get(itemViewHolder.getAdapterPosition()), createList);
                    createList = false;
                }
            } else if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                // On the move screen, the row for the list the item already belongs to is
                // collapsed to zero size and hidden. Other rows get back the size captured when
                // their holder was created, since a recycled holder may have been collapsed for
                // another position.
                if (listDetailsPresenter.getCurrentListName().equals(listArrayList.get(position).getListName())) {
                    ((RecyclerView.LayoutParams) itemViewHolder.itemView.getLayoutParams()).height = 0;
                    ((RecyclerView.LayoutParams) itemViewHolder.itemView.getLayoutParams()).width = 0;
                    itemViewHolder.itemView.setVisibility(View.GONE);
                    itemViewHolder.itemView.setLayoutParams(itemViewHolder.itemView.getLayoutParams());
                } else {
                    ((RecyclerView.LayoutParams) itemViewHolder.itemView.getLayoutParams()).height = itemViewHolder.originalHeight;
                    ((RecyclerView.LayoutParams) itemViewHolder.itemView.getLayoutParams()).width = itemViewHolder.originalWidth;
                    itemViewHolder.itemView.setVisibility(View.VISIBLE);
                    itemViewHolder.itemView.setLayoutParams(itemViewHolder.itemView.getLayoutParams());
                }

            }


            // Checked state comes from checkedPosition, not from the recycled radio. lastChecked
            // is repointed at this radio so the next tap unchecks the view now showing that row.
            itemViewHolder.radioButton.setChecked(position == checkedPosition);
            if (position == checkedPosition) {
                lastChecked = itemViewHolder.radioButton;
            }

            // A stored name of cart in any letter case is shown as Cart.
            String listNameToSet = "";
            if (listArrayList.get(itemViewHolder.getAdapterPosition()).getListName().equalsIgnoreCase("cart"))
                listNameToSet = "Cart";
            else
                listNameToSet = listArrayList.get(itemViewHolder.getAdapterPosition()).getListName();


            // With listPresenter set, the name is shown as is. With only the details presenter,
            // disableRadioButton shows the no-cart row as a dimmed Cart and re-enables every other
            // row, because a recycled holder may have been disabled.
            if (listPresenter != null)
                itemViewHolder.listName.setText(listNameToSet);
            else if (listDetailsPresenter != null) {
                if ("no cart".equalsIgnoreCase(listNameToSet))
                    disableRadioButton(itemViewHolder, false);
                else {
                    disableRadioButton(itemViewHolder, true);
                    itemViewHolder.listName.setText(listNameToSet);
                }
            } else {
                itemViewHolder.listName.setText(listNameToSet);
            }

            // Displayed name from this bind, captured so both click listeners test the row they
            // were set on.
            String selectedListNam = listNameToSet;

            // A tap on the name acts like a tap on the radio. It unchecks the previous choice and
            // reports the List at the holder's current adapter position.
            itemViewHolder.listName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lastChecked != null)
                        lastChecked.setChecked(false);
                    // from product detail screen -- to add an item
                    if (from.equalsIgnoreCase(FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
                        listPresenter.setSelectedList(listArrayList.get(itemViewHolder.getAdapterPosition()), false);
                    } else if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                        // Cart and layaway destinations have their own click names; any other list
                        // is reported by an index counted past the special rows.
                        if (listArrayList.get(itemViewHolder.getAdapterPosition()).getListName().equalsIgnoreCase("cart")) {
                            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_TO_CART);

                        } else if (listArrayList.get(itemViewHolder.getAdapterPosition()).getListName().equalsIgnoreCase("layaway")) {
                            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_TO_LAYAWAY);
                        } else {
                            // count the special entries ahead of the user lists
                            int listOffset = -1;
                            // listOffset + 2 is the next index inspected. A cart at index 1 makes
                            // it 2, and each matching layaway or saved-for-later row moves it on
                            // by one; a match on the last, further saved-for-later name adds one
                            // more to itemOffset. Example: [heading, cart, Layaway, Saved For
                            // Later, X, footer] gives itemOffset 2, so X at position 4 is reported
                            // as 2.
                            if (listArrayList.get(1).getListName().equalsIgnoreCase("cart")) {
                                listOffset = 0;
                            }
                            if (listArrayList.get(listOffset + 2).getListName().equalsIgnoreCase("layaway")) {
                                listOffset++;
                            }
                            if (listArrayList.get(listOffset + 2).getListName().equalsIgnoreCase("Saved For Later")) {
                                listOffset++;
                            }
                            int itemOffset = listArrayList.get(listOffset + 2).getListName().equalsIgnoreCase("Brivatia Saved For Later") ? listOffset + 1 : listOffset;

                            OmnitureUtils.trackBasicClick(String.format(OmnitureConstants.OMN_LIST_MOVE_TO_USER_LISTS, itemViewHolder.getAdapterPosition() - itemOffset));
                        }
                        listDetailsPresenter.setSelectedList(listArrayList.get(itemViewHolder.getAdapterPosition()), false);
                    }

                    // The "no cart" row is never checked and never enables submit; its name is
                    // made unclickable below, so a tap on it does not get here.
                    if (!"no cart".equalsIgnoreCase(selectedListNam)) {
                        // Only a tap that passes the no-cart test checks this radio, records
                        // checkedPosition for rebinding and lets the user submit.
                        itemViewHolder.radioButton.setChecked(true);
                        callback.enableSubmit(true);
                        lastChecked = itemViewHolder.radioButton;
                        checkedPosition = itemViewHolder.getAdapterPosition();
                        if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                            callback.enableSubmit(true);
                        }
                    }


                }
            });

            // A radio tap runs the same selection as a name tap. On the move screen it also tracks
            // the list index and a click named with the row's position.
            itemViewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (lastChecked != null)
                        lastChecked.setChecked(false);
                    // from product detail screen -- to add an item
                    if (from.equalsIgnoreCase(FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
                        listPresenter.setSelectedList(listArrayList.get(itemViewHolder.getAdapterPosition()), false);
                    } else if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                        // count the special entries ahead of the user lists
                        int listOffset = -1;
                        // Same offset count as in the name listener; the two must change together
                        // for their reported indexes to agree.
                        if (listArrayList.get(1).getListName().equalsIgnoreCase("cart")) {
                            listOffset = 0;
                        }
                        if (listArrayList.get(listOffset + 2).getListName().equalsIgnoreCase("layaway")) {
                            listOffset++;
                        }
                        if (listArrayList.get(listOffset + 2).getListName().equalsIgnoreCase("Saved For Later")) {
                            listOffset++;
                        }
                        int itemOffset = listArrayList.get(listOffset + 2).getListName().equalsIgnoreCase("Brivatia Saved For Later") ? listOffset + 1 : listOffset;

                        OmnitureUtils.trackBasicClick(String.format(OmnitureConstants.OMN_LIST_MOVE_TO_USER_LISTS, itemViewHolder.getAdapterPosition() - itemOffset));
                        listDetailsPresenter.setSelectedList(listArrayList.get(itemViewHolder.getAdapterPosition()), false);

                        // The raw adapter position, not the offset index, goes into this click
                        // name.
                        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MTM_LIST + itemViewHolder.getAdapterPosition() + OmnitureConstants.OMN_LIST_MTM_RADIO);
                    }

                    // Cart and layaway are tracked here by displayed name, so radio taps track
                    // them on both screens, while name taps track them only on the move screen.
                    if (!"no list".equalsIgnoreCase(selectedListNam)) {
                        itemViewHolder.radioButton.setChecked(true);
                        if (selectedListNam.equalsIgnoreCase("Cart")) {
                            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_TO_CART);
                        } else if (selectedListNam.equalsIgnoreCase("Layaway")) {
                            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_TO_LAYAWAY);
                        }
                        lastChecked = itemViewHolder.radioButton;
                        checkedPosition = itemViewHolder.getAdapterPosition();
                        callback.enableSubmit(true);


                        if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                            callback.enableSubmit(true);
                        }
                    }


                }
            });
            // Must follow setOnClickListener, which makes the view clickable again and would undo
            // disableRadioButton's setClickable(false) for the no-cart row.
            if ("no cart".equalsIgnoreCase(selectedListNam))
                itemViewHolder.listName.setClickable(false);
        }

    }

    @Override
    public int getItemCount() {
        return listArrayList.size();
    }

    /**
     * Read when the heading binds on the move screen, so it must be set before the adapter first
     * binds there.
     */
    public void setSelectedItem(Item selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Footer row holding the create-list link.
     */
    private class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView createNewList;

        private BottomViewHolder(View itemView) {
            super(itemView);
            createNewList = itemView.findViewById(R.id.create_list);
        }
    }

    /**
     * Heading row: title text, plus a remove link shown on the move screen.
     */
    private class TopViewHolder extends RecyclerView.ViewHolder {
        private TextView add_inner_header;
        private TextView removeItem;

        private TopViewHolder(View itemView) {
            super(itemView);
            add_inner_header = itemView.findViewById(R.id.add_inner_header);
            removeItem = itemView.findViewById(R.id.remove_item);
        }
    }


    /**
     * List row. originalWidth and originalHeight are read from the layout params set by the
     * inflater and are used to restore a collapsed row on rebind.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cardView;
        TextView listName;
        TextView pdpRedirect;
        AppCompatRadioButton radioButton;
        int originalWidth;
        int originalHeight;

        private ItemViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.ll_layout);
            listName = itemView.findViewById(R.id.item_List_name);
            radioButton = itemView.findViewById(R.id.item_radio_button);
            pdpRedirect = itemView.findViewById(R.id.goto_pdp_page_text);
            originalWidth = itemView.getLayoutParams().width;
            originalHeight = itemView.getLayoutParams().height;
        }
    }

    /**
     * Switches a row between the no-cart look and a normal one. With false, it shows a dimmed,
     * unclickable Cart with a disabled radio, and for single-item moves a link that calls
     * pdpCallBack. With true, it undoes each of those changes so a recycled holder does not keep
     * them.
     */
    public void disableRadioButton(ItemViewHolder itemViewHolder, boolean available) {
        if (!available) {
            itemViewHolder.listName.setText("Cart");
            itemViewHolder.listName.setClickable(false);
            itemViewHolder.listName.setAlpha(0.3f);
            itemViewHolder.radioButton.setActivated(false);
            itemViewHolder.radioButton.setAlpha(0.3f);
            itemViewHolder.radioButton.setEnabled(false);
            if (!isMoveMultipleItem) {
                itemViewHolder.pdpRedirect.setVisibility(View.VISIBLE);
                itemViewHolder.pdpRedirect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pdpCallBack.goToPdp();
                    }
                });
            }
        } else {
            itemViewHolder.listName.setClickable(true);
            itemViewHolder.listName.setAlpha(1.0f);
            itemViewHolder.radioButton.setActivated(true);
            itemViewHolder.radioButton.setAlpha(1.0f);
            itemViewHolder.radioButton.setEnabled(true);
            itemViewHolder.pdpRedirect.setVisibility(View.GONE);

        }
    }
}
