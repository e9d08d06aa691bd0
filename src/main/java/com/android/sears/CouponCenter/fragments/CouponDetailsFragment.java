/*
 * Shows one coupon offer and lets the user clip it. onCreateView reads the fragment arguments and
 * fills generatedOffer in one of three ways: by copying the static offerModel through updateOffer,
 * by requesting the offer through generateCSO, or, for promo codes, through applyPromoCoupon.
 * loadDetailsView then renders generatedOffer. Clipping goes through applyCoupon, which may first
 * refresh the offer uuid after a login, and then through loadCoupon and loadWithCSO. A successful
 * load sets isSaved and re-renders, so the button switches to its clipped state. offerModel and
 * isAfterLoginDialogReqd are public static, so they can be set from outside; this class reads them
 * and clears them.
 */
package com.android.sears.CouponCenter.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.sears.CouponCenter.model.CouponCardModel;
import com.android.sears.CouponCenter.tasks.SavedOffersTask;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.DealsConfig;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.deals.CouponTracker;
import com.android.sears.corenative.modals.deals.Offer;
import com.android.sears.corenative.modals.deals.OffersModel;
import com.android.sears.corenative.tasks.sal.deals.OffersTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The host activity must be a MenuDrawerActivity, and also a BaseActivity for clipping, because
 * mBaseactivity is cast to both types in these methods.
 */
public class CouponDetailsFragment extends Fragment {
    /**
     * These are filled from the arguments in onCreateView and passed as request parameters to the
     * network tasks. PARAM_OfferCode is also the key used to pick the matching offer from a
     * generateCSO response.
     */
    String PARAM_OfferCode,PARAM_OfferID,PARAM_SywrCode,PARAM_SYWRNumber,PARAM_OfferSource,PARAM_OfferType,PARAM_OfferUUID,PARAM_Channel;
    ProgressBar mSpinner;
    LinearLayout mLayout;

    CouponTracker tracker;
    ImageView mCouponImage,mCouponBarcode;
    TextView mOfferTitle, mRedeemableStatus, mExpireStatus,mDisclaimer,mDescription,mDescTitle;
    Button mLoadCouponBtn;
    private LinearLayout notAvailableLayout;

    NativeDialogFragment beforeLoginDialog;
    List<Offer> mOffersList;

    /**
     * isSaved drives the clipped or unclipped button state on every render. disableLoadInd hides
     * the button for an offer that is not yet saved. isPromoCoupon switches onCreateView to the
     * promo-code request.
     */
    boolean isSaved,disableLoadInd, isPromoCoupon=false;

    /**
     * This is static, so it outlives any one instance. While it is true, applyCoupon refreshes the
     * offer uuid before loading, and a successful load shows the after-login dialog once.
     */
    public static boolean isAfterLoginDialogReqd;

    OffersModel offersModel;
    private String TAG="CouponDetailsFragment";
    private Context mBaseactivity;

    /**
     * This is read while the view is built and cleared in onDestroyView.
     */
    public static CouponCardModel offerModel;
    /**
     * This is the single offer that is rendered and clipped. It is filled by updateOffer,
     * generateCSO or applyPromoCoupon, and every render reads from it.
     */
    Offer generatedOffer;


    public CouponDetailsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached here because the async callbacks and dialogs below use it as both
        // Context and MenuDrawerActivity.
        mBaseactivity = getActivity();
        // This record is paired with the pop in onDestroy, so the screen's tag stays on the
        // navigation back stack for the fragment's whole lifetime.
        NavigationHelper.addbackStackRecord(FragmentsTags.COUPON_DETAILS_LANDING_SCREEN);
        ((MenuDrawerActivity) mBaseactivity).hideAppMessage();

    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clearing the static model means a later view only takes the copy branches if offerModel
        // is set again. Otherwise it falls back to the generateCSO request.
        offerModel = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.COUPON_DETAILS_LANDING_SCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mRootView=inflater.inflate(R.layout.coupon_details_fragment,container,false);

        mLayout = (LinearLayout)mRootView.findViewById(R.id.coupon_details_layout);
        notAvailableLayout=(LinearLayout)mRootView.findViewById(R.id.details_not_available);
        mSpinner =(ProgressBar)mRootView.findViewById(R.id.coupon_spinner);

