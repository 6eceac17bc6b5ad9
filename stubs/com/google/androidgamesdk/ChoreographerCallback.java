package com.google.androidgamesdk;

import android.view.Choreographer;

/** Stand-in for the Android Game SDK's frame callback (com.google.androidgamesdk.ChoreographerCallback): keeps the last frame time. */
public class ChoreographerCallback implements Choreographer.FrameCallback {
    public long lastFrameTimeNanos;

    @Override
    public void doFrame(long frameTimeNanos) {
        lastFrameTimeNanos = frameTimeNanos;
    }
}
