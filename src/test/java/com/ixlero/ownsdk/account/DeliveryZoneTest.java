package com.ixlero.ownsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.testsupport.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Which store location serves a delivery point: the store's locations as the start loads them
 * (Gulberg by delivery zone and default, Clifton by a 12 km radius).
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryZoneTest {

    static AddressData point(String latitude, String longitude) {
        AddressData address = new AddressData();
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    @Test
    public void aPointIsServedByItsZoneThenARadiusThenTheDefault() {
        ActivityController<DashboardActivity> dashboard = AppLauncher.startDashboard();
        assertEquals(2, Constants.locationDataArrayList.size());
        // the demo layout keeps general inventory; the location rules apply to location inventory
        Constants.product_add_status = "location_inventory";

        Constants.checkInventoryWithUserLocation(false, point("31.5", "74.35"));
        assertEquals("7001", Constants.inventoryLocation.getLocation_id());
        assertFalse(Constants.isDefaultLocationMatch);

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
        Constants.matchLocation = null;
        Constants.checkInventoryWithUserLocation(true, point("31.5", "74.35"));
        assertEquals("7001", Constants.matchLocation.getLocation_id());
        assertFalse(Constants.showLocationChangePopUp);
        Constants.checkInventoryWithUserLocation(true, point("24.86", "67.00"));
        assertTrue(Constants.showLocationChangePopUp);
        assertEquals("7001", Constants.matchLocation.getLocation_id());
        dashboard.pause().stop().destroy();
    }
}
