/*
 * Carries one download job as a BaseParcelable: file name, progress, Wi-Fi-only and auto-install
 * booleans, plus two JSON-backed nested objects, DownloadFlags and ExtraInfo, where ExtraInfo also
 * holds the view width and height. It is built either from arguments or from a Parcel, and
 * writeToParcel writes the fields, after the base class's own, in the order the Parcel constructor
 * reads them. Both construction paths replace missing flags with flags made from the two booleans
 * and a missing extra with an empty ExtraInfo. toState copies the fields into a DownloadState, and
 * asInterface turns a binder into the IDownloadListener callback.
 */
package com.miui.zeus.mimo.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.miui.systemAdSolution.landingPageV2.listener.IDownloadListener;
import mimo_1011.crypto.XorCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRequest extends BaseParcelable {
    public static final int MIN_VERSION = 1;
    public static final int CURRENT_VERSION = 3;
    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_NORMAL = 2;
    public static final int PRIORITY_HIGH = 3;
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = -1;
    public static final int VALUE_TRUE = 1;
    public static final int VALUE_FALSE = 0;
    private static final String TAG = XorCodec.decodeXor(new byte[]{}, "");
    private boolean autoInstall;
    private ExtraInfo extra;
    private DownloadFlags flags;
    private String fileName;
    private int progress;
    private boolean wifiOnly;

    /**
     * Item metadata stored as one flat JSON object with keys decoded at class load. width and
     * height are public because the outer request writes them directly.
     */
    public static class ExtraInfo {
        public int height;
        private String id;
        private String md5;
        private String name;
        private String packageName;
        private long size;
        private String url;
        public int width;
        private static final String KEY_ID = XorCodec.decodeXor(new byte[]{}, "");
        private static final String KEY_NAME = XorCodec.decodeXor(new byte[]{}, "");
        private static final String KEY_PACKAGE_NAME = XorCodec.decodeXor(new byte[]{}, "");
        private static final String KEY_URL = XorCodec.decodeXor(new byte[]{}, "");
        private static final String KEY_SIZE = XorCodec.decodeXor(new byte[]{}, "");
        private static final String KEY_MD5 = XorCodec.decodeXor(new byte[]{}, "");
        private static final String KEY_WIDTH = XorCodec.decodeXor(new byte[]{}, "");
        private static final String KEY_HEIGHT = XorCodec.decodeXor(new byte[]{}, "");

        public ExtraInfo(String id2, String name2, String packageName2, String url2, long size2, String md5) {
            this.width = 0;
            this.height = 0;
            this.id = id2;
            this.name = name2;
            this.packageName = packageName2;
            this.url = url2;
            this.size = size2;
            this.md5 = md5;
        }

        public ExtraInfo() {
            this.width = 0;
            this.height = 0;
        }

        /**
         * Used by fromJson; size arrives as an int and is widened into the long field.
         */
        public ExtraInfo(String id2, String name2, String packageName2, String url2, int size2, String md5, int width2, int height2) {
            this.id = id2;
            this.name = name2;
            this.packageName = packageName2;
            this.url = url2;
            this.size = size2;
            this.md5 = md5;
            this.width = width2;
            this.height = height2;
        }

        /**
         * On a JSONException the stack trace is printed and the object built so far is still
         * returned, so the output can be partial. A null string field is left out by org.json's
         * put, and fromJson then reads it back as an empty string.
         */
        public String toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(KEY_ID, this.id);
                jsonObject.put(KEY_NAME, this.name);
                jsonObject.put(KEY_PACKAGE_NAME, this.packageName);
                jsonObject.put(KEY_URL, this.url);
                jsonObject.put(KEY_SIZE, this.size);
                jsonObject.put(KEY_MD5, this.md5);
                jsonObject.put(KEY_WIDTH, this.width);
                jsonObject.put(KEY_HEIGHT, this.height);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        /**
         * Missing keys fall back to optString's empty string and optInt's 0. size goes through
         * optInt, so only values within int range come back unchanged; 3000000000 does not.
         * Unparsable text is logged and yields null.
         */
        public static ExtraInfo fromJson(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return new ExtraInfo(jsonObject.optString(KEY_ID), jsonObject.optString(KEY_NAME), jsonObject.optString(KEY_PACKAGE_NAME), jsonObject.optString(KEY_URL), jsonObject.optInt(KEY_SIZE), jsonObject.optString(KEY_MD5), jsonObject.optInt(KEY_WIDTH), jsonObject.optInt(KEY_HEIGHT));
            } catch (Exception e) {
                Log.e(XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, ""), e);
                return null;
            }
        }
    }

    /**
     * A separate JSON blob in the parcel. The outer request keeps its own wifiOnly and autoInstall
     * copies, and after parsing the two sets can differ.
     */
    public static class DownloadFlags {
        private static final String KEY_AUTO_INSTALL = XorCodec.decodeXor(new byte[]{}, "");
        private static final String KEY_WIFI_ONLY = XorCodec.decodeXor(new byte[]{}, "");
        private boolean autoInstall;
        private boolean wifiOnly;

        public DownloadFlags(boolean autoInstall2, boolean wifiOnly2) {
            this.autoInstall = autoInstall2;
            this.wifiOnly = wifiOnly2;
        }

        public boolean isWifiOnly() {
            return this.wifiOnly;
        }

        public String toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(KEY_AUTO_INSTALL, this.autoInstall);
                jsonObject.put(KEY_WIFI_ONLY, this.wifiOnly);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        /**
         * Absent keys read as false through optBoolean. Unparsable text is logged and returns
         * null, and both outer constructors then build flags from the request's own booleans.
         */
        public static DownloadFlags fromJson(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return new DownloadFlags(jsonObject.optBoolean(KEY_AUTO_INSTALL), jsonObject.optBoolean(KEY_WIFI_ONLY));
            } catch (Exception e) {
                Log.e(XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, ""), e);
                return null;
            }
        }
    }

    /**
     * Uses the AIDL stub helper so the binder can be called as an IDownloadListener, whether it is
     * local or a proxy.
     */
    public IDownloadListener asDownloadListener(IBinder binder) {
        return IDownloadListener.Stub.asInterface(binder);
    }

    @Override
    public IInterface asInterface(IBinder binder) {
        return asDownloadListener(binder);
    }

    public void setFileName(String fileName2) {
        this.fileName = fileName2;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Draws from two sources: wifiOnly comes from the flags object, while autoInstall comes from
     * this request's own field. If the flags JSON disagreed with the plain booleans, the state
     * mixes both. Width and height are read from extra.
     */
    public DownloadState toState() {
        DownloadState state = new DownloadState();
        state.source = getSource();
        state.width = getWidth();
        state.height = getHeight();
        state.autoInstall = isAutoInstall();
        state.wifiOnly = getFlags().isWifiOnly();
        return state;
    }

    public ExtraInfo getExtra() {
        return this.extra;
    }

    /**
     * Fallback for a parcel that arrives with an empty file name. The name is a decoded prefix
     * plus the hash code of the current millisecond time as a string, so two calls in the same
     * millisecond give the same name. A warning with the name is logged.
     */
    private static String generateFileName() {
        String name = XorCodec.decodeXor(new byte[]{}, "") + String.valueOf(System.currentTimeMillis()).hashCode();
        StringBuilder builder = new StringBuilder();
        com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.B(new byte[]{}, "", builder, name);
        String message = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(new byte[]{108}, "", builder);
        Log.w(TAG, message);
        return name;
    }

    /**
     * Missing flags or extra are logged but not fatal: flags default to the given autoInstall and
     * wifiOnly, and extra defaults to an empty ExtraInfo. width and height are always written into
     * extra, so a passed-in ExtraInfo is changed in place and its own dimensions are replaced.
     */
    public DownloadRequest(BaseParcelable.BaseParams baseParams, IDownloadListener listener, boolean disableCache, String fileName2, int progress2, boolean wifiOnly2, boolean autoInstall2, DownloadFlags flags2, ExtraInfo extra2, int width, int height) {
        super(baseParams, listener, disableCache);
        if (flags2 == null || extra2 == null) {
            Log.e(XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, ""));
        }
        this.fileName = fileName2;
        this.progress = progress2;
        this.wifiOnly = wifiOnly2;
        this.autoInstall = autoInstall2;
        this.flags = flags2;
        if (this.flags == null) {
            this.flags = new DownloadFlags(autoInstall2, wifiOnly2);
        }
        this.extra = extra2;
        if (this.extra == null) {
            this.extra = new ExtraInfo();
        }
        this.extra.width = width;
        this.extra.height = height;
    }

    public void setProgress(int progress2) {
        this.progress = progress2;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getWidth() {
        return this.extra.width;
    }

    public int getHeight() {
        return this.extra.height;
    }

    public DownloadFlags getFlags() {
        return this.flags;
    }

    public String getFileName() {
        return this.fileName;
    }

    public boolean isAutoInstall() {
        return this.autoInstall;
    }

    public boolean isWifiOnly() {
        return this.wifiOnly;
    }

    /**
     * Extra wrapper around fromJson, which already catches its own errors. Either way the result
     * is null, which the caller turns into an empty ExtraInfo.
     */
    private ExtraInfo parseExtra(String extraJson) {
        try {
            return ExtraInfo.fromJson(extraJson);
        } catch (Exception e) {
            Log.e(TAG, XorCodec.decodeXor(new byte[]{}, ""), e);
            return null;
        }
    }

    /**
     * Reads in the order writeToParcel writes. An empty or null file name is replaced by
     * generateFileName, and the booleans travel as ints. With a null parcel nothing past the base
     * class is read and flags and extra stay null. If a read throws partway, the error is logged
     * and the remaining fields keep their defaults.
     */
    public DownloadRequest(Parcel in) {
        super(in);
        if (in != null) {
            try {
                this.fileName = in.readString();
                if (TextUtils.isEmpty(this.fileName)) {
                    this.fileName = generateFileName();
                }
                this.progress = in.readInt();
                this.wifiOnly = toBoolean(in.readInt());
                this.autoInstall = toBoolean(in.readInt());
                this.flags = DownloadFlags.fromJson(in.readString());
                if (this.flags == null) {
                    this.flags = new DownloadFlags(this.autoInstall, this.wifiOnly);
                }
                this.extra = parseExtra(in.readString());
                if (this.extra == null) {
                    this.extra = new ExtraInfo();
                }
            } catch (Exception e) {
                Log.e(XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, ""), e);
            }
        }
    }

    /**
     * This order must match the Parcel constructor exactly, so a new field has to go in the same
     * position in both. flags and extra are written as JSON text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags2) {
        super.writeToParcel(dest, flags2);
        dest.writeString(this.fileName);
        dest.writeInt(this.progress);
        dest.writeInt(toInt(this.wifiOnly));
        dest.writeInt(toInt(this.autoInstall));
        dest.writeString(this.flags.toJson());
        dest.writeString(this.extra.toJson());
    }
}
