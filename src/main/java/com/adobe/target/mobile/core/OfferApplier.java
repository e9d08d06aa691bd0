/*
 * Applies a batch of offers to the views of one activity and reports the number that succeeded
 * through a callback. Each offer is routed by its action to a handler. The handler finds the
 * target view by selector through ViewPathUtil, checks the view type and content type, changes the
 * view, and reports one outcome through onOfferApplied or onOfferFailed. Both outcomes go through
 * onOfferProcessed, which counts offers and fires the stored callback when the count reaches the
 * list size, so image-source offers may finish later from the ImageLoader callback.
 * applyOffersWithBackup also caches each view's current content in OriginalContentCache before
 * changing it.
 */
package com.adobe.target.mobile.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adobe.target.mobile.core.util.ActionUtils;
import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.device.CommonUtils;
import com.adobe.target.mobile.device.ColorFormatter;
import com.adobe.target.mobile.device.HtmlUtils;
import com.adobe.target.mobile.device.image.ImageLoadCallback;
import com.adobe.target.mobile.device.image.ImageLoader;
import com.adobe.target.mobile.model.Offer;
import com.adobe.target.mobile.networking.NetworkTypes;
import com.adobe.target.mobile.cache.OriginalContentCache;

import java.util.List;
import java.util.Map;

/**
 * Both counters start at zero and only grow, so the completion callback fires when processedCount
 * first equals offers.size().
 */
class OfferApplier {
    private static final String TAG = OfferApplier.class.getSimpleName();
    private List<Offer> offers;
    private ImageLoader imageLoader;
    private Activity activity;
    /**
     * Counts offers that reported any outcome, successful or not; compared with offers.size() to
     * detect completion.
     */
    private int processedCount = 0;
    /**
     * Counts offers that reported success; this is the number passed to the callback.
     */
    private int successCount = 0;
    /**
     * Set by applyOffers or applyOffersWithBackup; may be null, in which case the completion
     * result is dropped.
     */
    private OfferCallback callback;

    /**
     * Receives the number of applied offers once every offer in the list has reported an outcome,
     * or 0 at once when the list is null or empty.
     */
    public interface OfferCallback {
        void onComplete(int numSuccess);
    }

    OfferApplier(List<Offer> offers, Activity activity, ImageLoader imageLoader) {
        this.activity = activity;
        this.offers = offers;
        this.imageLoader = imageLoader;
    }

    /**
     * The callback is stored before any offer is applied, so handlers that finish synchronously
     * can already reach it. A null or empty list processes nothing and would never reach
     * onOfferProcessed, so 0 is reported directly.
     */
    void applyOffers(OfferCallback callback) {
        this.callback = callback;

        if (offers != null && !offers.isEmpty()) {
            for (Offer offer : offers) {
                applyOffer(offer);
            }
        } else {
            notifyCallback(0);
        }
    }
    /**
     * Same flow as applyOffers, except that each view's content is cached just before its own
     * offer changes it, so the cache holds the state from before the offer. A view that is not
     * found is only logged during backup; the following applyOffer call reports the failure.
     */
    void applyOffersWithBackup(OfferCallback callback) {
        this.callback = callback;

        if (offers == null || offers.isEmpty()) {
            notifyCallback(0);
            return;
        }

        for (Offer offer : offers) {
            saveOriginalContent(offer);
            applyOffer(offer);
        }
    }

    /**
     * Any action without a handler here is logged and counted as a failure, so processedCount can
     * still reach the list size.
     */
    private void applyOffer(Offer offer) {
        switch (offer.getAction()) {
            case setHtml:
                applyHtml(offer);
                break;
            case setStyle:
                applyStyle(offer);
                break;
            case setImageSource:
                applyImageSource(offer);
                break;
            case setImageBitmap:
                applyImageBitmap(offer);
                break;
            case setImageDrawable:
                applyImageDrawable(offer);
                break;
            default:
                TargetLog.warning(TAG, "Unhandled offer" + offer.toString());
                onOfferFailed();
        }
    }

