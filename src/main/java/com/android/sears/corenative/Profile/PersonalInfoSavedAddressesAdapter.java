/*
 * Shows saved addresses as rows, each with the person's name, a multi-line address and an edit
 * link. onCreateViewHolder inflates the row layout, and onBindViewHolder fills it from the AddList
 * at that position. Tapping edit hands the row's AddList to the ProfileEditClick callback given to
 * the three-argument constructor. The list is held by reference, so changes made to it elsewhere
 * show up on the next bind.
 */
package com.android.sears.corenative.Profile;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.android.R;

import java.util.List;

public class PersonalInfoSavedAddressesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<AddList> addressList = null;
    /**
     * Left null by the two-argument constructor.
     */
    ProfileContract.ProfileEditClick onClickAddressItem;

    public class SavedAddressViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddressName;
        TextView tvSavedAddressText;
        TextView tvEditSavedAddress;

        public SavedAddressViewHolder(View view) {
            super(view);
            tvAddressName = view.findViewById(R.id.tv_saved_address_name);
            tvSavedAddressText = view.findViewById(R.id.tv_saved_address_text);
            tvEditSavedAddress = view.findViewById(R.id.tv_edit_saved_address);
        }
    }

    public PersonalInfoSavedAddressesAdapter(Context context, List<AddList> addressList) {
        this.context = context;
        this.addressList = addressList;
    }


    public PersonalInfoSavedAddressesAdapter(Context context, List<AddList> addressList, ProfileContract.ProfileEditClick onClickAddressItem) {
        this.context = context;
        this.addressList = addressList;
        this.onClickAddressItem = onClickAddressItem;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.personal_info_saved_addr_item_layout, parent, false);
        return new SavedAddressViewHolder(view);
    }

    /**
     * The first phone number, if any, is cast to PhoneNumber and formatted with US conventions; an
     * address without one shows no phone line.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SavedAddressViewHolder savedAddressViewHolder = (SavedAddressViewHolder) holder;

        // position comes from RecyclerView and stays below getItemCount, so this get stays in
        // range while the list is unchanged.
        final AddList addListItem = addressList.get(position);
        final String phoneNumber = addListItem.getPhoneNumbers() == null || addListItem.getPhoneNumbers().isEmpty() ? ""
                : "\n" + PhoneNumberUtils.formatNumber(((PhoneNumber) addListItem.getPhoneNumbers().get(0)).getNumber(), "US");

        // Example: address1 "1 Main St", city "Springfield", state "IL", postal code "62701" and
        // no phones give "1 Main St,\nSpringfield, IL 62701". A null field appears as the text
        // "null".
        String address = addListItem.getAddress1() + ",\n" +
                addListItem.getCity() + ", " + addListItem.getStateProv() + " " + addListItem.getPostalCode() +
                phoneNumber;

        savedAddressViewHolder.tvAddressName.setText(addListItem.getFirstName() + " " + addListItem.getLastName());
        savedAddressViewHolder.tvSavedAddressText.setText(address);

        // Set on every bind, so a recycled holder reports the item now at its position.
        savedAddressViewHolder.tvEditSavedAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickAddressItem.onItemClick(addListItem);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        if(addressList == null){
            return 0;
        }else{
            return addressList.size();
        }
    }
}
