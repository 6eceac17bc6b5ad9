package adcore;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvavo.core.AndroidApplication;

/** A named key-value store of the app, kept in the app's private preferences. */
public final class MmkvStore {
    private final SharedPreferences preferences;

    private MmkvStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static MmkvStore obtain(String name) {
        return new MmkvStore(AndroidApplication.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
