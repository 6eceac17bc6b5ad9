/*
 * Gson type token that captures SensorlessAdConf for deserialization.
 */
package app.ads;

import com.google.gson.reflect.TypeToken;
import com.obvavo.ads.manager.SensorlessAdConf;

public final class SensorlessAdConfToken extends TypeToken<SensorlessAdConf> {
}
