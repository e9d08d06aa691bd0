/*
 * Presenter for profile screens that turns UI requests into asynchronous network calls and sends
 * each result back through the view and profileUpdateUi callbacks. Every method that uses the
 * profile network service builds a fresh ProfileNetworkImpl. In most of them, onStart shows a
 * progress dialog and onCompletion hides it before branching: success goes to a profileUpdateUi
 * callback, most error responses show their server message in a toast, and a null response shows
 * fixed text. Address and payment changes do not update the UI directly. On success they re-fetch
 * the whole list through getSavedAddresses or getPaymentTypes and pass an action constant that
 * tells the UI which flow finished. Address, phone and email validation run separate async tasks
 * whose status codes decide which listener method is called, and an accepted address can go on
 * into updateMailingAddress, which then refreshes the mailing address.
 */
package com.android.sears.corenative.Profile;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.widget.Toast;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.login.AddressValidationModel;
import com.android.sears.corenative.modals.login.EmailValidationModel;
import com.android.sears.corenative.modals.login.ValidationResponseModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.personal_information.PaymentTypeViewBuilder;
import com.android.sears.corenative.personal_information.PersonalInformationHomeFragment;
import com.android.sears.corenative.personal_information.SavedAddressesViewBuilder;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.model.AddressValidationTask;
import com.android.sears.login.model.EmailValidationTask;
import com.android.sears.login.model.PhoneNumberValidation;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks read view, profileUpdateUi and mContext when a result arrives, not when the request
 * starts, so these collaborators must stay usable until outstanding requests complete.
 */
public class ProfilePresenter {

    /**
     * Used for toasts, string resources, shared preferences and the asset manager, so it must
     * outlive every pending callback and task.
     */
    Context mContext;
    /**
     * Only receives show and hide progress calls; each dialog opened in an onStart or onPreExecute
     * here is hidden again in the matching completion.
     */
    ProfileContract.IProfileBasic view;
    /**
     * Overwritten with a new ProfileNetworkImpl at the start of every network request, so the
     * instance passed to the constructor is held only until the first request.
     */
    ProfileContract.NetworkServiceContract networkListener;
    /**
     * Receives fetched profile, address, payment and mailing data, the edit-success signals, and
     * the save-flag reset after profile, personal info, email, phone and saved-address edits.
     */
    ProfileContract.IProfileUpdateUi profileUpdateUi;
    ProfileContract.ValidateEmailStatusListener validateEmailListener;

    public ProfileContract.IProfileBasic getView() {
        return view;
    }

    public ProfilePresenter(Context mContext, ProfileContract.IProfileBasic view,
                            ProfileContract.NetworkServiceContract networkListener,
                            ProfileContract.IProfileUpdateUi profileUpdateUi) {
        this.mContext = mContext;
        this.view = view;
        this.networkListener = networkListener;
        this.profileUpdateUi = profileUpdateUi;
    }

