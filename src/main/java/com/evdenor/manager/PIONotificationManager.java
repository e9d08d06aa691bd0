/*
 * Stores interactive notification categories as flat strings in the persistence manager, under one
 * key per category made of a fixed prefix plus the category name. init must run before any other
 * method because it creates the persistence manager. Adding checks the category, its name and its
 * buttons first; deleting checks that the category exists; and delete-all removes every key with
 * the prefix.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

enum PIONotificationManager {

    INSTANCE;

    private Context mContext;

    private EvdeNorPersistenceManager mPersistenceManager;

    void init(Context context) {
        mContext = context;

        //initialize persistence manager
        mPersistenceManager = new EvdeNorPersistenceManager(context);
    }

    /**
     * Needs a non-empty name and at least one button, and every pair of button ids is compared.
     * Example: ids a, b, a fail when i=0 and j=2. Adding a name that already exists writes to the
     * same key again.
     */
    boolean addInteractiveNotificationCategory(PIOInteractiveNotificationCategory category) {

        if (category == null) {
            PIOLogger.e("PIONM aINC Notification category is null");
            return false;
        }
        if (TextUtils.isEmpty(category.getCategory())) {
            PIOLogger.e("PIONM aINC Notification category cannot be empty");
            return false;
        }

        List<PIOInteractiveNotificationButton> buttonList = category.getInteractiveNotificationButtons();

        //Atleast one PIOInteractiveNotificationButton should be defined
        if (buttonList != null && !buttonList.isEmpty()) {
            //Buttons must have unique ids
            for (int i = 0; i < buttonList.size(); i++) {
                for (int j = i + 1; j < buttonList.size(); j++) {
                    PIOLogger.d("PIONM", buttonList.get(i).getId() + buttonList.get(j));
                    if (buttonList.get(i).getId().equals(buttonList.get(j).getId())) {
                        PIOLogger.e("PIONM aINC ButtonIds should be unique");
                        return false;
                    }
                }
            }
        } else {
            PIOLogger.e("PIONM aINC Atleast one button is required for this notification category");
            return false;
        }


        // The result is whatever putString reports for writing the flattened category.
        return mPersistenceManager.putString("evdenor_notification_category_" + category.getCategory(), category.getFlat());
    }

    /**
     * Returns null when nothing is stored under this name; otherwise the stored flat string is
     * rebuilt into a category object.
     */
    PIOInteractiveNotificationCategory getInteractiveNotificationCategory(String category) {

        String flatNotificationCategory = mPersistenceManager.getString("evdenor_notification_category_" + category);

        if (TextUtils.isEmpty(flatNotificationCategory)) {
            return null;
        }

        return PIOInteractiveNotificationCategory.getObject(flatNotificationCategory);
    }

    /**
     * Returns false for an empty name or an unknown category, and otherwise returns what remove
     * reports.
     */
    boolean deleteInteractiveNotificationCategory(String category) {

        boolean categoryDeleted = false;

        if (TextUtils.isEmpty(category)) {
            PIOLogger.e("PIONM aINC Notification category cannot be empty");
            return false;
        }

        PIOInteractiveNotificationCategory notificationCategory = getInteractiveNotificationCategory(category);
        if (notificationCategory != null) {
            categoryDeleted = mPersistenceManager.remove("evdenor_notification_category_" + category);
        } else {
            PIOLogger.e("PIONM dINC No such category found");
        }

        return categoryDeleted;
    }

    void deleteAllInteractiveNotificationCategories() {
        // Removes every key with the prefix, whether or not it was written through
        // addInteractiveNotificationCategory.
        mPersistenceManager.removeAllWithPrefix("evdenor_notification_category_");
    }

}
