package com.google.android.gms.ads.identifier.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import devices.DeviceIds;

import repeackage.com.google.android.gms.ads.identifier.internal.IAdvertisingIdService;

/** Stand-in for Google Play services' advertising-id service (action com.google.android.gms.ads.identifier.service.START). */
public class AdvertisingIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new IAdvertisingIdService.Stub() {
            @Override
            public String getId() {
                return DeviceIds.oaid(AdvertisingIdService.this);
            }

            @Override
            public boolean isLimitAdTrackingEnabled(boolean paramBoolean) {
                return false;
            }
        };
    }
}
