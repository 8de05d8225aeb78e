// Stand-in for com.google.android.exoplayer2.ExoPlayer (ExoPlayer 2), which no registry here
// serves (plain stand-in).
package com.google.android.exoplayer2;

public interface ExoPlayer extends Player {
}
