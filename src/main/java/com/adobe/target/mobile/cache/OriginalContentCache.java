package com.adobe.target.mobile.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adobe.target.mobile.core.ViewConstants;
import com.adobe.target.mobile.core.util.ActionUtils;
import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.core.util.ViewInspector;
import com.adobe.target.mobile.device.CommonUtils;
import com.adobe.target.mobile.device.HtmlUtils;
import com.adobe.target.mobile.model.Offer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Caches the pre-modified content of views, keyed by view name.
 */
public class OriginalContentCache {

  private static final String tag = OriginalContentCache.class.getSimpleName();
  /**
   * Maps a view name to the backups of content taken before offers were applied.
   */
  private static final ConcurrentMap<String, List<Offer>> offersByView =
      new ConcurrentHashMap<>();

  /**
   * Gets a list of cached Offers for a view name. Never returns null.
   *
   * @param viewName viewName used to cache offers
   * @return list of offers, never returns null
   */
  public static List<Offer> getOffers(String viewName) {
    List<Offer> newList = new CopyOnWriteArrayList<>();
    // putIfAbsent is atomic, so concurrent callers for one view name share a single list. newList
    // is discarded if a list already exists.
    List<Offer> previousList = offersByView.putIfAbsent(viewName, newList);
    return previousList == null ? offersByView.get(viewName) : previousList;
  }

  /**
   * Saves pre-modified content in a view, keyed by the offer view name.
   *
   * @param prevOffer offer about to be applied to the view.
   * @param view a handle to the view to back up.
   */
  public static void saveOriginal(final Offer prevOffer, View view) {
    if (prevOffer == null || view == null) {
      return;
    }

    List<Offer> offers = getOffers(prevOffer.getViewName());
    // The action and content set below go on this new Offer, which is what gets stored.
    Offer newOffer = new Offer(prevOffer);

    // Only setHtml, setStyle and setImageSource are backed up. Any other action logs and saves
    // nothing.
    switch (prevOffer.getAction()) {
      case setHtml:
        if (!(view instanceof TextView)) {
          TargetLog.warning(tag,"Unable to save original content - not a TextView");
          return;
        }
        TextView textView = (TextView) view;
        newOffer.setContent(HtmlUtils.getHtmlContent(textView));
        break;
      case setStyle:
        if (!saveStyleContent(newOffer, view)) {
          return;
        }
        break;
      case setImageSource:
        if (!saveImageContent(newOffer, view)) {
          return;
        }
        break;
      default:
        TargetLog.warning(tag,prevOffer.getAction() + " caching not supported yet");
        return;
    }
    // Reached only when a branch succeeded; every failing branch returns earlier.
    offers.add(newOffer);
  }

  /**
   * Clears offers for a view (if empty, does nothing).
   *
   * @param viewName viewName key for offers
   */
  public static void clearOffers(String viewName) {
    List<Offer> offers = offersByView.get(viewName);
    if (CommonUtils.isEmpty(offers)) {
      return;
    }
    // The list is emptied but its key is kept, so getOffers keeps returning this same list.
    offers.clear();
  }

  /**
   * Saves style content by filtering out unsupported styles and replacing the
   * offer content with the view's pre-modified background color.
   *
   * @param newOffer style offer to update with view's background color
   * @param view view to get background color from
   * @return true if the style offer was saved, false otherwise
   */
  private static boolean saveStyleContent(Offer newOffer, View view) {
    if (!(newOffer.getContent() instanceof Map<?, ?>)) {
      TargetLog.debug(tag, "Unable to save original content - invalid setStyle offer: " +
          newOffer.toString());
      return false;
    }
    // Only background-color is kept, with its value replaced by the view's current background
    // color. Every other key is removed.
    Map<String, String> styles = ActionUtils.toStringMap(newOffer.getContent());
    if (styles.size() == 0) {
      TargetLog.debug(tag,"Unable to save original content - empty setStyle offer: " +
          newOffer.toString());
      return false;
    }
    Iterator<Map.Entry<String, String>> iter = styles.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry<String, String> style = iter.next();
      switch (style.getKey()) {
        case "background-color":
          String backgroundColor = ViewInspector.getBackgroundColor(view);
          style.setValue(backgroundColor);
          break;
        default:
          TargetLog.debug(tag, "Save original content - ignoring unknown style " + style.getKey());
          iter.remove();
          break;
      }
    }
    // Returns true even when every style key was removed.
    return true;
  }

  /**
   * Saves original image content, either the image drawable or a bitmap
   * of the view drawing cache.
   *
   * @param newOffer offer to save the image as content into
   * @param view image view to get image from
   * @return true if original image was saved, false otherwise
   */
  private static boolean saveImageContent(Offer newOffer, View view) {
    if (!(view instanceof ImageView)) {
      TargetLog.warning(tag,"setImageViewOffer error - not an ImageView");
      return false;
    }

    ImageView imgView = (ImageView) view;
    Drawable drawable = imgView.getDrawable();
    if (drawable != null) {
      // The action is switched so the backup records which image form was captured: a drawable or
      // a bitmap.
      newOffer.setAction(ViewConstants.Actions.setImageDrawable);
      newOffer.setContent(drawable);
    } else {
      // The current drawing-cache state is remembered so it can be restored after capture.
      boolean isDrawingCacheEnabled = imgView.isDrawingCacheEnabled();
      if (!isDrawingCacheEnabled) {
        imgView.setDrawingCacheEnabled(true);
      }
      Bitmap bitmap;
      try {
        // getDrawingCache can return null, and createBitmap then throws; the catch reports the
        // failure.
        bitmap = Bitmap.createBitmap(imgView.getDrawingCache(true));
      } catch (Exception e) {
        TargetLog.error(tag,"createBitmap exception while saving original image");
        imgView.setDrawingCacheEnabled(isDrawingCacheEnabled);
        return false;
      }
      imgView.setDrawingCacheEnabled(isDrawingCacheEnabled);
      newOffer.setAction(ViewConstants.Actions.setImageBitmap);
      newOffer.setContent(bitmap);
    }
    return true;
  }
}
