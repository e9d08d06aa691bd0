/*
 * Inflates the ca_prop65_warning layout once in the constructor. setCAProp65 then shows the view
 * only when the product's disclaimer exists and its Prop65 flag is true, and hides it with GONE
 * otherwise. It also wires a tap on the view to open a dialog fragment carrying that product.
 * Until setCAProp65 runs, the view has neither its visibility rule nor its click listener.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.fragment.pdp.CAProp65Fragment;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.brivatia.android.R;

public class CAProp65Builder {

    private View caProp65View;
    private SofthardProductdetail productDetail;

    private Context context;

    public View getCaProp65View() {
        return caProp65View;
    }

    public CAProp65Builder(Context context) {
        this.context = context;
        // Inflated with a null parent, so the XML root's layout params only take effect once a
        // caller adds the view to a container.
        caProp65View = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.ca_prop65_warning, null);
    }

    public void setCAProp65(SofthardProductdetail productDetail) {
        this.productDetail = productDetail;
        // A missing disclaimer counts as no warning, so the view is hidden rather than the call
        // failing.
        if (productDetail.getDisclaimer() != null &&
                productDetail.getDisclaimer().getProp65Ind()) {
            caProp65View.setVisibility(View.VISIBLE);
        } else {
            caProp65View.setVisibility(View.GONE);
        }
        caProp65View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CAProp65Fragment fragment = new CAProp65Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("productdetail",productDetail);
                fragment.setArguments(bundle);
                // The cast assumes the constructor's context is a BaseActivity; the dialog is
                // tagged with the fragment's simple class name.
                fragment.show(((BaseActivity)context).getSupportFragmentManager(),fragment.getClass().getSimpleName());
            }
        });
    }
}
