/*
 * Declares the contract for an accordion section that shows a protection agreement.
 * Implementations take the product detail, supply the view, accept an add-to-cart callback and
 * report the chosen agreement as JSON request parameters.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.View;

import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;

import org.json.JSONObject;

public abstract class AbstractPAViewBuilder extends Accordion {

    public AbstractPAViewBuilder(Context context, String accText) {
        super(context, accText);
    }


    public abstract void setProtectionAgreement(SofthardProductdetail softhardProductdetail);

    public abstract View getProtectionAgreementView();

    public abstract void setAddToCartCallback(BaseAddToCartBuilder.IAddToCartCallback addToCartCallback);

    public abstract JSONObject getProtectionAgreementObjParams();
}