        mOfferTitle=(TextView) mRootView.findViewById(R.id.coupon_title);
        mRedeemableStatus= (TextView) mRootView.findViewById(R.id.coupon_redemable_status);
        mExpireStatus=(TextView) mRootView.findViewById(R.id.coupon_expire_status);
        mCouponImage=(ImageView)mRootView.findViewById(R.id.coupon_image);
        mCouponBarcode =(ImageView)mRootView.findViewById(R.id.coupon_barcode);
        mDisclaimer=(TextView) mRootView.findViewById(R.id.disclaimer_text);
        mDescription=(TextView) mRootView.findViewById(R.id.desc_text);
        mDescTitle = (TextView) mRootView.findViewById(R.id.desc_title);
        mLoadCouponBtn=(Button) mRootView.findViewById(R.id.btn_load_coupon);

        Bundle arguments = getArguments();
        String PromoCode="";
        // The SYWR number is read once here and sent with generateCSO. The other requests read the
        // preference again at call time.
        PARAM_Channel = mBaseactivity.getResources().getString(R.string.default_url);
        PARAM_SYWRNumber = Util.getStringSharedPreference(mBaseactivity,"SYWR_NUMBER");
        // Any key that is absent leaves its field at false or null. PromoCode stays empty if no
        // promo code is passed.
        if(arguments!=null){
            if(arguments.containsKey("isPromoCoupon")){
                isPromoCoupon=arguments.getBoolean("isPromoCoupon");
            }

            if (arguments.containsKey("isSaved")) {
                isSaved = arguments.getBoolean("isSaved");
            }

            if (arguments.containsKey("disableLoad")) {
                disableLoadInd = arguments.getBoolean("disableLoad");
            }

            if(isPromoCoupon){
                if(arguments.containsKey("promoCoupon")){
                    PromoCode=arguments.getString("promoCoupon");
                }
            }
            else {
                if (arguments.containsKey("offerCode"))
                    PARAM_OfferCode = arguments.getString("offerCode");

                if (arguments.containsKey("offerId"))
                    PARAM_OfferID = arguments.getString("offerId");

                if (arguments.containsKey("offerUuid"))
                    PARAM_OfferUUID = arguments.getString("offerUuid");

                if (arguments.containsKey("offerSource"))
                    PARAM_OfferSource = arguments.getString("offerSource");

                if (arguments.containsKey("offerType"))
                    PARAM_OfferType = arguments.getString("offerType");

                if (arguments.containsKey("sywrCode"))
                    PARAM_SywrCode = arguments.getString("sywrCode");
            }
        }

        // A promo coupon with no member logged in starts no request here, so nothing is rendered
        // for it.
        if(isPromoCoupon && IRPSessionUtils.isMemberLoggedIn()){
            applyPromoCoupon(PromoCode);
        }else if(!isPromoCoupon) {
            if (IRPSessionUtils.isMemberLoggedIn()) {
                // The after-login path clips the offer this view loaded before the login. Without
                // one, the normal loading branches below run instead.
                if (isAfterLoginDialogReqd && generatedOffer != null) {
                    applyCoupon();
                }
                else if((PARAM_OfferSource.equalsIgnoreCase("YT") && offerModel != null) || ("message".equalsIgnoreCase(PARAM_OfferType) && offerModel != null)){
                    updateOffer();
                    loadDetailsView();
                }
                else if (offerModel == null || offerModel.getBarcodeUrl() == null || offerModel.getBarcodeUrl().isEmpty()) {
                    // The member request sends the offer's own source. The guest request below
                    // sends a fixed source list instead.
                    generateCSO("generateCSO,member", "POST", PARAM_OfferSource);
                } else {
                    updateOffer();
                    loadDetailsView();
                }

            } else {
                // A guest view clears the shared flag. applyCoupon therefore goes straight to
                // loadCoupon, and showDialogAferLogin does nothing until the flag is set again.
                isAfterLoginDialogReqd = false;

                // Unlike the member branch, this copies even when offerModel is null. In that case
                // updateOffer leaves a blank Offer, and the view renders empty fields.
                if((PARAM_OfferSource.equalsIgnoreCase("YT")) || "message".equalsIgnoreCase(PARAM_OfferType)){
                    updateOffer();
                    loadDetailsView();
                }
                else if (offerModel == null || offerModel.getBarcodeUrl() == null || offerModel.getBarcodeUrl().isEmpty()) {
                    generateCSO("generateCSO,guest", "POST", "PIKATO,HC");
                } else {
                    updateOffer();
                    loadDetailsView();
                }
            }
        }

