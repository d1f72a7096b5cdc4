package com.alvitia.android.zillacore.libzilla.file;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The app's cache folder on external storage and saving of files into it. */
public class FileHelper {
    /** Cache folder, ends with "/". */
    public static String PATH_CACHE;

    /** Sets PATH_CACHE to external storage/dirName/cache/ and makes it. */
    public static void initPath(String dirName) {
        PATH_CACHE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dirName + "/cache/";
        new File(PATH_CACHE).mkdirs();
    }

    /** Saves the bitmap to the file at fullPath: PNG for a ".png" name, JPEG otherwise. */
    public static void saveBitmap(Bitmap bitmap, String fullPath) throws IOException {
        File file = new File(fullPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Bitmap.CompressFormat format = fullPath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(format, 100, out);
        } finally {
            out.close();
        }
    }

    /** Saves the bitmap as dir + fileName (dir ends with "/"). */
    public static void saveBitmap(Bitmap bitmap, String fileName, String dir) throws IOException {
        saveBitmap(bitmap, dir + fileName);
    }

    /** The file dir + name, made (with its folder) if it does not exist. */
    public static File createFile(String dir, String name) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, name);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }
}
