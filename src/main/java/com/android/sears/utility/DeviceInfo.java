package com.android.sears.utility;

/**
 * This class represents the device specific information
 */
public class DeviceInfo {
    /**
     * Both sizes start at 0 and are never checked, so reading before setting gives 0 by 0.
     */
    private int devicePixelsWidth;
    private int devicePixelsHeight;

    /**
     * @return The device pixels width
     */
    public int getDevicePixelsWidth() {
        return devicePixelsWidth;
    }

    /**
     * @param devicePixelsWidth
     */
    public void setDevicePixelsWidth(int devicePixelsWidth) {
        this.devicePixelsWidth = devicePixelsWidth;
    }

    /**
     * @return The device pixels height
     */
    public int getDevicePixelsHeight() {
        return devicePixelsHeight;
    }

    /**
     * @param devicePixelsHeight
     */
    public void setDevicePixelsHeight(int devicePixelsHeight) {
        this.devicePixelsHeight = devicePixelsHeight;
    }
}
