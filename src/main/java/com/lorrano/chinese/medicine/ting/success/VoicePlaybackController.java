/*
 * Plays one audio file and keeps a SeekBar and an "00:ss" label in step with it. Each start builds
 * a fresh VoicePlayer, and the playing and paused flags decide what pause, resume and stop do.
 * progressTask reposts itself on the shared Handler every second while playback runs, and a user
 * drag moves the player and restarts that cycle. On completion the controller stops, releases the
 * player and sends message 500 to the Handler, which the operator uses to reset its button icon.
 */
package com.lorrano.chinese.medicine.ting.success;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.util.LogUtil;
import com.lorrano.chinese.medicine.ting.VoicePlayer;

public class VoicePlaybackController {

    private VoicePlayer player;
    private SeekBar seekBar;
    private TextView timeText;
    private String filePath = "";
    /**
     * Position in milliseconds, in the same units as the seek bar, whose max is the player's
     * duration.
     */
    private int position = 0;
    /**
     * True from start until stop. paused only has meaning while this is true.
     */
    public boolean playing = false;
    private boolean paused = false;
    protected Handler handler;

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public VoicePlaybackController(SeekBar seekBar, TextView timeText, Handler handler, String filePath) {
        this.seekBar = seekBar;
        this.filePath = filePath;
        this.timeText = timeText;
        this.handler = handler;
        this.timeText.setText("00:00");
    }

    /**
     * Rounds half up to whole seconds, for example 1499 gives 1 and 1500 gives 2.
     */
    private int toRoundedSeconds(int milliseconds) {
        return (milliseconds + 500) / 1000;
    }

    /**
     * Only the seconds are formatted; the minutes part is fixed at "00". For example 7 gives
     * "00:07" and 42 gives "00:42".
     */
    private void setTimeText(TextView timeText, int seconds) {
        if (seconds >= 10) {
            timeText.setText("00:" + seconds);
        } else {
            timeText.setText("00:0" + seconds);
        }
    }

    /**
     * prepare runs synchronously before getDuration, so the seek bar max is valid here. Audio
     * itself begins in onPrepared through startPlayback.
     */
    public void start() {
        seekBar.setProgress(0);
        position = 0;
        playing = true;
        timeText.setText("00:00");
        player = new VoicePlayer();
        setupSeekBarListener();
        player.setSource(filePath);
        player.prepare();
        LogUtil.e("mVoicePlayer.getDuration() is " + player.getDuration());
        seekBar.setMax(player.getDuration());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player.startPlayback();
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtil.e(" voice stop play");
                // Jumps the bar to its max and shows the total time. stop then releases the player
                // and clears the flags before message 500 goes out.
                position = seekBar.getMax();
                seekBar.setProgress(seekBar.getMax());
                int seconds = toRoundedSeconds(seekBar.getMax());
                setTimeText(timeText, seconds);
                stop();
                handler.sendEmptyMessage(500);
            }
        });
        scheduleProgressUpdate();
    }

    /**
     * Does nothing unless playback is running and not already paused. Removing the task freezes
     * the bar.
     */
    public void pause() {
        if (playing && !paused) {
            paused = true;
            player.pausePlayback();
            handler.removeCallbacks(progressTask);
        }
    }

    /**
     * Does nothing unless paused, and restarts the one-second updates.
     */
    public void resume() {
        if (playing && paused) {
            paused = false;
            player.startPlayback();
            scheduleProgressUpdate();
        }
    }

    /**
     * Removes pending updates before nulling the player. Afterwards, progressTask and the seek
     * listener see null and do nothing.
     */
    private void release() {
        handler.removeCallbacks(progressTask);
        player.stopPlayback();
        player.reset();
        player.releasePlayer();
        player = null;
    }

    /**
     * Does nothing unless playing. The bar ends at its max; for example a max of 40400 ms rounds
     * to 40 and shows "00:40".
     */
    public void stop() {
        if (playing) {
            release();
            playing = false;
            paused = false;
            position = seekBar.getMax();
            seekBar.setProgress(seekBar.getMax());
            int seconds = toRoundedSeconds(seekBar.getMax());
            setTimeText(timeText, seconds);
        }
    }

    private void setupSeekBarListener() {
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The progressTask's own setProgress calls arrive with
                // fromUser false and are ignored, so they don't seek back onto the player.
                if (player != null) {
                    if (fromUser) {
                        position = progress;
                        player.seekTo(position);
                        int seconds = toRoundedSeconds(position);
                        setTimeText(timeText, seconds);
                        handler.removeCallbacks(progressTask);
                        scheduleProgressUpdate();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops periodic updates while the finger is down so they don't move the thumb
                // under the drag.
                handler.removeCallbacks(progressTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    // Playback goes on from the dragged place.
                    handler.removeCallbacks(progressTask);
                    position = seekBar.getProgress();
                    player.seekTo(position);
                    setTimeText(timeText, toRoundedSeconds(position));
                    scheduleProgressUpdate();
                }
            }
        };

        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Ends the cycle when stopped or paused; otherwise it copies the player's position to the bar
     * and label and schedules itself again.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && seekBar != null) {
                if (!playing) {
                    handler.removeCallbacks(progressTask);
                    return;
                }
                if (playing && paused) {
                    handler.removeCallbacks(progressTask);
                    return;
                }
                int mCurrentPosition = player.getCurrentPosition();
                LogUtil.e(" progress mCurrentPosition is " + mCurrentPosition);
                position = mCurrentPosition;
                seekBar.setProgress(position);
                int seconds = toRoundedSeconds(position);
                setTimeText(timeText, seconds);
                scheduleProgressUpdate();
            }
        }
    };

    /**
     * Seek paths remove any pending task before calling this, so only one update is queued at a
     * time.
     */
    private void scheduleProgressUpdate() {
        int delay = 1000;
        handler.postDelayed(progressTask, delay);
    }
}
