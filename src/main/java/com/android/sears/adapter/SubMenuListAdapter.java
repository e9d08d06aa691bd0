/*
 * Builds the rows of a side menu list from plain strings, where each entry's text decides its
 * look. getView reuses or inflates a row, hides the divider views, sets the title and hands the
 * row to setupListImages for styling. It then starts a 300 ms fade-in each time the row is bound.
 * setupListImages compares the text, ignoring case, with string resources: the main-menu entry
 * gets a left-arrow icon, the help and tools entries become headers on a solid background, a
 * single space becomes a white row showing the header image, and any other string becomes an
 * indented item.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.constants.AndroidConstants;
import com.brivatia.android.R;

import java.util.ArrayList;

public class SubMenuListAdapter extends ArrayAdapter<String> {
    private Context context;
    private ArrayList<String> values;
    private boolean isSub;
    /**
     * The left padding for header rows; nothing here assigns it, so header titles start flush left
     * at 0.
     */
    private int leftMargin = 0;
    /**
     * Both constructor branches load the same header color resource, so header rows look the same
     * for every store name.
     */
    private int backgroundColor = 0;

    public SubMenuListAdapter(Context context, ArrayList<String> values) {
        super(context, R.layout.menu_left_listview, values);
        this.context = context;
        this.values = values;
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            backgroundColor = context.getResources().getColor(
                    R.color.header_user_bg);
        } else {
            backgroundColor = context.getResources().getColor(
                    R.color.header_user_bg);
        }
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = 
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated against the parent with attachToRoot false, so its layout
            // parameters come from the list while the list still adds the view itself.
            rowView = inflater.inflate(R.layout.menu_left_listview_row, parent, false);
        }
        LinearLayout divider = (LinearLayout)rowView.findViewById(R.id.divider_line);
        // The divider and the divider image are hidden on every bind, so no row ever shows them,
        // including recycled ones.
        divider.setVisibility(View.GONE);

        TextView txtTitle = (TextView)rowView.findViewById(R.id.homeListText);
        TextView txtIcon = (TextView)rowView.findViewById(R.id.menu_icon);
        ImageView imgHeader = (ImageView)rowView.findViewById(R.id.homeListImage_bbb);
        ImageView imgDivider = (ImageView)rowView.findViewById(R.id.homeListImage);
        imgDivider.setVisibility(View.GONE);
        txtTitle.setText(values.get(position));
        setupListImages(txtTitle, txtIcon, position, rowView, imgHeader);
        Animation aniFade = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        aniFade.setDuration(300);
        // The animation restarts on every bind, including when a recycled row scrolls back into
        // view, so scrolling also fades rows in.
        rowView.startAnimation(aniFade);
        return rowView;
    }

    private void setupListImages(TextView txtTitle, TextView txtIcon, int position, View rowView,
            ImageView imgBBB) {
        String menuText = values.get(position);
        // The title keeps its top, bottom and right padding, and only the left side is replaced
        // below: header rows get 0 and ordinary items get 50.
        int topMargin = txtTitle.getPaddingTop();
        int bottomMargin = txtTitle.getPaddingBottom();
        int rightMargin = txtTitle.getPaddingRight();
        txtTitle.getPaddingLeft();
        // The icon color is reset here because only the main-menu branch overrides it; without
        // this, a recycled row would keep the gray from an earlier main-menu binding.
        txtIcon.setTextColor(context.getResources().getColor(R.color.menu_icon_color));
        // This branch leaves the title padding unchanged, so a recycled row keeps whatever left
        // padding an earlier binding set.
        if (menuText.equalsIgnoreCase(context.getString(R.string.menu_main_menu))) {
        	txtIcon.setVisibility(View.VISIBLE);
        	txtIcon.setText(context.getString(R.string.arrow_left_icon));
        	txtIcon.setTextColor(context.getResources().getColor(R.color.default_gray));
        	rowView.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.menu_background_default));
             imgBBB.setVisibility(View.GONE);
            txtTitle.setTextColor(context.getResources().getColorStateList(
                    R.color.menu_text_color));
        } else if (menuText.equalsIgnoreCase(context.getString(R.string.menu_help_contact_us))
                || menuText.equalsIgnoreCase(context.getString(R.string.menu_tools_services))) {
            txtIcon.setVisibility(View.INVISIBLE);
            rowView.setBackgroundColor(backgroundColor);
            txtTitle.setPadding(leftMargin, topMargin, rightMargin, bottomMargin);
            imgBBB.setVisibility(View.GONE);
            txtTitle.setTextColor(Color.WHITE);
        } else {
            // Only a string of exactly one space matches here; an empty string or several spaces
            // fall through to the ordinary item branch. This spacer branch sets neither the title
            // color nor the padding.
            if (menuText.equalsIgnoreCase(" ")) {

                txtIcon.setVisibility(View.INVISIBLE);
                rowView.setBackgroundColor(Color.WHITE);
                imgBBB.setVisibility(View.VISIBLE);
            } else {
                txtIcon.setVisibility(View.INVISIBLE);
                // setPadding takes pixels, so the 50 indent is not scaled by screen density.
                txtTitle.setPadding(50, topMargin, rightMargin, bottomMargin);
                txtTitle.setTextColor(context.getResources().getColorStateList(
                        R.color.menu_text_color));
                rowView.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.menu_background_default));
                imgBBB.setVisibility(View.GONE);
            }
        }
    }
}
