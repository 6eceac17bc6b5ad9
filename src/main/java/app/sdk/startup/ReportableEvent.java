/*
 * Reports the Gravity event event_19 until it is recorded as sent. Under a lock, if the subclass
 * says the event is still due and the shared SdkScope is initialized, it tracks the event. It then
 * adds the name to the ge_escalated_events set in MMKV. ThrottledEvent reads that same set, so
 * once the name is stored, later calls report nothing.
 */
package app.sdk.startup;

import app.matrix.MatrixCodec;

import cn.gravity.android.GravityEngineSDK;

import com.tencent.mmkv.MMKV;

import coroutine.context.Preconditions;

import kotlin.Lazy;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ReportableEvent {
    public final String eventName = "event_19";
    /**
     * Serialises tryReport per instance so the check, track and record run as one step; separate
     * instances do not share it.
     */
    public final Object lock = new Object();

    /** Returns true while the event is still due to be reported. */
    public abstract boolean isThrottled();

    public final void tryReport() {
        synchronized (this.lock) {
            boolean reported = false;
            if (isThrottled()) {
                Lazy configHolder = SdkScope.scopeLazy;
                // While the SDK is not initialized nothing is tracked or recorded, so a later call
                // can still report.
                if (((SdkScope) configHolder.getValue()).initialized) {
                    SdkScope sdkScope = (SdkScope) configHolder.getValue();
                    sdkScope.getClass();
                    String str = this.eventName;
                    Preconditions.checkParameterNotNull(str);
                    GravityEngineSDK gravityEngineSDK = sdkScope.sdk;
                    // An initialized scope with a null sdk is treated as an error and throws
                    // instead of being skipped.
                    if (gravityEngineSDK != null) {
                        gravityEngineSDK.track(str);
                        reported = true;
                    } else {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                }
                if (reported) {
                    MMKV mMKV = MatrixCodec.kvStore;
                    Preconditions.checkNotNull(mMKV);
                    // Read, extend, write back; a null decode becomes an empty set, so the first
                    // report creates the stored set.
                    Set<String> decodeStringSet = mMKV.decodeStringSet("ge_escalated_events", new LinkedHashSet());
                    if (decodeStringSet == null) {
                        decodeStringSet = new LinkedHashSet<>();
                    }
                    decodeStringSet.add(this.eventName);
                    MMKV mMKV2 = MatrixCodec.kvStore;
                    Preconditions.checkNotNull(mMKV2);
                    mMKV2.encode("ge_escalated_events", decodeStringSet);
                }
            }
        }
    }
}
