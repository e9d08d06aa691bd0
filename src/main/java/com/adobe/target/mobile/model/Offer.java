/*
 * Models one view change, holding an action, a target selector, content whose shape depends on the
 * action, and a screen orientation. Instances come from Gson via the no-arg constructor (the JSON
 * key "type" fills action), from a LegacyOffer through the mapping constructor, or as a copy of
 * another Offer. deepEquals compares everything except id, and getViewName derives a lowercase
 * view name from the selector.
 */
package com.adobe.target.mobile.model;

import com.adobe.target.mobile.core.ViewConstants;
import com.adobe.target.mobile.core.util.ActionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Class representing a single View or single Mbox view change from Target.
 */
public class Offer {
    public long id;

    @SerializedName("type")
    private ViewConstants.Actions action;
    private String selector;
    private Object content;
    private int screenOrientation;

    /**
     * Constructor for json deserialization
     */
    public Offer() {
    }

    /**
     * Maps legacy actions onto current ones: setContent becomes setHtml with the same content,
     * setAttribute becomes setImageSource, and the undo variants become their undo counterparts
     * with no content. The legacy action must be non-null, since switching on a null enum throws
     * NullPointerException.
     */
    Offer(LegacyOffer oldOffer) {
        this.id = oldOffer.id;
        this.selector = oldOffer.getSelector();
        this.screenOrientation = oldOffer.getScreenOrientation();

        switch (oldOffer.getAction()) {
            case setContent:
                this.action = ViewConstants.Actions.setHtml;
                this.content = oldOffer.getContent();
                break;
            case undoSetContent:
                this.action = ViewConstants.Actions.undoSetHtml;
                break;
            case setAttribute:
                this.action = ViewConstants.Actions.setImageSource;

                // Only a src attribute supplies content; any other attribute leaves content null.
                if (oldOffer.getAttribute() == ViewConstants.Attributes.src) {
                    this.content = oldOffer.getValue();
                }
                break;
            case undoSetAttribute:
                this.action = ViewConstants.Actions.undoSetImageSource;
                break;
            case setStyle:
                this.action = oldOffer.getAction();
                // Style content is a one-entry map, e.g. property "color" with value "red" becomes
                // {color=red}.
                Map<String, String> map = new HashMap<>();
                map.put(oldOffer.getProperty(), oldOffer.getValue());
                this.content = map;
                break;
            default:
                this.action = oldOffer.getAction();
                this.content = oldOffer.getContent();
                break;
        }
    }

    public Offer(Offer offer) {
        this.id = offer.id;
        this.action = offer.action;
        this.selector = offer.selector;
        this.screenOrientation = offer.screenOrientation;

        // Style maps go into a fresh HashMap so this copy's map object is separate from the
        // source's; all other content is shared by reference.
        if (offer.action == ViewConstants.Actions.setStyle) {
            this.content = new HashMap<>(ActionUtils.toStringMap(offer.content));
        } else {
            this.content = offer.content;
        }
    }

    /**
     * Compared field by field with null handled on both sides and id ignored, so two offers
     * differing only in id are equal; the argument itself must be non-null.
     */
    public boolean deepEquals(Offer offer) {
        return ((this.getAction() == null && offer.getAction() == null) || (this.getAction() != null && this.getAction().equals(offer.getAction()))) &&
                ((this.getSelector() == null && offer.getSelector() == null) || (this.getSelector() != null && this.getSelector().equals(offer.getSelector()))) &&
                ((this.getContent() == null && offer.getContent() == null) || (this.getContent() != null && this.getContent().equals(offer.getContent()))) &&
                (this.getScreenOrientation() == offer.getScreenOrientation());
    }

    public ViewConstants.Actions getAction() {
        return action;
    }

    public Object getContent() {
        return content;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public String getSelector() {
        return selector;
    }

    /**
     * Takes the text before the first '@' and lowercases it with the root locale, e.g.
     * "Home@Button" gives "home"; with no '@' the whole selector is used, and the selector must be
     * non-null.
     */
    public String getViewName() {
        return getSelector().split("@")[0].toLowerCase(Locale.ROOT);
    }

    public void setAction(ViewConstants.Actions action) {
        this.action = action;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setSelector(String selector) {
        this.selector = selector;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Offer{");
        sb.append("id=").append(id);
        sb.append(", action='").append(action).append('\'');
        sb.append(", selector='").append(selector).append('\'');
        sb.append(", content='").append(content).append('\'');
        sb.append(", screenOrientation=").append(screenOrientation);
        sb.append('}');
        return sb.toString();
    }
}
