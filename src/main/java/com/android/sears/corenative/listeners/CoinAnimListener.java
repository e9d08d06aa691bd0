/*
 * Callbacks for the stages of a coin animation (pop-in end, rotation end, drop start, drop end),
 * each passed two views.
 */
package com.android.sears.corenative.listeners;

import android.view.View;

public interface CoinAnimListener {

    public void popInEnd(View v1, View v2);

    public void rotateCoinEnd(View v1, View v2);

    public void dropCoinStart(View v1, View v2);

    public void dropCoinEnd(View v1, View v2);

}
