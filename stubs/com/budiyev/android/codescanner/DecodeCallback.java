// Stand-in for com.budiyev.android.codescanner.DecodeCallback (the budiyev code-scanner library, not served here).
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

/** Told of each code the scanner decodes; called on the scanner's decoder thread, not the UI thread. */
public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
