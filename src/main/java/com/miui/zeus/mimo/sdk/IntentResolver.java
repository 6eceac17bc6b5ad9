/*
 * Pins an intent to one app's package, chosen from the activities PackageManager resolves for it.
 * setPackageForIntent calls resolveBestActivity, which ranks the candidates and uses
 * matchesDataAuthority to compare the intent's data host with each candidate's filter. Intents
 * without a scheme, or with no candidate, are left unchanged.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import mimo_1011.crypto.XorCodec;

public class IntentResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IntentResolver() {
    }

    public static void setPackageForIntent(Intent intent, Context context) {
        boolean isSupported = PatchProxy.proxy(new Object[]{intent, context}, (Object)null, changeQuickRedirect, true, 2118, new Class[]{Intent.class, Context.class}, Void.TYPE).isSupported;
        if (intent != null && intent.getScheme() != null) {
            ResolveInfo resolveInfo = resolveBestActivity(intent, context);
            if (resolveInfo == null) {
                return;
            }

            // setPackage limits delivery to that package, so later startActivity calls skip other
            // apps that also match.
            intent.setPackage(resolveInfo.activityInfo.packageName);
        }

    }

    /**
     * Picks the activity that should handle the intent: a preferred package first, then one whose
     * filter matches the data host, then a fallback package, then the first candidate.
     */
    private static ResolveInfo resolveBestActivity(Intent intent, Context context) {
        boolean isSupported = PatchProxy.proxy(new Object[]{intent, context}, (Object)null, changeQuickRedirect, true, 2119, new Class[]{Intent.class, Context.class}, ResolveInfo.class).isSupported;
        PackageManager packageManager = context.getPackageManager();
        // Flag 64 is PackageManager.GET_RESOLVED_FILTER, which fills ResolveInfo.filter.
        // matchesDataAuthority dereferences that filter.
        List candidates = packageManager.queryIntentActivities(intent, 64);
        ResolveInfo result;
        if (candidates == null) {
            result = null;
        } else if (candidates.size() == 1) {
            result = (ResolveInfo)candidates.get(0);
        } else {
            ResolveInfo preferred;
            ResolveInfo fallback;
            ResolveInfo candidate;
            if (candidates.size() > 1) {
                // Sorting by display label makes every "first" choice below deterministic: the
                // alphabetically first label wins.
                Collections.sort(candidates, new ResolveInfo.DisplayNameComparator(packageManager));
                preferred = null;
                fallback = null;
                Iterator iterator = candidates.iterator();

                // If several candidates share a matched package name, the last one in sorted order
                // is kept. A candidate matching the first decoded name is never tested against the
                // second.
                while(iterator.hasNext()) {
                    candidate = (ResolveInfo)iterator.next();
                    if (TextUtils.equals(candidate.activityInfo.packageName, XorCodec.decodeXor(new byte[0], ""))) {
                        fallback = candidate;
                    } else if (TextUtils.equals(candidate.activityInfo.packageName, XorCodec.decodeXor(new byte[0], ""))) {
                        preferred = candidate;
                    }
                }

                // A preferred package wins even over a candidate whose filter matches the data
                // host.
                if (preferred != null) {
                    result = preferred;
                    return result;
                }

                result = null;
                Iterator matchIterator = candidates.iterator();

                while(matchIterator.hasNext()) {
                    ResolveInfo match = (ResolveInfo)matchIterator.next();
                    if (matchesDataAuthority(intent, match)) {
                        result = match;
                        return result;
                    }
                }

                if (result == null) {
                    if (fallback != null) {
                        result = fallback;
                        return result;
                    }

                    // Reached only when no host matched and no fallback was found; it takes the
                    // candidate whose label sorts first.
                    result = (ResolveInfo)candidates.get(0);
                }
            } else {
                // An empty list lands here, so no package is set.
                result = null;
            }
        }

        return result;
    }

    private static boolean matchesDataAuthority(Intent intent, ResolveInfo resolveInfo) {
        boolean isSupported = PatchProxy.proxy(new Object[]{intent, resolveInfo}, (Object)null, changeQuickRedirect, true, 2120, new Class[]{Intent.class, ResolveInfo.class}, Boolean.TYPE).isSupported;
        Uri data = intent.getData();
        // An intent without data never matches, so selection falls through to the fallback or
        // first candidate.
        if (data == null) {
            return false;
        }
        // hasDataAuthority may also weigh the port. The loop then demands an exact host string
        // equal to the data's host.
        if (resolveInfo.filter.hasDataAuthority(data)) {
            Iterator<IntentFilter.AuthorityEntry> authorities = resolveInfo.filter.authoritiesIterator();
            while (authorities != null && authorities.hasNext()) {
                IntentFilter.AuthorityEntry authority = authorities.next();
                if (TextUtils.equals(authority.getHost(), data.getHost())) {
                    return true;
                }
            }
        }

        return false;
    }
}
