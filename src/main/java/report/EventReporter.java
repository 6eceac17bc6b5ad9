package report;

import com.obvavo.core.tool.MapWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import event.EventListener;

/**
 * Where the ad layer reports its events (the reporter ReportEventFactory.make() hands out): each
 * event passes on to every registered EventListener, in the order they registered.
 */
public class EventReporter implements EventListener {
    private static final EventReporter INSTANCE = new EventReporter();

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners that an escalated conversion event was sent to the analytics SDK, as an
     * "ad_action_report" event like the SDK's other outcomes.
     */
    public static void report() {
        INSTANCE.onEventObject("ad_action_report", new MapWrapper().put("adAction", "gravityEngine:escalation:reported"));
    }

    @Override
    public void onEvent(String event) {
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    @Override
    public void onEvent(String event, String result) {
        for (EventListener listener : listeners) {
            listener.onEvent(event, result);
        }
    }

    @Override
    public void onEvent(String event, int code, String message, int domain, String detail) {
        for (EventListener listener : listeners) {
            listener.onEvent(event, code, message, domain, detail);
        }
    }

    @Override
    public void onEventObject(String event, MapWrapper data) {
        for (EventListener listener : listeners) {
            listener.onEventObject(event, data);
        }
    }
}
