// Stand-in for the library android-image-cropper (com.theartofdev.edmodo.cropper), written for this
// project; only the members the app calls (the Guidelines enum; there is no crop view).
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    private CropImageView() {}

    public enum Guidelines { OFF, ON_TOUCH, ON }
}
