package ads.banner;

import tasks.Task;

/**
 * Task queued by closeIfNeeded after 200 ms. Both actions call show(); the value only separates
 * the two branches.
 */
public final class DelayedAction implements Task {
    public final int action;

    public final AdControllerBase controller;

    public DelayedAction(AdControllerBase adControllerBase, int i) {
        this.action = i;
        this.controller = adControllerBase;
    }

    @Override // ads.tasks.Task
    public final void run() {
        int i = this.action;
        AdControllerBase adControllerBase = this.controller;
        switch (i) {
            case 0:
                adControllerBase.show();
                return;
            default:
                adControllerBase.show();
                return;
        }
    }
}
