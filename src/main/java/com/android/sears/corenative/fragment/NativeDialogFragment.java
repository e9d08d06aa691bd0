/*
 * Shows one of several in-app dialogs, picked by a string key given to a constructor, each mostly
 * with its own layout, texts and click handling. onCreateView does most of the work: a switch on
 * the key inflates and fills a layout, then an if-chain on the same key wires close, upgrade and
 * link actions. onStart and onResume resize the window for some keys, and backPressed decides what
 * the back key does. Constructors store texts in fields that onCreateView reads, but only the key
 * is saved across recreation, and several handlers cast the host context to MenuDrawerActivity.
 */
package com.android.sears.corenative.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.CouponCenter.fragments.CouponDetailsFragment;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.corenative.customviews.ButtonSansNormal;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.webinterface.WebViewClient_21;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

public class NativeDialogFragment extends DialogFragment {

    /**
     * Key that selects layout, handlers, window size and back-key behavior; the switch statements
     * compare it exactly, the if-chains case-insensitively. It is the only field written to and
     * read back from saved state.
     */
    private String mDialogFor;
    private String mTitle;
    /**
     * Second text whose role depends on the key: expiry date for beforeLoginDialog, legal notice
     * for surpriseItemDefentionDialog, HTML body for MapPricingDescription, message body for
     * AppMessage and description for AppHardUpgrade.
     */
    private String mSubTitle;
    /**
     * Exclusion text, read only by the AppMessage layout.
     */
    private String mLegal;
    private String mImageUrl;
    private String mEndTime;
    private String mPrice;
    private boolean mMapVariant;
    /**
     * Host context from the caller; onResume and the login button cast it to MenuDrawerActivity,
     * so a host of any other type makes those casts throw ClassCastException.
     */
    private Context mBaseactivity;
    /**
     * Assigned only for AppFeatureUpgrade, where it shows the page from
     * AppUpgradeModel.getModalDapUrl().
     */
    private WebView webView;

    @Override
    public void onResume() {
        super.onResume();
        
        // setting app message dialog params
        if("AppMessage".equalsIgnoreCase(mDialogFor) || "layawayDescriptionDialog".equalsIgnoreCase(mDialogFor)){
            // For AppMessage and layawayDescriptionDialog the window takes the full display width
            // and the display height less 100 pixels, e.g. a 1080x1920 display gives a 1080x1820
            // window.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int dialogWidth = displayMetrics.widthPixels;
            int dialogHeight= displayMetrics.heightPixels-100;
            getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        }

        // With a host set, each resume calls the host's hideAppMessage, whatever the key.
        if(mBaseactivity!=null){
        MenuDrawerActivity menuDrawerActivity=(MenuDrawerActivity)mBaseactivity;
            menuDrawerActivity.hideAppMessage();
        }
    }

    /**
     * The framework recreates fragments through a public no-argument constructor; then only
     * mDialogFor comes back, restored in onCreateView. Before attachment getActivity returns null,
     * so mBaseactivity is null here and onResume skips its host call.
     */
    public NativeDialogFragment(){
        mBaseactivity =  getActivity();
    }

    /**
     * Sets only key and host, which suits keys whose layouts take no field texts, such as Online,
     * In-Store, afterLoginDialog or layawayDescriptionDialog.
     */
    public NativeDialogFragment(Context context,String dialogFor){
        mDialogFor = dialogFor;
        mBaseactivity = context;
    }

