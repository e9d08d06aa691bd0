/*
 * Builds the specifications accordion of a product page. The accordion starts hidden and
 * unclickable, and setProductSpecifications shows it only when the item has at least one
 * specification group. On first open each group becomes an inflated block titled with its label
 * and holding one row per attribute, formatted as "name:  value". In mini-PDP mode the first open
 * also sends a cross-sell tracking event built from the product held by the PdpViewBuilder
 * singleton.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.Specification;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.List;

public class ProductSpecificationsViewBuilder extends Accordion implements Accordion.IAccordionListener {

    private View specificationsView;
    private SofthardProductdetail item;
    private Context context;

    /**
     * The accordion stays hidden and ignores clicks until setProductSpecifications supplies data.
     */
    public ProductSpecificationsViewBuilder(final Context context) {
        super(context, context.getString(R.string.prd_specs));

        this.specificationsView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pdp_prd_specification, null);
        this.getAccordionView().setVisibility(View.GONE);
        this.context = context;
        setEnableClicks(false);
    }

    public void setProductSpecifications(SofthardProductdetail item) {
        this.item = item;

        // A null or empty specification list keeps the whole accordion hidden, so a product with 0
        // groups shows no specifications header.
        if(this.item.getSpecification() != null && this.item.getSpecification().size() > 0)
            this.getAccordionView().setVisibility(View.VISIBLE);
        else
            this.getAccordionView().setVisibility(View.GONE);

        setAccordianListener(this);
        setEnableClicks(true);
    }

    @Override
    public boolean onAccordionFirstOpen(LinearLayout accCollapse) {
        // Returns false and adds nothing when no item has been set yet.
        LayoutInflater layoutInflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        if (this.item == null)
            return false;

        if (this.item.getSpecification() != null) {
            List<Specification> specifications = this.item.getSpecification();
            // Each group gets its own inflation of the same layout the constructor stores in the
            // field of this name.
            View[] specificationsView = new View[specifications.size()];
            for (int i = 0; i < specifications.size(); i++) {

                specificationsView[i] = layoutInflater.inflate(R.layout.pdp_prd_specification, null);

                //accordion title
                TextView specificationsTitle = (TextView) specificationsView[i].findViewById(R.id.prdSpecsTitle);

                //accordion detail view
                LinearLayout specificationDetails = (LinearLayout) specificationsView[i].findViewById(R.id.prdSpecsDetailsContainer);

                // set accordion title
                specificationsTitle.setText(specifications.get(i).getLabel());

                //set accordion details items
                if (specifications.get(i).getAttributes() != null) {

                    List<String> attributes = specifications.get(i).getAttributes();
                    View[] items = new View[attributes.size()];
                    for (int j = 0; j < attributes.size(); j++) {
                        items[j] = layoutInflater.inflate(R.layout.pdp_prd_specs_detail_item, null);
                        TextView specDetailName = (TextView) items[j].findViewById(R.id.prdSpecDetailName);
                        try {
                            // Splits on the first colon only. For example,
                            // "Voltage:120" gives "Voltage:  120", and "Time:10:30" gives "Time:
                            // 10:30".
                            String details[] = attributes.get(j).split(":", 2);//split by ':'
                            specDetailName.setText(details[0] + ":  " + details[1]);// details[0] is the label and details[1] is the value
                        }
                        catch (Exception e) {
                            // An attribute without a colon splits into one element, so reading
                            // details[1] throws and the raw text is shown instead; "Cordless"
                            // displays as "Cordless".
                            e.printStackTrace();
                            specDetailName.setText(attributes.get(j));
                        }
                        // Rows are added to the group's detail container in list order.
                        specificationDetails.addView(items[j]);
                    }
                }
                accCollapse.addView(specificationsView[i]);
            }
            // Reads entries 0, 1 and 2 of the tracking list, so that list must hold at least three
            // values.
            if (PdpViewBuilder.getInstance()!=null && PdpViewBuilder.getInstance().isMiniPdp()) {
                List<String> ominitureList = Util.getOminitureDetailsFromProduct(PdpViewBuilder.getInstance().productDetail);
                OmnitureUtils.trackCrossSellItemClick(item.getPartNum(), ominitureList.get(0), ominitureList.get(1), ominitureList.get(2), PdpViewBuilder.getInstance().productDetail.getBrandName(), OmnitureConstants.OMN_CROSS_SELL_MINI_PDP_SPECIFICATION);
            }

        }
        // Returns true once an item exists, even when its specification list is null and nothing
        // was added.
        return true;
    }

    @Override
    public void onAccordionOpen(LinearLayout accCollapse) {

    }

    @Override
    public void onAccordionClose(LinearLayout accCollapse) {

    }


}
