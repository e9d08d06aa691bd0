/*
 * Builds a collapsible section whose header toggles a content container between hidden and shown.
 * A constructor inflates a header layout chosen by type or header text, looks up the title,
 * toggle, arrow, separator and content views, and wires one click listener to the toggle and, when
 * present, the title. Each click runs onAccordionClick, which checks whether the container is
 * shown, animates it closed or open, swaps the arrow icon text, notifies the optional listener and
 * sends a tracking event labelled with the title. Callers add content through insertView and place
 * getAccordionView in their own layout.
 */
package com.android.sears.corenative.components;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

public class Accordion {

    /**
     * Callbacks fired from onAccordionClick; each receives the content container, so a listener
     * can fill or inspect it.
     */
    public interface IAccordionListener {

        void onAccordionClose(LinearLayout accCollapseView);

        void onAccordionOpen(LinearLayout accCollapseView);

        /**
         * Called on each open, before the container is made visible, until it returns true;
         * returning false makes it run again on the next open.
         */
        boolean onAccordionFirstOpen(LinearLayout accCollapseView);

    }

    public enum ACCORDION_TYPE {
        DROPDOWN, EXPAND, CUSTOM, EXPAND_CUSTOM
    }


    private TextView accSubTitleView;
    private View accToggleView;
    private LinearLayout accCollapseView;
    private TextView accTitleView;
    private View accordionView;
    private View accordionSeperator;
    private TextView arrowView;
    /**
     * Passed to the slide-up animation only when isCustomHeader is set; stays null unless
     * setViewToBeHidden is called.
     */
    private View viewToBeHidden;

    public View getViewToBeHidden() {
        return viewToBeHidden;
    }

    public void setViewToBeHidden(View viewToBeHidden) {
        this.viewToBeHidden = viewToBeHidden;
    }

    public LinearLayout getAccCollapseView() {
        return accCollapseView;
    }

    private IAccordionListener accordianListener;
    private Context context;
    private ACCORDION_TYPE type;
    /**
     * Becomes true only once onAccordionFirstOpen returns true and is never reset, so that
     * callback stops after its first success.
     */
    private boolean firstOpen = false;
    private boolean enableClicks = true;

    /**
     * Set by subclasses; when true, closing also passes viewToBeHidden to the slide-up animation.
     */
    protected boolean isCustomHeader;

    public Accordion(Context context, SpannableString header, ACCORDION_TYPE type) {

        init(context, header, type);

    }

    /**
     * Type stays null and no title view is looked up on this path, so setHeaderTitle and
     * setHeaderOnClick need the title-based constructors.
     */
    public Accordion(Context context, View customeView) {
        this.context = context;
        init(context, customeView);
    }

    /**
     * Always uses DROPDOWN, which still yields the layaway header layout when the text is the
     * program-details title.
     */
    public Accordion(Context context, String header) {
        init(context, new SpannableString(header), ACCORDION_TYPE.DROPDOWN);

    }


    public void setAccordianListener(IAccordionListener accordianListener) {
        this.accordianListener = accordianListener;
    }

    /**
     * Reads the subtitle view here because init(View) does not look it up.
     */
    private void init(Context context, View customView) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        accordionView = inflater.inflate(R.layout.custom_header_accordion, null);

