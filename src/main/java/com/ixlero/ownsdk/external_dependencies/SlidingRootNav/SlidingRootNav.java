/*
 * Offers one read-only query, whether the side menu is currently open.
 */
package com.ixlero.ownsdk.external_dependencies.SlidingRootNav;

/**
 * The side menu of the dashboard, as the screens see it (Constants.slidingRootNav): they ask it
 * whether the menu is open, and close it through the GlobalBus when it is.
 */
public interface SlidingRootNav {

    boolean isMenuOpened();
}
