/*
 * Shows a product's media as a full-size pager with a horizontal thumbnail strip below it, both
 * built over the same list. onCreate reads the media list and starting index from the arguments.
 * onCreateView then builds both adapters in setMedia and attaches a page-change listener that
 * keeps the strip scrolled to, and highlighted at, the pager's page. Web views held in the static
 * sRunningWebviewContainer are paused while the page at the scroll position is an image and
 * resumed otherwise. They are destroyed on back press and again when the view is torn down, and
 * onDestroyView also clears the static pager reference.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.corenative.adapters.pdp.PdpMediaRecyclerAdapter;
import com.android.sears.corenative.adapters.pdp.PdpMediaSwipeAdapter;
import com.android.sears.corenative.customviews.PdpMediaExtendedViewPager;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.brivatia.android.R;

import java.util.ArrayList;

public class ProductImageFragment extends Fragment {
    RecyclerView recyclerView;
    PdpMediaSwipeAdapter pdpMediaSwipeAdapter;
    PdpMediaRecyclerAdapter recyclerAdapter;
    int position;
    /**
     * Static, so it refers to the pager of the most recently created view until onDestroyView sets
     * it to null.
     */
    public static PdpMediaExtendedViewPager viewPager;
    ArrayList<PdpMediaSwipeAdapter.AdapterData> adapterDataArrayList;
    /**
     * Shared static list of web views; this class only pauses, resumes, destroys and clears them,
     * and onCreate replaces it with a fresh empty list.
     */
    public static ArrayList<WebView> sRunningWebviewContainer;
    private GenericProductDetail productDetail = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_media_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        viewPager = view.findViewById(R.id.viewPager);
        // recyclerView and viewPager must be assigned before this call, because setMedia attaches
        // the adapters to both of them.
        setMedia();
        // This runs after the adapter is set, so the starting index from the arguments refers to
        // an existing page.
        viewPager.setCurrentItem(position);
        InitialOfferActivity.mLMsgContainer.setVisibility(View.GONE);
        // Captured once when the view is built; onPageSelected ignores any index at or past this
        // count.
        int count = adapterDataArrayList.size();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // During a scroll, i is the index of the leftmost visible page, so the strip
                // follows the swipe before the page settles.
                layoutManager.scrollToPosition(i);
                if (pdpMediaSwipeAdapter != null && pdpMediaSwipeAdapter.getUrls().size() > 0) {
                    // The media type is looked up in the pager adapter's list at the same index i.
                    if (pdpMediaSwipeAdapter.getUrls().get(i).isImage) {
                        if (sRunningWebviewContainer != null && sRunningWebviewContainer.size() > 0) {
                            for (WebView webView : sRunningWebviewContainer) {
                                webView.onPause();
                            }
                        }
                    } else {
                        if (sRunningWebviewContainer != null && sRunningWebviewContainer.size() > 0) {
                            for (WebView webView : sRunningWebviewContainer) {
                                webView.onResume();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                if (i < count) {
                    layoutManager.scrollToPosition(i);
                    // Marks the thumbnail as selected, then rebinds the visible holder directly so
                    // its highlight updates at once; an off-screen holder is left to its normal
                    // bind when it scrolls into view.
                    recyclerAdapter.setSelectedPosition(i);
                    if (recyclerView.findViewHolderForAdapterPosition(i) != null) {
                        recyclerAdapter.onBindViewHolder((PdpMediaRecyclerAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(i), i);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sRunningWebviewContainer = new ArrayList<>();
        Bundle bundle = getArguments();
        // Requires arguments. Without them getArguments returns null and this line throws; the
        // cast expects an ArrayList stored under "imageDetails".
        adapterDataArrayList = (ArrayList<PdpMediaSwipeAdapter.AdapterData>) bundle.getSerializable("imageDetails");
        position = bundle.getInt("currentPosition");
    }

    public void setMedia() {
        pdpMediaSwipeAdapter = new PdpMediaSwipeAdapter(getActivity(), adapterDataArrayList);
        recyclerAdapter = new PdpMediaRecyclerAdapter(getActivity(), adapterDataArrayList, position);
        viewPager.setAdapter(pdpMediaSwipeAdapter);
        recyclerView.setAdapter(recyclerAdapter);
    }

    public void backPressed() {
        if (sRunningWebviewContainer != null && sRunningWebviewContainer.size() > 0) {
            for (WebView webView : sRunningWebviewContainer) {
                try {
                    webView.destroy();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sRunningWebviewContainer != null) {
            for (WebView webView : sRunningWebviewContainer) {
                try {
                    webView.destroy();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Clearing the list after destroying its views keeps later pause and resume loops from
            // reaching destroyed web views.
            sRunningWebviewContainer.clear();
        }
        viewPager = null;
    }
}
