package com.ixlero.minionfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.views_customs.CustomViewPager;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Idle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What the dashboard does with the GlobalBus events that the screens post for it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardEventsTest {

    private DashboardActivity dashboard;

    @Before
    public void start() {
        dashboard = AppLauncher.startDashboard().get();
    }

    @Test
    public void theMenuButtonOpensTheDrawerAndCloseMenuClosesIt() {
        GlobalBus.getBus().post(new Event.UpdateLayout(true));
        Idle.drawing(dashboard, 1000);
        assertTrue(Constants.slidingRootNav.isMenuOpened());
        GlobalBus.getBus().post(new Event.CloseMenu(true));
        Idle.drawing(dashboard, 1000);
        assertFalse(Constants.slidingRootNav.isMenuOpened());
    }

    @Test
    public void backAllScreensAndBuyNowSwitchTabs() {
        CustomViewPager pager = dashboard.findViewById(R.id.viewPager);
        GlobalBus.getBus().post(new Event.BackAllScreens(Constants.getTabIndex("2"), false, null));
        Idle.forMillis(100);
        assertEquals(Integer.parseInt(Constants.getTabIndex("2")), pager.getCurrentItem());

        GlobalBus.getBus().post(new Event.BuyNowButton(""));
        Idle.forMillis(100);
        assertEquals(Integer.parseInt(Constants.getTabIndex("3")), pager.getCurrentItem());
    }

    @Test
    public void callForPriceOpensWhatsAppOrTheDialler() {
        GlobalBus.getBus().post(new Event.CallForPrice("whatsapp", "923001112233"));
        Intent chat = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("https://api.whatsapp.com/send?phone=923001112233", chat.getDataString());

        GlobalBus.getBus().post(new Event.CallForPrice("call", "0421112233"));
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0421112233", dial.getDataString());
    }

    @Test
    public void aStorePageLinkShowsThePageAndAnUnknownOneSaysSo() {
        SuperCategoryData link = new SuperCategoryData();
        link.setType("store_page");
        link.setStore_page("5001");
        GlobalBus.getBus().post(new Event.UrlContent(link));
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null, AppLauncher.TIMEOUT_MS);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        assertEquals("About us", title.getText().toString());

        link.setStore_page("5999");
        GlobalBus.getBus().post(new Event.UrlContent(link));
        Idle.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textView62) != null && ShadowDialog.getLatestDialog().isShowing(), AppLauncher.TIMEOUT_MS);
        assertEquals("No Page Found", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView62)).getText().toString());
    }
}
