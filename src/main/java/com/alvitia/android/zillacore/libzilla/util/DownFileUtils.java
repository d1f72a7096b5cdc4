package com.alvitia.android.zillacore.libzilla.util;

import android.content.Context;

import com.alvitia.android.zillacore.libzilla.file.FileHelper;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;

/** Downloads a file into the cache folder unless it is there already. */
public class DownFileUtils {

    /** Told whether the file was already cached or has just been downloaded (main thread). */
    public interface DownLoadFileGet {
        void fileExist();

        void getFile(File file);
    }

    private DownFileUtils() {
    }

    public static DownFileUtils getInstance(Context context) {
        return new DownFileUtils();
    }

    /** Gets url into FileHelper.PATH_CACHE + dir + fileName (dir ends with "/"). */
    public void downFile(String url, String dir, String fileName, final DownLoadFileGet listener) {
        final File file = new File(FileHelper.PATH_CACHE + dir + fileName);
        if (file.exists() && file.length() > 0) {
            listener.fileExist();
            return;
        }
        new FinalHttp().download(url, null, file.getAbsolutePath(), false, new AjaxCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                listener.getFile(result);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                file.delete();
                Util.toastMsg("文件下载失败");
            }
        });
    }
}
