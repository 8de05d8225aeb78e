// Stand-in for com.google.android.libraries.places.widget.Autocomplete (Google Places SDK), which
// no registry here serves: reads a place back from a result intent (extras "place_id",
// "place_name", "place_lat", "place_lng"); no autocomplete screen exists behind it.
package com.google.android.libraries.places.widget;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

public final class Autocomplete {
    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = null;
        if (intent.hasExtra("place_lat") && intent.hasExtra("place_lng")) {
            latLng = new LatLng(intent.getDoubleExtra("place_lat", 0), intent.getDoubleExtra("place_lng", 0));
        }
        return new Place(intent.getStringExtra("place_id"), intent.getStringExtra("place_name"), latLng);
    }
}
