package com.telretix.app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.telretix.app.utils.ImageChooser_Crop;

/** Compresses a picked image for upload, as ImageChooser_Crop does. */
public class ImageCompresionUtill {

    private final Context context;

    public ImageCompresionUtill(Context context) {
        this.context = context;
    }

    /** The path of a compressed JPEG copy of the image at this address. */
    public String compressImage(String uriString) {
        return new ImageChooser_Crop((Activity) context).compressImage(context, Uri.parse(uriString));
    }
}
