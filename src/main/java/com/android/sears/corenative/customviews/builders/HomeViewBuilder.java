/*
 * Builds sections of a home screen inside a ViewGroup supplied by the caller: a hero-banner
 * carousel, horizontal card galleries, a pricing-and-availability zip label, an in-store banner, a
 * saved-lists panel, an offer banner and an app-version and upgrade panel. The carousel is fed by
 * the banners LiveData in HomeViewModel. addCarouselView builds the pager with either a
 * placeholder or the banners already loaded, and the observer then refills the adapter and starts
 * a timed auto-advance loop. That loop is held in static Handler and Runnable fields that any
 * instance can stop. Several sections add their layout first and fill it later from AsyncTask or
 * network-listener callbacks. The zip label is rebuilt both by the static
 * getPricingAndAvailabilityView and by updateZip, which runs when the store or zip callbacks fire,
 * and onDestroy detaches the observer and stops the loop.
 */
package com.android.sears.corenative.customviews.builders;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.HomeViewModel;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.adapters.home.CarouselPagerAdapter;
import com.android.sears.corenative.adapters.home.CircularViewPagerHandler;
import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;
import com.android.sears.corenative.adapters.pdp.wishlists.ManageListsAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListNetworkOpsImpl;
import com.android.sears.corenative.list.modal.ListViewTypeModel;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.location.ZipCodeLocationModal;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.tasks.sal.store.ZipCodeLocationTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.models.HomeBanner;
import com.android.sears.home.models.MobileProms;
import com.android.sears.login.presenter.LoginPresenter;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.offers.FiveDollarOffer;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.android.sears.task.listener.StoreChangeListener;
import com.android.sears.tasks.StoreInfoTask;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.ActivityUtils;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sears.com.uxlibrary.global.Utils;

/**
 * Implements both the store-change and the zip-change callbacks so one instance can refresh its
 * pricing label. Instance state covers the carousel views and adapters, the pricing label fields
 * and the last lists retrieved, while the carousel timer lives in static fields shared by all
 * instances.
 */
