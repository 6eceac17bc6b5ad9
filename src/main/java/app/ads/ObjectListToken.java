/*
 * Gson type token that keeps the generic List<Object> type past erasure.
 */
package app.ads;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ObjectListToken extends TypeToken<List<Object>> {
}
