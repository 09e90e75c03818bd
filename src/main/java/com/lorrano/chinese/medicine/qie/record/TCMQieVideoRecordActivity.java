/*
 * Runs a camera recording screen around a TCMVideoRecordTextureView and a single record button.
 * onCreate inflates the layout, finds both views, hands the view the save directory, and creates
 * that directory on a background thread. Each click on the button calls startRecording or
 * stopRecording, depending on the recording flag. Lifecycle callbacks are forwarded to the view:
 * onStart opens the camera and lets the view restore its torch, onPause and onResume pause and
 * resume recording, and onStop and onDestroy stop recording and release the camera.
 */
package com.lorrano.chinese.medicine.qie.record;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.util.LogUtil;
import com.common.video.record.ResourceIds;
import com.rennevan.common.StoragePaths;
import com.rennevan.common.activity.TCMCommonActivity;
import com.lorrano.chinese.medicine.resources.qie.QieResources;

import java.io.File;

public class TCMQieVideoRecordActivity extends TCMCommonActivity implements View.OnClickListener {
    /**
     * Assigned once in the static block when the class loads, so a later change to
     * StoragePaths.videoPath does not reach it.
     */
    public static final String DEFAULT_VIDEO_PATH;
    private TCMVideoRecordTextureView recordView;

    static {
        DEFAULT_VIDEO_PATH=StoragePaths.videoPath;
    }
    protected String videoPath="";

    /**
     * Only startRecording and stopRecording change this flag, and onClick reads it to pick which
     * of the two to call.
     */
    protected boolean recording;

    protected ImageView recordButton;
    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        initContentView();

        recordView=(TCMVideoRecordTextureView)findViewById( ResourceIds.IdRes.vrRecord );
        recordButton=( ImageView ) findViewById( ResourceIds.IdRes.imgRecord );
        recordButton.setOnClickListener( this );
        // Must run before setVideoPath and before the directory thread, because both read
        // videoPath; a subclass can override initVideoPath to choose another location.
        initVideoPath();
        recordView.setVideoPath( videoPath );

       // File.mkdir creates only the last element of the path, so the parent directory must
       // already exist or the call returns false and nothing is created.
       new Thread(){
           public void run(){
               super.run();
               File f=new File( videoPath );
               if(!f.exists()){
                   f.mkdir();
               }
           }
       }.start();
    }

    public void startRecording(){
        recording=true;
        recordView.startRecord();
    }

    public void stopRecording(){
        recording=false;
        recordView.stopRecord();
    }


    /**
     * Asks the record view for its save path rather than returning the videoPath field.
     */
    public String getVideoPath(){
        return recordView.getSaveVideoPath();
    }

    protected void initVideoPath(){
        //创建摄像机文件的路径
        videoPath = DEFAULT_VIDEO_PATH;
    }
    protected void initContentView(){
        setContentView( QieResources.Layout.act_tcm_qie_record );
    }

    @Override
    public void onClick ( View v ) {
        if(v.getId()== QieResources.Id.imgRecord){
            if(!recording){
                startRecording();
            } else {
                stopRecording();
            }
        }
    }
    @Override
    public void onPause(){
        super.onPause();
        if(recordView != null){
            recordView.pauseRecord();
        }
    }
    @Override
    public void onResume(){
        super.onResume();
        if(recordView != null){
            recordView.resumeRecord();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(recordView != null){
            recordView.stopRecord();
            recordView.releaseCamera();
        }
    }
    @Override
    public void onStart(){
        super.onStart();
        if(recordView != null){
            recordView.openCamera();
            recordView.onStart();
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        LogUtil.e( " camera stop " );
        // The view's onStop runs before releaseCamera so the torch can be switched off and marked
        // paused while the camera is still open.
        if(recordView != null){
            recordView.onStop();
        }

        if(recordView != null){
            recordView.stopRecord();
            recordView.releaseCamera();
        }
    }
}
