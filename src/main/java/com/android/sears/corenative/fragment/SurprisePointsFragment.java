/*
 * Shows a logged-in member's surprise-points offers, and a no-points message when there are none.
 * onCreateView inflates the screen, then starts a points request only when the member is logged in
 * and a psId is stored. The request's result either fills a RecyclerView and the totals text or
 * calls showNoPoints. The host must be a MenuDrawerActivity, since onResume, the dialog link and
 * backPressed all cast mBaseactivity to it. A back-stack record is added in onCreate and removed
 * in onDestroy under the same tag.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.generic.OffersRVAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.tec.member.points.Childitem;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.corenative.modals.tec.member.points.Recommendation;
import com.android.sears.corenative.modals.tec.member.points.Strategyitem;
import com.android.sears.corenative.tasks.tec.SurprisePtsTellurideTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.text.NumberFormat;
import java.util.List;

public class SurprisePointsFragment extends Fragment{
    /**
     * Host activity captured in onCreate; every later use casts it to MenuDrawerActivity or reads
     * resources and preferences through it.
     */
    private Context mBaseactivity;

    public static  boolean directlyFired = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs after the fragment is attached, so
        // later callbacks can rely on this reference.
        mBaseactivity= getActivity();
        // Paired with the pop in onDestroy, so the navigation record lives exactly as long as this
        // fragment instance.
        NavigationHelper.addbackStackRecord(FragmentsTags.SURPRISE_POINTS_LANDING_SREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.SURPRISE_POINTS_LANDING_SREEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MenuDrawerActivity)mBaseactivity).hideAppMessage();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The card area starts INVISIBLE and is shown only once at least one UI card is built from
        // the response. If the member is logged out or no psId is stored, no request is made and
        // the card area stays hidden.
        View childView = inflater.inflate(R.layout.surprise_points_fragment, container, false);
        final ProgressBar progressBar = childView.findViewById(R.id.loading_spinner);
        final LinearLayout searsPointsHeader = childView.findViewById(R.id.surprise_points_header_sears);
        final TextView searsSurpriseText = childView.findViewById(R.id.surprise_whoa_text);
        final TextView searsPointsTextView = childView.findViewById(R.id.surprise_points_details_sears);
        final TextView brivatiaPointsTextView = childView.findViewById(R.id.surprise_points_details_brivatia);
        final TextView surpriseTextView = childView.findViewById(R.id.surprise_points);
        final RecyclerView surpointsList = childView.findViewById(R.id.surpoints_list);
        final LinearLayout surPointLayout = childView.findViewById(R.id.surprisePointLayout);
        final TextView whatSurpriseTextView = childView.findViewById(R.id.what_surprise_points);
        surPointLayout.setVisibility(View.INVISIBLE);

        // The explanatory link works even before or without a response.
        setDialogClickforSurprisePoint(whatSurpriseTextView);
        if(IRPSessionUtils.isMemberLoggedIn()){
            String userId = Util.getStringSharedPreference(mBaseactivity, "userId");
            Util.getStringSharedPreference(mBaseactivity, "EMAIL");
            String sywr=Util.getStringSharedPreference(mBaseactivity, "encryptedSywr");
            String psid=Util.getStringSharedPreference(mBaseactivity, "psId");
            String zip=Util.getStringSharedPreference(mBaseactivity, "zipcode");

            // An empty psId skips the request entirely.
            if(!"".equals(psid)) {
                // onPreExecute shows the spinner before the request, and onPostExecute receives
                // the result and decides between the card list, the no-points view and an error
                // toast.
                SurprisePtsTellurideTask task = new SurprisePtsTellurideTask(getContext()){
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    @Override
                    protected void onPostExecute( TecResponseModel pointsModel){
                        super.onPostExecute(pointsModel);
                        // Only a non-null PointsModel with response code 200 counts as success.
                        // Anything else hides the spinner and shows the generic error toast, if
                        // the fragment is still attached.
                        if(null != pointsModel && pointsModel.getResponseCode() == 200 && null!= pointsModel && pointsModel instanceof PointsModel) {
                            PointsModel pointsDataModel = (PointsModel) pointsModel;

                            List<Recommendation> recomm = pointsDataModel.getRecommendations();
                            // Cards come only from the child items of the first strategy item of
                            // the first recommendation. Any missing or empty level along that path
                            // goes to the no-points branch.
                            if (recomm != null && recomm.size() > 0 && recomm.get(0).getStrategyitems() != null && recomm.get(0).getStrategyitems().size() > 0
                                    && recomm.get(0).getStrategyitems().get(0) != null &&
                                    recomm.get(0).getStrategyitems().get(0).getChilditems() != null) {
                                List<Childitem> recommItems =recomm.get(0).getStrategyitems().get(0).getChilditems();
                                // The totals below are computed from recommItems, the raw child
                                // items, not from these converted cards.
                                List uiCardsItems = PointsModel.getUICards(recommItems, 0);
                                if(uiCardsItems.size()>0){
                                    OffersRVAdapter adapter = new OffersRVAdapter(uiCardsItems, mBaseactivity,1);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseactivity);
                                    surpointsList.setLayoutManager(linearLayoutManager);
                                    surpointsList.setAdapter(adapter);
                                    surPointLayout.setVisibility(View.VISIBLE);
                                    TextView pointText;
                                    // The store-name check picks which header and which points
                                    // text view are visible. pointText is the one that receives
                                    // the formatted totals.
                                    if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
                                        searsSurpriseText.setVisibility(View.GONE);
                                        searsPointsHeader.setVisibility(View.VISIBLE);
                                        searsPointsTextView.setVisibility(View.VISIBLE);
                                        brivatiaPointsTextView.setVisibility(View.GONE);
                                        pointText=searsPointsTextView;
                                    } else{
                                        searsSurpriseText.setVisibility(View.VISIBLE);
                                        searsPointsHeader.setVisibility(View.GONE);
                                        searsPointsTextView.setVisibility(View.GONE);
                                        brivatiaPointsTextView.setVisibility(View.VISIBLE);
                                        pointText=brivatiaPointsTextView;

                                    }
                                    calculateTotalPoint(recommItems,pointText, surpriseTextView);
                                    progressBar.setVisibility(View.GONE);
                                }
                                else{
                                    // getView() returns null once the view is destroyed, so a late
                                    // response would throw inside showNoPoints. The catch turns
                                    // that into a toast, shown only while the fragment is still
                                    // added.
                                    try{
                                        showNoPoints();
                                    }catch(Exception e){
                                        if(getActivity()!=null && isAdded())
                                            Toast.makeText(getActivity(), getString(R.string.search_error_msg),
                                                    Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                            else{
                                try{
                                    showNoPoints();
                                }catch(Exception e){
                                    if(getActivity()!=null && isAdded())
                                        Toast.makeText(getActivity(), getString(R.string.search_error_msg),
                                                Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            if(getActivity()!=null && isAdded())
                                Toast.makeText(getActivity(), getString(R.string.search_error_msg),
                                        Toast.LENGTH_LONG).show();
                        }
                    }

                };
                task.execute(zip,
                        "PointsPage",
                        sywr,
                        "R",
                        psid,
                        userId,
                        "JSON_CALLBACK");
            }
        }
        return childView;
    }

    /**
     * Uses getView(), so it must run while the view exists. It reveals the no-points layout, hides
     * the spinner and hides the message meant for the other store variant. It also wires the
     * second "what are surprise points" link, which lives only in this layout.
     */
    private void showNoPoints() {
       getView().findViewById(R.id.noSurprisePointLayout).setVisibility(View.VISIBLE);
       getView().findViewById(R.id.loading_spinner).setVisibility(View.GONE);
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
            getView().findViewById(R.id.no_surprise_hmm_brivatia).setVisibility(View.GONE);
        } else{
            getView().findViewById(R.id.no_surprise_hmm_sears).setVisibility(View.GONE);
        }
        TextView noWhatSurpriseTextView = getView().findViewById(R.id.no_what_surprise_points);
        setDialogClickforSurprisePoint(noWhatSurpriseTextView);
    }

    /**
     * Shared by the main link and the no-points link, so both open the same dialog under the same
     * tag.
     */
    void setDialogClickforSurprisePoint(TextView whatsurprisText) {
        // Opens the dialog explaining surprise points
        whatsurprisText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeDialogFragment dialogFragment = new NativeDialogFragment(mBaseactivity,"surpriseDefentionDialog");
                dialogFragment.show(((MenuDrawerActivity)mBaseactivity).getSupportFragmentManager(), "surpriseDefentionDialog");
            }
        });
    }


    /**
     * Sums the worth as a float and the points as a long across all items. The worth is rounded
     * with Math.round for both text views, and the points are formatted with locale grouping. For
     * example, items worth "2.5" and "3.5" with points "1500" and "2000" give worth 6.0, shown as
     * "6", and 3500 points, shown as "3,500" in a US locale. Non-numeric strings make parseFloat
     * or parseInt throw, and nothing here catches that.
     */
    void calculateTotalPoint(List<Childitem> cardList,TextView pointstext, TextView surpriseTextView){

        long totalPoints = 0;
        float totalSurpWorth =0.0f;

        for(Childitem cardsData : cardList){
            totalSurpWorth = totalSurpWorth + Float.parseFloat(cardsData.getSurprisePointsWorth());
            totalPoints = totalPoints + Integer.parseInt(cardsData.getSurprisePoints());

        }
        pointstext.setText(mBaseactivity.getResources().getString(R.string.surprise_heading,String.valueOf(Math.round(totalSurpWorth)), NumberFormat.getIntegerInstance().format(totalPoints)));
         surpriseTextView.setText(String.valueOf(Math.round(totalSurpWorth)));

    }

    /**
     * Handles back in two ways. If the web view was not visible before this screen and the login
     * screen is on the back stack, it pops one entry. Otherwise, if the web view was visible, it
     * reloads the previous history URL into it.
     */
    public void backPressed() {
        MenuDrawerActivity obj = (MenuDrawerActivity) mBaseactivity;
        FragmentManager mFragmentManager = obj.getSupportFragmentManager();

        if(!MenuDrawerActivity.webVisibleBeforePush && obj.isfragmentInBackStack(mFragmentManager, FragmentsTags.LOGIN_SREEN)){
            obj.getSupportFragmentManager().popBackStack();
        }
        else if(MenuDrawerActivity.webVisibleBeforePush) {
            // The static flag is cleared before navigating, so the next back press does not repeat
            // the reload.
            MenuDrawerActivity.webVisibleBeforePush = false;

            WebView webView = obj.webView;
            // Reload the previous page from the web view history
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            // Stays empty when no previous history entry is found, and loadWebView then receives
            // the empty string.
            String historyUrl = "";
            if (mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1) != null) {
                historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
            }

            if (webView != null && webView.canGoBack() == true) {
                // Reloads the previous entry's URL through the activity instead of calling
                // webView.goBack().
                obj.loadWebView(historyUrl);
            }
        }

    }
}
