/*
 * Contract for reporting an event for a package name together with AdCacheParams and a time cost.
 * A second form also carries a DiagnosisResult3.
 */
package com.miui.zeus.mimo.sdk;

import androidx.annotation.NonNull;

public interface EventReporter {

    void reportEvent(final String pkgName, @NonNull final AdCacheParams adCacheParams, final long timeCost);

    void reportEventWithExtra(final String pkgName,
            @NonNull final AdCacheParams adCacheParams,
            final long timeCost,
            @NonNull final DiagnosisResult3 result);

}
