package com.miui.zeus.mimo.sdk;

/** A download that can be stopped, paused and resumed. */
public interface Downloader {
    void cancel();

    void pause();

    void resume();
}
