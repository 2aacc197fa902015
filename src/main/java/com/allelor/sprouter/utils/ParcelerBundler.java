package com.allelor.sprouter.utils;

import android.os.Bundle;

import org.parceler.Parcels;

import icepick.Bundler;

/**
 * Icepick bundler for @Parcel models (and lists of them): the value is stored wrapped by
 * Parceler and unwrapped on restore. Null is stored as null.
 */
public class ParcelerBundler<T> implements Bundler<T> {

    @Override
    public void put(String key, T value, Bundle bundle) {
        bundle.putParcelable(key, value == null ? null : Parcels.wrap(value));
    }

    @Override
    public T get(String key, Bundle bundle) {
        return Parcels.unwrap(bundle.getParcelable(key));
    }
}
