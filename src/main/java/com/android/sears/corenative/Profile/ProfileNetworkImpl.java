/*
 * Runs the account-profile network calls (full profile, personal info, email, contact phone,
 * mailing address, saved addresses and saved payment cards) and reports each outcome to a
 * ProfileContract.NetworkListener. Write operations store an operation code, the listener and any
 * address data in instance fields, then start this task, either on the class's own thread pool or
 * through plain execute. On the worker thread parse calls serviceAPI, which picks the HTTP verb
 * and body builder for the code and asks getUrl for the endpoint. parse then maps the reply to a
 * response model, and onPreExecute and onPostExecute pass start and completion to the stored
 * listener. Read operations start separate task objects whose overrides call the given listener
 * directly and leave this instance's fields alone.
 */
package com.android.sears.corenative.Profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileNetworkImpl extends SALApiTask implements ProfileContract.NetworkServiceContract {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Keeps the core size between 2 and 4. With 8 processors min(7, 4) gives 4. With 2 processors
     * min(1, 4) gives 1, and max lifts that to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * Upper thread limit: 8 processors allow 17. With a bounded queue, threads beyond the core
     * size are only created once the 16-slot queue is already full.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Seconds an idle thread waits for work before it ends.
     */
    private static final int KEEP_ALIVE_SECONDS = 10;

    /**
     * Holds at most 16 waiting requests. Once it is full and the pool is at its maximum, the
     * discard-oldest policy set below makes room for each new request.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(16);

    /**
     * Names each new thread with a number counting up from 1. The counter is atomic, so two
     * threads grown at the same moment never get the same number.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
        }
    };

    /**
     * One pool shared by every instance, built once in the static block.
     */
    private static final Executor CUSTOM_THREAD_POOL_EXECUTOR;

    static {
        // With DiscardOldestPolicy an overflow never throws RejectedExecutionException to the
        // caller of executeOnExecutor. Instead the oldest queued request is dropped without
        // running, and the new one is offered again.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        // Makes core threads end after KEEP_ALIVE_SECONDS of idleness too, so an unused pool
        // shrinks to no threads at all.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        CUSTOM_THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    /**
     * Each instance holds its own value, and getUrl, serviceAPI and parse read the value this
     * instance was given. Each caller writes it right before starting its request.
     */
    public int operationType;

    /**
     * Codes stored in operationType. getUrl, serviceAPI and parse each switch on them, so a new
     * code needs a case in all three. Without one, getUrl yields null and parse returns null.
     */
    public static final int UPDATE_PROFILE = 1;
    public static final int GET_SAVED_ADDR = 2;
    public static final int EDIT_SAVED_ADDR = 3;
    public static final int ADD_NEW_ADDR = 4;
    public static final int DELETE_ADDR = 5;
    public static final int GET_PAYMENT = 6;
    public static final int ADD_PAYMENT = 7;
    public static final int UPDATE_PAYMENT = 8;
    public static final int DELETE_PAYMENT = 9;
    public static final int DEFAULT_PAYMENT = 10;
    public static final int UPDATE_PERSONAL_INFO = 11;
    public static final int UPDATE_EMAIL = 12;
    public static final int UPDATE_MAILING_ADDRESS = 13;
    public static final int GET_MAILING_ADDRESS = 14;
    public static final int UPDATE_CONTACT_PHONE = 15;

    /**
     * Listener for the write operation started through this instance. onPreExecute and
     * onPostExecute call it, so every write method sets it before starting. The read methods use
     * their own listener argument and never touch this field.
     */
    public ProfileContract.NetworkListener callback;
    /**
     * addressId becomes the last path segment of the delete URL. sessionid is not set anywhere in
     * this class: a caller must assign it before getSavedAddress, or null is passed on.
     */
    public String addressId, sessionid;
    /**
     * Address used by add, edit and mailing-address updates. The body builders read it on the
     * worker thread, so it has to stay as set until that request completes.
     */
    public AddList address;

    @Override
    public void fetchUserProfile(final ProfileContract.NetworkListener callback) {
        // Runs a fresh GetProfileTask, so a profile fetch can overlap a write on this instance.
        // The overrides call the task's own hooks first, then notify the listener.
        new GetProfileTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                callback.onCompletion(salResponseModel);
            }
        }.execute();
    }

    @Override
    public void updateProfileDetails(String firstname, String lastname, String zipCode, String birthdate,
                                     String phone, String email, String currentPassword,
                                     String screenName, ProfileContract.NetworkListener listener) {
        // The eight values after the executor are read back by getPayloadForUpdateProfile as
        // positions 0 to 7, in exactly this order.
        this.operationType = UPDATE_PROFILE;
        this.callback = listener;
        // Goes to the class pool instead of the executor used by plain execute().
        executeOnExecutor(CUSTOM_THREAD_POOL_EXECUTOR, firstname, lastname,zipCode,birthdate,phone,email,currentPassword, screenName);
    }

    @Override
    public void updatePersonalInfo(String firstName, String lastName, String birthdate, String anniversaryDate, String pref, ProfileContract.NetworkListener listener) {
        // Positions 0 to 4 map to firstName, lastName, birthday, anniversary and anniversaryPrefId
        // in getPayloadForUpdatePersonalInfo.
        this.operationType = UPDATE_PERSONAL_INFO;
        this.callback = listener;
        executeOnExecutor(CUSTOM_THREAD_POOL_EXECUTOR, firstName,lastName,birthdate, anniversaryDate, pref);
    }

    @Override
    public void updateEmail(String store, String prevEmail, String newEmail, String clubMembershipUpdatedby, boolean clubEmailOptStatus, boolean validateEmail, ProfileContract.NetworkListener listene) {
        this.operationType = UPDATE_EMAIL;
        this.callback = listene;
        // The two flags travel as text and are turned back into booleans by
        // getPayloadForUpdateEmail. For example, true becomes "true" here and Boolean true there.
        executeOnExecutor(CUSTOM_THREAD_POOL_EXECUTOR, store, prevEmail,newEmail,clubMembershipUpdatedby, String.valueOf(clubEmailOptStatus), String.valueOf(validateEmail));
    }

    @Override
    public void updateMailingAddress(AddList addList, ProfileContract.NetworkListener listener) {
        this.operationType = UPDATE_MAILING_ADDRESS;
        this.callback = listener;
        // No positional values are passed: getParamForMailingAddress reads this address field
        // instead.
        this.address = addList;
        execute();
    }

    @Override
    public void getMailingAddress(String savId, ProfileContract.NetworkListener listener) {
        // Only onPostExecute is overridden, so this listener gets onCompletion without an onStart
        // before it.
        new ProfileLookUpTask() {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                listener.onCompletion(salResponseModel);
            }
        }.execute(savId);
    }

    @Override
    public void updateContactPhone(String mobileNumber, String homeNumber, ProfileContract.NetworkListener listener) {
        this.operationType = UPDATE_CONTACT_PHONE;
        this.callback = listener;
        executeOnExecutor(CUSTOM_THREAD_POOL_EXECUTOR, mobileNumber,homeNumber);
    }

    @Override
    public void getSavedAddress(final ProfileContract.NetworkListener listener) {
        // A separate task whose reply never passes through this class's parse, even though
        // GET_SAVED_ADDR has cases there.
        new GetAddressTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                listener.onCompletion(salResponseModel);
            }
        }.execute(sessionid);
    }

    @Override
    public void editSavedAddress(AddList addList, ProfileContract.NetworkListener listener) {
        this.operationType = EDIT_SAVED_ADDR;
        this.callback = listener;
        this.address = addList;
        // Sent as a PUT whose body, from getPayloadForUpdateAddress, includes the existing addId
        // so the server knows which entry to replace.
        execute();
    }

    @Override
    public void addNewAddress(AddList addList, ProfileContract.NetworkListener listener) {
        this.operationType = ADD_NEW_ADDR;
        this.callback = listener;
        this.address = addList;
        // Sent as a POST to the same path as the edit, with a body from getParamForAddNewAddress
        // that carries no addId.
        execute();
    }

    @Override
    public void deleteAddress(String id, ProfileContract.NetworkListener listener) {
        this.operationType = DELETE_ADDR;
        this.callback = listener;
        // getUrl appends this id to the path. String concatenation turns a null id into the text
        // null.
        this.addressId = id;
        execute();
    }

    @Override
    public void getPaymentTypes(final ProfileContract.NetworkListener callback ) {
        new GetPaymentTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                callback.onCompletion(salResponseModel);
            }
        }.execute();
    }

    @Override
    public void addNewPaymentType(String paymentMethod, String nameOnCard, String pan, String epxMonth, String expYear, ProfileContract.NetworkListener listener) {
        this.operationType = ADD_PAYMENT;
        this.callback = listener;
        // Positions 0 to 4. getParamForAddNewPayment joins expYear (position 4) and the month
        // (position 3) into one expiration value.
        execute(paymentMethod, nameOnCard, pan, epxMonth, expYear);
    }

    @Override
    public void updatePaymentType(String pan, String cispRefId, String expMonth, String expYear, ProfileContract.NetworkListener listener) {
        this.operationType = UPDATE_PAYMENT;
        this.callback = listener;
        // Positions 0 to 3. Here the year is position 3 and the month position 2, which differs
        // from the add order.
        execute(pan, cispRefId, expMonth, expYear);
    }

    @Override
    public void deletePaymentType(String cispRefId, ProfileContract.NetworkListener listener) {
        this.operationType = DELETE_PAYMENT;
        this.callback = listener;
        // The single value is read as position 0 by getParamForDeletePayment.
        execute(cispRefId);
    }

    @Override
    public void defaultPaymentType(String cispRefId, final ProfileContract.NetworkListener listener) {
        // Runs a separate SetDefaultPaymentTask with the card reference, notifying the listener on
        // start and on completion.
        new SetDefaultPaymentTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onStart();
            }
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                listener.onCompletion(salResponseModel);
            }
        }.execute(cispRefId);
    }

    @Override
    protected String getUrl() {
        // Each URL starts with RoutingConstants.getApiIndex(). For DELETE_ADDR with addressId 42
        // and base B it gives B/v1/profile/addresses/42. GET_MAILING_ADDRESS and unknown codes
        // give null.
        String url = null;
        switch (this.operationType) {
            case GET_MAILING_ADDRESS: {
                break;
            }
            case GET_SAVED_ADDR: {
                // Saved, added and edited addresses share this path; serviceAPI tells them apart
                // by verb: GET, POST and PUT.
                url = RoutingConstants.getApiIndex() + "/v1/profile/addresses";
                break;
            }
            case GET_PAYMENT: {
                url = RoutingConstants.getApiIndex() + "/v2/profile/viewpayment";
                break;
            }
            case ADD_NEW_ADDR: {
                url = RoutingConstants.getApiIndex() + "/v1/profile/addresses";
                break;
            }
            case UPDATE_PROFILE: {
                url = RoutingConstants.getApiIndex() + "/v1/profile";
                break;
            }
            case EDIT_SAVED_ADDR: {
                url = RoutingConstants.getApiIndex() + "/v1/profile/addresses";
                break;
            }
            case DELETE_ADDR: {
                url = RoutingConstants.getApiIndex() + "/v1/profile/addresses/" + addressId;
                break;
            }
            case ADD_PAYMENT: {
                url = RoutingConstants.getApiIndex() + "/v2/profile/addpayment";
                break;
            }
            case UPDATE_PAYMENT: {
                url = RoutingConstants.getApiIndex() + "/v2/profile/updatepayment";
                break;
            }
            case DELETE_PAYMENT: {
                url = RoutingConstants.getApiIndex() + "/v2/profile/deletepayment";
                break;
            }
            case UPDATE_PERSONAL_INFO: {
                url = RoutingConstants.getApiIndex() + "/v2/profile/update/personalinfo";
                break;
            }
            case UPDATE_EMAIL: {
                url = RoutingConstants.getApiIndex() + "/v2/profile/update/email";
                break;
            }
            case UPDATE_MAILING_ADDRESS: {
                url = RoutingConstants.getApiIndex() + "/v2/profile/update/address";
                break;
            }
            case UPDATE_CONTACT_PHONE: {
                url = RoutingConstants.getApiIndex() + "/v2/profile/update/phone";
                break;
            }
        }
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // Each case returns the client's reply directly. An IOException prints its trace and
        // leaves the switch, as do codes without a request, so all such paths end in null, which
        // parse treats as a failure.
        switch (this.operationType) {
            case ADD_NEW_ADDR: {
                try {
                    // getParamForAddNewAddress reads the address argument passed here, which is
                    // the same object as the address field.
                    return RestClient.httpPost(getUrl(), getParamForAddNewAddress(this.address), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
            case UPDATE_PROFILE: {
                try {
                    return RestClient.httpPut(getUrl(), getPayloadForUpdateProfile(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case GET_SAVED_ADDR: {
                try {
                    return RestClient.httpGet(getUrl(), this.getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case EDIT_SAVED_ADDR: {
                try {
                    return RestClient.httpPut(getUrl(), getPayloadForUpdateAddress(this.address), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case DELETE_ADDR: {
                try {
                    // Uses the generic request with an empty body and the DELETE verb, because the
                    // id is already in the URL.
                    return RestClient.httpRequest(getUrl(), "", getRequestHeaders(), "DELETE");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case GET_PAYMENT: {
                try {
                    return RestClient.httpGet(getUrl(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case ADD_PAYMENT: {
                try {
                    return RestClient.httpPost(getUrl(), getParamForAddNewPayment(),
                            getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case UPDATE_PAYMENT: {
                try {
                    return RestClient.httpPut(getUrl(), getParamForUpdatePayment(),
                            getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case DELETE_PAYMENT: {
                try {
                    // Removing a card is a PUT that carries storeId and cispRefId in the body, not
                    // an HTTP DELETE.
                    return RestClient.httpPut(getUrl(), getParamForDeletePayment(),
                            getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case GET_MAILING_ADDRESS: {
                break;
            }
            case UPDATE_EMAIL: {
                try {
                    // Email, personal-info, mailing-address and phone updates all use POST, even
                    // though they change existing data.
                    return RestClient.httpPost(getUrl(), getPayloadForUpdateEmail(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case UPDATE_PERSONAL_INFO: {
                try {
                    return RestClient.httpPost(getUrl(), getPayloadForUpdatePersonalInfo(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case UPDATE_MAILING_ADDRESS: {
                try {
                    return RestClient.httpPost(getUrl(), getParamForMailingAddress(),
                            getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case UPDATE_CONTACT_PHONE: {
                try {
                    return RestClient.httpPost(getUrl(), getPayloadForUpdateContactPhone(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        // The network call happens here on the worker thread, before the switch maps its reply.
        RestClientResponseModel response = serviceAPI();
        switch (this.operationType) {
            case ADD_NEW_ADDR: {
                // 201 also counts as success for address adds and deletes and for payment calls.
                // The returned model is new and empty with code 200, so no reply body reaches the
                // listener.
                if (response != null && (response.responseCode == 200 || response.responseCode == 201)) {
                    ProfileAddressResponseModal successAddressModal = new ProfileAddressResponseModal();
                    successAddressModal.setResponseCode(200);
                    return successAddressModal;
                } else {
                    // A null response from a failed request is handed to parseErrorResponse too,
                    // so every failure is built by the same parser.
                    return new SALParser().parseErrorResponse(response);
                }
            }
            case UPDATE_PROFILE: {
                // Only exactly 200 is success for the profile, address-edit, personal-info, email,
                // mailing-address and phone cases. A 201 or 204 takes the error branch.
                if (response != null && response.responseCode == 200) {
                    UserProfileModel successModal = new UserProfileModel();
                    successModal.setResponseCode(200);
                    return successModal;
                } else {
                    return new SALParser().parseErrorResponse(response);
                }
            }
            case GET_SAVED_ADDR: {
                if (response != null && response.responseCode == 200) {
                    // Only this case and GET_PAYMENT deserialize the reply body. This case copies
                    // the real response code, which can only be 200 here.
                    SALResponseModel savedAddressModel = new GenericResponseParser().parse(ProfileAddressResponseModal.class, response.responseString);
                    savedAddressModel.setResponseCode(response.responseCode);
                    return savedAddressModel;
                } else {
                    return new SALParser().parseErrorResponse(response);
                }
            }
            case EDIT_SAVED_ADDR: {
                if (response != null && response.responseCode == 200) {
                    ProfileAddressResponseModal addressResponseModal = new ProfileAddressResponseModal();
                    addressResponseModal.setResponseCode(200);
                    return addressResponseModal;
                } else {
                    return new SALParser().parseErrorResponse(response);
                }
            }
            case DELETE_ADDR: {
                if (response != null && (response.responseCode == 200 || response.responseCode == 201)) {
                    ProfileAddressResponseModal addressResponseModal = new ProfileAddressResponseModal();
                    addressResponseModal.setResponseCode(200);
                    return addressResponseModal;
                } else {
                    return new SALParser().parseErrorResponse(response);
                }
            }
            case GET_PAYMENT: {
                if (response != null && (response.responseCode == 200 || response.responseCode == 201)) {
                    SALResponseModel savedPaymentModel = new GenericResponseParser().parse(ProfilePaymentTypeResponseModal.class, response.responseString);
                    // The code is forced to 200 even when the server answered 201.
                    savedPaymentModel.setResponseCode(200);
                    return savedPaymentModel;
                } else {
                    return new SALParser().parseErrorResponse(response);
                }
            }
            case ADD_PAYMENT: {
                if (response != null && (response.responseCode == 200 || response.responseCode == 201)) {
                    ProfilePaymentTypeResponseModal paymentTypeResponseModal = new ProfilePaymentTypeResponseModal();
                    paymentTypeResponseModal.setResponseCode(200);
                    return paymentTypeResponseModal;
                } else {
                    return new SALParser().parseErrorResponse(response);
                }
            }
            case UPDATE_PAYMENT: {
                if (response != null && (response.responseCode == 200 || response.responseCode == 201)) {
                    ProfilePaymentTypeResponseModal paymentTypeResponseModal = new ProfilePaymentTypeResponseModal();
                    paymentTypeResponseModal.setResponseCode(200);
                    return paymentTypeResponseModal;
                } else {
                    return new SALParser().parseErrorResponse(response);
                }
            }
            case DELETE_PAYMENT: {
                if (response != null && (response.responseCode == 200 || response.responseCode == 201)) {
                    ProfilePaymentTypeResponseModal paymentTypeResponseModal = new ProfilePaymentTypeResponseModal();
                    paymentTypeResponseModal.setResponseCode(200);
                    return paymentTypeResponseModal;
                } else {
                    return new SALParser().parseErrorResponse(response);
                }
            }
            // No request is made and no model is built, so control falls through to the final
            // return null.
            case GET_MAILING_ADDRESS: {
                break;
            }
            case UPDATE_PERSONAL_INFO: {
                if (response != null && response.responseCode == 200) {
                    UserProfileModel successModal = new UserProfileModel();
                    successModal.setResponseCode(200);
                    return successModal;
                } else {
                    return new SALParser().parseErrorResponse(response);
                }
            }
            case UPDATE_EMAIL: {
                if (response != null && response.responseCode == 200) {
                    UserProfileModel successModal = new UserProfileModel();
                    successModal.setResponseCode(200);
                    return successModal;
                } else {
                    return new SALParser().parseErrorResponse(response);
                }
            }
            case UPDATE_MAILING_ADDRESS: {
                if (response != null && response.responseCode == 200) {
                    SALResponseModel successModal = new SALResponseModel();
                    successModal.setResponseCode(200);
                    return successModal;
                } else {
                    return new SALParser().parseErrorResponse(response);
                }
            }
            case UPDATE_CONTACT_PHONE: {
                if (response != null && response.responseCode == 200) {
                    SALResponseModel salResponseModel = new SALResponseModel();
                    salResponseModel.setResponseCode(200);
                    return salResponseModel;
                } else {
                    return new SALParser().parseErrorResponse(response);
                }
            }
        }
        // Reached for GET_MAILING_ADDRESS and unknown codes. onPostExecute then delivers null to
        // the listener.
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs for every write started through this instance. A listener left unset would throw
        // here, before any request.
        this.callback.onStart();
    }

    @Override
    protected void onPostExecute(SALResponseModel salResponseModel) {
        super.onPostExecute(salResponseModel);
        // Success models, error models and null all arrive here alike; telling them apart is left
        // to the listener.
        this.callback.onCompletion(salResponseModel);
    }

    /**
     * Builds the full-profile body from positions 0 to 7. The mobile phone, password and screen
     * name are added only when present, so with position 4 empty the phoneNumbers key is missing
     * entirely. A JSONException leaves a partly filled object that is still sent.
     */
    private String getPayloadForUpdateProfile() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("firstName", urlParams[0]);
            jsonObject.put("lastName", urlParams[1]);
            jsonObject.put("zipCode", urlParams[2]);
            jsonObject.put("birthDate", urlParams[3]);
            /* Phone Numbers */
            JSONArray phoneNumbers = new JSONArray();
            JSONObject phone1 = new JSONObject();
            if(urlParams[4] != null && !urlParams[4].isEmpty()) {
                phone1.put("type", "Mobile");
                phone1.put("ext", "");
                phone1.put("number", urlParams[4]);
                phoneNumbers.put(phone1);
                jsonObject.put("phoneNumbers", phoneNumbers);
            }
            /* Emails */
            JSONArray emailArray = new JSONArray();
            JSONObject emailObject = new JSONObject();
            // The emails array always has one entry. A null email leaves that entry empty, because
            // put with a null value removes the key.
            emailObject.put("email", urlParams[5]);
            emailArray.put(emailObject);

            jsonObject.put("emails", emailArray);
            // Only null is skipped: an empty password is still sent, whereas screen name and phone
            // also skip empty text.
            if(urlParams[6] != null)
                jsonObject.put("currentPassword", urlParams[6]);
            if(urlParams[7] != null && urlParams[7].length() > 0) {
                JSONObject screenNames = new JSONObject();
                screenNames.put("screenName", urlParams[7]);
                // The screen name is sent with a fixed siteId of global, as a single object rather
                // than an array.
                screenNames.put("siteId", "global");
                jsonObject.put("screenNames", screenNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the serialized text with its escapes intact.
        return jsonObject.toString();
    }

    /**
     * Builds a one-element addList for the edit PUT. Only the first phone is sent, so get(0) needs
     * a non-empty list. If that element is null, the array holds an empty object instead.
     */
    private String getPayloadForUpdateAddress(AddList addList) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray addArray = new JSONArray();
            JSONObject addListItem = new JSONObject();
            addListItem.put("addId", addList.getAddId());
            // Every edit sends the literal text nickName as the nickname, whatever the address
            // holds.
            addListItem.put("nickName", "nickName");
            addListItem.put("firstName", addList.getFirstName());
            addListItem.put("lastName", addList.getLastName());
            JSONArray phoneArray = new JSONArray();
            JSONObject phone = new JSONObject();
            if (addList.getPhoneNumbers().get(0) != null) {
                phone.put("number", addList.getPhoneNumbers().get(0).getNumber());
                phone.put("ext", addList.getPhoneNumbers().get(0).getExt());
            }
            phoneArray.put(phone);
            addListItem.put("phoneNumbers", phoneArray);
            addListItem.put("address1", addList.getAddress1());
            addListItem.put("address2", addList.getAddress2());
            addListItem.put("city", addList.getCity());
            addListItem.put("stateProv", addList.getStateProv());
            addListItem.put("postalCode", addList.getPostalCode());
            addArray.put(addListItem);
            jsonObject.put("addList", addArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Like the edit body but without addId and without a phone extension. It fixes country to USA
     * and stamps both creation and update date with today.
     */
    private JSONObject getParamForAddNewAddress(AddList addList) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray addArray = new JSONArray();
            JSONObject addListItem = new JSONObject();
            addListItem.put("nickName", "nickName");
            addListItem.put("firstName", addList.getFirstName());
            addListItem.put("lastName", addList.getLastName());
            JSONArray phoneArray = new JSONArray();
            JSONObject phone = new JSONObject();
            // Unlike the edit builder, this reads the first phone without a null check. A null
            // element throws, the exception is caught, and the body is sent without addList.
            phone.put("number", addList.getPhoneNumbers().get(0).getNumber());
            phoneArray.put(phone);
            addListItem.put("phoneNumbers", phoneArray);
            addListItem.put("address1", addList.getAddress1());
            addListItem.put("address2", addList.getAddress2());
            addListItem.put("city", addList.getCity());
            addListItem.put("stateProv", addList.getStateProv());
            addListItem.put("country", "USA");
            addListItem.put("postalCode", addList.getPostalCode());
            // put with a null value removes the key, so geoCode never appears in the body.
            addListItem.put("geoCode", null);
            // Formatted with the device's default locale and time zone as two-digit month,
            // two-digit day and four-digit year, separated by slashes.
            String date = new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime());
            addListItem.put("creationDate", date);
            addListItem.put("lastUpdateDate", date);
            addArray.put(addListItem);
            jsonObject.put("addList", addArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Exceptions are swallowed, so whatever was added before a failure is still sent.
     */
    private JSONObject getParamForAddNewPayment() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeId", getStoreId());
            jsonObject.put("payment_method", urlParams[0]);
            jsonObject.put("nameOnCard", urlParams[1]);
            jsonObject.put("pan", urlParams[2]);
            // The year comes first: month 05 and year 29 give 29-05.
            jsonObject.put("expirationDate", urlParams[4] + "-" + urlParams[3]);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Same year-dash-month expiration as the add body, but with the positions of
     * updatePaymentType: year at 3, month at 2.
     */
    private String getParamForUpdatePayment() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeId", getStoreId());
            jsonObject.put("pan", urlParams[0]);
            jsonObject.put("cispRefId", urlParams[1]);
            jsonObject.put("expirationDate", urlParams[3] + "-" + urlParams[2]);
        } catch (Exception e) {

        }
        return jsonObject.toString();
    }

    /**
     * Sends the three date fields under the keys birthday, anniversary and anniversaryPrefId,
     * whatever text the caller passed.
     */
    private JSONObject getPayloadForUpdatePersonalInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("firstName", urlParams[0]);
            jsonObject.put("lastName", urlParams[1]);
            jsonObject.put("birthday", urlParams[2]);
            jsonObject.put("anniversary", urlParams[3]);
            jsonObject.put("anniversaryPrefId", urlParams[4]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Boolean.valueOf gives true only for "true" in any case; anything else, null included, gives
     * false.
     */
    private JSONObject getPayloadForUpdateEmail() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("store", urlParams[0]);
            jsonObject.put("prevEmail", urlParams[1]);
            jsonObject.put("newEmail", urlParams[2]);
            jsonObject.put("clubMembershipUpdatedBy", urlParams[3]);
            jsonObject.put("clubEmailOptStatus", Boolean.valueOf(urlParams[4]));
            jsonObject.put("validateEmail", Boolean.valueOf(urlParams[5]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Sends only the store id and the card reference; the URL alone names the operation.
     */
    private String getParamForDeletePayment() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeId", getStoreId());
            jsonObject.put("cispRefId", urlParams[0]);
        } catch (Exception e) {

        }
        return jsonObject.toString();
    }

    /**
     * Reads the address field rather than positional values. stateProv goes out under the key
     * state and postalCode under zipCode, and override is always true.
     */
    private JSONObject getParamForMailingAddress() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("address1", address.getAddress1());
            jsonObject.put("address2", address.getAddress2());
            jsonObject.put("city", address.getCity());
            jsonObject.put("state", address.getStateProv());
            jsonObject.put("zipCode", address.getPostalCode());
            jsonObject.put("override", true);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Always sends two entries, mobile first and home second, even when a number is empty. A null
     * number leaves that entry with only type and ext.
     */
    private JSONObject getPayloadForUpdateContactPhone() {
        JSONObject jsonObject = new JSONObject();
        JSONArray pohneListData = new JSONArray();
        JSONObject mPhoneData = new JSONObject();
        JSONObject hPhoneData = new JSONObject();
        try {
            mPhoneData.put("type","Mobile");
            mPhoneData.put("ext","");
            mPhoneData.put("number",urlParams[0]);
            hPhoneData.put("type","Home");
            hPhoneData.put("ext","");
            hPhoneData.put("number",urlParams[1]);
            pohneListData.put(mPhoneData);
            pohneListData.put(hPhoneData);
            jsonObject.put("phoneNumbers",pohneListData);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Compares STORE_NAME case-insensitively with a fixed store name and returns one of two store
     * ids. The same value goes into the add, update and delete payment bodies.
     */
    private String getStoreId() {
        return AndroidConstants.STORE_NAME.equalsIgnoreCase("sears") ? "10153" : "10151";
    }

}
