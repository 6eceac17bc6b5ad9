/*
 * Queues ad activation popups and shows them one at a time once timing, validity and
 * foreground-activity conditions hold. Callers add popups with enqueuePopup, which fills an
 * in-memory map and debounces a main-thread message. That message runs processQueue, whose collect
 * step moves the map into ActivatePopupCache. A single worker loop then drains the cache, sleeping
 * between checks and posting the display to the UI thread. The flags isRunning, isPaused and
 * isPopupShowing are shared between the worker loop, the collect step and the UI callbacks, and
 * they coordinate those threads.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.action.RemoteInstallProxy;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import mimo_1011.crypto.XorCodec;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdReporter {

    private static final long POLL_INTERVAL_MS = 300;
    private static final int WHAT_CHECK_QUEUE = 1001;

    /* ================= public types ================= */

    public interface QueueListener {
        void onFinished();
        void onCollect();
    }

    /* ================= singleton ================= */

    private AdReporter() {
        // The handler is bound to the main looper, so the debounced flush message is always
        // handled on the UI thread, whichever thread called enqueuePopup.
        handler = new PopupHandler(Looper.getMainLooper(), this);
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * guarantees that happens once.
     */
    public static class InstanceHolder {
        private static final AdReporter INSTANCE = new AdReporter();

        private InstanceHolder() {}

        public static AdReporter get() {
            return INSTANCE;
        }
    }

    public static AdReporter getInstance() {
        return InstanceHolder.get();
    }

    /* ================= fields ================= */

    private static final String TAG = XorCodec.decodeXor(new byte[]{
    }, "");

    /**
     * Keyed by package name, so caching a second ad for the same package replaces the first.
     */
    private final Map<String, BaseAdInfo> pendingAdInfos = new HashMap<>();
    /**
     * Popups waiting for the next flush, keyed by popup id; a duplicate id overwrites the earlier
     * entry, and the map is emptied on every collect.
     */
    private final Map<Long, ActivatePopupInfo> activatePopups = new HashMap<>();

    private RemoteInstallProxy remoteInstallProxy =
            new RemoteInstallProxy(AppContext.getContext());

    /**
     * Set while a worker loop is draining the cache, so a second processQueue call returns at once
     * instead of starting a parallel loop.
     */
    private boolean isRunning;
    /**
     * True from the moment a popup is posted to the UI until its onDismiss; meanwhile the worker
     * loop only sleeps in POLL_INTERVAL_MS steps.
     */
    private boolean isPaused;
    /**
     * Set by a collect step that found new popups, and used to break the worker out of its wait
     * for a focused activity so the refreshed cache is re-read.
     */
    private boolean isPopupShowing;
    private ActivatePopupListener popupDialog;

    private final PopupHandler handler;

    /* ================= public api ================= */

    public void cacheAdInfo(BaseAdInfo info) {
        if (info == null) {
            return;
        }
        String pkg = info.getPackageName();
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        pendingAdInfos.put(pkg, info);
    }

    public BaseAdInfo removeAdInfo(String pkg) {
        return pendingAdInfos.remove(pkg);
    }

    /**
     * Popups whose info does not request activation are dropped without being stored.
     */
    public void enqueuePopup(BaseAdInfo info, long shownTime) {
        if (info == null || !info.isPopupActivate()) {
            return;
        }
        ActivatePopupInfo p = ActivatePopupInfo.create(info, shownTime);
        activatePopups.put(p.getId(), p);
        // batch popups that arrive close together into a single flush
        handler.removeMessages(WHAT_CHECK_QUEUE);
        handler.sendEmptyMessageDelayed(WHAT_CHECK_QUEUE, POLL_INTERVAL_MS);
    }

    /* ================= queue core ================= */

    public void startQueue() {
        processQueue(null);
    }

    /**
     * onCollect runs on the worker thread before the isRunning check, so newly collected popups
     * reach the cache even when another loop is running and will be picked up by that loop.
     */
    public void processQueue(QueueListener listener) {
        ThreadPools.WORKER_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCollect();
                }
                if (isRunning) {
                    if (listener != null) {
                        listener.onFinished();
                    }
                    return;
                }
                isRunning = true;
                // The loop ends only when the cache is empty, so the worker thread stays occupied
                // while any popup is waiting.
                while (!ActivatePopupCache.hasNoPopups()) {
                    if (isPaused) {
                        try {
                            Thread.sleep(POLL_INTERVAL_MS);
                        } catch (Exception e) {
                            MimoLogger.error(TAG, e.getMessage());
                        }
                        continue;
                    }
                    ActivatePopupInfo nextPopup = ActivatePopupCache.getFirstPopupInfo();
                    // A null head would otherwise be returned forever, so the whole cache is
                    // cleared to let the loop end.
                    if (nextPopup == null) {
                        ActivatePopupCache.clearPopups();
                        continue;
                    }
                    long now = System.currentTimeMillis();
                    // Expired popups, and popups whose deeplink cannot be handled, are dropped
                    // before any waiting is done for them.
                    if (!isReadyToShow(nextPopup, now)) {
                        ActivatePopupCache.removePopup(nextPopup);
                        continue;
                    }
                    long interval = nextPopup.getShowInterval();
                    long lastTime = ActivatePopupCache.getLastShowTime();
                    long passed = now - lastTime;
                    // Enforces the spacing since the last shown time. With interval 10000,
                    // lastTime 0 and now 4000, passed is 4000 and the sleep is 6000. A stored last
                    // time in the future, as onComplete writes, makes passed negative and
                    // lengthens the sleep beyond the interval.
                    if (passed < interval) {
                        // Checking validity at now + interval avoids sleeping for a popup that
                        // would already be expired when it woke.
                        if (!isReadyToShow(nextPopup, now + interval)) {
                            ActivatePopupCache.removePopup(nextPopup);
                            continue;
                        }
                        try {
                            Thread.sleep(interval - passed);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // wait for a focused activity where the popup may appear, unless new popups were collected
                    while (!isPopupShowing) {
                        Activity resumed = ActivityStack.getInstance().getTopActivity();
                        if (null != resumed && resumed.hasWindowFocus() && canShowPopup(nextPopup)) {
                            break;
                        }
                        try {
                            Thread.sleep(POLL_INTERVAL_MS);
                        } catch (InterruptedException e) {
                            MimoLogger.error(TAG, e.getMessage());
                        }
                    }
                    // New popups were collected during the wait, so the flag is consumed and the
                    // loop restarts with the current head of the cache.
                    if (isPopupShowing) {
                        isPopupShowing = false;
                        continue;
                    }
                    now = System.currentTimeMillis();
                    // Readiness is checked again because the sleeps above may have let the popup
                    // expire.
                    if (!isReadyToShow(nextPopup, now)) {
                        ActivatePopupCache.removePopup(nextPopup);
                        continue;
                    }
                    // Pausing before posting keeps the loop from picking the same head again while
                    // the dialog is on screen; onDismiss clears it.
                    isPaused = true;
                    ThreadUtils2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ActivatePopupStyleType styleType =
                                    ActivatePopupStyleType.typeOf(
                                            nextPopup.getStyleType());
                            displayPopup(nextPopup, styleType, System.currentTimeMillis());
                        }
                    });
                }
                isRunning = false;
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    /* ================= handler ================= */

    private void scheduleFlushPopups() {
        processQueue(new QueueListener() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onCollect() {
                // Drains the pending map into a list, skipping null values, and hands it to the
                // cache; the map is cleared so the next flush starts empty.
                ArrayList<ActivatePopupInfo> readyToPopList = new ArrayList<>();
                for (Map.Entry<Long, ActivatePopupInfo> entry : activatePopups.entrySet()) {
                    ActivatePopupInfo popupInfo = entry.getValue();
                    if (popupInfo == null) {
                        continue;
                    }
                    readyToPopList.add(popupInfo);
                }
                activatePopups.clear();
                isPopupShowing = !readyToPopList.isEmpty();
                ActivatePopupCache.savePopupList(readyToPopList, true);
            }
        });
    }

    public static class PopupHandler extends Handler {
        /**
         * A weak reference, so the handler does not itself keep the reporter reachable; messages
         * arriving after it is collected are ignored.
         */
        private WeakReference<AdReporter> reporterRef;

        public PopupHandler(@NonNull Looper looper, AdReporter reporter) {
            super(looper);
            reporterRef = new WeakReference<>(reporter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reporterRef == null) {
                return;
            }
            AdReporter reporter = reporterRef.get();
            if (reporter == null) {
                return;
            }
            // Only WHAT_CHECK_QUEUE is acted on; any other message is ignored.
            if (msg.what == WHAT_CHECK_QUEUE) {
                reporter.scheduleFlushPopups();
            }
        }
    }

    /* ================= helpers ================= */

    private boolean isReadyToShow(@NonNull ActivatePopupInfo info, long now) {
        // isDelayElapsed returns true once the popup's valid duration has passed, and that makes
        // the popup not ready.
        if (isDelayElapsed(info, now)) {
            return false;
        }
        if (!AndroidUtils.isDeeplinkAvailable(AppContext.getContext(), info.getDeeplink())) {
            return false;
        }
        return true;
    }

    private boolean isCurrentActivity(@NonNull ActivatePopupInfo info) {
        Activity resumed = ActivityStack.getInstance().getTopActivity();
        if (resumed == null) {
            return false;
        }
        return TextUtils.equals(info.getActivityName(), resumed.getClass().getName());
    }

    private boolean canShowPopup(@NonNull ActivatePopupInfo info) {
        // A non-zero show scope allows any foreground activity; zero restricts the popup to the
        // activity class named in its info.
        if (info.getShowScope() != 0) {
            return true;
        }
        return isCurrentActivity(info);
    }

    private boolean isDelayElapsed(@NonNull ActivatePopupInfo info, long now) {
        long delayTime = info.getValidDuration();
        // With createTime 1000 and validDuration 5000, a now of 6000 gives 5000 >= 5000, so the
        // popup counts as elapsed.
        return now - info.getCreateTime() >= delayTime;
    }

    private void reportOpenFailure(String pkg, String deeplink) {
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{
        }, ""), pkg);
        // Besides logging, this launches the package through the launcher with the given deeplink.
        LauncherFactory.createLauncher()
                .launch(AppContext.getContext(), pkg, deeplink);
    }

    /* ================= popup flow ================= */

    private void displayPopup(@NonNull ActivatePopupInfo info, @NonNull ActivatePopupStyleType style, long time) {
        AdEventReporter.reportAdConfigEvent(
                info.getTagId(),
                info.getAdConfig(),
                XorCodec.decodeXor(new byte[]{
                }, ""),
                isCurrentActivity(info) ? XorCodec.decodeXor(new byte[]{
                }, "") : XorCodec.decodeXor(new byte[]{
                }, ""),
                time, "");

        // Any dialog still held is dismissed first, so at most one popup dialog is referenced at a
        // time.
        dismissCurrentDialog();

        popupDialog = style.create();
        popupDialog.showPopup(info, new ActivatePopupListener.PopupButtonCallback() {

            @Override
            public void onConfirm(View v) {
                AdEventReporter.reportAdConfigEvent(
                        info.getTagId(),
                        info.getAdConfig(),
                        XorCodec.decodeXor(new byte[]{
                        }, ""),
                        XorCodec.decodeXor(new byte[]{
                        }, ""),
                        time, "");
                dismissCurrentDialog();
                // Confirm dismisses the dialog and then opens or installs the target described by
                // the popup.
                processPopupInfo(info);
            }

            @Override
            public void onCancel(View v) {
                dismissCurrentDialog();
            }

            @Override
            public void onComplete() {
                AdEventReporter.reportAdConfigEvent(
                        info.getTagId(),
                        info.getAdConfig(),
                        XorCodec.decodeXor(new byte[]{
                        }, ""),
                        style == ActivatePopupStyleType.POPUP_A ? XorCodec.decodeXor(new byte[]{
                        }, "") : XorCodec.decodeXor(new byte[]{
                        }, ""),
                        time, "");
                // On completion the popup leaves the cache and the last show time is set to now
                // plus the next-show delay. That future time stretches the spacing the loop waits
                // before the next popup.
                ThreadPools.WORKER_EXECUTOR.execute(
                        new Runnable() {

                            @Override
                            public void run() {
                                ActivatePopupCache.removePopup(
                                        info);
                                long now = System.currentTimeMillis();
                                ActivatePopupCache.saveLastShowTime(
                                        info.getNextShowDelay() + now);
                            }
                        });
            }

            @Override
            public void onDismiss() {
                // Clearing the pause lets the worker loop continue; this is the only place it is
                // reset after a display.
                isPaused = false;
                popupDialog = null;
                AdEventReporter.reportAdConfigEvent(
                        info.getTagId(),
                        info.getAdConfig(),
                        XorCodec.decodeXor(new byte[]{
                        }, ""),
                        XorCodec.decodeXor(new byte[]{
                        }, ""),
                        time, "");
                ThreadPools.WORKER_EXECUTOR.execute(
                        new Runnable() {

                            @Override
                            public void run() {
                                // Records the dismiss time so the worker loop waits the full show
                                // interval before the next popup.
                                ActivatePopupCache.saveLastShowTime(
                                        System.currentTimeMillis());
                            }
                        });
            }
        });
    }

    private void dismissCurrentDialog() {
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    private void processPopupInfo(@NonNull ActivatePopupInfo info) {
        try {
            String packageName = info.getPackageName();
            String eventType;
            String desc;
            // Only remote-install popups go through the proxy; any other popup is launched
            // directly and nothing is reported for it here.
            if (info.isRemoteInstall()) {
                eventType = XorCodec.decodeXor(new byte[]{
                }, "");
                desc = null;
            } else {
                reportOpenFailure(info.getPackageName(), info.getDeeplink());
                return;
            }

            AdEventReporter.reportAdConfigEvent(
                    info.getTagId(),
                    info.getAdConfig(),
                    eventType,
                    desc, System.currentTimeMillis(), null);

            // A false return counts as failure: the result event is still reported, and then the
            // app is launched directly through the launcher.
            boolean exist = remoteInstallProxy.install(info.getInstallExtra(),
                    info.getDeeplink(), packageName);
            String type;
            if (exist) {
                type = XorCodec.decodeXor(new byte[]{
                }, "");
            } else {
                type = XorCodec.decodeXor(new byte[]{
                }, "");
            }
            AdEventReporter.reportAdConfigEvent(
                    info.getTagId(),
                    info.getAdConfig(),
                    type,
                    null, System.currentTimeMillis(), null);
            if (!exist) {
                reportOpenFailure(
                        info.getPackageName(), info.getDeeplink());
            }
        } catch (Throwable t) {
            MimoLogger.errorWithThrowable(TAG,
                    XorCodec.decodeXor(new byte[]{
                    }, ""), t);
        }
    }
}
