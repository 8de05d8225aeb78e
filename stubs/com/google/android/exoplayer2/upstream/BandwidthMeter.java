// Stand-in for com.google.android.exoplayer2.upstream.BandwidthMeter (ExoPlayer 2),
// which no registry here serves (plain stand-in).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
