/*
 * Carries one callback holder for an ad and implements both observer and controller interfaces.
 */
package ads.info;

import ads.tasks.AdStateObserver;
import ads.tasks.AdController;

import util.ValueHolder;

public final class AdStateHolderH
        implements AdStateObserver, AdController {

    public final ValueHolder callbacks = new ValueHolder();

}
