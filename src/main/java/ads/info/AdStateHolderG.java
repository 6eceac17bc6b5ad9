/*
 * Carries two holders for a feed ad session: one for general ad callbacks and one for video-event
 * callbacks.
 */
package ads.info;

import ads.tasks.AdStateObserver;
import ads.tasks.AdController;

import util.ValueHolder;

public final class AdStateHolderG
        implements AdStateObserver, AdController {

    public final ValueHolder callbacks = new ValueHolder();

    public final ValueHolder videoCallbacks = new ValueHolder();

}
