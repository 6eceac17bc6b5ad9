/*
 * Static helpers that inspect and rewrite URL strings. replaceQueryValue rewrites one parameter's
 * value with a regex, and replaceParams applies it for each map entry. appendQueryToHosts uses
 * replaceParams on URLs that isKnownHost matches against two fixed hosts. hasQueryParam checks for
 * listed parameter names, isIntentUrl checks whether a string parses both as a Uri with scheme and
 * host and as an Intent URI, and replaceSizePlaceholders fills coordinate tokens in a template
 * with dp values. The host and token strings are static finals set once in the static initializer.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.strings.StringDecoder;
import util.StringBuilderFactory;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

public class UrlHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * isKnownHost compares these two hosts for exact equality with the host parsed from a URL.
     */
    private static final String primaryHost;
    private static final String secondaryHost;
    /**
     * Each of the eight coordinates has a plain token and an Alt token, and
     * replaceSizePlaceholders replaces both with the same value.
     */
    private static final String tokenX3;
    private static final String tokenX3Alt;
    private static final String tokenY3;
    private static final String tokenY3Alt;
    private static final String tokenX4;
    private static final String tokenX4Alt;
    private static final String tokenY4;
    private static final String tokenY4Alt;
    private static final String tokenX1;
    private static final String tokenX1Alt;
    private static final String tokenY1;
    private static final String tokenY1Alt;
    private static final String tokenX2;
    private static final String tokenX2Alt;
    private static final String tokenY2;
    private static final String tokenY2Alt;

    static {
        primaryHost = StringDecoder.decode(new byte[]{}, "");
        secondaryHost = StringDecoder.decode(new byte[]{}, "");
        tokenX3 = StringDecoder.decode(new byte[]{}, "");
        tokenX3Alt = StringDecoder.decode(new byte[]{}, "");
        tokenY3 = StringDecoder.decode(new byte[]{}, "");
        tokenY3Alt = StringDecoder.decode(new byte[]{}, "");
        tokenX4 = StringDecoder.decode(new byte[]{}, "");
        tokenX4Alt = StringDecoder.decode(new byte[]{}, "");
        tokenY4 = StringDecoder.decode(new byte[]{}, "");
        tokenY4Alt = StringDecoder.decode(new byte[]{}, "");
        tokenX1 = StringDecoder.decode(new byte[]{}, "");
        tokenX1Alt = StringDecoder.decode(new byte[]{}, "");
        tokenY1 = StringDecoder.decode(new byte[]{}, "");
        tokenY1Alt = StringDecoder.decode(new byte[]{}, "");
        tokenX2 = StringDecoder.decode(new byte[]{}, "");
        tokenX2Alt = StringDecoder.decode(new byte[]{}, "");
        tokenY2 = StringDecoder.decode(new byte[]{}, "");
        tokenY2Alt = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Entries are applied in the map's iteration order, each on the result of the previous one.
     * The URL is returned unchanged when it is empty or the map is null or empty. Null entries are
     * skipped, and an entry with an empty key leaves the URL as it is, because replaceQueryValue
     * returns early.
     */
    public static String replaceParams(String url, Map<String, String> queryMap) {
        boolean isSupported = PatchProxy.proxy(new Object[]{url,queryMap},null,changeQuickRedirect,true,2859,new Class[]{String.class,Map.class},String.class).isSupported;
        if (!TextUtils.isEmpty(url)&&queryMap!= null && !queryMap.isEmpty()) {
            for (Map.Entry<String,String> entry : queryMap.entrySet()){
                if(entry==null){
                    continue;
                }
                url = replaceQueryValue(url,entry.getKey(),entry.getValue());
            }
        }

        return url;
    }

    /**
     * Returns true only when the string is non-empty, Uri.parse yields both a scheme and a host,
     * and Intent.parseUri with flags 0 succeeds.
     */
    public static boolean isIntentUrl(String url) {
        boolean isSupported = PatchProxy.proxy(new Object[]{url},null,changeQuickRedirect,true,2865,new Class[]{String.class},boolean.class).isSupported;
        if (TextUtils.isEmpty(url)) return false;

        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {

        }

        if (uri == null) return false;

        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) return false;

        Intent intent = null;
        try {
            intent = Intent.parseUri(url, 0);
        } catch (URISyntaxException e) {

        }

        return intent != null;
    }

    /**
     * Both the URL and the parameter name are trimmed before use, so a successful call returns a
     * trimmed URL. The match pattern is built from the name, and the replacement is the name, a
     * fixed separator and the value. Matcher.quoteReplacement makes "$" and "\" in the value
     * literal instead of group references.
     */
    public static String replaceQueryValue(String url, String paramName, String value) {
        boolean isSupported = PatchProxy.proxy(new Object[]{url,paramName,value},null,changeQuickRedirect,true,2860,new Class[]{String.class,String.class,String.class},String.class).isSupported;
        String input = url;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramName)) {
            input = url.trim();
            paramName = paramName.trim();
            if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(paramName)) {
                StringBuilder builder = new StringBuilder();
                a_2.B(new byte[]{29}, "", builder, paramName);
                return input.replaceAll(a_2.u(new byte[]{}, "", builder), StringBuilderFactory.newBuilder(paramName).append(StringDecoder.decode(new byte[]{}, "")).append(value != null ? Matcher.quoteReplacement(value) : null).toString());
            } else {
                // Returns the original untrimmed URL when trimming leaves the URL or the name
                // empty.
                return url;
            }
        } else {
            return input;
        }
    }

    /**
     * Returns true as soon as any listed name is among the URL's query parameter names. Returns
     * false for an empty URL, a null or empty list, a parse failure, or a URL without query
     * parameters.
     */
    public static boolean hasQueryParam(String url, List<String> queryNameList) {
        boolean isSupported = PatchProxy.proxy(new Object[]{url,queryNameList},null,changeQuickRedirect,true,2861,new Class[]{String.class,List.class},boolean.class).isSupported;
        boolean hasDesireParam = false;
        if (!TextUtils.isEmpty(url) && queryNameList != null && !queryNameList.isEmpty()) {
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                return hasDesireParam;
            }

            if (uri == null) return hasDesireParam;

            Set<String> paramNames = uri.getQueryParameterNames();
            if (paramNames == null || paramNames.isEmpty()) return hasDesireParam;

            Iterator<String> iterator = queryNameList.iterator();

            while (iterator.hasNext()) {
                String queryName = (String) iterator.next();
                if (paramNames.contains(queryName)) {
                    hasDesireParam = true;
                    return hasDesireParam;
                }
            }
        }

        return hasDesireParam;
    }

    /**
     * Returns null for a null list; otherwise it returns a new list of the same size and order.
     * URLs on a known host get the two fixed parameters rewritten, and the second parameter takes
     * the value isOpenH; all other URLs are copied as they are.
     */
    public static List<String> appendQueryToHosts(List<String> urls, String isOpenH) {
        boolean isSupported = PatchProxy.proxy(new Object[]{urls,isOpenH},null,changeQuickRedirect,true,2862,new Class[]{List.class,String.class},List.class).isSupported;
        if (urls == null) {
            return null;
        } else {
            // One map is built per call and reused for every URL in the loop.
            Map<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            map.put(StringDecoder.decode(new byte[]{}, ""), isOpenH);
            List<String> result = new ArrayList<>();
            Iterator<String> iterator = urls.iterator();

            while (iterator.hasNext()) {
                String url = (String) iterator.next();
                if (isKnownHost(url)) {
                    result.add(replaceParams(url,map));
                } else {
                    result.add(url);
                }
            }

            return result;
        }
    }

    /**
     * Returns false for a null URL, for a parse exception, and for a URL without a host. Otherwise
     * it matches only when the host equals one of the two fixed hosts exactly, with no subdomain
     * or case folding.
     */
    public static boolean isKnownHost(String url) {
        boolean isSupported = PatchProxy.proxy(new Object[]{url},null,changeQuickRedirect,true,2863,new Class[]{String.class},boolean.class).isSupported;
        if (url == null) {
            return false;
        } else {
            String urlHost = null;

            try {
                urlHost = Uri.parse(url).getHost();
            } catch (Exception e) {

            }

            if (urlHost == null) {
                return false;
            } else {
                return TextUtils.equals(primaryHost, urlHost) || TextUtils.equals(secondaryHost, urlHost);
            }
        }
    }

    // Each value has two placeholder spellings; -999 is used when no placement is given.
    public static String replaceSizePlaceholders(Context context, String templateUrl, AdPlacement placement) {
        boolean isSupported = PatchProxy.proxy(new Object[]{context,templateUrl,placement},null,changeQuickRedirect,true,2864,new Class[]{Context.class,String.class,AdPlacement.class},String.class).isSupported;
        // A null or empty template is returned as it is, with no conversion.
        if (TextUtils.isEmpty(templateUrl)) {
            return templateUrl;
        } else {
            // String.replace works literally, so every occurrence of each token is replaced. Each
            // value is computed as AndroidUtils.pxToDp of the placement coordinate, or -999 for
            // every token when placement is null.
            templateUrl = templateUrl.replace(tokenX3Alt, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.x3) : -999));
            templateUrl = templateUrl.replace(tokenX3, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.x3) : -999));
            templateUrl = templateUrl.replace(tokenY3Alt, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.y3) : -999));
            templateUrl = templateUrl.replace(tokenY3, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.y3) : -999));
            templateUrl = templateUrl.replace(tokenX4Alt, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.x4) : -999));
            templateUrl = templateUrl.replace(tokenX4, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.x4) : -999));
            templateUrl = templateUrl.replace(tokenY4Alt, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.y4) : -999));
            templateUrl = templateUrl.replace(tokenY4, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.y4) : -999));
            templateUrl = templateUrl.replace(tokenX1Alt, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.x1) : -999));
            templateUrl = templateUrl.replace(tokenX1, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.x1) : -999));
            templateUrl = templateUrl.replace(tokenY1Alt, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.y1) : -999));
            templateUrl = templateUrl.replace(tokenY1, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.y1) : -999));
            templateUrl = templateUrl.replace(tokenX2Alt, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.x2) : -999));
            templateUrl = templateUrl.replace(tokenX2, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.x2) : -999));
            templateUrl = templateUrl.replace(tokenY2Alt, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.y2) : -999));
            templateUrl = templateUrl.replace(tokenY2, String.valueOf(placement != null ? AndroidUtils.pxToDp(context, placement.y2) : -999));
            return templateUrl;
        }
    }

}
