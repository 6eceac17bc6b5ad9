package com.android.creator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import devices.DeviceIds;

import repeackage.com.android.creator.IdsSupplier;

/** Stand-in for the Freeme OS id service of package com.android.creator (action android.service.action.msa). */
public class IdsSupplierService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new IdsSupplier.Stub() {
            @Override
            public String getOAID() {
                return DeviceIds.oaid(IdsSupplierService.this);
            }
        };
    }
}
