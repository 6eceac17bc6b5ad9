package network;

import com.vivo.unionsdk.channel.e_2;
import com.vivo.unionsdk.r.c;
import com.vivo.unionsdk.r.h;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;

import org.json.JSONObject;

public final class ChannelDataReader extends c {
    @Override // com.vivo.unionsdk.r.c
    public final h parseData(JSONObject jSONObject) {
        e_2 result = new e_2();
        // A null object yields an empty result instead of null.
        if (jSONObject != null) {
            // A parse failure is only logged; fields set before it stay and the rest keep their
            // defaults.
            try {
                result.OooO00o(JsonParser.getInt(jSONObject, "code"));
                result.OooO0O0(JsonParser.getString(jSONObject, "msg"));
                result.OooO00o(JsonParser.getString(jSONObject, "data"));
            } catch (Exception e) {
                LOG.e("NetChannelReader", "parseData, data parse error!", e);
            }
        }
        return result;
    }
}
