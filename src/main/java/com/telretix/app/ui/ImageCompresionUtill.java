package com.telretix.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Compresses a picked (cropped) image for upload: at most 612 x 816, as JPEG at 80, as ImageChooser_Crop does. */
public class ImageCompresionUtill {

    private static final float MAX_WIDTH = 612;
    private static final float MAX_HEIGHT = 816;

    private final Context context;

    public ImageCompresionUtill(Context context) {
        this.context = context;
    }

    /** The path of a compressed JPEG copy of the image at this address, or "" when it cannot be read. */
    public String compressImage(String uriString) {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uriString))) {
            Bitmap image = BitmapFactory.decodeStream(in);
            float scale = Math.min(1, Math.min(MAX_WIDTH / image.getWidth(), MAX_HEIGHT / image.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                    Math.max(1, Math.round(image.getHeight() * scale)), true);
            File compressed = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(compressed)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return compressed.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.e("ImageCompresionUtill", "compressImage: " + e.getMessage());
            return "";
        }
    }
}
