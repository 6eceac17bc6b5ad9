/*
 * Carries one callback holder for an ad and implements both controller and observer interfaces.
 */
package ads.info;

import ads.tasks.AdController;
import ads.tasks.AdStateObserver;

import util.ValueHolder;

public final class AdStateHolderB
        implements AdController, AdStateObserver {

    public final ValueHolder callbacks = new ValueHolder();

}
