// Stand-in for the SDK's video surface (a TextureView driving the maker's player, see
// com/miui/zeus/xiaomivideo/ZeusPlayer.java): it hands the data source to a ZeusPlayer and
// passes the player's events to the listeners the ad views set.
package com.miui.zeus.mimo.sdk.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;

import com.miui.zeus.xiaomivideo.ZeusPlayer;

public class TextureVideoView extends TextureView implements ZeusPlayer.Listener {
    public interface LooperListener {
        void onLooping(ZeusPlayer player);
    }

    public interface CompletionListener {
        void onCompletion(ZeusPlayer player);
    }

    public interface PreparedListener {
        void onPrepared(ZeusPlayer player);
    }

    public interface RenderListener {
        void onRenderSuccess(ZeusPlayer player);

        void onRenderError(ZeusPlayer player, int what, int extra, Throwable e);
    }

    private ZeusPlayer player;
    private LooperListener looperListener;
    private CompletionListener completionListener;
    private PreparedListener preparedListener;
    private RenderListener renderListener;
    private boolean looping;
    private boolean useXiaomiVideoPlayer;
    private boolean shouldRequestAudioFocus = true;
    private float volume = 1f;

    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseXiaomiVideoPlayer(boolean useXiaomiVideoPlayer) {
        this.useXiaomiVideoPlayer = useXiaomiVideoPlayer;
    }

    public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus) {
        this.shouldRequestAudioFocus = shouldRequestAudioFocus;
    }

    public void setData(Uri uri) {
        if (player != null) {
            player.release();
        }
        if (uri == null) {
            return;
        }
        player = new ZeusPlayer();
        player.setListener(this);
        player.setVolume(volume);
        player.setDataSource(getContext(), uri);
        player.prepareAsync();
    }

    public void replay(Uri uri) {
        setData(uri);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : -1;
    }

    public int getDuration() {
        return player != null ? player.getDuration() : -1;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void setOnLooperListener(LooperListener listener) {
        looperListener = listener;
    }

    public void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnRenderListener(RenderListener listener) {
        renderListener = listener;
    }

    @Override
    public void onPrepared(ZeusPlayer player) {
        if (renderListener != null) {
            renderListener.onRenderSuccess(player);
        }
        if (preparedListener != null) {
            preparedListener.onPrepared(player);
        }
    }

    @Override
    public void onCompletion(ZeusPlayer player) {
        if (looping && looperListener != null) {
            looperListener.onLooping(player);
        } else if (completionListener != null) {
            completionListener.onCompletion(player);
        }
    }

    @Override
    public void onError(ZeusPlayer player, int what, int extra, Throwable e) {
        if (renderListener != null) {
            renderListener.onRenderError(player, what, extra, e);
        }
    }
}
