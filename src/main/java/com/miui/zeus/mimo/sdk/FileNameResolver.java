/*
 * Turns a URL into a file name: the hex digest of the whole URL, with a short extension from the
 * URL appended when one exists.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import util.StringBuilderFactory;

public class FileNameResolver implements KeyGenerator {
    private static final int MAX_EXT_LENGTH = 4;

    @Override
    public String resolve(String url) {
        String ext = extractExtension(url);
        String filename = CommonUtils.digestHex(url);
        if (!TextUtils.isEmpty(ext)) {
            StringBuilder builder = StringBuilderFactory.create(filename);
            filename = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.v(new byte[]{31}, "", builder, ext);
        }
        return filename;
    }

    private String extractExtension(String url) {
        // 46 and 47 are the char codes of '.' and '/'. The dot must follow the last slash, and
        // dotIndex + 6 must exceed the length, which limits the extension to 4 characters. For
        // "a/b.png" (length 7, dot at 3), 9 > 7 gives "png"; for "a/b.jpeg5", 9 > 9 fails and the
        // result is "".
        int dotIndex = url.lastIndexOf(46);
        int slashIndex = url.lastIndexOf(47);
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + 4 > url.length()) {
            return url.substring(dotIndex + 1, url.length());
        }
        return "";
    }
}
