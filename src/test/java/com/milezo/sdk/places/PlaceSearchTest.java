/*
 * Runs SearchManager's text search and reverse lookup against the local maps server. Each test
 * gives it a listener that stores whichever callback fires into one AtomicReference, then idles
 * until that reference is set: a list of places on success, or a string or exception otherwise.
 */
package com.milezo.sdk.places;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import com.ixlero.testsupport.Idle;
import com.ixlero.testsupport.Standins;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Place search and reverse geocoding as the address screens call them, against the maps stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {

    private SearchManager searchManager;

    @Before
    public void setUp() {
        Standins.start();
        // These are static fields, so this points every later user in the sandbox at the maps
        // port.
        URLManager.BASE_URL1 = URLManager.BASE_URL2 = "http://127.0.0.1:" + Standins.MAPS;
        searchManager = new SearchManager(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    }

    @Test
    public void searchByTextFindsTheMatchingPlaces() {
        AtomicReference<Object> result = new AtomicReference<>();
        searchManager.request(Params.builder().query("mall").build(), listener(result));
        Idle.until(() -> result.get() != null, 10000);
        // A not-found, failure or cancel answer fails here with a ClassCastException rather than
        // an assertion message.
        ArrayList<?> places = (ArrayList<?>) result.get();
        assertTrue(places.size() > 1);
    }

    @Test
    public void reverseGeocodeNamesTheNearestPlace() {
        AtomicReference<Object> result = new AtomicReference<>();
        searchManager.requestReverse(Params.builder().location(new LngLat(67.0300, 24.7955)).build(), listener(result));
        Idle.until(() -> result.get() != null, 10000);
        // An empty result list fails here with an IndexOutOfBoundsException.
        Place place = (Place) ((ArrayList<?>) result.get()).get(0);
        assertTrue(place.getAddress(), place.getAddress().contains("Sea View Road"));
    }

    /**
     * Every callback writes the same reference, so a later callback overwrites the first one.
     */
    private static OnSearchResult listener(AtomicReference<Object> result) {
        return new OnSearchResult() {
            public void onSearchResult(ArrayList<Place> places) { result.set(places); }
            public void onSearchResultNotFound(Params params, long time) { result.set("not found"); }
            public void onSearchRequestFailure(Exception e) { result.set(e); }
            public void onSearchRequestCancel(Params params, long time) { result.set("cancelled"); }
            public void onSearchRequestSuspended(String reason, Params params, long time) { result.set(reason); }
        };
    }
}
