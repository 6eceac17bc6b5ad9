/*
 * Declares a logging contract with four overloads at each of the debug, warn and error levels:
 * message, message with Throwable, tag with message, and tag with message and Throwable.
 */
package com.miui.zeus.mimo.sdk.buffer;

public interface Logger2 {
    void warn(String message);

    void debug(String tag, String message);

    void warn(String tag, String message, Throwable th);

    void error(String message, Throwable th);

    void debug(String message);

    void error(String tag, String message);

    void error(String tag, String message, Throwable th);

    void warn(String message, Throwable th);

    void error(String message);

    void warn(String tag, String message);

    void debug(String tag, String message, Throwable th);

    void debug(String message, Throwable th);
}
