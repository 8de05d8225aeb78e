// Stand-in for com.google.android.exoplayer2.Timeline (ExoPlayer 2), which no registry here
// serves (plain stand-in).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
