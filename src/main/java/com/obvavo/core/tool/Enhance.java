package com.obvavo.core.tool;

import android.util.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

import function.ResultConsumer;
import util.ConfRequest;

/**
 * Small helpers over collections and guarded runs.
 */
public final class Enhance {
    private static final String TAG = "Enhance";
    private static final Random RANDOM = new Random();

    private Enhance() {
    }

    /**
     * Passes each element to the consumer; a null collection has none.
     */
    public static void forEach(Collection collection, ResultConsumer consumer) {
        if (collection != null) {
            for (Object item : collection) {
                consumer.accept(item);
            }
        }
    }

    /**
     * One element picked at random, or null from a null or empty collection.
     */
    public static Object random(Collection collection) {
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        int index = RANDOM.nextInt(collection.size());
        Iterator iterator = collection.iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }

    /**
     * Runs the task; a throwable is logged and goes no further.
     */
    public static void tryCatchRun(Runnable task) {
        try {
            task.run();
        } catch (Throwable t) {
            Log.w(TAG, "task failed", t);
        }
    }

    /**
     * Runs the task; when it throws, onFail is told instead.
     */
    public static void tryCatchRun(Runnable task, ConfRequest onFail) {
        try {
            task.run();
        } catch (Throwable t) {
            Log.w(TAG, "task failed", t);
            onFail.onFail();
        }
    }

    /**
     * Runs the task; when it throws, onFail runs instead.
     */
    public static void tryCatchRun(Runnable task, Runnable onFail) {
        try {
            task.run();
        } catch (Throwable t) {
            Log.w(TAG, "task failed", t);
            onFail.run();
        }
    }
}
