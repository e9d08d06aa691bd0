/*
 * Binds the items of one saved list to rows that show a name, variant text, an image loaded by
 * Picasso and a price looked up by part number in the Products set, and lets the user move, remove
 * or open each item. State shared across rows lives in the adapter: the selection counts, the edit
 * and layaway flags, and the card last bound or tapped, which removeItem later slides out. Row
 * taps and checkbox clicks report to ListDetailsPresenter and ICheckboxListener. selectAll,
 * clearAll, setEditModeOn/Off, setIsLayaway and resetFlags change the flags and item selection,
 * then rebind every row with notifyDataSetChanged.
 */
package com.android.sears.corenative.adapters.pdp.wishlists;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.Product;
import com.android.sears.corenative.list.modal.Product_;
import com.android.sears.corenative.list.modal.Products;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;

public class ListItemDetailsAdapter extends RecyclerView.Adapter<ListItemDetailsAdapter.ViewHolder> {

    final String TAG = "ListItemDetailsAdapter";
    /**
     * The constructor replaces this with the caller's list, so selection flags and removals act on
     * that same list object.
     */
    private ArrayList<Item> itemArrayList = new ArrayList<>();
    private ListDetailsPresenter listDetailsPresenter;
    private BaseActivity context;
    /**
     * Running count of checked rows, kept by checkbox clicks and selectAll; a click never takes it
     * below zero.
     */
    private int selectedCount = 0;
    /**
     * Passed with selectedCount to showSelectCount as the number of rows that can be selected.
     */
    private int actualRowCount = 0;
    private boolean isSelectedAll = false;
    private boolean isEditMode = false;

    /**
     * Image size asked for in each image URL, set once in the constructor from the display size.
     */
    private int mReqImageWidth;
    private int mReqImageHeight;
    /**
     * Price source searched by getPrice; updateProductsForPrice appends to it.
     */
    private Products products;
    /**
     * After a full bind this holds the card of the row bound last, and a tap on a move or remove
     * link switches it to that row's card; removeItem slides out whatever card it holds.
     */
    private LinearLayout layout;
    private ICheckboxListener listener = null;
    /**
     * When true, only items whose layaway indicator is true can be selected or tapped.
     */
    private boolean isMoveToLayaway = false;

    public ArrayList<Item> getItemArrayList() {
        return this.itemArrayList;
    }

    public int getSelectedCount() {
        return this.selectedCount;
    }

    public int getActualRowCount() {
        return this.actualRowCount;
    }

    /**
     * Appends to the existing product list rather than replacing it, so products must be non-null
     * from construction. Since getPrice stops at the first match, an earlier entry for a part
     * number wins over one added here.
     */
    public void updateProductsForPrice(Products products) {
        this.products.getProducts().addAll(products.getProducts());

    }

    /**
     * Looks up the row's views and sets the fonts once per holder; the data is filled in by
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView,placeHolderImg;
        TextView productName;
        TextView regularPrice;
        TextView salePrice;

        TextView moveList;
        LinearLayout list_item_view;
        TextView variantDetails;
        LinearLayout complete_card;
        TextView tvRemoveItem;
        public CheckBox chkSelected;
        TextView tvNotAvailableForLayaway;


        public ViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.image_thumbnail);
            placeHolderImg = (ImageView) view.findViewById(R.id.placeholder_lists);
            productName = (TextView) view.findViewById(R.id.productName);
            regularPrice = (TextView) view.findViewById(R.id.regularPrice);
            salePrice = (TextView) view.findViewById(R.id.curPrice);
            moveList=(TextView)view.findViewById(R.id.move_list);
            list_item_view = view.findViewById(R.id.list_item_view);
            variantDetails = (TextView) view.findViewById(R.id.variantDetails);
            complete_card = (LinearLayout) view.findViewById(R.id.card);
            tvNotAvailableForLayaway=(TextView)view.findViewById(R.id.tv_not_available_for_layaway);
            tvRemoveItem = (TextView) view.findViewById(R.id.tv_remove_item);
            // The font depends on STORE_NAME: "brivatia", in any case, gets the Helvetica asset and
            // every other store gets OpenSans. It reads the adapter's context, so holders can only
            // be created after the constructor has run.
            Typeface typeface;
            String storeName = AndroidConstants.STORE_NAME;
            if (storeName.equalsIgnoreCase("brivatia")) {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/helvetica-normal.ttf");
            } else {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/OpenSans-Regular.ttf");
            }
            productName.setTypeface(typeface);
            variantDetails.setTypeface(typeface, Typeface.ITALIC);

            // Every touch that reaches the row's root view is passed to the presenter and reported
            // as handled.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    listDetailsPresenter.touchEvent();
                    return true;
                }
            });
            chkSelected = (CheckBox) view.findViewById(R.id.chkSelected);


        }

    }


    /**
     * Image request sizes are worked out here from the activity's display, before any row is
     * bound. The activity is also the context the holders load their fonts from.
     */
    public ListItemDetailsAdapter(ArrayList<Item> arrayList, Products products, BaseActivity activity, ListDetailsPresenter detailsPresenter, ICheckboxListener listener) {
        this.context = activity;
        this.itemArrayList = arrayList;
        this.listDetailsPresenter = detailsPresenter;

        this.products = products;
        calculateImgWidthAndHeight();
        this.listener = listener;


    }


