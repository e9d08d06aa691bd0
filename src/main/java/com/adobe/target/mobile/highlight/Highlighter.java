package com.adobe.target.mobile.highlight;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.platform.R;

/**
 * The Highlighter class inflates the layout_editor_highlighting layout and
 * adds it on top of the content (view layer) of an activity, or removes it again.
 */
public class Highlighter {

    /**
     * Tag used for log messages from this class.
     */
    private static String tag = Highlighter.class.getSimpleName();
    private static Highlighter instance;
    private View highlightView;

    private Highlighter(Context context) {
        inflateHighlightView(context);
    }

    /**
     * Gets or creates a singleton instance of Highlighter
     *
     * @param context application context
     * @return a singleton instance of Highlighter
     */
    public static Highlighter getInstance(Context context) {
        // Lazily created and not synchronized. Only the first caller's context inflates the view;
        // contexts passed later are ignored.
        if (instance == null) {
            instance = new Highlighter(context);
        }
        return instance;
    }

    /**
     * This method instantiates a layout_editor_highlighting.xml layout
     *
     * @param context application context
     */
    private void inflateHighlightView(Context context) {
        // Inflated with no parent so the same view can be added to whichever activity's decor view
        // is current.
        highlightView = LayoutInflater.from(context).inflate(R.layout.layout_editor_highlighting, null);
    }

    /**
     * This method adds the highlight view to the current screen
     */
    public void attach(Activity activity) {
        try {
            ViewGroup screenView = (ViewGroup)activity.getWindow().getDecorView();
            // The view is added only if it is not already a child here, so repeated attach calls
            // are no-ops. If it is still a child of another activity's decor view, addView throws
            // and the catch logs it.
            if (screenView.indexOfChild(highlightView) == -1) {
                // addView appends as the last child, so the view draws above the existing content.
                screenView.addView(highlightView);   //top of all views
            }
        } catch (Exception ex) {
            TargetLog.error(tag, "Unable to attach highlighter");
        }
    }

    /**
     * This method removes the highlight view from the current screen
     */
    public void detach(Activity activity) {
        try {
            ViewGroup screenView = (ViewGroup)activity.getWindow().getDecorView();
            // Removal happens only when present, so detaching twice is harmless.
            if (screenView.indexOfChild(highlightView) != -1) {
                screenView.removeView(highlightView);
            }
        } catch (Exception ex) {
            TargetLog.error(tag, "Unable to detach highlighter");
        }
    }

}
