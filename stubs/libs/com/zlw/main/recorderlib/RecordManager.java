package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;

/**
 * Stand-in for recorderlib's RecordManager: records the microphone with MediaRecorder into an
 * AAC (.m4a) file in the app's cache directory and hands the file to the listener on stop().
 */
public class RecordManager {
    private static final String TAG = "RecordManager";
    private static final RecordManager INSTANCE = new RecordManager();

    private Application application;
    private boolean showLog;
    private RecordResultListener recordResultListener;
    private MediaRecorder recorder;
    private File file;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application for its cache directory; showLog turns on this class's log lines.
     */
    public void init(Application application, boolean showLog) {
        this.application = application;
        this.showLog = showLog;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.recordResultListener = listener;
    }

    /**
     * Starts a new recording. Does nothing while one is running. If the recorder cannot start,
     * the following stop() reports null.
     */
    public void start() {
        if (recorder != null) {
            return;
        }
        if (application == null) {
            log("start failed: init(Application, boolean) has not been called", null);
            return;
        }
        file = new File(application.getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
            log("recording to " + file, null);
        } catch (Exception e) {
            log("start failed", e);
            mediaRecorder.release();
            deleteFile();
        }
    }

    /**
     * Stops the recording and gives the listener the file, or null when nothing was recorded. As
     * the library does, it hands the result over afterwards, on the main thread.
     */
    public void stop() {
        File result = null;
        if (recorder != null) {
            try {
                recorder.stop();
                result = file;
                log("recorded " + file.length() + " bytes", null);
            } catch (RuntimeException e) {
                log("stop failed", e);
                deleteFile();
            } finally {
                recorder.release();
                recorder = null;
            }
        }
        file = null;
        final File recorded = result;
        final RecordResultListener listener = recordResultListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(recorded);
                }
            });
        }
    }

    private void deleteFile() {
        if (file != null && file.exists() && !file.delete()) {
            log("could not delete " + file, null);
        }
        file = null;
    }

    private void log(String message, Throwable t) {
        if (showLog) {
            Log.d(TAG, message, t);
        }
    }
}
