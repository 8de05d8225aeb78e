// Stand-in for com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (ExoPlayer
// 2), which no registry here serves (plain stand-in).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
