/*
 * Shows a dialog that compares a list of products side by side: a fixed header row of product
 * cards, then one collapsible section per specification group with one attribute column per
 * product. newInstance packs the list and three flags into the fragment arguments, onCreate
 * unpacks them, and onActivityCreated builds the header first and then the group sections.
 * Measuring the header cards leaves a card width in a shared field that sizes every later column.
 * The group names gathered into an ordered map give both the section order and the index each
 * column uses to find its group. Each registered scroll view reports to onScrollChanged, which
 * copies the offset to the others so the columns move together.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.adapters.pdp.VerticalTextViewAdapter;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.android.sears.corenative.modals.pdp.Specification;
import com.android.sears.corenative.modals.pdp.product_compare.Attributes;
import com.android.sears.corenative.utils.Util;
import com.google.android.material.tabs.TabLayout;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the listener of every scroll view and attribute adapter it creates; its
 * onClick and onItemClick bodies are empty, so taps are handled only by the close button and the
 * product cards.
 */
public class ProductCompareDialogNew extends DialogFragment implements View.OnClickListener
        , ScrollViewListener, VerticalTextViewAdapter.OnItemClickListener {

    private View view;
    private Context context;
    /**
     * Products being compared. Index 0 is always shown as the current item, and every price
     * difference is measured against it.
     */
    private ArrayList<Item> dataList;
    private TabLayout tabLayoutTabs;
    private RelativeLayout headerViewContainer;
    private Map<String, ArrayList<String>> hashMap;
    private LinearLayout linearLayoutAccordionContainer;
    /**
     * Maps group name to attribute name to per-product values and is filled in onActivityCreated.
     * Being a LinkedHashMap, it keeps groups in first-seen order, and the column builders index
     * into that order with specsPosition.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> hashMapSpecs;
    /**
     * Has one slot per group in hashMapSpecs and is filled only for groups whose section was
     * built. Slots for unbuilt groups stay null.
     */
    private ObservableScrollView[] observableScrollViewsSpecifications;
    /**
     * Stays null until the header is built, which onScrollChanged checks before using it.
     */
    private ObservableScrollView scrollViewHeader = null;
    /**
     * Guards onScrollChanged against re-entry; it is true whenever no offset is being propagated.
     */
    private boolean interceptScroll = true;
    /**
     * Pixel width of the most recently measured product card. It is reused as the width of each
     * attribute column, so the header must be built before any group section.
     */
    private int width;
    private SpecificHierarchy heirarchy;
    /**
     * Which flag gates the group sections depends on isProductCompClickedFromSimi: when that is
     * false specsIndSimi decides, and when it is true specsIndPre decides.
     */
    private boolean specsIndPre;
    private boolean specsIndSimi;
    private boolean isProductCompClickedFromSimi;

    /**
     * The booleans are stored with putSerializable, so they travel as boxed Boolean values and are
     * unboxed by the casts in onCreate. The keys here must match the ones read there.
     */
    public static ProductCompareDialogNew newInstance(ArrayList<Item> dataList, SpecificHierarchy heirarchy,
                                                      boolean specsIndPre, boolean specsIndSimi,
                                                      boolean isProductCompClickedFromSimi) {

        ProductCompareDialogNew fragment = new ProductCompareDialogNew();

        Bundle args = new Bundle();
        args.putSerializable("datalist", dataList);
        args.putSerializable("heirarchy", heirarchy);
        args.putSerializable("specsIndPre", specsIndPre);
        args.putSerializable("specsIndSimi", specsIndSimi);
        args.putSerializable("isProductCompClickedFromSimi", isProductCompClickedFromSimi);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Any key missing from the arguments leaves its field at the default: null for the list and
     * hierarchy, false for each flag.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);

        // The host activity is cached and used by every builder below for inflation and resources.
        this.context = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("datalist")) {
                dataList = (ArrayList<Item>) bundle.get("datalist");
            }
            if (bundle.containsKey("heirarchy")) {
                heirarchy = (SpecificHierarchy) bundle.get("heirarchy");
            }
            if (bundle.containsKey("specsIndPre")) {
                specsIndPre = (boolean) bundle.get("specsIndPre");
            }
            if (bundle.containsKey("specsIndSimi")) {
                specsIndSimi = (boolean) bundle.get("specsIndSimi");
            }
            if (bundle.containsKey("isProductCompClickedFromSimi")) {
                isProductCompClickedFromSimi = (boolean) bundle.get("isProductCompClickedFromSimi");
            }
        }
    }

    /**
     * Inflates only the outer layout; the header and group sections are added to the accordion
     * container later, in onActivityCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.compare_product_dialog_new, container, false);

        linearLayoutAccordionContainer = view.findViewById(R.id.ll_compare_product_accordion_container);

        TextView tvClose = view.findViewById(R.id.close);
        // Closing just dismisses the dialog and passes nothing back.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().setWindowAnimations(com.brivatia.android.R.style.LeaseSlideAnimation_Window);

        // Built first so that it is the container's top child and so that width holds a measured
        // card width before any attribute column is sized.
        createHeaderAccordion();
        // Recreated on each call. The header does not read it, so building the header first is
        // fine.
        hashMapSpecs = new LinkedHashMap<>();
        hashMap = new HashMap<>();

        // Counts every group, shown or not, so each group keeps the same index in hashMapSpecs and
        // in the scroll-view array.
        int k = 0;
        // Merges the specification groups of all products. The first product that mentions a group
        // name creates its entry, and later products add their attribute names to the same inner
        // map, so each group appears once. Specifications with a null or empty attribute list add
        // nothing.
        for (int i = 0; i < dataList.size(); i++) {
            List<Specification> specificationList = dataList.get(i).getSpecifications();
            if (specificationList != null && specificationList.size() > 0) {
                for (int j = 0; j < specificationList.size(); j++) {
                    String groupName = specificationList.get(j).getGroupName();
                    List<Attributes> attributesList = specificationList.get(j).getAttribute();
                    if (attributesList != null && attributesList.size() > 0) {
                        // This local map hides the field of the same name. It holds the inner map
                        // for this group, or null when the group has not been seen yet.
                        LinkedHashMap<String, ArrayList<String>> hashMap = hashMapSpecs.get(groupName);
                        for (int l = 0; l < attributesList.size(); l++) {
                            String name = attributesList.get(l).getName();
                            String value = attributesList.get(l).getValue();
                            if (hashMap != null) {
                                if (hashMap.get(name) != null) {
                                    hashMap.get(name).add(i, value);
                                } else {
                                    // Each new attribute list starts with one null per product,
                                    // and the value is then inserted at the product's index.
                                    ArrayList<String> attributeList = new ArrayList<>(Arrays.asList(new String[dataList.size()]));
                                    attributeList.add(i, value);
                                    hashMap.put(name, attributeList);
                                }
                            } else {
                                hashMap = new LinkedHashMap<>();
                                ArrayList<String> attributeList = new ArrayList<>(Arrays.asList(new String[dataList.size()]));
                                attributeList.add(i, value);
                                hashMap.put(name, attributeList);
                            }
                        }
                        // Runs for every non-empty specification and re-stores the same inner map
                        // when the group already existed. A LinkedHashMap keeps the original
                        // position on a re-put, so group order stays first-seen.
                        hashMapSpecs.put(groupName, hashMap);
                    }
                }
            }
        }
        // Sized to the number of distinct groups, so slot k matches group k.
        observableScrollViewsSpecifications = new ObservableScrollView[hashMapSpecs.keySet().size()];

        // The flag test does not depend on groupName, so either every group gets a section or none
        // does. When sections are built, the first one has k equal to 0 and starts expanded.
        for (String groupName : hashMapSpecs.keySet()) {
            if(!isProductCompClickedFromSimi){
                if(specsIndSimi)
                    createAccordion(k, dataList, groupName);
            }else {
                if(specsIndPre)
                    createAccordion(k, dataList, groupName);
            }
            k++;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a section from a map of attribute names to per-product values instead of from the
     * items.
     */
    private void createAccordion(int position, HashMap<String, ArrayList<String>> hashMap, String groupName) {
        View view = getAccordion(position, hashMap, groupName.replace(":", "")).getAccordionView();
        setMarginToAccordionHeaderView(context, view);
        linearLayoutAccordionContainer.addView(view);
    }

    /**
     * This is the overload onActivityCreated uses. Colons are stripped only from the title; the
     * column lookup works by index against the raw names in hashMapSpecs.
     */
    private void createAccordion(int position, ArrayList<Item> dataList, String groupName) {
        View view = getAccordion(position, dataList, groupName.replace(":", "")).getAccordionView();
        setMarginToAccordionHeaderView(context, view);
        linearLayoutAccordionContainer.addView(view);
    }

    /**
     * Builds a single-column section from the specification at specsPosition of one item.
     */
    private void createAccordion(int specsPosition, String groupName, int itemPosition) {
        View view = getAccordion(specsPosition, groupName.replace(":", ""), itemPosition).getAccordionView();
        setMarginToAccordionHeaderView(context, view);
        linearLayoutAccordionContainer.addView(view);
    }

    /**
     * Applies LinearLayout params, so posView must go into a LinearLayout. getDimension returns
     * pixels and the cast truncates. The top margin is 4dp, against 1dp in
     * setMarginToAccordionHeaderView.
     */
    public static void setMarginToView(Context context, View posView) {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int leftMargin = (int) context.getResources().getDimension(R.dimen.dimen_4dp);
        int topMargin = (int) context.getResources().getDimension(R.dimen.dimen_4dp);
        int rightMargin = (int) context.getResources().getDimension(R.dimen.dimen_4dp);
        int bottomMargin = (int) context.getResources().getDimension(R.dimen.dimen_5dp);

        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        posView.setLayoutParams(layoutParams);
    }

    /**
     * Group sections sit only 1dp below the view above them, closer than the header's 4dp.
     */
    public static void setMarginToAccordionHeaderView(Context context, View posView) {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int leftMargin = (int) context.getResources().getDimension(R.dimen.dimen_4dp);
        int topMargin = (int) context.getResources().getDimension(R.dimen.dimen_1dp);
        int rightMargin = (int) context.getResources().getDimension(R.dimen.dimen_4dp);
        int bottomMargin = (int) context.getResources().getDimension(R.dimen.dimen_5dp);

        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        posView.setLayoutParams(layoutParams);
    }

    /**
     * Unlike the item-based overload, this one never starts expanded.
     */
    private Accordion getAccordion(int specsPosition, HashMap<String, ArrayList<String>> hashMap, String key) {
        Accordion accordion = new Accordion(getActivity(), key);
        accordion.insertView(getViewForAccordion(specsPosition, hashMap));
        return accordion;
    }

    /**
     * position is used both as the scroll-view slot and as the index of the group in
     * hashMapSpecs. Only position 0 starts expanded with the up arrow.
     */
    private Accordion getAccordion(int position, ArrayList<Item> dataList, String key) {
        Accordion accordion = new Accordion(getActivity(), key);
        accordion.insertView(getViewForAccordion(position, dataList));
        if (position == 0) {
            accordion.getAccCollapseView().setVisibility(View.VISIBLE);
            ((TextView) accordion.getAccordionView().findViewById(R.id.accArrow)).setText(context.getString(R.string.arrowup_font_icon));
        }
        return accordion;
    }

    /**
     * Its body registers no scroll view, so a section built this way takes no part in scroll
     * syncing.
     */
    private Accordion getAccordion(int position, String key, int specPosition) {
        Accordion accordion = new Accordion(getActivity(), key);
        accordion.insertView(getViewForAccordion(position, specPosition));
        return accordion;
    }

    /**
     * Column 0 goes in the current-item area and products 1 onward go in the other-items area,
     * each width pixels wide. Storing the scroll view in slot specsPosition makes it part of the
     * scroll sync.
     */
    private View getViewForAccordion(int specsPosition, HashMap<String, ArrayList<String>> hashMap) {
        RelativeLayout specificationsView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_specification, null, false);

        LinearLayout currentItemLayout = specificationsView.findViewById(R.id.ll_specifications_current_item);
        currentItemLayout.addView(getAttributesView(hashMap, 0, true), width, LinearLayout.LayoutParams.WRAP_CONTENT);

        observableScrollViewsSpecifications[specsPosition] = specificationsView.findViewById(R.id.sv_specifications);
        observableScrollViewsSpecifications[specsPosition].setScrollViewListener(this);

        for (int i = 1; i < dataList.size(); i++) {
            // Looked up again on each pass, but it is the same view every time.
            LinearLayout otherItemLayout = specificationsView.findViewById(R.id.ll_specifications_other_items);
            otherItemLayout.addView(getAttributesView(hashMap, i, false), width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return specificationsView;
    }

    /**
     * Uses the same layout as the map overload, but each column reads its attributes from the item
     * itself through the group index. The loop bound uses the field list while the columns read
     * the parameter; onActivityCreated passes the field, so both are the same list.
     */
    private View getViewForAccordion(int position, ArrayList<Item> dataList) {
        RelativeLayout specificationsView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_specification, null, false);

        LinearLayout currentItemLayout = specificationsView.findViewById(R.id.ll_specifications_current_item);
        currentItemLayout.addView(getAttributesView(dataList, 0, true, position), width, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Overwrites any earlier view in this slot, so onScrollChanged reaches only the view
        // stored last.
        observableScrollViewsSpecifications[position] = specificationsView.findViewById(R.id.sv_specifications);
        observableScrollViewsSpecifications[position].setScrollViewListener(this);

        for (int i = 1; i < this.dataList.size(); i++) {
            LinearLayout otherItemLayout = specificationsView.findViewById(R.id.ll_specifications_other_items);
            otherItemLayout.addView(getAttributesView(dataList, i, false, position), width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return specificationsView;
    }

    /**
     * Builds a single column and does not register its scroll view.
     */
    private View getViewForAccordion(int position, int itemPosition) {
        RelativeLayout specificationsView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_specification, null, false);

        LinearLayout currentItemLayout = specificationsView.findViewById(R.id.ll_specifications_current_item);
        currentItemLayout.addView(getAttributesView(position, true, itemPosition), width, LinearLayout.LayoutParams.WRAP_CONTENT);

        return specificationsView;
    }

    private void createHeaderAccordion() {
        View view = getHeaderAccordion(getString(R.string.compare_specifications)).getAccordionView();
        setMarginToView(context, view);
        linearLayoutAccordionContainer.addView(view);
    }

    /**
     * The header section is always expanded and not clickable, and its arrow is hidden with
     * INVISIBLE, which keeps the arrow's space, so the product cards stay on screen.
     */
    private Accordion getHeaderAccordion(String key) {
        Accordion accordion = new Accordion(getActivity(), key);
        accordion.insertView(getViewForHeaderAccordion());
        accordion.getAccCollapseView().setVisibility(View.VISIBLE);
        accordion.setEnableClicks(false);
        accordion.getAccordionView().findViewById(R.id.accArrow).setVisibility(View.INVISIBLE);
        return accordion;
    }

    /**
     * Setting scrollViewHeader here is what lets onScrollChanged move the header. Card 0 keeps its
     * own wrap-content size. For cards 1 onward, Java evaluates getProductView(i) before it reads
     * width, so each card is laid out at its own measured width.
     */
    private LinearLayout getViewForHeaderAccordion() {
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_compare_header, null, false);

        scrollViewHeader = headerView.findViewById(R.id.sv_header);
        scrollViewHeader.setScrollViewListener(this);

        LinearLayout currentItem = headerView.findViewById(R.id.ll_header_current_item);
        currentItem.addView(getProductView(0));

        for (int i = 1; i < dataList.size(); i++) {
            LinearLayout otherItem = headerView.findViewById(R.id.ll_header_other_items);
            otherItem.addView(getProductView(i), width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        return headerView;
    }

    /**
     * Builds one product card with image, price, title, rating and review count, plus a label
     * comparing its price with product 0. As a side effect it records the card's measured width in
     * width.
     */
    private View getProductView(int position) {
        LinearLayout prodInfoForPdp = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pdp_prd_compare_view_builder, null, false);

        LinearLayout container = prodInfoForPdp.findViewById(R.id.ll_container_with_replace);
        ImageView productImage = prodInfoForPdp.findViewById(R.id.compare_prod_img);
        TextView productPrice = prodInfoForPdp.findViewById(R.id.product_price);
        TextView productTitle = prodInfoForPdp.findViewById(R.id.product_title);
        TextView ratingStar = prodInfoForPdp.findViewById(R.id.rating_star);
        TextView reviewCount = prodInfoForPdp.findViewById(R.id.review_count);
        TextView compareText = prodInfoForPdp.findViewById(R.id.compare_text);
        LinearLayout prodInfoForPdpLL = prodInfoForPdp.findViewById(R.id.product_ll);
        Item item = dataList.get(position);

        if (dataList != null) {
            String url = Util.appendWidthHeightToImageUrl(item.getImage(), 200, 350);
            Picasso.get().load(url).into(productImage);

            productPrice.setText("$" + item.getPrice());

            productTitle.setText(item.getTitle());

            ratingStar.setText(Util.drawOverAllRatingStar(item.getRating()));

            reviewCount.setText(String.format(context.getString(R.string.review_count), item.getReviews()));

            // The first product is the reference: it is labelled as the current item, with a gray
            // label on a white card. Every other card gets a price-difference label instead.
            if (position == 0) {
                compareText.setText(R.string.current_item);
                compareText.setBackgroundColor(context.getResources().getColor(R.color.transparentGray));
                container.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                try {
                    // Price ranges compare the lower bound of the current item with the upper bound of this one
                    String oldValue = dataList.get(0).getFinalPriceDisplay().replaceAll("[$|,]", "");
                    // The character class strips dollar signs, commas and the pipe character; for
                    // example "$1,299.00" becomes "1299.00".
                    String newValue = item.getFinalPriceDisplay().replaceAll("[$|,]", "");
                    double old;
                    // For example, "$20-$30" against "$15-$25" gives old 20 from index 0 and
                    // newVal 25 from index 1.
                    if (oldValue.contains("-")) {
                        String[] oldSplits = oldValue.split("-");
                        old = Double.parseDouble(oldSplits[0].replaceAll(",", ""));
                    } else {
                        old = Double.parseDouble(oldValue);
                    }
                    double newVal;
                    if (newValue.contains("-")) {
                        String[] newSplits = newValue.split("-");
                        newVal = Double.parseDouble(newSplits[1].replaceAll(",", ""));
                    } else {
                        newVal = Double.parseDouble(newValue);
                    }

                    // A positive value means the compared item costs more. For example, 12.50
                    // against 10.00 gives 2.50 and the text "$2.50 more". 10.00 against 12.50
                    // gives -2.50, and the formatted minus sign is stripped to give "$2.50 less".
                    double value = newVal - old;
                    if (!oldValue.contains("-") && !newValue.contains("-")) {
                        if (value < 0) {
                            compareText.setText("$" + (new DecimalFormat("#,##0.00").format(value)).replaceAll("-", "") + " less");
                        } else if (value > 0) {
                            compareText.setText("$" + new DecimalFormat("#,##0.00").format(value) + " more");
                        } else if (value == 0) {
                            // Equal prices hide the label; INVISIBLE still keeps its space in the
                            // layout.
                            compareText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // If either price is a range, the wording hedges. In the 20-30 against
                        // 15-25 case the value is 5 and the label reads "Up to $5.00 more".
                        if (value < 0) {
                            compareText.setText("At least $" + (new DecimalFormat("#,##0.00").format(value)).replaceAll("-", "") + " less");
                        } else if (value > 0) {
                            compareText.setText("Up to $" + new DecimalFormat("#,##0.00").format(value) + " more");
                        } else if (value == 0) {
                            compareText.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    compareText.setVisibility(View.INVISIBLE);
                }
                // Applied after the try block, so the label is styled the same whether or not the
                // parse succeeded.
                compareText.setTextColor(context.getResources().getColor(R.color.white));
                compareText.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        } else {
            container.setVisibility(View.GONE);
        }

        // Tapping a card dismisses the dialog and opens the detail screen for that product's id.
        // The activity is cast to BaseActivity, so the host must be one.
        prodInfoForPdp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ProductDetailFragment.showPdpScreen((BaseActivity) getActivity(),
                        dataList.get(position).getId(), "", false, false);
            }
        });
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the card reports its natural
        // size, and that width becomes the shared column width.
        prodInfoForPdp.measure(0, 0);
        width = prodInfoForPdp.getMeasuredWidth();

        return prodInfoForPdp;
    }

    /**
     * Builds one product's column from the name-to-values map. Each attribute name becomes a row
     * holding the value at position, which may be null.
     */
    private LinearLayout getAttributesView(HashMap<String, ArrayList<String>> hashMap, int position, boolean isCurrentItem) {
        LinearLayout attributesView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.attributes_item, null, false);

        ArrayList<Attributes> list = new ArrayList<>();
        for (String key : hashMap.keySet()) {
            String value = hashMap.get(key).get(position);
            Attributes attributes = new Attributes();
            attributes.setName(key);
            attributes.setValue(value);
            list.add(attributes);
        }
        VerticalTextViewAdapter valueAdapter = null;
        if (dataList != null && dataList.size() > 0) {
            valueAdapter = new VerticalTextViewAdapter(context, list, isCurrentItem, this, false);
        }

        valueAdapter = new VerticalTextViewAdapter(context, list, isCurrentItem, this, false);

        // Nested scrolling is turned off so the surrounding scroll view handles scrolling.
        // setHasFixedSize tells the RecyclerView that its size does not depend on the adapter
        // contents.
        RecyclerView rvCurrentItemAttributes = attributesView.findViewById(R.id.attribute_recyclerview);
        rvCurrentItemAttributes.setAdapter(valueAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvCurrentItemAttributes.setLayoutManager(layoutManager);
        rvCurrentItemAttributes.setNestedScrollingEnabled(false);
        rvCurrentItemAttributes.setHasFixedSize(true);

        return attributesView;
    }

    /**
     * Joins the attributes of every one of the product's specifications whose group name matches,
     * so a product that lists a group twice shows both sets. A product without the group gets an
     * empty list. With a null or empty dataList the adapter stays null and the RecyclerView shows
     * no rows.
     */
    private LinearLayout getAttributesView(ArrayList<Item> dataList, int position, boolean isCurrentItem, int specsPosition) {
        LinearLayout attributesView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.attributes_item, null, false);

        VerticalTextViewAdapter valueAdapter = null;
        if (dataList != null && dataList.size() > 0) {
            // position picks the product and specsPosition picks the group in hashMapSpecs. The
            // product's entries with that group name supply the attributes.
            String groupName = new ArrayList<>(hashMapSpecs.keySet()).get(specsPosition);
            ArrayList<Attributes> attributes = new ArrayList<>();
            List<Specification> specifications = dataList.get(position).getSpecifications();
            if (specifications != null) {
                for (Specification specification : specifications) {
                    if (TextUtils.equals(groupName, specification.getGroupName()) && specification.getAttribute() != null) {
                        attributes.addAll(specification.getAttribute());
                    }
                }
            }
            valueAdapter = new VerticalTextViewAdapter(context, attributes, isCurrentItem, this, true);
        }

        RecyclerView rvCurrentItemAttributes = attributesView.findViewById(R.id.attribute_recyclerview);
        rvCurrentItemAttributes.setAdapter(valueAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvCurrentItemAttributes.setLayoutManager(layoutManager);
        rvCurrentItemAttributes.setNestedScrollingEnabled(false);
        rvCurrentItemAttributes.setHasFixedSize(true);

        return attributesView;
    }

    /**
     * Picks the specification by its position in the item's own list, not by group name, so
     * specsPosition here is a per-item index, unlike the group index in the other builders.
     */
    private LinearLayout getAttributesView(int specsPosition, boolean isCurrentItem, int itemPosition) {
        LinearLayout attributesView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.attributes_item, null, false);

        Specification specification = dataList.get(itemPosition).getSpecifications().get(specsPosition);

        // The cast needs getAttribute to return an ArrayList at runtime, or it throws
        // ClassCastException.
        VerticalTextViewAdapter valueAdapter = new VerticalTextViewAdapter(context, (ArrayList<Attributes>) specification.getAttribute()
                , isCurrentItem, this, false);

        RecyclerView rvCurrentItemAttributes = attributesView.findViewById(R.id.attribute_recyclerview);
        rvCurrentItemAttributes.setAdapter(valueAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvCurrentItemAttributes.setLayoutManager(layoutManager);
        rvCurrentItemAttributes.setNestedScrollingEnabled(false);
        rvCurrentItemAttributes.setHasFixedSize(true);

        return attributesView;
    }

    // Mirrors the scroll position to the header and all other specification scroll views
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {

        // The flag is cleared before offsets are pushed, so any scroll callback the other views
        // raise back into this method is ignored instead of being sent out again. The flag is
        // restored afterwards.
        if (interceptScroll) {
            interceptScroll = false;

            // The source view is skipped so it is not given its own offset; x and y pass unchanged
            // to every other view.
            if ((scrollView != scrollViewHeader) && (scrollViewHeader != null)) {
                scrollViewHeader.onOverScrolled(x, y, true, true);
            }

            // Null slots belong to groups whose section was not built.
            for (int i = 0; i < observableScrollViewsSpecifications.length; i++) {
                if (observableScrollViewsSpecifications[i] != scrollView)
                    if (observableScrollViewsSpecifications[i] != null)
                        observableScrollViewsSpecifications[i].onOverScrolled(x, y, true, true);
            }
            interceptScroll = true;
        }
    }

    /**
     * Callback for the adapters that were given this dialog as listener; the body is empty.
     */
    @Override
    public void onItemClick() {

    }
}
