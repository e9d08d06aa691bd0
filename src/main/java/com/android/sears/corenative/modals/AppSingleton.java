/*
 * Holds one process-wide AppSingleton carrying the current user, the chosen store, an interaction
 * session id and a customer uuid. getInstance creates it lazily, and clear drops it so the next
 * getInstance builds an empty one.
 */
package com.android.sears.corenative.modals;

import com.android.sears.corenative.modals.location.StoreLocationModel;

/**
 * Utility to store current user and current store
 */
public class AppSingleton {

    /**
     * Null until the first getInstance call, and null again after clear.
     */
    private static AppSingleton instance;
    private CurrentUser currentUser;
    private StoreLocationModel currentStore;
    private String interactionSessionId;
    private String customerUuid;

    private AppSingleton() {
    }

    /**
     * Builds the instance on the first call and returns that same object on later calls, until
     * clear resets the reference.
     */
    public static AppSingleton getInstance() {
        if(instance == null) {
            instance = new AppSingleton();
        }
        return instance;
    }

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(CurrentUser currentUser) {
        this.currentUser = currentUser;
    }

    public StoreLocationModel getCurrentStore() {
        return currentStore;
    }

    public void setCurrentStore(StoreLocationModel currentStore) {
        this.currentStore = currentStore;
    }

    public String getInteractionSessionId() {
        return interactionSessionId;
    }

    public void setInteractionSessionId(String interactionSessionId) {
        this.interactionSessionId = interactionSessionId;
    }


    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    /**
     * Only nulls the static reference: the next getInstance yields a new object with every field
     * null, while callers still holding the old object keep seeing its values.
     */
    public static void clear() {
        instance = null;
    }
}
