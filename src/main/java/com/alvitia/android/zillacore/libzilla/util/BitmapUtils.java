package com.alvitia.android.zillacore.libzilla.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Picture shrinking. */
public class BitmapUtils {

    /**
     * Shrinks the picture at path to fit width x height, saves it as JPEG under dir (ends with
     * "/") with the same file name and returns the new path; deleteSource removes the original.
     * Returns path unchanged when the picture cannot be read or written.
     */
    public static String compressBitmap(Context context, String dir, String path, int width, int height,
                                        boolean deleteSource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File out = new File(dir, new File(path).getName());
        try {
            out.getParentFile().mkdirs();
            OutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            return path;
        }
        if (deleteSource && !out.getAbsolutePath().equals(new File(path).getAbsolutePath())) {
            new File(path).delete();
        }
        return out.getAbsolutePath();
    }
}
