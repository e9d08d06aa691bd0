/*
 * Wraps the protection-agreement row in a full-width vertical LinearLayout and forwards calls to a
 * ProtectionAgreementViewBuilderNew. That builder writes the static selectedPA, and
 * getProtectionAgreementObjParams reads it back through the builder. setProtectionAgreement must
 * run before getProtectionAgreementObjParams. setAddToCartCallback must run before
 * setProtectionAgreement for the callback to be passed on.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;

import org.json.JSONObject;

public class ProtectionAgreementViewContainer {
    private final BaseActivity context;
    BaseAddToCartBuilder.IAddToCartCallback addToCartCallback;
    LinearLayout container;
    AbstractPAViewBuilder paViewBuilder;
    /**
     * Static, so a single selection is shared by every container and builder.
     */
    public static ProtectionAgreement_ selectedPA;

    public ProtectionAgreementViewContainer(BaseActivity context) {
        this.context = context;

        container = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        container.setLayoutParams(layoutParams);
        container.setOrientation(LinearLayout.VERTICAL);
    }

    public void setAddToCartCallback(BaseAddToCartBuilder.IAddToCartCallback addToCartCallback) {
        this.addToCartCallback = addToCartCallback;
    }

    public View getProtectionAgreementView() {

        return container;
    }

    public JSONObject getProtectionAgreementObjParams() {
        // Throws NullPointerException if setProtectionAgreement has not yet created the builder.
        return paViewBuilder.getProtectionAgreementObjParams();
    }

    public void setProtectionAgreement(SofthardProductdetail productdetail) {
        // Each call makes a new builder and adds its view, so calling this twice leaves two rows
        // in the container.
        paViewBuilder = new ProtectionAgreementViewBuilderNew(context);
        container.addView(paViewBuilder.getProtectionAgreementView());
        paViewBuilder.setProtectionAgreement(productdetail);
        // Forwards the callback held at this moment; a callback set later is not passed on.
        paViewBuilder.setAddToCartCallback(addToCartCallback);
    }


}
