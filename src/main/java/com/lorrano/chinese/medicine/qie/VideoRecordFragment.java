/*
 * Hosts a recording guide screen: a bundled video loops in a VideoView, buttons launch the
 * recording activity and a more view opens a tip dialog. setupVideo, onStart and onStop share
 * isVideoStarted, so playback starts once at creation, is suspended in onStop and restarts in the
 * next onStart. onActivityResult may chain to a success screen and keeps diagnoseData current for
 * finishWithResult. Subclasses change the layout through getLayoutResId and the dialog title
 * through titleResId.
 */
package com.lorrano.chinese.medicine.qie;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.common.util.CommonTimer;
import com.common.util.LogUtil;
import com.rennevan.common.webfragment.BaseFragment;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.TcmHelper;
import com.lorrano.chinese.medicine.base.res.R;
import com.lorrano.chinese.medicine.qie.dialog.QieTipDialog;

public class VideoRecordFragment extends BaseFragment implements CommonTimer.OnTimeChangedListener
{
    
    private Button startButton;
    private int userId = -1;
    /**
     * Stays 0 when there are no arguments, but becomes -1 when arguments exist without an "id"
     * key.
     */
    protected int recordId = 0;
    private TCMFourDiagnoseCheckData diagnoseData;
    
    private VideoView videoView;
    private boolean isVideoStarted = false;
    
    /**
     * Lets onResume post the delayed reveal of the video only once per fragment instance.
     */
    private boolean showPending = true;
    
    private QieTipDialog moreDialog;
    protected TextView moreView;
    
    /**
     * Read only when the tip dialog is first built, so later changes do not reach the cached
     * dialog.
     */
    protected int titleResId = R.string.tcmQieZYR;
    
    private ImageView recordImage;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout comes from the overridable getLayoutResId. Each lookup below is null-checked
        // because a subclass layout may leave views out.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        
        startButton = (Button)rootView.findViewById(R.id.btnStartRecord);
        if (startButton != null)
        {
            startButton.setOnClickListener(this);
        }
        
        recordImage = (ImageView)rootView.findViewById(R.id.imgRecord);
        if (recordImage != null)
        {
            recordImage.setOnClickListener(this);
        }
        
        final Bundle argument = getArguments();
        if (argument != null)
        {
            userId = argument.getInt("userId", -1);
            recordId = argument.getInt("id", -1);
            diagnoseData = argument.getParcelable("diagnose_data");
        }
        
        videoView = (VideoView)rootView.findViewById(R.id.videoView);
        if (videoView != null)
        {
            // Stays hidden until the player reports it is prepared or onResume's delayed post
            // reveals it.
            videoView.setVisibility(View.GONE);
        }
        
        setupVideo();
        
        moreView = (TextView)rootView.findViewById(R.id.tvMore);
        if (moreView != null)
        {
            moreView.setOnClickListener(this);
        }
        
