package com.alvitia.android.zillacore.libzilla.ui;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Builds the image pages of the ad carousel. */
public class ViewFactory {

    /** An ImageView filling its page that loads the image at url. */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (url != null && url.length() > 0) {
            Picasso.with(context).load(url).into(imageView);
        }
        return imageView;
    }
}
