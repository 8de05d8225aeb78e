// Stand-in for com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView (the old Android
// YouTube player library), which no registry here serves: a plain stand-in, an empty frame that a
// layout can hold (it plays nothing).
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {
    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        // Inflates no player; the library's view builds one here.
        super(context, attrs);
    }
}
