/*
 * Inspects Android view hierarchies for the UI editor. getContentView finds the content view of
 * the activity, or of a showing dialog fragment. collectViewTree flattens that view breadth-first,
 * and the resulting list is what buildViewMetadata and attachScrollListeners take.
 * buildViewMetadata skips ignored views and describes each remaining one as a map of id, selector
 * path, class name and a properties map from buildViewProperties. getClickListener reads a view's
 * click listener through reflection.
 */
package com.adobe.target.mobile.core.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.adobe.target.mobile.core.AdobeTargetUIEditor;
import com.adobe.target.mobile.core.ViewConstants;
import com.adobe.target.mobile.core.ViewPathUtil;
import com.adobe.target.mobile.device.ColorFormatter;
import com.adobe.target.mobile.device.CommonUtils;
import com.adobe.target.mobile.device.HtmlUtils;
import com.adobe.target.mobile.device.ReactNativeCheck;
import com.facebook.react.views.text.ReactTextView;
import com.facebook.react.views.view.ReactViewBackgroundDrawable;
import com.facebook.react.views.view.ReactViewGroup;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewInspector {
    private static final String logTag = ViewInspector.class.getSimpleName();

    public static View getRootView2(Activity activity) {
        if (activity == null) return null;
        // Returns the root of the window's decor hierarchy, which includes system decoration
        // around the content view.
        return activity.getWindow().getDecorView().getRootView();
    }

    /**
     * Returns the first DialogFragment in this manager's fragment list, or null. Child fragments
     * nested inside other fragments are not searched.
     */
    private static DialogFragment findDialogFragment(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if(fragment instanceof DialogFragment) {
                return (DialogFragment)fragment;
            }
        }
        return null;
    }

    /**
     * Encodes the background as a string. A color drawable gives its signed decimal int, so opaque
     * red 0xFFFF0000 becomes "-65536". A bitmap drawable gives a Base64 string. Anything else
     * gives null. buildViewProperties tells the two apart by trying to parse the value as an int.
     */
    public static String getBackgroundColorString(View view, Bitmap.CompressFormat compressFormat) {
        if (view == null) {
            return null;
        }
        final Drawable background = view.getBackground();
        if (background == null) {
            return null;
        }

        if (background instanceof ColorDrawable) {
            return ((ColorDrawable) (background)).getColor() + "";
        } else if (ReactNativeCheck.isReactNativeAvailable() && background instanceof ReactViewBackgroundDrawable) {
            return ((ReactViewBackgroundDrawable) (background)).getColor() + "";
        } else if (background instanceof BitmapDrawable) {
            return CommonUtils.encodeBitmapToBase64(((BitmapDrawable) (background)).getBitmap());
        } else {
            return null;
        }
    }

    private static String getHtmlContent(final TextView TextView) {
        return HtmlUtils.extractHtml(TextView);
    }

    /**
     * Breadth-first order: a root R with children A and B, where A has child C, yields [R, A, B,
     * C]. A null root yields a one-element list holding null.
     */
    public static List<View> collectViewTree(final View rootView) {
        final List<View> viewTree = new ArrayList<>();
        final List<View> viewQueue = new ArrayList<>();
        viewQueue.add(rootView);

        while (!viewQueue.isEmpty()) {
            final View view = viewQueue.remove(0);
            viewTree.add(view);
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) view;
                final int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    viewQueue.add(viewGroup.getChildAt(i));
                }
            }
        }
        return viewTree;
    }

    /**
     * Output order follows viewTree. Ignored views produce no entry. A view without an id reports
     * View.NO_ID.
     */
    public static List<Map<String, Object>> buildViewMetadata(List<View> viewTree, String activityName){
        final List<Map<String, Object>> viewMetadataList = new ArrayList<>();
        for (final View view : viewTree) {
            if (isIgnoredView(view)) {
                continue;
            }
            final Map<String, Object> viewMetadata = new HashMap<>();
            final Map<String, Object> properties = buildViewProperties(view);
            viewMetadata.put(ViewConstants.Metadata.properties.name(), properties);
            viewMetadata.put(ViewConstants.Metadata.id.name(), view.getId());
            viewMetadata.put(ViewConstants.Metadata.selector.name(), ViewPathUtil.buildViewPath(view, activityName));
            viewMetadata.put(ViewConstants.Metadata.cssSelector.name(), view.getClass().getSimpleName());
            viewMetadataList.add(viewMetadata);
        }
        return viewMetadataList;
    }

    public static void attachScrollListeners(final List<View> viewTree, final AdobeTargetUIEditor editor) {
        for (final View view : viewTree) {
            if (view instanceof ScrollView) {
                final ScrollView scollView = (ScrollView)view;
                // setOnTouchListener replaces any touch listener the ScrollView already had.
                scollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            // When the finger lifts or the gesture is cancelled, the editor
                            // redisplays its cached views.
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                editor.displayCachedViews();
                                break;
                            default:
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the ScrollView still
                        // scrolls normally.
                        return false;
                    }
                });
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View.OnClickListener> T getClickListener(final View view) {
        T clickOnListener = null;
        try {
            final Class viewClass = Class.forName("android.view.View");
            final Field listenerInfo = viewClass.getDeclaredField("mListenerInfo");
            Object listenerObj = null;
            if (listenerInfo != null) {
                listenerInfo.setAccessible(true);
                listenerObj = listenerInfo.get(view);
            }

            final Class listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
            final Field clickField = listenerInfoClass.getDeclaredField("mOnClickListener");
            if (clickField != null && listenerObj != null) {
                clickOnListener = (T)clickField.get(listenerObj);
            }
        } catch (Exception e) {
            TargetLog.warning(logTag, "Click listener error : " + e);
        }
        return clickOnListener;
    }

    /**
     * Prefers the window of the first dialog fragment that has a live dialog; otherwise it uses
     * the activity's own window. Returns the android.R.id.content view of that window.
     */
    public static View getContentView(Activity activity) {
        if (activity == null) return null;
        Window window = activity.getWindow();
        if (activity instanceof FragmentActivity) {
            final DialogFragment dialogFragment = findDialogFragment((FragmentActivity) activity);
            if (dialogFragment != null && dialogFragment.getDialog() != null
                    && dialogFragment.getDialog().getWindow() != null) {
                window = dialogFragment.getDialog().getWindow();
            }
        }
        final View decorView = window.getDecorView();
        return decorView.findViewById(android.R.id.content);
    }

    public static String getBackgroundColor(final View view) {
        // Any background other than a ColorDrawable, including none, is reported as transparent.
        int backgroundColor = Color.TRANSPARENT; // default color
        final Drawable background = view.getBackground();

        if (background != null && background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor();
        }
        return ColorFormatter.formatColor(backgroundColor);
    }

    /**
     * Keys written later overwrite earlier ones. For a ReactViewGroup without a LayerDrawable
     * background, backgroundColor ends up as the value of getBackgroundColor(), not the hex string
     * set above it.
     */
    private static Map<String, Object> buildViewProperties(final View view) {
        final Map<String, Object> properties = new HashMap<>();
        properties.put(ViewConstants.Metadata.isClickable.name(), view.hasOnClickListeners());

        // Only views attached to a window get a frame entry; detached views have no frame key at
        // all.
        if (ViewCompat.isAttachedToWindow(view)) {
            properties.put(ViewConstants.Metadata.frame.name(), CommonUtils.getViewBounds(view));
        }
        properties.put(ViewConstants.Metadata.visibility.name(), view.getVisibility());
        properties.put(ViewConstants.Metadata.alpha.name(), view.getAlpha());
        // Paddings are stored as floats in pixels.
        properties.put(ViewConstants.Padding.paddingBottom.name(), (float)view.getPaddingBottom());
        properties.put(ViewConstants.Padding.paddingLeft.name(), (float)view.getPaddingLeft());
        properties.put(ViewConstants.Padding.paddingRight.name(), (float)view.getPaddingRight());
        properties.put(ViewConstants.Padding.paddingTop.name(), (float)view.getPaddingTop());

        // View.getZ needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            properties.put(ViewConstants.Metadata.zIndex.name(), view.getZ());
        }

        // A decimal color string parses and is stored as hex under backgroundColor. A Base64
        // bitmap string contains non-digit characters, so parsing throws and the raw string is
        // stored under backgroundRes.
        final String background = getBackgroundColorString(view, Bitmap.CompressFormat.JPEG);
        if (background != null) {
            try {
                final int colorInt = Integer.parseInt(background);
                properties.put(ViewConstants.Metadata.backgroundColor.name(), ColorFormatter.toHexString(colorInt));
            } catch (NumberFormatException nfe) {
                properties.put(ViewConstants.Metadata.backgroundRes.name(), background);
            }
        }

        if (view instanceof TextView) {
            final TextView TextView = (TextView) view;
            // All-caps text is upper-cased (default locale) so the reported text matches what is
            // drawn. Null text is reported as an empty string.
            if (HtmlUtils.isAllCaps(TextView)) {
                properties.put(ViewConstants.Metadata.text.name(), TextView.getText() != null ? TextView.getText().toString().toUpperCase() : "");
            } else {
                properties.put(ViewConstants.Metadata.text.name(), TextView.getText() != null ? TextView.getText().toString() : "");
            }
            properties.put(ViewConstants.Metadata.textColor.name(), ColorFormatter.toHexString(TextView.getCurrentTextColor()));
            properties.put(ViewConstants.Metadata.textSize.name(), TextView.getTextSize());
            // getMaxLines needs API 16 and getTextAlignment needs API 17, so older devices omit
            // these keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                properties.put(ViewConstants.Metadata.maxLines.name(), TextView.getMaxLines());
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                properties.put(ViewConstants.Metadata.textAlignment.name(), TextView.getTextAlignment());
            }
            properties.put(ViewConstants.Metadata.htmlContent.name(), getHtmlContent(TextView));
            // Sets backgroundColor from the React Native background drawable for React Native text
            // views.
            if (ReactNativeCheck.isReactNativeAvailable() &&  view instanceof ReactTextView
                    && view.getBackground() instanceof ReactViewBackgroundDrawable){
                properties.put(ViewConstants.Metadata.backgroundColor.name(), ColorFormatter.toHexString(((ReactViewBackgroundDrawable) view.getBackground()).getColor()));
            }
        }

        // isImage is present only when a drawable is set; otherwise the key is absent rather than
        // false.
        if (view instanceof ImageView) {
            if (((ImageView) view).getDrawable() != null) {
                properties.put(ViewConstants.Metadata.isImage.name(), true);
            }
        }

        if (view instanceof LinearLayout) {
            final LinearLayout linearLayout = (LinearLayout) view;

            // LinearLayout.getGravity and RelativeLayout.getGravity need API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                properties.put(ViewConstants.Metadata.gravity.name(), linearLayout.getGravity());
            }
            properties.put(ViewConstants.Metadata.orientation.name(), linearLayout.getOrientation());
            properties.put(ViewConstants.Metadata.weightSum.name(), linearLayout.getWeightSum());
        }

        if (view instanceof RelativeLayout) {
            final RelativeLayout relativeLayout = (RelativeLayout) view;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                properties.put(ViewConstants.Metadata.gravity.name(), relativeLayout.getGravity());
            }
        }

        // CheckBox and RadioButton share the isChecked key.
        if (view instanceof CheckBox) {
            final CheckBox chkBox = (CheckBox) view;
            properties.put(ViewConstants.Metadata.isChecked.name(), chkBox.isChecked());
        }

        if (view instanceof RadioButton) {
            final RadioButton radioBox = (RadioButton) view;
            properties.put(ViewConstants.Metadata.isChecked.name(), radioBox.isChecked());
        }
        if (ReactNativeCheck.isReactNativeAvailable() && view instanceof ReactViewGroup) {
            ReactViewGroup reactViewGroup = (ReactViewGroup) view;
            Drawable backgroundDrawable = reactViewGroup.getBackground();
            // A LayerDrawable background keeps whatever backgroundColor was set earlier, if any.
            if (!(backgroundDrawable instanceof LayerDrawable)) {
                properties.put(ViewConstants.Metadata.backgroundColor.name(), reactViewGroup.getBackgroundColor());
            }
        }
        return properties;
    }

    private static boolean isIgnoredView(final View view) {
        // Skips edit fields, toggle buttons, direct children of a Spinner, and anything under a
        // date picker, time picker or NavigationView. These views still appear in
        // collectViewTree's list.
        if (view instanceof EditText
        || view instanceof ToggleButton
        || view.getParent() instanceof Spinner
        || isInsidePicker(view)) {
            return true;
        }
        return false;
    }

    // Walks up the parents until a picker or navigation view is found, stopping at the content root
    private static boolean isInsidePicker(final View view) {
        final ViewParent viewParent = view.getParent();
        // A view whose parent is not a ViewGroup, such as the top of the hierarchy, is treated as
        // outside any picker.
        if (viewParent == null || !(viewParent instanceof ViewGroup)) {
            return false;
        }
        final View parent = (View) viewParent;
        boolean isInside = false;
        if (parent instanceof DatePicker || parent instanceof TimePicker || parent instanceof NavigationView) {
            isInside = true;
        } else if (view.getId() != android.R.id.content) {
            isInside = isInsidePicker(parent);
        }
        return isInside;
    }

}
