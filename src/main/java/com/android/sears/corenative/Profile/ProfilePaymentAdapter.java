/*
 * Shows saved payment cards in a RecyclerView, one row per Payment, and hands a card back through
 * a ProfileContract.ProfileEditClick callback when its edit link is tapped. onCreateViewHolder
 * inflates the row layout and caches its text views in PaymentTypeViewHolder. onBindViewHolder
 * fills those views from the Payment at that position and wires the edit link. The list and the
 * callback come from the three-argument constructor and are read on every bind and click.
 */
package com.android.sears.corenative.Profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class ProfilePaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Starts as null so getItemCount reports zero rows until a list is supplied.
     */
    List<Payment> paymentList =null;
    ProfileContract.ProfileEditClick onClickPaymentTypeItem;

    public ProfilePaymentAdapter(Context context, ArrayList<Payment> paymentList){
    }

    public ProfilePaymentAdapter(Context context, List<Payment> paymentList, ProfileContract.ProfileEditClick onClickPaymentTypeItem) {
        this.context = context;
        this.paymentList = paymentList;
        this.onClickPaymentTypeItem = onClickPaymentTypeItem;
    }

    /**
     * Holds the row's six text views, looked up once per inflated row so binding does not repeat
     * findViewById.
     */
    public class PaymentTypeViewHolder extends RecyclerView.ViewHolder {
        TextView cardtype,cardHolderName,cardNumber,expiry,edit,defaultText;
        public PaymentTypeViewHolder(View view) {
            super(view);
            cardtype = view.findViewById(R.id.tvCardType);
            cardHolderName = view.findViewById(R.id.tvCardHolderName);
            cardNumber = view.findViewById(R.id.tvCardNumber);
            expiry = view.findViewById(R.id.tvExpiry);
            edit = view.findViewById(R.id.tvEdit);
            defaultText = view.findViewById(R.id.tvDefaultText);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.personal_info_payment_type_item, viewGroup, false);
        return new PaymentTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        PaymentTypeViewHolder holder = (PaymentTypeViewHolder) viewHolder;
        Payment payment = paymentList.get(position);
        holder.cardtype.setText(payment.getPaymentMethod());
        holder.cardHolderName.setText(payment.getNameOnCard());
        // The mask is a fixed run of twelve asterisks followed by whatever getPan returns, so a
        // value of 1234 shows as ************1234.
        holder.cardNumber.setText("************" + payment.getPan());
        holder.expiry.setText("expires: " + payment.getExpirationDate());
        // Only the preferred card shows the default label. The else branch resets it because a
        // recycled row may still carry the visibility set for an earlier card.
        if (payment.getIsPreferredPayment()) {
            holder.defaultText.setVisibility(View.VISIBLE);
        } else holder.defaultText.setVisibility(View.GONE);

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the payment up again at click time, using the position captured when the
                // row was bound.
                onClickPaymentTypeItem.onItemClickPayment(paymentList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (paymentList == null) {
            return  0;
        }
        return paymentList.size();
    }

}