    /**
     * Each new holder loads its typeface from assets. Because getItemViewType returns the
     * position, a holder is created for each distinct position.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.list_details_item_layout, viewGroup, false);

        // Return a new holder instance
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        layout = holder.complete_card;
        // Prices are cleared first, so a row with no price match shows no text left over from an
        // earlier bind.
        holder.salePrice.setText("");
        holder.regularPrice.setText("");
        // The tag holds the bound item, but the click handler below writes the selection through
        // the captured position.
        holder.chkSelected.setTag(itemArrayList.get(position));
        holder.chkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                Item item = (Item) cb.getTag();
                itemArrayList.get(position).setSelected(cb.isChecked());

                if (cb.isChecked()) {
                    selectedCount++;
                } else if (selectedCount != 0) {
                    selectedCount--;
                }
                listDetailsPresenter.showSelectCount(selectedCount, actualRowCount);
                listener.checkboxClicked(cb.isChecked());

            }
        });
        // setChecked does not fire a click listener, so restoring the stored state here leaves
        // selectedCount unchanged.
        holder.chkSelected.setChecked(itemArrayList.get(position).isSelected());

        // Edit mode shows the checkbox and hides the move and remove links with INVISIBLE, so they
        // keep their space. Outside edit mode the checkbox is GONE.
        if (isEditMode) {
            holder.chkSelected.setVisibility(View.VISIBLE);
            holder.moveList.setVisibility(View.INVISIBLE);
            holder.tvRemoveItem.setVisibility(View.INVISIBLE);


        } else {
            holder.chkSelected.setVisibility(View.GONE);
            holder.moveList.setVisibility(View.VISIBLE);
            holder.tvRemoveItem.setVisibility(View.VISIBLE);


        }
        // In layaway mode, items whose layaway indicator is false are dimmed to half alpha and are
        // not clickable, checkbox included. Each bind sets actualRowCount to the number of
        // selectable rows in the list; resetFlags, clearAll, selectAll and setEditModeOff set it
        // back to zero.
        if (isMoveToLayaway) {
            if (itemArrayList.get(position).getLayawayInd()) {
                holder.tvNotAvailableForLayaway.setVisibility(View.INVISIBLE);
                holder.list_item_view.setEnabled(true);
                holder.list_item_view.setClickable(true);
                holder.chkSelected.setClickable(true);
                holder.list_item_view.setAlpha(1.0f);
                // For example, with 5 items of which 3 have the layaway indicator set, this gives
                // 3.
                actualRowCount = countSelectableRows();
            } else {
                holder.tvNotAvailableForLayaway.setVisibility(View.VISIBLE);
                holder.list_item_view.setEnabled(false);
                holder.list_item_view.setClickable(false);
                holder.chkSelected.setClickable(false);
                holder.list_item_view.setAlpha(0.5f);
            }

        } else {
            // Outside layaway mode every item counts, so this equals the list size.
            actualRowCount = countSelectableRows();
            holder.tvNotAvailableForLayaway.setVisibility(View.INVISIBLE);
            holder.list_item_view.setEnabled(true);
            holder.list_item_view.setClickable(true);
            holder.chkSelected.setClickable(true);
            holder.list_item_view.setAlpha(1.0f);
        }

        holder.productName.setText(Util.fromHtml(itemArrayList.get(position).getDisplayName()));
        String imgUrl = itemArrayList.get(position).getItemDetails().getImageUrl();


        // A null URL is handed to Picasso as it is. Otherwise Util.appendWidthHeightToImageUrl
        // receives it with mReqImageWidth and mReqImageHeight.
        if (imgUrl != null) {
            imgUrl = Util.appendWidthHeightToImageUrl(imgUrl, mReqImageWidth, mReqImageHeight);
        }
        // Cleared first so a row without variant options shows nothing.
        holder.variantDetails.setText("");
        if (itemArrayList.get(position).getVariantOptions() != null) {
            if (!TextUtils.isEmpty(itemArrayList.get(position).getVariantOptions().toString())) {
                String variantOptions = itemArrayList.get(position).getVariantOptions().toString();
                // Rewrites the braces and equals signs of the options' text; for example
                // {Color=Red} becomes (Color:Red).
                variantOptions = variantOptions.replace("{", "(");
                variantOptions = variantOptions.replace("}", ")");
                variantOptions = variantOptions.replace("=", ":");
                // Text of two characters or fewer is not shown; for example an empty {} becomes
                // (), which is skipped.
                if (variantOptions.length() > 2) {
                    holder.variantDetails.setText(variantOptions);
                }
            }
        }


        // A store name of "SEARS" gets place_holder and every other store gets place_holder_brivatia.
        // The NoSuchMethodError branch falls back to the older drawable and background calls.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            try {
                holder.placeHolderImg.setBackground(context.getDrawable(R.drawable.place_holder));
            } catch (NoSuchMethodError err) {
                holder.placeHolderImg.setBackgroundDrawable(((context.getResources().getDrawable(R.drawable.place_holder))));
            } catch (Exception e) {
                Logger.e(e);
            }
        } else {
            try {
                holder.placeHolderImg.setBackground(context.getDrawable(R.drawable.place_holder_brivatia));
            } catch (NoSuchMethodError err) {
                holder.placeHolderImg.setBackgroundDrawable(((context.getResources().getDrawable(R.drawable.place_holder_brivatia))));
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        // Only a loaded bitmap replaces the placeholder. On failure or before loading, the
        // placeholder stays visible.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (bitmap != null) {
                    holder.imageView.setImageBitmap(bitmap);
                    holder.placeHolderImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Picasso holds a Target only weakly, so this tag keeps a strong reference until the load
        // finishes.
        holder.imageView.setTag(target);
        Picasso.get()
                .load(imgUrl)
                .into(target);

        String partNum = itemArrayList.get(position).getItemDetails().getPartNum();

        // The lookup runs at most twice. If the item's own part number yields null, an empty map
        // or both prices null, it runs again with the first product option's part number when one
        // exists, otherwise with the same part number.
        HashMap<String, String> productPriceMap = getPrice(partNum);
        if (productPriceMap != null && !productPriceMap.isEmpty()) {
            String salePrice = productPriceMap.get("salePrice");
            String regPrice = productPriceMap.get("regularPrice");
            if(salePrice == null && regPrice == null) {
                String part = "";
                // This branch takes the first option's part number even when it is empty; the
                // branch below skips an empty one.
                if (itemArrayList.get(position).getProductOptionsList() != null && itemArrayList.get(position).getProductOptionsList().size() > 0) {
                    part = itemArrayList.get(position).getProductOptionsList().get(0).getPartNum();
                } else {
                    part = partNum;
                }
                productPriceMap = getPrice(part);
            }
        }else {
            String part = "";
            if (itemArrayList.get(position).getProductOptionsList() != null && itemArrayList.get(position).getProductOptionsList().size() > 0 &&
            !TextUtils.isEmpty(itemArrayList.get(position).getProductOptionsList().get(0).getPartNum())) {
                part = itemArrayList.get(position).getProductOptionsList().get(0).getPartNum();
            } else {
                part = partNum;
            }
            productPriceMap = getPrice(part);
        }
        if (productPriceMap != null && !productPriceMap.isEmpty()) {
            String salePrice = productPriceMap.get("salePrice");
                // Any "from" in the sale text is removed, since the label set below adds its own
                // "From $ ".
                if(salePrice != null && !salePrice.isEmpty() && salePrice.contains("from")){
                    salePrice = salePrice.replace("from","");
                }
            String regPrice = productPriceMap.get("regularPrice");

            // With a sale price, the regular price is struck through in gray and the sale price is
            // shown in black. For example, sale 19.99 and regular 24.99 show "$ 24.99" crossed out
            // and "From $ 19.99".
            if (salePrice != null && !salePrice.isEmpty()) {

                holder.regularPrice.setText(regPrice != null ? "$ " + regPrice : "");
                holder.regularPrice.setPaintFlags(holder.regularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.regularPrice.setTextColor(ContextCompat.getColor(context, R.color.gray));
                holder.salePrice.setText("From $ " + salePrice);
                holder.salePrice.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.salePrice.setVisibility(View.VISIBLE);


            } else {
                // Without a sale price, only the regular price is shown, in the red color.
                holder.regularPrice.setText("$ " + regPrice);
                holder.regularPrice.setTextColor(ContextCompat.getColor(context, R.color.red_consumer_reports_rating));
            }
        }

        holder.moveList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is disabled for 2000 ms so that repeated taps do not open the dialog
                // twice.
                holder.moveList.setClickable(false);
                holder.moveList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.moveList.setClickable(true);
                    }
                }, 2000);
                // Makes this row's card the one removeItem animates.
                layout = holder.complete_card;
                // getAdapterPosition reads the holder's current position, not the one captured at
                // bind time.
                listDetailsPresenter.showMoveItemToListDialog(itemArrayList.get(holder.getAdapterPosition()));


            }


        });

        holder.list_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode a tap opens the item: an item without a part number gets a
                // toast instead.
                if(!isEditMode){
                    String partNum = itemArrayList.get(holder.getAdapterPosition()).getItemDetails().getPartNum();
                    if(partNum==null){
                        Toast.makeText(context,"Sorry , Unable to fetch this product at this moment, Please Try again later",Toast.LENGTH_SHORT).show();
                    }else {
                        listDetailsPresenter.setSelectedItem(itemArrayList.get(holder.getAdapterPosition()));
                        String partNumber;
                        // Prefers the first option's part number unless it is missing or the
                        // literal text "null".
                        if(itemArrayList.get(holder.getAdapterPosition()).getProductOptionsList() != null && itemArrayList.get(holder.getAdapterPosition()).getProductOptionsList().size() > 0 && itemArrayList.get(holder.getAdapterPosition()).getProductOptionsList().get(0).getPartNum() != null && !itemArrayList.get(holder.getAdapterPosition()).getProductOptionsList().get(0).getPartNum().equalsIgnoreCase("null")){
                            partNumber = itemArrayList.get(holder.getAdapterPosition()).getProductOptionsList().get(0).getPartNum();
                        }else {
                            partNumber = itemArrayList.get(holder.getAdapterPosition()).getItemDetails().getPartNum();
                        }
                        // The availability check uses the first option's part number when it is
                        // present and is not the text "null", otherwise the item's own part
                        // number.
                        listDetailsPresenter.checkItemAvailability(partNumber);
                    }


                }else {
                    // In edit mode a tap on the row toggles its checkbox and runs the checkbox's
                    // click listener, so the counts and the listener stay in step.
                    holder.chkSelected.performClick();
                }
            }
        });

        holder.tvRemoveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout = holder.complete_card;

                // Uses the position captured at bind time, unlike the move and open handlers.
                listDetailsPresenter.setSelectedItem(itemArrayList.get(position));
                listDetailsPresenter.showRemoveConfirmDialog();

            }


        });
    }


    @Override
    public int getItemCount() {
        return itemArrayList.size();
    }

    /**
     * Sets the count directly, without notifying the presenter or the listener.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Returns to normal mode, out of layaway and edit, with zero counts, and rebinds all rows. The
     * selection flags on the items themselves are not cleared here.
     */
    public void resetFlags() {
        isMoveToLayaway = false;
        this.selectedCount = 0;
        this.actualRowCount = 0;
        isSelectedAll = false;
        isEditMode = false;
        isMoveToLayaway = false;
        notifyDataSetChanged();
    }