public class HomeViewBuilder implements StoreChangeListener,
		ZipCodeDialogFragment.ZipCodeChangeListener {
	/**
	 * Delay between automatic page advances, in milliseconds.
	 */
	private static final long ANIM_VIEWPAGER_DELAY = 4000; // 4 seconds
    /**
     * Delay before auto-advance resumes after the user lifts a finger from the carousel; it is the
     * same 4000 ms as the regular interval.
     */
    public static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 4000; // 4 seconds
	private final int mRequiredWidth;
	private final BannerClickedListener bannerClickListener;


	private InfiniteViewPager viewPager;
	private final HomeViewModel homeViewModel;
	InfiniteCirclePageIndicator pageIndicator;
	/**
	 * Static, so one carousel timer is shared by every instance; loadCarouselView and onDestroy
	 * cancel it and set it to null, and runnable replaces it with a new Handler.
	 */
	public static Handler handler;
	/**
	 * Task posted on handler; each run moves the pager one page and reposts itself while
	 * stopSliding is false.
	 */
	public static Runnable animateViewPager;
	/**
	 * When true, a pending animateViewPager run returns without moving or reposting, which ends
	 * the loop.
	 */
	private boolean stopSliding = false;
	/**
	 * Wraps carouselPagerAdapter for the infinite pager; its getRealCount value is published as
	 * the indicator's content description.
	 */
	InfinitePagerAdapter adapter;
	CarouselPagerAdapter carouselPagerAdapter;
	private TextView pricingView;
	private Context pricingViewContext;
	private String mSurprisePointsOffers;
	private String mSurprisePointsWorth;
	/**
	 * Lists last retrieved for a logged-in member, after the two Util post-processing passes; read
	 * by showListDetailsScreen and createDefaultList.
	 */
	private Lists mWishLists;
	private View welcomeMessageView;
    TextViewOpenSansRegular versionDescription;
	LinearLayout appUpgradeLayout;
	// Widget possible type value
	public static final int WIDGET_RELATED_ITEMS = 0;
	public static final int WIDGET_SPONSORED_PRODUCTS = 1;
	public static final int WIDGET_RECOMMENDED_PRODUCTS = 2;

	public static StoreChangeListener getStoreChangeListener() {
		return storeChangeListener;
	}

	private static StoreChangeListener storeChangeListener = null;
	private static String TAG = HomeViewBuilder.class.getSimpleName();

	public InfiniteViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Only stores its arguments; the context is not kept, and every view is created later by the
	 * add and show methods.
	 */
	public HomeViewBuilder(HomeViewModel homeViewModel, Context context, BannerClickedListener bannerClickListener, int width) {
		this.bannerClickListener = bannerClickListener;
		mRequiredWidth = width;
		this.homeViewModel = homeViewModel;
	}

	/**
	 * Inserts the carousel at index 0 so it sits above anything already in rootContainer, then
	 * observes banners with the fragment as lifecycle owner, so LiveData drops the observer once
	 * the fragment is destroyed.
	 */
	public void addCarouselView(Context mBaseactivity, ViewGroup rootContainer, HomeFragment fragment) {
		// Create the root view
		View view = LayoutInflater.from(mBaseactivity).inflate(
				R.layout.carousel_layout, rootContainer, false);
		rootContainer.addView(view, 0);

		setupCarousalViewPager(view, mBaseactivity);
		homeViewModel.banners.observe(fragment, heroBannerObserver);
	}

	private void setupCarousalViewPager(View view, Context context) {

		viewPager = view
				.findViewById(R.id.carousel_pager);
		// Makes the pager a square as wide as the screen; the context must be an Activity for this
		// cast to succeed.
		int displayWidth = Util.getDisplayWidth((Activity) context);
		ViewGroup.MarginLayoutParams params;
		params = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
		params.height = displayWidth;
		params.width = displayWidth;
		viewPager.addOnPageChangeListener(new CircularViewPagerHandler(viewPager));
		ImageButton viewLeftNav =
				(ImageButton) view.findViewById(R.id.left_nav);
		ImageButton viewRightNav =
				(ImageButton) view.findViewById(R.id.right_nav);
		// Automation runs get visible arrow buttons that page manually, and stopSliding is set to
		// true so the timer never moves pages on its own; otherwise the arrows are hidden.
		if (SearsApp.isAutomation) { //for automation
			viewLeftNav.setVisibility(View.VISIBLE);
			viewRightNav.setVisibility(View.VISIBLE);

			stopSliding = true;
			viewLeftNav.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					viewPager.arrowScroll(View.FOCUS_LEFT);
				}
			});

			viewRightNav.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					viewPager.arrowScroll(View.FOCUS_RIGHT);
				}
			});
		} else {
			viewLeftNav.setVisibility(View.GONE);
			viewRightNav.setVisibility(View.GONE);
		}
		pageIndicator = view
				.findViewById(R.id.carousel_indicator);
		// Until banners have loaded successfully, the adapter holds one empty HomeBanner so the
		// pager has a page to show; loadCarouselView adds the real banners later through addData.
		if (homeViewModel.banners.status != Status.SUCCESS) {
			HomeBanner homeBanner = new HomeBanner();
			carouselPagerAdapter = new CarouselPagerAdapter(context, Collections
					.singletonList(homeBanner), bannerClickListener);
		} else {
			carouselPagerAdapter = new CarouselPagerAdapter(context, getHeroBanners(homeViewModel.banners.data), bannerClickListener);
		}
		// The infinite adapter wraps the banner adapter, and both the pager and the indicator are
		// bound to it before any data arrives.
		adapter = new InfinitePagerAdapter(
				carouselPagerAdapter);
		// Exposes the banner count as the indicator's content description; loadCarouselView sets
		// it again after the real data arrives.
		pageIndicator.setContentDescription(String.valueOf(adapter.getRealCount()));
		adapter.setOneItemMode();
		viewPager.setAdapter(adapter);
		pageIndicator.setSnap(true);

        pageIndicator.setViewPager(viewPager);
		// Closes the hero-banner timing event; loadCarouselView closes the same event again once
		// data arrives.
		AkamaiUtility.stopEvent("Android_Home_HeroBanner");
	}

	/**
	 * Runs on each change of banners; only SUCCESS triggers a reload, so loading and error states
	 * leave the current pages in place.
	 */
	Observer<ResponseStatus<MobileProms>> heroBannerObserver = new Observer<ResponseStatus<MobileProms>>() {
		@Override
		public void onChanged(ResponseStatus<MobileProms> res) {
			if (res.status == Status.SUCCESS) {
					loadCarouselView(getHeroBanners(res.data));
			}
		}
	};
	/**
	 * Keeps only the banners flagged for Android, in their original order, and mobileProms must be
	 * non-null. Example: three hero banners where the second is not for Android give a list of
	 * two.
	 */
	public List<HomeBanner> getHeroBanners(MobileProms mobileProms) {
		List<HomeBanner> homeBanners = new ArrayList();
		for (HomeBanner homeBanner : mobileProms.getHeroBanners()) {
			if (homeBanner.isAndroid()) {
				homeBanners.add(homeBanner);
			}
		}
		return homeBanners;
	}

	/**
	 * A null or empty result only closes the timing event and leaves the pager and any running
	 * loop untouched.
	 */
	private void loadCarouselView(List<HomeBanner> result) {
		Logger.d(TAG, "Carousel loading task called");

		if (result != null && result.size() > 0) {
			// Both adapters are notified so the wrapping pager adapter recomputes its pages from
			// the updated banner list.
			carouselPagerAdapter.addData(result);
			carouselPagerAdapter.notifyDataSetChanged();
			adapter.notifyDataSetChanged();
			pageIndicator.setContentDescription(String.valueOf(adapter.getRealCount()));

			final List<HomeBanner> finalResult = result;
			// Installed on each successful load and replaces the previous listener; it captures
			// this load's list, so a restarted loop uses that list's size.
			viewPager.setOnTouchListener(
					new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Stops parent views from intercepting the gesture so horizontal
                            // swipes reach the pager.
                            v.getParent().requestDisallowInterceptTouchEvent
                                    (true);
                            switch (event.getAction()) {
                                // Lifting a finger restarts the loop: the old task is removed, a
                                // fresh Handler and Runnable are built, and the first advance is
                                // posted after ANIM_VIEWPAGER_DELAY_USER_VIEW.
                                case MotionEvent.ACTION_UP:
                                    if (finalResult == null || finalResult.size() == 0)
                                        break;
                                    if (handler != null)
                                        handler.removeCallbacks(animateViewPager);
                                    stopSliding = false;
                                    runnable(finalResult.size(), viewPager);
                                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                                    break;
                                // Dragging pauses the loop once; because stopSliding is then true,
                                // later MOVE events skip the removal.
                                case MotionEvent.ACTION_MOVE:
                                    if (handler != null && !stopSliding) {
                                        stopSliding = true;
                                        handler.removeCallbacks(animateViewPager);
                                    }
                                    break;

                            }
                            // Returning false leaves the event unconsumed so the pager still
                            // scrolls.
                            return false;
                        }
                    });

			// Tears down any loop from an earlier load before a new one is built, so each reload
			// leaves at most one task scheduled.
			if(handler != null && animateViewPager != null) {
				stopSliding = true;
				handler.removeCallbacks(animateViewPager);
                handler = null;
                animateViewPager = null;
			}
			// In automation mode no new Runnable is built, so after the teardown handler stays
			// null and nothing is posted below.
			if (!SearsApp.isAutomation) {
				stopSliding = false;
				runnable(result.size(), viewPager);
			}
			// The task is removed before posting so the first advance is never scheduled twice.
			if(handler!=null) {
				handler.removeCallbacks(animateViewPager);
				handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
			}
		}
		AkamaiUtility.stopEvent("Android_Home_HeroBanner");
	}

	/**
	 * Builds a new Handler on the calling thread's Looper and a self-reposting Runnable, but posts
	 * nothing; callers schedule the first run. Example with size 3: items 0 and 1 move forward
	 * with animation, and at item 2 the pager jumps back to 0 without animation.
	 */
	private void runnable(final int size, final ViewPager mViewPager) {
		handler = new Handler();
		animateViewPager = new Runnable() {
			public void run() {
				if (!stopSliding) {
					if (mViewPager.getCurrentItem() == size - 1) {
						mViewPager.setCurrentItem(0, false);
					} else {
						mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1,
								true);
					}
					// Reposts through the static fields, not captured locals, so a Handler or
					// Runnable that replaces them later is what gets scheduled.
					handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
				}
			}
		};
	}

	/**
	 * Removes the banner observer and stops the carousel auto-advance loop.
	 */
	public void onDestroy() {
		homeViewModel.banners.removeObserver(heroBannerObserver);
		// Same teardown as in loadCarouselView; since the fields are static, this also stops a
		// loop started by another instance.
		if (handler != null && animateViewPager != null) {
			stopSliding = true;
			handler.removeCallbacks(animateViewPager);
			handler = null;
			animateViewPager = null;
		}
	}

	/**
	 * A store change refreshes the label, and the flag decides whether the city and state lookup
	 * also runs.
	 */
	@Override
	public void onStoreChanged(boolean isZipcodeChanged) {
		updateZip(isZipcodeChanged);
	}

	@Override
	public void onZipCodeChanged() {
		updateZip(false);

	}

	@Override
	public void onZipCodeDialogShown() {

	}

	/**
	 * @return the SuggestedCategories as CardModals
	 */
	public static ArrayList<CardModal> getUICards(ArrayList<SuggestedCategoryModel> suggestedItems) {
		// An empty input list gives an empty result; order is preserved one card per suggestion.
		ArrayList<CardModal> uiList = new ArrayList<CardModal>();
		CardModal cardModel;
		for (SuggestedCategoryModel suggestedItem : suggestedItems) {
			// The fourth CardModal argument is always an empty string, and the asap URL is copied
			// separately after construction.
			cardModel = new CardModal(suggestedItem.imageUrl,
					suggestedItem.clickUrl, suggestedItem.title, "");
			cardModel.setAsapUrl(suggestedItem.getAsapUrl());
			uiList.add(cardModel);
		}
		return uiList;
	}

	/**
	 * @param rootContainer
	 *            View the custom horizontal list is added into this container
	 *            view
	 * @param datalist
	 *            List the custom horizontal list items are
	 *            displayed in this list
	 * @param title
	 *            String title of the horizontal list
	 */
	public static void setCardGallery(Context mBaseactivity,
			ViewGroup rootContainer, List datalist, int logimagetype,
			String title, int space) {
		// Inflates a titled horizontal RecyclerView and appends it to the end of rootContainer;
		// the title is parsed as HTML, so markup in it is rendered and entities are decoded.
		LinearLayout linearGallery = (LinearLayout) LayoutInflater.from(
				mBaseactivity).inflate( R.layout.custom_titled_horizontal_scroll,
						rootContainer, false);
		RecyclerView mRecyclerView = (RecyclerView) linearGallery.findViewById(R.id.rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mBaseactivity);
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(mLayoutManager);
		TextView horizontalcaption = linearGallery.findViewById(
				R.id.horizontal_scroll_title);
		ImageTextCardAdapter imageTextCardAdapter = new ImageTextCardAdapter(datalist, mBaseactivity, space, 4);
		horizontalcaption.setText(Html.fromHtml(title));
		mRecyclerView.setAdapter(imageTextCardAdapter);
		rootContainer.addView(linearGallery);
	}
	/**
	 * Overload that never does the city and state lookup, because it passes hasSearchLaunched as
	 * false.
	 */
	public static void getPricingAndAvailabilityView(final Context mBaseActivity, final Fragment mFragment, final TextView pricingView, final boolean isFromSearch, StoreChangeListener storeChangeListener, final ZipCodeDialogFragment.ZipCodeChangeListener zipCodeChangeListener) {
		getPricingAndAvailabilityView(mBaseActivity, mFragment, pricingView, isFromSearch, storeChangeListener, zipCodeChangeListener, false);
	}

		/**
	 * Method to handle the onclick of the "pricing and availability" UI, it led
	 * to zip code dialog.
	 *
	 * @param isFromSearch set true if it is launched from searchView otherwise false.
	 */
	public static void getPricingAndAvailabilityView(final Context mBaseActivity, final Fragment mFragment, final TextView pricingView, final boolean isFromSearch, StoreChangeListener storeChangeListener, final ZipCodeDialogFragment.ZipCodeChangeListener zipCodeChangeListener, final boolean hasSearchLaunched) {
		// The label is the localized availability text, a space and the current zip, with the zip
		// colored. Example: with availability text of L characters, the zip starts at index L+1
		// and the span covers the zip's length.
		String availability = mBaseActivity
				.getString(R.string.wel_pricing_availability);
		final String zipcode = Util.getZipCode(mBaseActivity);
		final SpannableStringBuilder message = new SpannableStringBuilder(availability + " " + zipcode);
		final int startindex = message.toString().indexOf(zipcode);
		message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mBaseActivity, R.color.welcome_message_blue_color)), startindex, startindex + zipcode.length(), 0);
		pricingView.setText(message);
		pricingView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("Click on price ", "clicked");
				String zipCode = Util.getZipCode(mBaseActivity);
				ZipCodeDialogFragment zipCodeDialogFragment;
				// Records the launch source in a static flag before the dialog is built; the value
				// stays until the next click overwrites it.
				AndroidConstants.isFromSearch = isFromSearch;
				String mTabId = null;

				if(isFromSearch) {
					mTabId = BaseActivity.getmTabId();
				}
				// Under the store name checked here, a launch from search passes the current tab
				// id instead of the zip listener; every other case passes the listener.
				if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
					if(isFromSearch)
						zipCodeDialogFragment = ZipCodeDialogFragment.newInstance(zipCode, mTabId);
					else
						zipCodeDialogFragment = ZipCodeDialogFragment.newInstance(zipCode, zipCodeChangeListener);
				} else {
					zipCodeDialogFragment = ZipCodeDialogFragment.newInstance(zipCode,
							zipCodeChangeListener);
				}

				// The store listener is optional and is attached only when supplied.
				if (storeChangeListener != null)
					zipCodeDialogFragment.setStoreChangeListener(storeChangeListener);
				zipCodeDialogFragment.show(mFragment.getFragmentManager(),
						"zipCode");

			}
		});
		// With hasSearchLaunched, the zip is replaced by city and state. Those come from the saved
		// store when its zip equals the current zip under the checked store name, and from an
		// asynchronous lookup otherwise.
		if (hasSearchLaunched) {
			StoreLocationModel storeLocationModel = Util.getSelectedStore(mBaseActivity);

			String storeZipCode = ((null != storeLocationModel) ? storeLocationModel.getStoreZipCode() : "");
			if (null != storeZipCode && null != storeLocationModel && null != zipcode && AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")
					&& storeZipCode.equalsIgnoreCase(zipcode)) {
				String cityState = Util.makeFirstLetterToUpperCase(storeLocationModel.getStoreCity())+ ", " + storeLocationModel.getStoreStateCode();
				// Replaces from the start of the zip to the end, so the label reads the
				// availability text followed by the city and state code.
				message.replace(startindex, message.length(), cityState);
				pricingView.setText(message);
			} else {
				// The lookup runs on the thread pool and onPostExecute runs on the main thread, so
				// it sets the label directly; until then the label keeps showing the zip.
				new ZipCodeLocationTask(mBaseActivity) {
					@Override
					protected void onPostExecute(ZipCodeLocationModal zipCodeLocation) {
						super.onPostExecute(zipCodeLocation);
						// A null result, or a store name other than the one checked, leaves the
						// label in its zip form.
						if (zipCodeLocation != null) {
							Log.d("HomeViewBuilder", "zipCodeLocation not null " + zipCodeLocation.getCity());
							if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
								if (null != zipcode) {
									String cityState = Util.makeFirstLetterToUpperCase(zipCodeLocation.getCity()) + ", " + zipCodeLocation.getState();
									message.replace(startindex, message.length(), cityState);
								}
								pricingView.setText(message);
							} else {
								pricingView.setText(message);
							}
						} else {
							Log.d("HomeViewBuilder", "zipCodeLocation null");
							pricingView.setText(message);
						}
					}

				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Util.getZipCode(mBaseActivity));
			}
		} else {
			pricingView.setText(message);
		}
		AkamaiUtility.stopEvent("Android_Home_PricingAndAvailability");
	}

	/**
	 * Method to handle the adding in store banner view.
	 *
	 */
	public void addInStoreBannerMessageView(final Context mBaseactivity, final ViewGroup rootContainer, HomeFragment fragment,
											final String storeName) {
		// Starts the in-store timing event, which is stopped at the end of this method before the
		// asynchronous store lookup returns.
		AkamaiUtility.startEvent("Android_Home_InstoreBanner");
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
		// The store number and the geofence entry flag come from default shared preferences,
		// defaulting to empty and false.
		String storeNumber = preferences.getString("store_name", "");
		boolean geofence_transition_enter = preferences.getBoolean("GEOFENCE_TRANSITION_ENTER", false);
		LocationManager locationManager = (LocationManager) mBaseactivity.getSystemService(Context.LOCATION_SERVICE);
		// The banner is considered only when GPS or network location is enabled and a geofence
		// entry was recorded; otherwise nothing is added.
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			Log.d(TAG, "Location :true");
			if (geofence_transition_enter) {
				new StoreInfoTask(mBaseactivity, storeNumber) {
					@Override
					protected void onPostExecute(StoreInfoModal result) {
						super.onPostExecute(result);
						// This display-cased local, not the storeName parameter, is what reaches
						// InstoreModeViewBuilder; the view is added only for a non-empty name
						// during the store's opening hours.
						final String storeName = toDisplayCase(result.storeName);
						final String storeClosingtime = result.storeClosingTime;
						final String storeOpeningTime = result.storeOpeningTime;
						Utils.getSharedPreferenceValue(SearsApp.getContext(), "StoreOpen");
						Utils.getSharedPreferenceValue(SearsApp.getContext(), "StoreClose");
						Log.d(TAG, "Store Modal :" + storeName);
						if (storeName != null && !storeName.isEmpty()) {
							if (com.android.sears.beacons.Utils.isStoreHours(storeOpeningTime, storeClosingtime)) {
								InstoreModeViewBuilder instoreModeViewBuilder = new InstoreModeViewBuilder(mBaseactivity, fragment, storeName, result);
								// Appended at the end of rootContainer, after whatever sections
								// were added while the lookup ran.
								rootContainer.addView(instoreModeViewBuilder.getStoreModeView());
							}
						}
					}
				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
		AkamaiUtility.stopEvent("Android_Home_InstoreBanner");
	}

	/**
	 * Method to handle the adding wishList Screen
	 */
	public void showManageListFragment(BaseActivity mBaseActivity) {
		ManageListsFragment.showManageListsFragment(mBaseActivity, null,
				"Home Page Logged in user");
	}

	/**
	 * Passes the cached mWishLists, which stays null until a retrieval for a logged-in member has
	 * succeeded.
	 */
	public void showListDetailsScreen(BaseActivity mBaseActivity,
			String listName) {
		ListItemDetailsFragment.showListDetailsFragment(mBaseActivity,
				listName, mWishLists);
	}

	/**Method to handle the lists design
	 *
	 */
	private void setWishListRecyclerView(ArrayList<com.android.sears.corenative.list.modal.List> wishList, final HomeFragment homeFragment, final BaseActivity activity, ViewGroup rootContainer, RelativeLayout relativeLayout) {
		// At most the first two lists are shown. Example: five lists give items 0 and 1, then a
		// header model with view type 1 is inserted at index 0, for three adapter items; one list
		// or none falls back to the banner.
		ArrayList lists = new ArrayList<>();
		if (wishList != null && wishList.size() > 0) {
			if (wishList.size() <= 2 && wishList.size() > 0) {
				lists.addAll(wishList);
			} else {
				lists.add(wishList.get(0));
				lists.add(wishList.get(1));
			}
		}
		if (lists.size() > 1) {
			RecyclerView mRecyclerView = relativeLayout.findViewById(R.id.list_recycler_view);
			ListViewTypeModel listViewTypeModel = new ListViewTypeModel();
			listViewTypeModel.setViewType(1);

			lists.add(0, listViewTypeModel);
			ManageListsAdapter manageListsAdapter = new ManageListsAdapter(lists, activity, FragmentsTags.HOME_SREEN, "Home Page Lists");
			// Stable ids let the RecyclerView match rows across data changes, and turning off
			// nested scrolling leaves scrolling to the enclosing container.
			manageListsAdapter.setHasStableIds(true);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
			mRecyclerView.setVisibility(View.VISIBLE);
			mRecyclerView.setLayoutManager(linearLayoutManager);
			mRecyclerView.setNestedScrollingEnabled(false);
			mRecyclerView.setAdapter(manageListsAdapter);
		} else {
			showWishListBanner(activity, rootContainer, relativeLayout);
		}
	}

	/**
	 * Method to show the default banners.
	 */
	private void showWishListBanner(final BaseActivity activity, final ViewGroup rootContainer, final RelativeLayout relativeLayout) {
		// Hides the list and shows a static banner picked by store name; tapping it opens the
		// manage-lists screen.
		final ImageView imageView = relativeLayout.findViewById(R.id.banner_image_view);
		RecyclerView recyclerView = relativeLayout.findViewById(R.id.list_recycler_view);
		recyclerView.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
			imageView.setImageResource(R.drawable.sears_banner);
		} else {
			imageView.setImageResource(R.drawable.brivatia_lists_banner);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ManageListsFragment.showManageListsFragment(activity, null, "Home Page");
			}
		});
	}

	/**
	 * Creating the default list.
	 */
	private void createDefaultList(final BaseActivity baseActivity, final String defaultList, final HomeFragment homeFragment, final ViewGroup rootContainer, final RelativeLayout relativeLayout) {
		// Creates the list on the server. A 201 response is cast to the new List and appended
		// after any cached lists, and the panel is then rebuilt from that combined list.
		new ListNetworkOpsImpl().createList(defaultList, new ListContracts.NetworkListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onCompletion(SALResponseModel salResponseModel) {
				if (salResponseModel.getResponseCode() == 201) {
					com.android.sears.corenative.list.modal.List newList = (com.android.sears.corenative.list.modal.List) salResponseModel;
					ArrayList returnedList = new ArrayList<>();
					if (mWishLists != null && mWishLists.getList().size() > 0) {
						returnedList = (ArrayList) mWishLists.getList();
					}
					returnedList.add(newList);
					setWishListRecyclerView(new ArrayList<>(returnedList), homeFragment, baseActivity, rootContainer, relativeLayout);
				} else {
					if (mWishLists != null && mWishLists.getList().size() > 0) {
						setWishListRecyclerView(new ArrayList<>(mWishLists.getList()), homeFragment, baseActivity, rootContainer, relativeLayout);
					}
				}
			}
		});
	}

	/**
	 * Adds the lists panel at once and fills it later from network callbacks, so its position is
	 * fixed by when this method is called, not by when data arrives.
	 */
	public void wishlistsView(final BaseActivity activity, final ViewGroup rootContainer, final HomeFragment homeFragment) {
		Boolean showWishList = true;
		if (showWishList && activity != null) {
			RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.manage_lists_layout, rootContainer, false);
			if (IRPSessionUtils.isMemberLoggedIn()) {
				ListNetworkOpsImpl listNetworkOps = new ListNetworkOpsImpl();
				listNetworkOps.retrieveAllLists(new ListContracts.NetworkListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onCompletion(SALResponseModel salResponseModel) {
						// A 200 with a Lists body is post-processed and searched for the default
						// list. A 404 means the member has no lists yet, so the default one is
						// created, and any other code shows the banner.
						if (salResponseModel.getResponseCode() == 200) {
							if (Lists.class.isInstance(salResponseModel)) {
								mWishLists = (Lists) salResponseModel;
								// Two Util passes rewrite the retrieved lists and drop layaway
								// data before any name checks, and the result replaces the cached
								// value.
								mWishLists = Util.interceptgetAllListsData(activity, mWishLists);
								mWishLists = Util.removeLayawayFromListsData(mWishLists);

								boolean defaultListFound = false;
								String isSFLOn = Util.getStringSharedPreference(activity, AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON);
								// With save for later switched off, the default is the list named
								// Wish List. Otherwise, including when the preference is unset, it
								// is either save-for-later name, which is normalised to the
								// front-end name before display.
								if (null != isSFLOn && isSFLOn.equalsIgnoreCase("false")) { // When save for later is off
									for (int i = 0; i < mWishLists.getList().size(); i++) {
										if (mWishLists.getList().get(i).getListName().equals("Wish List")) {
											defaultListFound = true;
											setWishListRecyclerView(new ArrayList<>(mWishLists.getList()), homeFragment, activity, rootContainer, relativeLayout);
											break;
										}
									}
								} else {
									for (int i = 0; i < mWishLists.getList().size(); i++) {
										if (mWishLists.getList().get(i).getListName().equals(activity.getString(R.string.save_for_later_BE))
												|| mWishLists.getList().get(i).getListName().equals(activity.getString(R.string.save_for_later_FE))) {
											mWishLists.getList().get(i).setListName(activity.getString(R.string.save_for_later_FE));
											defaultListFound = true;
											setWishListRecyclerView(new ArrayList<>(mWishLists.getList()), homeFragment, activity, rootContainer, relativeLayout);
											break;
										}
									}
								}
								// No default list was found, so one is created under the back-end
								// default name and the panel is drawn from the creation callback.
								if (!defaultListFound) {
									String defaultBEListName = Util.getDefaultBEListName(activity);
									createDefaultList(activity, defaultBEListName, homeFragment, rootContainer, relativeLayout);
								}
							}
						} else if (salResponseModel.getResponseCode() == 404) {
							String defaultBEListName = Util.getDefaultBEListName(activity);
							createDefaultList(activity, defaultBEListName, homeFragment, rootContainer, relativeLayout);
						} else {
							// Show the wish list banner here.
							showWishListBanner(activity, rootContainer, relativeLayout);
						}
					}
				});
			} else {
				// Show the wish list banner here.
				showWishListBanner(activity, rootContainer, relativeLayout);
			}
			// Added right after inflation, before any network callback fills it.
			rootContainer.addView(relativeLayout);
		}
	}

	/**
	 * Method to handle the adding 5$off offer banner view.
	 *
	 */
	public void offerBannerView(final Context mBaseactivity, final ViewGroup rootContainer) {
		ImageView imageView = (ImageView) LayoutInflater.from(mBaseactivity).inflate(
				R.layout.banner_layout, rootContainer, false);
		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
		final boolean isOfferEligible = mSharedPreferences.getBoolean("isOfferEligible", true);
		Log.d(TAG, "offerEligible :" + isOfferEligible);
		// Visibility rules: a logged-in member who just registered always sees the banner. Other
		// logged-in members and guests see it unless the stored isOfferEligible flag is false, and
		// that flag defaults to true when unset.
		if (IRPSessionUtils.isMemberLoggedIn() && LoginPresenter.isUserRegister) {
			imageView.setImageResource(R.drawable.fivedollar_banner);
			imageView.setVisibility(View.VISIBLE);
		} else if (IRPSessionUtils.isMemberLoggedIn()) {
			if (!isOfferEligible) {
				imageView.setVisibility(View.GONE);
			} else {
				imageView.setImageResource(R.drawable.fivedollar_banner);
				imageView.setVisibility(View.VISIBLE);
			}
		} else if (!IRPSessionUtils.isMemberLoggedIn() && !isOfferEligible) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setImageResource(R.drawable.fivedollar_banner);
			imageView.setVisibility(View.VISIBLE);
		}

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guests are sent to login with the source marked as the offer, which needs
				// mBaseactivity to be a MenuDrawerActivity; members open the redemption flow.
				if (!IRPSessionUtils.isMemberLoggedIn()) {
					LoginActivity.from = "fivedollar";
					((MenuDrawerActivity)mBaseactivity).executeProfileClicked(false);
				} else {
					FiveDollarOffer fiveDollarOffer = new FiveDollarOffer(mBaseactivity);
					fiveDollarOffer.showOfferRedem();
				}
			}
		});
		rootContainer.addView(imageView);
		AkamaiUtility.stopEvent("Android_Home_IncentiveOffer");
	}

	/**
	 * Shows the installed version and, when the appUpgrade flag is true and the configured version
	 * is newer, a soft, feature or hard upgrade prompt. The context must be an
	 * InitialOfferActivity. Any exception in the try block, such as a version that is not numeric
	 * or has fewer than two parts, is printed and the panel is not added.
	 */
	public void showAppVersion(final Context appupgradecontext, final ViewGroup rootContainer, final HomeFragment fragment) {
		// Kept in fields because the upgrade message methods update them later from UI-thread
		// runnables.
		appUpgradeLayout = (LinearLayout) LayoutInflater.from(appupgradecontext).inflate(R.layout.menu_version_layout, rootContainer, false);
		TextViewSansBold versionAppVersion = appUpgradeLayout.findViewById(R.id.menu_version);
		versionDescription = appUpgradeLayout.findViewById(R.id.menu_version_description);
		try {
			PackageInfo pInfo = appupgradecontext.getPackageManager().getPackageInfo(appupgradecontext.getPackageName(), 0);
			final String version = pInfo.versionName;

			((InitialOfferActivity) appupgradecontext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					versionAppVersion.setText("Version " + version);
				}
			});


			// Upgrade data is read only when the appUpgrade flag equals true, ignoring case;
			// without it the panel shows just the version.
			if (AppFlagModel.getFlag("appUpgrade").equalsIgnoreCase("true")) {
				String upgradeVersion = AppUpgradeModel.getUpgradeVersion();
				String upgradeType = AppUpgradeModel.getUpgradeType();
				String upgradeMessage = AppUpgradeModel.getUpgradeMessage();

				String[] upgradeVersionArray = upgradeVersion.split("\\.");
				String[] currentVersionArray = version.split("\\.");
				// Only the first two numeric parts are compared. Example: upgrade 5.3.0 against
				// current 5.2.7 compares 5 with 5 and then 3 with 2, so the prompt shows; 5.2.9
				// against 5.2.7 is not newer and the panel is hidden.
				if ((Integer.parseInt(upgradeVersionArray[0]) > Integer.parseInt(currentVersionArray[0]))
						|| ((Integer.parseInt(upgradeVersionArray[0]) == Integer.parseInt(currentVersionArray[0])) && Integer.parseInt(upgradeVersionArray[1]) > Integer.parseInt(currentVersionArray[1]))) {
					// show upgrade only if the upgrade version is newer than the current version, else hide
					switch (upgradeType) {
						case "soft":
							showSoftUpgradeMessage(upgradeMessage, appupgradecontext);
							break;
						case "feature":
							showFeatureUpgradeMessage(upgradeMessage, appupgradecontext);
							break;
						case "hard":
							showHardUpgradeMessage(upgradeMessage, appupgradecontext);
							break;
					}
				} else {
					appUpgradeLayout.setVisibility(View.GONE);
				}
			}
			// Reached on every path without an exception; an upgrade type other than soft, feature
			// or hard leaves the panel with its inflated visibility and text.
			rootContainer.addView(appUpgradeLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showHardUpgradeMessage(String message, final Context appupgradecontext) {
		Logger.i("InitialOffer", "in hard, type: " + AppUpgradeModel.getUpgradeType() + " : " + AppUpgradeModel.getUpgradeMessage());
		// The hard prompt is a dialog shown under the tag AppHardUpgrade through the activity's
		// support FragmentManager, not text in the panel.
		NativeDialogFragment newFragment = new NativeDialogFragment(appupgradecontext, "AppHardUpgrade", message);
		newFragment.show(((InitialOfferActivity) appupgradecontext).getSupportFragmentManager(), "AppHardUpgrade");
	}

	private void showSoftUpgradeMessage(String message, final Context appupgradecontext) {
		// Appends the store name and colors it from where indexOf first finds it, where 17 is the
		// length of Google Play Store; tapping the description then opens the store listing.
		final SpannableStringBuilder softupgradestring = new SpannableStringBuilder(message + " Google Play Store");
		int startindex = softupgradestring.toString().indexOf("Google Play Store");
		softupgradestring.setSpan(new ForegroundColorSpan(appUpgradeLayout.getResources().getColor(R.color.login_text_color)), startindex, startindex + 17, 0);
		((InitialOfferActivity) appupgradecontext).runOnUiThread(new Runnable() {
			@Override
			public void run() {

				versionDescription.setText(softupgradestring);
				appUpgradeLayout.setVisibility(View.VISIBLE);
				versionDescription.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityUtils.launchPlayStore(appupgradecontext);
					}
				});
			}
		});
	}

	private void showFeatureUpgradeMessage(String message, final Context appupgradecontext) {
		// 10 is the length of Learn more; tapping the description opens the AppFeatureUpgrade
		// dialog instead of the store.
		final SpannableStringBuilder featureupgradestring = new SpannableStringBuilder(message + " Google Play Store. Learn more");
		int startindex = featureupgradestring.toString().indexOf("Learn more");
		featureupgradestring.setSpan(new ForegroundColorSpan(appUpgradeLayout.getResources().getColor(R.color.login_text_color)), startindex, startindex + 10, 0);
		((InitialOfferActivity) appupgradecontext).runOnUiThread(new Runnable() {
			@Override
			public void run() {

				versionDescription.setText(featureupgradestring);
				appUpgradeLayout.setVisibility(View.VISIBLE);
				versionDescription.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NativeDialogFragment newFragment = new NativeDialogFragment(appupgradecontext, "AppFeatureUpgrade");
						newFragment.show(((InitialOfferActivity) appupgradecontext).getSupportFragmentManager(), "AppFeatureUpgrade");
					}
				});
			}
		});
	}

    /**
     * Callback passed to CarouselPagerAdapter at construction; the builder only hands it on and
     * never calls it.
     */
    public interface BannerClickedListener {
        void onBannerClicked(int position, HomeBanner banner, String widgetName, int widgetPosition);
    }
	/**
	 * Capitalizes the first letter of each word and lower-cases the rest.
	 *
	 * @param s the text to convert, null is treated as empty
	 * @return the converted text
	 */
	public static String toDisplayCase(String s) {

		final String ACTIONABLE_DELIMITERS = " '-/"; // these cause the character following to be capitalized

		if (s == null)
			s = "";

		StringBuilder sb = new StringBuilder();
		boolean capNext = true;

		// Each character's case depends only on the character output before it. Example:
		// fOO-bar/BAZ qux becomes Foo-Bar/Baz Qux.
		for (char c : s.toCharArray()) {
			c = (capNext)
					? Character.toUpperCase(c)
					: Character.toLowerCase(c);

			// ucfirst words or subwords
			sb.append(c);
			// Checks the character just appended; case mapping leaves the delimiters unchanged, so
			// the lookup still finds them.
			capNext = (ACTIONABLE_DELIMITERS.indexOf((int) c) >= 0);
		}
		return sb.toString();
	}

	/**
	 * Method to update the store pricing
	 *
	 */
	private void updateZip(final boolean isZipcodeChanged) {
		// Needs pricingView and pricingViewContext to be set before a store or zip callback fires,
		// and builds the same colored availability label as getPricingAndAvailabilityView.
		String availability = pricingViewContext
				.getString(R.string.wel_pricing_availability);
		final String zipcode = Util.getZipCode(pricingViewContext);
		final SpannableStringBuilder message = new SpannableStringBuilder(availability + " " + zipcode);
		final int startindex = message.toString().indexOf(zipcode);
		message.setSpan(new ForegroundColorSpan(pricingViewContext
				.getResources().getColor(R.color.welcome_message_blue_color)), startindex, startindex + zipcode.length(), 0);
		pricingView.setText(message);

		// Same city and state substitution as the static builder, keyed on isZipcodeChanged
		// instead of hasSearchLaunched; the saved-store path is taken only when its zip equals the
		// current one.
		if (isZipcodeChanged) {
			StoreLocationModel storeLocationModel = Util.getSelectedStore(pricingViewContext);
			String storeZipCode = (null != storeLocationModel ? storeLocationModel.getStoreZipCode() : "");
			if (null != storeLocationModel && AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")
					&& storeZipCode.equalsIgnoreCase(zipcode)) {
				String cityState = Util.makeFirstLetterToUpperCase(storeLocationModel.getStoreCity()) + ", " + storeLocationModel.getStoreStateCode();
				message.replace(startindex, message.length(), cityState);
				pricingView.setText(message);
			} else {
				new ZipCodeLocationTask(pricingViewContext) {
					@Override
					protected void onPostExecute(ZipCodeLocationModal zipCodeLocation) {
						super.onPostExecute(zipCodeLocation);
						if (zipCodeLocation != null) {
							Log.d("HomeViewBuilder", "zipCodeLocation not null " + zipCodeLocation.getCity());
							if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
								if (null != zipcode) {
									String cityState = Util.makeFirstLetterToUpperCase(zipCodeLocation.getCity()) + ", " + zipCodeLocation.getState();
									message.replace(startindex, message.length(), cityState);
								}
								pricingView.setText(message);
							}else{
								pricingView.setText(message);
							}
						} else {
							Log.d("HomeViewBuilder", "zipCodeLocation null");
							pricingView.setText(message);
						}
					}

				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Util.getZipCode(pricingViewContext));
			}
		}
	}
}
