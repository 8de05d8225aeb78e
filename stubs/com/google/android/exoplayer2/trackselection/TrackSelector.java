// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelector (ExoPlayer
// 2), which no registry here serves (plain stand-in).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
