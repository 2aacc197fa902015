// Stand-in for Android-Image-Cropper's com.canhub.cropper.CropImageActivity (the served canhub cropper is not on
// the class path here): without a source image it lets the user pick one (ACTION_GET_CONTENT), then crops it as
// requested without an editing screen: the largest centred window of the requested aspect ratio, scaled down to
// fit the requested size, saved as JPEG at the requested quality in the cache directory. Needs a manifest entry.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE = 200;

    private Bundle options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        options = extras == null ? new Bundle() : extras;
        if (savedInstanceState != null) {
            return;
        }
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        if (source != null) {
            crop(source);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(Intent.createChooser(pick, "Select Picture"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            crop(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void crop(Uri source) {
        try {
            Bitmap image;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                image = in == null ? null : BitmapFactory.decodeStream(in);
            }
            if (image == null) {
                throw new IOException("Failed to load the image " + source);
            }
            Bitmap cropped = cropToAspect(image);
            Bitmap result = fitInside(cropped);

            File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                result.compress(Bitmap.CompressFormat.JPEG, options.getInt(CropImage.OPTION_QUALITY, 90), stream);
            }
            Intent data = new Intent();
            data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_URI, Uri.fromFile(out));
            setResult(RESULT_OK, data);
        } catch (IOException | RuntimeException e) {
            Intent data = new Intent();
            data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        }
        finish();
    }

    /**
     * The largest centred window of the requested ratio (the whole image when none was asked for).
     */
    private Bitmap cropToAspect(Bitmap image) {
        int aspectX = options.getInt(CropImage.OPTION_ASPECT_X, 0);
        int aspectY = options.getInt(CropImage.OPTION_ASPECT_Y, 0);
        if (aspectX <= 0 || aspectY <= 0) {
            return image;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        return Bitmap.createBitmap(image, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /**
     * Scaled down, keeping its ratio, to fit inside the requested size; never scaled up.
     */
    private Bitmap fitInside(Bitmap image) {
        int requestedWidth = options.getInt(CropImage.OPTION_REQUESTED_WIDTH, 0);
        int requestedHeight = options.getInt(CropImage.OPTION_REQUESTED_HEIGHT, 0);
        if (requestedWidth <= 0 || requestedHeight <= 0) {
            return image;
        }
        float scale = Math.min((float) requestedWidth / image.getWidth(), (float) requestedHeight / image.getHeight());
        if (scale >= 1f) {
            return image;
        }
        int width = Math.max(1, Math.round(image.getWidth() * scale));
        int height = Math.max(1, Math.round(image.getHeight() * scale));
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
}
