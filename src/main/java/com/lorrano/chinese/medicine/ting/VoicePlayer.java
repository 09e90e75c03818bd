/*
 * Wraps the platform MediaPlayer with plain start, pause, stop and release names. Setting the
 * source and preparing both catch the IOException, print it and return normally, so callers such
 * as VoicePlaybackController never handle a checked exception and cannot tell that either step
 * failed.
 */
package com.lorrano.chinese.medicine.ting;

import android.media.MediaPlayer;

import java.io.IOException;

public class VoicePlayer extends MediaPlayer {

    public void setSource(String filePath) {
        try {
            setDataSource(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void releasePlayer() {
        release();
    }

    public void startPlayback() {
        start();
    }

    public void pausePlayback() {
        pause();
    }

    public void stopPlayback() {
        stop();
    }

    @Override
    public void seekTo(int positon) {
        super.seekTo(positon);
    }

    @Override
    public void prepare() {
        try {
            super.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDuration() {
        return super.getDuration();
    }
}
