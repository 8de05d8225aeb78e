// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelection (ExoPlayer
// 2), which no registry here serves (plain stand-in).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