        return rootView;
    }
    
    protected int getLayoutResId()
    {
        return R.layout.frag_tcm_qie;
    }
    
    private void setupVideo()
    {
        if (isVideoStarted)
        {
            return;
        }
        
        if (videoView != null)
        {
            final String pkgName = getActivity().getPackageName();
            // Points VideoView at the bundled raw resource through an android.resource URI built
            // from this package's name.
            videoView.setVideoURI(Uri.parse("android.resource://" + pkgName + "/" + R.raw.tcm_qie) );
            // restart and loop the guide video once it has played through
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {

                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    mp.start();
                    mp.setLooping(true);
                    LogUtil.e("setOnCompletionListener");
                }
            });
            
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
            {
                @Override
                public void onPrepared(MediaPlayer arg0)
                {
                    LogUtil.e("onPrepared");
                    videoView.setVisibility(View.VISIBLE);
                }
            });
            
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener()
            {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra)
                {
                    LogUtil.e(" MediaPlayer onError what is " + what);
                    
                    // Returning false reports the error as unhandled, so VideoView's default error
                    // handling still runs.
                    return false;
                }
            });
        }
        
        if (videoView != null)
        {
            // The flag is set before start so that the onStart following creation does not start
            // playback again.
            isVideoStarted = true;
            videoView.start();
        }
        
    }
    
    @Override
    public void onClick(View v)
    {
        final int resId = v.getId();
        if (resId == R.id.imgRecord || resId == R.id.btnStartRecord)
        {
            
            final Intent intent = new Intent("com.rennevan.video.record.qie.recordVideo");
            // Restricting the implicit action to this package keeps it from resolving to another
            // app.
            intent.setPackage(getActivity().getPackageName());
            intent.putExtra("userId", userId);
            intent.putExtra("id", recordId);
            intent.putExtra("diagnose_data", diagnoseData);

            // putExtras overwrites keys with the same name. A userId, id or diagnose_data in the
            // activity's extras therefore replaces the values put just above.
            final Bundle bundle = getActivity().getIntent().getExtras();
            if(bundle != null)
            {
                intent.putExtras(bundle);
            }
            
            // Started from the activity, so the result arrives at the activity's onActivityResult
            // rather than directly at this fragment's.
            getActivity().startActivityForResult(intent, 9);
            
            TcmHelper.applyActivityTransition(getActivity() );
            
            // A recordId of 1000 also closes the hosting screen right after the recorder is
            // launched.
            if (recordId == 1000)
            {
                getActivity().finish();
            }
            
        }else if (resId == R.id.tvMore) 
        {
            // Created once and reused, which is why titleResId must be final before the first tap.
            if (moreDialog == null) 
            {
                moreDialog = new QieTipDialog(getContext(), titleResId);
            }
            moreDialog.showDialog();
        }
    }
    
    @Override
    public void timeChange(int time)
    {
        
    }
    
    /**
     * Sets result code 8 with the current diagnosis data on the hosting activity. Nothing happens
     * when there is no data or the activity is already finishing. The activity is not closed here.
     */
    public void finishWithResult()
    {
        if (diagnoseData != null)
        {
            final Intent result = new Intent();
            result.putExtra("diagnose_data", diagnoseData);
            final Activity act = getActivity();
            if (act != null && !act.isFinishing())
            {
                act.setResult(8, result);
            }
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        LogUtil.e(" requestCode is " + requestCode + " resultCode is " + resultCode);
        // Checked before the request code, so a result of 100 from any request lands here. Only
        // style 1, which is also the default when the extra is absent, forwards the recorded path
        // to the success screen.
        if (resultCode == 100)
        {
            int jumpStyle = data.getIntExtra("style", 1);
            if(jumpStyle == 1)
            {
                String videoFilePath = data.getStringExtra("path");
                LogUtil.e(" TCMConstData.VIDEo path is  " + videoFilePath);
                
                final Intent intent = new Intent();
                intent.setAction("com.rennevan.video.record.success");
                intent.putExtra("tongueFile", videoFilePath);
                intent.setPackage(getActivity().getPackageName());
                // Started from the fragment, so that screen's result returns to this method with
                // request code 9 and can update diagnoseData below.
                startActivityForResult(intent, 9);
                TcmHelper.applyActivityTransition(getActivity() );
            }
        } else if (requestCode == 9)
        {
            if (resultCode == 9)
            {
                // A missing intent clears diagnoseData rather than keeping the old value.
                diagnoseData = data != null ? data.getParcelableExtra("diagnose_data") : null;
                LogUtil.e("qie tcmFourDiagnoseCheckData is " + diagnoseData);
            }
        }
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        // After onCreateView the flag is already true, so this branch only restarts playback that
        // onStop suspended.
        if (!isVideoStarted)
        {
            isVideoStarted = true;
            if (videoView != null)
            {
                videoView.start();
            }
        }
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        
        if (isVideoStarted)
        {
            isVideoStarted = false;
            if (videoView != null)
            {
                videoView.suspend();
            }
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        if (showPending && videoView != null)
        {
            showPending = false;
            // Waits 100 ms before showing the view. Clearing showPending above keeps later resumes
            // from posting it again.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    videoView.setVisibility(View.VISIBLE);
                }
            }, 100);
        }
    }
    
    @Override
    public void onDestroy()
    {
        if (moreDialog != null)
        {
            // Closed before the fragment is torn down so the dialog does not outlive its screen.
            moreDialog.closeDialog();
        }
        super.onDestroy();
    }
}
