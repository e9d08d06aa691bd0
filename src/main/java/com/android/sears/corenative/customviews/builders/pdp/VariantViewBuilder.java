/*
 * Builds and maintains the variant picker on a product page: a vertical column holding an optional
 * colour-swatch strip and one tappable row per non-colour variant, or a single row summarising a
 * product that has no variation. setVariants is the entry point. It loads the product into the
 * shared SoftVariantSelection, then builds the swatch and the rows, which later redraw from that
 * selection. Swatch taps, dialog results and reapplied maps all update the same selection. When
 * they leave every variant chosen and no selected value is unavailable, they launch a
 * VariantDtlTask that fetches that variant's details and hands them to the IVariantsCallBack. Rows
 * are found again through view tags equal to their variant name, so tag and variant name must stay
 * identical.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.pdp.PdpColorSwatchAdapter;
import com.android.sears.corenative.fragment.pdp.HardVariantSelectionDialog;
import com.android.sears.corenative.fragment.pdp.SoftVariantSelectionDialog;
import com.android.sears.corenative.helpers.pdp.IDataLoadingCallback;
import com.android.sears.corenative.helpers.pdp.SoftVariantSelection;
import com.android.sears.corenative.modals.pdp.AttributeValue;
import com.android.sears.corenative.modals.pdp.ColorSwatch;
import com.android.sears.corenative.modals.pdp.DefiningAttribute;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.Swatch;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.tasks.sal.pdp.VariantDetailsTask;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brivatia.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Each row it creates registers this builder as its click listener, so onClick receives taps from
 * every variant row and reads the row's tag to decide which dialog to open.
 */
public class VariantViewBuilder implements View.OnClickListener {
    /**
     * Static so that the static VariantDtlTask can reach it; one callback is shared by every
     * builder, and the last setDataLoadingCallback call replaces it for all of them.
     */
    private static IDataLoadingCallback dataLoadingCallback;
    public static final int ACTION_ADD_TO_CART = 0;
    public static final int ACTION_ADD_TO_GIFT_REGISTRY = 1;


    /**
     * Root container returned by getVariantsView; setVariants clears and refills it, and row
     * lookups by tag search only inside it.
     */
    private LinearLayout variantLayout;

    private SofthardProductdetail productDetail;
    /**
     * Holds the variant names, the current name-to-value choices and the filtered UIds; every
     * check and redraw in this class reads from it, and the dialog close listener replaces it with
     * the dialog's returned instance.
     */
    private SoftVariantSelection softVariantSelection;
    /**
     * Set to true whenever a row is drawn without a value; no method here sets it back to false,
     * so once true it stays true for this builder.
     */
    boolean isAnyVariantSelectionPending = false;
    Context context;

    /**
     * Set by getColorSwatchAdapter and read later by the dialog and reapply paths to keep the
     * swatch highlight in step with the selection; null when no swatch was built.
     */
    private PdpColorSwatchAdapter colorSwatchAdapter;
    /**
     * Assigned only when generateColorSwatch inflates a swatch view; until then they are null,
     * which is why the colour branches below check them before use.
     */
    private TextView tvColor, tvColorValue;
    private IVariantsCallBack variantsCallBack;


