/*
 * Decides whether event_19 is still due. It is due only within intervalMinutes of the time stored
 * under f_i_t_k, and only while that name is absent from ge_escalated_events.
 */
package app.sdk.startup;

import app.matrix.MatrixCodec;

import com.tencent.mmkv.MMKV;

import coroutine.context.Preconditions;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ThrottledEvent extends ReportableEvent {
    public final long intervalMinutes;

    @Override
    public final boolean isThrottled() {
        long currentTimeMillis = System.currentTimeMillis();
        MMKV mMKV = MatrixCodec.kvStore;
        Preconditions.checkNotNull(mMKV);
        // With no f_i_t_k stored, the current time is the default, so elapsed is about 0 and the
        // window counts as open; 60 minutes gives a 3,600,000 ms window.
        if (currentTimeMillis - mMKV.decodeLong("f_i_t_k", System.currentTimeMillis()) < this.intervalMinutes * 60 * 1000L) {
            MMKV mMKV2 = MatrixCodec.kvStore;
            Preconditions.checkNotNull(mMKV2);
            Set<String> decodeStringSet = mMKV2.decodeStringSet("ge_escalated_events", new LinkedHashSet());
            if (decodeStringSet == null) {
                decodeStringSet = new LinkedHashSet<>();
            }
            // The literal matches ReportableEvent.eventName.
            if (!decodeStringSet.contains("event_19")) {
                return true;
            }
        }
        return false;
    }

    public ThrottledEvent(long j) {
        this.intervalMinutes = j;
    }
}
