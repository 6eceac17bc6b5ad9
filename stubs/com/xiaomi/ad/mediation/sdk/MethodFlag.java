// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): marks methods for the SDK's tooling.
package com.xiaomi.ad.mediation.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MethodFlag {
    boolean value() default true;
}
