package com.miui.zeus.mimo.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request the SDK hands to a system ad service across processes: who asks (the params), the
 * listener binder the service reports to, and whether the service may serve it from its cache.
 * Subclasses add their own fields after these in the parcel.
 */
public abstract class BaseParcelable implements Parcelable {
    private BaseParams params;
    private IInterface listener;
    private boolean disableCache;

    /** Who asks: the calling app's package (the source) and its SDK version. */
    public static class BaseParams {
        public final String source;
        public final String sdkVersion;

        public BaseParams(String source, String sdkVersion) {
            this.source = source;
            this.sdkVersion = sdkVersion;
        }
    }

    public BaseParcelable(BaseParams params, IInterface listener, boolean disableCache) {
        this.params = params;
        this.listener = listener;
        this.disableCache = disableCache;
    }

    public BaseParcelable(Parcel in) {
        if (in == null) {
            return;
        }
        String source = in.readString();
        String sdkVersion = in.readString();
        this.params = new BaseParams(source, sdkVersion);
        this.listener = asInterface(in.readStrongBinder());
        this.disableCache = toBoolean(in.readInt());
    }

    /** The listener behind a binder read from a parcel. */
    public abstract IInterface asInterface(IBinder binder);

    /** The kind of request, which tells the service how to read the rest. */
    public abstract int getType();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(params != null ? params.source : null);
        dest.writeString(params != null ? params.sdkVersion : null);
        dest.writeStrongBinder(listener != null ? listener.asBinder() : null);
        dest.writeInt(toInt(disableCache));
    }

    public String getSource() {
        return params != null ? params.source : null;
    }

    public IInterface getListener() {
        return listener;
    }

    public boolean isDisableCache() {
        return disableCache;
    }

    public static boolean toBoolean(int value) {
        return value != 0;
    }

    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }
}
