/*
 * Builds the personal-information screen by stacking four section builders (personal info, mailing
 * address, saved addresses, payment types) into one container, then starts every data fetch.
 * Profile details and the mailing address come back through the presenter, which calls the
 * fragment's ProfileContract callbacks. Saved addresses and payment types arrive as ResponseStatus
 * values on view-model LiveData. Every callback writes into a builder, so the builders must exist
 * before any fetch is started. After a successful edit the fragment closes the edit form and
 * fetches the profile again, so the shown data is replaced by what the server returns.
 */
package com.android.sears.corenative.personal_information;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.sears.activity.GetAddressViewModel;
import com.android.sears.activity.GetPaymentViewModel;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.Profile.AddList;
import com.android.sears.corenative.Profile.Payment;
import com.android.sears.corenative.Profile.ProfileAddressResponseModal;
import com.android.sears.corenative.Profile.ProfileContract;
import com.android.sears.corenative.Profile.ProfileNetworkImpl;
import com.android.sears.corenative.Profile.ProfilePaymentTypeResponseModal;
import com.android.sears.corenative.Profile.ProfilePresenter;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.utils.Util;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.brivatia.android.R;

import java.util.List;

/**
 * Acts as both the update-UI and basic-profile contract for the presenter, and forwards each
 * result to the section builder that owns it.
 */
public class PersonalInformationHomeFragment extends Fragment implements ProfileContract.IProfileUpdateUi, ProfileContract.IProfileBasic {
    /**
     * Created once per view in onCreateView and reused by every show/hide call, so only one
     * progress dialog exists at a time.
     */
    ProgressDialog progressDialog;
    private GetAddressViewModel getAddressViewModel;
    private GetPaymentViewModel getPaymentViewModel;
    Context mContext;
    PersonalInfoViewBuilder personalInfoViewBuilder;
    MailAddressViewBuilder mailAddressViewBuilder;
    SavedAddressesViewBuilder savedAddressesViewBuilder;

    public PersonalInfoViewBuilder getPersonalInfoViewBuilder() {
        return personalInfoViewBuilder;
    }

    public SavedAddressesViewBuilder getSavedAddressesViewBuilder() {
        return savedAddressesViewBuilder;
    }

    PaymentTypeViewBuilder paymentTypeViewBuilder;

    ProfileContract.IProfileBasic view;


    /**
     * Returns the layout inflated in onCreateView.
     */
    public View getView() {
        return super.getView();
    }

    public PersonalInformationHomeFragment() {
    }

