package com.qiku.id;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import devices.DeviceIds;

import repeackage.com.qiku.id.IOAIDInterface;

/** Stand-in for 360/Qiku's id service of package com.qiku.id (action qiku.service.action.id). */
public class QikuIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new IOAIDInterface.Stub() {
            @Override
            public String getOAID() {
                return DeviceIds.oaid(QikuIdService.this);
            }
        };
    }
}
