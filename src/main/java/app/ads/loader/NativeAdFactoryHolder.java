/*
 * Returns the NativeAdFactory held in NativeAdFactory.S_INSTANCE$delegate, cast from its
 * getValue() result.
 */
package app.ads.loader;

import com.obvavo.ads.factory3.NativeAdFactory;

public final class NativeAdFactoryHolder {
    public static NativeAdFactory getNativeAdFactory() {
        return (NativeAdFactory) NativeAdFactory.S_INSTANCE$delegate.getValue();
    }
}
