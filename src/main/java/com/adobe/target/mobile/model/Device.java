/*
 * Holds device hardware and OS details, assembled by DeviceBuilder the same way as App: the
 * builder constructor takes name, id and model number, chained setters supply the rest, and build
 * copies every field into a new Device. Device has no setters, so its values are fixed once built.
 * Unset strings stay null, while apiLevel, emulatorConfidence and density default to zero.
 * toString renders all eleven fields on one line.
 */
package com.adobe.target.mobile.model;

/**
 * Object representing data necessary for Target to function.
 */
public class Device {
    private String deviceName;
    private String deviceId;
    private String modelNumber;
    private String vendorName;
    private String brandName;
    private String osVersionName;
    private String osVersionNumber;
    private String platform;
    private int apiLevel;
    /**
     * Stored as given with no range enforced here; 0 is what a Device built without
     * setEmulatorConfidence reports.
     */
    private int emulatorConfidence;
    /**
     * Defaults to 0.0f when setDensity is never called.
     */
    private float density;

    /**
     * Private, so a Device exists only via DeviceBuilder.build; values are read from the builder
     * once, so reusing the builder afterwards leaves this Device unchanged.
     */
    private Device(DeviceBuilder deviceBuilder) {
        deviceName = deviceBuilder.deviceName;
        deviceId = deviceBuilder.deviceId;
        modelNumber = deviceBuilder.modelNumber;
        vendorName = deviceBuilder.vendorName;
        brandName = deviceBuilder.brandName;
        osVersionName = deviceBuilder.osVersionName;
        osVersionNumber = deviceBuilder.osVersionNumber;
        platform = deviceBuilder.platform;
        apiLevel = deviceBuilder.apiLevel;
        emulatorConfidence = deviceBuilder.emulatorConfidence;
        density = deviceBuilder.density;
    }

    public int getApiLevel() {
        return apiLevel;
    }

    public String getBrandName() {
        return brandName;
    }

    public float getDensity() {
        return density;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getEmulatorConfidence() {
        return emulatorConfidence;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getOsVersionName() {
        return osVersionName;
    }

    public String getOsVersionNumber() {
        return osVersionNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVendorName() {
        return vendorName;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Device{");
        sb.append("deviceName='").append(deviceName).append('\'');
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", modelNumber='").append(modelNumber).append('\'');
        sb.append(", vendorName='").append(vendorName).append('\'');
        sb.append(", brandName='").append(brandName).append('\'');
        sb.append(", osVersionName='").append(osVersionName).append('\'');
        sb.append(", osVersionNumber='").append(osVersionNumber).append('\'');
        sb.append(", platform='").append(platform).append('\'');
        sb.append(", apiLevel=").append(apiLevel);
        sb.append(", emulatorConfidence=").append(emulatorConfidence);
        sb.append(", density=").append(density);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Builder for {@link Device} object.
     */
    public static class DeviceBuilder {
        private String deviceName;
        private String deviceId;
        private String modelNumber;
        private String vendorName;
        private String brandName;
        private String osVersionName;
        private String osVersionNumber;
        private String platform;
        private int apiLevel;
        private int emulatorConfidence;
        private float density;

        /**
         * The three identifying values are taken up front; null is accepted and stored as is.
         */
        public DeviceBuilder(String deviceName,
                             String deviceId,
                             String modelNumber) {
            this.deviceName = deviceName;
            this.deviceId = deviceId;
            this.modelNumber = modelNumber;

        }

        /**
         * Setters return this so calls chain, e.g. new DeviceBuilder(n, id,
         * m).setApiLevel(30).setDensity(2.0f).build().
         */
        public DeviceBuilder setDensity(float density) {
            this.density = density;
            return this;
        }

        public DeviceBuilder setApiLevel(int apiLevel) {
            this.apiLevel = apiLevel;
            return this;
        }

        public DeviceBuilder setVendorName(String vendorName) {
            this.vendorName = vendorName;
            return this;
        }

        /**
         * May be called more than once; each call yields a separate Device reflecting the
         * builder's fields at that moment.
         */
        public Device build() {
            return new Device(this);
        }

        public DeviceBuilder setEmulatorConfidence(int emulatorConfidence) {
            this.emulatorConfidence = emulatorConfidence;
            return this;
        }

        public DeviceBuilder setBrandName(String brandName) {
            this.brandName = brandName;
            return this;
        }

        public DeviceBuilder setOsVersionName(String osVersionName) {
            this.osVersionName = osVersionName;
            return this;
        }

        public DeviceBuilder setOsVersionNumber(String osVersionNumber) {
            this.osVersionNumber = osVersionNumber;
            return this;
        }

        public DeviceBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }
    }
}
