/*
 * Carries the parameters of a single event. Each static factory creates a fresh builder and fills
 * only its own subset of fields, so every other field stays null. Several of the overloads chain
 * down to the four-argument of, which builds the ClickAreaInfo from the text, click area type and
 * AdTimeoutTask. Callers read the values back through getters. typeCode, tag and detail can also
 * be overwritten later through setters.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

import java.util.Map;

public final class ParamBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the factories that take an AdTimeoutTask; otherwise it stays null, and
     * getPlacement then returns null.
     */
    private ClickAreaInfo clickAreaInfo;
    private AdItemGroup itemGroup;
    /**
     * Filled by ofId and by the three-argument tag/group factory.
     */
    private String id;
    /**
     * Decimal text of the int passed to of(int); for example, of(404) gives "404".
     */
    private String code;
    private String detail;
    /**
     * Decimal text of the long passed to of(long); for example, of(12345L) stores "12345".
     */
    private String packageName;
    private RequestParams requestParams;
    private String tag;
    private Map<String, Object> params;
    /**
     * Decimal text of the int passed to of(int, String); setTypeCode can replace it later.
     */
    private String typeCode;
    /**
     * Stored as the caller's own map reference, so later changes to that map show through
     * getTimestamps.
     */
    private Map<String, Long> timestamps;

    /**
     * Passes null text and a null click area type down the chain to the four-argument of.
     */
    public static ParamBuilder of(AdTimeoutTask modelStore) {
        boolean isSupported = PatchProxy.proxy(new Object[]{modelStore}, null, changeQuickRedirect, true, 2458, new Class[]{AdTimeoutTask.class}, ParamBuilder.class).isSupported;
        return of(null, null, modelStore);
    }

    public static ParamBuilder of(ClickAreaType clickAreaType, AdTimeoutTask modelStore) {
        boolean isSupported = PatchProxy.proxy(new Object[]{clickAreaType, modelStore}, null, changeQuickRedirect, true, 2459, new Class[]{ClickAreaType.class, AdTimeoutTask.class}, ParamBuilder.class).isSupported;
        return of(null, clickAreaType, modelStore);
    }

    public static ParamBuilder of(String str, ClickAreaType clickAreaType, AdTimeoutTask modelStore) {
        boolean isSupported = PatchProxy.proxy(new Object[]{str, clickAreaType, modelStore}, null, changeQuickRedirect, true, 2460, new Class[]{String.class, ClickAreaType.class, AdTimeoutTask.class}, ParamBuilder.class).isSupported;
        return of(str, clickAreaType, modelStore, null);
    }

    public static ParamBuilder of(String str, ClickAreaType clickAreaType, AdTimeoutTask modelStore, RequestParams requestParams) {
        boolean isSupported = PatchProxy.proxy(new Object[]{str, clickAreaType, modelStore, requestParams}, null, changeQuickRedirect, true, 2461, new Class[]{String.class, ClickAreaType.class, AdTimeoutTask.class, RequestParams.class}, ParamBuilder.class).isSupported;
        ParamBuilder paramBuilder = new ParamBuilder();
        // The second argument here is a fixed decoded value, whereas of(String, AdTimeoutTask)
        // passes null both there and for the area type.
        paramBuilder.clickAreaInfo = new ClickAreaInfo(str, XorCodec.decodeXor(new byte[]{}, ""), clickAreaType, modelStore);
        // This is the only factory that sets requestParams, so getRequestParams returns null for
        // builders from every other factory.
        paramBuilder.requestParams = requestParams;
        return paramBuilder;
    }

    public static ParamBuilder of(String str, AdTimeoutTask modelStore) {
        boolean isSupported = PatchProxy.proxy(new Object[]{str, modelStore}, null, changeQuickRedirect, true, 2462, new Class[]{String.class, AdTimeoutTask.class}, ParamBuilder.class).isSupported;
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.clickAreaInfo = new ClickAreaInfo(str, null, null, modelStore);
        return paramBuilder;
    }

    public static ParamBuilder of(long j) {
        boolean isSupported = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 2463, new Class[]{Long.TYPE}, ParamBuilder.class).isSupported;
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.packageName = String.valueOf(j);
        return paramBuilder;
    }

    public static ParamBuilder of(int i) {
        boolean isSupported = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 2464, new Class[]{Integer.TYPE}, ParamBuilder.class).isSupported;
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.code = String.valueOf(i);
        return paramBuilder;
    }

    public static ParamBuilder of(String str) {
        boolean isSupported = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2465, new Class[]{String.class}, ParamBuilder.class).isSupported;
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.tag = str;
        return paramBuilder;
    }

    /**
     * Uses a distinct name because an of(Map<String, Long>) overload would have the same erasure
     * as of(Map<String, Object>).
     */
    public static ParamBuilder ofTimestamps(Map<String, Long> map) {
        boolean isSupported = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 2466, new Class[]{Map.class}, ParamBuilder.class).isSupported;
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.timestamps = map;
        return paramBuilder;
    }

    public static ParamBuilder of(Map<String, Object> map) {
        boolean isSupported = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 2467, new Class[]{Map.class}, ParamBuilder.class).isSupported;
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.params = map;
        return paramBuilder;
    }

    public static ParamBuilder of(String str, AdItemGroup adItemGroup) {
        boolean isSupported = PatchProxy.proxy(new Object[]{str, adItemGroup}, null, changeQuickRedirect, true, 2468, new Class[]{String.class, AdItemGroup.class}, ParamBuilder.class).isSupported;
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.tag = str;
        paramBuilder.itemGroup = adItemGroup;
        return paramBuilder;
    }

    public static ParamBuilder of(String str, AdItemGroup adItemGroup, String str2) {
        boolean isSupported = PatchProxy.proxy(new Object[]{str, adItemGroup, str2}, null, changeQuickRedirect, true, 2469, new Class[]{String.class, AdItemGroup.class, String.class}, ParamBuilder.class).isSupported;
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.tag = str;
        paramBuilder.itemGroup = adItemGroup;
        paramBuilder.id = str2;
        return paramBuilder;
    }

    /**
     * Uses a distinct name because of(String) already stores its argument as the tag.
     */
    public static ParamBuilder ofId(String str) {
        boolean isSupported = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2470, new Class[]{String.class}, ParamBuilder.class).isSupported;
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.id = str;
        return paramBuilder;
    }

    /**
     * Stores the int as decimal text and the string as given; for example, of(3, "x") gives
     * typeCode "3" and detail "x".
     */
    public static ParamBuilder of(int i, String str) {
        boolean isSupported = PatchProxy.proxy(new Object[]{new Integer(i), str}, null, changeQuickRedirect, true, 2471, new Class[]{Integer.TYPE, String.class}, ParamBuilder.class).isSupported;
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.typeCode = String.valueOf(i);
        paramBuilder.detail = str;
        return paramBuilder;
    }

    public String getId() {
        return this.id;
    }

    public AdItemGroup getItemGroup() {
        return this.itemGroup;
    }

    public RequestParams getRequestParams() {
        return this.requestParams;
    }

    public ClickAreaInfo getClickAreaInfo() {
        return this.clickAreaInfo;
    }

    public String getCode() {
        return this.code;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    /**
     * setTypeCode, setTag and setDetail are the only mutators; every other field is fixed once its
     * factory returns.
     */
    public void setTypeCode(String str) {
        this.typeCode = str;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String str) {
        this.tag = str;
    }

    public Map<String, Long> getTimestamps() {
        return this.timestamps;
    }

    public void setDetail(String str) {
        this.detail = str;
    }

    public Map<String, Object> getParams() {
        return this.params;
    }

    /** The measured click (with the shown size) this event carries, if any. */
    public AdTimeoutTask getPlacement() {
        // Returns null when this builder came from a factory without an AdTimeoutTask, because no
        // ClickAreaInfo was created.
        return this.clickAreaInfo != null ? this.clickAreaInfo.getCallback() : null;
    }
}
