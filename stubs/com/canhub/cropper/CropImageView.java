// Stand-in for Android-Image-Cropper's com.canhub.cropper.CropImageView (the served canhub cropper is not on the
// class path here): only the crop-window shape the app chooses.
package com.canhub.cropper;

public class CropImageView {

    private CropImageView() {
    }

    public enum CropShape {
        RECTANGLE,
        OVAL
    }
}
