package event;

import com.obvavo.core.tool.MapWrapper;

/**
 * Receives the ad layer's events (ad shows and clicks as "s_..." / "c_..." names, errors with
 * their code, message, domain and detail, and events with a data map). init starts the listener.
 */
public interface EventListener {
    default void init() {
    }

    void onEvent(String event);

    void onEvent(String event, String result);

    void onEvent(String event, int code, String message, int domain, String detail);

    void onEventObject(String event, MapWrapper data);
}