        accSubTitleView = (TextView)accordionView.findViewById(R.id.accSubTitle);
        init(customView);
    }

    /**
     * The layout must be inflated before init(header) runs, since that step finds every child view
     * inside accordionView.
     */
    private void init(Context context, SpannableString header, ACCORDION_TYPE type) {
        init(context, type, header);
        init(header);
    }

    private void init(Context context, ACCORDION_TYPE type, SpannableString header) {
        this.context = context;
        this.type = type;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // EXPAND is tested before the header text, so an EXPAND accordion titled "Program details"
        // keeps the expand layout, while any other type with that title, compared ignoring case,
        // gets the layaway layout; header must be non-null unless the type is EXPAND.
        if ( this.type == ACCORDION_TYPE.EXPAND)
            accordionView = inflater.inflate(R.layout.accordion_expand, null);
        else if(header.toString().equalsIgnoreCase("Program details"))
            accordionView = inflater.inflate(R.layout.layaway_header_view,null);
        else if ( this.type == ACCORDION_TYPE.CUSTOM )
            accordionView = inflater.inflate(getCustomLayout(), null);
        else if (this.type == ACCORDION_TYPE.EXPAND_CUSTOM)
            accordionView = inflater.inflate(R.layout.accordion_expand_custom, null);
        else
            accordionView = inflater.inflate(R.layout.accordion_dropdown, null);
    }

    private void init(View customView) {

        ViewGroup headerLayout = (ViewGroup)accordionView.findViewById(R.id.accHeaderLayout);
        // Clears what the header container held so the custom view is its only child.
        headerLayout.removeAllViews();
        headerLayout.addView(customView);

        accToggleView = accordionView.findViewById(R.id.accToggle);
        accCollapseView = (LinearLayout) accordionView.findViewById(R.id.accCollapse);
        // Content starts hidden; onAccordionClick treats a container that is not shown as closed.
        accCollapseView.setVisibility(View.GONE);
        accordionSeperator = accordionView.findViewById(R.id.accordion_seperator_line);
        arrowView = (TextView) accordionView.findViewById(R.id.accArrow);
        addAccordionClickListener();
    }

    private void init(SpannableString header) {
        accTitleView = (TextView) accordionView.findViewById(R.id.accTitle);

        // A null or empty header leaves the layout's own title text, but the view is still stored
        // so it gets the click listener.
        if(header != null && !header.toString().isEmpty()) {
            accTitleView.setText(header);
            accTitleView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        accSubTitleView = (TextView)accordionView.findViewById(R.id.accSubTitle);
        accToggleView = accordionView.findViewById(R.id.accToggle);
        accCollapseView = (LinearLayout) accordionView.findViewById(R.id.accCollapse);
        accCollapseView.setVisibility(View.GONE);
        accordionSeperator = accordionView.findViewById(R.id.accordion_seperator_line);
        arrowView = (TextView) accordionView.findViewById(R.id.accArrow);
        addAccordionClickListener();
    }

    public void setHeaderTitle(SpannableString title) {
        accTitleView.setText(title);
    }

    private void addAccordionClickListener() {
        View.OnClickListener accToggleLr = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // One listener instance serves both toggle and title, so this flag gates both.
                if(enableClicks)
                    onAccordionClick();

            }
        };

        accToggleView.setOnClickListener(accToggleLr);
        if(accTitleView != null)
            accTitleView.setOnClickListener(accToggleLr);
    }

    public void setEnableClicks(boolean enableClicks) {
        this.enableClicks = enableClicks;
    }

    public void insertView(View v) {
        accCollapseView.addView(v);
    }

    protected void onAccordionClick() {
        // isShown also needs every ancestor visible and the view attached to a window, so an
        // accordion not yet on screen always takes the open branch.
        if (accCollapseView.isShown()) {
            arrowView.setText(context.getString(R.string.arrowdown_font_icon));
            if ( isCustomHeader )
                Util.slide_up(context, getAccCollapseView(),viewToBeHidden);
            else
                Util.slide_up(context, accCollapseView);

            if(accordianListener != null)
                accordianListener.onAccordionClose(accCollapseView);
            // The tracking label is the title's current text, so setHeaderTitle changes the label
            // sent.
            if(accTitleView != null)
                OmnitureUtils.trackPDPAccordion(accTitleView.getText().toString(), "close");
        } else {
            // Runs before the container becomes visible, so the listener can fill it before the
            // slide-down starts.
            if(!firstOpen && accordianListener != null) {
                if(accordianListener.onAccordionFirstOpen(accCollapseView))
                    firstOpen = true;
            }
            accCollapseView.setVisibility(View.VISIBLE);
            Util.slide_down(context, accCollapseView);
            arrowView.setText(context.getString(R.string.arrowup_font_icon));

            if(accordianListener != null)
                accordianListener.onAccordionOpen(accCollapseView);
            if(accTitleView != null)
                OmnitureUtils.trackPDPAccordion(accTitleView.getText().toString(), "open");
        }
    }

    public void setAccSubTitle(String subTitle){
        if(accSubTitleView != null)
            accSubTitleView.setText(subTitle);
    }

    public View getAccordionView() {
        return accordionView;
    }

    /**
     * A view holds one click listener, so this replaces the toggle listener on the title; title
     * taps then stop toggling while the toggle view still works.
     */
    public void setHeaderOnClick(View.OnClickListener onClickListener) {
        accTitleView.setOnClickListener(onClickListener);
    }

    public void setNonCollapsibleView(){
        accCollapseView.setVisibility(View.VISIBLE);
    }

    public void hideDividerLine(){
        accordionView.findViewById(R.id.accordion_seperator_line).setVisibility(View.GONE);
    }

    /**
     * Layout for the CUSTOM type; the default reuses the dropdown layout.
     */
    protected int getCustomLayout() {
        return R.layout.accordion_dropdown;
    }
}
