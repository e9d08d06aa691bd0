/*
 * A full-screen comparison dialog that lists items side by side and offers two ways out: a link
 * that searches the hierarchy's SEO URL, and a tap on a product that opens its detail page. The
 * item list and hierarchy travel through the fragment arguments set by newInstance and are read
 * back in onCreateView, which builds the list only when there is at least one item.
 */
package com.android.sears.corenative.adapters.pdp;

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
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.brivatia.android.R;

import java.util.ArrayList;

public class ProductCompareDialogOld extends DialogFragment implements View.OnClickListener, CompareProductAdapterOld.ComparePrdClickListener {
    ArrayList<Item> dataList;
    View view;
    private SpecificHierarchy heirarchy;

    /**
     * Stores both values as Serializable arguments, so they are restored along with the fragment
     * instead of living only in fields.
     */
    public static ProductCompareDialogOld newInstance(ArrayList<Item> dataList, SpecificHierarchy heirarchy) {
        ProductCompareDialogOld frag = new ProductCompareDialogOld();
        Bundle args = new Bundle();
        args.putSerializable("datalist", dataList);
        args.putSerializable("heirarchy", heirarchy);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the no-frame style with the slide animation theme. The window animation itself
        // is set in onActivityCreated, once the dialog exists.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(
                R.style.LeaseSlideAnimation_Window);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.compare_product_dialog_old, container, false);
        Bundle args = getArguments();
        // Each value is read only if it is present, so a fragment built without newInstance keeps
        // null fields.
        if (args != null && args.containsKey("datalist")) {
            dataList = (ArrayList<Item>) args.get("datalist");
        }
        if (args != null && args.containsKey("heirarchy")) {
            heirarchy = (SpecificHierarchy) args.get("heirarchy");
        }

        TextView moreProduct = (TextView) view.findViewById(R.id.search_more_product_keyword);
        // The hierarchy is read directly here, so one must have been passed. The link text is
        // replaced only when its name is non-empty; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(heirarchy.getName()))
            moreProduct.setText("view more " + heirarchy.getName());
        moreProduct.setOnClickListener(this);

        // The list is built only when there is at least one item, which keeps dataList.get(0)
        // below in range.
        if (dataList != null && dataList.size() > 0) {
            setComparisionProducts();
        }

        TextView closeButton = (TextView) view.findViewById(R.id.close_upgrade);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
        return view;
    }

    private void setComparisionProducts() {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.comparision_prd_recyclerview);
        // Orientation is forced to horizontal whatever is requested, and horizontal scrolling is
        // allowed so the user can swipe across products.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public void setOrientation(int orientation) {
                super.setOrientation(HORIZONTAL);
            }


            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The first item's price is handed to the adapter along with the list, and this dialog
        // acts as the product click listener.
        recyclerView.setAdapter(new CompareProductAdapterOld(getActivity(), dataList, dataList.get(0).getPrice(), this));
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_more_product_keyword) {
            // Searches only when an SEO URL is set, but dismisses the dialog on every tap of the
            // link.
            if (heirarchy.getSeoURL() != null) {
                SearchHelper.showSearchFragmentForUrl((BaseActivity) getActivity(), String.valueOf(heirarchy.getSeoURL()));
            }
            dismiss();
        }
    }


    @Override
    public void onProductDetailClick(String partNum) {
        // Dismisses first so the dialog does not stay on top of the detail screen it opens.
        dismiss();
        ProductDetailFragment.showPdpScreen((BaseActivity) getActivity(), partNum, "", false, false);
    }
}
