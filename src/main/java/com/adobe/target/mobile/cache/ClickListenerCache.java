package com.adobe.target.mobile.cache;

import android.app.Activity;
import android.view.View;

import com.adobe.target.mobile.core.ViewPathUtil;
import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.core.util.ViewInspector;
import com.adobe.target.mobile.device.CommonUtils;
import com.adobe.target.mobile.networking.model.PrefetchView;
import com.adobe.target.mobile.networking.model.ViewMetric;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches original click listeners, keyed by view name and selector path,
 * so they can be restored or cleared later.
 */
public class ClickListenerCache {

  private static final String tag = ClickListenerCache.class.getSimpleName();
  /**
   * Outer map is keyed by view name, inner map by selector path. Inner values may be null, meaning
   * the view had no click listener when cached.
   */
  private static final Map<String, Map<String, View.OnClickListener>> listenersByView =
      new ConcurrentHashMap<>();

  /**
   * Gets a view's cached click listener
   *
   * @param viewName viewName used to cache click listener
   * @param selectorPath selector path to target view
   * @return cached click listener, or null if not found
   */
  public static View.OnClickListener getClickListener(String viewName, String selectorPath) {
    Map<String, View.OnClickListener> listenersMap = listenersByView.get(viewName);
    // Returns null both for a missing entry and for a view cached with no listener; callers cannot
    // tell these apart.
    return listenersMap == null ? null : listenersMap.get(selectorPath);
  }



  /**
   * Caches the click listeners of the click-tracked views of a
   * {@link PrefetchView}, replacing any listeners cached for its name.
   *
   * @param prefetchView The {@link PrefetchView} currently being processed
   * @param activity activity used to inspect for click listeners
   */
  public static void cacheListeners(PrefetchView prefetchView, Activity activity) {
    // A view needs both a key and a name; otherwise nothing is cached and any earlier cache for
    // the name is kept.
    if (prefetchView == null || CommonUtils.isEmpty(prefetchView.getKey())
        || CommonUtils.isEmpty(prefetchView.getName())) {
      TargetLog.debug(tag, "Discarding invalid view");
      return;
    }

    // Null metrics leave the existing entry untouched. An empty list replaces it with an empty
    // map.
    if (prefetchView.getMetrics() != null) {
      // A HashMap is used because it accepts the null values stored below, which ConcurrentHashMap
      // would reject.
      Map<String, View.OnClickListener> selectorListeners = new HashMap<>();

      for (ViewMetric metric : prefetchView.getMetrics()) {

        if (metric != null && metric.isClickTrack()) {     // only click tracking metrics
          View element = ViewPathUtil.findViewFromPath(metric.getSelector(), activity);
          if (element != null) {

            boolean hasClickListener = element.hasOnClickListeners();
            // Null is stored on purpose so that restoring also clears any listener added after
            // caching.
            selectorListeners.put(metric.getSelector(), hasClickListener ? ViewInspector.getClickListener(element) : null);
          }
        }
      }

      // Replaces the whole entry for this name. Selectors whose view was not found are dropped.
      listenersByView.put(prefetchView.getName(), selectorListeners);
    }
  }

  /**
   * Restores cached click listeners for a viewName
   *
   * @param viewName viewName used to cache click listeners
   * @param activity activity for selector path to target view
   */
  public static void restoreListeners(String viewName, Activity activity) {
    Map<String, View.OnClickListener> listenerMap = listenersByView.get(viewName);
    if (listenerMap == null) {
      return;
    }

    for (Map.Entry<String, View.OnClickListener> listener : listenerMap.entrySet()) {

      View element = ViewPathUtil.findViewFromPath(listener.getKey(), activity);
      if (element != null) {
        // A null value clears whatever listener the view has now.
        element.setOnClickListener(listener.getValue());
      }

    }
  }

  /**
   * Returns true if there are cached click listeners for a viewName
   *
   * @param viewName viewName used as key for listeners
   * @return true if there are cached click listeners for the viewName
   */
  public static boolean hasListeners(String viewName) {
    // False for a name cached with an empty map, for example when no matching views were found.
    return !CommonUtils.isEmpty(listenersByView.get(viewName));
  }

  /**
   * Clears cached click listeners for a viewName.
   *
   * @param viewName viewName for listeners to clear
   */
  public static void clearListeners(String viewName) {
    listenersByView.remove(viewName);
  }
}
