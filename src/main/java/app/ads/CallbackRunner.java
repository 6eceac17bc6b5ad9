/*
 * Runnable that, when run, calls its task with a null argument.
 */
package app.ads;

import tasks.Task;

public final class CallbackRunner implements Runnable {
    public final Task task;

    public CallbackRunner(Task task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.call(null);
    }
}
