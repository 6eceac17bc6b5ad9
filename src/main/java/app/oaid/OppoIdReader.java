/*
 * Reads an OAID from a vendor identity service and builds a channel-attribution request from
 * device IDs and login data. The three fields change type with the constructor. The Context
 * constructor serves getOaid, the Function1 constructor serves invokeCallback, the (Context,
 * String, ChannelInfoCallback) constructor serves OnIdsAvalid, and the Method constructor only
 * stores its arguments. A method called on an object built another way fails its casts. getOaid
 * binds the service, then blocks in getOaidFromProvider until the task posted by
 * onServiceConnected puts a binder into binderQueue, reads the ID, and unbinds. OnIdsAvalid sends
 * packageName, optional vaid, oaid and openId to a remote endpoint with an OaidDispatcher in mode
 * 4 and a ChannelDataReader.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import cn.gravity.android.oaid.c.j$a;
import cn.gravity.android.utils.GELog;

import com.vivo.unionsdk.open.AppIdsUpdater;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.ArrayDeque;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import network.ChannelDataReader;
import oaid.IdSource;
import oaid.readers.OaidDispatcher;
import kotlin.jvm.functions.Function1;
import util.StringBuilderFactory;

public final class OppoIdReader implements IdSource, AppIdsUpdater {
    /**
     * Holds a Context, Method or Function1 depending on the constructor, and each method casts it
     * back to the type it expects.
     */
    public final Object context;
    public final Object connection;
    /**
     * In the Context form it starts null and is filled once with the certificate hash. Other
     * constructors put a Method, an ArrayDeque or a package name here.
     */
    public Object cache;

    public OppoIdReader(Context context) {
        this.context = context;
        // The same connection instance is used for bindService and unbindService, and its callback
        // is what fills binderQueue.
        connection = new OaidServiceConnection();
    }

    public OppoIdReader(Method prefs, Method editor, Method listener) {
        this.context = prefs;
        connection = editor;
        cache = listener;
    }

    @Override
    public boolean isSupported() {
        // Always reports support, so a missing service only shows as a null result from getOaid.
        return true;
    }

    @Override
    public String getOaid() {
        String oaid = null;
        try {
            Intent intent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE");
            intent.setComponent(new ComponentName("com.heytap.openid",
                    "com.heytap.openid.IdentifyService"));
            // If bindService returns false, nothing is read and null is returned. On true,
            // getOaidFromProvider catches its own errors, so the unbind after it still runs once
            // the read returns.
            if (((Context) context).bindService(intent,
                    (OaidServiceConnection) connection, Context.BIND_AUTO_CREATE)) {
                oaid = getOaidFromProvider();
                ((Context) context).unbindService((OaidServiceConnection) connection);
            }
        } catch (Throwable e) {
            GELog.e("GE.OppoImpl", e.getMessage());
        }
        return oaid;
    }

    public String getOaidFromProvider() {
        final Context ctx = (Context) context;
        final String pkgName = ctx.getPackageName();
        String s = null;
        try {
            // The hash is computed only while cache is null, so repeated reads on one instance
            // reuse it instead of reloading package info.
            if ((String) cache == null) {
                // hex encoded SHA1 of the app's signing certificate
                byte[] signatures = ctx.getPackageManager().getPackageInfo(pkgName,
                        PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
                // Only the first signature is hashed, and the SHA1 digest is 20 bytes, which
                // becomes a 40-character lowercase hex string.
                byte[] signatures1 = MessageDigest.getInstance("SHA1").digest(signatures);
                StringBuilder builder = new StringBuilder();
                for (byte b : signatures1)
                    builder.append(Integer.toHexString((b & 0xFF) | 0x100), 1, 3);
                this.cache = builder.toString();
            }
            // take blocks until action 0 of OaidTask stores a binder, and it removes that binder,
            // so each read needs a fresh connection. An interrupt is caught below and yields null.
            j$a id = new j$a((IBinder) OaidServiceConnection.binderQueue.take());
            s = id.a(pkgName, (String) cache, "OUID");
        } catch (Throwable e) {
            GELog.e("GE.OppoImpl", e.getMessage());
        }
        return s;
    }

    public OppoIdReader(Function1 callback) {
        this.context = callback;
        connection = new AtomicBoolean(false);
        cache = new ArrayDeque();
    }

    public OppoIdReader(Context context, String pkgName, ChannelInfoCallback callback) {
        this.context = context;
        this.cache = pkgName;
        this.connection = callback;
    }

    public Object invokeCallback(Object param) {
        // Uses the AtomicBoolean and ArrayDeque set by the Function1 constructor. When the flag is
        // true, param goes straight to the callback and its result is returned.
        if (!((AtomicBoolean) connection).get()) {
            ArrayDeque iter = (ArrayDeque) cache;
            ListIterator listPrev = iter.listIterator(iter.size());
            if (listPrev.hasPrevious()) {
                StringBuilderFactory.process(listPrev.previous());
                throw null;
            }
        }
        return ((Function1) context).invoke(param);
    }

    @Override
    public void OnIdsAvalid(IdInfo idInfo) {
        Context context = (Context) this.context;
        String pkgName = (String) cache;
        final ChannelInfoCallback cb = (ChannelInfoCallback) connection;
        // TextUtils.isEmpty treats null and "" alike. Only this early exit reports to the
        // callback, with an empty string.
        if (TextUtils.isEmpty(pkgName)) {
            if (cb != null)
                cb.onReadResult("");

            LOG.e("NetChannelReader", "requestChannelInfo, pkgName is null");
            return;
        }
        // A null context is only logged, and the callback is never called on this path.
        if (context == null) {
            LOG.e("NetChannelReader", "requestChannelInfo, context is null");
            return;
        }
        HashMap params = a_2.w("packageName", pkgName);

        // get device related params
        try {
            // Any exception while collecting device IDs is caught below, so the request still goes
            // out with at least packageName.
            String vaid = null;
            String oaid = null;
            IdInfo info = Device.getDeviceAvalidIds(context);
            if (info != null) {
                vaid = info.getVaid();
                // oaid is read only when the returned IdInfo has that concrete type, and any other
                // type leaves it null.
                if (info instanceof com.vivo.unionsdk.l.d)
                    oaid = ((com.vivo.unionsdk.l.d) info).OooO00o();
            } else LOG.e("NetChannelReader", "requestChannelInfo, getDeviceAvalidIds is null");
            // IDs are added only when non-empty, so a missing vaid or oaid is left out of the
            // request instead of being sent as an empty value.
            if (!TextUtils.isEmpty(vaid)) {
                params.put("vaid", vaid);
            } else {
                LOG.d("NetChannelReader", "requestChannelInfo, vaid is null");
            }
            if (!TextUtils.isEmpty(oaid)) {
                params.put("oaid", oaid);
            } else {
                LOG.d("NetChannelReader", "requestChannelInfo, oaid is null");
            }
        } catch (Exception e) {
            LOG.e("NetChannelReader", "requestChannelInfo, get device param failed", e);
        }

        // get login userinfo
        com.vivo.sdkplugin.d.d userInfo = com.vivo.sdkplugin.d.c.OooO00o().OooO00o(pkgName);
        // openId is added only for a logged-in user. Without one, the request carries only the
        // device IDs and packageName.
        if (userInfo != null) {
            params.put("openId", userInfo.OooO0oo());
        } else {
            LOG.d("NetChannelReader", "requestChannelInfo, user not login");
        }
        // request channel info
        com.vivo.unionsdk.r.d.OooO00o("https://joint.vivo.com.cn/ops/getAttributionInfo", params,
                new OaidDispatcher(cb, 4), new ChannelDataReader());
    }
}
