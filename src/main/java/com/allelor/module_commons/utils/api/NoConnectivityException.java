package com.allelor.module_commons.utils.api;

import java.io.IOException;

/**
 * Thrown by the HTTP client when the device has no network connection. It is an IOException so
 * that Retrofit hands it to Callback.onFailure.
 */
public class NoConnectivityException extends IOException {

    public NoConnectivityException() {
        super("No network connection");
    }
}