    /**
     * Takes 80% of each display dimension, rounded down; for example, 1080 by 1920 gives 864 by
     * 1536.
     */
    private void calculateImgWidthAndHeight() {
        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int displayWidth = size.x;
        int displayHeight = size.y;
        double dWidth = (displayWidth * 0.80);
        mReqImageWidth = (int) Math.floor(dWidth);
        double dHeight = (displayHeight * 0.80);
        mReqImageHeight = (int) Math.floor(dHeight);
    }


    /**
     * Returns null for a null or empty part number. Otherwise it returns a map, which stays empty
     * when products is null or nothing matches. The first product whose part number matches,
     * ignoring case, fills salePrice and regularPrice, and either value may be null.
     */
    public HashMap<String, String> getPrice(String partNumber) {
        HashMap<String, String> map = null;
        if (partNumber != null && !partNumber.isEmpty()) {
            map = new HashMap<>();
            if (products != null) {
                for (Product product : products.getProducts()) {
                    Product_ product_ = product.getProduct();
                    if (product_.getPartNumber() != null && product_.getPartNumber().equalsIgnoreCase(partNumber)) {
                        map.put("salePrice", product_.getSalePrice());
                        map.put("regularPrice", product_.getRegularPrice());
                        break;
                    }
                }
            }
        }

        return map;
    }