    /**
     * Key, host and mSubTitle only; mTitle stays null, which suits AppHardUpgrade since it reads
     * only mSubTitle.
     */
    public NativeDialogFragment(Context context,String dialogFor,String subTitle){
        mDialogFor = dialogFor;
        mBaseactivity = context;
        mSubTitle = subTitle;
    }
    /**
     * Fills what beforeLoginDialog reads: image URL for Picasso, title as offer description,
     * subtitle as expiry date.
     */
    public NativeDialogFragment(Context context,String dialogFor,String image,String title,String subTitle){
        mDialogFor = dialogFor;
        mImageUrl =  image;
        mTitle = title;
        mSubTitle = subTitle;
        mBaseactivity = context;
    }
    /**
     * Argument order differs from the other constructors: key first, then context. The message
     * goes to mSubTitle and legal to mLegal, matching what AppMessage reads.
     */
    public NativeDialogFragment(String dialogFor,Context context,String title,String message,String legal){
        mDialogFor = dialogFor;
        mTitle = title;
        mSubTitle = message;
        mLegal = legal;
        mBaseactivity = context;
    }
    /**
     * Same as the previous form plus price and map flag; mapVariant is unboxed into a primitive,
     * so passing null throws NullPointerException.
     */
    public NativeDialogFragment(String dialogFor, Context context, String title, String message, String legal, String price, Boolean mapVariant) {
        mDialogFor = dialogFor;
        mTitle = title;
        mSubTitle = message;
        mLegal = legal;
        mBaseactivity = context;
        mPrice = price;
        mMapVariant = mapVariant;
    }
    /**
     * Title and subtitle, as read by keys such as surpriseItemDefentionDialog or
     * MapPricingDescription.
     */
    public NativeDialogFragment(Context context,String dialogFor,String title,String subTitle){
        mDialogFor = dialogFor;
        mTitle = title;
        mSubTitle = subTitle;
        mBaseactivity = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Anonymous Dialog subclass so the back key goes to backPressed instead of the default
        // cancel; since super.onBackPressed is never called, keys other than the two upgrade keys
        // leave the dialog open on back.
        return new Dialog(getActivity(), getTheme())
        {
            @Override
            public void onBackPressed()
            {
                NativeDialogFragment.this.backPressed();
            }
        };
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Titles, image URL, legal text and host are not saved, so after recreation the views that
        // show them get null text.
        outState.putString("mDialogFor",mDialogFor);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the window content is set, so this runs
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Default layout: a key with no matching case keeps this online-redemption layout.
        View view =  inflater.inflate(R.layout.redeem_details_online_dialog, null, false);
        if(savedInstanceState!=null){
            mDialogFor =  savedInstanceState.getString("mDialogFor");
        }
         // A switch on a String throws NullPointerException when mDialogFor is null, so the key
         // must come from a constructor or saved state. Matching here is case-sensitive, unlike
         // the if-chain further down.
         switch (mDialogFor) {
             case "Online":
                 view = inflater.inflate(R.layout.redeem_details_online_dialog, null, false);
                 break;
             case "In-Store":
                 view = inflater.inflate(R.layout.redeem_details_instore_dialog, null, false);
                 break;
             case "beforeLoginDialog":
                 view = inflater.inflate(R.layout.before_login_coupon_center_dialog, null, false);
                 final ImageView imageView = (ImageView) view.findViewById(R.id.offer_highlight);
                 // Picasso loads mImageUrl asynchronously and sets it on the view when it arrives.
                 Picasso.get()
                         .load(mImageUrl)
                         .into(imageView);
                 ((TextView) view.findViewById(R.id.offer_description)).setText(mTitle);
                 ((TextView) view.findViewById(R.id.offer_expires_date)).setText(mSubTitle);
                 ((Button) view.findViewById(R.id.btn_login)).setOnClickListener(new OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // Dismisses first, raises the static
                         // CouponDetailsFragment.isAfterLoginDialogReqd flag, and only then starts
                         // the host's profile flow with executeProfileClicked(false).
                         dialogDismiss();
                         CouponDetailsFragment.isAfterLoginDialogReqd = true;
                         MenuDrawerActivity menuDrawerActivity=(MenuDrawerActivity)mBaseactivity;
                         menuDrawerActivity.executeProfileClicked(false);
                     }
                 });
                 break;
             case "afterLoginDialog":
                 view = inflater.inflate(R.layout.after_login_coupon_center_dialog, null, false);
                 CheckBox box = (CheckBox) view.findViewById(R.id.dont_show_checkbox);
                 // The checkbox state is stored under this preference tag by
                 // dontShowCheckBoxClick.
                 dontShowCheckBoxClick(box, "Show Coupon After Login Dialog");

