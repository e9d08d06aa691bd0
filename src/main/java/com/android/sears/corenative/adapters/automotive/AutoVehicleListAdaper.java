/*
 * Renders a list of saved vehicles. Each row shows the vehicle description plus an action button,
 * and the button's label and type come from the holderType passed in. Every row carries two
 * holders: one tagged on the row body with type VEHICLE and one tagged on the button with
 * holderType. Both get the row position on each bind. One click listener is attached to both
 * views, so the holder in the clicked view's tag identifies which part of which row was tapped.
 */
package com.android.sears.corenative.adapters.automotive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.modals.automotiveFitment.AutoVehicleModal;
import com.brivatia.android.R;

import java.util.ArrayList;

public class AutoVehicleListAdaper extends ArrayAdapter<AutoVehicleModal> {
    private ArrayList<AutoVehicleModal> autoVehicleModalList;
    private View.OnClickListener buttonClickListener;
    /**
     * Holder for the most recently bound row's description; it is reassigned on every getView call
     * rather than kept per row.
     */
    private AutomotiveViewHolder textHolder;

    /**
     * Fixed for the adapter's lifetime. Only DELETE_VEHICLE and CHANGE_VEHICLE pick a button
     * label; any other value leaves the text from the layout or from a recycled row.
     */
    private int holderType;

    public AutoVehicleListAdaper(Context context, ArrayList<AutoVehicleModal> autoVehicleModalArrayList, int holderType, View.OnClickListener buttonClickListener) {
        super(context, 0, autoVehicleModalArrayList);
        this.autoVehicleModalList = autoVehicleModalArrayList;
        this.holderType = holderType;
        this.buttonClickListener = buttonClickListener;
    }

    private AutomotiveViewHolder buttonHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AutoVehicleModal modal = getItem(position);

        // A new row is inflated once and its two holders are stored as view tags. The recycled
        // branch reads the text holder from the row's tag and the button holder from the button's
        // tag.
        if (convertView == null) {
            textHolder = new AutomotiveViewHolder();
            buttonHolder = new AutomotiveViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.automotive_vehicle_row, parent, false);
            textHolder.setAutomotiveText(((TextView) convertView.findViewById(R.id.automotiveholderText)));
            textHolder.setAutomotiveType(AutomotiveViewHolder.VEHICLE);

            buttonHolder.setAutomotiveText(((TextViewOpenSansRegular) convertView.findViewById(R.id.automotiveholdertextButton)));
            buttonHolder.setAutomotiveType(holderType);

            convertView.findViewById(R.id.automotiveholdertextButton).setOnClickListener(buttonClickListener);
            convertView.findViewById(R.id.automotiveholdertextButton).setTag(buttonHolder);
            convertView.findViewById(R.id.automotiveitemview).setOnClickListener(buttonClickListener);
            convertView.findViewById(R.id.automotiveitemview).setTag(textHolder);

            convertView.setTag(textHolder);
        } else {
            textHolder = (AutomotiveViewHolder) convertView.getTag();
            buttonHolder =  (AutomotiveViewHolder) convertView.findViewById(R.id.automotiveholdertextButton).getTag();

        }
        // The description always overwrites the recycled row's text, and the type is reset to
        // VEHICLE on each bind.
        textHolder.getAutomotiveText().setText(modal.returnDesc());
        textHolder.setAutomotiveType(AutomotiveViewHolder.VEHICLE);

        if(holderType == AutomotiveViewHolder.DELETE_VEHICLE) {
            buttonHolder.getAutomotiveText().setText(R.string.automotive_delete_vehicle);
        } else if(holderType == AutomotiveViewHolder.CHANGE_VEHICLE) {
            buttonHolder.getAutomotiveText().setText(R.string.automotive_change_vehicle);
        }
        buttonHolder.setAutomotiveType(holderType);

        // Positions are refreshed on every bind because recycled rows move; a row built for
        // position 0 and reused for position 7 must report 7 when tapped.
        buttonHolder.setPosition(position);
        textHolder.setPosition(position);

        return convertView;
    }
}
