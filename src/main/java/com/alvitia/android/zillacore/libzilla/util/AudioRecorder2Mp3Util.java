package com.alvitia.android.zillacore.libzilla.util;

/** Former recorder helper; the app only names the type (RecordUtils records with MP3Recorder). */
public class AudioRecorder2Mp3Util {
}
