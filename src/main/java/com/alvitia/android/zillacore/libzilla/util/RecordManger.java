/*
 * Plays voice recordings and caches remote ones on disk. downloadFileAndPlay reuses a non-empty
 * file named fileName in the cache's record folder; otherwise it downloads url to that file with
 * FinalHttp and plays it on success. PlayRecord keeps at most one MediaPlayer in the static player
 * field, releasing the previous one before it starts a new one.
 */
package com.alvitia.android.zillacore.libzilla.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.alvitia.android.zillacore.libzilla.file.FileHelper;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;

/** Plays voice recordings, downloading remote ones into the cache folder first. */
public class RecordManger {
    /**
     * Shared by every instance and by the static PlayRecord; it holds the player last started, or
     * null once that player finished or none could be created.
     */
    private static MediaPlayer player;

    /** Plays the recording at url, cached as FileHelper.PATH_CACHE + "record/" + fileName. */
    public void downloadFileAndPlay(String url, String fileName, final Context context) {
        final File file = new File(FileHelper.PATH_CACHE + "record/" + fileName);
        // A zero-length file counts as absent, so an empty leftover from an earlier attempt is
        // fetched again.
        if (file.exists() && file.length() > 0) {
            PlayRecord(context, file);
            return;
        }
        new FinalHttp().download(url, null, file.getAbsolutePath(), false, new AjaxCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                PlayRecord(context, result);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Removes the partial file so that the next call downloads again instead of
                // finding it in the cache.
                file.delete();
                Util.toastMsg("语音下载失败");
            }
        });
    }

    /** Plays the audio file, stopping the one playing before. */
    public static void PlayRecord(Context context, File file) {
        if (player != null) {
            player.release();
            player = null;
        }
        MediaPlayer mp = MediaPlayer.create(context, Uri.fromFile(file));
        if (mp == null) {
            Util.toastMsg("无法播放该语音");
            return;
        }
        player = mp;
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer done) {
                done.release();
                // A newer recording may already have replaced the field, so it is cleared only
                // when it still points at this finished player.
                if (player == done) {
                    player = null;
                }
            }
        });
        mp.start();
    }
}
