/*
 * Wraps a caller-supplied body view in a dialog fragment with a title and close button. Callers
 * call initDialog before the fragment is shown; onCreate applies a frameless themed, cancelable
 * style and forces portrait on the host activity. onCreateView inflates the dialog layout, puts
 * the body in its scroll view, sets the title, wires close to dismiss, then calls populateBodyView
 * for subclasses.
 */
package com.android.sears.corenative.components;

import android.app.DialogFragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivatia.android.R;

public class Dialog extends DialogFragment {

    private DIALOG_TYPE dialogType;
    private View dialogBodyView;
    private ScrollView dialogView;
    private String title;

    public enum DIALOG_TYPE {
        MODAL, LAYER, DRAWER
    }

    /**
     * Must run before onCreateView, which adds dialogBodyView to the scroll view and reads title.
     */
    public void initDialog(DIALOG_TYPE type,View dialogBodyView, String title){
        this.dialogType = type;
        this.dialogBodyView = dialogBodyView;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.OffersTheme);
        setCancelable(true);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to come before the window gets content, so it precedes inflating and
        // returning the layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog, null, false);

        dialogView = (ScrollView)view.findViewById(R.id.dialog_body);
        // A ScrollView takes one direct child and a view has one parent, so dialog_body must be
        // empty and the body view must not be attached elsewhere.
        dialogView.addView(dialogBodyView);

        TextView titleView = ((TextView) view.findViewById(R.id.dialogTitle));
        titleView.setText(title);

        View closeButton = view.findViewById(R.id.dialogClose);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Runs last, after body and title are in place, so overrides can fill the body.
        populateBodyView();

        return view;
    }

    public View getDialogBodyView() {
        return dialogBodyView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * color is a color resource id resolved through the activity; callable only after onCreateView
     * has set dialogView.
     */
    protected void setBodyBackground(int color) {
        dialogView.setBackgroundColor(getActivity().getResources().getColor(color));
    }

    public void populateBodyView(){}
}
