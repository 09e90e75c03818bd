/*
 * VideoView subclass that wraps any prepared listener so it can keep the MediaPlayer handed to it,
 * then uses that player for looping.
 */
package com.common.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView with setLooping. VideoView keeps its MediaPlayer private, so the player is taken from
 * the prepared callback; setLooping works only from that callback on.
 */
public class CustomVideoView extends VideoView {
    private MediaPlayer mediaPlayer;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        // The wrapper stores the player before calling the caller's listener, so setLooping
        // already works inside that listener; it is installed only when setOnPreparedListener is
        // called, even with null.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        });
    }

    public void setLooping(boolean looping) {
        // Before preparation, or when no prepared listener was ever set, this does nothing and the
        // setting is not kept for later.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }
}
