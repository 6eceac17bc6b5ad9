package com.miui.zeus.mimo.sdk;

import java.util.Objects;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A GET request that the local video cache proxy received: the path asked for (without its
 * leading slash) and the byte offset of a Range header.
 */
public class GetRequest {
    private static final Pattern RANGE = Pattern.compile("[Rr]ange:\\s*bytes=(\\d*)-");
    private static final Pattern GET = Pattern.compile("GET /(.*) HTTP");

    public final String uri;
    public final long rangeOffset;
    public final boolean partial;

    public GetRequest(String request) {
        Objects.requireNonNull(request);
        long offset = findRangeOffset(request);
        this.rangeOffset = Math.max(0, offset);
        this.partial = offset >= 0;
        this.uri = findUri(request);
    }

    public static GetRequest read(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        StringBuilder request = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            request.append(line).append('\n');
        }
        return new GetRequest(request.toString());
    }

    private static long findRangeOffset(String request) {
        Matcher matcher = RANGE.matcher(request);
        if (matcher.find() && !matcher.group(1).isEmpty()) {
            return Long.parseLong(matcher.group(1));
        }
        return -1;
    }

    private static String findUri(String request) {
        Matcher matcher = GET.matcher(request);
        if (matcher.find()) {
            return matcher.group(1);
        }
        throw new IllegalArgumentException("Invalid request `" + request + "`: url not found!");
    }
}
