/*
 * Builds the product-page image and video carousel. The constructor inflates the pager and its
 * indicator. setCarousal or setCarousalForBundle then turns a product's image and video urls into
 * two lists: one feeds the pager through setAdapter, and one is kept for the full-screen view.
 * Images come before videos in both lists, so video pages sit at the end, and their indices drive
 * the indicator. Page scrolls, the host fragment's scroll changes and playPauseVideo calls pause,
 * resume or reload the carousel's web views. One of the two setters must run before onPageClick or
 * addOrupdateCarouselItem, which use the adapters and lists it creates.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;
import com.android.sears.corenative.adapters.pdp.INotifyPageClick;
import com.android.sears.corenative.adapters.pdp.PdpCarousalPageAdapter;
import com.android.sears.corenative.adapters.pdp.PdpMediaSwipeAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ProductImageFragment;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class CarouselViewBuilder implements INotifyPageClick, ProductDetailFragment.SetOnProductDetailFragmentListeners {

    private View carousalView;
    private Context context;
    private InfinitePagerAdapter infinitePagerAdapter;
    private PdpCarousalPageAdapter pdpCarousalPageAdapter;

    private InfiniteCirclePageIndicator mPageIndicator;
    private InfiniteViewPager mViewPager;

    /**
     * Large-image entries handed to the full-screen view on a page tap; addOrupdateCarouselItem
     * inserts into it at the position the pager adapter reports.
     */
    private ArrayList<PdpMediaSwipeAdapter.AdapterData> mediaAdapterDataArrayList;

    /**
     * Read by setAdapter to decide whether the indicator marks video pages, so it must be assigned
     * before setAdapter runs.
     */
    private GenericProductDetail productDetail;

    private CollectionProductDetail collectionProductDetail;

    /**
     * Stays null when the constructor gets no fragment; onProductDetailFragmentScrollChange and
     * playPauseVideo dereference it.
     */
    private ProductDetailFragment productDetailFragment;


    /**
     * Stores the circular pager on the PDP
     *
     * @param context
     * @param productDetailFragment
     */
    public CarouselViewBuilder(Context context, ProductDetailFragment productDetailFragment) {
        this.context = context;
        carousalView = LayoutInflater.from(context).inflate(R.layout.pdp_carousel_layout, null);
        mViewPager = (InfiniteViewPager) carousalView.findViewById(R.id.pdp_carousel_pager);
        mPageIndicator = (InfiniteCirclePageIndicator) carousalView.findViewById(R.id.carousel_indicator);
        /**
         * This is a check to check whether any productDetail fragment has been provided for this Carousel View
         * Collection PDP has no fragment.
         */
        if (!(productDetailFragment == null)) {
            this.productDetailFragment = productDetailFragment;
            // Registering here routes the fragment's scroll callbacks to
            // onProductDetailFragmentScrollChange.
            productDetailFragment.setProductDetailFragmentScrollListner(this);
        }
    }


    /**
     * Function for breaking a number into digits by getting the last digit by using modulo 10 and
     * shifting the number by a place recursively
     *
     * @param number
     * @param digits
     */
    private static void collectDigits(int number, List<Integer> digits) {
        // Recursing before adding puts the most significant digit first: 305 recurses to 30 and
        // then 3, and adds 3, 0, 5 in that order. An input of 0 adds a single 0.
        int n = number / 10;
        if (n > 0) {
            collectDigits(n, digits);
        }
        digits.add(number % 10);
    }

    /**
     * Connects the adapter to the Viewpager which dislpays the list of images we require
     *
     * @param productDetail
     */
    public void setCarousalForBundle(CollectionProductDetail productDetail) {
        ArrayList<PdpCarousalPageAdapter.AdapterData> pdpCarousalImageAdapters;
        // productDetail is set before setAdapter because setAdapter reads its video urls; the same
        // object is also kept in its collection-typed field.
        this.productDetail = productDetail;
        this.collectionProductDetail = productDetail;
        pdpCarousalImageAdapters = convertToAdapterModelForSmallImageCarousalForBundle(productDetail);
        // The large-image list is built from the same product, separately from the pager list, and
        // is only read later when a page is tapped.
        mediaAdapterDataArrayList = convertToAdapterModelForLargeImageCarousalForBundle(productDetail);
        setAdapter(pdpCarousalImageAdapters);


    }

    /**
     * Connects the adapter to the Viewpager which dislpays the list of images we require
     *
     * @param productDetail
     */
    public void setCarousal(SofthardProductdetail productDetail) {
        ArrayList<PdpCarousalPageAdapter.AdapterData> pdpCarousalImageAdapters;
        this.productDetail = productDetail;
        pdpCarousalImageAdapters = convertToAdapterModelForSmallImageCarousal(productDetail);
        mediaAdapterDataArrayList = convertToAdapterModelForLargeImageCarousal(productDetail);
        setAdapter(pdpCarousalImageAdapters);


    }

    /**
     * Sets up the pager, its page indicator and pauses or resumes videos while paging
     *
     * @param pdpCarousalImageAdapters
     */
    public void setAdapter(ArrayList<PdpCarousalPageAdapter.AdapterData> pdpCarousalImageAdapters) {
        pdpCarousalPageAdapter = new PdpCarousalPageAdapter((Activity) context, pdpCarousalImageAdapters);
        // Registering the builder sends page taps to onPageClick; the page adapter is then wrapped
        // by the infinite adapter before the pager receives it.
        pdpCarousalPageAdapter.registerCallback(this);
        infinitePagerAdapter = new InfinitePagerAdapter(pdpCarousalPageAdapter);
        infinitePagerAdapter.enableInfinitePages(false);
        infinitePagerAdapter.setOneItemMode();
        mViewPager.setAdapter(infinitePagerAdapter);
        mViewPager.enableInfinitePages(false);
        if (productDetail != null)
            if (productDetail.getVideoUrls() != null && productDetail.getVideoUrls().size() > 0) {
                mPageIndicator.setVideoVisibility(true, getVideoPositions(pdpCarousalImageAdapters));
            }

        mPageIndicator.setSnap(true);
        mPageIndicator.setViewPager(mViewPager);


        // With one page or none, the indicator is hidden.
        if (pdpCarousalImageAdapters.size() > 1) {
            mPageIndicator.setVisibility(View.VISIBLE);
        } else {
            mPageIndicator.setVisibility(View.GONE);
        }
        mViewPager.setCurrentItem(0);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Starts at -1, so the first scroll callback on a video page always triggers a reload.
            private int lastLeadingPage = -1;

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (pdpCarousalPageAdapter != null && pdpCarousalPageAdapter.getUrls().size() > 0) {
                    // Image pages pause every running web view. Video pages resume them and reload
                    // the video once each time the leading page changes.
                    if (pdpCarousalPageAdapter.getUrls().get(i).isImage) {
                        if (ProductDetailFragment.sRunningWebviewContainer != null && ProductDetailFragment.sRunningWebviewContainer.size() > 0) {
                            for (WebView webView : ProductDetailFragment.sRunningWebviewContainer) {
                                webView.onPause();
                            }
                        }

                    } else {
                        if (ProductDetailFragment.sRunningWebviewContainer != null && ProductDetailFragment.sRunningWebviewContainer.size() > 0) {
                            for (WebView webView : ProductDetailFragment.sRunningWebviewContainer) {
                                webView.onResume();
                            }
                        }
                        if (i != lastLeadingPage) {
                            pdpCarousalPageAdapter.reloadVideo();
                        }
                    }
                    // Also updated on image pages, so scrolling back from an image to a video
                    // counts as a change and reloads it.
                    lastLeadingPage = i;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Collects the positions of the video entries in the carousal
     *
     * @param pdpCarousalPageAdapterArrayList
     * @return
     */
    private ArrayList<Integer> getVideoPositions(ArrayList<PdpCarousalPageAdapter.AdapterData> pdpCarousalPageAdapterArrayList) {
        // Example: entries image, image, video, video give positions 2 and 3.
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < pdpCarousalPageAdapterArrayList.size(); i++) {
            if (!pdpCarousalPageAdapterArrayList.get(i).isImage) {
                positions.add(i);
            }
        }
        return positions;

    }

    public View getCarousalView() {
        return carousalView;
    }


    /**
     * Converts productsDetails Model to Adapter model for Large Images in the
     * carousal
     *
     * @param productDetail
     * @return
     */
    public ArrayList<PdpMediaSwipeAdapter.AdapterData> convertToAdapterModelForLargeImageCarousalForBundle(CollectionProductDetail productDetail) {
        // Images are built first and videos appended, matching the small-image converter's order.
        // A null product yields null rather than an empty list.
        if (productDetail != null) {
            String mainImageUrl = productDetail.getMainImageURL();

            ArrayList<PdpMediaSwipeAdapter.AdapterData> pdpMediaSwipeAdapterArrayList = setUrlsMedia(productDetail.getImageUrls(), mainImageUrl, true);

            String mainVideoUrl = productDetail.getMainVideoURL();

            pdpMediaSwipeAdapterArrayList.addAll(setUrlsMedia(productDetail.getVideoUrls(), mainVideoUrl, false));

            return pdpMediaSwipeAdapterArrayList;
        }
        return null;

    }

    /**
     * Converts productsDetails Model to Adapter model for Large Images in the
     * carousal
     *
     * @param productDetail
     * @return
     */
    public ArrayList<PdpMediaSwipeAdapter.AdapterData> convertToAdapterModelForLargeImageCarousal(GenericProductDetail productDetail) {
        if (productDetail != null) {
            String mainImageUrl = productDetail.getMainImageURL();

            ArrayList<PdpMediaSwipeAdapter.AdapterData> pdpMediaSwipeAdapterArrayList = setUrlsMedia(productDetail.getImageUrls(), mainImageUrl, true);

            String mainVideoUrl = productDetail.getMainVideoURL();

            pdpMediaSwipeAdapterArrayList.addAll(setUrlsMedia(productDetail.getVideoUrls(), mainVideoUrl, false));

            return pdpMediaSwipeAdapterArrayList;
        }
        return null;

    }

    /**
     * Function to set the Mediaurls for the pdp Media Adapter
     *
     * @param pdpMediaSwipeAdapterDataArrayList
     * @param url
     * @param adaterType
     * @return
     */
    private ArrayList<PdpMediaSwipeAdapter.AdapterData> setUrlsMedia(List<String> pdpMediaSwipeAdapterDataArrayList, String url, boolean adaterType) {
        ArrayList<PdpMediaSwipeAdapter.AdapterData> adapterDataArrayList = new ArrayList<>();
        // A null list with a main url gives that url alone, and a null list with a null url gives
        // an empty list. Otherwise the main url is prepended only when the list lacks it.
        if (pdpMediaSwipeAdapterDataArrayList == null && url != null) {
            adapterDataArrayList.add(new PdpMediaSwipeAdapter.AdapterData(url, adaterType));
        } else if (pdpMediaSwipeAdapterDataArrayList != null) {
            if (url != null && !pdpMediaSwipeAdapterDataArrayList.contains(url)) {
                // Inserts into the passed list itself, before its entries are copied into adapter
                // data.
                pdpMediaSwipeAdapterDataArrayList.add(0, url);
            }
            for (String mediaUrl : pdpMediaSwipeAdapterDataArrayList) {
                adapterDataArrayList.add(new PdpMediaSwipeAdapter.AdapterData(mediaUrl, adaterType));
            }


        }
        return adapterDataArrayList;
    }

    /**
     * Converts productsDetails Model to Adapter model for small Images in the
     * carousal
     *
     * @param productDetail
     * @return
     */
    public ArrayList<PdpCarousalPageAdapter.AdapterData> convertToAdapterModelForSmallImageCarousalForBundle(CollectionProductDetail productDetail) {
        // urls stays null and is returned only when productDetail is null; otherwise the list
        // built by setUrls is returned.
        ArrayList<PdpCarousalPageAdapter.AdapterData> urls = null;
        if (productDetail != null && productDetail != null) {
            urls = new ArrayList<>();
            String mainImageUrl = productDetail.getMainImageURL();

            ArrayList<PdpCarousalPageAdapter.AdapterData> pdpCarousalPageAdapterArrayList = setUrls(productDetail.getImageUrls(), mainImageUrl, true);

            String mainVideoUrl = productDetail.getMainVideoURL();
            pdpCarousalPageAdapterArrayList.addAll(setUrls(productDetail.getVideoUrls(), mainVideoUrl, false));
            return pdpCarousalPageAdapterArrayList;
        }
        return urls;

    }


    /**
     * Converts productsDetails Model to Adapter model for small Images in the
     * carousal
     *
     * @param productDetail
     * @return
     */
    public ArrayList<PdpCarousalPageAdapter.AdapterData> convertToAdapterModelForSmallImageCarousal(GenericProductDetail productDetail) {
        ArrayList<PdpCarousalPageAdapter.AdapterData> urls = null;
        if (productDetail != null && productDetail != null) {
            urls = new ArrayList<>();
            String mainImageUrl = productDetail.getMainImageURL();

            ArrayList<PdpCarousalPageAdapter.AdapterData> pdpCarousalPageAdapterArrayList = setUrls(productDetail.getImageUrls(), mainImageUrl, true);

            String mainVideoUrl = productDetail.getMainVideoURL();
            pdpCarousalPageAdapterArrayList.addAll(setUrls(productDetail.getVideoUrls(), mainVideoUrl, false));
            return pdpCarousalPageAdapterArrayList;
        }
        return urls;

    }

    /**
     * Function to set the urls for the pdp carousal adapter, putting the main url
     * first when the list doesn't contain it
     *
     * @param urlArrayList
     * @param url
     * @param adaptertype
     * @return
     */
    private ArrayList<PdpCarousalPageAdapter.AdapterData> setUrls(List<String> urlArrayList, String url, boolean adaptertype) {
        ArrayList<PdpCarousalPageAdapter.AdapterData> adapterDataArrayList = new ArrayList<>();
        // Example: list [b, c] with main url a gives entries a, b, c; with main url b the order
        // stays b, c. Every entry gets the same adaptertype flag, true for images and false for
        // videos.
        if (urlArrayList == null && url != null) {
            adapterDataArrayList.add(new PdpCarousalPageAdapter.AdapterData(url, adaptertype));
        } else if (urlArrayList != null) {
            if (url != null && !urlArrayList.contains(url)) {
                urlArrayList.add(0, url);
            }
            for (String mediaUrl : urlArrayList) {
                adapterDataArrayList.add(new PdpCarousalPageAdapter.AdapterData(mediaUrl, adaptertype));
            }
        }
        return adapterDataArrayList;
    }

    /**
     * Function to get Video URLs to be passed
     * product
     */
    private String getVideoUrl(String attributes) {

        // Example: text ending in "&v=4567", then the separator and more text, gives videoid[0]
        // "4567", digits 4, 5, 6, 7 and the path "4/5/6/4567". A missing "&v=", a non-numeric id
        // or fewer than three digits leaves the result null.
        String[] urls = attributes.split("&v=");
        String videoUrl = null;
        if (urls != null && urls.length > 1) {
            String[] videoid = urls[1].split("%7C");
            List<Integer> digits = new ArrayList<>();
            try {
                collectDigits(Integer.parseInt(videoid[0]), digits);
                if (digits.size() > 0) {
                    if(digits.size()>=3)
                        videoUrl = digits.get(0) + "/" + digits.get(1) + "/" + digits.get(2) + "/" + videoid[0];
                }
            } catch (NumberFormatException e) {
            }
        }
        return videoUrl;
    }

    /**
     * This function launches the ImgaeFragment with an array of urls for
     * carousal
     */
    @Override
    public void onPageClick() {

        FragmentTransaction transaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        ProductImageFragment fragment = new ProductImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageDetails", mediaAdapterDataArrayList);
        // The current pager item is passed so the full-screen view opens at the tapped page.
        bundle.putInt("currentPosition", mViewPager.getCurrentItem());
        fragment.setArguments(bundle);
        transaction.replace(R.id.container_fragment, fragment);
        // Added to the back stack under the product image tag, so Back pops it and shows the
        // previous screen.
        transaction.addToBackStack(FragmentsTags.PRODUCT_IMAGE_FRAGMENT);
        // commitAllowingStateLoss lets the transaction commit even after the activity has saved
        // its state, at the cost of the change not being restored.
        transaction.commitAllowingStateLoss();


    }

    public void addOrupdateCarouselItem(String newUrl) {
        final int pos;
        boolean isItAdd = true;
        // Presence is checked before insertData changes the adapter, so the media list grows only
        // for a url the pager did not already hold.
        if (pdpCarousalPageAdapter.isUrlInAdapter(newUrl)) {
            isItAdd = false;
        }

        // The returned position is reused for both the media list insert and the page jump.
        pos = pdpCarousalPageAdapter.insertData(newUrl);
        infinitePagerAdapter.notifyDataSetChanged();
        if (isItAdd) {
            mediaAdapterDataArrayList.add(pos, new PdpMediaSwipeAdapter.AdapterData(newUrl, true));
        }
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one. Posting lets the pager apply the data change before jumping.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(pos);
            }
        });


    }

    @Override
    public void onProductDetailFragmentScrollChange() {
        // The web view is resumed while any part of it is visible and paused once it is fully
        // scrolled out of sight. Nothing happens until it has loaded.
        Rect scrollBounds = new Rect();
        if (productDetailFragment.getNestedScrollView() != null) {
            productDetailFragment.getNestedScrollView().getHitRect(scrollBounds);
        }

        if (productDetailFragment.getNestedScrollView() != null && pdpCarousalPageAdapter != null && pdpCarousalPageAdapter.getWebView() != null
                && pdpCarousalPageAdapter.isWebViewLoaded) {
            if (pdpCarousalPageAdapter.getWebView().getLocalVisibleRect(scrollBounds)) {
                pdpCarousalPageAdapter.getWebView().onResume();
            } else {
                pdpCarousalPageAdapter.getWebView().onPause();
            }

        }

    }

    public void playPauseVideo(boolean isEnable) {
        //Second check since pdpCarousalPageAdapter.getWebView() is returning null as it is not initialized
        if (productDetailFragment.getNestedScrollView() != null && pdpCarousalPageAdapter != null && pdpCarousalPageAdapter.getWebView() != null
                && pdpCarousalPageAdapter.isWebViewLoaded) {
            // true reloads the video and false pauses it, but only once the web view has loaded.
            if (isEnable) {
                pdpCarousalPageAdapter.getWebView().reload();
            } else {
                pdpCarousalPageAdapter.getWebView().onPause();
            }

        } else {
            // When those conditions fail, the web view is resumed if it exists, whatever isEnable
            // is.
            if(pdpCarousalPageAdapter.getWebView()!=null)
            pdpCarousalPageAdapter.getWebView().onResume();
        }
    }

}
