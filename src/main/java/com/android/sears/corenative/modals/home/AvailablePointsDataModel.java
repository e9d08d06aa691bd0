/*
 * Public string fields for point and dollar figures; hasData stays false until other code sets it.
 */
package com.android.sears.corenative.modals.home;

public class AvailablePointsDataModel {
    public String memberNumber;
    public String availablePoints;
    public String availableDollars;
    public String multiplier;
    public String pointsToExpire;
    public String pointExpirationDate;
    public boolean hasData = false;
}
