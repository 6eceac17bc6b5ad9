package com.coolpad.deviceidsupport;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import devices.DeviceIds;

import repeackage.com.coolpad.deviceidsupport.IDeviceIdManager;

/** Stand-in for Coolpad's device-id service (com.coolpad.deviceidsupport.DeviceIdService). */
public class DeviceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new IDeviceIdManager.Stub() {
            @Override
            public String getOAID(String packageName) {
                return packageName == null || packageName.isEmpty() ? null : DeviceIds.oaid(DeviceIdService.this);
            }
        };
    }
}
