package com.asus.msa.SupplementaryDID;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import devices.DeviceIds;

import repeackage.com.asus.msa.SupplementaryDID.IDidAidlInterface;

/** Stand-in for Asus's device-id service (com.asus.msa.SupplementaryDID.SupplementaryDIDService). */
public class SupplementaryDIDService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new IDidAidlInterface.Stub() {
            @Override
            public boolean isSupport() {
                return true;
            }

            @Override
            public String getOAID() {
                return DeviceIds.oaid(SupplementaryDIDService.this);
            }
        };
    }
}
