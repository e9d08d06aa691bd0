/*
 * Routes lifecycle events to ImageSliderProvider: ON_RESUME calls startSlider and ON_PAUSE calls
 * stopSlider, and other events do nothing. With a logger present, each method runs only if the
 * logger approves the call.
 */
package com.android.sears.home.dataproviders;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

@SuppressWarnings("unused")
public class ImageSliderProvider_LifecycleAdapter implements GeneratedAdapter {
  final ImageSliderProvider mReceiver;

  ImageSliderProvider_LifecycleAdapter(ImageSliderProvider receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    // The provider has no any-event method, so calls with onAny set return at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("startSlider", 1)) {
        mReceiver.startSlider();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("stopSlider", 1)) {
        mReceiver.stopSlider();
      }
      return;
    }
  }
}
