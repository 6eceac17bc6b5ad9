package com.samsung.android.deviceidservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import devices.DeviceIds;

import repeackage.com.samsung.android.deviceidservice.IDeviceIdService;

/** Stand-in for Samsung's device-id service (com.samsung.android.deviceidservice.DeviceIdService). */
public class DeviceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new IDeviceIdService.Stub() {
            @Override
            public String getOAID() {
                return DeviceIds.oaid(DeviceIdService.this);
            }
        };
    }
}
