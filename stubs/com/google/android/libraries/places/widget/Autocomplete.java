// Stand-in for com.google.android.libraries.places.widget.Autocomplete (the Google Places SDK is not served here,
// and nothing here reaches Google's place search). IntentBuilder makes the request intent (action ACTION_AUTOCOMPLETE,
// with the mode and the asked-for fields as extras); whatever answers it returns the chosen place as the extras
// EXTRA_PLACE_NAME (String), EXTRA_PLACE_LATITUDE and EXTRA_PLACE_LONGITUDE (double), which getPlaceFromIntent reads.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {

    public static final String ACTION_AUTOCOMPLETE = "com.google.android.libraries.places.widget.AUTOCOMPLETE";
    public static final String EXTRA_MODE = "places/mode";
    public static final String EXTRA_FIELDS = "places/fields";
    public static final String EXTRA_PLACE_NAME = "places/name";
    public static final String EXTRA_PLACE_LATITUDE = "places/latitude";
    public static final String EXTRA_PLACE_LONGITUDE = "places/longitude";

    private Autocomplete() {
    }

    /**
     * The place in a result intent; throws IllegalArgumentException when the intent holds none.
     */
    public static Place getPlaceFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_PLACE_NAME)) {
            throw new IllegalArgumentException("The intent holds no place.");
        }
        LatLng latLng = null;
        if (intent.hasExtra(EXTRA_PLACE_LATITUDE) && intent.hasExtra(EXTRA_PLACE_LONGITUDE)) {
            latLng = new LatLng(intent.getDoubleExtra(EXTRA_PLACE_LATITUDE, 0),
                    intent.getDoubleExtra(EXTRA_PLACE_LONGITUDE, 0));
        }
        return Place.builder().setName(intent.getStringExtra(EXTRA_PLACE_NAME)).setLatLng(latLng).build();
    }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            Intent intent = new Intent(ACTION_AUTOCOMPLETE);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_MODE, mode.name());
            intent.putStringArrayListExtra(EXTRA_FIELDS, names);
            return intent;
        }
    }
}