    /**
     * The view must resolve to a TextView; a null view also fails the instanceof check. Rendering
     * is delegated to HtmlUtils.setHtml, and a false result counts as a failure. Both failure
     * branches fall through to the single onOfferFailed call at the end.
     */
    private void applyHtml(Offer offer) {
        View view = ViewPathUtil.findViewFromPath(offer.getSelector(), activity);

        if (!(view instanceof TextView)) {
            TargetLog.debug(TAG, "Error applying setHtml offer - view null or not a TextView");
        } else if (!(HtmlUtils.setHtml((String) offer.getContent(), (TextView) view))) {
            TargetLog.debug(TAG, "Error applying setHtml offer: " + offer);
        } else {
            onOfferApplied();
            return;
        }

        onOfferFailed();
    }

    /**
     * Content must be a Map of style names to values. The offer succeeds if at least one entry is
     * applied, and only background-color is understood. Example: {background-color: a color that
     * passes ColorFormatter.isValidColor, font-size: 12px} applies one style and succeeds, while
     * {font-size: 12px} alone applies none and fails.
     */
    private void applyStyle(Offer offer) {
        final View view = ViewPathUtil.findViewFromPath(offer.getSelector(), activity);

        if (view == null) {
            TargetLog.debug(TAG, "Error applying offer - null view");
        } else if (!(offer.getContent() instanceof Map)) {
            TargetLog.debug(TAG, "Error - not a setStyle offer: " + offer);
        } else {
            Map<String, String> offerStyles = ActionUtils.toStringMap(offer.getContent());

            // An empty map is counted as a failure, not as a successful no-op.
            if (offerStyles.size() == 0) {
                TargetLog.debug(TAG, "Error - empty setStyle offer: " + offer);
            } else {
                int appliedStyleCount = 0;

                for (Map.Entry<String, String> style : offerStyles.entrySet()) {
                    switch (style.getKey()) {
                        case ViewConstants.STYLE_BACKGROUND_COLOR:
                            if (ColorFormatter.isValidColor(style.getValue())) {
                                appliedStyleCount++;
                                view.setBackgroundColor(ColorFormatter.parseColor(style.getValue()));
                            } else {
                                TargetLog.debug(TAG, "Error applying setStyle offer - invalid bg color: " + style.getValue());
                            }

                            break;

                        default:
                            TargetLog.debug(TAG, "Skipping unknown style " + style.getKey());
                    }
                }

                if (appliedStyleCount != 0) {
                    onOfferApplied();
                    return;
                }

                TargetLog.debug(TAG, "Error applying setStyle offer - no styles applied");
            }
        }

        onOfferFailed();
    }

    /**
     * Content must already be a Drawable, so nothing loads asynchronously and the outcome is
     * reported before returning.
     */
    private void applyImageDrawable(Offer offer) {
        ImageView view = findImageView(offer.getSelector());

        // findImageView has already reported the failure when it returns null, so returning here
        // keeps the offer from being counted twice.
        if (view == null) {
            return;
        } else if (!(offer.getContent() instanceof Drawable)) {
            TargetLog.error(TAG, "Error - not a setImageDrawable offer: " + offer);
            onOfferFailed();
            return;
        }

        view.setImageDrawable((Drawable) offer.getContent());
        onOfferApplied();
    }

    private void applyImageBitmap(Offer offer) {
        ImageView view = findImageView(offer.getSelector());

        // As in applyImageDrawable, a null view was already reported by findImageView.
        if (view == null) {
            return;
        } else if (!(offer.getContent() instanceof Bitmap)) {
            TargetLog.error(TAG, "Error - not a setImageBitmap offer: " + offer);
            onOfferFailed();
            return;
        }

        view.setImageBitmap((Bitmap) offer.getContent());
        onOfferApplied();
    }

