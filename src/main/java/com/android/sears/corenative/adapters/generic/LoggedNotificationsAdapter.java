package com.android.sears.corenative.adapters.generic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.login.UserNotificationModel;
import com.brivatia.android.R;

import java.util.ArrayList;

/**
 * Shows one row per notification, binding only its title text.
 */
public class LoggedNotificationsAdapter extends RecyclerView.Adapter<LoggedNotificationsAdapter.ViewHolder> {

    private ArrayList<UserNotificationModel> mDataSet;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view
    // holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView notificationIcon;
        public TextView notificationText;
        public ViewHolder(View itemView) {
            super(itemView);
            notificationIcon = itemView.findViewById(R.id.icon);
            notificationText = itemView.findViewById(R.id.message);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public LoggedNotificationsAdapter(ArrayList<UserNotificationModel> myDataSet) {
        // Keeps the caller's list itself. Later edits to it show up only after the adapter is
        // notified.
        mDataSet = myDataSet;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public LoggedNotificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                    int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.logged_notification_item, parent, false);
        return new LoggedNotificationsAdapter.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        UserNotificationModel notificationModel = mDataSet.get(position);
        // The icon is never set here, so every row keeps whatever icon the layout gives it.
        holder.notificationText.setText(notificationModel.title);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list passed to the constructor fails here.
        return mDataSet.size();
    }
}
