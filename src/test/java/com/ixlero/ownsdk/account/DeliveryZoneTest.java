/*
 * Feeds AddressData points to Constants.checkInventoryWithUserLocation after the dashboard start
 * has loaded the store's two locations, and reads the result back from Constants statics. Those
 * statics are inventoryLocation and isDefaultLocationMatch for browsing, and matchLocation and
 * showLocationChangePopUp for checkout. The other tests drive the same choice through the home map
 * and the deliver-to panel, and check the label, the chosen address and the outside-area popup.
 * Because the statics outlive a test, each test sets product_add_status itself and destroys its
 * own dashboard.
 */
package com.ixlero.ownsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.testsupport.AppLauncher;
import com.ixlero.testsupport.Idle;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Which store location serves a delivery point: the store's locations as the start loads them
 * (Gulberg by delivery zone and default, Clifton by a 12 km radius).
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryZoneTest {

    /**
     * Only the coordinates are set, as strings, because those are all the location rules read.
     */
    static AddressData point(String latitude, String longitude) {
        AddressData address = new AddressData();
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    @Test
    public void aPointIsServedByItsZoneThenARadiusThenTheDefault() {
        ActivityController<DashboardActivity> dashboard = AppLauncher.startDashboard();
        // The start has loaded both store locations, 7001 and 7002.
        assertEquals(2, Constants.locationDataArrayList.size());
        // the demo layout keeps general inventory; the location rules apply to location inventory
        Constants.product_add_status = "location_inventory";

        // This point lies in 7001's delivery zone, so it matches by zone and the default flag
        // stays false.
        Constants.checkInventoryWithUserLocation(false, point("31.5", "74.35"));
        assertEquals("7001", Constants.inventoryLocation.getLocation_id());
        assertFalse(Constants.isDefaultLocationMatch);

        // This point is outside the zone but within the 12 km radius, so 7002 serves it.
        Constants.checkInventoryWithUserLocation(false, point("24.86", "67.00"));
        assertEquals("7002", Constants.inventoryLocation.getLocation_id());

        // Islamabad: outside every zone and radius, so the default location with the flag set
        Constants.checkInventoryWithUserLocation(false, point("33.68", "73.04"));
        assertEquals("7001", Constants.inventoryLocation.getLocation_id());
        assertTrue(Constants.isDefaultLocationMatch);
        dashboard.pause().stop().destroy();
    }

    @Test
    public void atCheckoutAnotherLocationThanTheCartsRaisesTheChangePopup() {
        ActivityController<DashboardActivity> dashboard = AppLauncher.startDashboard();
        Constants.product_add_status = "location_inventory";
        // Reset because a previous test may have left a match in this static.
        Constants.matchLocation = null;
        // With true, the first point sets matchLocation to 7001 because none was set before, and
        // no popup is raised.
        Constants.checkInventoryWithUserLocation(true, point("31.5", "74.35"));
        assertEquals("7001", Constants.matchLocation.getLocation_id());
        assertFalse(Constants.showLocationChangePopUp);
        // A point served by 7002 differs from the 7001 match, so the popup is raised while
        // matchLocation keeps 7001.
        Constants.checkInventoryWithUserLocation(true, point("24.86", "67.00"));
        assertTrue(Constants.showLocationChangePopUp);
        assertEquals("7001", Constants.matchLocation.getLocation_id());
        dashboard.pause().stop().destroy();
    }

    /** The device stands at the given point; the home map opens there, and confirms once the point's city shows. */
    static Dialog pickOnTheHomeMap(DashboardActivity activity, double latitude, double longitude, String city) {
        // Sets the device's last-known GPS fix. The deliver-to label opens the panel and
        // newLocationTv opens the map there. The map is confirmed only after currentCityTv shows
        // the expected city, and the dialog is returned so callers can inspect it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        activity.findViewById(R.id.deliverLabelTv).performClick();
        activity.findViewById(R.id.newLocationTv).performClick();
        Dialog map = ShadowDialog.getLatestDialog();
        TextView cityLine = map.findViewById(R.id.currentCityTv);
        Idle.until(() -> city.equals(cityLine.getText().toString()), AppLauncher.TIMEOUT_MS);
        map.findViewById(R.id.continue_btn).performClick();
        // Gives the confirmation time to update the label and the inventory location.
        Idle.forMillis(400);
        return map;
    }

    @Test
    public void deliverToAPointPickedOnTheHomeMap() {
        ActivityController<DashboardActivity> dashboard = AppLauncher.startDashboard();
        Constants.product_add_status = "location_inventory";
        // Without the permission, the map could not read the device's position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TextView label = dashboard.get().findViewById(R.id.deliverLabelTv);
        ExpandableLayout outsidePopup = dashboard.get().findViewById(R.id.popUpView);
        assertEquals(View.VISIBLE, label.getVisibility());

        // Clifton: its city comes from the maps stand-in, and the radius location serves it
        Dialog map = pickOnTheHomeMap(dashboard.get(), 24.8138, 67.03, "Karachi");
        // the map fills the screen, and the point's address shows under it
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, map.getWindow().getAttributes().height);
        assertEquals("Zamzama Boulevard, DHA, Karachi", ((TextView) map.findViewById(R.id.currentAddressTv)).getText().toString());
        assertEquals("Deliver To: Karachi", label.getText().toString());
        // 7002 is the radius location that serves this Clifton point.
        assertEquals("7002", Constants.inventoryLocation.getLocation_id());
        assertEquals("24.8138", Constants.selectedAddress.getLatitude());
        // The outside-area popup stays closed because the point was matched by radius, not by
        // falling back to the default.
        assertFalse(outsidePopup.isExpanded());

        // Islamabad (the stand-in knows Karachi only): outside every zone and radius, so the default
        // location serves, and the popup says so
        pickOnTheHomeMap(dashboard.get(), 33.68, 73.04, "Karachi");
        assertEquals("7001", Constants.inventoryLocation.getLocation_id());
        // The default fallback sets isDefaultLocationMatch, and that expands the outside-area
        // popup.
        assertTrue(outsidePopup.isExpanded());
        dashboard.pause().stop().destroy();
    }

    @Test
    public void aTapAboveTheDeliverToPanelClosesIt() {
        ActivityController<DashboardActivity> dashboard = AppLauncher.startDashboard();
        View panel = dashboard.get().findViewById(R.id.sliding_layout);
        dashboard.get().findViewById(R.id.deliverLabelTv).performClick();
        // Lets the panel lay out and draw, so the decor view has a real width and height for the
        // touch points.
        Idle.drawing(dashboard.get(), 500);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // a tap on the faded page above the panel
        View page = dashboard.get().getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // The tap lands at a quarter of the page's height, above the panel, as a down and an up 50
        // ms apart.
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 4f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 4f, 0));
        assertEquals(View.GONE, panel.getVisibility());
        dashboard.pause().stop().destroy();
    }
}
