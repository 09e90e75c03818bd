/*
 * Plays one audio resource through a MediaPlayer created in the constructor. play starts it only
 * when it is not already running. stop pauses and rewinds to the start, so the next play begins
 * from zero.
 */
package com.rennevan.common.media;

import android.app.Activity;
import android.media.MediaPlayer;

public class AudioPlayer {
	MediaPlayer player;
	private boolean playing = false; 
	private boolean ready = false;
	
	public AudioPlayer(Activity activity,int id) {
		player = MediaPlayer.create(activity, id);
	}

	public void release() {
		player.release();
	}
	
	public void play() {
		// Starts again when either the flag is clear or playback has ended by itself while the
		// flag is still set.
		if (!playing || !player.isPlaying()) {
			player.start();
			playing = true;
		}
	}
	
	public void stop() {
		if (playing) {
			playing = false;
			player.pause();
			player.seekTo(0);
		}
	}
	
	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}
	
	
}
