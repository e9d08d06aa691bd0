/*
 * Shows a list of account menu labels and turns a tap on a row into a navigation call on the
 * hosting activity. The strings only supply the visible text. The screen that opens is chosen by
 * the row's adapter position in a switch, so the list passed in must hold its labels in the same
 * order as cases 0 to 8. The context is cast to MenuDrawerActivity or BaseActivity at click time,
 * so the adapter works only when built with such an activity.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.utility.FetchRoute;
import com.brivatia.android.R;

import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.ViewHolder> {
    Context context;
    private List<String> mAccountList;

    /**
     * Only the reference to the caller's list is stored, so later changes to that list appear only
     * after the adapter is notified of them.
     */
    public AccountListAdapter(List<String> accountList, Context context) {
        this.mAccountList = accountList;
        this.context = context;
    }

    @Override
    public AccountListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_list_item, parent, false);
        // A click handler is created for each inflated row and uses the position the holder hands
        // it at tap time, so a recycled row routes by its current position rather than the one it
        // had when created.
        ViewHolder holder = new ViewHolder(v, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View caller, int position) {
            // The position alone picks the action. Positions above 8, or -1 when the holder is no
            // longer bound, fall to default and do nothing.
            switch (position){
                case 0:
                    ((MenuDrawerActivity) context).mIsWebviewDelayNeeded =true;
                    ((BaseActivity)context).showNewPersonalInfoScreen();
                    break;
                case 1:
                    // The tracking cookie is set before the points redemption page is loaded into
                    // the web view, so it is already in place when that page is requested.
                    IRPSessionUtils.setCookieToPointsRedemptionWebview(OmnitureConstants.OMN_TRACKING_ID);
                    ((MenuDrawerActivity)context).loadWebView(FetchRoute.getPointsRedemptionCenter());
                    break;
                case 2:
                    ((MenuDrawerActivity)context).showMemberRewardsLandingFragment();
                    break;
                case 3:
                    // Opens the manage-lists screen with a null second argument and the source
                    // label "Account Page".
                    ManageListsFragment.showManageListsFragment((BaseActivity) context, null ,"Account Page");
                    break;
                case 4:
                    ((MenuDrawerActivity)context).loadWebView(FetchRoute.getSearsCardUrl());
                    break;
                case 5:
                    ((MenuDrawerActivity) context).loadWebView(FetchRoute.getPreferredStores());
                    break;
                case 6:
                    ((MenuDrawerActivity) context).loadWebView(FetchRoute.getProductReviews());
                    break;
                case 7:
                    ((MenuDrawerActivity) context).loadWebView(FetchRoute.getProductQA());
                    break;
                case 8:
                    ((MenuDrawerActivity) context).loadWebView(FetchRoute.getChangePassword());
                    break;
                    default:
                        break;
            }

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AccountListAdapter.ViewHolder holder, final int position) {
        holder.mTitle.setText(mAccountList.get(position));

    }

    @Override
    public int getItemCount() {
        return this.mAccountList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTitle;
        public IMyViewHolderClicks mListener;

        public ViewHolder(View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            this.mListener = listener;
            // Each row layout must contain a view with the id grid_title, because the title is
            // looked up there.
            mTitle = (TextView) itemView.findViewById(R.id.grid_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position, and the click handler in
            // onCreateViewHolder uses it to choose a case.
            int position = getAdapterPosition();
            mListener.onItemClick(view, position);

        }

        public interface IMyViewHolderClicks {
            void onItemClick(View caller, int position);
        }
    }
}
