/*
 * Shows connection toasts and toggles an empty-state view for network problems. The empty state
 * draws a random variant for its button and background, and the set of variants depends on the
 * configured store name.
 */
package com.android.sears.corenative.receivers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.sears.SearsApp;
import com.android.sears.constants.AndroidConstants;
import com.brivatia.android.R;

import java.util.Random;

public class NetworkChangeUtil {
    static final String TAG = NetworkChangeUtil.class.getSimpleName();

    public static void showNetworkToast(boolean isConnected, Context context) {
        String message;
        if (isConnected) {
            message = "Good! Connected to Internet";
        } else {
            message = "Sorry! Not connected to internet";
        }
        Toast.makeText(context, message,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Works only while the view is not yet visible, so repeated calls do not pick a new random
     * look for a screen already on display.
     */
    public static void showEmptyState(View emptyStateView, Button btnTryAgain) {
        if (emptyStateView.getVisibility() != View.VISIBLE) {
            Random random = new Random();
            int option = 1;
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                // Gives 1 to 4. Only option 3 gets its own button; the others share one button
                // drawable. getDrawable maps 1 to 3 to their own backgrounds and sends 4 to the
                // default, the first background.
                option = random.nextInt(4) + 1;
                if (option == 3) {
                    btnTryAgain.setBackground(SearsApp.getContext().getResources().getDrawable(R.drawable.sears_btn_try_again_opt3));
                } else {
                    btnTryAgain.setBackground(SearsApp.getContext().getResources().getDrawable(R.drawable.add_to_cart_btn));
                }
                emptyStateView.setBackground(getDrawable(option));
            } else {
                // Gives 1 to 5. Options 3 and 4 share a button. Option 5 falls to the else branch
                // and gets the first button, and getDrawable's default gives it the first
                // background as well.
                option = random.nextInt(5) + 1;
                btnTryAgain.setAllCaps(true);
                if (option == 1) {
                    btnTryAgain.setBackground(SearsApp.getContext().getResources().getDrawable(R.drawable.brivatia_btn_try_again_opt1));
                } else if (option == 2) {
                    btnTryAgain.setBackground(SearsApp.getContext().getResources().getDrawable(R.drawable.brivatia_btn_try_again_opt2));
                } else if (option == 3 || option == 4) {
                    btnTryAgain.setBackground(SearsApp.getContext().getResources().getDrawable(R.drawable.brivatia_btn_try_again_opt3_opt4));
                } else {
                    btnTryAgain.setBackground(SearsApp.getContext().getResources().getDrawable(R.drawable.brivatia_btn_try_again_opt1));
                }
                emptyStateView.setBackground(getDrawable(option));
            }
            emptyStateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the store name again, so it picks from the same family as the caller's branch. Any
     * option without its own case gets the first background.
     */
    private static Drawable getDrawable(int option) {
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            switch (option) {
                case 1:
                    return SearsApp.getContext().getResources().getDrawable(R.drawable.sears_empty_state_opt1);
                case 2:
                    return SearsApp.getContext().getResources().getDrawable(R.drawable.sears_empty_state_opt2);
                case 3:
                    return SearsApp.getContext().getResources().getDrawable(R.drawable.sears_empty_state_opt3);
                default:
                    return SearsApp.getContext().getResources().getDrawable(R.drawable.sears_empty_state_opt1);

            }
        } else {
            switch (option) {
                case 1:
                    return SearsApp.getContext().getResources().getDrawable(R.drawable.brivatia_empty_state_opt1);
                case 2:
                    return SearsApp.getContext().getResources().getDrawable(R.drawable.brivatia_empty_state_opt2);
                case 3:
                    return SearsApp.getContext().getResources().getDrawable(R.drawable.brivatia_empty_state_opt3);
                case 4:
                    return SearsApp.getContext().getResources().getDrawable(R.drawable.brivatia_empty_state_opt4);
                default:
                    return SearsApp.getContext().getResources().getDrawable(R.drawable.brivatia_empty_state_opt1);
            }
        }

    }

    /**
     * Only hides the view; it keeps the chosen backgrounds, and the next show draws new ones.
     */
    public static void hideEmptyState(View emptyStateView) {
        emptyStateView.setVisibility(View.GONE);
    }
}
