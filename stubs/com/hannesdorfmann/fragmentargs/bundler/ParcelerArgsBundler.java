// Stand-in for FragmentArgs' com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler (its parceler artifact is
// not served here): puts a @Parcel object into the arguments Bundle wrapped by Parceler, and unwraps it again.
package com.hannesdorfmann.fragmentargs.bundler;

import android.os.Bundle;

import org.parceler.Parcels;

public class ParcelerArgsBundler implements ArgsBundler<Object> {

    @Override
    public void put(String key, Object value, Bundle bundle) {
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @Override
    public <V> V get(String key, Bundle bundle) {
        return Parcels.unwrap(bundle.getParcelable(key));
    }
}
