package com.android.sears.corenative.fragment.pdp.wishlists;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.brivatia.android.R;

/**
 * Shown when the product details API answers 404: the product is no longer available. OK and the
 * cross both close the dialog.
 */
public class ProductNotFoundDialog extends ListMessageDialog {

    public ProductNotFoundDialog() {
        super(R.layout.product_not_found_dialog);
    }

    public static ProductNotFoundDialog newInstance() {
        return styled(new ProductNotFoundDialog());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_product_not_found_ok).setOnClickListener(this);
    }
}
