/*
 * Immutable set of five strategy numbers: a report type, two lower thresholds, a long value and an
 * upper limit. It has value equality and a parser for the strategy server's JSON reply.
 * FrequencyPolicy holds one and compares counters against xcxAd1, xcxAd2 and xcxAd4. The defaults
 * are 0, 1, 3, 60 and 100.
 */
package app.sdk.startup;

import util.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitConfig2 {
    public final int reportType;
    public final int xcxAd1;
    public final int xcxAd2;
    public final long xcxAd3;
    public final int xcxAd4;

    public InitConfig2() {
        this(0, 1, 3, 60L, 100);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitConfig2)) {
            return false;
        }
        InitConfig2 initConfigBuilder = (InitConfig2) obj;
        if (this.reportType != initConfigBuilder.reportType) {
            return false;
        }
        if (this.xcxAd1 != initConfigBuilder.xcxAd1) {
            return false;
        }
        if (this.xcxAd2 != initConfigBuilder.xcxAd2) {
            return false;
        }
        return this.xcxAd3 == initConfigBuilder.xcxAd3 && this.xcxAd4 == initConfigBuilder.xcxAd4;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Standard 31-multiplier hash; the long is folded by XORing its high and low halves, the
        // same as Long.hashCode, so configs that are equal hash alike.
        int iHashCode = (((((this.reportType * 31) + this.xcxAd1) * 31) + this.xcxAd2) * 31) + ((int) (this.xcxAd3 ^ (this.xcxAd3 >>> 32)));
        return (iHashCode * 31) + this.xcxAd4;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("InitConfigBuilder(reportType=");
        sb.append(this.reportType);
        sb.append(", xcxad1=");
        sb.append(this.xcxAd1);
        sb.append(", xcxad2=");
        sb.append(this.xcxAd2);
        sb.append(", xcxad3=");
        sb.append(this.xcxAd3);
        sb.append(", xcxad4=");
        return StringBuilderFactory.appendAndBuild(sb, this.xcxAd4, ")");
    }

    /**
     * The strategy in the strategy server's reply {"code":0,"data":{reportType, xcxAd1..xcxAd4}},
     * fields it leaves out keeping their defaults; null when the reply carries no strategy.
     */
    public static InitConfig2 fromReply(String reply) {
        if (reply == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(reply);
            JSONObject data = json.optJSONObject("data");
            // The code defaults to -1, so an absent code counts as failure just like a non-zero
            // code or a missing data object.
            if (json.optInt("code", -1) != 0 || data == null) {
                return null;
            }
            // The default instance supplies fallbacks: {"code":0,"data":{"xcxAd4":50}} gives (0,
            // 1, 3, 60, 50).
            InitConfig2 d = new InitConfig2();
            return new InitConfig2(data.optInt("reportType", d.reportType), data.optInt("xcxAd1", d.xcxAd1),
                    data.optInt("xcxAd2", d.xcxAd2), data.optLong("xcxAd3", d.xcxAd3), data.optInt("xcxAd4", d.xcxAd4));
        } catch (JSONException e) {
            // Malformed JSON also yields null rather than an exception reaching the caller.
            return null;
        }
    }

    /**
     * Arguments follow field order: reportType, xcxAd1, xcxAd2, xcxAd3, xcxAd4.
     */
    public InitConfig2(int i, int i2, int i3, long j, int i4) {
        this.reportType = i;
        this.xcxAd1 = i2;
        this.xcxAd2 = i3;
        this.xcxAd3 = j;
        this.xcxAd4 = i4;
    }
}
