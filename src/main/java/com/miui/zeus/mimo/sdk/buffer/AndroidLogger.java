/*
 * Implements Logger2 over android.util.Log. Every debug overload writes nothing, while warn and
 * error go to Log.w and Log.e. Each overload first null-checks its tag and message. Overloads
 * without a tag build a nine-byte default tag by XORing a byte array with a repeating key, each
 * method with its own key length, and log under that tag; the tagless debug overloads build the
 * tag too but then discard it.
 */
package com.miui.zeus.mimo.sdk.buffer;

import android.util.Log;

import coroutine.context.Preconditions;

import java.nio.charset.StandardCharsets;

public final class AndroidLogger implements Logger2 {
    @Override
    public final void debug(String tag, String message) {
        Preconditions.checkNotNull(tag);
        Preconditions.checkNotNull(message);
    }

    @Override
    public final void debug(String message) {
        Preconditions.checkNotNull(message);
        // XOR-decodes the default tag; this level does not log it
        byte[] tag = {};
        byte[] key = {};
        // The key index j restarts at 0 once it reaches the key length, here 17, so tag bytes 0 to
        // 8 meet key bytes 0 to 8 without any wrap.
        for (int i = 0, j = 0; i < 9; i++, j++) {
            if (j >= 17) {
                j = 0;
            }
            tag[i] ^= key[j];
        }
        new String(tag, StandardCharsets.UTF_8);
    }

    @Override
    public final void debug(String tag, String message, Throwable th) {
        Preconditions.checkNotNull(tag);
        Preconditions.checkNotNull(message);
    }

    @Override
    public final void warn(String message) {
        Preconditions.checkNotNull(message);
        // XOR-decodes the default tag
        byte[] tag = {};
        byte[] key = {};
        for (int i = 0, j = 0; i < 9; i++, j++) {
            if (j >= 15) {
                j = 0;
            }
            tag[i] ^= key[j];
        }
        Log.w(new String(tag, StandardCharsets.UTF_8), message);
    }

    @Override
    public final void debug(String message, Throwable th) {
        Preconditions.checkNotNull(message);
        // XOR-decodes the default tag; this level does not log it
        byte[] tag = {};
        byte[] key = {};
        for (int i = 0, j = 0; i < 9; i++, j++) {
            if (j >= 10) {
                j = 0;
            }
            tag[i] ^= key[j];
        }
        new String(tag, StandardCharsets.UTF_8);
    }

    @Override
    public final void warn(String message, Throwable th) {
        Preconditions.checkNotNull(message);
        // XOR-decodes the default tag
        byte[] tag = {};
        byte[] key = {};
        // With a six-byte key the wrap fires at j = 6, so tag bytes 0 to 8 use key bytes 0, 1, 2,
        // 3, 4, 5, 0, 1, 2.
        for (int i = 0, j = 0; i < 9; i++, j++) {
            if (j >= 6) {
                j = 0;
            }
            tag[i] ^= key[j];
        }
        // Log.w appends the throwable's stack trace to the message.
        Log.w(new String(tag, StandardCharsets.UTF_8), message, th);
    }

    @Override
    public final void warn(String tag, String message) {
        Preconditions.checkNotNull(tag);
        Preconditions.checkNotNull(message);
        // The caller's tag is passed straight through; no default tag is decoded.
        Log.w(tag, message);
    }

    @Override
    public final void warn(String tag, String message, Throwable th) {
        Preconditions.checkNotNull(tag);
        Preconditions.checkNotNull(message);
        Log.w(tag, message, th);
    }

    @Override
    public final void error(String message) {
        Preconditions.checkNotNull(message);
        // XOR-decodes the default tag
        byte[] tag = {};
        byte[] key = {};
        for (int i = 0, j = 0; i < 9; i++, j++) {
            // With a five-byte key, tag bytes 5 to 8 reuse key bytes 0 to 3.
            if (j >= 5) {
                j = 0;
            }
            tag[i] ^= key[j];
        }
        Log.e(new String(tag, StandardCharsets.UTF_8), message);
    }

    @Override
    public final void error(String message, Throwable th) {
        Preconditions.checkNotNull(message);
        // XOR-decodes the default tag
        byte[] tag = {};
        byte[] key = {};
        for (int i = 0, j = 0; i < 9; i++, j++) {
            if (j >= 7) {
                j = 0;
            }
            tag[i] ^= key[j];
        }
        Log.e(new String(tag, StandardCharsets.UTF_8), message, th);
    }

    @Override
    public final void error(String tag, String message) {
        Preconditions.checkNotNull(tag);
        Preconditions.checkNotNull(message);
        Log.e(tag, message);
    }

    @Override
    public final void error(String tag, String message, Throwable th) {
        Preconditions.checkNotNull(tag);
        Preconditions.checkNotNull(message);
        Log.e(tag, message, th);
    }
}
