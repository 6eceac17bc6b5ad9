/*
 * Static numeric helpers: clamping a value to a range, making a hashed random identifier, and
 * drawing random longs from a range.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.Random;
import java.util.UUID;
import mimo_1011.crypto.XorCodec;

public final class MathUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MathUtils() {
    }

    /**
     * Raises the value to min, then caps it at max; for example, 15 in [0, 10] gives 10. If min is
     * greater than max, the result is always max.
     */
    public static long clamp(long value, long min, long max) {
        Object[] args = {new Long(value), new Long(min), new Long(max)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class cls = Long.TYPE;
        PatchProxy.proxy(args, null, redirect, true, 2589, new Class[]{cls, cls, cls}, cls);
        return Math.min(Math.max(value, min), max);
    }

    public static int clamp(int value, int min, int max) {
        Object[] args = {new Integer(value), new Integer(min), new Integer(max)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class cls = Integer.TYPE;
        PatchProxy.proxy(args, null, redirect, true, 2590, new Class[]{cls, cls, cls}, cls);
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Hashes a random UUID joined with a long from a Random seeded with nanoTime. If that throws,
     * it hashes the long alone.
     */
    public static String generateUuid() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2591, new Class[0], String.class);
        Random random = new Random(System.nanoTime());
        try {
            return DigestUtils.hashText(UUID.randomUUID().toString() + XorCodec.decodeXor(new byte[]{}, "") + random.nextLong());
        } catch (Exception e) {
            return DigestUtils.hashText(Long.toString(random.nextLong()));
        }
    }

    /**
     * Gives a value in [0, max) when max is positive and in [max, 0) when it is negative; max 0
     * gives 0.
     */
    public static long randomLong(long max) {
        PatchProxy.proxy(new Object[]{new Long(max)}, null, changeQuickRedirect, true, 2592, new Class[]{Long.TYPE}, Long.TYPE);
        return randomLongInRange(0, max);
    }

    /**
     * Equal bounds return min, and reversed bounds are swapped. The result is the absolute random
     * long modulo the width, plus lower. For example, lower 5, upper 10 and a random value of 17
     * give 17 % 5 = 2, so the result is 7; upper itself is never returned.
     */
    public static long randomLongInRange(long min, long max) {
        long lower = min;
        long upper = max;
        Object[] args = {new Long(lower), new Long(upper)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class cls = Long.TYPE;
        PatchProxy.proxy(args, null, redirect, true, 2593, new Class[]{cls, cls}, cls);
        if (lower == upper) {
            return min;
        }
        if (lower > upper) {
            long temp = lower;
            lower = upper;
            upper = temp;
        }
        return (Math.abs(new Random(System.currentTimeMillis()).nextLong()) % (upper - lower)) + lower;
    }
}
