/*
 * Constants shared across the module: names for offer actions, view attributes, view methods,
 * metadata keys, option types and padding sides, plus the style key used when applying style
 * offers.
 */
package com.adobe.target.mobile.core;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ViewConstants {
    /**
     * View attributes
     */
    public enum Attributes {
        src, // src of ImageView
        drawable, // drawable of ImageView
        bitmap // bitmap of ImageView
    }

    /**
     * Undo actions
     */
    public static final Set<Actions> UndoActions = new HashSet<>(Arrays.asList(
        Actions.undoSetHtml,
        Actions.undoSetImageSource,
        Actions.undoSetStyle
    ));

    /**
     * The only style key that OfferApplier.applyStyle applies; any other key in a setStyle offer
     * is skipped.
     */
    public static final String STYLE_BACKGROUND_COLOR = "background-color";

    /**
     * Each set action has an undo counterpart, but only undoSetHtml, undoSetImageSource and
     * undoSetStyle are members of the UndoActions set above.
     */
    public enum Actions {
        setHtml,
        setImageSource,
        setImageBitmap,
        setImageDrawable,
        setStyle,
        setContent,
        setAttribute,
        undoSetHtml,
        undoSetImageSource,
        undoSetStyle,
        undoSetContent,
        undoSetAttribute
    }

    /**
     * Standard views methods
     */
    public enum Methods {
        setText,
        getText,
        setVisibility,
        setBackgroundColor
    }

    public enum Metadata {
        isClickable,
        frame,
        visibility,
        alpha,
        zIndex,
        backgroundColor,
        backgroundRes,
        text,
        textColor,
        textSize,
        maxLines,
        textAlignment,
        htmlContent,
        isImage,
        gravity,
        orientation,
        properties,
        id,
        selector,
        cssSelector,
        view,
        resendOffers,
        deviceDensity,
        metadata,
        screenShot,
        height,
        width,
        screenOrientation,
        deviceInfo,
        weightSum,
        isChecked,
        property
    }

    public enum OptionType {
        actions,
        json
    }

    public enum Padding {
        paddingBottom,
        paddingLeft,
        paddingRight,
        paddingTop
    }
}
