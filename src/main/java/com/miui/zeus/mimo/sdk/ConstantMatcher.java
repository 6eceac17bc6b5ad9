/*
 * Classifies a string against seven constants that are decoded when the class loads. isKnownType
 * accepts any of the seven; isPrimaryType accepts only constantA and constantG. Every primary type
 * is therefore also a known type.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.strings.StringDecoder;

public class ConstantMatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String constantA = StringDecoder.decode(new byte[]{}, "");
    public static final String constantB = StringDecoder.decode(new byte[]{}, "");
    public static final String constantC = StringDecoder.decode(new byte[]{}, "");
    public static final String constantD = StringDecoder.decode(new byte[]{}, "");
    public static final String constantE = StringDecoder.decode(new byte[]{}, "");
    public static final String constantF = StringDecoder.decode(new byte[]{}, "");
    public static final String constantG = StringDecoder.decode(new byte[]{}, "");

    public static boolean isKnownType(String str) {
        PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1544,
                new Class[]{String.class}, boolean.class);
        // Calling equals on each constant rather than on str means a null argument returns false
        // instead of throwing, as long as the decoded constants are non-null.
        return constantA.equals(str) || constantB.equals(str) || constantC.equals(str) || constantD.equals(str) || constantE.equals(str) || constantF.equals(str) || constantG.equals(str);
    }

    public static boolean isPrimaryType(String str) {
        PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1545,
                new Class[]{String.class}, boolean.class);
        // A subset of isKnownType: a string equal to constantB through constantF is known but not
        // primary.
        return constantA.equals(str) || constantG.equals(str);
    }
}
