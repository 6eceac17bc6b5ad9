/*
 * Extends Ad with AdStateHolderH state access and a release2 operation.
 */
package ads.api;

import ads.info.AdStateHolderH;
import ads.tasks.Ad;

public interface ApiReleasable extends Ad {

     AdStateHolderH getAdInfo();

    void release2();

}
