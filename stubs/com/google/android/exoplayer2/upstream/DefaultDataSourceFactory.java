// Stand-in for com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
// (ExoPlayer 2), which no registry here serves (plain stand-in).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    /**
     * Both arguments are ignored, unlike ExoPlayer.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
