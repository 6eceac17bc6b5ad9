package com.obvavo.core.statistics;

import report.EventReporter;

/**
 * Hands out the reporter of the ad layer's statistics events ("s_Banner", "c_Video", errors ...):
 * the one that passes each event on to the registered event listeners.
 */
public final class ReportEventFactory {
    private ReportEventFactory() {
    }

    public static EventReporter make() {
        return EventReporter.getInstance();
    }
}