    ProfilePresenter profilePresenter;
    ProfileContract.IProfileUpdateUi profileUpdateUi;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The returned view is not attached yet (attachToRoot is false); the fragment framework
        // adds it to the container.
        View v = inflater.inflate(R.layout.fragment_personal_information_home, container, false);
        // Kept for the toasts in the response handlers, which run after onCreateView returns.
        mContext = getActivity();
        LinearLayout homeContainer = v.findViewById(R.id.personal_info_home_container);
        // The fragment is passed twice because it implements both contract interfaces the
        // presenter calls back on.
        profilePresenter = new ProfilePresenter(getActivity(), this, new ProfileNetworkImpl(), this);
        profileUpdateUi = this;
        // The view models are scoped to this fragment, so they hold their data only while the
        // fragment itself is alive.
        getAddressViewModel = ViewModelProviders.of(this).get(GetAddressViewModel.class);
        getPaymentViewModel = ViewModelProviders.of(this).get(GetPaymentViewModel.class);
        progressDialog = new ProgressDialog(getActivity());
        // Must run after the presenter and both view models exist, because it hands the presenter
        // to the builders and starts the fetches at once.
        addViews(homeContainer);
        return v;
    }

    /**
     * Adds sections in display order: personal info, mailing address, saved addresses, payment
     * types. Each builder is stored in a field before any data is requested, so callbacks never
     * find a null builder.
     */
    private void addViews(LinearLayout homeContainer) {
        personalInfoViewBuilder = new PersonalInfoViewBuilder(getActivity(), profilePresenter, this);
        homeContainer.addView(personalInfoViewBuilder.getPersonalInfoVIew());
        mailAddressViewBuilder = new MailAddressViewBuilder(getActivity(), profilePresenter, this);
        homeContainer.addView(mailAddressViewBuilder.getMailAddressView());
        savedAddressesViewBuilder = new SavedAddressesViewBuilder(getActivity(), profilePresenter, this);
        homeContainer.addView(savedAddressesViewBuilder.getAddressInfoView());
        // Unlike the other three builders, this one gets no reference to the fragment, only the
        // presenter.
        paymentTypeViewBuilder = new PaymentTypeViewBuilder(getActivity(), profilePresenter);
        homeContainer.addView(paymentTypeViewBuilder.getPaymentInfoView());

        getDatatoViews();
    }

    /**
     * Starts four independent requests. Results can arrive in any order, because each one updates
     * only its own section.
     */
    private void getDatatoViews() {
        profilePresenter.getProfileDetails();
        // The mailing-address lookup is keyed by the phone number kept in shared preferences under
        // "SYWR_NUMBER".
        String userPhoneNo = Util.getStringSharedPreference(getActivity(), "SYWR_NUMBER");
        profilePresenter.getMailingAddress(userPhoneNo);
        getAddressViewModel.getAddressData();
        // Observers are tied to the fragment's view lifecycle. Observing after the
        // request still gets a value set earlier, because LiveData delivers its latest value to a
        // new active observer.
        getAddressViewModel.profileAddressResponseModal.observe(getViewLifecycleOwner(), getAddressObserver);
        getPaymentViewModel.getPaymentData();
        getPaymentViewModel.profilePaymentTypeResponseModal.observe(getViewLifecycleOwner(), getPaymentObserver);
    }

    /**
     * Casts to UserProfileModel, so the presenter must pass that type here. The mailing-address
     * section gets first name, one space and last name, while the personal-info section gets the
     * whole response.
     */
    @Override
    public void updateProfileData(SALResponseModel response) {
        UserProfileModel profileData = (UserProfileModel) response;
        String userName = profileData.getFirstName()+ " "+ profileData.getLastName();
        mailAddressViewBuilder.setUserName(userName);
        personalInfoViewBuilder.setData(response);
    }


    /**
     * Closes the edit form, fetches the profile again, then shows the success state. The reload's
     * result reaches the view later through updateProfileData.
     */
    @Override
    public void editProfileSuccess() {
        personalInfoViewBuilder.editPersonalInfo_cancel();
        profilePresenter.getProfileDetails();
        personalInfoViewBuilder.editPersonalInfoSuccess();
    }

    @Override
    public void updateAddressData(List<AddList> response, int responseCode) {
        savedAddressesViewBuilder.setAddressesData(response, responseCode);
    }

    @Override
    public void updatePaymentData(List<Payment> response, int responseCode) {
        paymentTypeViewBuilder.setPaymentTypesData(response, responseCode);
    }

    @Override
    public void updateMailingAddress(ProfileLookUpModel response) {
        mailAddressViewBuilder.setMailAddressData(response);
    }

    @Override
    public void updateSaveFlag(boolean saveFlag) {

    }

    /**
     * Same order as a profile edit: close the email editor, fetch again, then show success.
     */
    @Override
    public void editEmailSuccess() {
        personalInfoViewBuilder.editAccountEmail_cancel();
        profilePresenter.getProfileDetails();
        personalInfoViewBuilder.editEmailSuccess();
    }

    /**
     * Unlike the other edit callbacks, this one shows success before the reload and closes no
     * editor here.
     */
    @Override
    public void editContactPhoneSuccess() {
        personalInfoViewBuilder.editPhoneSuccess();
        profilePresenter.getProfileDetails();
    }

    @Override
    public void onMailingAddressFailure() {
        // On failure the mailing-address section shows its empty view instead of stale data.
        mailAddressViewBuilder.setEmptyView();
    }

    /**
     * Returns early when there is no activity or it is finishing, so no dialog is shown over a
     * closing screen. A dialog that is already showing keeps its current message. The dialog
     * cannot be cancelled by the user, so only hideProgressDialog closes it.
     */
    public void showProgressDialog(String message) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    /**
     * Uses the same activity guard as showProgressDialog, and only dismisses a dialog that is
     * showing, so repeated calls are harmless.
     */
    public void hideProgressDialog() {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Only SUCCESS results reach the handler. Other statuses are ignored here, so the section
     * keeps whatever it showed before.
     */
    Observer<ResponseStatus<ProfileAddressResponseModal>> getAddressObserver = new Observer<ResponseStatus<ProfileAddressResponseModal>>() {

        @Override
        public void onChanged(ResponseStatus<ProfileAddressResponseModal> response) {
            if (response.status == Status.SUCCESS) {
                getAddressSuccessResponse(response.data, SavedAddressesViewBuilder.CASE_GET_ADDRESSES);
            }

        }
    };

    Observer<ResponseStatus<ProfilePaymentTypeResponseModal>> getPaymentObserver = new Observer<ResponseStatus<ProfilePaymentTypeResponseModal>>() {

        @Override
        public void onChanged(ResponseStatus<ProfilePaymentTypeResponseModal> response) {
            if (response.status == Status.SUCCESS) {
                getPaymentSuccessResponse(response.data, PaymentTypeViewBuilder.CASE_GET_PAYMENT_TYPES);
            }

        }
    };

    /**
     * A non-null model always sends its address list, which may itself be null, to the
     * saved-addresses builder with the given case code. A null model shows a short error toast
     * instead.
     */
    public void getAddressSuccessResponse(ProfileAddressResponseModal profileAddressResponseModal, int responseCode) {

        if (profileAddressResponseModal != null) {
            profileUpdateUi.updateAddressData(profileAddressResponseModal.getAddList(), responseCode);

        } else if (profileAddressResponseModal != null && profileAddressResponseModal.getResponseCode() == 404) {
            profileUpdateUi.updateAddressData(null, responseCode);
        } else if (profileAddressResponseModal != null) {
            Toast.makeText(mContext, "TOAST", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "something went wrong getSavedAddresses", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A non-null model with a non-empty payment list passes that list. A null or empty list is
     * passed on as null, so the builder sees a single "no payments" value. A null model shows a
     * toast.
     */
    public void getPaymentSuccessResponse(ProfilePaymentTypeResponseModal profilePaymentTypeResponseModal, int responseCode) {
        if (profilePaymentTypeResponseModal != null) {

            if (profilePaymentTypeResponseModal.getPayment() != null && profilePaymentTypeResponseModal.getPayment().size() > 0) {
                profileUpdateUi.updatePaymentData(profilePaymentTypeResponseModal.getPayment(), responseCode);
            } else {
                profileUpdateUi.updatePaymentData(null, responseCode);
            }

        } else if (profilePaymentTypeResponseModal != null && profilePaymentTypeResponseModal.getResponseCode() == 404) {
            profileUpdateUi.updatePaymentData(null, responseCode);
        } else if (profilePaymentTypeResponseModal != null) {
            Toast.makeText(mContext, profilePaymentTypeResponseModal.getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "something went wrong ", Toast.LENGTH_SHORT).show();
        }
    }

}
