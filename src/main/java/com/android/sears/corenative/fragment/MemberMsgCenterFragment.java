/*
 * Shows the member message center. The fragment registers with the NavigationHelper back stack,
 * and on each view creation it requests member messages and tracks a page view.
 * sendMemberMessagingRequest builds the request from default SharedPreferences and runs only when
 * a psId is stored. A 200 response fills the RecyclerView through MemberMsgCenterAdapter, and any
 * other result shows a toast. Item clicks return through onClickListener, and onDestroyView
 * cancels a request that is still pending.
 */
package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.adapter.MemberMsgCenterAdapter;
import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.tec.member.message.MemberMessageModel;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.tasks.tec.MemberMessagingTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

public class MemberMsgCenterFragment extends Fragment implements MemberMsgCenterAdapter.IOnClickListener {


    private OffersDialogFragment mOfferDialogFragment;
    private RecyclerView mRecyclerView;

    /**
     * Kept so onDestroyView can cancel a request still in flight; it is null when none was started
     * or after cancellation.
     */
    private MemberMessagingTask memberMessagingTask;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the activity's web view container; the back-stack record added here is removed in
        // onDestroy.
        Util.hideWebViewContainer(getActivity());
        NavigationHelper.addbackStackRecord(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_center_layout, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.msgCenterRecyclerView);
        // Runs on every view creation, so a view rebuilt after returning from the back stack
        // requests the messages again.
        sendMemberMessagingRequest();
        OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_MEMBER_MSG_PAGE, OmnitureConstants.OMN_MEMBER_MSG_PAGE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private void sendMemberMessagingRequest() {

        // A guest sends empty user fields with member type "G"; a logged-in member gets "R" plus
        // the stored userId, email and encrypted value.
        String mEmailAddress = "", mUserId = "", mZipCode = "", mEncryptedSywr = "", mPsid = "", mMemberType = "G";


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        if (IRPSessionUtils.isMemberLoggedIn()) {
            mUserId = sharedPreferences.getString("userId", "");
            mEmailAddress = sharedPreferences.getString("EMAIL", "");
            mEncryptedSywr = sharedPreferences.getString("encryptedSywr", "");
            mMemberType = "R";
        }
        mPsid = sharedPreferences.getString("psId", "");
        sharedPreferences.getString("uuId", "");
        mZipCode = sharedPreferences.getString("zipcode", "");
        // An empty stored zip code is replaced with a fixed default code.
        if ("".equals(mZipCode)) {
            mZipCode = "60179";
        }


        // Without a stored psId nothing is requested, no progress bar appears and the list stays
        // empty.
        if (!"".equals(mPsid)) {
            memberMessagingTask = new MemberMessagingTask("memberMessaging", getContext()) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    ((BaseActivity) getActivity()).showProgressBar();
                }

                @Override
                protected void onPostExecute(TecResponseModel tecResponseModel) {
                    super.onPostExecute(tecResponseModel);
                    // Any exception from the UI work below is printed and dropped rather than
                    // crashing the app.
                    try {
                        ((BaseActivity) getActivity()).hideProgressBar();
                        if (tecResponseModel != null && tecResponseModel.getResponseCode() == 200) {

                            // The cast assumes a successful "memberMessaging" response is a
                            // MemberMessageModel.
                            MemberMessageModel memberMessageModel = (MemberMessageModel) tecResponseModel;
                            MemberMsgCenterAdapter memberMsgCenterAdapter = new MemberMsgCenterAdapter(memberMessageModel, getActivity());
                            memberMsgCenterAdapter.setOnItemClickListener(MemberMsgCenterFragment.this);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mRecyclerView.setAdapter(memberMsgCenterAdapter);

                        } else {
                            Toast.makeText(getActivity(), getString(R.string.search_error_msg), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Passes ten positional values: zip, user id, email, psId, member type, the fixed
            // "app_home", encrypted value, "JSON_CALLBACK" and two empty strings.
            memberMessagingTask.execute(mZipCode, mUserId, mEmailAddress, mPsid, mMemberType, "app_home", mEncryptedSywr, "JSON_CALLBACK", "", "");
        }

    }

    @Override
    public void onClickListener(View view, Strategyitem strategyitem) {
        if (strategyitem != null) {
            // getActionUrl2 must not be null, since isEmpty is called on it directly.
            String ctaUrl = strategyitem.getActionUrl2();
            if (ctaUrl.isEmpty()) {
                // With no URL, only titles containing "points", matched case-sensitively, act: a
                // transaction drops any fragment tagged "Offers Dialog TAG" and names its
                // back-stack entry the same.
                if (strategyitem.getTitle().contains("points")) {
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    Fragment prev = getFragmentManager().findFragmentByTag("Offers Dialog TAG");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack("Offers Dialog TAG");

                }
            } else {
                ((MenuDrawerActivity) getActivity()).loadWebView(ctaUrl);
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) may interrupt the running task; clearing the field stops a later call from
        // cancelling it again.
        if (memberMessagingTask != null) {
            memberMessagingTask.cancel(true);
            memberMessagingTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addbackStackRecord call in onCreate.
        NavigationHelper.popFromBackStack(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
