/*
 * Reaches a system ID provider class by reflection and exposes its getOAID(Context) result in two
 * ways: getOaid returns it directly, or null on any failure, and visit delivers it through an
 * IdCallback. The constructor tries once to load and instantiate the class. isSupported and
 * hasNext both report whether that instance exists.
 */
package app.oaid;

import android.content.Context;

import cn.gravity.android.utils.GELog;

import java.lang.reflect.Method;

import app.matrix.BitVisitor;
import app.matrix.CodecException;
import callback.IdCallback;
import oaid.IdSource;

public final class ReflectIdReader implements IdSource, BitVisitor {
    public final Context context;
    public final Class providerClass;
    public final Object provider;

    public ReflectIdReader(Context context, int mode) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException {
        this.context = context;
        Class cls = null;
        Object obj = null;
        // Both branches load the same class. Mode 1 ignores only Exception, so an Error escapes
        // the constructor, while other modes catch Throwable and log it.
        if (mode != 1) {
            try {
                cls = Class.forName("com.android.id.impl.IdProviderImpl");
                obj = cls.newInstance();
            } catch (Throwable th) {
                GELog.e("GE.OAIDFactory", th.getMessage());
            }
        } else {
            try {
                cls = Class.forName("com.android.id.impl.IdProviderImpl");
                obj = cls.newInstance();
            } catch (Exception e) {
                // provider not available on this device
            }
        }
        this.providerClass = cls;
        this.provider = obj;
    }

    @Override
    public boolean isSupported() {
        return this.provider != null;
    }

    @Override
    public String getOaid() {
        if (providerClass == null)
            return null;
        if (provider == null)
            return null;
        String oaid = null;
        try {
            // The public method is looked up on every call. A lookup or invocation failure is
            // logged and gives null.
            Method declaredMethod = providerClass.getMethod("getOAID", Context.class);
            oaid = (String) declaredMethod.invoke(provider, context);
        } catch (Throwable e) {
            GELog.e("GE.OAIDFactory", e.getMessage());
        }
        return oaid;
    }

    @Override
    public boolean hasNext() {
        return provider != null;
    }

    @Override
    public void visit(IdCallback defer) {
        // With no context, visit returns without calling either onSuccess or onFailure.
        if (context == null)
            return;
        if (providerClass == null || provider == null) {
            defer.onFailure(new CodecException("Xiaomi IdProvider not exists"));
            return;
        }
        try {
            Method declaredMethod = providerClass.getMethod("getOAID", Context.class);
            String oaid = (String) declaredMethod.invoke(provider, context);
            // An empty or null ID counts as a failure, so onSuccess only ever receives a non-empty
            // string.
            if (oaid == null || oaid.length() == 0)
                throw new CodecException("OAID query failed");
            defer.onSuccess(oaid);
        } catch (Exception e) {
            // Reflection errors, including the exception thrown by getOAID itself, reach the
            // caller through onFailure instead of propagating.
            defer.onFailure(e);
        }
    }
}