    /*Get Profile Details*/
    public void getProfileDetails() {

        // Each request creates its own implementation and overwrites the field; the anonymous
        // listener below never reads the field, so a later request replacing it does not affect
        // this one.
        networkListener = new ProfileNetworkImpl();
        networkListener.fetchUserProfile(new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                // Hidden before branching, so the dialog closes on success, on an error response
                // and on a null response alike.
                view.hideProgressDialog();
                // This fetch is the only one that also accepts 202; every other request in this
                // class treats only 200 as success.
                if (responseModel != null && (responseModel.getResponseCode() == 200 || responseModel.getResponseCode() == 202)) {
                    profileUpdateUi.updateProfileData(responseModel);
                } else if (responseModel != null) {
                    // A non-success code shows the server's error message, while a null response
                    // means no result arrived at all and gets fixed text instead.
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*Edit Profile Details*/
    public void updateProfileDetails(String recipientMemberNumber, String mailingAddress1, String mailingAddress2, String mailingCity, String mailingPostalCode,
                                     String mailingStateProv, String partialSave, String policyHash) {

        networkListener = new ProfileNetworkImpl();
        networkListener.updateProfileDetails(recipientMemberNumber, mailingAddress1, mailingAddress2, mailingCity, mailingPostalCode,
                mailingStateProv, partialSave, policyHash, new ProfileContract.NetworkListener() {
                    @Override
                    public void onStart() {
                        view.showProgressDialog("loading...");
                    }

                    @Override
                    public void onCompletion(SALResponseModel responseModel) {
                        view.hideProgressDialog();
                        // Success tells the UI through editProfileSuccess, which
                        // updatePersonalInfo also calls, so that callback alone cannot tell which
                        // edit finished.
                        if (responseModel != null && responseModel.getResponseCode() == 200) {
                            profileUpdateUi.editProfileSuccess();
                        } else if (responseModel != null) {
                            Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "something went wrong", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every outcome, including a null response, so the UI's save
                        // flag is cleared whether or not the edit succeeded.
                        profileUpdateUi.updateSaveFlag(false);
                    }
                });
    }

    /**
     * actionType is passed through unchanged to updateAddressData; the edit, add and delete
     * methods below call this with their own SavedAddressesViewBuilder constants so the UI can
     * tell which flow triggered the reload.
     */
    public void getSavedAddresses(final int actionType) {

        networkListener = new ProfileNetworkImpl();
        networkListener.getSavedAddress(new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    // Requires the network layer to deliver a ProfileAddressResponseModal for this
                    // request; any other subtype makes the cast throw ClassCastException.
                    ProfileAddressResponseModal addressResponseModal = ((ProfileAddressResponseModal) responseModel);
                    profileUpdateUi.updateAddressData(addressResponseModal.getAddList(), actionType);
                } else if (responseModel != null && responseModel.getResponseCode() == 404) {
                    profileUpdateUi.updateAddressData(null, actionType);
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong getSavedAddresses", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Does not patch the local list; on success it reloads every saved address with
     * CASE_EDIT_ADDRESS_SAVE, so the UI rebuilds from the server's data.
     */
    public void updatedSavedAddress(AddList addList) {

        networkListener = new ProfileNetworkImpl();
        networkListener.editSavedAddress(addList, new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    // The nested fetch opens and closes its own progress dialog after this
                    // callback has already hidden the first one.
                    getSavedAddresses(SavedAddressesViewBuilder.CASE_EDIT_ADDRESS_SAVE);
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong updatedSavedAddress", Toast.LENGTH_SHORT).show();
                }
                // Unlike addNewAddress and deleteAddress, this method clears the save flag on
                // every outcome.
                profileUpdateUi.updateSaveFlag(false);
            }
        });
    }

    /**
     * On success the list is reloaded with CASE_ADD_NEW_ADDRESS_INFO; a failure only shows a toast
     * and leaves the save flag as it was.
     */
    public void addNewAddress(AddList addList) {

        networkListener = new ProfileNetworkImpl();
        networkListener.addNewAddress(addList, new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    getSavedAddresses(SavedAddressesViewBuilder.CASE_ADD_NEW_ADDRESS_INFO);
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong addNewAddress", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * addressId is forwarded as given; on success the list is reloaded with CASE_DELETE_ADDRESS,
     * so the entry disappears only once the new server list arrives.
     */
    public void deleteAddress(String addressId) {

        networkListener = new ProfileNetworkImpl();
        networkListener.deleteAddress(addressId, new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    getSavedAddresses(SavedAddressesViewBuilder.CASE_DELETE_ADDRESS);
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong deleteAddress", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * action is echoed back to updatePaymentData, and the add, edit and delete payment methods
     * below pass their PaymentTypeViewBuilder constants through it.
     */
    public void getPaymentTypes(final int action) {

        networkListener = new ProfileNetworkImpl();
        networkListener.getPaymentTypes(new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    ProfilePaymentTypeResponseModal payment = ((ProfilePaymentTypeResponseModal) responseModel);
                    // A 200 with a null or empty payment list is reported the same way as a 404:
                    // updatePaymentData gets null, so the UI never receives an empty list from
                    // this method.
                    if (payment.getPayment() != null && payment.getPayment().size() > 0) {
                        profileUpdateUi.updatePaymentData(payment.getPayment(), action);
                    } else {
                        profileUpdateUi.updatePaymentData(null, action);
                    }
                } else if (responseModel != null && responseModel.getResponseCode() == 404) {
                    profileUpdateUi.updatePaymentData(null, action);
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Unlike the other fetches, both failure branches also call onMailingAddressFailure, so the UI
     * is told about the failure as well as seeing the toast.
     */
    public void getMailingAddress(final String sywrNumber) {

        networkListener = new ProfileNetworkImpl();
        networkListener.getMailingAddress(sywrNumber, new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    // Requires the result of this request to be a ProfileLookUpModel; the cast
                    // throws ClassCastException for any other subtype.
                    ProfileLookUpModel lookUpModel = ((ProfileLookUpModel) responseModel);
                    profileUpdateUi.updateMailingAddress(lookUpModel);
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    profileUpdateUi.onMailingAddressFailure();
                } else {
                    Toast.makeText(mContext, "something went wrong ", Toast.LENGTH_SHORT).show();
                    profileUpdateUi.onMailingAddressFailure();
                }
            }
        });
    }

    /**
     * The five strings are forwarded in this order to addNewPaymentType; on success the payment
     * types are reloaded with CASE_ADD_NEW_PAYMENT instead of the new entry being inserted
     * locally.
     */
    public void addNewPayment(String memberNumber, String maskedName, String pSource, String token, String nickName) {

        networkListener = new ProfileNetworkImpl();
        networkListener.addNewPaymentType(memberNumber, maskedName, pSource, token, nickName, new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    getPaymentTypes(PaymentTypeViewBuilder.CASE_ADD_NEW_PAYMENT);
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong addNewPayment", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The saved payment is identified by maskedNumber; success reloads the list with
     * CASE_SAVED_PAYMENT_EDIT.
     */
    public void updatePayment(String maskedNumber, String pSource, String token, String nickName) {

        networkListener = new ProfileNetworkImpl();
        networkListener.updatePaymentType(maskedNumber, pSource, token, nickName, new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    getPaymentTypes(PaymentTypeViewBuilder.CASE_SAVED_PAYMENT_EDIT);
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong updatePayment", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Success reloads the list with CASE_DELETE_PAYMENT, so the removed entry disappears only
     * after the server's list comes back.
     */
    public void deletePayment(String maskedNumber) {

        networkListener = new ProfileNetworkImpl();
        networkListener.deletePaymentType(maskedNumber, new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    getPaymentTypes(PaymentTypeViewBuilder.CASE_DELETE_PAYMENT);
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong deletePayment", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs without a progress dialog, and a 200 triggers no UI update or reload, so only failures
     * are visible, as toasts.
     */
    public void defaultPayment(String maskedNumber) {

        networkListener = new ProfileNetworkImpl();
        networkListener.defaultPaymentType(maskedNumber, new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                if (responseModel != null && responseModel.getResponseCode() == 200) {

                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong setDefaultPayment", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Success calls editProfileSuccess, the same callback as updateProfileDetails, and the save
     * flag is cleared on every outcome.
     */
    public void updatePersonalInfo(String memberNumber, String contactPhoneNumber, String mailingCareOf, String confirmationNumber,
                                   String partialSave) {

        networkListener = new ProfileNetworkImpl();
        networkListener.updatePersonalInfo(memberNumber, contactPhoneNumber, mailingCareOf, confirmationNumber, partialSave, new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    profileUpdateUi.editProfileSuccess();
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong", Toast.LENGTH_SHORT).show();
                }
                profileUpdateUi.updateSaveFlag(false);
            }
        });
    }

    /**
     * Success calls editEmailSuccess instead of editProfileSuccess; both booleans are forwarded
     * untouched, and the save flag is cleared whatever the result.
     */
    public void updateEmail(String memberNumber, String email, String contactPhoneNumber, String confirmationNumber,
                            boolean isConfirmed, boolean isUnsubscribe) {

        networkListener = new ProfileNetworkImpl();
        networkListener.updateEmail(memberNumber, email, contactPhoneNumber, confirmationNumber, isConfirmed, isUnsubscribe, new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    profileUpdateUi.editEmailSuccess();
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong", Toast.LENGTH_SHORT).show();
                }
                profileUpdateUi.updateSaveFlag(false);
            }
        });
    }

    /**
     * The number is forwarded as given, with no normalization here, unlike validatePhoneNum;
     * success calls editContactPhoneSuccess and the save flag is always cleared afterwards.
     */
    public void updateContactPhone(String sywrNumber, String contactPhoneNumber) {

        networkListener = new ProfileNetworkImpl();
        networkListener.updateContactPhone(sywrNumber, contactPhoneNumber, new ProfileContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    profileUpdateUi.editContactPhoneSuccess();
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong", Toast.LENGTH_SHORT).show();
                }
                profileUpdateUi.updateSaveFlag(false);
            }
        });
    }

    /**
     * Saves the mailing address and, on success, requests a fresh copy from the server before
     * telling the listener it worked.
     */
    public void updateMailingAddress(AddList addList, final ProfileContract.ValidateAddressListener validateAddressListener) {

        networkListener = new ProfileNetworkImpl();
        networkListener.updateMailingAddress(addList, new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    // The lookup number for the refresh comes from the shared preference key
                    // SYWR_NUMBER, not from addList.
                    String sywrNumber = Util.getStringSharedPreference(mContext, "SYWR_NUMBER");
                    getMailingAddress(sywrNumber);
                    // The refresh request is issued before onSuccess is called; on failure neither
                    // happens and the listener gets no callback, only a toast.
                    validateAddressListener.onSuccess();
                } else if (responseModel != null) {
                    Toast.makeText(mContext, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Turns MM/dd/yyyy text into the full English month name, a two-digit day, a comma and a
     * four-digit year; text that fails to parse is returned unchanged after its stack trace is
     * printed.
     */
    public String getDate(String date) {
        // Both formats are fixed to Locale.ENGLISH so month names do not follow the device
        // language, which also lets reverseDateToMMDDFormat parse them back.
        SimpleDateFormat spf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        Date newDate;
        try {
            newDate = dateFormat.parse(date);
            return spf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Reverses getDate. The input is trimmed first so surrounding spaces do not break the parse,
     * unparseable text comes back as given, and date must not be null because trim is called on
     * it.
     */
    public String reverseDateToMMDDFormat(String date) {
        SimpleDateFormat spf = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        Date newDate;
        try {
            newDate = spf.parse(date.trim());
            return dateFormat.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Re-reads and re-parses the whole asset on each call, then looks up shortName inside the
     * top-level "states" object. Returns null when that object or key is missing, because
     * getString throws JSONException and the catch leaves provinceName null.
     */
    public String getProvinceName(String shortName) {
        String jsonStr = loadJSONFromAsset();
        String provinceName = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject object = jsonObject.getJSONObject("states");
            provinceName = object.getString(shortName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return provinceName;
    }

    /**
     * Reads the asset into a single buffer sized by available(), closes the stream and decodes the
     * bytes as UTF-8; returns null if opening or reading throws IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open("StateProvinceList.JSON");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * normalizeNumber strips separators, so "(555) 123-4567" becomes "5551234567", length 10,
     * which passes. "+1 555 123 4567" keeps its plus and country code, giving 12 characters, which
     * fails. Only exactly 10 characters are accepted.
     */
    public boolean isvalidMobileNum(String phoneNumber) {
        String cleanPhone = PhoneNumberUtils.normalizeNumber(phoneNumber);
        if (cleanPhone.isEmpty()) {
            return false;
        } else {
            int phoneNumberLength = cleanPhone.length();
            if (phoneNumberLength != 10)
                return false;
            else
                return true;
        }
    }

    /**
     * Checks the address with a remote task and picks the next step from its status code; only
     * status "00" can lead to a save or a hand-off to the phone listener.
     */
    public void validateAddress(final AddList addList, final boolean isFromAddressSuggestion, final ProfileContract.ValidateAddressListener validateAddressListener, final ProfileContract.ValidatePhoneListener validatePhoneListener, final HashMap<String, String> userDetails, final PersonalInformationHomeFragment personalInformationHomeFragment) {
        new AddressValidationTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                view.showProgressDialog("validating address...");
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                view.hideProgressDialog();
                // A null or non-200 response only shows a toast; neither listener is called, so
                // the caller gets no callback.
                if (response == null || response.getResponseCode() != 200) {
                    Toast.makeText(mContext, "Sorry! something went wrong in address validation.", Toast.LENGTH_SHORT).show();
                } else {
                    AddressValidationModel addressValidationModel = (AddressValidationModel) response;
                    // "00" is the accepted case, "92" and "93" are tracked errors with their own
                    // alerts, and any other code shows the server message without tracking.
                    switch (addressValidationModel.getStatus()) {
                        case "00":
                            try {
                                // The "modified" flag and the suggested fields are read from the
                                // raw response string, not from the model; a missing "modified"
                                // key throws JSONException, which is caught below and only logged.
                                JSONObject responseObject = new JSONObject(response.getResponseString());
                                boolean isModified = responseObject.getBoolean("modified");
                                // A changed address is shown as a suggestion only when this run
                                // did not itself come from a suggestion; with
                                // isFromAddressSuggestion true the code skips the alert and goes
                                // to the save path.
                                if (addressValidationModel.getStatus().equals("00") && isModified && !isFromAddressSuggestion) {
                                    // getString throws JSONException when any of the four required
                                    // fields is absent. The catch below only logs it, so no alert, no
                                    // save and no callback happen. address2 is optional.
                                    String address1 = responseObject.getString("address1");
                                    String address2 = responseObject.optString("address2");
                                    String city = responseObject.getString("city");
                                    String stateProv = responseObject.getString("state");
                                    String postalCode = responseObject.getString("zipCode");
                                    AddList suggestedAddress = new AddList();
                                    suggestedAddress.setAddress1(address1);
                                    suggestedAddress.setAddress2(address2);
                                    suggestedAddress.setCity(city);
                                    suggestedAddress.setStateProv(stateProv);
                                    suggestedAddress.setPostalCode(postalCode);
                                    // Both the entered and the suggested address go to the
                                    // listener, and nothing is saved at this point.
                                    validateAddressListener.showAddressSuggestionAlert(addList, suggestedAddress);
                                } else {
                                    personalInformationHomeFragment.getPersonalInfoViewBuilder().getProfileModel().getEmails().get(0).getEmail();
                                    //a mobile number still has to be validated; otherwise the new address is saved right away
                                    if (addList.getPhoneNumbers() != null && validatePhoneListener != null) {
                                        validatePhoneListener.onSuccess();
                                    } else {
                                        // Reached when addList has no phone numbers or no phone
                                        // listener was given; the address is then saved directly.
                                        updateMailingAddress(addList, validateAddressListener);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "92":
                            // "92" shows the listener's own address alert and does not show the
                            // server's message.
                            validateAddressListener.showAddressAlert();
                            OmnitureUtils.trackErrorAction(addressValidationModel.getStatus(), addressValidationModel.getMessage());
                            break;
                        case "93":
                            // "93" shows the server message and tracks it as an error.
                            validateAddressListener.showAlert(addressValidationModel.getMessage());
                            OmnitureUtils.trackErrorAction(addressValidationModel.getStatus(), addressValidationModel.getMessage());
                            break;
                        default:
                            // Unknown statuses show the server message but, unlike "92" and "93",
                            // are not tracked.
                            validateAddressListener.showAlert(addressValidationModel.getMessage());
                    }
                }
            }
        }.execute(addList.getAddress1(), addList.getAddress2(), addList.getCity(), addList.getStateProv(), addList.getPostalCode());
    }

    /**
     * The number is normalized before it is sent, so formatting characters such as spaces, dashes
     * and parentheses never reach the validation task.
     */
    public void validatePhoneNum(String phoneNumber, final ProfileContract.ValidatePhoneListener validatePhoneListener) {
        final String cleanPhone = PhoneNumberUtils.normalizeNumber(phoneNumber);
        new PhoneNumberValidation() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                view.showProgressDialog("validating mobile number...");
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                view.hideProgressDialog();
                // A null or non-200 response only shows a toast; validatePhoneListener gets no
                // callback.
                if (response == null || response.getResponseCode() != 200) {
                    Toast.makeText(mContext, "Sorry! something went wrong phone number validation.", Toast.LENGTH_SHORT).show();
                } else {
                    ValidationResponseModel validationResponseModel = (ValidationResponseModel) response;
                    // A null status skips the switch entirely, so no listener method is called and
                    // no toast is shown.
                    if (validationResponseModel != null && validationResponseModel.getStatus() != null) {
                        switch (validationResponseModel.getStatus()) {
                            case "00":
                                validatePhoneListener.onSuccess();
                                break;
                            case "90":
                                // "90" uses fixed English text, "91" and "92" use string
                                // resources, and "93" and unknown codes pass the server message
                                // through.
                                validatePhoneListener.showAlert("Mobile number exists on an Active member");
                                OmnitureUtils.trackErrorAction(validationResponseModel.getStatus(), validationResponseModel.getMessage());
                                break;
                            case "91":
                                validatePhoneListener.showAlert(mContext.getResources().getString(R.string.number_linked_to_4_accounts));
                                OmnitureUtils.trackErrorAction(validationResponseModel.getStatus(), validationResponseModel.getMessage());
                                break;
                            case "92":
                                validatePhoneListener.showAlert(mContext.getResources().getString(R.string.invalid_number));
                                OmnitureUtils.trackErrorAction(validationResponseModel.getStatus(), validationResponseModel.getMessage());
                                break;
                            case "93":
                                validatePhoneListener.showAlert(validationResponseModel.getMessage());
                                OmnitureUtils.trackErrorAction(validationResponseModel.getStatus(), validationResponseModel.getMessage());
                                break;
                            default:
                                // Unknown statuses still alert with the server message but are not
                                // tracked.
                                validatePhoneListener.showAlert(validationResponseModel.getMessage());
                        }
                    }
                }
            }
        }.execute(cleanPhone);
    }

    /**
     * Reports through the listener passed in as a parameter; email is also used to fill the "71"
     * message and to decide the "72" case.
     */
    public void validateEmail(final String email, final ProfileContract.ValidateEmailStatusListener validateEmailListener) {
        new EmailValidationTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                view.showProgressDialog("validating email...");
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                view.hideProgressDialog();
                // A null or non-200 response only shows a toast, and the listener is not called.
                if (response == null || response.getResponseCode() != 200) {
                    Toast.makeText(mContext, "Sorry! something went wrong in email validation.", Toast.LENGTH_SHORT).show();
                } else {
                    EmailValidationModel emailValidationModel = (EmailValidationModel) response;
                    if (emailValidationModel != null && emailValidationModel.getStatus() != null) {
                        switch (emailValidationModel.getStatus()) {
                            case "00":
                                validateEmailListener.onSuccess();
                                break;
                            case "71":
                                // The email is inserted into the email_already_exist resource with
                                // String.format, so that resource must accept one string argument.
                                validateEmailListener.onFailure(String.format(mContext.getResources().getString(R.string.email_already_exist), email));
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            case "72":
                                // "72" reports an invalid entry and asks the listener to refresh
                                // its UI only for an email that does not end with the suffix
                                // checked here; for a matching or null email the status is dropped
                                // with no callback.
                                if (email != null && !email.endsWith("automation.com")) {
                                    validateEmailListener.onFailure(mContext.getString(R.string.invalid_entry));
                                    validateEmailListener.updateUi();
                                    OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                }
                                break;
                            case "73":
                                validateEmailListener.onFailure(emailValidationModel.getMessage());
                                OmnitureUtils.trackErrorAction(emailValidationModel.getStatus(), emailValidationModel.getMessage());
                                break;
                            default:
                                // Unknown statuses pass the server message to onFailure without
                                // tracking.
                                validateEmailListener.onFailure(emailValidationModel.getMessage());
                        }
                    }
                }
            }
        }.execute(email);
    }
}
