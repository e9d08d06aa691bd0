/*
 * Supplies the home screen's single hero-banner carousel row when the promotions response
 * succeeded, showing only banners flagged for Android and caching that filtered list. The view
 * holder sizes the pager as a square of the display width, wraps a carousel adapter in an infinite
 * adapter, and builds an auto-advance task that moves one page every four seconds. The handler,
 * task and stopSliding flag are provider fields shared by the holder, its touch listener and the
 * lifecycle callbacks. Dragging stops the auto-advance, lifting the finger restarts it, pause
 * removes it, and resume reposts it only if pause removed it.
 */
package com.android.sears.home.dataproviders;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.SearsApp;
import com.android.sears.corenative.adapters.home.CarouselPagerAdapter;
import com.android.sears.corenative.adapters.home.CircularViewPagerHandler;
import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.models.HomeBanner;
import com.android.sears.home.models.MobileProms;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderProvider extends RowDataProvider<ImageSliderProvider.ViewHolder, ResponseStatus<MobileProms>> implements LifecycleObserver {

    /**
     * Auto-advance task, rebuilt by runnable(); it reposts itself after each step while
     * stopSliding is false.
     */
    public Runnable animateViewPager;
    /**
     * Runs animateViewPager; null until runnable() first runs, and reset to null when a later
     * holder discards an older task.
     */
    public Handler handler;
    /**
     * Delay in milliseconds before auto-advance resumes after a finger lift or on resume.
     */
    public static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 4000;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 4000;
    /**
     * Cached Android-only hero banners; stays null until getHeroBanners runs with a successful
     * response.
     */
    private List<HomeBanner> heroBanners;
    /**
     * When true the task neither advances nor reschedules itself; set during a drag and always in
     * automation mode.
     */
    private boolean stopSliding = false;
    final HomeViewBuilder.BannerClickedListener bannerClickedListener;
    /**
     * Set by stopSlider, so startSlider reposts only a task that a pause removed.
     */
    boolean handlerPaused;


    public ImageSliderProvider(ResponseStatus<MobileProms> data, HomeViewBuilder.BannerClickedListener _bannerClickedListener) {
        super(data);
        this.bannerClickedListener = _bannerClickedListener;
    }

    /**
     * Filters once and caches; later calls return the cache even after setDataSet replaces
     * mDataSet. Returns null if the status is not SUCCESS and nothing was cached yet.
     */
    public List<HomeBanner> getHeroBanners() {
        if (mDataSet.status == Status.SUCCESS && heroBanners == null) {
            List<HomeBanner> banners = new ArrayList<>();
            for (HomeBanner homeBanner : mDataSet.data.getHeroBanners()) {
                if (homeBanner.isAndroid()) {
                    banners.add(homeBanner);
                }
            }
            heroBanners = banners;
        }

        return heroBanners;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View v = getInflatedView(parent);
        Log.i("HOME", "Creating Hero Banner View holder");
        return new ViewHolder(v);
    }

    @Override
    public int getLayout() {
        return R.layout.carousel_layout;
    }

    /**
     * Calling getHeroBanners in the loop fills the cache before the heroBanners field is handed to
     * the carousel adapter. Both the inner adapter and the infinite wrapper are notified so the
     * pager sees the new pages.
     */
    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        if (mDataSet.status == Status.SUCCESS) {
            Log.i("HOME", "Binding Hero Banner");
            List<String> images = new ArrayList<>();

            for (HomeBanner homeBanner : getHeroBanners()) {
                images.add(homeBanner.getImage());
            }

            holder.carouselPagerAdapter.addData(heroBanners);
            holder.carouselPagerAdapter.notifyDataSetChanged();
            holder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner (non-static) so it reads and writes the provider's handler, task, stopSliding and
     * heroBanners fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        InfiniteViewPager viewPager;
        CarouselPagerAdapter carouselPagerAdapter;
        InfinitePagerAdapter adapter;
        InfiniteCirclePageIndicator pageIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            setupCarousalViewPager(itemView, itemView.getContext());
        }

        private void setupCarousalViewPager(View infateView, final Context context) {
            viewPager = infateView.findViewById(R.id.carousel_pager);

            // The context is cast to Activity, so the holder must be inflated from an Activity
            // context. A 1080-pixel-wide display gives a 1080x1080 pager.
            int screenWidth = Util.getDisplayWidth((Activity) context);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            params.height = screenWidth;
            params.width = screenWidth;

            viewPager.addOnPageChangeListener(new CircularViewPagerHandler(viewPager));

            ImageButton left = infateView.findViewById(R.id.left_nav);
            ImageButton right = infateView.findViewById(R.id.right_nav);

            // In automation mode the arrow buttons are shown, each scrolling one page, and
            // auto-sliding is switched off.
            if (SearsApp.isAutomation) {
                left.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);

                stopSliding = true;

                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.arrowScroll(View.FOCUS_LEFT);
                    }
                });

                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.arrowScroll(View.FOCUS_RIGHT);
                    }
                });
            } else {
                left.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
            }

            pageIndicator = infateView.findViewById(R.id.carousel_indicator);

            // Banner clicks are forwarded to the provider's listener and dropped when none was
            // given.
            carouselPagerAdapter = new CarouselPagerAdapter(context, new HomeViewBuilder.BannerClickedListener() {
                @Override
                public void onBannerClicked(int clickPos, HomeBanner banner, String redirectUrl, int isHorizontalScroll) {
                    if (bannerClickedListener != null) {
                        bannerClickedListener.onBannerClicked(clickPos, banner, redirectUrl, isHorizontalScroll);
                    }
                }
            });
            adapter = new InfinitePagerAdapter(carouselPagerAdapter);
            // The content description is read at construction, before bindViewHolder adds any
            // banners.
            pageIndicator.setContentDescription(String.valueOf(adapter.getRealCount()));

            adapter.setOneItemMode();
            viewPager.setAdapter(adapter);

            pageIndicator.setSnap(true);
            pageIndicator.setViewPager(viewPager);

            AkamaiUtility.stopEvent("Android_Home_HeroBanner");


            // Disallowing intercept keeps the parent list from taking the gesture. Returning false
            // lets the pager still handle the touch. The first move of a drag stops the task;
            // later moves skip because stopSliding is already true. On lift, with banners present,
            // the old task is removed and a new one sized to the banner count is posted after four
            // seconds.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP:
                            if (heroBanners != null && heroBanners.size() != 0) {
                                if (handler != null && animateViewPager != null) {
                                    handler.removeCallbacks(animateViewPager);
                                }
                                stopSliding = false;
                                runnable(heroBanners.size(), viewPager);
                                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if (handler != null && stopSliding == false) {
                                stopSliding = true;
                                handler.removeCallbacks(animateViewPager);
                            }
                            break;
                    }
                    return false;
                }
            });

            // A task left by an earlier holder is stopped and dropped, so only the newest holder's
            // task drives the shared fields.
            if (handler != null && animateViewPager != null) {
                stopSliding = true;
                handler.removeCallbacks(animateViewPager);
                handler = null;
                animateViewPager = null;
            }
            // This task is sized by the infinite adapter's count taken before data is bound, while
            // the touch path uses the banner count.
            if (!SearsApp.isAutomation) {
                stopSliding = false;
                runnable(adapter.getCount(), viewPager);
            }

            // In automation mode the handler is null by now, so nothing is posted. Otherwise
            // removing first avoids queuing the task twice.
            if (handler != null) {
                handler.removeCallbacks(animateViewPager);
                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }

        }

        /**
         * Each run, unless stopped, jumps to page 0 without animation when on page size - 1, else
         * smooth-scrolls one page forward, then reschedules itself. With size 3 the pages go 0, 1,
         * 2, 0. The no-argument Handler binds to the calling thread's Looper.
         */
        private void runnable(final int size, final ViewPager mViewPager) {
            handler = new Handler();
            animateViewPager = new Runnable() {
                @Override
                public void run() {
                    if (!stopSliding) {
                        if (mViewPager.getCurrentItem() == size - 1) {
                            mViewPager.setCurrentItem(0, false);
                        } else {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                        }
                        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                    }
                }
            };
        }
    }

    /**
     * Called on ON_RESUME; resumes after the longer user-view delay rather than at once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void startSlider() {
        if(handlerPaused && handler!=null && animateViewPager!=null) {
            handler.removeCallbacks(animateViewPager);
            handler.postDelayed(animateViewPager,ANIM_VIEWPAGER_DELAY_USER_VIEW);
            handlerPaused = false;
        }
    }

    /**
     * Called on ON_PAUSE; removes the pending step and records that a pause stopped it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stopSlider() {
        if (handler != null && animateViewPager != null) {
            handlerPaused = true;
            handler.removeCallbacks(animateViewPager);
        }
    }

    /**
     * One carousel row on success, none otherwise.
     */
    @Override
    public int getItemCount() {
        return mDataSet.status == Status.SUCCESS ? 1 : 0;
    }
}
