/*
 * Modal dialog shown after an item is added to a gift registry. init inflates its layout, keeps
 * the registry id and routes clicks on both buttons and on the success message to onClick.
 * Continue only closes the dialog, while the registry button or the message opens the registry
 * detail page in the activity's web view.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.customviews.builders.GiftRegistryViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.brivatia.android.R;

public class GiftAddedDialog extends Dialog implements View.OnClickListener {
    private String registryId;
    private Button btnGoToRegistry, btnContinue;

    public void init(Context context, String regId) {
        this.registryId = regId;
        View view = LayoutInflater.from(context).inflate(R.layout.pdp_gift_aaded_layout, null);
        btnGoToRegistry = (Button) view.findViewById(R.id.btn_go_to_registry);
        btnContinue = (Button) view.findViewById(R.id.btn_continue);
        btnGoToRegistry.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        initDialog(DIALOG_TYPE.MODAL, view, context.getString(R.string.pdp_gift_registry_item_added_title));
        TextView tvCongMsg = (TextView) view.findViewById(R.id.tv_success_msg);
        // The message is built as spannable text around the word "registry", and a tap on it acts
        // like the go-to-registry button.
        tvCongMsg.setText(PdpViewBuilder.getSpannableText(context, context.getString(R.string.pdp_gift_registry_item_added_msg), "registry"));
        tvCongMsg.setOnClickListener(this);

    }

    @Override
    public void onClick(View clickedView) {
        if (clickedView.getId() == R.id.btn_continue) {
            getDialog().dismiss();
        } else if (clickedView.getId() == R.id.btn_go_to_registry || clickedView.getId() == R.id.tv_success_msg) {
            GiftRegistryViewBuilder.isLoadingForGiftRegistry = true;
            // The registry page address is API_INDEX followed by "registry/detail/" and the id
            // passed to init.
            String url = RoutingConstants.API_INDEX + "registry/detail/" + registryId;
            ((BaseActivity) getActivity()).loadWebView(url);
        }

        // Every click reaches this line. Allowing state loss lets the dialog be dismissed even
        // after the activity's state has been saved.
        this.dismissAllowingStateLoss();
    }
}
