// Stand-in for the maker's video player engine (ZeusPlayer). It decodes no frames: it reads the
// whole data source (a file, content or http URL, e.g. the local video cache proxy's), then
// "plays" on the clock for zeus.player.duration.ms (system property, default 15000) milliseconds.
package com.miui.zeus.xiaomivideo;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ZeusPlayer {
    public interface Listener {
        void onPrepared(ZeusPlayer player);

        void onCompletion(ZeusPlayer player);

        void onError(ZeusPlayer player, int what, int extra, Throwable e);
    }

    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_IO = -1004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private Context context;
    private Uri uri;
    private Listener listener;
    private volatile boolean released;
    private boolean prepared;
    private boolean playing;
    private int duration = -1;
    private long position;
    private long startedAt;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDataSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
        prepared = false;
        playing = false;
        position = 0;
    }

    /** Reads the source off the main thread, then reports prepared or an error on the main thread. */
    public void prepareAsync() {
        final Uri source = uri;
        new Thread(() -> {
            try {
                read(source);
                handler.post(() -> {
                    if (released || source != uri) {
                        return;
                    }
                    duration = Integer.getInteger("zeus.player.duration.ms", 15000);
                    prepared = true;
                    if (listener != null) {
                        listener.onPrepared(this);
                    }
                });
            } catch (final Exception e) {
                handler.post(() -> {
                    if (!released && listener != null) {
                        listener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO, e);
                    }
                });
            }
        }, "ZeusPlayer-prepare").start();
    }

    private long read(Uri source) throws Exception {
        String scheme = source.getScheme();
        InputStream in;
        HttpURLConnection connection = null;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            connection = (HttpURLConnection) new URL(source.toString()).openConnection();
            in = connection.getInputStream();
        } else {
            in = context.getContentResolver().openInputStream(source);
        }
        try {
            byte[] buffer = new byte[8192];
            long total = 0;
            int n;
            while (!released && (n = in.read(buffer)) != -1) {
                total += n;
            }
            return total;
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, duration - position);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    private void complete() {
        position = duration;
        playing = false;
        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        if (!prepared) {
            return -1;
        }
        long now = playing ? position + SystemClock.uptimeMillis() - startedAt : position;
        return (int) Math.min(now, duration);
    }

    public int getDuration() {
        return prepared ? duration : -1;
    }

    public void setVolume(float volume) {
    }

    public void release() {
        released = true;
        playing = false;
        prepared = false;
        handler.removeCallbacks(completion);
    }
}
