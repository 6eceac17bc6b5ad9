package ad.selfrender;

import ads.tasks.FloatAd;

import com.obvavo.core.statistics.ReportEventFactory;

/**
 * One small deferred step of several kinds, by kind: 7 takes a clicked float ad (target) off the
 * screen; 9 reports that a reward video was shown ("s_Video").
 */
public final class DeferredAdStep implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredAdStep(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((FloatAd) target).hide();
                break;
            case 9:
                ReportEventFactory.make().onEvent("s_Video");
                break;
            default:
                break;
        }
    }
}
