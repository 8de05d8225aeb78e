// Stand-in for com.microsoft.clarity.Clarity (Microsoft Clarity session recording), which no
// registry here serves: a plain stand-in that records nothing and sends nothing; it only keeps
// whether it was started and whether it is paused.
package com.microsoft.clarity;

import android.content.Context;

public final class Clarity {
    private static ClarityConfig config;
    private static boolean paused;

    private Clarity() {
    }

    public static synchronized boolean initialize(Context context, ClarityConfig clarityConfig) {
        // Records nothing; Clarity would start capturing the session here.
        config = clarityConfig;
        return true;
    }

    public static synchronized boolean pause() {
        paused = true;
        return true;
    }

    public static synchronized boolean resume() {
        paused = false;
        return true;
    }
}