    /**
     * In layaway mode this counts only items with the layaway indicator set; otherwise it counts
     * every item.
     */
    private int countSelectableRows() {
        int count = 0;
        for (Item item : itemArrayList) {
            if (!isMoveToLayaway || item.getLayawayInd()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Finds the item with indexOf, which compares by equals, and removes it when found. An emptied
     * list switches the presenter to its no-items view; otherwise only the removed row is animated
     * out.
     */
    private void removeItemFromView(Item item) {

        int pos = itemArrayList.indexOf(item);
        if (pos >= 0) {
            itemArrayList.remove(pos);
        }

        if (itemArrayList.size() == 0) {
            listDetailsPresenter.showNoItemsView();
        } else if (pos >= 0) {
            notifyItemRemoved(pos);
            // Rebinding from pos onward refreshes the positions captured by the handlers of the
            // rows that moved up.
            notifyItemRangeChanged(pos, itemArrayList.size());
        }
        // In every case the presenter's multiple selection is cleared with null.
        listDetailsPresenter.setMultipleSelectedItems(null);

    }

    /**
     * Finds and removes each item by indexOf, one at a time, then rebinds all rows at once, or
     * shows the no-items view when none are left.
     */
    private void removeMultipleItemFromView(ArrayList<Item> itemsToDel) {
        for (int i = 0; i < itemsToDel.size(); i++) {
            int pos = itemArrayList.indexOf(itemsToDel.get(i));
            itemArrayList.remove(pos);
        }

        if (itemArrayList.size() == 0)
            listDetailsPresenter.showNoItemsView();
        else {
            notifyDataSetChanged();
        }
        listDetailsPresenter.setMultipleSelectedItems(null);


    }

    /**
     * Plays the left_to_right animation on the card held in layout and removes the item only when
     * the animation ends.
     */
    public void removeItem(final Item selectedItem) {

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right);

        if (layout != null)
            layout.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Removing the data waits until the slide-out ends, so the row stays in the list
                // while it animates.
                removeItemFromView(selectedItem);
                listDetailsPresenter.showItemRemovedAnimation();
            }
        });


    }

    /**
     * Removes the items at once, with no animation.
     */
    public void removeMultipleItem(ArrayList<Item> itemsToDel) {

        removeMultipleItemFromView(itemsToDel);


    }


    /**
     * Clears every item, then selects each eligible one, which in layaway mode means only items
     * with the indicator set. For example, 5 items with 3 eligible report showSelectCount(3, 3).
     */
    public void selectAll() {
        isSelectedAll = true;
        selectedCount = 0;
        actualRowCount = 0;
        for (int i = 0; i < itemArrayList.size(); i++) {
            itemArrayList.get(i).setSelected(false);
        }
        for (int i = 0; i < itemArrayList.size(); i++) {
            if (isMoveToLayaway) {
                if (itemArrayList.get(i).getLayawayInd()) {
                    itemArrayList.get(i).setSelected(true);
                    selectedCount++;
                } else {
                    itemArrayList.get(i).setSelected(false);
                }
            } else {
                itemArrayList.get(i).setSelected(true);
                selectedCount++;
            }

        }
        actualRowCount = selectedCount;
        listDetailsPresenter.showSelectCount(selectedCount, actualRowCount);
        // Reset after reporting; the rebind that follows recomputes it row by row.
        actualRowCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Unlike setEditModeOff, this keeps edit mode on. The presenter is not told the new count
     * here.
     */
    public void clearAll() {
        isSelectedAll = false;
        selectedCount = 0;
        actualRowCount = 0;
        for (int i = 0; i < itemArrayList.size(); i++) {
            itemArrayList.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Deselects every item and rebinds so that each row shows an unchecked, visible checkbox.
     */
    public void setEditModeOn() {
        isEditMode = true;
        for (int i = 0; i < itemArrayList.size(); i++) {
            itemArrayList.get(i).setSelected(false);
        }
        notifyDataSetChanged();

    }

    /**
     * Rebinding applies the dimming and recomputes actualRowCount for the new mode.
     */
    public void setIsLayaway(boolean isLayaway) {
        isMoveToLayaway = isLayaway;
        notifyDataSetChanged();
    }

    /**
     * Leaves edit mode, clears all selection state and rebinds, so the checkboxes hide and the
     * move and remove links return.
     */
    public void setEditModeOff() {
        isEditMode = false;

        isSelectedAll = false;
        selectedCount = 0;
        actualRowCount = 0;
        for (Item item : itemArrayList) {
            item.setSelected(false);

        }
        notifyDataSetChanged();

    }

    /**
     * Receives the new checked state after each checkbox click, after the presenter has been given
     * the counts.
     */
    public interface ICheckboxListener {
        public void checkboxClicked(boolean isChecked);
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the position it
     * was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The id is the position, so it changes when earlier items are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
