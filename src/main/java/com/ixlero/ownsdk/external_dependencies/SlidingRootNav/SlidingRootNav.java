package com.ixlero.ownsdk.external_dependencies.SlidingRootNav;

/**
 * A side menu that lies behind the screen's root view: opening it slides (and shrinks) the root
 * view aside to show the menu. Built with {@link SlidingRootNavBuilder}.
 */
public interface SlidingRootNav {

    boolean isMenuOpened();

    void openMenu();

    void closeMenu();
}
