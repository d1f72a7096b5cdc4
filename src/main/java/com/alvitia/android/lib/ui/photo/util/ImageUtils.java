/*
 * Writes a downsized copy of an image file in two steps. First it picks a power-of-two sample size
 * so the decode uses little memory, then it scales the result exactly to maxSide. The copy is
 * written as PNG or JPEG depending on the extension of dest.
 */
package com.alvitia.android.lib.ui.photo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Image helpers for picked photos: writes a scaled-down copy of an image file. */
public class ImageUtils {

    /**
     * Writes src, scaled so that its longer side is at most maxSide pixels, to dest
     * (PNG when dest ends with .png, otherwise JPEG at the given quality).
     */
    public static void createImageThumbnail(Context context, String src, String dest, int maxSide, int quality)
            throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This pass reads only the width and height, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, bounds);
        // When the file cannot be decoded, the reported sizes are not positive.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + src);
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles only while the halved image would still be at least maxSide.
        // Example: with a longer side of 4000 and maxSide 800, the checks are 4000/2=2000,
        // 4000/4=1000 and 4000/8=500<800, so the sample is 4 and the decode gives about 1000 px.
        while (longer / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + src);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Exact scaling follows: 1000 px times 800/1000 gives 800, and Math.max(1, …) keeps a very
        // thin side from rounding to 0.
        if (Math.max(w, h) > maxSide) {
            float scale = (float) maxSide / Math.max(w, h);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                    Math.max(1, Math.round(h * scale)), true);
            // createScaledBitmap can return its input, so only a distinct source is recycled.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File out = new File(dest);
        if (out.getParentFile() != null && !out.getParentFile().exists() && !out.getParentFile().mkdirs()) {
            throw new IOException("cannot create " + out.getParent());
        }
        // The extension check ignores case; PNG output ignores quality.
        Bitmap.CompressFormat format = dest.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream fos = new FileOutputStream(out);
        try {
            if (!bitmap.compress(format, quality, fos)) {
                throw new IOException("cannot write " + dest);
            }
        } finally {
            fos.close();
            // The bitmap is recycled even when compress fails, because it never leaves this
            // method.
            bitmap.recycle();
        }
    }
}
