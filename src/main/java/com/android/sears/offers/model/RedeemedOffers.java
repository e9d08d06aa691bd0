/*
 * Response model for redeemed offers: a success flag, a count, a disclaimer, a reference id and a
 * list of entries. The entries are the nested Offer type, which is distinct from model.Offer and
 * carries its dates and times as plain strings.
 */
package com.android.sears.offers.model;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.List;

public class RedeemedOffers extends SALResponseModel {

    public boolean success;

    public int count;

    public String disclaimer;

    public String referenceUuid;

    public List<Offer> offers;

    /**
     * Inside this class the nested Offer shadows model.Offer, so the list field refers to this
     * type.
     */
    public static class Offer {

        public String offerUuid;

        public String category;

        public String subCategory;

        public String categories;

        public String offerCode;

        public String title;

        public String description;

        public String barCodeUrl;

        public String[] redemptionChannels;

        public String startDate;

        public String endDate;

        public String startDateTime;

        public String endDateTime;

        public String endTime;

        public String disclaimer;

        public String offerType;

        public String eligibility;

        public String offerSource;

        public String imageUrl;

        public int score;

        public String actionUrl;

        public String cso;

        public boolean disableLoad;

        public boolean disablePrint;

    }
}
