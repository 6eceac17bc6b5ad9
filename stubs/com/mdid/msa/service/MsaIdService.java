package com.mdid.msa.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import devices.DeviceIds;

import repeackage.com.bun.lib.MsaIdInterface;

/** Stand-in for the MSA id service (com.mdid.msa.service.MsaIdService). */
public class MsaIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new MsaIdInterface.Stub() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return DeviceIds.oaid(MsaIdService.this);
            }
        };
    }
}
