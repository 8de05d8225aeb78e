// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2), which no
// registry here serves. A plain stand-in: it decodes and shows nothing, but keeps the state that
// the app drives (play-when-ready, playback state, position, volume) and tells its listeners when
// the state changes.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long position;
    private float volume = 1f;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            position = 0;
        }
        // Goes to ready at once, with no buffering state or loading, unlike ExoPlayer.
        setPlaybackState(STATE_READY);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Never advances while playing, unlike ExoPlayer.
     */
    public long getCurrentPosition() {
        return position;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void stop() {
        stop(false);
    }

    public void stop(boolean reset) {
        if (reset) {
            position = 0;
        }
        setPlaybackState(STATE_IDLE);
    }

    public void clearVideoSurface() {
    }

    public void release() {
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    private void setPlaybackState(int state) {
        if (state != playbackState) {
            playbackState = state;
            notifyState();
        }
    }

    private void notifyState() {
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
