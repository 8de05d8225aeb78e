// Stand-in for com.google.android.exoplayer2.PlaybackParameters (ExoPlayer 2), which no
// registry here serves (plain stand-in).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
