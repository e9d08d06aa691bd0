/*
 * A dialog that lists the child offers of one strategy item taken from its arguments. It is sized
 * to at least 90% of the activity's visible area and closes on the close icon. A find-store click
 * from a row dismisses it and opens that row's URL in the host's web view.
 */
package com.android.sears.corenative.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.adapter.OffersDialogAdapter;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.brivatia.android.R;

public class OffersDialogFragment extends DialogFragment implements OffersDialogAdapter.IOnClickListener {

    private final String TAG = "OffersDialogFragment";

    /**
     * Stores the item and the message type in the arguments, so both survive recreation. The type
     * is handed unchanged to the adapter.
     */
    public static OffersDialogFragment newInstance(Strategyitem item, FragmentActivity activity, int L4_L2) {
        OffersDialogFragment frag = new OffersDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        args.putInt("msgType", L4_L2);
        frag.setArguments(args);
        return frag;
    }

    public static final int L4_MSG_TYPE = 100;
    public static final int L2_MSG_TYPE = 101;

    /**
     * A public no-argument constructor lets the framework recreate the fragment, which then reads
     * its state back from the arguments.
     */
    public OffersDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Rect localRect = new Rect();
        // Measures the activity's visible window frame, which excludes areas such as the system
        // bars, to size the dialog.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        // The title bar must be removed before the dialog's content is shown, which is why this
        // runs here in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.offers_dialog_layout, container, false);

        // For a visible frame 1080 by 1920, the minimum size becomes 972 by 1728, because the cast
        // truncates 0.9 times each side.
        view.setMinimumWidth((int) (localRect.width() * 0.9F));
        view.setMinimumHeight((int) (localRect.height() * 0.9F));

        setCancelable(true);

        final Strategyitem item = getArguments().getParcelable("item");

        int flag = getArguments().getInt("msgType");

        String title = item.getTitle();

        TextView headline = (TextView) view.findViewById(R.id.offersHeadline);
        headline.setText(title);

        TextView itemCount = (TextView) view.findViewById(R.id.offersCount);
        // The count text is set only when there is at least one child offer; otherwise the
        // layout's own text stays.
        if (item.getChilditems().size() > 0) {
            itemCount.setText(getString(R.string.offers_count, item.getChilditems().size()));
        }

        ImageView cancel = (ImageView) view.findViewById(R.id.closeDialog);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });

        RecyclerView offers = (RecyclerView) view.findViewById(R.id.offersRecylerView);
        OffersDialogAdapter movieAdapter = new OffersDialogAdapter(item, getActivity(), flag);
        movieAdapter.setOnClickListener(this);

        offers.setLayoutManager(new LinearLayoutManager(getActivity()));
        offers.setAdapter(movieAdapter);

        return view;
    }


    @Override
    public void onClick(View view, String url) {
        switch (view.getId()) {
            case R.id.closeDialog:
                dismiss();
                break;
            case R.id.findStore:
                if (!url.isEmpty()) {
                    dismiss();
                    ((MenuDrawerActivity) getActivity()).loadWebView(url);
                }
                break;
        }
    }

}
