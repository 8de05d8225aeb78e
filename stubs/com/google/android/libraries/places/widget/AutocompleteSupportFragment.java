// Stand-in for com.google.android.libraries.places.widget.AutocompleteSupportFragment (Google
// Places SDK), which no registry here serves: a plain stand-in that shows a search box with the
// hint and text it is given and keeps the settings; with no places service behind it, it never
// reports a place.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private EditText searchBox;
    private CharSequence hint;
    private CharSequence text;
    private List<Place.Field> placeFields;
    private String[] countries;
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare EditText takes the place of the SDK's search bar; tapping it opens no
        // autocomplete.
        searchBox = new EditText(inflater.getContext());
        searchBox.setSingleLine(true);
        searchBox.setHint(hint);
        searchBox.setText(text);
        return searchBox;
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
        return this;
    }

    public AutocompleteSupportFragment setCountries(String... countries) {
        // Stored only; nothing is filtered by country.
        this.countries = countries;
        return this;
    }

    public AutocompleteSupportFragment setHint(CharSequence hint) {
        this.hint = hint;
        if (searchBox != null) {
            searchBox.setHint(hint);
        }
        return this;
    }

    public AutocompleteSupportFragment setText(CharSequence text) {
        this.text = text;
        if (searchBox != null) {
            searchBox.setText(text);
        }
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }
}
