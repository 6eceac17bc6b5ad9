package com.zui.deviceidservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.xiaomi.onetrack.util.oaid.a.c;

import devices.DeviceIds;

/** Stand-in for ZUI/Lenovo's device-id service (com.zui.deviceidservice.DeviceidService). */
public class DeviceidService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new c.a_2() {
            @Override
            public String a() {
                return DeviceIds.oaid(DeviceidService.this);
            }

            @Override
            public String a(String packageName) {
                return "udid-" + packageName;
            }

            @Override
            public boolean b() {
                return true;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
    }
}
