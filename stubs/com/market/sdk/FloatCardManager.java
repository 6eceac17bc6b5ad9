// Stand-in for the app market SDK's float-card download manager (see MarketManager.java). No
// market app runs here: it keeps each package's download state (downloading, paused) and
// answers whether the asked change applies to that state.
package com.market.sdk;

import java.util.HashMap;
import java.util.Map;

public final class FloatCardManager {
    private enum State { DOWNLOADING, PAUSED }

    private final Map<String, State> downloads = new HashMap<>();

    public synchronized boolean downloadByFloat(String packageName) {
        return start(packageName);
    }

    public synchronized boolean downloadByFloatV2(String packageName, String trackInfo) {
        return start(packageName);
    }

    public synchronized boolean downloadOnly(String packageName) {
        return start(packageName);
    }

    public synchronized boolean pauseByFloat(String packageName) {
        return move(packageName, State.DOWNLOADING, State.PAUSED);
    }

    public synchronized boolean pauseByFloatV2(String packageName, String trackInfo) {
        return move(packageName, State.DOWNLOADING, State.PAUSED);
    }

    public synchronized boolean resumeByFloat(String packageName) {
        return move(packageName, State.PAUSED, State.DOWNLOADING);
    }

    public synchronized boolean resumeByFloatV2(String packageName, String trackInfo) {
        return move(packageName, State.PAUSED, State.DOWNLOADING);
    }

    public synchronized boolean cancelByFloat(String packageName) {
        return packageName != null && downloads.remove(packageName) != null;
    }

    private boolean start(String packageName) {
        if (packageName == null || packageName.isEmpty() || downloads.containsKey(packageName)) {
            return false;
        }
        downloads.put(packageName, State.DOWNLOADING);
        return true;
    }

    private boolean move(String packageName, State from, State to) {
        if (packageName == null || downloads.get(packageName) != from) {
            return false;
        }
        downloads.put(packageName, to);
        return true;
    }
}
