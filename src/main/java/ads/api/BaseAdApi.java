/*
 * Extends Ad with a show action and AdStateHolderA state access.
 */
package ads.api;

import ads.info.AdStateHolderA;
import ads.tasks.Ad;

public interface BaseAdApi extends Ad {

    void show();

    AdStateHolderA getAdInfo();
}
