/*
 * Gson target for a point search; places stays null when the answer has no places key.
 */
package com.milezo.sdk.places.model;

import com.milezo.sdk.places.Place;

import java.util.ArrayList;

/**
 * The answer of a search around a point: the places near it, nearest first.
 */
public class SearchPoint {
    private ArrayList<Place> places;

    public ArrayList<Place> getPlaces() {
        return places;
    }
}
