package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/**
 * Stand-in for recorderlib's RecordResultListener: receives the recorded file, or null when the
 * recording failed.
 */
public interface RecordResultListener {

    void onResult(File result);
}
