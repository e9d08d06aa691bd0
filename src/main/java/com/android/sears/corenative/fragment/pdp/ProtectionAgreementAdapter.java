/*
 * Lists protection agreements as selectable cards, with position 0 drawn from a separate "no
 * agreement" layout. The first element of agreementList fills that row and its data is never
 * shown, so the list given to setData must include an entry for it. selectedPostion holds the
 * single chosen adapter position. A tap updates it, reports the choice to the listener as an index
 * that skips the top row (-1 for no agreement), and redraws every row so only the chosen card
 * shows the checkmark.
 */
package com.android.sears.corenative.fragment.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

class ProtectionAgreementAdapter extends RecyclerView.Adapter<ProtectionAgreementAdapter.ViewHolder> {
    /**
     * Filled by setData and read by position, so its size is the item count, including the top
     * row.
     */
    List<ProtectionAgreement_> agreementList = new ArrayList<>();
    private final ProtectionAgreementHelpFragment.AgreementSelectionListener agreementSelectionListener;
    /**
     * Adapter position of the selected card, where 0 means no agreement. It starts from the
     * constructor's index, which is compared with adapter positions and not with agreement
     * indexes.
     */
    private int selectedPostion;
    /**
     * View type of the top row; all other rows use the default type 0 from RecyclerView.Adapter.
     */
    public static int NO_AGREEMENT = -1;


    public ProtectionAgreementAdapter(ProtectionAgreementHelpFragment.AgreementSelectionListener agreementSelectionListener, int seletectedIndex) {
        this.agreementSelectionListener = agreementSelectionListener;
        selectedPostion = seletectedIndex;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NO_AGREEMENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_agreement_adapter_layout, parent, false);
            return new NoAgreementViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.agreement_details_layout, parent, false);
            return new ViewHolder(view);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the no-agreement type, whatever its list element holds.
        if (position == 0) {
            return NO_AGREEMENT;
        }
        return super.getItemViewType(position);
    }

    public class NoAgreementViewHolder extends ViewHolder {

        public NoAgreementViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindView(ProtectionAgreement_ agreementDetails, int position) {
            if (selectedPostion == 0) {
                setSelectedView(itemView, true);
            } else {
                setSelectedView(itemView, false);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports -1, the same value position 0 would give through position - 1, so
                    // the listener reads both as "none".
                    agreementSelectionListener.onAgreementSelection(-1);
                    selectedPostion = 0;
                    notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(agreementList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return agreementList.size();
    }

    /**
     * Appends without clearing or notifying, so a second call adds after the earlier entries, and
     * the caller must refresh a list that is already shown.
     */
    public void setData(List<ProtectionAgreement_> agreementList) {
        this.agreementList.addAll(agreementList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected void bindView(ProtectionAgreement_ agreementDetails, int position) {
            TextView durationText = itemView.findViewById(R.id.duration_text);
            TextView type = itemView.findViewById(R.id.type);
            TextView price = itemView.findViewById(R.id.price_info);

            String agreementName = agreementDetails.getName();
            // A price that already contains "$" is shown as is; otherwise one is prefixed, so
            // "49.99" becomes "$49.99".
            if (agreementDetails.getSalePrice().contains("$")){
                price.setText(agreementDetails.getSalePrice());
            }else{
                price.setText("$" + agreementDetails.getSalePrice());
            }

            // The first matching substring wins, in this order, and a name with none of them
            // leaves the type empty.
            if (agreementName.contains("In-Home")) {
                type.setText("In-Home");
            } else if (agreementName.contains("In-Shop")) {
                type.setText("In-Shop");
            } else if (agreementName.contains("Care Plan")) {
                type.setText("Care Plan");
            } else {
                type.setText("");
            }
            durationText.setText(Util.extractAggreementDurationFromName(agreementName));

            if (selectedPostion == position) {
                setSelectedView(itemView, true);
            } else {
                setSelectedView(itemView, false);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; notifyDataSetChanged then rebinds
                    // every row, so the captured positions stay current.
                    selectedPostion = position;
                    // For example, tapping position 3 reports index 2 of the agreements counted
                    // without the top row.
                    agreementSelectionListener.onAgreementSelection(position - 1);  // -1 because of no agreement is added on the top of the list
                    notifyDataSetChanged();
                }
            });
        }

    }


    /**
     * Both row layouts must contain main_container and checkmark_holder. INVISIBLE keeps the
     * checkmark's space, so rows don't shift when the selection moves.
     */
    private void setSelectedView(View view, boolean isSelected) {
        if (isSelected) {
            view.findViewById(R.id.main_container).setBackgroundResource(R.drawable.agreement_selected);
            view.findViewById(R.id.checkmark_holder).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.main_container).setBackgroundResource(R.drawable.agreement_unselected);
            view.findViewById(R.id.checkmark_holder).setVisibility(View.INVISIBLE);
        }
    }


}
