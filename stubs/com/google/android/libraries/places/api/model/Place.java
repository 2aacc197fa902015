// Stand-in for com.google.android.libraries.places.api.model.Place (the Google Places SDK is not served here):
// a chosen place with its name and position. Place.builder() makes one, as in the real SDK.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    /** The place details an autocomplete request asks for. */
    public enum Field {
        ID, NAME, LAT_LNG, ADDRESS, ADDRESS_COMPONENTS
    }

    private final String name;
    private final LatLng latLng;

    private Place(String name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        private LatLng latLng;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Place build() {
            return new Place(name, latLng);
        }
    }
}
