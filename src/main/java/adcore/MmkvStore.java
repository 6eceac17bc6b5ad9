package adcore;

import com.obvavo.core.AndroidApplication;
import com.tencent.mmkv.MMKV;

/** A named MMKV store of the app (e.g. "obvavoConf"), opened in multi-process mode. */
public final class MmkvStore {
    private final MMKV kv;

    private MmkvStore(MMKV kv) {
        this.kv = kv;
    }

    public static MmkvStore obtain(String name) {
        MMKV kv;
        try {
            kv = MMKV.mmkvWithID(name, 2);
        } catch (IllegalStateException notStarted) {
            MMKV.initialize(AndroidApplication.getApplication());
            kv = MMKV.mmkvWithID(name, 2);
        }
        return new MmkvStore(kv);
    }

    public int getInt(String key, int def) {
        return kv.decodeInt(key, def);
    }

    public void putInt(String key, int value) {
        kv.encode(key, value);
    }
}
