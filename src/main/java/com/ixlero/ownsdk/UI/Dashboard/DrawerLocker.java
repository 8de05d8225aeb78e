/*
 * The interface keeps no state, and callers are expected to pair each lock with an unlock.
 */
package com.ixlero.ownsdk.UI.Dashboard;

/**
 * Implemented by the activity that hosts the side drawer; screens lock it while they are open.
 */
public interface DrawerLocker {

    void lockDrawer();

    void unlockDrawer();
}
