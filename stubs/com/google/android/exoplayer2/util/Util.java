// Stand-in for com.google.android.exoplayer2.util.Util (ExoPlayer 2), which no registry here
// serves: the user-agent helper.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        // Omits the app and library versions that ExoPlayer includes.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
