package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ConstantMatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String constantA = mimo_1011.s.s.s_2.d(new byte[]{}, "");
    public static final String constantB = mimo_1011.s.s.s_2.d(new byte[]{}, "");
    public static final String constantC = mimo_1011.s.s.s_2.d(new byte[]{}, "");
    public static final String constantD = mimo_1011.s.s.s_2.d(new byte[]{}, "");
    public static final String constantE = mimo_1011.s.s.s_2.d(new byte[]{}, "");
    public static final String constantF = mimo_1011.s.s.s_2.d(new byte[]{}, "");
    public static final String constantG = mimo_1011.s.s.s_2.d(new byte[]{}, "");

    public static boolean isKnownType(String str) {
        PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1544,
                new Class[]{String.class}, boolean.class);
        return constantA.equals(str) || constantB.equals(str) || constantC.equals(str) || constantD.equals(str) || constantE.equals(str) || constantF.equals(str) || constantG.equals(str);
    }

    public static boolean isPrimaryType(String str) {
        PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1545,
                new Class[]{String.class}, boolean.class);
        return constantA.equals(str) || constantG.equals(str);
    }
}
