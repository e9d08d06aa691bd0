/*
 * Declares the nested callback contracts for a profile feature: network requests, their result
 * callback, screen updates, progress display, list-item clicks, radio selection and validation
 * outcomes. Every request in NetworkServiceContract returns void and takes a NetworkListener as
 * its last parameter, so results come back only through that listener as a SALResponseModel.
 */
package com.android.sears.corenative.Profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;

import java.util.List;

public interface ProfileContract {

    /**
     * A caller supplies a NetworkListener with each request instead of registering one, so each
     * call can route its result to a different handler.
     */
    interface NetworkServiceContract{
        void fetchUserProfile(NetworkListener listener);
        void getMailingAddress(String type, NetworkListener listener);
        /**
         * All eight values are Strings, so passing them in the wrong order still compiles; keep
         * the argument order exactly as declared.
         */
        void updateProfileDetails(String firstName,String lastName,String email, String contactNum,String language,String locale,String currency,String appID,NetworkListener listener);
        void updateContactPhone(String phoneNum, String type, NetworkListener listener);
        void editSavedAddress(AddList alist,NetworkListener listener);
        void getSavedAddress(NetworkListener listener);
        void deleteAddress(String addressId,NetworkListener listener);
        void addNewAddress(AddList alist,NetworkListener listener);
        void getPaymentTypes(NetworkListener listener);
        void deletePaymentType(String paymentId, NetworkListener listener);
        /**
         * The four Strings are positional and easy to swap without a compile error.
         */
        void updatePaymentType(String email, String phoneNum, String paymentType, String paymentName, NetworkListener listener);
        void updatePersonalInfo(String firstName, String lastName, String dateOfBirth, String sex, String language, NetworkListener listener);
        /**
         * Old and new email are adjacent Strings, and so are the two booleans, so a swapped pair
         * compiles unnoticed.
         */
        void updateEmail(String emailOld , String emailNew, String password, String type, boolean donotSaveFlag , boolean offersandPromotions, NetworkListener listener);
        void addNewPaymentType(String paymentMethodID, String encryptedData, String acountNumber, String accountHolder, String nonceKey, NetworkListener listener);
        void updateMailingAddress(AddList values, NetworkListener listener);
        void defaultPaymentType(String paymentId, NetworkListener listener);
    }
    /**
     * onCompletion has one parameter type for every request, so callers must tell request kinds
     * apart by context.
     */
    interface NetworkListener{
        void onStart();
        void onCompletion(SALResponseModel profileModal);
    }
    /**
     * Shares two identical signatures with IProfileUpdateUi, so one class implementing both
     * satisfies each with a single method.
     */
    interface IgetProfileData {
        void editProfileSuccess();
        void updateProfileData(SALResponseModel profileModal);
    }
    interface IProfileUpdateUi{
        void updateProfileData(SALResponseModel profileModal);
        void editProfileSuccess();
        void editContactPhoneSuccess();
        void editEmailSuccess();
        /**
         * The total is passed separately from the list, so it need not equal the list's size.
         */
        void updateAddressData(List<AddList> aList, int total);
        void updatePaymentData(List<Payment> payment, int total);
        void updateMailingAddress(ProfileLookUpModel profileLookUpModel);
        void onMailingAddressFailure();
        void updateSaveFlag(boolean setFlag);
    }
    interface IProfileBasic {
        void showProgressDialog(String message);
        void hideProgressDialog();
    }

    /**
     * One method per item type lets a single handler serve both address and payment lists.
     */
    interface ProfileEditClick {
        void onItemClick(AddList addList);
        void onItemClickPayment(Payment paymentList);
    }

    interface ProfileRadioButtonSelected {
        void onRadioButtonSelect(String tag);
    }

    interface ValidateEmailStatusListener{
        void onSuccess();
        void onFailure(String message);
        void updateUi();
    }

    interface ValidatePhoneListener{
        void showAlert(String message);
        void onSuccess();
    }
    /**
     * showAddressSuggestionAlert receives both the entered and the suggested address so the
     * handler can offer either choice.
     */
    interface ValidateAddressListener{
        void showAlert(String Message);
        void showAddressAlert();
        void onSuccess();
        void showAddressSuggestionAlert(AddList userEnterdAddress,AddList suggestedAddress);

    }
}
