/*
 * Returns the shared IntersAdFactory held by the S_INSTANCE$delegate property delegate, cast from
 * its value.
 */
package app.ads.loader;

import com.obvavo.ads.factory3.IntersAdFactory;

public final class IntersAdFactoryProvider {
    public static IntersAdFactory getIntersAdFactory() {
        return (IntersAdFactory) IntersAdFactory.S_INSTANCE$delegate.getValue();
    }

}
