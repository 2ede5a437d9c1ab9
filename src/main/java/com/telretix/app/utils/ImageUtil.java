package com.telretix.app.utils;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Shows an image of a list full size over the screen, and closes it again. */
public class ImageUtil {

    /** Shows the image at this address in the expanded view over the container, in place of its thumbnail. */
    public static void zoomImageFromThumb(View container, ImageView thumbView, ImageView expandedImageView, String url) {
        Glide.with(container.getContext()).load(url).into(expandedImageView);
        thumbView.setAlpha(0f);
        expandedImageView.setVisibility(View.VISIBLE);
        expandedImageView.setOnClickListener(view -> zoomOut(thumbView, expandedImageView));
    }

    public static void zoomOut(ImageView thumbView, ImageView expandedImageView) {
        expandedImageView.setVisibility(View.GONE);
        thumbView.setAlpha(1f);
    }
}