                 break;
             case "surpriseDefentionDialog":
                 view = inflater.inflate(R.layout.surprise_point_defenition_dialog, null, false);
                 break;
             case "surpriseItemDefentionDialog":
                 view = inflater.inflate(R.layout.surprise_point_item_defenition, null, false);
                 ((TextView) view.findViewById(R.id.title)).setText(mTitle);
                 ((TextView) view.findViewById(R.id.legalNotice)).setText(mSubTitle);
                 break;
             case "MapPricingDescription":
                 view = inflater.inflate(R.layout.instore_freeshipping_details, null, false);
                 TextView modalHeader = (TextView) view.findViewById(R.id.modal_header);
                 TextView modalSubHeader = (TextView) view.findViewById(R.id.modal_subHeader);
                 TextView modalSubHesder1 = (TextView) view.findViewById(R.id.modal_subHeader1);
                 MenuIconTextView modalClose = (MenuIconTextView) view.findViewById(R.id.modal_close);
                 modalHeader.setText(mTitle);
                 if (mSubTitle != null) {
                     String[] seperatedText = mSubTitle.split(">");
                     String welcomeText = seperatedText.length > 1 ? seperatedText[1] : "";
                     String hiText = seperatedText.length > 2 ? seperatedText[2] : "";
                     // Html.fromHtml parses the markup and toString drops the styling, so the
                     // sub-header shows plain text, e.g. "<b>Hi</b>" becomes "Hi"; with a null
                     // subtitle the view keeps its layout text.
                     modalSubHesder1.setText(Html.fromHtml(mSubTitle).toString());
                 }

