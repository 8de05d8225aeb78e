// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory (ExoPlayer 2), which no
// registry here serves (plain stand-in).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        // Context and track selector are ignored here, unlike ExoPlayer.
        return new SimpleExoPlayer();
    }
}
