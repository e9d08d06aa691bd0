/*
 * Fetches a seller's terms and conditions by seller id once the view is created, and shows them in
 * a dialog with a close button. newInstance stores the id and onCreate reads it back.
 * onViewCreated wires the close button, resolves the activity used for the progress bar and starts
 * the request. The content layout is hidden while loading and made visible on a 200 response.
 */
package com.android.sears.corenative.fragment.pdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.SellerDetails.Seller;
import com.android.sears.corenative.tasks.sal.pdp.SellerTermsAndCondsTask;
import com.google.gson.Gson;
import com.brivatia.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog that fetches a seller's terms and conditions and shows them. Both task callbacks use
 * context, which is taken from the host activity when setContext was not called.
 */
public class SellerTermsAndCondsDialog extends DialogFragment {

    private LinearLayout parentLayout;
    private String sellerId;
    private String termsAndConds;
    private BaseActivity context;

    public static SellerTermsAndCondsDialog newInstance(String sellerId) {
        SellerTermsAndCondsDialog fragment = new SellerTermsAndCondsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("sellerId",sellerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is stored as a Serializable, so it is read back the same way and cast to String;
        // without it sellerId stays null.
        if(getArguments().getSerializable("sellerId") != null){
            sellerId = (String) getArguments().getSerializable("sellerId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, because the dialog supplies the window.
        return inflater.inflate(R.layout.seller_terms_conds,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView termsAndCondsTv = (TextView) view.findViewById(R.id.termsAndConditions);
        ImageView closeButton = (ImageView) view.findViewById(R.id.iv_close);
        parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Resolved before the task starts, because onPreExecute uses it right away; a value
        // already given through setContext is kept.
        if (context == null && getActivity() instanceof BaseActivity) {
            context = (BaseActivity) getActivity();
        }
        new SellerTermsAndCondsTask(sellerId){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                parentLayout.setVisibility(View.GONE);
                context.showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel model) {
                super.onPostExecute(model);
                context.hideProgressBar();
                // On a null or non-200 response the content stays hidden, and the text gets
                // whatever termsAndConds already held, which is null on a first load.
                if (model != null && model.getResponseCode() == 200) {
                    try {
                        parentLayout.setVisibility(View.VISIBLE);
                        // The body is parsed into a JSONObject and then turned back into a string
                        // for Gson. Malformed JSON throws here and is only logged; the layout is
                        // already visible and the previous text is kept.
                        JSONObject jsonObject = new JSONObject(model.getResponseString());
                        Gson gson = new Gson();

                        Seller mSeller = gson.fromJson(String.valueOf(jsonObject), Seller.class);
                        termsAndConds = mSeller.getTermsAndCond();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                termsAndCondsTv.setText(termsAndConds);
            }
        }.execute();
    }

    /**
     * Should be called before the view is created; otherwise the host activity is used.
     */
    public void setContext(BaseActivity context){
        this.context = context;
    }
}
