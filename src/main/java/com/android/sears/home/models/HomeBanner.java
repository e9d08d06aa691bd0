/*
 * Stores a banner's click URLs, images, names, platforms and segments as lists that the
 * constructor creates and the setters extend. The getters reduce each list to one string, mostly
 * its first entry or "" when empty. isAndroid builds on getPlatform to decide whether the banner
 * belongs on this platform.
 */
package com.android.sears.home.models;

import java.util.ArrayList;
import java.util.List;

public class HomeBanner {

    private List<String> clickURLList;
    private List<String> imageList;
    private List<String> namesList;

    private List<String> platformList;

    private List<String> segmentList;

    public HomeBanner() {
        clickURLList = new ArrayList<>();
        imageList = new ArrayList<>();
        namesList = new ArrayList<>();
        platformList = new ArrayList<>();
        segmentList = new ArrayList<>();
    }

    public String getClickURL() {
        // Returns only the first URL, so extra URLs added through setClickURL are kept but never
        // returned here.
        return clickURLList != null && clickURLList.size() >= 1 ? clickURLList.get(0) : "";
    }

    public void setClickURL(List<String> clickURLList) {
        // Appends rather than replaces, so a second call adds to the earlier entries and
        // getClickURL still returns the first URL ever added.
        this.clickURLList.addAll(clickURLList);
    }

    public String getImage() {
        return imageList != null && imageList.size() >= 1 ? imageList.get(0) : "";
    }

    public void setImage(List<String> image) {
        this.imageList.addAll(image);
    }

    /**
     * Joins every name with no separator, e.g. ["Big", "Sale"] gives "BigSale", and an empty list
     * gives "".
     */
    public String getName() {
        StringBuilder value = new StringBuilder();
        for (String name : namesList) {
            value.append(name);
        }
        return value.toString();
    }

    public void setName(List<String> name) {
        namesList.addAll(name);
    }

    public String getPlatform() {
        return platformList.size() >= 1 ? platformList.get(0) : "";
    }

    public void setPlatform(List<String> platform) {
        platformList.addAll(platform);
    }

    public String getSegment() {
        // Unlike the other getters this has no empty check, so it throws IndexOutOfBoundsException
        // until setSegment has added at least one entry.
        return segmentList.get(0);
    }

    public void setSegment(List<String> segment) {
        segmentList.addAll(segment);
    }

    /**
     * The match is case-sensitive on the first platform only, and a banner with no platform counts
     * as Android, e.g. "android,ios" and "" pass but "Android" does not.
     */
    public boolean isAndroid () {
        return (this.getPlatform().contains( "android") || this.getPlatform().isEmpty());
    }
}
