package ads.download;

import com.android.ads.common.AutoCloseStrategy;
import com.miui.zeus.mimo.sdk.action.CommonActionHandler;
import com.miui.zeus.mimo.sdk.autoclick.AutoClickAd;
import com.miui.zeus.mimo.sdk.autoclick.DownloadAutoCloseAd;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import coroutine.context.Preconditions;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Forwards each download callback to the wrapped listener when one is present. The started and
 * paused callbacks also look up the ad that belongs to the handler.
 */
public final class DownloadListenerWrapper implements BaseMimoDownloadListener {
    public final BaseMimoDownloadListener downloadListener;
    public final CommonActionHandler actionHandler;

    public DownloadListenerWrapper(CommonActionHandler handler, BaseMimoDownloadListener listener) {
        this.downloadListener = listener;
        this.actionHandler = handler;
    }

    @Override // com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener
    public final void onDownloadCancel() {
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onDownloadCancel();
        }
    }

    @Override // com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener
    public final void onDownloadFailed(int i) {
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onDownloadFailed(i);
        }
    }

    @Override // com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener
    public final void onDownloadFinished() {
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onDownloadFinished();
        }
    }

    @Override // com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener
    public final void onDownloadPaused() {
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onDownloadPaused();
        }
        // The field name is built at run time from one byte, so renaming that handler field breaks
        // this lookup only when it runs, not at compile time.
        byte[] nameBytes = {-6};
        nameBytes[0] = (byte) (0xfffffffa
                ^ (new byte[]{-98, -91, 116, -51, -111, 66, -9, 97, 100, 120, 73, 84, 31, 63, 82, 59, 52, -85, 95})[0]);
        String fieldName = new String(nameBytes, StandardCharsets.UTF_8);
        CommonActionHandler handler = this.actionHandler;
        // The wrapped listener has already been notified here, so it still hears the event if the
        // lookup below throws.
        Preconditions.checkNotNull(handler);
        Object value;
        // Read the ad info field of the handler, searching superclasses for non-public fields
        try {
            Field field;
            try {
                // getField finds only public fields, inherited ones included; the fallback walks
                // declared fields up the superclass chain so non-public fields are found too.
                field = CommonActionHandler.class.getField(fieldName);
            } catch (NoSuchFieldException e) {
                Class<?> type = CommonActionHandler.class;
                while (true) {
                    try {
                        field = type.getDeclaredField(fieldName);
                        field.setAccessible(true);
                        break;
                    } catch (NoSuchFieldException e1) {
                        type = type.getSuperclass();
                        if (type == null) {
                            // Running past the top of the chain without a match throws, carrying
                            // the first public-lookup miss.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            value = field.get(handler);
        } catch (Exception e) {
            // This also rewraps the exception from the superclass walk, so every reflection
            // failure leaves the callback unchecked.
            throw new RuntimeException(CommonActionHandler.class.getName(), e);
        }
        // This cast is outside the try, so a field of another type fails here with a
        // ClassCastException.
        BaseAdInfo baseAdInfo = (BaseAdInfo) value;
        AutoClickAd findAd = com.miui.zeus.mimo.sdk.e.AdViewRegistry.Companion.getInstance().findAutoClickAd(baseAdInfo);
        // An ad info with no matching registered ad ends the callback quietly.
        if (findAd == null) {
            return;
        }
        // On pause, only the DownloadAutoCloseAd case makes a further call.
        if (findAd instanceof DownloadAutoCloseAd) {
            ((DownloadAutoCloseAd) findAd).cancelClose();
        }
        if (findAd instanceof com.miui.zeus.mimo.sdk.b.DelayedCloseAd) {
            com.miui.zeus.mimo.sdk.b.DelayedCloseAd controller = (com.miui.zeus.mimo.sdk.b.DelayedCloseAd) findAd;
        }
    }

    @Override // com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener
    public final void onDownloadProgressUpdated(int i) {
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onDownloadProgressUpdated(i);
        }
    }

    @Override // com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener
    public final void onDownloadStarted() {
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onDownloadStarted();
        }
        // The field name is rebuilt the same way as in onDownloadPaused, with its own byte pair.
        byte[] nameBytes = {51};
        nameBytes[0] = (byte) (0x33 ^ (new byte[]{87, 77, -106, -17, -51, -109, 106})[0]);
        String fieldName = new String(nameBytes, StandardCharsets.UTF_8);
        CommonActionHandler handler = this.actionHandler;
        Preconditions.checkNotNull(handler);
        Object value;
        // Read the ad info field of the handler, searching superclasses for non-public fields
        try {
            Field field;
            try {
                field = CommonActionHandler.class.getField(fieldName);
            } catch (NoSuchFieldException e) {
                Class<?> type = CommonActionHandler.class;
                while (true) {
                    try {
                        field = type.getDeclaredField(fieldName);
                        field.setAccessible(true);
                        break;
                    } catch (NoSuchFieldException e1) {
                        type = type.getSuperclass();
                        if (type == null) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            value = field.get(handler);
        } catch (Exception e) {
            throw new RuntimeException(CommonActionHandler.class.getName(), e);
        }
        BaseAdInfo baseAdInfo = (BaseAdInfo) value;
        AutoClickAd findAd = com.miui.zeus.mimo.sdk.e.AdViewRegistry.Companion.getInstance().findAutoClickAd(baseAdInfo);
        if (findAd == null) {
            return;
        }
        // The two type checks are independent, not else-if, so an object of both types gets both
        // calls.
        if (findAd instanceof com.miui.zeus.mimo.sdk.b.DelayedCloseAd) {
            com.miui.zeus.mimo.sdk.b.DelayedCloseAd controller = (com.miui.zeus.mimo.sdk.b.DelayedCloseAd) findAd;
            // The call below happens only when the delay is positive and the strategy is
            // CLOSE_AFTER_START_DOWNLOAD. If either test fails, nothing happens here.
            if (controller.config.getAutoCloseDelay() > 0L
                    && controller.config.getAutoCloseStrategy() == AutoCloseStrategy.CLOSE_AFTER_START_DOWNLOAD) {
                controller.closeAfterDelay();
            }
        }
        if (findAd instanceof DownloadAutoCloseAd) {
            DownloadAutoCloseAd helper = (DownloadAutoCloseAd) findAd;
            if (helper.config.getAutoCloseDelay() > 0L
                    && helper.config.getAutoCloseStrategy() == AutoCloseStrategy.CLOSE_AFTER_START_DOWNLOAD) {
                // The helper is given the configured delay value itself.
                helper.closeAfter(helper.config.getAutoCloseDelay());
            }
        }
    }

    @Override // com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener
    public final void onInstallFailed(int i) {
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onInstallFailed(i);
        }
    }

    @Override // com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener
    public final void onInstallStart() {
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onInstallStart();
        }
    }

    @Override // com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener
    public final void onInstallSuccess() {
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onInstallSuccess();
        }
    }
}
