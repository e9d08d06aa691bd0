/*
 * Renders a list of strings as radio-button rows, checks the row that matches a given selection,
 * and reports taps through ProfileContract.ProfileRadioButtonSelected. Binding sets each row's
 * text, recomputes its checked state and points both of its views at the same callback with that
 * row's string. The adapter keeps no selection of its own, so the caller decides what follows a
 * tap, such as closing a dialog.
 */
package com.android.sears.corenative.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.android.R;

import java.util.ArrayList;

public class StateProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Compared case-insensitively against each row, so "ny" checks a row reading "NY".
     */
    String selectedState;
    ArrayList<String> stateList;
    ProfileContract.ProfileRadioButtonSelected radioButtonSelected;

    public StateProvinceAdapter(Context context, String selectedState, ArrayList<String> stateList,
                                ProfileContract.ProfileRadioButtonSelected radioButtonSelected) {
        this.context = context;
        this.selectedState = selectedState;
        this.stateList = stateList;
        this.radioButtonSelected = radioButtonSelected;
    }

    public class StateProvinceViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RadioButton radioButton;
        public StateProvinceViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_List_name);
            radioButton = view.findViewById(R.id.item_radio_button);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.add_list_item_view, viewGroup, false);
        return new StateProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int pos) {
        StateProvinceViewHolder stateProvinceViewHolder = (StateProvinceViewHolder) viewHolder;
        if (stateList!=null) {
            stateProvinceViewHolder.name.setText(stateList.get(pos));
            // A null entry is never checked. setChecked(false) in the else branch clears checked
            // state left over on a recycled row.
            if (stateList.get(pos)!=null && stateList.get(pos).equalsIgnoreCase(selectedState)) {
                stateProvinceViewHolder.radioButton.setChecked(true);
            } else stateProvinceViewHolder.radioButton.setChecked(false);

            // Tapping either the radio button or the label fires the same callback, so the whole
            // row acts as one choice.
            stateProvinceViewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioButtonSelected.onRadioButtonSelect(stateList.get(pos));
                }
            });

            stateProvinceViewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioButtonSelected.onRadioButtonSelect(stateList.get(pos));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, including null entries, which show as empty text.
        return stateList.size();
    }
}
