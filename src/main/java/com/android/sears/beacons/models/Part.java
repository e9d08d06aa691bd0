package com.android.sears.beacons.models;

/**
 * A part of the parts-reminder push: name, number and image URL.
 */
public class Part {
    private String partName;
    private String partNumber;
    private String partUrl;

    public Part(String partName, String partNumber, String partUrl) {
        this.partName = partName;
        this.partNumber = partNumber;
        this.partUrl = partUrl;
    }

    public String getPartName() {
        return partName;
    }

    public String getPartNumber() {
        return partNumber;
    }
}
