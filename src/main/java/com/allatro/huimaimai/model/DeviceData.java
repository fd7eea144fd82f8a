/*
 * Holds one bound device's code and description as two Strings, read through getters only.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A device bound to the account (PGetUserDeviceCodelnfo).
 */
public class DeviceData implements Serializable {

    private String deviceCode;
    private String deviceInfo;

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }
}
