/*
 * Plain holder for the user's first name plus surprise-points and available-points models, with
 * public fields and no behaviour.
 */
package com.android.sears.home.models;

import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.home.SurprisePointsDataModel;

public class UserData {

    public String firstName;
    public SurprisePointsDataModel surprisePointsDataModel;
    public AvailablePointsDataModel availablePointsDataModel;
}
