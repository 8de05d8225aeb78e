/*
 * Robolectric test that presses the More tab's header buttons and checks how the dashboard reacts.
 * The menu card toggles the sliding drawer open and then closed, and the cart icon moves the pager
 * to the cart tab.
 */
package com.ixlero.minionfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.more.MoreFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.orders.Shop;
import com.ixlero.ownsdk.views_customs.CustomViewPager;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the dashboard does with the GlobalBus events that the screens' header buttons post for it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardEventsTest {

    @Test
    public void theMenuButtonOpensAndClosesTheDrawerAndTheCartIconGoesToTheCartTab() {
        DashboardActivity dashboard = AppLauncher.startDashboard().get();
        // Opens the tab keyed "5" and expects a MoreFragment there; both buttons pressed below
        // live in that fragment's view.
        View more = Shop.openTab(dashboard, "5", MoreFragment.class).getView();
        more.findViewById(R.id.cardView).performClick();
        // The drawer animates, so the test keeps drawing frames until isMenuOpened turns true
        // instead of checking at once.
        Idle.drawingUntil(dashboard, () -> Constants.slidingRootNav.isMenuOpened());
        // the drawer's close button shows its cross
        assertNotNull(((ImageView) dashboard.findViewById(com.ixlero.minionfy.R.id.closeMenuIv)).getDrawable());
        more.findViewById(R.id.cardView).performClick();
        Idle.drawingUntil(dashboard, () -> !Constants.slidingRootNav.isMenuOpened());

        more.findViewById(R.id.cartIconIv).performClick();
        // Waits 100 ms so the click can take effect before the pager is read.
        Idle.forMillis(100);
        CustomViewPager pager = dashboard.findViewById(com.ixlero.minionfy.R.id.viewPager);
        // Tab keys are strings and getTabIndex also returns a string, hence the parse before
        // comparing with the pager position.
        assertEquals(Integer.parseInt(Constants.getTabIndex("3")), pager.getCurrentItem());
    }
}
