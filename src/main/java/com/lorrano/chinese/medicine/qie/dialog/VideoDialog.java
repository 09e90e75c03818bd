/*
 * Dialog that plays one video file over and over and offers close controls. The constructor
 * inflates the layout, wires the click targets and sizes the window to full width and content
 * height, centered horizontally. playVideo stores the path, registers this dialog as prepared and
 * completion listener, and shows the dialog. onPrepared then turns on looping and starts playback,
 * and onClick closes the dialog from either close control.
 */
package com.lorrano.chinese.medicine.qie.dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.common.ui.dialog.NoTitleDialog;
import com.common.util.LogUtil;
import com.lorrano.chinese.medicine.base.lib.res.Layouts;
import com.lorrano.chinese.medicine.base.lib.res.ResourceIds;
import com.lorrano.chinese.medicine.qie.view.MyVideoView;

public class VideoDialog extends NoTitleDialog implements OnCompletionListener, OnPreparedListener, OnClickListener {

    /*视频宽*/
    public static int videoWidth = 1280;
    /*视频高*/
    public static int videoHeight = 720;

    /**
     * Set only by playVideo and reused by onCompletion to reload the same file.
     */
    private String videoPath;
    private Button closeButton, uploadButton;
    private MyVideoView videoView;
    private View rootView;

    public VideoDialog(Context context) {
        super(context);
        initViews();

        getWindow().getWindowManager().getDefaultDisplay();
        LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        // Views are found on rootView, so they are available as soon as the layout is inflated,
        // before the dialog is shown.
        rootView = LayoutInflater.from(getContext()).inflate(Layouts.lib_tcm_video, null);
        setContentView(rootView);
        closeButton = (Button) rootView.findViewById(ResourceIds.btnClose);
        uploadButton = (Button) rootView.findViewById(ResourceIds.btnUpload);
        rootView.findViewById(ResourceIds.imgClose).setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        videoView = (MyVideoView) rootView.findViewById(ResourceIds.myVideoView);
    }

    public void playVideo(String videoPath) {
        this.videoPath = videoPath;
        LogUtil.e("videoPath is " + videoPath);
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        showDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button and the close image end the dialog the same way.
        if (id == ResourceIds.btnClose) {
            closeDialog();
        } else if (id == ResourceIds.imgClose) {
            closeDialog();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.setLooping(true);
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        // Reloads the stored path and starts again, which repeats playback by a second route
        // besides the looping flag set in onPrepared.
        videoView.setVideoPath(videoPath);
        videoView.start();
    }
}
