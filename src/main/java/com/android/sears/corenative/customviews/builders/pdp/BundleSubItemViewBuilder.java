/*
 * Inflates a small bundle-item view once, with a name and an image that callers fill through the
 * setters before adding the view returned by getBundleSubItemView.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

public class BundleSubItemViewBuilder {
    private Context context;
    private View bundleSubItemView;
    private ImageView productImage;
    private TextView productName;

    public BundleSubItemViewBuilder(Context context) {
        this.context = context;
        bundleSubItemView = LayoutInflater.from(context).inflate(R.layout.mini_cart_bundle_item, null);
        productName = (TextView) bundleSubItemView.findViewById(R.id.bundle_item_name);
        productImage = (ImageView) bundleSubItemView.findViewById(R.id.bundle_item_image);
    }

    public void setProductName(String name) {
        productName.setText(name);
    }

    /**
     * An empty URL skips loading and leaves any earlier image in place; a null URL throws a
     * NullPointerException. Other URLs load at 200 by 200.
     */
    public void setProductImage(String url) {
        if (!url.isEmpty()) {
            Picasso.get()
                    .load(Util.appendWidthHeightToImageUrl(url, 200, 200))
                    .into(productImage);
        }
    }

    public View getBundleSubItemView() {
        return bundleSubItemView;
    }

}