        // A member clips right away. A guest gets beforeLoginDialog, built from generatedOffer.
        // For example, title "20% off" with title2 "Tools" gives the dialog title "20% off Tools",
        // and an empty title2 leaves just "20% off".
        mLoadCouponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "Load coupon button clicked-->");
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    applyCoupon();
                } else {
                    StringBuilder dialogTitle = new StringBuilder();
                    dialogTitle.append(generatedOffer.getTitle());
                    if (!TextUtils.isEmpty(generatedOffer.getTitle2())) {
                        dialogTitle.append(" ").append(generatedOffer.getTitle2());
                    }
                    beforeLoginDialog = new NativeDialogFragment(mBaseactivity,
                            "beforeLoginDialog",
                            generatedOffer.getImageUrl(),
                            dialogTitle.toString(),
                            generatedOffer.getEndDate());
                    beforeLoginDialog.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(),
                            "beforeLoginDialog");
                }
            }
        });
        return mRootView;
    }

    /**
     * Reuses any existing generatedOffer and overwrites its fields from offerModel, so the extra
     * string becomes the offer's cso. When offerModel is null, the object is left as it was.
     */
    private void updateOffer() {

        if (generatedOffer==null)
            generatedOffer = new Offer();

        if (offerModel !=null){
            generatedOffer.setTitle(offerModel.getTitle1());
            generatedOffer.setTitle2(offerModel.getTitle2());
            generatedOffer.setEndDate(offerModel.getOfferExpiryDate());
            generatedOffer.setImageUrl(offerModel.getOfferImage());
            generatedOffer.setDescription(offerModel.getDescription());
            generatedOffer.setDisclaimer(offerModel.getDisclaimer());
            generatedOffer.setEligibility(offerModel.getOfferRedeemableStatus());
            generatedOffer.setBarCodeUrl(offerModel.getBarcodeUrl());
            generatedOffer.setOfferCode(offerModel.getOfferCode());
            generatedOffer.setOfferSource(offerModel.getOfferSource());
            generatedOffer.setOfferType(offerModel.getOfferType());
            generatedOffer.setOfferUuid(offerModel.getOfferUuid());
            generatedOffer.setOfferId(offerModel.getOfferId());
            generatedOffer.setCso(offerModel.getExtraString());

        }
    }

    /**
     * The argument array is positional: operation, channel, client, env, HTTP method, offer
     * source, customer uuid, session id, offer code, offer id, SYWR number and offer uuid. The
     * callback runs on completion and either renders the matched offer or shows the not-available
     * view.
     */
    private void generateCSO(final String operation, final String method, String offerSource) {
        Logger.d(TAG, "generateCSO-->");

        new SavedOffersTask(operation) {
            @Override
            protected void onPostExecute(SALResponseModel model) {
                super.onPostExecute(model);
                if (model != null && model instanceof OffersModel) {
                    OffersModel offerModel = (OffersModel) model;
                    // If no returned offer matches PARAM_OfferCode, generatedOffer keeps its
                    // previous value and the view is loaded from it, or the not-available message
                    // is shown when there is none. Every returned offer
                    // needs a non-null offer code because equals is called on it.
                    if (offerModel != null && offerModel.getOffers() != null && offerModel.getOffers().size() > 0) {
                        for (Offer offer : offerModel.getOffers()) {
                            if (offer.getOfferCode().equals(PARAM_OfferCode)) {
                                generatedOffer = offer;
                                break;
                            }
                        }
                        if (generatedOffer != null) {
                            loadDetailsView();
                        } else {
                            showNotAvailableMsg();
                        }
                    } else {
                        showNotAvailableMsg();
                    }

                } else {
                    // A null response, or one that is not an OffersModel, counts as a failure and
                    // is logged.
                    showNotAvailableMsg();
                    Logger.e(TAG, "Response failed");
                }
            }
        }.execute(new String[]{operation, DealsConfig.getChannel(), DealsConfig.getClient(), DealsConfig.getEnv(), method,
                offerSource, AppSingleton.getInstance().getCustomerUuid(),
                AppSingleton.getInstance().getInteractionSessionId(), PARAM_OfferCode, PARAM_OfferID,
                PARAM_SYWRNumber, PARAM_OfferUUID});
    }

    /**
     * Requests the campaign offers for the promo code. Both the client and the campaign id are
     * derived from PromoCode, and the SYWR number is read fresh from preferences.
     */
    private void applyPromoCoupon(String PromoCode){
        Logger.d(TAG, "applyPromoCoupon-->");
        String sywrCode = Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER");

        new OffersTask() {
            @Override
            protected void onPostExecute(SALResponseModel model) {
                super.onPostExecute(model);
                if (model instanceof OffersModel) {
                    OffersModel offerModel = (OffersModel) model;

                    if (offerModel != null && offerModel.getOffers() != null && offerModel.getOffers().size() > 0) {
                        // Only the first returned offer is used. applyCoupon starts the clip
                        // request before the first render, and its callback renders again once
                        // isSaved is known.
                        generatedOffer = offerModel.getOffers().get(0);
                        applyCoupon();
                        loadDetailsView();
                    } else {
                        showNotAvailableMsg();
                    }
                } else {
                    showNotAvailableMsg();
                }
            }
        }.execute(new String[]{"campaignoffers", DealsConfig.getChannel(),DealsConfig.getClient(PromoCode),
                DealsConfig.getEnv(), "GET", sywrCode, DealsConfig.getCampaignId(PromoCode), "1"});

    }

    /**
     * Only the spinner is hidden here, and mLayout keeps whatever visibility it had.
     */
    private void showNotAvailableMsg() {
        Logger.d(TAG, "showNotAvailableMsg-->");
        notAvailableLayout.setVisibility(View.VISIBLE);
        mSpinner.setVisibility(View.GONE);
    }

    /**
     * Renders generatedOffer into the views and ends with the button state from isSaved. Every
     * load result calls this again, so it must be safe to repeat on the same views.
     */
    void loadDetailsView(){
        Logger.d(TAG, "loadDetailsView-->");
        mLayout.setVisibility(View.VISIBLE);
        mSpinner.setVisibility(View.GONE);

        String offerTitle1 = generatedOffer.getTitle();
        String offerTitle2 = generatedOffer.getTitle2();
        if (offerTitle1==null)
            offerTitle1="";
        if (offerTitle2==null)
            offerTitle2="";
        // Null titles become empty strings, so a missing title2 leaves a trailing space instead of
        // the text "null" inside the HTML.
        mOfferTitle.setText(Html.fromHtml(offerTitle1+ " " +offerTitle2));
        mExpireStatus.setText(" "+generatedOffer.getEndDate());

        // A target height of 0 lets the image library keep the aspect ratio at a width of 200.
        Picasso.get().load(generatedOffer.getImageUrl()).resize(200, 0).into(mCouponImage);
        // A null source shows the barcode.
        if(generatedOffer.getOfferSource() != null && (generatedOffer.getOfferSource().equalsIgnoreCase("YT") || "message".equalsIgnoreCase(generatedOffer.getOfferType())))
            mCouponBarcode.setVisibility(View.GONE);
        else {
            Picasso.get().load(generatedOffer.getBarCodeUrl()).resize(200, 0).into(mCouponBarcode);
            mCouponBarcode.setVisibility(View.VISIBLE);
        }

        // With no description, the description and its title keep the visibility they already
        // have.
        if(generatedOffer.getDescription()!=null) {
            mDescription.setText(Html.fromHtml(generatedOffer.getDescription()));
            mDescription.setVisibility(View.VISIBLE);
            mDescTitle.setVisibility(View.VISIBLE);
        }

        String disclaimer = generatedOffer.getDisclaimer();
        if (disclaimer==null)
            disclaimer="";
        mDisclaimer.setText(Html.fromHtml(disclaimer));

        // A leading space is added before the eligibility text. For example, "Online" gives "
        // Online", so the Online span runs from index 1 to 7. A text holding both words gets two
        // separate clickable spans.
        String text = " "+generatedOffer.getEligibility();
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        if(text.contains("Online")) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.login_text_color));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    NativeDialogFragment onlineRedemableDialog = new NativeDialogFragment(mBaseactivity, "Online");
                    onlineRedemableDialog.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(), "Online");
                }
            }, text.indexOf("Online"), text.indexOf("Online") + "Online".length(), 0);
        }
        if(text.contains("In-Store")) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.login_text_color));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    NativeDialogFragment inStoreRedemableDialog = new NativeDialogFragment(mBaseactivity, "In-Store");
                    inStoreRedemableDialog.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(), "In-Store");
                }
            }, text.indexOf("In-Store"), text.indexOf("In-Store") + "In-Store".length(), 0);
        }

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        mRedeemableStatus.setMovementMethod(LinkMovementMethod.getInstance());
        mRedeemableStatus.setText(spannable);

        // This only hides the button; a later render never shows it again. updateLoadCouponButton
        // still sets its text and clickability.
        if(disableLoadInd && !isSaved){
            mLoadCouponBtn.setVisibility(View.GONE);
        }
        updateLoadCouponButton(isSaved);

    }

    /**
     * true shows "Coupon Clipped" with the loaded background and disables clicks. false shows
     * "Clip Coupon" with the positive background and enables clicks.
     */
    void  updateLoadCouponButton(boolean state){
        if(state){
            mLoadCouponBtn.setText("Coupon Clipped");
            try {
                // setBackground exists from API 16 on, so older devices use setBackgroundDrawable.
                // A failure is only logged, and the text and clickability are still applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.mLoadCouponBtn.setBackground(mBaseactivity.getResources().getDrawable(R.drawable.offer_loaded_btn));
                } else {
                    this.mLoadCouponBtn.setBackgroundDrawable(mBaseactivity.getResources().getDrawable(R.drawable.offer_loaded_btn));
                }
            }catch (Exception e) {
                Logger.e(e);
            }
            mLoadCouponBtn.setClickable(false);
        }
        else{
            mLoadCouponBtn.setText("Clip Coupon");
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.mLoadCouponBtn.setBackground(mBaseactivity.getResources().getDrawable(R.drawable.offer_positive_btn));
                } else {
                    this.mLoadCouponBtn.setBackgroundDrawable(mBaseactivity.getResources().getDrawable(R.drawable.offer_positive_btn));
                }
            }catch (Exception e) {
                Logger.e(e);
            }
            mLoadCouponBtn.setClickable(true);
        }
    }

    /**
     * This is called from the load callbacks after a successful clip. It does nothing unless the
     * static flag is set.
     */
    void showDialogAferLogin(){
        if(isAfterLoginDialogReqd) {
            Logger.d(TAG, "showDialogAferLogin-->");
            String showAfterLoginCount = Util.getStringSharedPreference(getActivity(), "Show Coupon After Login Dialog");
            // Only the stored value "false", in any case, stops the dialog. Any other stored value
            // lets it show.
            if (!showAfterLoginCount.equalsIgnoreCase("false")) {
                try {
                    NativeDialogFragment afterLoginDialog = new NativeDialogFragment(mBaseactivity, "afterLoginDialog");
                    afterLoginDialog.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(), "afterLoginDialog");
                } catch (IllegalStateException ex) {
                }

            }
            // The flag is cleared whether or not the dialog was shown, including when show throws
            // IllegalStateException. The dialog therefore appears at most once per time the flag
            // is set.
            isAfterLoginDialogReqd = false;
        }
    }

    /**
     * Does nothing when no offer has been loaded. After a login, it first fetches the member's
     * offers to refresh the offer uuid, and only then clips.
     */
    void applyCoupon(){
        Logger.d(TAG, "applyCoupon-->");
        if(generatedOffer !=null) {
            if (isAfterLoginDialogReqd) {
                final AppSingleton appSingleTon = AppSingleton.getInstance();
                new SavedOffersTask("getOffers") {
                    @Override
                    protected void onPostExecute(SALResponseModel model) {
                        super.onPostExecute(model);
                        if (model != null && model instanceof OffersModel) {
                            OffersModel offerModel = (OffersModel) model;
                            if (offerModel != null && offerModel.getOffers() != null) {
                                for (Offer offer : offerModel.getOffers()) {
                                    // Null entries are skipped. If no code matches, the uuid stays
                                    // as it was and loadCoupon still runs.
                                    if (offer != null && offer.getOfferCode().equals(generatedOffer.getOfferCode())) {
                                        generatedOffer.setOfferUuid(offer.getOfferUuid());
                                        break;
                                    }
                                }
                                loadCoupon();
                            } else {
                                // A response with no offer list shows the not-available view and a
                                // toast. A failed response only shows the toast.
                                showNotAvailableMsg();
                                ((MenuDrawerActivity) mBaseactivity).showToast("The coupon could not be loaded . PLease try again.");
                            }
                        } else {
                            ((MenuDrawerActivity) mBaseactivity).showToast("The coupon could not be loaded . PLease try again.");
                        }
                    }
                }.execute(new String[]{DealsConfig.getChannel(), DealsConfig.getClient(), DealsConfig.getEnv(), "POST",
                        Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER"), DealsConfig.getOfferSource(mBaseactivity),
                        appSingleTon.getCustomerUuid(), appSingleTon.getInteractionSessionId(), "login"});

            }
            else
                loadCoupon();

        }
    }

    /**
     * Counts each clip attempt in default preferences, starting from 0. For example, the first
     * clip stores 1. It then calls triggerRateApp before starting the load request.
     */
    private void loadCoupon()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
        int couponClipCount = pref.getInt("couponClipCount", 0);
        couponClipCount += 1;
        // commit writes synchronously, so the new count is stored before the rate-app check runs.
        pref.edit().putInt("couponClipCount", couponClipCount).commit();

        ((BaseActivity) mBaseactivity).triggerRateApp(false);
        // The cso is read before loadWithCSO starts, and it is the value passed to
        // trackBasicCouponClick.
        String cso = generatedOffer.getCso();
        loadWithCSO();
        OmnitureUtils.trackBasicCouponClick(cso);
    }

    /**
     * Sends the clip request for generatedOffer's offer code. Only a response with getSuccess()
     * true marks the offer as saved.
     */
    private void loadWithCSO() {
        Logger.d(TAG, "loadWithCSO-->");
        final AppSingleton appSingleTon = AppSingleton.getInstance();
        new SavedOffersTask("loadcoupon") {
            @Override
            protected void onPostExecute(SALResponseModel model) {
                super.onPostExecute(model);
               if(model != null && model instanceof OffersModel) {
                    OffersModel offerModel = (OffersModel) model;
                    if (offerModel.getSuccess() != null && offerModel.getSuccess()) {
                        isSaved = true;
                        showDialogAferLogin();
                   }
                }
                // The view is re-rendered even after a failure, so the button reflects isSaved:
                // clipped after a success, unchanged otherwise.
                loadDetailsView();
            }
        }.execute(new String[]{DealsConfig.getChannel(), DealsConfig.getClient(), DealsConfig.getEnv(), "POST",
                generatedOffer.getOfferCode(), Util.getStringSharedPreference(mBaseactivity,"SYWR_NUMBER"), appSingleTon.getCustomerUuid(),
                appSingleTon.getInteractionSessionId(), DealsConfig.getOfferSource(mBaseactivity)});

    }

    /**
     * Clips through the generateCSO save operation instead of loadcoupon. Its response is kept in
     * the offersModel field rather than in a local.
     */
    private void loadWithoutCSO() {
        Logger.d(TAG, "loadWithoutCSO-->");

        OffersTask task = new OffersTask() {
            @Override
            protected void onPostExecute(SALResponseModel model) {
                super.onPostExecute(model);
                if (model instanceof OffersModel) {
                    // A successful save marks the offer as saved and may show the after-login
                    // dialog. Any response, including a failure, re-renders the view.
                    offersModel = (OffersModel) model;
                    if(offersModel!=null){
                        if(offersModel.getSuccess()!=null && offersModel.getSuccess()){
                            isSaved=true;
                            showDialogAferLogin();
                        }

                    }
                }
                loadDetailsView();
            }
        };
        // offer sources to request; guests outside the main store also get manufacturer offers
        StringBuilder sb = new StringBuilder("PIKATO");
        // For example, a member always sends "PIKATO". A guest in any other store sends
        // "PIKATO,MFR".
        if (!AndroidConstants.STORE_NAME.equalsIgnoreCase("EXAMPLESTORE") && !IRPSessionUtils.isMemberLoggedIn()) {
            sb.append(",MFR");
        }
        // The argument order matches generateCSO's request: the operation comes first, and the
        // offer code, SYWR number, uuid and id come last, read from generatedOffer.
        task.execute(new String[]{"generateCSO,save", DealsConfig.getChannel(), DealsConfig.getClient(), DealsConfig.getEnv(), "POST",
                sb.toString(), AppSingleton.getInstance().getCustomerUuid(),
                AppSingleton.getInstance().getInteractionSessionId(), generatedOffer.getOfferCode(),
                Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER"), generatedOffer.getOfferUuid(),
                generatedOffer.getOfferId()});
    }

}
