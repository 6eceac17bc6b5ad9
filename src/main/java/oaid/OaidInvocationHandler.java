/*
 * Handles a dynamic proxy's calls: for OnSupport it reads the identifier via the supplier's
 * getOAID, stores it in OaidHelper.mOAID and releases OaidHelper.mCountDownLatch; every call
 * returns null.
 */
package oaid;

import cn.gravity.android.oaid.OaidHelper;
import cn.gravity.android.utils.GELog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class OaidInvocationHandler implements InvocationHandler {

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            String methodName = method.getName();
            if ("OnSupport".equalsIgnoreCase(methodName)) {
                Method oaid = OaidHelper.mIdSupplier.getDeclaredMethod("getOAID");
                if (args.length == 1) {
                    OaidHelper.mOAID = (String) oaid.invoke(args[0]);
                } else {
                    OaidHelper.mOAID = (String) oaid.invoke(args[1]);
                }
                GELog.i("Turbo.OaidHelper", "oaid:" + OaidHelper.mOAID);
                OaidHelper.mCountDownLatch.countDown();
            }
        } catch (Throwable e) {
            // Any failure, including missing or too few arguments, still counts the latch down so
            // a waiting thread is released.
            OaidHelper.mCountDownLatch.countDown();
        }
        return null;
    }
}
