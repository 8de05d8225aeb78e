// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector
// (ExoPlayer 2), which no registry here serves (plain stand-in).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    /**
     * The factory is ignored, unlike ExoPlayer.
     */
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
