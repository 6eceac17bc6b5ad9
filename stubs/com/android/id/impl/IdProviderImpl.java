package com.android.id.impl;

import android.content.Context;

import devices.DeviceIds;

/** Stand-in for Xiaomi's system id provider (com.android.id.impl.IdProviderImpl): answers the device's OAID. */
public class IdProviderImpl {
    public String getOAID(Context context) {
        return DeviceIds.oaid(context);
    }
}