    /**
     * Checks that the content is a web URL, switches to https for hosts ending in the suffix
     * below, reads the hei and wid query parameters, and hands loading to ImageLoader. The loader
     * reports the outcome later through the anonymous callback. Every early exit reports its own
     * failure, except a missing view, which findImageView has already reported.
     */
    private void applyImageSource(Offer offer) {
        final ImageView view = findImageView(offer.getSelector());

        if (view == null) {
            return;
        } else if (!(offer.getContent() instanceof String)) {
            TargetLog.error(TAG, "Error - not a setImageSource offer: " + offer);
            onOfferFailed();
            return;
        }

        String url = (String) offer.getContent();

        // check that it is a valid url
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            TargetLog.error(TAG, "Error applying setImageSource - invalid image URL: " + url);
            onOfferFailed();
            return;
        }

        Uri imageUri = Uri.parse(url);

        // scene7 images are requested over https
        if (imageUri.getHost() != null && imageUri.getHost().endsWith("scene7.com")) {
            // Only the scheme changes; host, path and query are kept, so the dimension parameters
            // read below are still present.
            imageUri = imageUri.buildUpon().scheme(NetworkTypes.RequestParameter.https.name()).build();
        }

        // read the requested image dimensions
        int requestHeight;
        int requestWidened;

        // A parameter that is missing or empty, as judged by CommonUtils.isEmpty, becomes 0. A
        // non-numeric value such as hei=abc throws and fails the offer. Example:
        // ...?wid=200&hei=300 gives requestWidened 200 and requestHeight 300.
        try {
            requestHeight = CommonUtils.isEmpty(imageUri.getQueryParameter("hei")) ? 0 : Integer.parseInt(imageUri.getQueryParameter("hei"));
            requestWidened = CommonUtils.isEmpty(imageUri.getQueryParameter("wid")) ? 0 : Integer.parseInt(imageUri.getQueryParameter("wid"));
        } catch (NumberFormatException ex) {
            TargetLog.error(TAG, "Error while parsing offer image height and width :" + ex);
            onOfferFailed();
            return;
        }

        // load the image only when both dimensions are given
        if (requestWidened != 0 && requestHeight != 0) {
            // The outcome comes from the loader's callback, so this offer may complete after
            // applyOffers has returned.
            ImageLoadCallback imageCallback = new ImageLoadCallback() {
                @Override
                public void onSuccess() {
                    onOfferApplied();
                }
                @Override
                public void onFailure() {
                    onOfferFailed();
                }
            };

            imageLoader.load(imageUri.toString(), view, requestWidened, requestHeight,imageCallback);
        } else {
            // Example: ...?wid=200 with no hei gives requestHeight 0 and ends here as a failure.
            TargetLog.error(TAG, "Error applying setImageSource - image height or width missing: " + url);
            onOfferFailed();
        }
    }

    /**
     * Resolves a selector to an ImageView. For a null view or another view type, it reports the
     * failure itself and returns null, so callers must return without reporting again.
     */
    private ImageView findImageView(String path) {
        View view = ViewPathUtil.findViewFromPath(path, activity);

        if (!(view instanceof ImageView)) {
            TargetLog.warning(TAG, "Error applying image offer - either null or not an ImageView");
            onOfferFailed();
            return null;
        }

        return (ImageView) view;
    }

    /**
     * Uses equality with the list size, so the callback fires when the last outstanding outcome
     * arrives, in whatever order asynchronous image loads finish.
     */
    private void onOfferProcessed() {
        processedCount++;

        if (processedCount == offers.size()) {
            notifyCallback(successCount);
        }
    }

    /**
     * Success is counted before the processed check, so the final callback includes this offer.
     */
    private void onOfferApplied() {
        successCount++;
        onOfferProcessed();
    }

    private void onOfferFailed() {
        onOfferProcessed();
    }

    private void notifyCallback(int numSuccesses) {
        if (callback != null) {
            callback.onComplete(numSuccesses);
        }
    }

    /**
     * Looks the view up separately from the apply step. A missing view skips the backup without
     * counting a failure, because applyOffer reports it.
     */
    private void saveOriginalContent(Offer offer) {
        View view = ViewPathUtil.findViewFromPath(offer.getSelector(), activity);

        if (view == null) {
            TargetLog.warning(TAG, "Error saving original content - view not found: " + offer.getViewName());
            return;
        } else {
            OriginalContentCache.saveOriginal(offer, view);
        }
    }
}
