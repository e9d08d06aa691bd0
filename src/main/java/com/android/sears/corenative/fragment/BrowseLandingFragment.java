/*
 * Shows the browse landing screen with a top-categories grid and an all-departments card. Tapping
 * the card runs ShopDeptTask, which parses the verticals feed off the UI thread and then opens or
 * refreshes DepartmentFragment with a flat list of headers and departments. Lifecycle callbacks
 * keep one task at a time, dismiss its dialog on stop, and pair the back-stack record added in
 * onCreate with its removal in onDestroy. Resuming with the appMessaging flag on schedules a
 * member message three seconds later, which is cancelled on pause or view teardown.
 */
package com.android.sears.corenative.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.utils.Util;
import com.android.sears.parser.VerticalsParser;
import com.android.sears.parser.object.ShopDepartments;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class BrowseLandingFragment extends Fragment {
    CardView cardView;
    NestedScrollView scrollView;
    TextView tvDeptHeader;
    private ShopDeptTask shopDeptTask;
    private ArrayList<ShopDepartments> otherVerticals = new ArrayList<>();
    private ArrayList<ShopDepartments> popularVerticals = new ArrayList<>();
    private ArrayList<SuggestedCategoryModel> suggestedCategoryModels = new ArrayList<>();
    private HomeSuggestedDapModel homeSuggestedDapModel = new HomeSuggestedDapModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MenuDrawerActivity, or the cast fails. The native container is made
        // visible and the web and notification views are hidden so that this fragment is what
        // shows.
        MenuDrawerActivity activity = (MenuDrawerActivity) getActivity();
        if (activity.mContainer != null)
            activity.mContainer.setVisibility(View.VISIBLE);
        if (activity.mWebContainer != null)
            activity.mWebContainer.setVisibility(View.GONE);
        if (activity.prefNotification != null)
            activity.prefNotification.setVisibility(View.GONE);

        NavigationHelper.addbackStackRecord(FragmentsTags.BROWSE_LANDING_SCREEN);
        activity.hideAppMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        NavigationHelper.popFromBackStack(FragmentsTags.BROWSE_LANDING_SCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.browse_landing_layout, null);

        ViewGroup dapContainer = rootView.findViewById(R.id.department_container);
        HomeSuggestedDapModel suggestDapModel = new HomeSuggestedDapModel();
        Util.addGridView(dapContainer, getContext(), R.string.cat_lan_top_categories, suggestDapModel);

        cardView = rootView.findViewById(R.id.cv_all_depts);
        scrollView = rootView.findViewById(R.id.scrollView);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancels any task still running before starting a new one, so repeated taps never
                // leave two fetches or two progress dialogs competing to update the screen.
                if (shopDeptTask != null) {
                    shopDeptTask.cancel(true);
                    shopDeptTask = null;
                }
                shopDeptTask = new ShopDeptTask();
                shopDeptTask.execute();

            }
        });
        // Records the page view each time the view is created, including on return from the back
        // stack.
        OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_SHOP_DEPARTMENTS_PAGE, OmnitureConstants.OMN_SHOP_DEPARTMENTS_CH);
        return rootView;
    }


    /********************************************************************************************************************
     *
     * AsyncTask ShopDeptTask: we have to fetch popular and other categories to display each category as link.
     *
     ********************************************************************************************************************
     */
    class ShopDeptTask extends AsyncTask<Object, Void, Boolean> implements GlobalErrorListener {
        /**
         * Created in onPreExecute; onStop reaches in and dismisses it directly.
         */
        ProgressDialog pd;
        VerticalsParser verticalsParser;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work. The dialog cannot be closed by an
            // outside tap, and the parser is built here with this task as its error listener, so
            // doInBackground only has to call doParsing.
            pd = new ProgressDialog(getActivity());
            pd.setMessage("Please wait...");
            pd.setCanceledOnTouchOutside(false);
            pd.show();

            String url = FetchRoute.getVerticalsUrl(AndroidConstants.STORE_ID);
            verticalsParser = new VerticalsParser(url, getActivity());
            verticalsParser.setErrorListener(this);
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // Always reports true; onPostExecute ignores the result and decides from the parsed
            // lists instead.
            verticalsParser.doParsing();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            pd.dismiss();
            // After cancel(true), AsyncTask calls onCancelled instead of this method, so
            // navigation happens only for a task that ran to completion. An empty list, such as
            // when both vertical lists are empty, leaves the user on this screen.
            List<DepartmentFragment.AdapterModel> itemsList = convertToAdapterModel(verticalsParser);
            if (itemsList != null && itemsList.size() > 0) {
                replaceDepartmentFragment((BaseActivity) getActivity(), new ArrayList<>(itemsList));
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // After the fragment detaches, getActivity() is null, so the method returns early; the
            // dialog was already dismissed in onStop.
            if (getActivity() == null) {
                return;
            }
            pd.dismiss();
        }

        @Override
        public void errorOccurred() {
            if (getActivity() == null) {
                return;
            }
            // Captures the application context before posting so the toast does not depend on the
            // activity. runOnUiThread lets the listener be called from any thread.
            final Context appContext = getActivity().getApplicationContext();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, "Error occured while retrieving departments", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * @param verticalsParser -
     * @return - List of department Adapter model we have to set popular header as well as departments
     */
    private List<DepartmentFragment.AdapterModel> convertToAdapterModel(VerticalsParser verticalsParser) {
        // Flattens both vertical lists into adapter rows, with each group led by a
        // NonClickableHeader row. For example, 2 popular and 3 other verticals give 7 rows: a
        // header, 2 departments, a header, then 3 departments. A group that is null or empty adds
        // no header, and other departments get no SEO URL. The parsed lists are also stored in
        // this fragment's fields.
        List<DepartmentFragment.AdapterModel> itemsList = new ArrayList<>();
        popularVerticals = verticalsParser.getPopularVerticals();
        if (popularVerticals != null && popularVerticals.size() > 0) {
            itemsList.add(new DepartmentFragment.AdapterModel("Featured Departments", "", "Featured Departments", "NonClickableHeader", null, null, null));
            for (ShopDepartments data : popularVerticals) {
                itemsList.add(new DepartmentFragment.AdapterModel(data.getVerticalName(), data.getCatGroupId(), data.getDisplayName(), data.getExperience(), data.getSeoURL(), null, null));
            }
        }
        otherVerticals = verticalsParser.getOtherVerticals();
        if (otherVerticals != null && otherVerticals.size() > 0) {
            itemsList.add(new DepartmentFragment.AdapterModel("Other Departments", "", "Other Departments", "NonClickableHeader", null, null, null));
            for (ShopDepartments data : otherVerticals) {
                itemsList.add(new DepartmentFragment.AdapterModel(data.getVerticalName(), data.getCatGroupId(), data.getDisplayName(), data.getExperience(), null, null, null));
            }
        }
        return itemsList;
    }

    @Override
    public void onStop() {
        // Dismissing and cancelling here keeps the dialog from outliving the visible screen. The
        // task is dropped so that a later tap starts fresh.
        if (shopDeptTask != null) {
            shopDeptTask.pd.dismiss();
            shopDeptTask.cancel(true);
            shopDeptTask = null;
        }
        super.onStop();
    }

    /**
     * replace plus addToBackStack lets Back return to the previous screen. commitAllowingStateLoss
     * lets the commit go through even after the activity has saved its state; that transaction is
     * then left out of the saved state.
     */
    public static void showFragment(BaseActivity activity) {
        BrowseLandingFragment fragment = new BrowseLandingFragment();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container_fragment, fragment, FragmentsTags.BROWSE_LANDING_SCREEN);
        transaction.addToBackStack("BrowseLandingFragment");
        transaction.commitAllowingStateLoss();
    }

    private void replaceDepartmentFragment(BaseActivity shopDepartmentActivity, ArrayList<DepartmentFragment.AdapterModel> itemsList) {
        String tag = DepartmentFragment.class.getName();
        FragmentManager manager = shopDepartmentActivity.getSupportFragmentManager();
        // An existing DepartmentFragment is refreshed in place, and the back stack is popped to
        // its entry (flag 0 keeps that entry), so repeated visits do not stack copies. Otherwise a
        // new DepartmentFragment receives the list through its arguments under Dept_list.
        DepartmentFragment homeThemeFragment = (DepartmentFragment) manager.findFragmentByTag(tag);
        if (homeThemeFragment != null) {
            homeThemeFragment.resetData(itemsList);
            manager.popBackStackImmediate(tag, 0);
        } else {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            DepartmentFragment departmentFragment = new DepartmentFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("Dept_list", itemsList);
            departmentFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.container_fragment, departmentFragment, tag);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment, so the delayed message runs on
     * that thread.
     */
    final Handler mhandler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules one message, and onPause removes it, so leaving within three
        // seconds means it never shows. The static flag on InitialOfferActivity is set before
        // scheduling.
        if (AppFlagModel.getFlag("appMessaging").equalsIgnoreCase("true")) {
            InitialOfferActivity.showMemberMessage = true;
            showMemberMessage();
        }
    }

    Runnable memberMessagingRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the message when the fragment has been detached with a detach transaction.
            if (!isDetached()) {
                new MemberMessagingHelper(getActivity(), (MenuDrawerActivity) getActivity(), "false").memberMessagingModel("browse");
            }
        }
    };


    public void showMemberMessage() {
        mhandler.postDelayed(memberMessagingRunnable, 3000);
    }

    @Override
    public void onPause() {
        mhandler.removeCallbacks(memberMessagingRunnable);
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callback again here keeps the runnable from running after the view is torn
        // down.
        mhandler.removeCallbacks(memberMessagingRunnable);
    }


}
