/*
 * Lists saved voice records in a RecyclerView and lets each row play, rename, delete or upload its
 * record. At most one VoicePlayer exists at a time. playingRecord, seekBar and timeView point at
 * the row being played, and progressUpdater polls the player once a second through the base
 * class's handler. Rename, delete and upload first refuse a playing record and then open dialogs
 * from RecordListAdapter, which calls back through getRecord, removeRecord and uploadRecord.
 * Uploading sends the file, then posts its URL and length, and deletes the local file on success.
 */
package com.lorrano.chinese.medicine.ting;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.rennevan.common.data.TCMRecordData;
import com.rennevan.common.network.TCMFileRequest;
import com.rennevan.common.network.TCMPostRequest;
import com.rennevan.common.view.RecordListAdapter;
import com.lorrano.chinese.medicine.library.res.R;
import com.lorrano.chinese.medicine.ting.data.UploadSoundData;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceRecordAdapter extends RecordListAdapter implements View.OnClickListener {
	/**
	 * Owned by the caller; removeRecord changes this same list.
	 */
	private List<TCMTingRecordData> records;
	private VoicePlayer player;
	// 播放的对象
	private TCMTingRecordData playingRecord;
	private int userId = -1;
	/**
	 * Row of the last record started with the replay button, or -1 before any playback. onClick
	 * compares it to decide between toggling and switching rows.
	 */
	private int playingIndex = -1;
	/**
	 * seekBar and timeView belong to the row being played; startPlaying replaces both.
	 */
	private SeekBar seekBar;
	private TextView timeView;
	/**
	 * Runs every 1000 ms while a record plays. It copies the player position into the record, the
	 * bar and the clock, then reschedules itself. It stops once isPlayer is false.
	 */
	private Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			if (player != null && seekBar != null) {
				if (!playingRecord.isPlayer) {
					handler.removeCallbacks(progressUpdater);
					return;
				}
				int currentPosition = player.getCurrentPosition();
				LogUtil.e(" progress mCurrentPosition is " + currentPosition);
				playingRecord.playProgress = currentPosition;
				seekBar.setProgress(currentPosition);
				int second = toSeconds(currentPosition);
				setTimeText(timeView, second);
				scheduleProgressUpdate();
			}
		}
	};

	private String playingText;

	/**
	 * playingText is the toast shown when a row action targets a record that is playing.
	 */
	public VoiceRecordAdapter(Context context, List<TCMTingRecordData> datas) {
		super(context);
		records = datas;
		playingText = context.getResources().getString(R.string.tcmIsPlaying);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public int getItemCount() {
		if (records != null) {
			return records.size();
		} else {
			return 0;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.tvRename) { // 修改名字
			// Delete, rename, upload and the seek bar carry the row position as their tag. Only
			// the replay view carries a PlaybackHolder.
			int position = (int) v.getTag();
			pendingPosition = position;
			TCMTingRecordData record = records.get(position);
			// A playing record can't be renamed, deleted or uploaded until its playback stops.
			if (record != null && record.isPlayer) {
				CommonUtil.showToast(context, playingText);
				return;
			}
			if (renameDialog == null) {
				renameDialog = new RenameDialog(context);
			}
			renameDialog.showRename(position);
			renameDialog.showDialog();
		} else if (id == R.id.tvDelete) { // 删除记录
			int position = (int) v.getTag();
			pendingPosition = position;
			TCMTingRecordData record = records.get(position);
			if (record != null && record.isPlayer) {
				CommonUtil.showToast(context, playingText);
				return;
			}
			if (deleteDialog == null) {
				deleteDialog = new DeleteDialog(context);
			}
			deleteDialog.setPosition(position);
			deleteDialog.showDialog();
		} else if (id == R.id.tvRelistener) { // 重新播放
			PlaybackHolder holder = (PlaybackHolder) v.getTag();

			// 当前和上次播放的语音是同一个，那么就要停止正在播放的或者开始播放已经停止的
			if (playingIndex == holder.position) {
				// isPlayer tells whether the same row is still playing or has already stopped
				// after completion, a drag or an earlier tap.
				if (records.get(holder.position).isPlayer) {
					stopPlayback();
				} else {
					startPlaying(holder); // 开始播放
				}
			} else {
				if (playingIndex != -1) {
					stopPlayback();	// 停止播放旧的
				}

				startPlaying(holder); // 开始播放新的
			}
			// 新的位置
			playingIndex = holder.position;
		} else if (id == R.id.tvUpload) { // 上传记录
			int position = (int) v.getTag();
			pendingPosition = position;
			TCMTingRecordData record = records.get(position);
			if (record != null && record.isPlayer) {
				CommonUtil.showToast(context, playingText);
				return;
			}
			if (uploadDialog == null) {
				uploadDialog = new UploadDialog(context);
			}
			uploadDialog.setPosition(position);
			uploadDialog.showDialog();
		}
	}

	/**
	 * Rounds milliseconds to the nearest second. For example, 1499 gives 1999 / 1000 = 1, and 1500
	 * gives 2000 / 1000 = 2.
	 */
	private int toSeconds(int time) {
		return (time + 500) / 1000;
	}

	/**
	 * Shows only seconds under a fixed "00" minute field. For example, 7 gives "00:07" and 42
	 * gives "00:42".
	 */
	private void setTimeText(TextView view, int time) {
		if (time >= 10) {
			view.setText("00:" + time);
		} else {
			view.setText("00:0" + time);
		}
	}

	/**
	 * 播放选中的语音
	 * @param holder 当前的holder。
	 */
	private void startPlaying(PlaybackHolder holder) {
		// Binds this row's views as the playback target and marks the record as playing before the
		// player exists, so progressUpdater and stopPlayback see consistent state.
		playingRecord = records.get(holder.position);
		seekBar = holder.seekBar;
		timeView = holder.durationView;
		seekBar.setProgress(0);
		playingRecord.playProgress = 0;
		playingRecord.isPlayer = true;
		player = new VoicePlayer();
		bindSeekListener();
		player.setSource(playingRecord.mFilePath);
		player.prepare();
		LogUtil.e("mVoicePlayer.getDuration() is " + player.getDuration());
		// The bar's range is the player's duration in milliseconds, the same unit as
		// getCurrentPosition and seekTo.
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
				// On natural completion the bar and the clock show the full length, then the
				// player is released.
				playingRecord.playProgress = seekBar.getMax();
				seekBar.setProgress(seekBar.getMax());
				int time =  toSeconds(seekBar.getMax());
				setTimeText(timeView, time);
				stopPlayback();
			}
		});

		// Starts the one-second polling; progressUpdater keeps it going only while isPlayer stays
		// true.
		scheduleProgressUpdate();
	}

	/**
	 * 停止播放
	 */
	private void stopPlayback() {
		// Guarded by isPlayer, so a second call for the same record does nothing. It can't run
		// before startPlaying has set playingRecord.
		if (playingRecord.isPlayer) {
			handler.removeCallbacks(progressUpdater);
			player.stopPlayback();
			player.reset();
			player.releasePlayer();
			player = null;
			playingRecord.isPlayer = false;
			// A stopped record is shown as fully played, with the bar at its maximum and the clock
			// at the total seconds.
			playingRecord.playProgress = seekBar.getMax();
			seekBar.setProgress(seekBar.getMax());
			int time =  toSeconds(seekBar.getMax());
			setTimeText(timeView, time);
		}
	}

	private void bindSeekListener() {
		SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				if (player != null) {
					// Ending a drag stops playback and marks the record as not playing, so the next tap on the same
					// row calls startPlaying.
					handler.removeCallbacks(progressUpdater);
					player.seekTo(bar.getProgress());
					int time =  toSeconds(bar.getMax());
					stopPlayback();
					playingRecord.playProgress = bar.getMax();
					setTimeText(timeView, time);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Polling pauses while the thumb is held, so it doesn't move the bar under the
				// finger.
				handler.removeCallbacks(progressUpdater);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (player != null) {
					if (fromUser) { // 只处理用户拖动
						// The seek bar's tag is its row position, set in setPositionTag, so the
						// dragged progress is stored on that row's record.
						int pos = (int) seekBar.getTag();
						records.get(pos).playProgress = progress;
						player.seekTo(progress);
						int time =  toSeconds(progress);
						setTimeText(timeView, time);
						// Removing before posting leaves a single pending update, due one second
						// after the latest drag step.
						handler.removeCallbacks(progressUpdater);
						scheduleProgressUpdate();
					}
				}
			}
		};
		seekBar.setOnSeekBarChangeListener(listener);
	}

	/**
	 * Each call queues one run; progressUpdater calls this again at its own end.
	 */
	private void scheduleProgressUpdate() {
		handler.postDelayed(progressUpdater, 1000);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TCMTingRecordData record = records.get(position);
		RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
		recordViewHolder.nameView.setText(record.mFileName);
		recordViewHolder.allTimeView.setText(record.mTime);
		// Restores each row from its record's playProgress, so rebinding a recycled view shows the
		// saved position.
		recordViewHolder.seekBar.setProgress(record.playProgress);
		recordViewHolder.createTimeView.setText(record.mCreateTime);
		recordViewHolder.seekBarLayout.setEnabled(false);

		int time =  toSeconds(record.playProgress);
		setTimeText(recordViewHolder.timeView, time);
		recordViewHolder.setClickListener(this);
		recordViewHolder.setPositionTag(position);
		// A fresh holder on each bind ties the replay view to this row's position, bar and clock,
		// which startPlaying then takes over.
		PlaybackHolder playback = new PlaybackHolder();
		playback.position = position;
		playback.seekBar = recordViewHolder.seekBar;
		playback.durationView = recordViewHolder.timeView;
		recordViewHolder.relistenView.setTag(playback);
	}

	 public RecordViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.voice_record_item1, parent, false));
	}

	@Override
	protected TCMRecordData getRecord(int position) {
		return records.get(position);
	}

	@Override
	protected void removeRecord(int position) {
		records.remove(position);
	}

	/**
	 * Hook called by RecordListAdapter. It starts the two-step upload with the record's path and
	 * total length.
	 */
	@Override
	protected void uploadRecord(int position) {
		TCMTingRecordData record = records.get(position);
		uploadFile(record.mFilePath, record.mAllTime);
	}

	@Override
	protected void renameRecord(int position, String newTitle) {
		super.renameRecord(position, newTitle);
	}

	/**
	 * Caches one row's views. setPositionTag and onBindViewHolder put the tags that onClick and
	 * the seek listener read back.
	 */
	static class RecordViewHolder extends RecyclerView.ViewHolder {
		private TextView nameView;
		private TextView allTimeView;
		private TextView timeView;
		private SeekBar seekBar;
		public TextView createTimeView;
		private View deleteView;
		private View relistenView;
		private View uploadView;
		private View seekBarLayout;
		private View renameView;
		public RecordViewHolder(View itemView) {
			super(itemView);
			uploadView = itemView.findViewById(R.id.tvUpload);
			deleteView = itemView.findViewById(R.id.tvDelete);
			relistenView =  itemView.findViewById(R.id.tvRelistener);
			seekBarLayout = itemView.findViewById(R.id.relSeekBar);
			renameView = itemView.findViewById(R.id.tvRename);

			createTimeView = (TextView) itemView.findViewById(R.id.tvCreateTime);
			seekBar = (SeekBar) itemView.findViewById(R.id.skTime);
			nameView = (TextView) itemView.findViewById(R.id.tvName);
			allTimeView = (TextView) itemView.findViewById(R.id.tvAllTime);
			timeView = (TextView) itemView.findViewById(R.id.tvTime);

		}

		public void setClickListener(View.OnClickListener listener) {
			uploadView.setOnClickListener(listener);
			deleteView.setOnClickListener(listener);
			relistenView.setOnClickListener(listener);
			renameView.setOnClickListener(listener);
		}

		private void setPositionTag(int position) {
			deleteView.setTag(position);
			renameView.setTag(position);
			uploadView.setTag(position);
			seekBar.setTag(position);
		}
	}


	/**
	 * Second upload step: it posts the server URL and length, adding userId only when setUserId
	 * set a value other than -1. On code 0 it deletes the local file and posts 200 to the handler.
	 * context must be an Activity, because of the cast below.
	 */
	protected void uploadRecord(String url, final String file, final int length) {
		UploadSoundData data = new UploadSoundData();
		data.soundUrl = url;
		data.soundLength = length;
		if (userId != -1) {
			data.userId = "" + userId;
		}
		data.setJsonData();

		ResponseListener listener = new ResponseListener() {
			@Override
			public void onSuccess(JsonResult json) {
				LogUtil.e(" uploadSound NetworkResponse result is " + json.getJson().toString());
				int result = json.getCode();
				if (result == 0) {
					File del = new File(file);
					if (del.exists()) {
						del.delete();
					}
					handler.sendEmptyMessage(200);
				} else {
					NetworkUtil.dispatchResponse(handler, json);
				}
			}

			@Override
			public void onError(JsonResult json) {
				LogUtil.e(" upload fileUrl result is " + json.getJson().toString());
				NetworkUtil.dispatchResponse(handler, json);
			}
		};
		String uploadUrl = ApiUrl.getBaseUrl() + "diagnosis/sounds";
		new TCMPostRequest((Activity) context, uploadUrl, data.toString(), listener).startAsync();
	}

	/**
	 * First upload step: it sends the raw file, reads data.url from the reply and passes it on
	 * with the same path and length. An unparsable reply is only printed.
	 */
	private void uploadFile(final String file, final int length) {
		ResponseListener listener = new ResponseListener() {
			@Override
			public void onSuccess(JsonResult json) {
				LogUtil.e(" NetworkResponse result is " + json.getJson().toString());
				int result = json.getCode();
				if (result == 0) {
					String data = json.getString("data");
					try {
						JSONObject object = new JSONObject(data);
						String fileUrl = object.getString("url");
						uploadRecord(fileUrl, file, length);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					NetworkUtil.dispatchResponse(handler, json);
				}
			}

			@Override
			public void onError(JsonResult json) {
				LogUtil.e(" upload NetworkResponse result is " + json.getJson().toString());
				NetworkUtil.dispatchResponse(handler, json);
			}
		};
		String url = ApiUrl.getBaseUrl() + "files/upload/tmps";

		LogUtil.e(" uploadFile url is " + url);
		new TCMFileRequest((Activity) context, url, file, listener).startAsync();
	}

	/**
	 * -1 leaves userId out of the uploaded sound data.
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Tag of the replay view: the row position and the views that playback updates.
	 */
	private class PlaybackHolder {
		public TextView durationView;
		public SeekBar seekBar;
		public int position;
	}
}
