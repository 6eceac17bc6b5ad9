package com.miui.systemAdSolution.landingPageV2.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the MIUI system ad service's download listener (an AIDL interface): the binder a
 * download request carries so that the service can report back. Only the binder plumbing is
 * here; the service itself is not on this device.
 */
public interface IDownloadListener extends IInterface {
    String DESCRIPTOR = "com.miui.systemAdSolution.landingPageV2.listener.IDownloadListener";

    abstract class Stub extends Binder implements IDownloadListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The listener behind a binder: the local one when it is in this process, else a proxy to it. */
        public static IDownloadListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDownloadListener) {
                return (IDownloadListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements IDownloadListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
