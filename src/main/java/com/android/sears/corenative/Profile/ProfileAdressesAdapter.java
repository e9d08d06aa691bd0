/*
 * Lists saved addresses as rows showing a name, the street, the city and state, a phone and an
 * edit link. onBindViewHolder reads the AddList at the row's position, formats the first phone
 * number for the US and wires the edit link to the ProfileEditClick callback. Only the
 * three-argument constructor sets that callback. Unlike the personal-info adapter, the row shows
 * only address1 and leaves out the postal code.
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

public class ProfileAdressesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<AddList> addressList = null;
    ProfileContract.ProfileEditClick onClickAddressItem;

    public ProfileAdressesAdapter(Context context, List<AddList> addressList) {
        this.context = context;
        this.addressList = addressList;
        notifyDataSetChanged();


    }

    public ProfileAdressesAdapter(Context context, List<AddList> addressList, ProfileContract.ProfileEditClick onClickAddressItem) {
        this.context = context;
        this.addressList = addressList;
        this.onClickAddressItem = onClickAddressItem;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.profile_saved_address_item_view, parent, false);
        return new SavedAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SavedAddressViewHolder savedAddressViewHolder = (SavedAddressViewHolder) holder;
        int sizeOfaddList = this.addressList.size();
        final AddList addListItem;
        // A position at or beyond the list size leaves the holder untouched, so it keeps whatever
        // text it showed before.
        if (position < sizeOfaddList) {
            addListItem = this.addressList.get(position);
            savedAddressViewHolder.name.setText(addListItem.getFirstName() + " " + addListItem.getLastName());
            savedAddressViewHolder.house.setText(addListItem.getAddress1());
            savedAddressViewHolder.state.setText(addListItem.getCity() + ", " + addListItem.getStateProv());
            // Phone text is set only when the list is non-empty and its first entry is non-null.
            // Otherwise the phone text is cleared.
            if(addListItem.getPhoneNumbers()!=null && !addListItem.getPhoneNumbers().isEmpty() && addListItem.getPhoneNumbers().get(0)!=null)
                savedAddressViewHolder.phone.setText(PhoneNumberUtils.formatNumber(((PhoneNumber) addListItem.getPhoneNumbers().get(0)).getNumber(), "US"));
            else
                savedAddressViewHolder.phone.setText("");

            // Rebound on every bind, so a recycled row edits the item it currently displays.
            savedAddressViewHolder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickAddressItem.onItemClick(addListItem);

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (addressList == null) {
            return 0;
        } else {
            return addressList.size();
        }
    }

    public class SavedAddressViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView house;
        TextView state;
        TextView phone;
        TextView edit;

        /**
         * The layout ids map as follows: tvCardType to the name, tvCardHolderName to the street,
         * tvCardNumber to the city and state, tvExpiry to the phone and tvEdit to the edit link.
         */
        public SavedAddressViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvCardType);
            house = view.findViewById(R.id.tvCardHolderName);
            state = view.findViewById(R.id.tvCardNumber);
            phone = view.findViewById(R.id.tvExpiry);
            edit = view.findViewById(R.id.tvEdit);

        }


    }
}
