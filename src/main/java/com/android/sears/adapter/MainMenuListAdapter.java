/*
 * Builds the side-menu list by sorting each label into one of three row kinds: plain menu item,
 * version row or app-promotion row. The labels are compared with string resources, and each kind
 * is inflated and bound with its own layout, with a view holder kept in the view tag. The store
 * name decides the icon set and several text sizes. The alerts row can show a circled badge with
 * the count read from MenuDrawerActivity.alertsCount. Every bound row starts a 300 ms fade-in.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.CircleBackgroundSpan;
import com.android.sears.corenative.customviews.NewTextFieldMenuDescription;
import com.android.sears.corenative.customviews.NewTextViewMenuItem;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.utility.StringsUtility;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MainMenuListAdapter extends ArrayAdapter<String> {
    /**
     * Row-kind codes returned by getItemViewType and used in getView to choose the layout and
     * holder.
     */
    private static final int ROW_MENU_ITEM = 1;
    private static final int ROW_VERSION = 2;
    private static final int ROW_APPS_PROMOTION = 3;

    private Context context;
    /**
     * Untyped list; every element is read through toString and compared as a label.
     */
    private ArrayList values;
    /**
     * Maps a localized menu label to the text of its icon, for setupListImages.
     */
    private HashMap<String, String> menuIconListmap;
    public static TextViewSansBold versionName;
    /**
     * Refreshed from the alertsCount preference, defaulting to 0, each time the alerts row is
     * bound.
     */
    public int alertsCount;
    private SharedPreferences preferences;
    private String mmAlertsCount;

    /**
     * The context is assigned before the icon map is built because the map's keys and values are
     * read from its string resources.
     */
    public MainMenuListAdapter(Context context, ArrayList list) {
        super(context, R.layout.menu_left_listview, list);
        this.context = context;
        values = list;
        createMenuIconListMap();
    }

    /**
     * Keys are the localized labels, so a lookup succeeds only with the exact display text of
     * home, browse or savings.
     */
    private void createMenuIconListMap() {
        menuIconListmap = new HashMap<>();
        menuIconListmap.put(context.getString(R.string.menu_home),
                context.getString(R.string.featured_icon));
        menuIconListmap.put(context.getString(R.string.menu_browse),
                context.getString(R.string.browse_icon));
        menuIconListmap.put(context.getString(R.string.menu_savings),
                context.getString(R.string.savings_icon));
    }
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Exact, case-sensitive match against the version label; the menu-item branch later uses
        // contains, so only labels that differ from it can reach that branch.
        if (this.values.get(position).toString().equals(context.getString(R.string.menu_version))) {
            return ROW_VERSION;
        }
        else if (this.values.get(position).toString().equals(context.getString(R.string.menu_shopYourWay)) ||
                this.values.get(position).toString().equals(context.getString(R.string.menu_Relay)) ||
                this.values.get(position).toString().equals(context.getString(R.string.menu_PersonalShopper)) ||
                this.values.get(position).toString().equals(context.getString(R.string.menu_brivatia)) ||
                this.values.get(position).toString().equals(context.getString(R.string.menu_brivatia_pharmacy)) ||
                this.values.get(position).toString().equals(context.getString(R.string.menu_sears))) {
            // Any of the six app-promotion labels, matched exactly against their resources, gets
            // the promotion layout.
            return ROW_APPS_PROMOTION;
        }
        else {
            // All other labels, including home, browse, lists, savings, alerts and logout, fall
            // back to the plain menu row.
            return ROW_MENU_ITEM;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Looked up again on every bind; only the alerts row reads from it.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int type = getItemViewType(position);
        if (type == ROW_MENU_ITEM) {

            // A recycled view may hold another kind's holder, so a new view is inflated whenever
            // the tag is not a MenuViewHolder.
            if (convertView == null || !(convertView.getTag() instanceof MenuViewHolder)) {
                convertView = inflater.inflate(R.layout.menu_left_listview_row, parent, false);
                MenuViewHolder menuItemHolder = new MenuViewHolder();
                menuItemHolder.textView = (TextView) convertView.findViewById(R.id.homeListText);
                menuItemHolder.menuIcon = (TextView) convertView.findViewById(R.id.menu_icon);
                menuItemHolder.imageView = (ImageView) convertView.findViewById(R.id.homeListImage);
                // The layout's original icon padding is saved once so each bind can reset it; the
                // setup methods give some labels custom padding that a recycled row would
                // otherwise keep.
                menuItemHolder.iconPaddingLeft = menuItemHolder.imageView.getPaddingLeft();
                menuItemHolder.iconPaddingTop = menuItemHolder.imageView.getPaddingTop();
                menuItemHolder.iconPaddingRight = menuItemHolder.imageView.getPaddingRight();
                menuItemHolder.iconPaddingBottom = menuItemHolder.imageView.getPaddingBottom();
                menuItemHolder.dividerLine = (LinearLayout) convertView.findViewById(R.id.divider_line);
                convertView.setTag(menuItemHolder);
            }

            // After the block above the tag is always a MenuViewHolder, so binding always runs.
            if (convertView.getTag() instanceof MenuViewHolder) {
                MenuViewHolder holder = (MenuViewHolder) convertView.getTag();
                // Hidden on every bind and shown again only for the lists row, so a recycled row
                // never keeps a stray divider.
                holder.dividerLine.setVisibility(View.GONE);
                holder.textView.setText(values.get(position).toString());
                holder.imageView.setPadding(holder.iconPaddingLeft, holder.iconPaddingTop,
                        holder.iconPaddingRight, holder.iconPaddingBottom);
                // Both branches hide the text icon and show the image; they differ only in which
                // drawable set is applied.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                    holder.menuIcon.setVisibility(View.GONE);
                    // Set visible before setup, because the setup methods hide the image for
                    // unmatched labels and a recycled row would stay hidden.
                    holder.imageView.setVisibility(View.VISIBLE);
                    setupListImagesForSears(values.get(position).toString(), holder.imageView);
                } else {
                    holder.menuIcon.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.VISIBLE);
                    setupListImagesForBrivatia(values.get(position).toString(), holder.imageView);
                }
                // Case-insensitive match against the alerts label.
                if (values.get(position).toString().equalsIgnoreCase(context.getString(R.string.menu_alerts))) {
                    alertsCount = preferences.getInt("alertsCount", 0);
                    // method for adding backgroud to text
                    int alertCount = MenuDrawerActivity.alertsCount;
                    // With a count of 0 or less, the plain label from the bind above stays. With
                    // 3, the text becomes "Your Alerts 3" with a circle span over the single
                    // digit.
                    if(alertCount > 0){
                        SpannableString spannableString = new SpannableString(String.valueOf(alertCount));
                        // The span runs from 0 to the length of the count's decimal text, so it
                        // covers every digit, for example 0 to 2 for 12.
                        spannableString.setSpan(new CircleBackgroundSpan(context.getResources().getColor(R.color.secondary_brand_color),
                                        context.getResources().getColor(R.color.white)), 0,
                                String.valueOf(MenuDrawerActivity.alertsCount).length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("Your Alerts");
                        builder.append(" ");
                        builder.append(spannableString);
                        holder.textView.setText(builder, TextView.BufferType.SPANNABLE);
                    }
                }

                if(values.get(position).toString().equalsIgnoreCase(context.getString(R.string.menu_lists))){
                    holder.dividerLine.setVisibility(View.VISIBLE);
                }

                // Logout, or any label containing the version text, gets the 12sp dimension and
                // all others 16sp; both paths set a size so recycled rows never keep the other
                // one.
                if (values.get(position).toString().equalsIgnoreCase(context.getString(R.string.menu_logout))||values.get(position).toString().contains(context.getString(R.string.menu_version))) {
                    holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                            .getDimensionPixelSize(R.dimen.txt_12sp));
                } else {
                    holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.txt_16sp));
                }
            }
        } else if (type == ROW_VERSION) {
            if (convertView == null || !(convertView.getTag() instanceof VersionViewHolder)) {
                convertView = inflater.inflate(R.layout.menu_version_layout, parent, false);
                VersionViewHolder versionHolder = new VersionViewHolder();
                // Set only when the view is inflated; the color stays on the view when it is
                // reused for another version row.
                convertView.setBackgroundColor(context.getResources().getColor(R.color.AliceBlue));
                versionHolder.textView = (TextView) convertView.findViewById(R.id.homeListText);
                versionHolder.versionName = (TextViewSansBold) convertView.findViewById(R.id.menu_version);
                versionHolder.versionDescription = (TextViewOpenSansRegular) convertView.findViewById(R.id.menu_version_description);
                versionHolder.checkOutOtherApps = (NewTextViewMenuItem) convertView.findViewById(R.id.menu_Other_apps);
                convertView.setTag(versionHolder);
            }
            if (convertView.getTag() instanceof VersionViewHolder) {
                VersionViewHolder holder = (VersionViewHolder) convertView.getTag();
                holder.textView.setText(values.get(position).toString());
                // Read from a static field on every bind, so a changed version shows the next time
                // the row is bound.
                holder.versionName.setText(InitialOfferActivity.APP_VERSION);
                // Shown only for a non-null, non-empty description; otherwise the view is set to
                // GONE so a recycled row shows no stale text.
                if(InitialOfferActivity.APP_DESCRIPTION != null && !InitialOfferActivity.APP_DESCRIPTION.equals("")){
                    holder.versionDescription.setText(InitialOfferActivity.APP_DESCRIPTION);
                    holder.versionDescription.setVisibility(View.VISIBLE);
                } else {
                    holder.versionDescription.setVisibility(View.GONE);
                }
                // The other-apps heading is 17sp for Sears, matched case-insensitively, and 23sp
                // for any other store.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears"))
                    holder.checkOutOtherApps.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                else
                    holder.checkOutOtherApps.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            }
        } else if (type == ROW_APPS_PROMOTION) {
            // As in the menu branch, a view is inflated unless the recycled view already carries a
            // promotion holder.
            if (convertView == null || !(convertView.getTag() instanceof PromotionAppsViewHolder)) {
                convertView = inflater.inflate(R.layout.menu_item_layout, parent, false);
                PromotionAppsViewHolder promotionAppsViewHolder = new PromotionAppsViewHolder();
                promotionAppsViewHolder.textView = (TextView) convertView.findViewById(R.id.homeListText);
                promotionAppsViewHolder.titleText = (NewTextViewSemiBold) convertView.findViewById(R.id.title_text);
                promotionAppsViewHolder.descriptionText = (NewTextFieldMenuDescription) convertView.findViewById(R.id.description_text);
                promotionAppsViewHolder.imageView = (ImageView) convertView.findViewById(R.id.promotion_app_image);
                promotionAppsViewHolder.iconContainer = convertView.findViewById(R.id.icon_container);
                // The container's original background is saved so the bind can restore it after
                // the pharmacy row swaps in a bordered one.
                promotionAppsViewHolder.iconContainerBackground = promotionAppsViewHolder.iconContainer.getBackground();
                convertView.setTag(promotionAppsViewHolder);
            }

            if (convertView.getTag() instanceof PromotionAppsViewHolder) {
                PromotionAppsViewHolder holder = (PromotionAppsViewHolder) convertView.getTag();
                holder.textView.setText(values.get(position).toString());
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                    holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }

                String tag = values.get(position).toString();
                // Restored on every bind, because a view recycled from the pharmacy row would
                // otherwise keep its border.
                holder.iconContainer.setBackgroundDrawable(holder.iconContainerBackground);

                // The cases are literal English labels, while getItemViewType matched resource
                // strings; a promotion label not listed here leaves title, description and image
                // as they were.
                switch(tag) {
                    case "Shop Your Way":
                        holder.titleText.setText(context.getResources().getString(R.string.shopYourWay_titleText));
                        holder.descriptionText.setText(context.getResources().getString(R.string.shopYourWay_descriptionText));
                        holder.imageView.setImageResource(R.drawable.shop_your_way_icon);
                        break;
                    case "Relay":
                        holder.titleText.setText(context.getResources().getString(R.string.relay_titleText));
                        holder.descriptionText.setText(context.getResources().getString(R.string.relay_descriptionText));
                        holder.imageView.setImageResource(R.drawable.shop_your_way_relay_icon);
                        break;
                    case "Personal Shoppers":
                        holder.titleText.setText(context.getResources().getString(R.string.personalShopper_titleText));
                        holder.descriptionText.setText(context.getResources().getString(R.string.personalShopper_descriptionText));
                        holder.imageView.setImageResource(R.drawable.personal_shopper_icon);
                        break;
                    case "Brivatia Pharmacy":
                        holder.titleText.setText(context.getResources().getString(R.string.brivatia_pharmacy_titleText));
                        holder.descriptionText.setText(context.getResources().getString(R.string.brivatia_pharmacy_descriptionText));
                        // The same container the holder keeps; its background is replaced only for
                        // this row and reset at the next bind.
                        View iconContainer = convertView.findViewById(R.id.icon_container);
                        iconContainer.setBackgroundResource(R.drawable.pharmacy_icon_border);
                        holder.imageView.setImageResource(R.drawable.brivatia_pharmacy);
                        break;
                    case "Sears":
                        holder.titleText.setText(context.getResources().getString(R.string.sears_titleText));
                        holder.descriptionText.setText(context.getResources().getString(R.string.sears_descriptionText));
                        holder.imageView.setImageResource(R.drawable.sears_icon);
                        break;
                    case "Brivatia":
                        holder.titleText.setText(context.getResources().getString(R.string.brivatia_titleText));
                        holder.descriptionText.setText(context.getResources().getString(R.string.brivatia_descriptionText));
                        holder.imageView.setImageResource(R.drawable.brivatia_icon);
                        break;
                }
            }
        }

        // Runs for every row kind on every bind, so rows also fade in again when they scroll back
        // into view.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        anim.setDuration(300);
        convertView.startAnimation(anim);
        return convertView;
    }

    /**
     * Caches the menu row's views plus the icon's padding as it was first inflated.
     */
    static class MenuViewHolder {
        TextView textView;
        ImageView imageView;
        TextView menuIcon;
        LinearLayout dividerLine;
        int iconPaddingLeft, iconPaddingTop, iconPaddingRight, iconPaddingBottom;
    }

    static class VersionViewHolder {
        TextView textView;
        TextViewSansBold versionName;
        TextViewOpenSansRegular versionDescription;
        NewTextViewMenuItem checkOutOtherApps;
    }

    /**
     * Caches the promotion row's views and the icon container's original background.
     */
    static class PromotionAppsViewHolder {
        TextView textView;
        NewTextViewSemiBold titleText;
        NewTextFieldMenuDescription descriptionText;
        ImageView imageView;
        View iconContainer;
        Drawable iconContainerBackground;
    }

    /**
     * Icons for stores other than Sears, matched case-insensitively: the lists icon gets 10 px
     * horizontal padding, and unmatched labels hide the image. The raw pixel values are not scaled
     * for screen density.
     */
    private void setupListImagesForBrivatia(String strValue, ImageView menuIcon) {
        StringsUtility utility = new StringsUtility(context);
        if (strValue.equalsIgnoreCase(utility.strById(R.string.menu_home)))
            menuIcon.setImageResource(R.drawable.k_featured);
        else if (strValue.equalsIgnoreCase(utility.strById(R.string.menu_browse)))
            menuIcon.setImageResource(R.drawable.k_browse);
        else if (strValue.equalsIgnoreCase(utility.strById(R.string.menu_lists))) {
            menuIcon.setImageResource(R.drawable.wishlist);
            menuIcon.setPadding(10, 0, 10, 0);
        }
        else if (strValue.equalsIgnoreCase(utility.strById(R.string.menu_savings)))
            menuIcon.setImageResource(R.drawable.k_savings);
        else
            menuIcon.setVisibility(View.GONE);

    }

    /**
     * Icons for the Sears store: browse, lists and savings get 15 px side padding, and lists also
     * gets 15 px on top. Home keeps the layout padding that getView restored before this call.
     */
    private void setupListImagesForSears(String strValue, ImageView menuIcon) {
        StringsUtility utility = new StringsUtility(context);
        if (strValue.equalsIgnoreCase(utility.strById(R.string.menu_home)))
            menuIcon.setImageResource(R.drawable.s_featured);
        else if (strValue.equalsIgnoreCase(utility.strById(R.string.menu_browse))) {
            menuIcon.setImageResource(R.drawable.s_browse);
            menuIcon.setPadding(15, 0, 15, 0);
        }
        else if (strValue.equalsIgnoreCase(utility.strById(R.string.menu_lists))) {
            menuIcon.setImageResource(R.drawable.list_icon);
            menuIcon.setPadding(15, 15, 15, 0);
        }
        else if (strValue.equalsIgnoreCase(utility.strById(R.string.menu_savings))) {
            menuIcon.setImageResource(R.drawable.s_savings);
            menuIcon.setPadding(15, 0, 15, 0);
        }
        else
            menuIcon.setVisibility(View.GONE);

    }

    /**
     * Shows the icon text mapped to the label, or hides the view when there is none. For example,
     * the home label gets the featured icon text.
     */
    private void setupListImages(String key, TextView menuIcon) {
        Logger.i("MainMenuListAdapter", ":" + menuIconListmap.get(key));
        if (menuIconListmap.get(key) != null) {
            menuIcon.setText(menuIconListmap.get(key));
            menuIcon.setVisibility(View.VISIBLE);
        } else {
            menuIcon.setVisibility(View.GONE);
        }
    }
}
