// Stand-in for ExoPlayer's SimpleExoPlayer: a player that decodes nothing. It keeps its
// listeners, playWhenReady, window index and the last prepared source; prepare() reports loading,
// then (posted to the main looper) loading done and STATE_READY. The position advances with
// SystemClock.uptimeMillis() while playWhenReady is set in STATE_READY; there is no duration, so
// it never reaches STATE_ENDED and never reports an error.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.DefaultEventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int windowIndex;
    private MediaSource mediaSource;
    // Position at positionClock; while playing it grows with the clock from there.
    private long positionMs;
    private long positionClock;

    private final Runnable becomeReady = new Runnable() {
        @Override
        public void run() {
            setPosition(getCurrentPosition());
            playbackState = STATE_READY;
            for (Player.DefaultEventListener listener : new ArrayList<>(listeners)) {
                listener.onLoadingChanged(false);
            }
            for (Player.DefaultEventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    };

    SimpleExoPlayer() {
    }

    public void addListener(Player.DefaultEventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        handler.removeCallbacks(becomeReady);
        if (resetPosition) {
            windowIndex = 0;
            setPosition(0);
        } else {
            setPosition(getCurrentPosition());
        }
        // Listeners are not told about STATE_BUFFERING here, though ExoPlayer reports it through
        // onPlayerStateChanged.
        playbackState = STATE_BUFFERING;
        for (Player.DefaultEventListener listener : new ArrayList<>(listeners)) {
            listener.onLoadingChanged(true);
        }
        handler.post(becomeReady);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        setPosition(getCurrentPosition());
        this.playWhenReady = playWhenReady;
        for (Player.DefaultEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Jumps at once; unlike ExoPlayer, this never calls onSeekProcessed afterwards.
     */
    public void seekTo(long positionMs) {
        setPosition(positionMs);
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        setPosition(positionMs);
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getCurrentPosition() {
        if (playWhenReady && playbackState == STATE_READY) {
            return positionMs + SystemClock.uptimeMillis() - positionClock;
        }
        return positionMs;
    }

    /** There are no ads, so the content position is the position. */
    public long getContentPosition() {
        return getCurrentPosition();
    }

    /** Nothing fails here, so there is never an error. */
    public ExoPlaybackException getPlaybackError() {
        return null;
    }

    public void release() {
        handler.removeCallbacks(becomeReady);
        setPosition(getCurrentPosition());
        playbackState = STATE_IDLE;
        mediaSource = null;
        listeners.clear();
    }

    private void setPosition(long positionMs) {
        this.positionMs = positionMs;
        positionClock = SystemClock.uptimeMillis();
    }
}
