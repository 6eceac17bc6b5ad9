package com.miui.zeus.mimo.sdk.common;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * A video's first frame, taken once from the video (file path or URL) with the system's
 * MediaMetadataRetriever, as a cover until the video plays.
 */
public class MimoRetrieverFrameBitmapControl {
    private final String source;
    private Bitmap frame;

    public MimoRetrieverFrameBitmapControl(String source) {
        this.source = source;
    }

    public synchronized Bitmap getFrameBitmap() {
        if (frame == null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(source);
                frame = retriever.getFrameAtTime(0);
            } catch (RuntimeException ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return frame;
    }
}