    /**
     * Creates an empty full-width vertical column; nothing is added until setVariants runs.
     */
    public VariantViewBuilder(Context context) {
        this.context = context;
        softVariantSelection = new SoftVariantSelection();
        variantLayout = new LinearLayout(context);
        variantLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        variantLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public void setVariantsCallBack(IVariantsCallBack variantsCallBack) {
        this.variantsCallBack = variantsCallBack;
    }

    /**
     * For Dimming Color Of UnSelected Variants
     */
    public void showUnSelectedVariants() {
        // Dims every variant that has no selected value yet, so the user can see which choices are
        // still missing before an action goes ahead.
        List<String> variantNames = softVariantSelection.getVariantNames();
        if (variantNames != null && variantNames.size() > 0) {
            HashMap<String, String> selectedVariants = softVariantSelection.getSelectedVariantMap();
            for (String variantName : variantNames) {
                // Rows are located by the tag that generateVariantView gave them; if no view
                // carries that tag, findViewWithTag returns null and styleUnselectedVariants does
                // nothing.
                if (!selectedVariants.containsKey(variantName) && variantLayout != null) {
                    if (variantName.equalsIgnoreCase("Waist_SizeXInseam")) {
                        VariantViewBuilder.this.styleUnselectedVariants(variantLayout.findViewWithTag(variantName));
                        continue;
                    }
                    // The colour choice lives in the swatch strip rather than in a row, so its two
                    // header labels are dimmed instead; if those labels were never inflated, the
                    // code falls through to the tag lookup.
                    if (variantName.equalsIgnoreCase("Color") && tvColor != null && tvColorValue != null) {
                        tvColor.setTextColor(ContextCompat.getColor(context, R.color.free_mode));
                        tvColorValue.setTextColor(ContextCompat.getColor(context, R.color.free_mode));
                        continue;
                    }
                    VariantViewBuilder.this.styleUnselectedVariants(variantLayout.findViewWithTag(variantName));
                }
            }
        }
    }

    /**
     * for Reverting Initial Color of UnSelected Variants
     */
    public void revertColorOfUnSelectedVariants() {
        // Undoes showUnSelectedVariants for variants that now have a value, restoring the card
        // background and default text colours; rows that are still unselected keep their dimmed
        // look.
        List<String> variantNames = softVariantSelection.getVariantNames();
        if (variantNames != null && variantNames.size() > 0) {
            HashMap<String, String> selectedVariants = softVariantSelection.getSelectedVariantMap();
            for (String variantName : variantNames) {
                if (selectedVariants.containsKey(variantName)) {
                    if (variantLayout != null) {
                        if (variantName.equalsIgnoreCase("Waist_SizeXInseam")) {
                            VariantViewBuilder.this.styleSelectedVariants(variantLayout.findViewWithTag(variantName));
                            continue;
                        }
                        if (variantName.equalsIgnoreCase("Color") && tvColor != null && tvColorValue != null) {
                            tvColor.setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));
                            tvColorValue.setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));
                            continue;
                        }
                        VariantViewBuilder.this.styleSelectedVariants(variantLayout.findViewWithTag(variantName));
                    }
                }
            }
        }
    }

    /**
     * Expects a row inflated from product_variant_layout, because it looks up the arrow, attribute
     * and required labels by id and casts each one to TextView.
     */
    public void styleUnselectedVariants(View variantView) {
        if (variantView != null) {
            variantView.setBackground(context.getResources().getDrawable(R.drawable.pdp_show_unselected_variants));
            ((TextView) variantView.findViewById(R.id.right_arrow_icon)).setTextColor(ContextCompat.getColor(context, R.color.free_mode));
            ((TextView) variantView.findViewById(R.id.tv_product_attribute)).setTextColor(ContextCompat.getColor(context, R.color.free_mode));
            ((TextView) variantView.findViewById(R.id.tv_product_attribute_required)).setTextColor(ContextCompat.getColor(context, R.color.free_mode));

        }
    }

    /**
     * Mirror of styleUnselectedVariants with the normal card background; on API levels below 16 it
     * uses the older setBackgroundDrawable call, since setBackground does not exist there.
     */
    public void styleSelectedVariants(View variantView) {
        if (variantView != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                variantView.setBackground(context.getResources().getDrawable(R.drawable.pdp_card_background));

            } else {
                variantView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pdp_card_background));

            }
            ((TextView) variantView.findViewById(R.id.right_arrow_icon)).setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));
            ((TextView) variantView.findViewById(R.id.tv_product_attribute)).setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));
            ((TextView) variantView.findViewById(R.id.tv_product_attribute_required)).setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));

        }
    }

    /**
     * Writes the static field, so the callback also reaches tasks started by other builder
     * instances.
     */
    public void setDataLoadingCallback(IDataLoadingCallback callback) {
        VariantViewBuilder.dataLoadingCallback = callback;
    }

    /**
     * Inflates the swatch block and binds the adapter to its RecyclerView; the block opens as a
     * single horizontal strip.
     */
    public View getColorSwatchView(final PdpColorSwatchAdapter adapter) {
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the layout hosting the color swatch list
        View view = inflater.inflate(R.layout.pdp_color_swatch_view, null);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_color);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);

        // Arrow toggling between horizontal and vertical swatch lists
        final TextView arrowButton = view.findViewById(R.id.iv_arrow);
        // The expand arrow is offered only for swatches that come from the product's colour-swatch
        // list; swatches built from attribute values hide it.
        if (adapter.isFromAttributes() == false) {
            // The tag records the current mode: "down" means collapsed and horizontal, "up" means
            // expanded and vertical; onClick reads it to decide which way to switch.
            arrowButton.setTag("down");

            // Add OnClickListener
            arrowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsed to expanded: switches to a vertical list, tells the adapter to use
                    // layout type 1, and fixes the height to the color_swatch_max_height dimension
                    // so a long list scrolls inside that height.
                    if (((String) v.getTag()).equalsIgnoreCase("down")) {
                        v.setTag("up");

                        // Create LinearLayoutManager of type Vertical
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);

                        adapter.setLayoutType(1);
                        adapter.notifyDataSetChanged();
                        ((TextView) v).setText(R.string.arrowup_font_icon);

                        // Increase heigth of the RecyclerView
                        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                        // The cast to RelativeLayout.LayoutParams assumes rv_color sits directly
                        // inside a RelativeLayout in pdp_color_swatch_view.
                        int expectedHeight = (int) context.getResources().getDimension(R.dimen.color_swatch_max_height);
                        relativeLayoutParams.height = expectedHeight;
                        recyclerView.setLayoutParams(relativeLayoutParams);
                    } else {
                        // Expanded to collapsed: back to a horizontal strip, layout type 0 and
                        // wrap-content height.
                        v.setTag("down");

                        // Create LinearLayoutManager of type Horizontal
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);

                        adapter.setLayoutType(0);
                        adapter.notifyDataSetChanged();
                        ((TextView) v).setText(R.string.arrowdown_font_icon);

                        // Reduce height of the RecyclerView
                        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                        int expectedHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        relativeLayoutParams.height = expectedHeight;
                        recyclerView.setLayoutParams(relativeLayoutParams);
                    }
                }
            });

        } else {
            arrowButton.setVisibility(View.GONE);
        }

        // Create LinearLayoutManager of type Horizontal
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The initial manager is always horizontal, matching the "down" tag set above, so the
        // first tap on the arrow expands the list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * Creates or updates the views of the variants that are not a color family (size, ...)
     *
     * @param isUpdate true to update the existing views, false to create and add new ones
     */
    public void generateOrUpdateSoftVariantView(boolean isUpdate) {
        // With isUpdate false it appends one new row per non-colour variant; with true it only
        // refreshes rows already present, skipping names that have no row.
        if (softVariantSelection.getVariantNames() != null && softVariantSelection.getVariantNames().size() > 0) {
            HashMap<String, String> selectedVariants = softVariantSelection.getSelectedVariantMap();
            for (String variantName : softVariantSelection.getVariantNames()) {
                // Colour-family variants are shown by the swatch strip, so they never get a row
                // here and so never reach the soft-variant dialog through onClick.
                if (!SoftVariantSelection.isColorFamily(variantName)) {
                    // Null means no value is selected yet, and the row then shows the "required"
                    // label instead of a value.
                    String variantValue = null;
                    if (selectedVariants.containsKey(variantName)) {
                        variantValue = selectedVariants.get(variantName);
                    }
                    if (!isUpdate) {
                        View variantView = generateVariantView(variantName, variantValue);
                        variantLayout.addView(variantView);
                    } else {
                        View view = variantLayout.findViewWithTag(variantName);
                        if (view != null) {
                            updateSoftVariantView(view, variantName, variantValue);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the single summary row used for products without variation; tapping it opens the
     * part-number dialog in onClick.
     */
    public void generateVariantView() {
        if (productDetail.getSwatches() != null && productDetail.getSwatches().size() > 0) {
            int length = productDetail.getSwatches().size();
            if (length >= 0) {
                // Uses the "NONVARIATION" tag, which generateVariantView treats as carrying no
                // value, and which onClick uses to choose the hard-variant dialog.
                View variantView = generateVariantView("NONVARIATION", null);
                ((TextView) variantView.findViewById(R.id.tv_product_attribute)).setText(context.getResources()
                        .getQuantityString(R.plurals.non_variant_count, length, String.valueOf(length)));
                variantLayout.addView(variantView);
            }
        }
    }

    /**
     * Inflates one variant row. Because it is inflated without a parent, the layout params are
     * built here: full width, the dimen_variant_height height, and 3dp top and bottom margins.
     */
    private View generateVariantView(String attribute, String attributeValue) {
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View variantLayout = inflater.inflate(R.layout.product_variant_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.dimen_variant_height));
        ((TextView) variantLayout.findViewById(R.id.tv_product_attribute)).setText(SoftVariantSelection.getDisplayName(attribute));
        // The summary row shows neither a value nor the required label; its caller writes the item
        // count into the attribute label instead.
        if (!"NONVARIATION".equalsIgnoreCase(attribute)) {
            if (attributeValue != null) {
                TextView textView = variantLayout.findViewById(R.id.tv_product_attribute_value);
                textView.setText(attributeValue);
                textView.setVisibility(View.VISIBLE);
            } else {
                isAnyVariantSelectionPending = true;
                TextView textView = variantLayout.findViewById(R.id.tv_product_attribute_required);
                textView.setText("required");
                textView.setVisibility(View.VISIBLE);
            }
        }

        int margins = (int) context.getResources().getDimension(R.dimen.dimen_3dp);
        params.setMargins(0, margins, 0, margins);
        variantLayout.setLayoutParams(params);
        // The tag is the variant name, which showUnSelectedVariants,
        // generateOrUpdateSoftVariantView and onClick all use to find the row and identify it.
        variantLayout.setTag(attribute);
        variantLayout.setOnClickListener(this);
        return variantLayout;
    }

    /**
     * Re-renders an existing row in place, toggling between the value label and the required label
     * so that exactly one is visible.
     */
    private void updateSoftVariantView(View variantLayout, String attribute, String attributeValue) {
        ((TextView) variantLayout.findViewById(R.id.tv_product_attribute)).setText(SoftVariantSelection.getDisplayName(attribute));

        // show value label if value is preset, else show required label
        TextView tvAttributeValue = variantLayout.findViewById(R.id.tv_product_attribute_value);
        TextView tvAttributeRequired = variantLayout.findViewById(R.id.tv_product_attribute_required);
        if (attributeValue != null) {
            tvAttributeValue.setText(attributeValue);
            tvAttributeValue.setVisibility(View.VISIBLE);
            tvAttributeRequired.setVisibility(View.GONE);
        } else {
            isAnyVariantSelectionPending = true;
            tvAttributeRequired.setVisibility(View.VISIBLE);
            tvAttributeValue.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the swatch source. The product's own colour swatches are used when present; otherwise
     * the defining attribute at eligibleAttrPosition is turned into swatches. That index comes
     * from the attribute-name list, so the two lists must share the same order.
     */
    private PdpColorSwatchAdapter getColorSwatchAdapter(int eligibleAttrPosition) {
        if (productDetail.getColorSwatches() != null && productDetail.getColorSwatches().size() > 0) {
            colorSwatchAdapter = new PdpColorSwatchAdapter(context, productDetail.getColorSwatches());
            colorSwatchAdapter.setMyOnColorChangeListener(new PdpColorSwatchAdapter.IMyOnColorChangeListener() {
                @Override
                public void onColorChange(int position, ColorSwatch selectedItem) {
                    // set selected position
                    colorSwatchAdapter.setSelectedPosition(position);
                    // Highlights the tapped swatch, passes its main image URL to the callback,
                    // updates the colour label, then records the choice under "Color".
                    colorSwatchAdapter.notifyDataSetChanged();

                    if (variantsCallBack != null) {
                        variantsCallBack.onColorChange(selectedItem.getMainImageUrl());
                    }

                    tvColorValue.setText(selectedItem.getColorName());
                    updateTextViewColor();
                    updateOtherVariantViews("Color", selectedItem.getColorName());
                }
            });
        } else {
            // Fallback source: every attribute value becomes a swatch. When a value has no swatch
            // image, its swatch URL is an empty string, and the main image URL is left unset when
            // there is no primary image.
            DefiningAttribute attribute = productDetail.getDefiningAttributes().get(eligibleAttrPosition);
            List<AttributeValue> attributeValues = attribute.getAttributeValues();
            if (attributeValues != null && attributeValues.size() > 0) {
                List<ColorSwatch> swatches = new ArrayList<>();
                for (AttributeValue attrValue : attributeValues) {
                    if (attrValue.getSwatchImage() != null) {
                        ColorSwatch swatch = new ColorSwatch();
                        swatch.setColorName(attrValue.getName());
                        swatch.setSwatchUrl(attrValue.getSwatchImage().getUrl());
                        if (attrValue.getPrimaryImage() != null) {
                            swatch.setMainImageUrl(attrValue.getPrimaryImage().getUrl());
                        }
                        swatches.add(swatch);
                    } else {
                        ColorSwatch swatch = new ColorSwatch();
                        swatch.setColorName(attrValue.getName());
                        swatch.setSwatchUrl("");
                        if (attrValue.getPrimaryImage() != null) {
                            swatch.setMainImageUrl(attrValue.getPrimaryImage().getUrl());
                        }
                        swatches.add(swatch);
                    }
                }

                if (swatches.size() > 0) {
                    colorSwatchAdapter = new PdpColorSwatchAdapter(context, swatches);
                    // Marks the adapter as built from attributes, which makes getColorSwatchView
                    // hide the expand arrow.
                    colorSwatchAdapter.setIsFromAttributes(true);
                    colorSwatchAdapter.setMyOnColorChangeListener(new PdpColorSwatchAdapter.IMyOnColorChangeListener() {
                        @Override
                        public void onColorChange(int position, ColorSwatch selectedItem) {
                            // set selected position
                            colorSwatchAdapter.setSelectedPosition(position);
                            // Records the choice under "Color Family" and runs the shared update;
                            // the main image is sent to the callback only when this swatch has
                            // one.
                            colorSwatchAdapter.notifyDataSetChanged();

                            tvColorValue.setText(selectedItem.getColorName());
                            updateTextViewColor();
                            softVariantSelection.selectVariant("Color Family", selectedItem.getColorName());
                            updateOtherVariantViews("Color Family", selectedItem.getColorName());

                            // update main image
                            if (variantsCallBack != null && selectedItem.getMainImageUrl() != null) {
                                variantsCallBack.onColorChange(selectedItem.getMainImageUrl());
                            }

                        }
                    });
                } else {
                    colorSwatchAdapter = null;
                }
            } else {
                colorSwatchAdapter = null;
            }
        }

        return colorSwatchAdapter;
    }

    /**
     * Restores the default colour on both swatch labels, undoing the dimming applied by
     * showUnSelectedVariants.
     */
    private void updateTextViewColor() {
        tvColor.setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));
        tvColorValue.setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));
    }

    /**
     * Unselects and then reselects the attribute so the new value replaces the old one, then
     * decides whether to fetch details; when some variant is still unselected nothing else
     * happens.
     */
    private void updateOtherVariantViews(String attribute, String attributeValue) {
        softVariantSelection.unselectVariant(attribute);
        softVariantSelection.selectVariant(attribute, attributeValue);

        if (softVariantSelection.getVariantNames() != null && softVariantSelection.getVariantNames().size() > 0) {
            String variant = isAllVariantSelected();
            if (variant == null) {
                // With every variant chosen, any other selection that is now unavailable is
                // cleared, which leaves those rows showing "required". The attribute just changed
                // is kept, so a colour tap can reset a size, but not the other way round.
                List<String> otherUnavailables = softVariantSelection.getAllUnavailableVariants();
                if (otherUnavailables != null && otherUnavailables.size() > 0) {
                    for (String variantName : otherUnavailables) {
                        if (!variantName.equalsIgnoreCase(attribute))
                            softVariantSelection.unselectVariant(variantName);
                    }

                    generateOrUpdateSoftVariantView(true);

                } else {
                    String store = context.getResources().getString(R.string.store);
                    // With nothing unavailable, the UId matching the changed attribute and value
                    // drives the details request. The arguments are the store string, the product
                    // id and the offer id.
                    UId variantUid = softVariantSelection.getUIdByVariantNameAndValue(attribute, attributeValue);
                    String offerId = variantUid.getOfferId();
                    String productId = variantUid.getUId();
                    VariantDtlTask variantDtlTask = new VariantDtlTask((BaseActivity) context, variantsCallBack);
                    variantDtlTask.execute(store, productId, offerId);
                }
            }
        }
    }

    /**
     * Only the first colour-family attribute name is considered, and a swatch is built only when
     * it has more than one value. For example, with names [Size, Color Family, Color], position 1
     * goes to getColorSwatchAdapter and "Color" is never examined.
     */
    public void generateColorSwatch() {
        if (productDetail != null && productDetail.getAttributeNames() != null &&
                productDetail.getAttributeNames().size() > 0) {
            List<String> attributes = productDetail.getAttributeNames();
            int eligibleAttrPosition = 0;
            for (String attributeName : attributes) {
                if (SoftVariantSelection.isColorFamily(attributeName)) {
                    if (softVariantSelection.getAttributeValuesCount(attributeName) > 1) {
                        PdpColorSwatchAdapter colorSwatchAdapter = getColorSwatchAdapter(eligibleAttrPosition);
                        if (colorSwatchAdapter != null) {
                            View colorViewLayout = getColorSwatchView(colorSwatchAdapter);
                            // The swatch labels are kept in fields so that later taps, dialog
                            // results and dimming can update them.
                            tvColor = colorViewLayout.findViewById(R.id.tv_color);
                            tvColorValue = colorViewLayout.findViewById(R.id.tv_color_value);
                            if (colorViewLayout != null) {
                                variantLayout.addView(colorViewLayout);
                            }
                        }
                    }
                    // only the first color family attribute gets a swatch
                    break;
                }
                // Counts attribute names that are not colour families; it equals the index of the
                // colour attribute when the loop breaks.
                eligibleAttrPosition++;
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Dispatches on the row tag: "NONVARIATION" opens the part-number dialog, any other
        // non-colour name opens the soft-variant dialog, and colour-family tags do nothing.
        if (v.getTag() instanceof String) {
            String attribute = (String) v.getTag();

            // check if attributeName is "NONVARIATION"
            if (attribute.equalsIgnoreCase("NONVARIATION")) {
                // The hard-variant dialog receives every swatch's part number under "PartNumbers";
                // if the product has no swatch list, no dialog opens and the callback is not told.
                HardVariantSelectionDialog hardVariantSelectionDialog = new HardVariantSelectionDialog();
                List<Swatch> swatches = productDetail.getSwatches();
                if (swatches != null) {
                    ArrayList<String> partNumberList = new ArrayList<>();
                    for (Swatch swatch : swatches) {
                        partNumberList.add(swatch.getPartNum());
                    }

                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("PartNumbers", partNumberList);
                    hardVariantSelectionDialog.setArguments(bundle);
                    hardVariantSelectionDialog.show(((BaseActivity) context).getSupportFragmentManager(),
                            HardVariantSelectionDialog.class.getSimpleName());

                    if (variantsCallBack != null) {
                        variantsCallBack.onVariantDialogShown();
                    }
                }

            } else if (!SoftVariantSelection.isColorFamily(attribute)) {

                // The tapped variant is cleared first, so the dialog opens with that choice open,
                // and the cached online price is dropped along with it.
                softVariantSelection.unselectVariant(attribute);
                softVariantSelection.setOnlinePriceModal(null);

                SoftVariantSelectionDialog softVariantSelectionDialog = new SoftVariantSelectionDialog();
                Bundle bundle = new Bundle();
                // The selection is passed to the dialog through the Bundle; on close, the listener
                // replaces this builder's selection with the instance the dialog returns.
                bundle.putParcelable("extra_soft_variation_selection", softVariantSelection);
                softVariantSelectionDialog.setArguments(bundle);
                softVariantSelectionDialog.setCurrentVariant(attribute);

                // The listener is registered through a static setter on the dialog class, so it is
                // shared and replaced each time any row is tapped.
                SoftVariantSelectionDialog.setDialogCloseListener(new SoftVariantSelectionDialog.DialogCloseListener() {
                    @Override
                    public void onDialogClose(SoftVariantSelection variant) {
                        // After a close, the rows are redrawn from the returned selection and the
                        // swatch highlight is matched to it, preferring "Color" over "Color
                        // Family" when both names exist.
                        String selectedColor = null;

                        softVariantSelection = variant;
                        generateOrUpdateSoftVariantView(true);

                        List<String> categories = softVariantSelection.getVariantNames();
                        // Assumes the returned selection has a non-null variant-name list.
                        if (categories.contains("Color")) {
                            selectedColor = softVariantSelection.getSelectedVariantMap().get("Color");
                        } else if (categories.contains("Color Family")) {
                            selectedColor = softVariantSelection.getSelectedVariantMap().get("Color Family");
                        }

                        // With no colour chosen, the label reads "Select One" and position -1
                        // clears the highlight.
                        if (colorSwatchAdapter != null) {
                            if (selectedColor == null) {
                                tvColorValue.setText("Select One");
                                colorSwatchAdapter.setSelectedPosition(-1);
                                colorSwatchAdapter.notifyDataSetChanged();
                            } else {
                                // A colour the adapter does not contain returns -1 and leaves the
                                // swatch unchanged.
                                int selectedColorIndex = colorSwatchAdapter.getPosition(selectedColor);
                                if (selectedColorIndex > -1) {
                                    colorSwatchAdapter.setSelectedPosition(selectedColorIndex);
                                    colorSwatchAdapter.notifyDataSetChanged();

                                    // The labels and image are updated only when the swatch list
                                    // is actually inside this builder's layout.
                                    RecyclerView rvColor = variantLayout.findViewById(R.id.rv_color);
                                    if (rvColor != null) {
                                        tvColorValue.setText(colorSwatchAdapter.getSelectedItem().getColorName());
                                        updateTextViewColor();

                                        if (colorSwatchAdapter.getSelectedItem().getMainImageUrl() != null) {
                                            if (variantsCallBack != null) {
                                                variantsCallBack.onColorChange(colorSwatchAdapter.getSelectedItem().getMainImageUrl());
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (variantsCallBack != null) {
                            variantsCallBack.onVariantDialogClose();
                        }
                    }

                    @Override
                    public void onSelectionComplete(SoftVariantSelection variant, UId uId) {
                        // On completion the selection is adopted, and when the dialog supplies a
                        // UId its details are fetched; with a null UId nothing is requested.
                        softVariantSelection = variant;

                        if (uId != null) {
                            // fetch the details of the selected variant
                            String store = context.getResources().getString(R.string.store);
                            String productId = uId.getUId();
                            String offerId = uId.getOfferId();
                            VariantDtlTask variantDtlTask = new VariantDtlTask((BaseActivity) context, variantsCallBack);
                            variantDtlTask.execute(store, productId, offerId);
                        }
                    }
                });

                // The fragment tag is built from SoftVariantSelection's simple name, not from the
                // dialog class.
                softVariantSelectionDialog.show(((BaseActivity) context).getSupportFragmentManager(),
                        SoftVariantSelection.class.getSimpleName());
            }
        }
    }

    /**
     * Call order matters: the layout is cleared first, then the selection is loaded, then the
     * swatch is added before the rows so it appears at the top.
     */
    public void setVariants(SofthardProductdetail productDetail) {
        if (variantLayout != null) {
            variantLayout.removeAllViews();
        }
        this.productDetail = productDetail;
        softVariantSelection.initData(productDetail);

        // If initData leaves every variant already chosen and there is a filtered UId, that
        // variant's details are requested straight away using the first UId.
        if (softVariantSelection.getVariantNames() != null && softVariantSelection.getVariantNames().size() > 0) {
            String variant = isAllVariantSelected();
            if (variant == null && softVariantSelection.getFilteredUids() != null && softVariantSelection.getFilteredUids().size() > 0) {
                String store = context.getResources().getString(R.string.store);
                UId uId = softVariantSelection.getFilteredUids().get(0);
                String offerId = uId.getOfferId();
                String productId = uId.getUId();
                VariantDtlTask variantDtlTask = new VariantDtlTask((BaseActivity) context, variantsCallBack);
                variantDtlTask.execute(store, productId, offerId);
            }
        }

        generateColorSwatch();
        // "VARIATION" products get one row per non-colour variant, "NONVARIATION" products get the
        // summary row, and any other value gets no rows beyond the swatch.
        if (productDetail.getProductVariant().equalsIgnoreCase("VARIATION")) {
            generateOrUpdateSoftVariantView(false);
        } else if (productDetail.getProductVariant().equalsIgnoreCase("NONVARIATION")) {
            generateVariantView();
        }
    }

    /**
     * Returns the name of the first variant, in list order, that has no value; the combined
     * waist-and-inseam variant is reported as "Size". It returns null when every variant is chosen
     * and also when there are no variant names, so null is the cue to fetch details.
     */
    public String isAllVariantSelected() {
        List<String> categories = softVariantSelection.getVariantNames();
        if (categories != null && categories.size() > 0) {
            HashMap<String, String> selectedVariants = softVariantSelection.getSelectedVariantMap();
            for (String category : categories) {
                if (!selectedVariants.containsKey(category)) {
                    if (category.equalsIgnoreCase("Waist_SizeXInseam")) {
                        return "Size";
                    } else {
                        return category;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Unlike isAllVariantSelected, an empty or null name list gives false here; the result is true
     * only when the list is non-empty and every name has a value.
     */
    public boolean isVariantSelected() {
        List<String> categories = softVariantSelection.getVariantNames();
        if (categories != null && categories.size() > 0) {
            HashMap<String, String> selectedVariants = softVariantSelection.getSelectedVariantMap();
            for (String category : categories) {
                if (!selectedVariants.containsKey(category)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the first filtered UId, or null when there are no variant names or no filtered UIds.
     */
    public UId getVariantUid() {
        UId uId = null;
        if (softVariantSelection.getVariantNames() != null && softVariantSelection.getVariantNames().size() > 0) {
            context.getResources().getString(R.string.store);
            if (softVariantSelection.getFilteredUids() != null && softVariantSelection.getFilteredUids().size() > 0) {
                uId = (UId) softVariantSelection.getFilteredUids().get(0);
            }
        }
        return uId;
    }

    /**
     * Builds the selected options as a JSON object keyed by variant name, skipping unselected
     * ones; it returns null when there are no variant names or when any step throws.
     */
    public JSONObject getSoftHardLineVariantOptionalParams() {
        try {
            List<String> variantNames = softVariantSelection.getVariantNames();
            if (variantNames != null && variantNames.size() > 0) {
                JSONObject params = new JSONObject();
                HashMap<String, String> selectedVariants = softVariantSelection.getSelectedVariantMap();
                for (String variantName : variantNames) {
                    if (selectedVariants.containsKey(variantName)) {
                        if (variantName.equalsIgnoreCase("Waist_SizeXInseam")) {
                            // The combined value is split on a capital X: "32X30" gives Waist Size
                            // "32" and Inseam "30". A value without X leaves only one part, so
                            // reading sizes[1] throws, the catch logs it, and the method returns
                            // null.
                            String[] sizes = selectedVariants.get(variantName).split("X");
                            params.put("Waist Size", sizes[0]);
                            params.put("Inseam", sizes[1]);
                        } else {
                            params.put(variantName, selectedVariants.get(variantName));
                        }
                    }
                }
                return params;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }

    public View getVariantsView() {
        return variantLayout;
    }

    /**
     * Exposes the selection's live map; callers can pass a saved copy back through
     * reapplySelectedVariantMap.
     */
    public HashMap<String, String> getSelectedVariants() {
        return softVariantSelection.getSelectedVariantMap();
    }

    /**
     * Restores a saved selection. It requests details when the restored map completes the
     * selection, adding the extra "reapply" argument, then redraws the rows and re-highlights the
     * saved colour.
     */
    public void reapplySelectedVariantMap(HashMap<String, String> variantMap) {
        softVariantSelection.reapplySelectedVariantMap(variantMap);
        if (softVariantSelection.getVariantNames() != null && softVariantSelection.getVariantNames().size() > 0) {
            String variant = isAllVariantSelected();
            if (variant == null) {
                String store = context.getResources().getString(R.string.store);
                if (softVariantSelection != null && softVariantSelection.getFilteredUids() != null && softVariantSelection.getFilteredUids().size() > 0) {
                    UId uId = softVariantSelection.getFilteredUids().get(0);
                    String offerId = uId.getOfferId();
                    String productId = uId.getUId();
                    VariantDtlTask variantDtlTask = new VariantDtlTask((BaseActivity) context, variantsCallBack);
                    variantDtlTask.execute(store, productId, offerId, "reapply");
                }
            }
        }
        generateOrUpdateSoftVariantView(true);
        if (colorSwatchAdapter != null) {
            String selectedColor = null;
            // "Color" wins over "Color Family"; when neither key is present, null is passed to
            // getPosition.
            if (variantMap.containsKey("Color")) {
                selectedColor = variantMap.get("Color");
            } else if (variantMap.containsKey("Color Family")) {
                selectedColor = variantMap.get("Color Family");
            }
            int selectedColorIndex = colorSwatchAdapter.getPosition(selectedColor);
            if (selectedColorIndex > -1) {
                colorSwatchAdapter.setSelectedPosition(selectedColorIndex);
                colorSwatchAdapter.notifyDataSetChanged();

                RecyclerView rvColor = variantLayout.findViewById(R.id.rv_color);
                if (rvColor != null) {
                    tvColorValue.setText(colorSwatchAdapter.getSelectedItem().getColorName());
                    updateTextViewColor();

                    if (colorSwatchAdapter.getSelectedItem().getMainImageUrl() != null) {
                        if (variantsCallBack != null) {
                            variantsCallBack.onColorChange(colorSwatchAdapter.getSelectedItem().getMainImageUrl());
                        }
                    }
                }
            }
        }
    }


    /**
     * Static nested task; it reaches the builder's shared loading callback through the static
     * field and holds the activity weakly, so a pending request does not keep the activity alive.
     */
    public static class VariantDtlTask extends VariantDetailsTask {
        WeakReference<BaseActivity> weakActivity;
        private IVariantsCallBack variantsCallBack;

        /**
         * The activity is also the one whose progress bar is shown and hidden around the request.
         */
        public VariantDtlTask(BaseActivity context, IVariantsCallBack variantsCallBack) {
            weakActivity = new WeakReference<>(context);
            this.variantsCallBack = variantsCallBack;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the progress bar, if the activity is still alive, and reports the start to the
            // shared loading callback.
            BaseActivity activity = weakActivity.get();
            if (activity != null) {
                activity.showProgressBar();
            }
            if (dataLoadingCallback != null) {
                dataLoadingCallback.onStart();
            }
        }

        @Override
        protected void onPostExecute(SALResponseModel salResponseModel) {
            // The loading callback always hears completion, but the progress bar is hidden and
            // results are delivered only while the activity still exists.
            BaseActivity activity = weakActivity.get();

            if (dataLoadingCallback != null) {
                dataLoadingCallback.onComplete();
            }
            if (activity != null) {
                if (activity != null) {
                    activity.hideProgressBar();
                }

                // Only a response with code 200 is passed on; the model is cast to VariantDetails,
                // so the task must produce that type.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    VariantDetails variantModel = (VariantDetails) salResponseModel;
                    String data = salResponseModel.getResponseString();
                    // The raw response string is parsed with Gson into a JsonObject, which is
                    // handed to the callback together with the typed model.
                    JsonParser parser = new JsonParser();
                    JsonObject dataObject = parser.parse(data).getAsJsonObject();

                    if (variantsCallBack != null) {
                        variantsCallBack.onVariantUpdate(variantModel, dataObject);
                    }
                }
            }
        }
    }

    /**
     * Receiver for this builder's events: the main image URL after a colour change, fetched
     * variant details, and the soft dialog closing or the hard dialog opening.
     */
    public interface IVariantsCallBack {
        /**
         * Called with the chosen swatch's main image URL; the swatch-list path may pass null,
         * while the other paths check for null first.
         */
        void onColorChange(String url);

        /**
         * Called only for a response with code 200, and only while the task's activity is still
         * alive.
         */
        void onVariantUpdate(VariantDetails variantModel, JsonObject dataObject);

        /**
         * Called after the soft-variant dialog closes, once the rows and the swatch have been
         * brought up to date.
         */
        void onVariantDialogClose();

        /**
         * Called right after the part-number dialog is shown.
         */
        void onVariantDialogShown();
    }
}
