/*
 * Keeps the default greenrobot EventBus in one static field so every screen posts and subscribes
 * on the same instance.
 */
package com.ixlero.ownsdk.Event;

import org.greenrobot.eventbus.EventBus;

/** The one event bus that the screens post Event messages on and subscribe to. */
public class GlobalBus {

    private static final EventBus sBus = EventBus.getDefault();

    public static EventBus getBus() {
        return sBus;
    }
}
