package com.alvitia.android.core.file;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/** The app's folders on external storage and file writing. */
public class FileHelper {
    /** Folder for downloads and logs, ends with "/". */
    public static String PATH_DOWNLOAD;

    /** Sets the folders under external storage/dirName/. */
    public static void initPath(String dirName) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dirName + "/";
        PATH_DOWNLOAD = root + "download/";
        new File(PATH_DOWNLOAD).mkdirs();
    }

    /** Writes data (UTF-8) to the file at path, making its folders. */
    public static void saveData(String path, String data) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            writer.write(data);
        } finally {
            writer.close();
        }
    }
}
