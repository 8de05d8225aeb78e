// Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer 2),
// which no registry here serves (plain stand-in).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
