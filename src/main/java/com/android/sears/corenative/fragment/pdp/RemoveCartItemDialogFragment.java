/*
 * Asks the user to confirm removing one cart item and, on confirmation, runs a delete task for the
 * model passed through newInstance. While the task runs, the hosting BaseActivity shows a
 * non-cancelable progress dialog. A 200 response dismisses this dialog and notifies the registered
 * IRemoveItemListener; any other result shows an error toast and leaves the dialog open. A task
 * still running is cancelled when the view is destroyed.
 */
package com.android.sears.corenative.fragment.pdp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.tasks.sal.cart.DeleteCartItemTask;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

public class RemoveCartItemDialogFragment extends DialogFragment {

    private AddItemsToCartModel mCartModel;
    private IRemoveItemListener mIRemoveItemListener;
    private DeleteCartItemTask deleteCartTask;

    /**
     * Stores the model in the arguments under "additemstocart", the same key onCreate reads it
     * back from.
     */
    public static RemoveCartItemDialogFragment newInstance(AddItemsToCartModel mAddItemsToCartModel) {
        RemoveCartItemDialogFragment removeCartItemDialogFragment = new RemoveCartItemDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("additemstocart", mAddItemsToCartModel);
        removeCartItemDialogFragment.setArguments(bundle);
        return removeCartItemDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments being set, as newInstance does; if the model is absent, mCartModel
        // stays null.
        if (getArguments().getSerializable("additemstocart") != null) {
            mCartModel = (AddItemsToCartModel) getArguments().getSerializable("additemstocart");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.remove_cart_item_layout, container, false);
        rootView.findViewById(R.id.delete_cart_item).setOnClickListener(clickListener);
        rootView.findViewById(R.id.cancel_cart_item).setOnClickListener(clickListener);
        // The transparent window background lets only the layout's own shape show, and the title
        // bar is turned off.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Delete starts the task and records a tracked click; cancel only dismisses.
                case R.id.delete_cart_item:
                    deleteItemFromCart();
                    OmnitureUtils.trackBasicClick("Remove Product From Mini Cart");
                    break;
                case R.id.cancel_cart_item:
                    dismiss();
                    break;
            }
        }
    };

    private void deleteItemFromCart() {
        deleteCartTask = new DeleteCartItemTask(getActivity(), mCartModel) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                ((BaseActivity) getActivity()).dismissBaseProgressDialog();
                // Only a non-null response with code 200 counts as success; for example, a null
                // response or a 500 shows the toast and keeps the dialog open for another try.
                if (salResponseModel == null || salResponseModel.getResponseCode() != 200) {
                    Toast.makeText(getActivity(), getString(R.string.search_error_msg), Toast.LENGTH_LONG).show();
                } else {
                    dismiss();
                    // The listener must be set through setmIRemoveItemListener before a delete can
                    // succeed.
                    mIRemoveItemListener.itemRemoved();
                }
            }
        };
        deleteCartTask.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests cancellation of a delete task still running when the view is torn down.
        if (deleteCartTask != null) {
            deleteCartTask.cancel(true);
        }
    }

    public interface IRemoveItemListener {
        public void itemRemoved();
    }

    public IRemoveItemListener getmIRemoveItemListener() {
        return mIRemoveItemListener;
    }

    public void setmIRemoveItemListener(IRemoveItemListener mIRemoveItemListener) {
        this.mIRemoveItemListener = mIRemoveItemListener;
    }
}
