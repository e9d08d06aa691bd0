/*
 * Maps one JSON scheme entry into Java fields: three text fields, a list of Item objects and an
 * optional Boolean. It also turns a list of items into CardModal objects for display. getUICards
 * is static and takes the items as an argument, so it works on any list, not just this object's
 * items. Every field has a getter and a setter. The String fields and items also have chainable
 * with-methods that return this.
 */
package com.android.sears.corenative.modals.certona;

import android.text.TextUtils;

import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.utils.Util;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Scheme {

    @SerializedName("scheme")
    @Expose
    private String scheme;
    @SerializedName("explanation")
    @Expose
    private String explanation;
    @SerializedName("display")
    @Expose
    private String display;
    /**
     * Starts as an empty list, so an object made with the no-arg constructor, or from JSON without
     * this key, has an empty list rather than null; an explicit null in the JSON or setItems(null)
     * replaces it with null.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = new ArrayList<Item>();

    /**
     * A Boolean wrapper, so it stays null when the key is absent; unboxing it into a boolean
     * without a null check throws NullPointerException.
     */
    @SerializedName("specsInd")
    @Expose
    private Boolean specsInd ;

    /**
     * 
     * @return
     *     The scheme
     */
    public String getScheme() {
        return scheme;
    }

    /**
     * 
     * @param scheme
     *     The scheme
     */
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Each with-method does the same assignment as its setter and returns this, so several fields
     * can be set in one chained expression.
     */
    public Scheme withScheme(String scheme) {
        this.scheme = scheme;
        return this;
    }

    /**
     * 
     * @return
     *     The explanation
     */
    public String getExplanation() {
        return explanation;
    }

    /**
     * 
     * @param explanation
     *     The explanation
     */
    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public Scheme withExplanation(String explanation) {
        this.explanation = explanation;
        return this;
    }

    /**
     * 
     * @return
     *     The display
     */
    public String getDisplay() {
        return display;
    }

    /**
     * 
     * @param display
     *     The display
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    public Scheme withDisplay(String display) {
        this.display = display;
        return this;
    }

    /**
     * 
     * @return
     *     The items
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * 
     * @param items
     *     The items
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public Scheme withItems(List<Item> items) {
        this.items = items;
        return this;
    }

    /**
     * Returns a raw List whose elements are CardModal, built in input order from at most
     * limitCount items. A null or empty list gives an empty list, not null. limitCount must not be
     * negative, because subList(0, -1) throws.
     */
    public static List getUICards(List<Item> items, int limitCount) {
        // For example, 8 items with limitCount 5 become a subList view of the first five, backed
        // by the caller's list; 3 items with limitCount 5 pass through unchanged.
        if (items != null && items.size() > limitCount) {
            items = items.subList(0, limitCount);
        }
        List<CardModal> cardItems = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (Item item : items) {
                String price = item.getFinalPriceDisplay();
                // The display string wins; only when it is null or empty does the code fall back
                // to formatting the item's raw price with Util.formatPrice.
                if (TextUtils.isEmpty(price)) {
                    price = Util.formatPrice(item.getPrice());
                }
                String strikePrice = item.getRegularPriceDisplay();
                // Uses the same fallback for the strike price: the regular display string first,
                // else the formatted strike price.
                if(TextUtils.isEmpty(strikePrice)) {
                    strikePrice = Util.formatPrice(item.getStrikePrice());
                }
                // Rating defaults to 0 when the string is null or empty; otherwise it is parsed,
                // so "4.5" gives 4.5f, and non-numeric text throws NumberFormatException out of
                // this method.
                float rating = 0;
                if(!TextUtils.isEmpty(item.getRating())) {
                    rating = Float.valueOf(item.getRating());
                }
                // Arguments go in the order image, url, title, price, strike price, rating,
                // reviews, which must match the CardModal constructor.
                CardModal cardItem = new CardModal(item.getImage() , item.getUrl() ,item.getTitle(), price, strikePrice, rating, item.getReviews());
                cardItems.add(cardItem);
            }
        }
        return cardItems;
    }

    public Boolean getSpecsInd() {
        return specsInd;
    }

    public void setSpecsInd(Boolean specsInd) {
        this.specsInd = specsInd;
    }

}
