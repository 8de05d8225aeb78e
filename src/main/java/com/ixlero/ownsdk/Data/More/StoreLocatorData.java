/*
 * Groups store entries for one city: locator_city holds the city text and the list holds
 * More.LocationData items, filled in place since it has no setter.
 */
package com.ixlero.ownsdk.Data.More;

import java.util.ArrayList;

public class StoreLocatorData {

    public ArrayList<LocationData> locationDataArrayList = new ArrayList<>();
    String locator_city = "";

    public ArrayList<LocationData> getLocationDataArrayList() {
        return locationDataArrayList;
    }

    public String getLocator_city() {
        return locator_city;
    }

    public void setLocator_city(String locator_city) {
        this.locator_city = locator_city;
    }
}
