/*
 * Shows the legal copy passed under the "legalCopy" argument below an "Exclusions Apply" header,
 * and keeps the host activity in portrait while open. onCreate reads the copy and remembers the
 * activity's earlier requested orientation. onSaveInstanceState carries that value across
 * recreation, and onDestroy restores it unless the activity is only changing configuration. The
 * close view dismisses the dialog.
 */
package com.android.sears.corenative.member_messaging;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.constants.AndroidConstants;
import com.brivatia.android.R;

public class LegalCopyDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView modalHeader, modalClose;
    /**
     * Static, so it is shared by all instances and overwritten by each onCreate. initViews reads
     * it when the view is built.
     */
    private static String legalCopy;
    private int previousOrientation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SlideTheme);
        setCancelable(true);
        // The fragment must be created with arguments; getArguments() is dereferenced directly.
        legalCopy = getArguments().getString("legalCopy");
        // Locks the host activity to portrait; the earlier orientation is restored in onDestroy.
        previousOrientation = savedInstanceState != null
                ? savedInstanceState.getInt("previousOrientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                : getActivity().getRequestedOrientation();
        // On recreation the saved value is used instead, because by then the activity already
        // reports the portrait lock set here. Reading it again would lose the real earlier
        // orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it is done here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View ehiView = inflater.inflate(R.layout.legal_exclusions_layout, null);
        initViews(ehiView);
        return ehiView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("previousOrientation", previousOrientation);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // During a rotation or other configuration change the lock is kept. The recreated fragment
        // restores previousOrientation from its saved state and puts it back later.
        if (getActivity() != null && !getActivity().isChangingConfigurations()) {
            getActivity().setRequestedOrientation(previousOrientation);
        }
    }


    private void initViews(View contentView) {
        modalHeader = (TextView) contentView.findViewById(R.id.modal_header);
        TextView modalSubHeader =(TextView) contentView.findViewById(R.id.modal_subHeader);
        modalSubHeader.setText(legalCopy);
        modalClose = (TextView) contentView.findViewById(R.id.modal_close);
        modalHeader.setText("Exclusions Apply");
        // The font depends on the build's store name: PT Sans Narrow Bold for "brivatia", OpenSans
        // Semibold otherwise.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            modalHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
            modalSubHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));

        } else {
            modalHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));
            modalSubHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));
        }
        // The close text view dismisses the dialog through its own listener.
        modalClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
