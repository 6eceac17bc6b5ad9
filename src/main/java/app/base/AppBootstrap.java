/*
 * Starts the app through Initializer.init under the class lock, so concurrent start calls run one
 * at a time.
 */
package app.base;

import java.util.HashMap;

public abstract class AppBootstrap {
    static {
        new HashMap<>();
    }

    public static synchronized void start() {
        Initializer.init();
    }
}
