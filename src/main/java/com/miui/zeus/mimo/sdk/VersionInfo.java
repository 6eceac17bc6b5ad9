/*
 * Parses a version string into an optional number and a required text part, using two precompiled
 * patterns and reading capture group 1 of each. A missing number is recorded through `hasNumber`.
 * A missing text part makes construction throw. `readFromStream` builds the input string from a
 * stream's lines before parsing.
 */
package com.miui.zeus.mimo.sdk;

import coroutine.context.Preconditions;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mimo_1011.crypto.XorCodec;

public class VersionInfo {

    private static final Pattern NUMBER_PATTERN = Pattern.compile(XorCodec.decodeXor(new byte[]{}, ""));
    private static final Pattern TEXT_PATTERN = Pattern.compile(XorCodec.decodeXor(new byte[]{}, ""));
    public final String text;
    public final boolean hasNumber;
    public final long number;

    public VersionInfo(String versionText) {
        Preconditions.checkNotNull(versionText);
        long parsedNumber = parseNumber(versionText);
        // `parseNumber` returns -1 when nothing matches. No match gives `number` 0 and `hasNumber`
        // false; a match of "12" gives 12 and true.
        this.number = Math.max(0L, parsedNumber);
        this.hasNumber = parsedNumber >= 0L;
        // Text is extracted last, so a failed text match aborts construction even when a number
        // was found.
        this.text = extractText(versionText);
    }

    private long parseNumber(String versionText) {
        Matcher matcher = NUMBER_PATTERN.matcher(versionText);
        if (matcher.find()) {
            // `Long.parseLong` throws `NumberFormatException` if group 1 is not a valid long, for
            // example a value with too many digits.
            return Long.parseLong(matcher.group(1));
        }
        return -1L;
    }

    private String extractText(String versionText) {
        Matcher matcher = TEXT_PATTERN.matcher(versionText);
        if (matcher.find()) {
            return matcher.group(1);
        }
        // With no text match, the constructor fails with an `IllegalArgumentException` whose
        // message is built from the input.
        StringBuilder builder = new StringBuilder();
        com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.B(new byte[]{}, "", builder, versionText);
        String message = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(new byte[]{}, "", builder);
        throw new IllegalArgumentException(message);
    }

    // Reads lines up to the first empty line (or end of stream).
    public static VersionInfo readFromStream(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, XorCodec.decodeXor(new byte[]{}, "")));
        StringBuilder sb = new StringBuilder();
        while (true) {
            String line = reader.readLine();
            // `TextUtils.isEmpty` is also true for the null that `readLine` returns at end of
            // stream. Each kept line gets '\n' appended, so lines "a", "b", "" produce "a\nb\n".
            if (TextUtils.isEmpty(line)) {
                return new VersionInfo(sb.toString());
            }
            sb.append(line).append('\n');
        }
    }
}
