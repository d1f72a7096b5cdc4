/*
 * Records a short MP3 while the user holds down an image view, and hands the finished file to a
 * listener when the finger is lifted. A press creates a timestamp-named file in the cache
 * "homework/" folder, starts an MP3Recorder and schedules timeRun once a second. The touch handler
 * and timeRun share countTime, record_time, mp3File and mp3Recorder. A release delivers the file
 * and its tick count only if at least one tick passed and no timeout occurred. Otherwise the
 * recorder is stopped through clean().
 */
package org.lannerel.android.School.wx.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.util.AudioRecorder2Mp3Util;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.io.File;
import java.io.IOException;

import org.ginryan.lameslab.mp3encoder.MP3Recorder;
import org.joda.time.DateTime;
import org.lannerel.android.School.wx.R;

/**
 * 短时间录音
 */
public class RecordUtils {
    /**
     * Number of one-second ticks since the last press; the listener receives it as the recording
     * length in seconds.
     */
    int countTime = 0;
    /**
     * Cleared by timeRun on timeout so that the following release skips delivery, and set again on
     * every press.
     */
    boolean record_time = true;

    /**
     * Created with no looper argument, so it runs on the thread that built this object; it is only
     * used to post toasts and the timer.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Type labels for the listener's type argument; this class only ever passes FILETYPEAUDIO.
     */
    public static final String FILETYPETEXT = "TEXT";
    public static final String FILETYPEAUDIO = "AUDIO";
    public static final String FILETYPEIMAGE = "IMAGE";
    public static final String FILETYPEDOC = "DOC";

    AudioRecorder2Mp3Util util;
    Activity context;
    TextView textView;
    AlertDialog dialog;
    View dialogView;
    TextView test;
    File mp3File;
    MP3Recorder mp3Recorder;
    OnGetMp3FileListener onGetMp3FileListener;

    /**
     * The dialog and the inflated layout are built once here; the release handler only dismisses
     * the dialog.
     */
    public RecordUtils(AudioRecorder2Mp3Util util, Activity context, TextView textView) {
        this.util = util;
        this.context = context;
        this.textView = textView;
        dialog = new AlertDialog.Builder(context).create();
        dialogView = LayoutInflater.from(context).inflate(R.layout.test, null);
        test = (TextView) dialogView.findViewById(R.id.test);
    }

    public void setOnGetMp3FileListener(OnGetMp3FileListener onGetMp3FileListener) {
        this.onGetMp3FileListener = onGetMp3FileListener;
    }

    // 每秒计时一次，超过60秒提示超时
    Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            // Ticks once per second. On the tick where countTime passes 60 (about 61 s after the
            // press) it stops rescheduling and the recorder, shows the timeout toast and marks the
            // recording so that the release delivers nothing.
            countTime++;
            if(countTime>60){
                handler.removeCallbacks(timeRun);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Util.toastMsg("录音超时请重新录制");
                    }
                });
                clean();
                record_time=false;
            }else{
                handler.postDelayed(timeRun,1000);
            }

        }
    };

    public void recordMp3(ImageView textView) {
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops parent views such as scroll containers from taking over the
                        // gesture while the button is held.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        DateTime dateTime = new DateTime();
                        // The timestamp has every colon replaced by an underscore, so a time part
                        // such as hh:mm:ss becomes hh_mm_ss in the file name.
                        String mp3Path = (dateTime.toString() + ".mp3").replaceAll(":", "_");
                        try {
                            mp3File = FileHelper.createFile(FileHelper.PATH_CACHE + "homework/", mp3Path);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        mp3Recorder = new MP3Recorder(mp3File);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Util.toastMsg("开始录音");
                            }
                        });
                        // The counter and flag are reset before the first tick is scheduled, so
                        // the first tick comes one second after the press.
                        countTime=0;
                        record_time = true;
                        handler.postDelayed(timeRun,1000);
                        try {
                            mp3Recorder.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        dialog.dismiss();
                        // For example, releasing after 2.5 s leaves countTime at 2, so the file is
                        // delivered with 2. Releasing after 0.5 s leaves 0, so the "too short"
                        // toast shows and the recorder is cleaned. After a timeout record_time is
                        // false, so delivery is skipped.
                        if (checkCountTime()&&record_time) {
                            handler.removeCallbacks(timeRun);
                            mp3Recorder.stop();
                            record_time = true;
                            // The file is delivered only if it exists on disk and a listener has
                            // been set.
                            if (mp3File.exists() && onGetMp3FileListener!=null) {
                                onGetMp3FileListener.onGetMp3(mp3File, FILETYPEAUDIO, countTime);
                            }
                        }else {
                            handler.removeCallbacks(timeRun);
                            clean();
                        }
                        break;
                }
                // Returning false lets the view's own touch handling run after this listener.
                return false;
            }
        });

    }

    private boolean checkCountTime() {
        // Below one tick the user sees the "too short" toast, and the caller treats the recording
        // as discarded.
        if (countTime < 1) {
            Util.toastMsg("录音时间太短哦！");
            return false;
        }
        return true;
    }

    /**
     * mp3录音线程停止
     */
    public void clean() {
        // Stops the recorder and drops the reference only while it is recording; a recorder that
        // has already stopped is left in place.
        if (mp3Recorder != null) {
            if (mp3Recorder.isRecording()) {
                mp3Recorder.stop();
                mp3Recorder = null;
            }
        }
    }

    public interface OnGetMp3FileListener {
        void onGetMp3(File mp3File, String type, int countTime);
    }

}
