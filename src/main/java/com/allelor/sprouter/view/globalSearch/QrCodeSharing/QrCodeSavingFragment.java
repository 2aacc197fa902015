package com.allelor.sprouter.view.globalSearch.QrCodeSharing;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

/**
 * Shows a profile's QR code, as {@link QrCodeSharingFragment} does, and saves it as an image in
 * the device's pictures.
 */
public class QrCodeSavingFragment extends QrCodeSharingFragment {

    public QrCodeSavingFragment() {
    }

    @Override
    protected String getScreenTitle() {
        return "Save QR Code";
    }

    @Override
    protected String getActionText() {
        return "Save";
    }

    @Override
    protected void onQrAction(Bitmap card) {
        Uri uri = saveToPictures(card);
        if (uri != null) {
            Toast.makeText(getContext(), "QR code saved to gallery", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Could not save the QR code", Toast.LENGTH_SHORT).show();
        }
    }
}