                 // The close icon calls DialogFragment.dismiss instead of dialogDismiss.
                 modalClose.setOnClickListener(new OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         dismiss();
                     }
                 });
                 break;
             case "AppMessage":
                 view = inflater.inflate(R.layout.dialog_app_message, null, false);

                 RelativeLayout dialogTitle = (RelativeLayout) view.findViewById(R.id.dialog_app_message_title_bar);

                 // The AppMessage title bar and title colors come from resources, not from the
                 // layout.
                 dialogTitle.setBackgroundColor(getResources().getColor(R.color.dark_red_brivatia));

                 TextView appMessageTitle = (TextView) view.findViewById(R.id.dialog_app_message_title);
                 appMessageTitle.setTextColor(getResources().getColor(R.color.white));
                 appMessageTitle.setText(mTitle);

                 ((TextView) view.findViewById(R.id.dialog_app_message_body)).setText(mSubTitle);
                 ((TextView) view.findViewById(R.id.dialog_app_message_exclusion)).setText(mLegal);
                 break;

             case "AppFeatureUpgrade":
                // Fetched before inflation; it is the dialog built by onCreateDialog, which exists
                // by the time onCreateView runs.
                Dialog dialog = this.getDialog();

                 view =  inflater.inflate(R.layout.app_feature_upgrade, null, false);
                 webView = (WebView)view.findViewById(R.id.app_upgrade_webview);

                 // Page URL from AppUpgradeModel, logged and loaded below.
                 String modalDapUrl = AppUpgradeModel.getModalDapUrl();

                 WebSettings settings = webView.getSettings();
                 // JavaScript, DOM storage and databases are on, while the cache mode is
                 // LOAD_NO_CACHE, so each show fetches the page from the network.
                 settings.setJavaScriptEnabled(true);
                 settings.setRenderPriority(RenderPriority.HIGH);
                 settings.setLoadsImagesAutomatically(true);
                 settings.setDomStorageEnabled(true);
                 settings.setDatabaseEnabled(true); // Enabling Database
                 settings.setSupportMultipleWindows(false);
                 settings.setAppCacheEnabled(false);
                 settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                 settings.setAppCachePath("");

                 settings.setGeolocationDatabasePath("");
                 settings.setDatabasePath("");
                 webView.setVisibility(View.VISIBLE);

                 // Hardware layer on API 19 and up, software layer below that.
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                     webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                 } else {
                     webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                 }
                 String userAgent = settings.getUserAgentString();
                 String AndroidAgent = "/AppVersionNumber=6.0.0/MobileDevice=android";
                 // The fixed app-version and platform suffix is appended to the WebView's default
                 // agent string, so the default part stays intact.
                 settings.setUserAgentString(userAgent + AndroidAgent);
                 Logger.d("Load URL",modalDapUrl);
                 webView.loadUrl(modalDapUrl);
                 webView.setWebViewClient(new WebViewClient_21() {

                     // One progress dialog per client, built on the host activity. It is shown on
                     // every page start and dismissed on finish.
                     ProgressDialog progress = new ProgressDialog(getActivity());
                     @Override
                     public void onPageFinished(WebView view, String url) {
                         // Dismisses only a spinner that is showing and only while the host
                         // activity is alive and not finishing.
                         if (progress != null && progress.isShowing() &&
                            getActivity() != null && !getActivity().isFinishing()) {
                            progress.dismiss();
                             }
                         }
                        @SuppressLint("NewApi")
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            progress.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                             progress.setMessage("Loading...");
                            // Not cancelable, so the back key cannot close the spinner while a
                            // page loads; each page start, including links reloaded below, shows
                            // it again.
                            progress.setCancelable(false);
                            progress.show();

                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            Log.i("AppUpgrade", "loading: " + url);
                            // Every link is loaded into this same WebView; returning true tells
                            // the WebView the navigation is already handled.
                            view.loadUrl(url);
                            return true;
                        }
                    });
                 // swallows console messages of the page
                 webView.setWebChromeClient(new WebChromeClient() {
                     @Override
                     public boolean onConsoleMessage(ConsoleMessage message) {
                         return true;
                     }
                 });


                 // getDialog can be null when the fragment is not shown as a dialog; otherwise the
                 // window gets a transparent background and full-size layout.
                 if (null != dialog){
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.app_feature_upgrade);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                 }
                 break;

             case "AppHardUpgrade":
                 view =  inflater.inflate(R.layout.app_hard_upgrade, null, false);

                 ((TextViewSansBold) view.findViewById(R.id.app_upgrade_description)).setText(mSubTitle);
                Dialog hardUpdateDialog = this.getDialog();

                 if (null != hardUpdateDialog){
                    hardUpdateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    hardUpdateDialog.setContentView(R.layout.app_hard_upgrade);
                    hardUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    hardUpdateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                 }
                 break;

             case "PointsCalculated":
                 view = inflater.inflate(R.layout.how_points_calculated_layout, null ,false);
                 TextView pointsContentTextView1 = (TextView) view.findViewById(R.id.textview1);
                 TextView pointsContentTextView2 = (TextView) view.findViewById(R.id.textview2);

                 // Fixed HTML copy; Html.fromHtml renders strong as bold and p as paragraph
                 // breaks.
                 pointsContentTextView1.setText(Html.fromHtml("<strong>Base Points: </strong>1% back for every dollar spent (expire one year from purchase/delivery date)</p><p><strong>" +
                         "Bonus points: </strong>Promotional points earned above the base points for a future purchase (expire from 7-365 days, exclusion and limitations apply)</p><p><strong>FREECASH in points: </strong>FREECASH in" +
                         " points are offers we’ve created just for you. If your order qualifies for an offer, we’ll show you in your cart. These offers expire between 1-14 days. Limitations and exclusions apply. Please see each offer for details.</p>"));
                 pointsContentTextView2.setText(Html.fromHtml("On the <strong>Payment Options </strong>page, check the <strong>redeem Points</strong> box as shown below"));
                 ((MenuIconTextView) view.findViewById(R.id.close_login)).setOnClickListener(new OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         dialogDismiss();
                     }
                 });
                 Dialog pointsCalculatedDialog = this.getDialog();

                 if (null != pointsCalculatedDialog) {
                     pointsCalculatedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                     pointsCalculatedDialog.setContentView(R.layout.app_hard_upgrade);
                     pointsCalculatedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                     pointsCalculatedDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                 }
                 break;

             case "LearnMore":
                 view= inflater.inflate(R.layout.learn_more_layout, null ,false);
                 TextView pointsContentTextView = (TextView) view.findViewById(R.id.textview1);
                 // Same fixed-HTML pattern as PointsCalculated, with its own copy and the same
                 // close icon handling.
                 pointsContentTextView.setText(Html.fromHtml("<strong>Shop Your Way points: </strong>Get 1% back in points for every dollar you spend." +
                         "These can be redeemed anywhere points can be redeemed, including Northfield and Brightway, and expire 365 days from your purchase date.</p><p><strong>Bonus points: </strong>Promotional points earned above the base points for a future purchase (expires from 7-365 days, exclusions and limitations apply)</p><p><strong>FREECASH in points: </strong>FREECASH in" +
                         " points are offers we’ve created just for you. If your order qualifies for an offer, we’ll show you in your cart. These offers expire between 1-14 days. Limitations and exclusions apply. Please see each offer for details.</p>"));
                 ((MenuIconTextView) view.findViewById(R.id.close_login)).setOnClickListener(new OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         dialogDismiss();
                     }
                 });

                 Dialog socketFailureDialog = this.getDialog();

                 if (null != socketFailureDialog) {
                     socketFailureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                     socketFailureDialog.setContentView(R.layout.app_hard_upgrade);
                     socketFailureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                     socketFailureDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                 }
                 break;

             case "layawayDescriptionDialog":
                 // The clickable link text is added after the switch.
                 view = inflater.inflate(R.layout.layaway_faqs, null, false);
                 break;
             default:
                 break;
         }

        if("layawayDescriptionDialog".equalsIgnoreCase(mDialogFor)) {
            // baseUrl is the lowercased STORE_NAME followed by ".com/layaway" and closes the
            // message text.
            String baseUrl = AndroidConstants.STORE_NAME.toLowerCase() + ".com/layaway";
            String text = "You can make a payment at the store that holds your contract" + " or online at " + baseUrl;
            SpannableStringBuilder contractSpannableString = new SpannableStringBuilder(text);
            int startIndexOfFirstLink = text.indexOf("You can make a payment at the store that holds your contract" + " or online at");
            // baseUrl is the only occurrence of ".com/layaway" in text, so its index is fixed at
            // 74, the length of the sentence before it.
            int endIndexOfFirstLink = contractSpannableString.toString().indexOf(baseUrl);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ((MenuDrawerActivity) getActivity()).loadWebView(RoutingConstants.INDEX + "layaway");
                    dialogDismiss();
                }
                @Override
                public void updateDrawState(TextPaint ds)
                { // override updateDrawState
                    super.updateDrawState(ds);
                   // The link takes a resource color and no underline.
                   ds.setColor(getActivity().getResources().getColor(R.color.sign_in_show_pwd_color));
                    ds.setUnderlineText(false); // set to false to remove underline
                }
            };
            final TextView tv = (TextView) view.findViewById(R.id.click_layaway);
            // The span covers just baseUrl up to the end of text; e.g. a store name of "Abc" gives
            // "abc.com/layaway", 15 characters, spanning 74 to 89.
            contractSpannableString.setSpan(clickableSpan, endIndexOfFirstLink, endIndexOfFirstLink + baseUrl.length(), 0);
            tv.setText(contractSpannableString);
            // LinkMovementMethod is needed so taps on the ClickableSpan reach its onClick; without
            // it the span draws but stays inert.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if("AppMessage".equalsIgnoreCase(mDialogFor)) {
            // In the AppMessage layout dialogClose is a TextView, while the fallback branch below
            // reads the same id as an ImageView.
            final TextView closeDialog = (TextView) view.findViewById(R.id.dialogClose);

            closeDialog.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogDismiss();
                }
            });
        } else if("AppFeatureUpgrade".equalsIgnoreCase(mDialogFor)) {
            final ButtonSansNormal noThanksBtn = (ButtonSansNormal) view.findViewById(R.id.no_thanks_btn);
            final ButtonSansNormal updateNowBtn = (ButtonSansNormal) view.findViewById(R.id.update_now_btn);

            noThanksBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each upgrade button first records a click through OmnitureUtils, then acts:
                    // "no thanks" dismisses here.
                    OmnitureUtils.trackBasicClick("Feature Update > No Thanks Clicked");
                    dialogDismiss();
                }
            });
            updateNowBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OmnitureUtils.trackBasicClick("Feature Update > Appstore Clicked");
                    // "Update now" hands the host activity to ActivityUtils.launchPlayStore and
                    // leaves the dialog open.
                    ActivityUtils.launchPlayStore(getActivity());
                }
            });

        } else if("AppHardUpgrade".equalsIgnoreCase(mDialogFor)) {
            final ButtonSansNormal noThanksBtn = (ButtonSansNormal) view.findViewById(R.id.no_thanks_btn);
            final ButtonSansNormal updateNowBtn = (ButtonSansNormal) view.findViewById(R.id.update_now_btn);

            noThanksBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OmnitureUtils.trackBasicClick("Hard Update > Shop Online Clicked");
                    // Hard upgrade "no thanks" opens RoutingConstants.INDEX through an ACTION_VIEW
                    // intent and does not dismiss the dialog.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RoutingConstants.INDEX)));

                }
            });
            updateNowBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OmnitureUtils.trackBasicClick("Hard Update > Appstore Clicked");
                    ActivityUtils.launchPlayStore(getActivity());
                }
            });

        } else if("MapPricingDescription".equalsIgnoreCase(mDialogFor)) {
            //do nothing here
        } else if("PointsCalculated".equalsIgnoreCase(mDialogFor)) {
            //do nothing here
        } else if("LearnMore".equalsIgnoreCase(mDialogFor)) {
           //do nothing here
        } else {

            // Fallback for Online, In-Store, the coupon and surprise dialogs, layaway and
            // unmatched keys; btn_close is optional, hidden for Online and In-Store and shown and
            // clickable otherwise.
            if(!"layawayDescriptionDialog".equalsIgnoreCase(mDialogFor)) {
                TextView btnClose = (TextView) view.findViewById(R.id.btn_close);
                if ("Online".equalsIgnoreCase(mDialogFor) || "In-Store".equalsIgnoreCase(mDialogFor)) {
                    if (btnClose != null) {
                        btnClose.setVisibility(View.GONE);
                    }
                } else {
                    if (btnClose != null) {
                        btnClose.setVisibility(View.VISIBLE);
                        btnClose.setClickable(true);
                    }
                }

                if(btnClose!=null) {
                    btnClose.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogDismiss();
                        }
                    });
                }

            }
            // Unlike btn_close, dialogClose gets no null check, so every layout reaching this
            // branch must contain an ImageView with that id.
            final ImageView closeDialog = (ImageView) view.findViewById(R.id.dialogClose);

            closeDialog.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogDismiss();
                }

            });
        }
        return view;
    }

    /**
     * Dismisses the Dialog itself through getDialog rather than DialogFragment.dismiss; getDialog
     * must be non-null when this runs.
     */
    void dialogDismiss(){
        getDialog().dismiss();
    }

    /**
     * The listener reads the state after the click toggled it: checked stores "false" under
     * prefrenceTag, unchecked stores an empty string.
     */
    void dontShowCheckBoxClick(CheckBox checkBox,final String prefrenceTag){
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkBox.isChecked()){
                    Util.setStringSharedPreference(getActivity(),prefrenceTag,"false");
                }else{
                    Util.setStringSharedPreference(getActivity(),prefrenceTag,"");
                }
            }
        });
    }

    /**
     * Called from the dialog's back key; AppFeatureUpgrade dismisses, AppHardUpgrade finishes the
     * host activity through a MenuDrawerActivity cast, and other keys do nothing. A null key makes
     * the switch throw.
     */
    private void backPressed(){
        switch(mDialogFor)
        {
            case "AppFeatureUpgrade":
                dialogDismiss();
                break;

            case "AppHardUpgrade":
               ((MenuDrawerActivity)getActivity()).finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so for AppFeatureUpgrade the fullscreen flag and
        // match-parent size are applied over any size set while the view was built.
        if("AppFeatureUpgrade".equalsIgnoreCase(mDialogFor)){
            Dialog dialog = getDialog();

            if(dialog != null) {
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Stores the end date in mEndTime; no constructor sets this field.
     */
    public void setEndDate(String endDate){
        this.mEndTime = endDate;
    }
}
