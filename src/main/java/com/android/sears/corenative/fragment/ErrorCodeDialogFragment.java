/*
 * Shows a non-cancelable error dialog with a title and message taken from the arguments and a
 * single OK button. The button runs the caller's listener when one was given and otherwise
 * dismisses the dialog.
 */
package com.android.sears.corenative.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brivatia.android.R;

public class ErrorCodeDialogFragment extends DialogFragment {

    private String mDisplayStr;
    private String mTitle;
    private View.OnClickListener clickListener;
    public static ErrorCodeDialogFragment newInstance(String title, String displayStr, View.OnClickListener clickListener) {
        ErrorCodeDialogFragment f = new ErrorCodeDialogFragment();
        // The listener is kept only in this instance's field; the arguments carry just the two
        // strings.
        f.clickListener=clickListener;
        Bundle args = new Bundle();
        args.putString("displayStr", displayStr);
        args.putString("title",title);
        f.setArguments(args);
        return f;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Measures the activity's visible frame so the dialog can be 90% of its width, e.g. 1080
        // px gives 972.
        Rect rectangle= new Rect();
        Window window= getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        mDisplayStr = getArguments().getString("displayStr");
        mTitle = getArguments().getString("title");

        getDialog().setTitle(mTitle);

        View view = inflater.inflate(R.layout.error_dialog, container, false);
        view.setMinimumWidth((int)(rectangle.width() * 0.9f));

        TextView errortext = (TextView)view.findViewById(R.id.errortext);
        errortext.setText(mDisplayStr);

        Button button = (Button) view.findViewById(R.id.ok_btn);
        // A caller's listener replaces dismissal, so that listener must close the dialog itself if
        // needed.
        button.setOnClickListener(clickListener != null ? clickListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Back presses and outside taps do not close the dialog; only the button can.
        setCancelable(false);
        return view;
    }
}
