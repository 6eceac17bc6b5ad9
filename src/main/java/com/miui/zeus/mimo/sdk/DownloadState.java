package com.miui.zeus.mimo.sdk;

/** What a download request asks for, as the download's state starts from it. */
public class DownloadState {
    public String source;
    public int width;
    public int height;
    public boolean autoInstall;
    public boolean wifiOnly;
}
