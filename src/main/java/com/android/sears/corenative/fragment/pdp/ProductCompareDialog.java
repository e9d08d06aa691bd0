/*
 * Shows a sliding, frameless dialog that compares products side by side in a horizontal list.
 * newInstance stores the item list and a category hierarchy in the arguments, and onCreateView
 * reads them back to build the view. Tapping the "view more" label opens a search for the
 * hierarchy's SEO URL, and tapping a product opens its detail screen; both close the dialog.
 */
package com.android.sears.corenative.fragment.pdp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.adapters.pdp.CompareProductAdapterOld;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.brivatia.android.R;

import java.util.ArrayList;

public class ProductCompareDialog extends DialogFragment implements View.OnClickListener, CompareProductAdapterOld.ComparePrdClickListener {

    /**
     * The inflated root view, kept so setComparisionProducts can find the recycler after
     * onCreateView.
     */
    View view;
    ArrayList<Item> dataList;
    private SpecificHierarchy heirarchy;

    /**
     * Passes data only through arguments, so onCreateView can read both values from the bundle.
     */
    public static ProductCompareDialog newInstance(ArrayList<Item> dataList, SpecificHierarchy hierarchy) {
        ProductCompareDialog dialog = new ProductCompareDialog();

        Bundle args = new Bundle();
        args.putSerializable("datalist", dataList);
        args.putSerializable("heirarchy", hierarchy);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, because getDialog() must be non-null to reach its window.
        getDialog().getWindow().setWindowAnimations(R.style.LeaseSlideAnimation_Window);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.compare_product_dialog, container, false);
        Bundle args = getArguments();
        if (args != null && args.containsKey("datalist")) {
            dataList = (ArrayList<Item>) args.get("datalist");
        }
        if (args != null && args.containsKey("heirarchy")) {
            heirarchy = (SpecificHierarchy) args.get("heirarchy");
        }
        TextView txt_search_more_product = view.findViewById(R.id.search_more_product_keyword);
        // heirarchy must be non-null here; its name is read without a null check.
        if (!TextUtils.isEmpty(heirarchy.getName())) {
            txt_search_more_product.setText("view more " + heirarchy.getName());
        }
        txt_search_more_product.setOnClickListener(this);
        // This guard also protects the get(0) call in setComparisionProducts.
        if (dataList != null && dataList.size() > 0) {
            setComparisionProducts();
        }

        view.findViewById(R.id.close_upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    private void setComparisionProducts() {
        RecyclerView rv = view.findViewById(R.id.comparision_prd_recyclerview);
        // LinearLayoutManager's constructor sets its orientation through setOrientation, so this
        // override makes the list horizontal whatever orientation is requested.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public void setOrientation(int orientation) {
                super.setOrientation(HORIZONTAL);
            }
        };
        rv.setLayoutManager(linearLayoutManager);
        rv.setHasFixedSize(false);
        rv.setNestedScrollingEnabled(false);

        // The first item's price is given to the adapter as the price the others are compared
        // with.
        CompareProductAdapterOld compareProductAdapter = new CompareProductAdapterOld(getActivity(), dataList, dataList.get(0).getPrice(), this);
        rv.setAdapter(compareProductAdapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.search_more_product_keyword:
                // Search is only launched when the hierarchy has an SEO URL.
                if (heirarchy.getSeoURL() != null) {
                    SearchHelper.showSearchFragmentForUrl(((BaseActivity) getActivity()), String.valueOf(heirarchy.getSeoURL()));
                }
                // The dialog closes even when there is no SEO URL and no search starts.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProductDetailClick(String uid) {
        // Dismisses before opening the detail screen, so the dialog is gone before the new page
        // shows.
        dismiss();
        ProductDetailFragment.showPdpScreen((BaseActivity) getActivity(), uid, "", false, false);
    }
}
