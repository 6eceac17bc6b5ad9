/*
 * Exposes device build traits as static flags that are computed once, when the class loads. They
 * come from Build.VERSION.INCREMENTAL, from Build.TYPE, and from SystemProps lookups tested by
 * suffix, equality or substring against decoded strings. The last property check runs in the
 * static block. The constructor always throws, so the class is only used through its static
 * members.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Build;
import android.text.TextUtils;

import mimo_1011.crypto.XorCodec;

public class BuildInfo extends Build {
	private static final String encodedKey = XorCodec.decodeXor(
			new byte[] {}, "");
	/**
	 * A null or empty incremental version gives false before the regex match is tried.
	 */
	public static final boolean isBetaBuild = !TextUtils.isEmpty(Build.VERSION.INCREMENTAL)
			&& Build.VERSION.INCREMENTAL.matches(XorCodec
					.decodeXor(new byte[] {}, ""));
	/**
	 * This reads isBetaBuild, so it must stay declared after that field, because static
	 * initializers run in textual order.
	 */
	public static final boolean isUserBuild = XorCodec.decodeXor(
			new byte[] {}, "").equals(Build.TYPE) && !isBetaBuild;

	public static final boolean isCustomRom = SystemProps.getProp(
			XorCodec.decodeXor(new byte[] {}, ""), "").endsWith(
					XorCodec.decodeXor(new byte[] {}, ""))
			|| SystemProps
					.getProp(
							XorCodec.decodeXor(new byte[] {}, ""),
							"")
					.endsWith(
							XorCodec
									.decodeXor(new byte[] {}, ""));

	public static final boolean isSameSystemProp = XorCodec.decodeXor(new byte[] {},
			"").equals(SystemProps
					.getProp(XorCodec.decodeXor(new byte[] {}, "")));

	public static final boolean hasFlag = SystemProps.getProp(
			XorCodec.decodeXor(new byte[] {}, ""), "").contains(
					XorCodec.decodeXor(new byte[] {}, ""));

	public static final boolean hasSpecialProp;

	static {
		hasSpecialProp = hasSpecialProp();
	}

	public BuildInfo() throws InstantiationException {
		throw new InstantiationException(XorCodec.decodeXor(
				new byte[] {}, ""));
	}

	private static boolean hasSpecialProp() {
		return SystemProps.getProp(XorCodec.decodeXor(new byte[] {},
				"")).contains(XorCodec.decodeXor(new byte[] {}, ""));
	}
}
