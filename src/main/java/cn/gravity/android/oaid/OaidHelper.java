package cn.gravity.android.oaid;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.matrix.BitVisitor;
import app.matrix.CodecException;
import app.oaid.OppoIdReader;
import app.oaid.ReflectIdReader;
import app.oaid.VendorIdReader;

import callback.IdCallback;

import cn.gravity.android.utils.GELog;

import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oaid.IdSource;
import oaid.OaidInvocationHandler;
import oaid.readers.HonorOaidChecker;
import oaid.readers.HuaweiOaidChecker;
import oaid.readers.OaidServiceConnection;
import oaid.readers.QikuOaidReader;

/**
 * Gets the device's advertising id (OAID) from the id service of the device's maker: picks the
 * reader by Build.MANUFACTURER / Build.BRAND, waits for its answer, and falls back to the MSA SDK
 * when the app carries it. Blocks: call it off the main thread.
 */
public final class OaidHelper {
    private static final String TAG = "GE.OAIDFactory";
    private static final long WAIT_SECONDS = 3;

    /** The MSA SDK's IdSupplier type, its answer and the latch its listener counts down. */
    public static Class<?> mIdSupplier;
    public static volatile String mOAID;
    public static CountDownLatch mCountDownLatch;

    private OaidHelper() {
    }

    public static String getOpenAdIdentifier(Context context) {
        String oaid;
        if (isMaker("oppo", "realme", "oneplus", "heytap")) {
            IdSource source = new OppoIdReader(context);
            oaid = source.isSupported() ? source.getOaid() : null;
        } else {
            oaid = visit(chooseReader(context));
        }
        if (oaid == null || oaid.isEmpty()) {
            oaid = fromMsaSdk(context);
        }
        GELog.i(TAG, "OAID: " + oaid);
        return oaid;
    }

    static boolean isMaker(String... names) {
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        String brand = String.valueOf(Build.BRAND).toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (maker.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** The reader of the device maker's id service; Google's advertising id for any other maker. */
    static BitVisitor chooseReader(Context context) {
        if (isMaker("xiaomi", "redmi", "blackshark")) {
            try {
                return new ReflectIdReader(context, 0);
            } catch (Exception e) {
                GELog.e(TAG, String.valueOf(e));
            }
        }
        if (isMaker("honor")) {
            return new HonorOaidChecker(context);
        }
        if (isMaker("huawei")) {
            return new HuaweiOaidChecker(context);
        }
        if (isMaker("vivo")) {
            return new VendorIdReader(context, 2);
        }
        if (isMaker("asus")) {
            return new VendorIdReader(context, 3);
        }
        if (isMaker("coolpad")) {
            return new VendorIdReader(context, 4);
        }
        if (isMaker("freeme")) {
            return new VendorIdReader(context, 5);
        }
        if (isMaker("lenovo", "motorola", "zuk")) {
            return new VendorIdReader(context, 7);
        }
        if (isMaker("meizu")) {
            return new VendorIdReader(context, 8);
        }
        if (isMaker("ssui")) {
            return new VendorIdReader(context, 9);
        }
        if (isMaker("nubia")) {
            return new VendorIdReader(context, 10);
        }
        if (isMaker("samsung")) {
            return new VendorIdReader(context, 11);
        }
        if (isMaker("360", "qiku")) {
            return new BitVisitor() {
                @Override
                public boolean hasNext() {
                    try {
                        return context.getPackageManager().getPackageInfo("com.qiku.id", 0) != null;
                    } catch (Exception e) {
                        return false;
                    }
                }

                @Override
                public void visit(IdCallback callback) {
                    Intent intent = new Intent("qiku.service.action.id");
                    intent.setPackage("com.qiku.id");
                    OaidServiceConnection.bind(context, intent, callback, new QikuOaidReader());
                }
            };
        }
        return new VendorIdReader(context, 6);
    }

    /** Asks the reader and waits for its answer; null when it fails or does not answer in time. */
    static String visit(BitVisitor reader) {
        final String[] result = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        IdCallback callback = new IdCallback() {
            @Override
            public void onSuccess(String id) {
                result[0] = id;
                done.countDown();
            }

            @Override
            public void onFailure(Exception e) {
                GELog.e(TAG, reader.getClass().getSimpleName() + " failed: " + e.getMessage());
                done.countDown();
            }
        };
        try {
            if (reader.hasNext()) {
                reader.visit(callback);
            } else {
                callback.onFailure(new CodecException("no id service on this device"));
            }
            if (!done.await(WAIT_SECONDS, TimeUnit.SECONDS)) {
                GELog.e(TAG, reader.getClass().getSimpleName() + " gave no answer");
            }
        } catch (Exception e) {
            GELog.e(TAG, String.valueOf(e));
        }
        return result[0];
    }

    /** The id from the MSA SDK, when the app carries it; its listener is OaidInvocationHandler. */
    static String fromMsaSdk(Context context) {
        try {
            mIdSupplier = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            Class<?> listener = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            Class<?> helper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            mCountDownLatch = new CountDownLatch(1);
            Object proxy = Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[]{listener},
                    new OaidInvocationHandler());
            helper.getDeclaredMethod("InitSdk", Context.class, boolean.class, listener)
                    .invoke(null, context, true, proxy);
            mCountDownLatch.await(WAIT_SECONDS, TimeUnit.SECONDS);
            return mOAID;
        } catch (Throwable e) {
            GELog.i(TAG, "no MSA SDK: " + e);
            return null;
        }
    }
}
