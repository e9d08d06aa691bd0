package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivatia.android.R;

/**
 * Shown when the product details API answers 404: the product is no longer available. OK and the
 * cross both close the dialog.
 */
public class ProductNotFoundDialog extends DialogFragment implements View.OnClickListener {

    public static ProductNotFoundDialog newInstance() {
        ProductNotFoundDialog productNotFoundDialog = new ProductNotFoundDialog();
        productNotFoundDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ListCustomDialog);
        productNotFoundDialog.setArguments(new Bundle());
        return productNotFoundDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.product_not_found_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button ok = (Button) view.findViewById(R.id.btn_product_not_found_ok);
        TextView cross = (TextView) view.findViewById(R.id.tv_cross);
        ok.setOnClickListener(this);
        cross.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
