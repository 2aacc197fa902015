// Stand-in for com.google.android.libraries.places.widget.model.AutocompleteActivityMode (the Google Places SDK
// is not served here): how the autocomplete screen is shown.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN,
    OVERLAY
}
