/*
 * Static accessor that returns the NativeAdExFactory instance read from its S_INSTANCE delegate.
 */
package app.ads.loader;

import com.obvavo.ads.factory3.NativeAdExFactory;

public final class NativeAdExFactoryHolder {

    public static NativeAdExFactory getNativeAdExFactory() {
        return (NativeAdExFactory) NativeAdExFactory.S_INSTANCE$delegate.getValue();
    }
}
