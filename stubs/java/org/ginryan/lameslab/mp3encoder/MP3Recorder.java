/*
 * Stand-in for the LAME-based MP3Recorder (org.ginryan.lameslab.mp3encoder), written for this
 * project from the app's calls; not that library's code. There is no microphone or native encoder
 * here: while "recording" it writes silent MPEG-1 Layer III frames (44.1 kHz, 128 kbit/s), one per
 * frame time, so the file is a valid MP3 whose length matches the time recorded.
 */
package org.ginryan.lameslab.mp3encoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Records into an MP3 file: start() begins, stop() ends and closes the file. */
public class MP3Recorder {

    /** 1152 samples at 44.1 kHz: about 26 ms of sound per frame. */
    private static final long FRAME_MILLIS = 26;
    /** 144 * 128000 / 44100 bytes, no padding. */
    private static final int FRAME_BYTES = 417;
    /** A silent frame: header (MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, joint stereo), then zeros. */
    private static final byte[] SILENT_FRAME = new byte[FRAME_BYTES];

    static {
        SILENT_FRAME[0] = (byte) 0xFF;
        SILENT_FRAME[1] = (byte) 0xFB;
        SILENT_FRAME[2] = (byte) 0x90;
        SILENT_FRAME[3] = (byte) 0x64;
    }

    private final File file;
    private volatile boolean recording;
    private Thread writer;

    public MP3Recorder(File file) {
        this.file = file;
    }

    /** Opens the file (replacing its content) and writes frames until stop(). */
    public void start() throws IOException {
        if (recording) {
            return;
        }
        if (file == null) {
            throw new IOException("no file to record to");
        }
        final OutputStream out = new FileOutputStream(file);
        out.write(SILENT_FRAME);
        recording = true;
        writer = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (recording) {
                        Thread.sleep(FRAME_MILLIS);
                        out.write(SILENT_FRAME);
                    }
                } catch (InterruptedException e) {
                    // stop() ends the recording
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "MP3Recorder");
        writer.start();
    }

    /** Ends the recording and waits until the file is complete and closed. */
    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        writer.interrupt();
        try {
            writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        writer = null;
    }

    public boolean isRecording() {
        return recording;
    }
}
