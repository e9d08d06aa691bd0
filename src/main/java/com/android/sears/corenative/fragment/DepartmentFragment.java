/*
 * Shows a full-screen dialog for browsing a category tree one level at a time, starting from a
 * list passed in the arguments. Tapping a row either loads that category's children in a
 * background task and replaces the list, or hands off to a web page, a landing page, deals or
 * search. Each drill-down pushes the previous list, the header title and the first fully visible
 * position onto three stacks. The back button pops them to restore the level before. AdapterModel
 * is the parcelable row type used both in the arguments and in every list shown.
 */
package com.android.sears.corenative.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.generic.DepartmentAdapter;
import com.android.sears.corenative.helpers.DealsHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.parser.NLevelParser;
import com.android.sears.parser.object.ChildNode;
import com.android.sears.parser.object.NLevelNode;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Stack;

public class DepartmentFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The rows currently shown. Each drill-down or back step replaces the whole list rather than
     * changing it.
     */
    private ArrayList<AdapterModel> adapterModelArrayList = new ArrayList<>();

    /**
     * Earlier levels' lists. This stack and the scroll stack are pushed together in setAdapterData
     * and popped together in onBackPress. titleStack is pushed there only when currentModel is
     * set, so it can hold fewer entries.
     */
    private Stack<ArrayList<AdapterModel>> stack = new Stack<>();
    private Stack<String> titleStack = new Stack<>();
    private Stack<Integer> scrollPositionStack = new Stack<>();

    private String currentTitle;

    RecyclerView recyclerView;
    TextView tvHeader;

    /**
     * The last row tapped with a browse experience. Its display name becomes the header once its
     * children load.
     */
    private AdapterModel currentModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        // The top-level rows come from the arguments key "Dept_list", so arguments must be set
        // before the fragment is created.
        adapterModelArrayList = getArguments().getParcelableArrayList("Dept_list");
        currentTitle = "All Departments";

        ((MenuDrawerActivity) getActivity()).hideAppMessage();

        // The record added here is removed in onDestroy, so it lasts exactly as long as the
        // fragment.
        NavigationHelper.addbackStackRecord(DepartmentFragment.class.getName());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(DepartmentFragment.class.getName());
    }

    /**
     * Points the fragment at a new list and clears all three stacks, so navigation starts again
     * from the top level. The adapter is not rebuilt here, so the new rows appear only when
     * setRecyclerView next runs, for example in onCreateView.
     */
    public void resetData(ArrayList<AdapterModel> adapterModelArrayList) {
        this.adapterModelArrayList = adapterModelArrayList;
        currentTitle = "All Departments";
        titleStack = new Stack<>();
        stack = new Stack<>();
        scrollPositionStack = new Stack<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.departments_frg_layout, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_departments);
        tvHeader = (TextView) view.findViewById(R.id.tv_header);
        setRecyclerView();
        // The top bar colour is picked by comparing the configured store name, ignoring case.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.red_brivatia));
        } else {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.blue_sears));
        }
        setCurrentTitle();
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPress();
        }
    }


    /**
     * Builds rows from the parsed child nodes and changes level only when the parser returned a
     * node with children; otherwise the screen stays as it was. Example: at the top level under
     * "All Departments", tapping "Tools" pushes the old list, pushes "All Departments" onto
     * titleStack, sets the header to "Tools", pushes the old scroll position and then shows the
     * children.
     */
    private void setAdapterData(NLevelParser nlevelParser) {

        ArrayList<AdapterModel> previousModels;
        // The copy is taken first because adapterModelArrayList is reassigned below. clone gives a
        // new list object that holds the same row objects.
        previousModels = (ArrayList<AdapterModel>) adapterModelArrayList.clone();

        NLevelNode nLevelNode = nlevelParser.getNLevelNode();

        if (nLevelNode != null && nLevelNode.getChildNodes() != null) {
            adapterModelArrayList = new ArrayList<>();
            for (ChildNode childNode : nLevelNode.getChildNodes()) {
                adapterModelArrayList.add(new AdapterModel(childNode.categoryName(), childNode.getCatgroupId(), childNode.getDisplayName(), childNode.getExperienceName(), childNode.getSEOUrl(), childNode.getSEOName(), childNode.getAsapUrl()));
            }

            if (adapterModelArrayList != null && previousModels != null) {
                stack.push(previousModels);
                if (currentModel != null) {
                    titleStack.push(currentTitle);
                    currentTitle = currentModel.displayName;
                    setCurrentTitle();
                }
                // The position is read before setRecyclerView swaps the adapter, so it records
                // where the user was on the level being left. It is RecyclerView.NO_POSITION when
                // no row is fully visible.
                scrollPositionStack.push(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
                setRecyclerView();
            }
        }
    }

    /**
     * Creates a fresh adapter on each call. Its click handler routes each row by experience,
     * catName, seoNodeName and which URLs are present.
     */
    private void setRecyclerView() {
        if (adapterModelArrayList == null) {
            return;
        }
        DepartmentAdapter departmentAdapter = new DepartmentAdapter(getActivity(), adapterModelArrayList);

        departmentAdapter.setOnMyItemClick(new DepartmentAdapter.IOnMyItemClick() {
            @Override
            public void onItemClick(AdapterModel model) {
                // "Browse_LP" and "Browse_viewAll" rows drill down inside this dialog. The
                // exception is a catName of "clearance", which opens a web page instead and pushes
                // no level.
                if (model.experience.equalsIgnoreCase("Browse_LP") || model.experience.equalsIgnoreCase("Browse_viewAll")) {
                    currentModel = model;
                    if (currentModel.catName != null && currentModel.catName.equalsIgnoreCase("clearance")) {
                        String url = RoutingConstants.INDEX + "en_us/clearance";
                        ((MenuDrawerActivity) getActivity()).loadWebView(url);
                        OmnitureUtils.trackBrowseClick(model.displayName);
                    } else {
                        // The children load asynchronously; setAdapterData runs later from
                        // onPostExecute.
                        new NLevelTask(getActivity(),model.catId).execute();
                    }
                } else {
                    // Any row that has both asapUrl and seoUrl opens the category landing page,
                    // whether or not its experience is "LandingPg".
                    if (model.asapUrl != null && model.seoUrl != null && model.experience.equalsIgnoreCase("LandingPg")) {

                        ((MenuDrawerActivity) getActivity()).showCategoryLandingPage(model.catId, model.catName, model.asapUrl, model.seoUrl);
                        OmnitureUtils.trackBrowseClick(model.displayName);

                    } else if (model.asapUrl != null && model.seoUrl != null) {

                        ((MenuDrawerActivity) getActivity()).showCategoryLandingPage(model.catId, model.catName, model.asapUrl, model.seoUrl);
                        OmnitureUtils.trackBrowseClick(model.displayName);
                    } else if (model.seoUrl != null && (model.experience.equalsIgnoreCase("Misc_LP") || model.experience.equalsIgnoreCase("SRP") || model.experience.equalsIgnoreCase("LandingPg"))) {
                        // seoUrl is set and asapUrl is null at this point, because the branch
                        // above took every row that has both. seoNodeName and the URL text then
                        // decide where the row goes.
                        String mSeoUrl = model.seoUrl;
                        if (model.seoNodeName != null && model.seoNodeName.equalsIgnoreCase("deals")) {

                            String seoUrl = RoutingConstants.INDEX;
                            DealsHelper dealsHelper = new DealsHelper(getActivity());
                            // Deals rows hand their seoUrl to DealsHelper, and the dialog stays
                            // open on this path.
                            dealsHelper.getPromos(model.seoUrl, true);
                            OmnitureUtils.trackBrowseClick(model.displayName);

                        } else if (model.seoNodeName != null && model.seoNodeName.equalsIgnoreCase("clearance")) {

                            String clearanceUrl = RoutingConstants.INDEX + mSeoUrl;
                            ((MenuDrawerActivity) getActivity()).loadWebView(clearanceUrl);
                            OmnitureUtils.trackBrowseClick(model.displayName);

                        } else if (model.asapUrl == null && model.seoUrl != null && model.seoUrl.contains("dap")) {   //dap pages
                           // An seoUrl containing "dap" is opened in the web view, prefixed with
                           // RoutingConstants.INDEX.
                           String dapUrl = RoutingConstants.INDEX + mSeoUrl;
                            ((MenuDrawerActivity) getActivity()).loadWebView(dapUrl);
                            OmnitureUtils.trackBrowseClick(model.displayName);
                        } else if (model.seoUrl != null && (model.displayName != null && model.displayName.equalsIgnoreCase("Pharmacy"))) {
                            ((MenuDrawerActivity) getActivity()).loadWebView(model.seoUrl);
                        } else {
                            // The fallback shows search results for the seoUrl and closes the
                            // dialog. dismissAllowingStateLoss avoids an exception if the activity
                            // state was already saved.
                            SearchHelper.showSearchFragmentForUrl((BaseActivity) getActivity(), mSeoUrl);
                            OmnitureUtils.trackBrowseClick(model.displayName);
                            DepartmentFragment.this.dismissAllowingStateLoss();

                        }

                    } else {
                        // Rows without an seoUrl, or with an experience outside the listed ones,
                        // search by display name and catId.
                        SearchHelper.showSearchFragmentForParams((BaseActivity) getActivity(), model.displayName, model.catId, null, null, null, true, false, null, null);
                        OmnitureUtils.trackBrowseClick(model.displayName);
                        DepartmentFragment.this.dismissAllowingStateLoss();

                    }
                }

            }
        });

        // A new layout manager starts at the top; onBackPress scrolls back to the saved position
        // afterwards.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(departmentAdapter);

    }

    /**
     * Goes back one level if any is stacked; otherwise it pops the activity's fragment back stack.
     * Title and list are popped in separate try blocks, so a missing title falls back to "All
     * Departments" without stopping the list restore. Example: after two drill-downs the stack
     * holds the top list and the level-one list, and one back press shows level one with its title
     * and saved position.
     */
    private void onBackPress() {
        if (!stack.empty()) {
            try {
                currentTitle = titleStack.pop();
                setCurrentTitle();
            } catch (EmptyStackException e) {
                currentTitle = "All Departments";
                setCurrentTitle();
            }

            try {
                adapterModelArrayList = stack.pop();
                setRecyclerView();
                // List and position are pushed in the same call, so each list pop has a matching
                // position.
                int scrollPos = (int) scrollPositionStack.pop();
                recyclerView.getLayoutManager().scrollToPosition(scrollPos);
            } catch (EmptyStackException ex) {
                // Reached only when the position stack runs out; the dialog closes.
                dismissAllowingStateLoss();
            }


        } else {
            getActivity().getSupportFragmentManager().popBackStack();

        }
    }

    /**
     * Public entry to onBackPress for callers outside the fragment.
     */
    public void backPressed() {
        onBackPress();

    }

    /**
     * tvHeader is assigned in onCreateView, which must have run first. A null title leaves the
     * header as it was.
     */
    private void setCurrentTitle() {
        if (currentTitle != null) {
            tvHeader.setText(currentTitle);
        }
    }

    /**
     * One browse row: the category identity, display name, experience type and routing URLs.
     */
    public static class AdapterModel implements Parcelable {
        public String catName;
        public String catId;
        public String displayName;
        public String experience;
        public String seoUrl;
        public String seoNodeName;
        public String asapUrl;

        public AdapterModel(String catName, String catId, String displayName, String experience,
                            String seoUrl, String seoNodeName, String asapUrl) {
            this.catName = catName;
            this.catId = catId;
            this.displayName = displayName;
            this.experience = experience;
            this.seoNodeName = seoNodeName;
            // A literal "null" string in either URL, in any case, is stored as a real null, so the
            // routing checks treat it as missing. Example: an asapUrl of "NULL" becomes null.
            if (asapUrl != null && asapUrl.equalsIgnoreCase("null")) {
                this.asapUrl = null;
            } else {
                this.asapUrl = asapUrl;
            }
            if (seoUrl != null && seoUrl.equalsIgnoreCase("null")) {
                this.seoUrl = null;
            } else {
                this.seoUrl = seoUrl;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in the Parcel constructor.
            dest.writeString(catName);
            dest.writeString(catId);
            dest.writeString(displayName);
            dest.writeString(experience);
            dest.writeString(seoUrl);
            dest.writeString(seoNodeName);
            dest.writeString(asapUrl);
        }

        /**
         * Reads fields in writeToParcel order with no "null"-string conversion; values come back
         * exactly as they were written.
         */
        private AdapterModel(Parcel pi) {
            catName = pi.readString();
            catId = pi.readString();
            displayName = pi.readString();
            experience = pi.readString();
            seoUrl = pi.readString();
            seoNodeName = pi.readString();
            asapUrl = pi.readString();
        }

        public static final Creator<AdapterModel> CREATOR = new Creator<AdapterModel>() {
            @Override
            public AdapterModel createFromParcel(Parcel source) {
                return new AdapterModel(source);
            }

            @Override
            public AdapterModel[] newArray(int size) {
                return new AdapterModel[size];
            }
        };
    }

    /**
     * Loads the child categories of one catId. onPreExecute shows a progress dialog and builds the
     * parser on the UI thread. doInBackground parses off the UI thread, and onPostExecute closes
     * the dialog and passes the parser to setAdapterData. As an inner class, it calls the
     * fragment's methods directly.
     */
    public class NLevelTask extends AsyncTask<Object, Void, Boolean> implements GlobalErrorListener {
        ProgressDialog dialog;
        String cat;
        NLevelParser nlevelParser;
        Context context;

        public NLevelTask(Context context, String cat) {
            this.cat = cat;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // cat is URL-encoded before it goes into the browse URL along with the store ID.
            String url = FetchRoute.getCatBrowseUrl(
                    StringsUtility.urlEncode(cat),
                    AndroidConstants.STORE_ID);
            nlevelParser = new NLevelParser(url, context);
            nlevelParser.setGlobalErrorListener(this);
        }

        @Override
        protected Boolean doInBackground(Object... objects) {
            nlevelParser.doParsing();
            // The result is not used; onPostExecute reads the parser's state instead.
            return null; // not need to return any object so passing null
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            dialog.dismiss();
            // Runs after an error too; setAdapterData leaves the screen unchanged when the parser
            // has no node or no children.
            setAdapterData(nlevelParser);
        }

        @Override
        public void errorOccurred() {
            if (getActivity() == null) {
                // because in background parsing takes place which call the activity but if the activity is destroyed
                // then it gives a null pointer exception so avoid check
                return;
            }
            // The toast is posted to the UI thread because this callback can arrive from the
            // parsing thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Error occured while retrieving categories", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The "appMessaging" flag is compared as the string "true", ignoring case.
        if (AppFlagModel.getFlag("appMessaging").equalsIgnoreCase("true")) {
            InitialOfferActivity.showMemberMessage = true;
            showMemberMessage();
        }
    }

    public void showMemberMessage() {
        // Runs after 3000 ms, and getActivity() is read only at that moment, not when it is
        // posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new MemberMessagingHelper(getActivity(), (MenuDrawerActivity) getActivity(), "false").memberMessagingModel("category");
            }
        }, 3000);
    }
}
