package ads.tasks;

import ads.info.AdStateHolderG;

import util.ValueHolder;

/**
 * A self-rendered ad: its state (getAdConfig) and the slot of its loaded ad (getAdTracker).
 */
public interface AdListenerBase extends Ad {
    AdStateHolderG getAdConfig();

    ValueHolder getAdTracker();
}
