package com.ixlero.ownsdk.Utils;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.LocationData;
import java.util.ArrayList;

/**
 * Process-wide shared state for picking which inventory location serves the user; all fields are
 * static and mutated in place by checkInventoryWithUserLocation.
 */
public class Constants {

    public static String product_add_status = "general_inventory";

    public static ArrayList<LocationData> locationDataArrayList = new ArrayList<>();

    public static double latitude,longitude;

    public static boolean showLocationChangePopUp;

    public static boolean isDefaultLocationMatch;

    public static LocationData matchLocation = null;
    public static LocationData inventoryLocation = null;

    /**
     * Picks inventoryLocation in priority order: first delivery zone containing the point, then
     * first radius location in range, then the is_default "1" location. Outside
     * "location_inventory" mode only the default is used.
     */
    public static void checkInventoryWithUserLocation(boolean isFromCheckout, AddressData defaultAddress) {
        // Flags are reset up front so a call that matches nothing never carries over a previous
        // result.
        isDefaultLocationMatch = false;
        showLocationChangePopUp = false;
        double latValue, longiValue;
        // Starts as an empty LocationData, so if nothing matches (including an empty list)
        // inventoryLocation stays that blank object rather than null.
        inventoryLocation = new LocationData();
        if (product_add_status.equals("location_inventory")) {
            boolean checkZone = false;
            for (LocationData locationData : locationDataArrayList) {
                if (locationData.getDelivery_type().equals("Delivery Zones")) {
                    if (defaultAddress == null) {
                        latValue = Constants.latitude;
                        longiValue = Constants.longitude;
                    } else {
                        // An empty coordinate is written back into the address as "0" before
                        // parsing, so parseDouble never sees an empty string; this changes the
                        // caller's address object.
                        if (defaultAddress.getLatitude().isEmpty()) defaultAddress.setLatitude("0");
                        latValue = Double.parseDouble(defaultAddress.getLatitude());
                        if (defaultAddress.getLongitude().isEmpty())
                            defaultAddress.setLongitude("0");
                        longiValue = Double.parseDouble(defaultAddress.getLongitude());
                    }
                    // Only the first zone's polygon is checked; a location with an empty zone list
                    // throws here.
                    if (checkDeliveryZone(latValue, longiValue, locationData.getZoneCoordinatesArrayList().get(0).getLatLongDataArrayList())) {
                        checkZone = true;
                        inventoryLocation = locationData;
                        break;
                    }
                }
            }
            if (!checkZone) {
                for (LocationData locationData : locationDataArrayList) {
                    if (locationData.getDelivery_type().equals("Radius")) {
                        int allowed_radius = Integer.parseInt(locationData.getRadius());
                        double lat = Double.parseDouble(locationData.getLat());
                        double longi = Double.parseDouble(locationData.getLongi());
                        if (defaultAddress == null) {
                            latValue = Constants.latitude;
                            longiValue = Constants.longitude;
                        } else {
                            if (defaultAddress.getLatitude().isEmpty()) defaultAddress.setLatitude("0");
                            latValue = Double.parseDouble(defaultAddress.getLatitude());
                            if (defaultAddress.getLongitude().isEmpty())
                                defaultAddress.setLongitude("0");
                            longiValue = Double.parseDouble(defaultAddress.getLongitude());
                        }
                        double distance = checkDeliveryAreaRadius("K", latValue, longiValue, lat, longi);
                        // The radius is parsed as a whole number and compared directly to the
                        // distance from the "K" call, so both are in the same unit.
                        if (distance <= allowed_radius) {
                            checkZone = true;
                            inventoryLocation = locationData;
                            break;
                        }
                    }
                }
            }

            if (!checkZone) {
                for (LocationData locationData : locationDataArrayList) {
                    if (locationData.getIs_default().equals("1")) {
                        inventoryLocation = locationData;
                        isDefaultLocationMatch = true;
                        break;
                    }
                }
            }

        } else {
            for (LocationData locationData : locationDataArrayList) {
                if (locationData.getIs_default().equals("1")) {
                    inventoryLocation = locationData;
                    break;
                }
            }
        }

        // From checkout, an existing matchLocation is kept and a differing pick only raises the
        // popup in location mode; otherwise matchLocation is replaced with the new pick.
        if (isFromCheckout) {
            if (matchLocation != null) {
                if (inventoryLocation.getLocation_id().equals(matchLocation.getLocation_id())) {
                    showLocationChangePopUp = false;
                } else {
                    if (product_add_status.equals("location_inventory")) {
                        showLocationChangePopUp = true;
                    } else {
                        showLocationChangePopUp = false;

                    }
                }
            } else {
                showLocationChangePopUp = false;

                matchLocation = inventoryLocation;
            }
        } else {
            showLocationChangePopUp = false;

            matchLocation = inventoryLocation;
        }

    }
}
