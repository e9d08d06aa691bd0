/*
 * Fills one column of a product comparison with attribute rows. Each row shows an attribute name
 * as a header above its value, and the value is parsed as HTML. The displayHeader flag hides the
 * header on every row of the adapter. Inline mode, set only by the five-argument constructor,
 * turns the row separator from grey to white. A tap on any row goes to OnItemClickListener without
 * a position or any data.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.product_compare.Attributes;
import com.brivatia.android.R;

import java.util.ArrayList;

public class VerticalTextViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Attributes> attributesArrayList;
    OnItemClickListener onItemClickListener;
    Context mContext;
    boolean displayHeader;
    private boolean isInline;

    /**
     * Leaves mContext null and isInline false, so holders take their context from the row view and
     * use the grey separator.
     */
    public VerticalTextViewAdapter(ArrayList<Attributes> attributesArrayList, boolean displayHeader,VerticalTextViewAdapter.OnItemClickListener onItemClickListener) {
        this.attributesArrayList = attributesArrayList;
        this.displayHeader = displayHeader;
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * Delegates to the three-argument constructor; isInline is set here, before RecyclerView
     * creates any holder, because each holder reads it once when it is constructed.
     */
    public VerticalTextViewAdapter(Context mContext, ArrayList<Attributes> attributesArrayList, boolean displayHeader, VerticalTextViewAdapter.OnItemClickListener onItemClickListener, boolean inlineCompare) {
        this(attributesArrayList, displayHeader, onItemClickListener);
        this.isInline = inlineCompare;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.compare_product_detail_item_text_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (attributesArrayList != null && attributesArrayList.size() > 0) {
            Attributes attributes = attributesArrayList.get(position);
            // A missing name shows "-" as the header.
            if (attributes.getName() == null) {
                viewHolder.attrHeader.setText("-");
            } else {
                viewHolder.attrHeader.setText(attributes.getName());
            }
            // A value of exactly "-" is shown as an em dash and skips HTML parsing; any other
            // value goes through Html.fromHtml, so "<b>Yes</b>" is rendered as a bold "Yes".
            if (attributes.getValue().equals("-")) {
                viewHolder.attrVal.setText("—");
            } else {
                String htmlText = attributes.getValue();
                viewHolder.attrVal.setText(Html.fromHtml(htmlText));
            }
        }
        // INVISIBLE rather than GONE keeps the header's space, so a row has the same height
        // whether its header is shown or not.
        if (!displayHeader) {
            viewHolder.attrHeader.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.attrHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (attributesArrayList.size() > 0) {
            return attributesArrayList.size();
        } else {
            return 0;
        }
    }

    private void addDummyData() {
        int limit = 3;
        while (attributesArrayList.size() < limit) {
            Attributes attributes = new Attributes();
            attributesArrayList.add(attributes);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView attrHeader;
        TextView attrVal;
        View viewBottomSeparator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            attrHeader = itemView.findViewById(R.id.attr_header);
            attrVal = itemView.findViewById(R.id.attr_value);
            viewBottomSeparator = itemView.findViewById(R.id.vw_bottom_separator);
            // Uses the context passed to the adapter and falls back to the row view's own context
            // when the three-argument constructor left mContext null.
            Context context = mContext != null ? mContext : itemView.getContext();
            // Grey is set first and then replaced with white in inline mode.
            viewBottomSeparator.setBackgroundColor(context.getResources().getColor(R.color.separator_grey));
            if (isInline) {
                viewBottomSeparator.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
