/*
 * Value object for an ad report request, serialized by Gson under the names given in
 * SerializedName. equals compares all six fields in order. hashCode combines the same fields with
 * the multiplier 31, so params with equal fields produce equal hashes and match as map keys.
 */
package app.ads.loader;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ReportParam {
    @SerializedName("version")
    private String version;
    @SerializedName("appId")
    private int appId;
    @SerializedName("adSpaceId")
    private String adSpaceId;
    @SerializedName("channelId")
    private long channelId;
    @SerializedName("adType")
    private String adType;
    @SerializedName("type")
    private int type;

    /**
     * The argument order differs from the field order: appId comes first, then version.
     */
    public ReportParam(
            int appId, String version, String adSpaceId, long channelId, String adType, int type) {
        this.version = version;
        this.appId = appId;
        this.adSpaceId = adSpaceId;
        this.channelId = channelId;
        this.adType = adType;
        this.type = type;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportParam)) {
            return false;
        }
        final ReportParam param = (ReportParam) other;
        // Intrinsics.areEqual treats two nulls as equal, so the string fields may be null for
        // equals.
        if (!Intrinsics.areEqual(version, param.version)) {
            return false;
        }
        else {
            if (appId != param.appId) {
                return false;
            }
            else {
                if (!Intrinsics.areEqual(adSpaceId, param.adSpaceId)) {
                    return false;
                }
                else {
                    if (channelId != param.channelId) {
                        return false;
                    }
                    else {
                        if (!Intrinsics.areEqual(adType, param.adType)) {
                            return false;
                        }
                        else {
                            return type == param.type;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // hashCode calls hashCode on version, adSpaceId and adType directly, so each must be
        // non-null whenever the object is hashed.
        int Hash = version.hashCode();
        Hash = (Hash * 31 + appId) * 31 + adSpaceId.hashCode();
        long channel = channelId;
        // Folds the long into an int by XORing its high 32 bits into it, and the & with -1 changes
        // nothing. For example, channelId 1L<<32 gives 2^32+1, which the int cast reduces to 1.
        Hash = (Hash * 31 + (int) (channel ^ (channel >>> 32) & (long) -1)) * 31 + adType.hashCode();
        return Hash * 31 + type;
    }

    @Override
    public final String toString() {
        // The text begins with a lowercase reportParam, so log searches must use that spelling.
        return "reportParam(version=" + version + ", appId=" + appId + ", adSpaceId=" + adSpaceId + ", channelId=" + channelId + ", adType=" + adType + ", type=" + type + ")";
    }
}
