// Stand-in for com.google.android.libraries.places.widget.listener.PlaceSelectionListener (Google
// Places SDK), which no registry here serves: the callback of the autocomplete widget.
package com.google.android.libraries.places.widget.listener;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {
    void onPlaceSelected(Place place);

    void onError(Status status);
}
