/*
 * Mutable record of an older view-change format, kept so such offers can be turned into the
 * current Offer model. convert walks a list and hands each entry to Offer's package-private
 * constructor, which reads id, selector, screen orientation, action, content, attribute, value and
 * property; the drawable and bitmap fields are never read there and do not survive the conversion.
 */
package com.adobe.target.mobile.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.adobe.target.mobile.core.ViewConstants;

import java.util.ArrayList;
import java.util.List;

public class LegacyOffer {
    public long id;
    private String selector;
    /**
     * Together with value this describes an attribute change; only the src attribute carries its
     * value over into an Offer.
     */
    private ViewConstants.Attributes attribute;
    private String value;
    private String content;
    private ViewConstants.Actions action;
    private int screenOrientation;
    /**
     * Paired with value as a single style entry when the action is setStyle.
     */
    private String property;
    private Drawable drawable;
    private Bitmap bitmap;

    /**
     * Keeps input order and size, so an empty list gives an empty list; the list itself must be
     * non-null for the loop to run.
     */
    public static List<Offer> convert(List<LegacyOffer> offers) {
        List<Offer> updatedOffers = new ArrayList<>();
        for (LegacyOffer offer : offers) {
            updatedOffers.add(new Offer(offer));
        }
        return updatedOffers;
    }

    public ViewConstants.Actions getAction() {
        return action;
    }

    public ViewConstants.Attributes getAttribute() {
        return attribute;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getContent() {
        return content;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getProperty() {
        return property;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public String getSelector() {
        return selector;
    }

    public String getValue() {
        return value;
    }

    public void setAction(ViewConstants.Actions action) {
        this.action = action;
    }

    public void setAttribute(ViewConstants.Attributes attribute) {
        this.attribute = attribute;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setSelector(String selector) {
        this.selector = selector;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
