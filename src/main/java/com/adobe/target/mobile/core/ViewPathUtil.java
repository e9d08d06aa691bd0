/*
 * Turns a view into a path string and resolves such a string back to a view, relative to an
 * activity's content view. Paths look like "prefix@content>ClassName:index>...", root first, and
 * lookup follows only the numeric indexes, ignoring the class names.
 */
package com.adobe.target.mobile.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.adobe.target.mobile.core.util.ViewInspector;

import java.util.Arrays;

public class ViewPathUtil {

    private static final String TAG = ViewPathUtil.class.getSimpleName();

    /**
     * Counts children up to and including the match, so the result is the child's position; it is
     * -1 when the parent is not a ViewGroup or has no children.
     */
    private static int indexOfChild(View parent, View child) {
        int retVal = -1;

        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;

            for (int index = 0; index < parentGroup.getChildCount(); index++) {
                View childView = parentGroup.getChildAt(index);
                retVal++;

                if (childView == child) {
                    break;
                }
            }
        }

        return retVal;
    }

    private static View findViewByPathParts(View view, String[] viewPathParts) {
        if (view == null) {
            return null;
        }

        if (viewPathParts.length == 0) {
            return view;
        }

        if (! (view instanceof ViewGroup)) {
            return null;
        }

        String[] childIndexDetail = viewPathParts[0].split(":");
        // Uses the text after ':' as the child index; for an out-of-range index getChildAt gives
        // null, which ends the descent with null.
        view = ((ViewGroup) view).getChildAt(Integer.parseInt(childIndexDetail[1]));

        if (viewPathParts.length > 1) {
            view = findViewByPathParts(
                view,
                Arrays.copyOfRange(viewPathParts, 1, viewPathParts.length)
            );
        }

        return view;
    }

    public static View findViewFromPath(String viewPath, Activity activity) {
        View view = null;
        String[] parts = viewPath.split("@");

        if (parts.length < 2) {
            return view;
        }

        // For "Home@content>LinearLayout:0>TextView:2", the content view's child 0 is taken, then
        // that view's child 2; a first segment other than content leaves the result null.
        String[] viewPathParts = parts[1].split(">");

        // Find root activity content
        if (viewPathParts[0].equalsIgnoreCase("content")) {
            view = ViewInspector.getContentView(activity);
        }

        // Dive through to get the correct child
        view = findViewByPathParts(
            view,
            Arrays.copyOfRange(viewPathParts, 1, viewPathParts.length)
        );

        return view;
    }

    public static String buildViewPath(View view, String path) {
        // Child segments are collected from the view up to the content root
        String childPath = "";
        // Climbs parent by parent until it reaches the view whose id is android.R.id.content,
        // prepending each segment so the path reads root first.
        while (true) {
            ViewParent viewParent = view.getParent();
            int id = view.getId();

            if (id == android.R.id.content) {
                return path + "@content" + childPath;
            }

            int idx = indexOfChild((View) viewParent, view);
            childPath = ">" + view.getClass().getSimpleName() + ":" + idx + childPath;
            view = (View) view.getParent();
        }
    }
}
