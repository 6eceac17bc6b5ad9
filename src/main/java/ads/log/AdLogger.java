package ads.log;

import android.util.Log;

import coroutine.context.Preconditions;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide log switch and listener list; both are static, so every ad controller shares them.
 */
public abstract class AdLogger {
    public static final ArrayList<AdLogListener> listeners;
    public static final AtomicBoolean enabled;

    static {
        listeners = new ArrayList();
        enabled = new AtomicBoolean(true);
    }

    /**
     * Rejects a null text before the switch is checked, so this throws even when logging is off.
     */
    public final static void info(String text){
        Preconditions.checkNotNull(text);
        if(enabled.get()){
            // Listeners are only visited here; no callback is forwarded to them.
            for(AdLogListener listener: listeners){
            }
        }
    }
    /**
     * Writes nothing when logging is off or no listener is registered.
     */
    public final static void error(String text){
        if(enabled.get()){
            // The error is logged once for every registered listener.
            for(AdLogListener listener: listeners){
                Log.e("ZTag-AdTools", text);
            }
        }
    }
}
