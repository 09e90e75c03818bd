/*
 * Runs the screen shown after a listening recording. It reads intent extras and shows either a
 * freshly recorded local file or the details of a stored remote record. It plays the file through
 * VoicePlaybackController and uploads it in two chained requests. uploadRecordFile posts the file
 * to files/upload/tmps, and on success passes the returned url to uploadSound, which posts the
 * metadata to diagnosis/sounds. Both requests report back through one main-thread Handler, which
 * closes the loading dialog and then shows a toast, updates a view or calls onUploadSucceeded. The
 * host activity forwards its lifecycle calls here, and onDestroy stops playback and deletes the
 * file at filePath.
 */
package com.lorrano.chinese.medicine.ting.success;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.util.CommonUtil;
import com.common.util.Helper;
import com.common.util.LogUtil;
import com.common.util.view.ViewUtil;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.dialog.DeleteDialog;
import com.rennevan.common.dialog.DialogClickListener;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.network.TCMFileRequest;
import com.rennevan.common.network.TCMPostRequest;
import com.lorrano.chinese.medicine.module.res.R;
import com.lorrano.chinese.medicine.ting.data.SoundSuccessData;
import com.lorrano.chinese.medicine.ting.data.UploadSoundData;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMRecordSuccessOperator implements View.OnClickListener, DialogClickListener {
    /**
     * Taken from the "tongueFile" extra, so it is null when that extra is missing; onDestroy
     * guards for that case.
     */
    private String filePath = "";
    /**
     * -1 means no user was given; uploadSound then leaves the request's userId null.
     */
    protected int userId = -1;
    /**
     * Filled by a worker thread in local mode and from the "timeout" extra in remote mode. The
     * value is shown on screen and sent as soundLength, and it stays 0 until the worker thread
     * finishes.
     */
    private int duration = 0;
    /**
     * Used as the Handler message code for "duration is ready". It is a final constant so it can
     * be a case label, and it must differ from the other codes 200, -1000 and 500.
     */
    private final int durationMsg = 30000;
    private MyUploadDlg uploadDlg;
    private CommonDialog loadingDlg;
    private Handler handler;
    private VoicePlaybackController playbackController;
    protected MyViewLayout viewLayout;
    public View rootView;
    /**
     * 0 means a local recording just made (showLocalInfo); any other value means an existing
     * remote record (showRemoteInfo).
     */
    private int type = 0;
    public Activity activity;
    /**
     * The value 1000 makes a successful upload simply close the activity instead of opening the
     * next screen.
     */
    protected int id = 0;
    private String playingText;

    /**
     * Carried forward to the next screen and handed back to the caller with result code 7.
     */
    protected TCMFourDiagnoseCheckData diagnoseData;

    /**
     * The order matters. Views and listeners are bound first, because showLocalInfo and
     * showRemoteInfo write to them. The handler is made before showLocalInfo, whose worker thread
     * posts to it; onViewReady runs last.
     */
    public TCMRecordSuccessOperator(View rootView, Activity activity) {
        this.rootView = rootView;
        this.activity = activity;
        viewLayout = new MyViewLayout(rootView);
        viewLayout.setOnClickListener(this);
        Intent intent = activity.getIntent();
        playingText = activity.getResources().getString(R.string.tcmIsPlaying);
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            userId = intent.getIntExtra("userId", -1);
            filePath = intent.getStringExtra("tongueFile");
            id = intent.getIntExtra("id", 0);
            diagnoseData = intent.getParcelableExtra("diagnose_data");
        }
        initHandler();
        if (type == 0) {
            showLocalInfo();
        } else {
            showRemoteInfo();
        }
        onViewReady();
    }

    /**
     * Everything comes from the intent: title, creation time, and "timeout" as the duration. The
     * bottom layout is hidden in this mode.
     */
    private void showRemoteInfo() {
        Intent intent = activity.getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            long createdTime = intent.getLongExtra("createdTime", 0);
            duration = intent.getIntExtra("timeout", 0);
            viewLayout.tvName.setText(title);
            String time = Helper.long2DateString(createdTime);
            viewLayout.tvCreateTime.setText(time);
            viewLayout.liLayoutBottom.setVisibility(View.GONE);
            viewLayout.tvAllTime.setText(TcmHelper.formatDuration(duration));
        }

    }

    /**
     * The name is written only if the file exists, and tvName is then hidden anyway. The creation
     * time shown is the current time.
     */
    private void showLocalInfo() {
        File f = new File(filePath);
        if (f.exists()) {
            viewLayout.tvName.setText(f.getName());
        }
        // Reads the duration off the main thread. The Handler message then makes the main thread
        // display it, because views must not be touched from this thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                duration = CommonUtil.getVideoDuration(filePath);
                handler.sendEmptyMessage(durationMsg);
            }
        }.start();
        String time = Helper.long2DateString(System.currentTimeMillis());
        viewLayout.tvCreateTime.setText(time);
        viewLayout.tvName.setVisibility(View.GONE);
    }

    /**
     * With a diagnosis record, the next screen is opened for result 3000 so that its result code 7
     * comes back through handleActivityResult. Without one, the next screen opens and this
     * activity finishes at once.
     */
    protected void onUploadSucceeded(SoundSuccessData data) {
        if (id == 1000) {
            activity.finish();
        } else {
            String action = "com.rennevan.sound.record.upload.success";
            Intent intent = new Intent(action);
            // Limits the implicit action to activities inside this app's own package.
            intent.setPackage(activity.getPackageName());
            intent.putExtra("data", data);
            intent.putExtra("diagnose_data", diagnoseData);
            if (diagnoseData != null) {
                activity.startActivityForResult(intent, 3000);
            } else {
                activity.startActivity(intent);
                activity.finish();
            }

        }
    }

    /**
     * Holds the screen's views, filled from root by ViewUtil.getViewItem. Delete, rename and
     * upload are optional and null-checked, and they are hidden when present. tvTime and the three
     * views given click listeners are used without checks, so the layout must supply them.
     */
    protected static class MyViewLayout {
        public View tvUpload;
        public TextView tvTime;
        public TextView tvAllTime;
        public SeekBar skTime;
        public ImageView tvRelistener;
        public View tvDelete;
        public View tvRename;
        public View btnTingReRecord;
        public View btnTCMReUpload;
        public TextView tvCreateTime;
        public TextView tvName;
        public View liLayoutBottom;

        public MyViewLayout(View root) {

            ViewUtil.getViewItem(getClass(), this, root);
            if (tvDelete != null) {
                tvDelete.setVisibility(View.GONE);
            }
            if (tvRename != null) {
                tvRename.setVisibility(View.GONE);
            }
            if (tvUpload != null) {
                tvUpload.setVisibility(View.GONE);
            }
            tvTime.setText("00:00");
        }

        public void setOnClickListener(View.OnClickListener listener) {
            btnTingReRecord.setOnClickListener(listener);
            btnTCMReUpload.setOnClickListener(listener);
            tvRelistener.setOnClickListener(listener);
        }
    }

    /**
     * Subclass hook, called last in the constructor. Because it runs inside the super constructor,
     * a subclass's own field initializers have not run yet when it is called.
     */
    protected void onViewReady() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /**
     * Deletes whatever file sits at filePath whatever the type. A null path becomes "", which
     * never exists.
     */
    public void onDestroy() {
        if (playbackController != null) {
            playbackController.stop();
        }

        File f = new File(filePath == null ? "" : filePath);
        if (f.exists()) {
            f.delete();
        }
        if (loadingDlg != null) {
            loadingDlg.closeDialog();
        }
        if (uploadDlg != null) {
            uploadDlg.closeDialog();
        }

    }

    public void onStop() {
    }

    public void onPause() {
    }

    /**
     * The no-argument Handler binds to the constructing thread's Looper, here the main thread, so
     * every case may touch views. Each message first closes the loading dialog, including the
     * duration and playback-done messages.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (loadingDlg != null) {
                    loadingDlg.closeDialog();
                }
                switch (msg.what) {
                    // sound uploaded
                    case 200:
                        // The object is set by uploadSound after it parses the reply.
                        SoundSuccessData data = (SoundSuccessData) msg.obj;
                        onUploadSucceeded(data);
                        break;
                    // request failed, obj holds the error message
                    case -1000:
                        String message = (String) msg.obj;
                        CommonUtil.showToast(activity, message);
                        break;
                    case durationMsg:
                        viewLayout.tvAllTime.setText(TcmHelper.formatDuration(duration));
                        break;
                    // playback completed
                    case 500:
                        viewLayout.tvRelistener.setImageResource(R.drawable.tcm_listening_play);
                        break;
                }

            }
        };
    }

    /**
     * The controller is created on the first tap and reused. A tap starts playback when nothing is
     * playing, pauses when playing, and resumes when paused. The icon shows "stop" while playing
     * and "play" when paused; message 500 restores "play" when playback ends.
     */
    @Override
    public void onClick(View v) {
        // This local variable hides the field id, which controls what happens after an upload.
        int id = v.getId();

        if (id == R.id.tvRelistener) {
            if (playbackController == null) {
                playbackController = new VoicePlaybackController(viewLayout.skTime, viewLayout.tvTime, handler, filePath);
            }
            ImageView voicePlay = (ImageView) v;
            if (playbackController.isPlaying()) {
                if (!playbackController.isPaused()) {
                    playbackController.pause();
                    voicePlay.setImageResource(R.drawable.tcm_listening_play);
                } else {
                    playbackController.resume();
                    voicePlay.setImageResource(R.drawable.tcm_listening_recording_stop);
                }
            } else {
                voicePlay.setImageResource(R.drawable.tcm_listening_recording_stop);
                playbackController.start();
            }
        } else if (R.id.btnTCMReUpload == id) {
            // Uploads with the current duration. In local mode this is still 0 if the duration
            // thread has not finished.
            uploadRecordFile(filePath, duration);
        } else if (R.id.btnTingReRecord == id) {
            activity.finish();
        }
    }

    /**
     * Dialog callback; only flag 200 starts the upload, and other flags are ignored.
     */
    @Override
    public void onClick(int flag) {
        if (flag == 200) {
            uploadRecordFile(filePath, duration);
        }
    }

    /**
     * A delete-style dialog reworded to ask whether to upload.
     */
    protected static class MyUploadDlg extends DeleteDialog {
        public MyUploadDlg(Context context) {
            super(context);
            setTip(context.getString(com.rennevan.common.R.string.tcmIsUpload));
        }
    }


    /**
     * Sends the metadata for a file already uploaded to fileUrl. setJsonData must run after every
     * field is assigned, because toString sends only what it copied in. On code 0 the local file
     * at path is deleted and the "data" object is posted as message 200. If that JSON fails to
     * parse, the exception is printed and no message is sent.
     */
    protected void uploadSound(String fileUrl, final String path, final int timeout) {
        UploadSoundData uploadSoundData = new UploadSoundData();
        uploadSoundData.soundUrl = fileUrl;
        uploadSoundData.soundLength = timeout;
        if (userId != -1) {
            uploadSoundData.userId = userId + "";
        }
        uploadSoundData.addSrc = TcmHelper.resolveAddSrc(activity);
        uploadSoundData.setJsonData();
        LogUtil.e(" uploadSoundData is " + uploadSoundData.toString());
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                LogUtil.e(" uploadSound NetworkResponse result is " + result.getJson().toString());
                if (result.getCode() == 0) {
                    File f = new File(path);
                    if (f.exists()) {
                        f.delete();
                    }

                    String json = result.getString("data");
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        SoundSuccessData successData = new SoundSuccessData(jsonObject);
                        Message message = handler.obtainMessage();
                        message.what = 200;
                        message.obj = successData;
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-zero code goes to NetworkUtil.dispatchResponse with the same Handler,
                    // like a transport error.
                    NetworkUtil.dispatchResponse(handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                LogUtil.e(" upload fileUrl result is " + result.getJson().toString());
                NetworkUtil.dispatchResponse(handler, result);
            }
        };

        String url = ApiUrl.getBaseUrl() + "diagnosis/sounds";
        TCMPostRequest postRequest = new TCMPostRequest(activity, url, uploadSoundData.toString(), listener);
        postRequest.startAsync();
    }

    /**
     * The loading dialog is created once and reused. It stays open across both chained requests
     * and closes only when the Handler receives a message. On code 0 the "url" inside "data"
     * becomes the fileUrl passed to uploadSound together with the same path and timeout.
     */
    private void uploadRecordFile(final String path, final int timeout) {
        if (loadingDlg == null) {
            loadingDlg = new CommonDialog(activity);
        }
        loadingDlg.showDialog();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                LogUtil.e(" NetworkResponse result is " + result.getJson().toString());
                if (result.getCode() == 0) {
                    String json = result.getString("data");
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String url = jsonObject.getString("url");
                        uploadSound(url, path, timeout);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    NetworkUtil.dispatchResponse(handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                LogUtil.e(" upload NetworkResponse result is " + result.getJson().toString());
                NetworkUtil.dispatchResponse(handler, result);
            }
        };
        String url = ApiUrl.getBaseUrl() + "files/upload/tmps";
        LogUtil.e(" uploadFile url is " + url);
        TCMFileRequest fileRequest = new TCMFileRequest(activity, url, path, listener);
        fileRequest.startAsync();
    }

    /**
     * Only request 3000 with result code 7 is handled. It takes the updated diagnosis record from
     * the returned intent, which must then be non-null, and finishes with it.
     */
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e(" ting succeess requestCode is " + requestCode + " resultCode is " + resultCode);
        if (requestCode == 3000 && resultCode == 7) {
            diagnoseData = data.getParcelableExtra("diagnose_data");
            finishWithResult();
        }
    }

    /**
     * Result 7 is set only when a diagnosis record exists. Otherwise the activity finishes with
     * the platform's default result.
     */
    public void finishWithResult() {
        if (diagnoseData != null) {
            Intent intent = new Intent();
            intent.putExtra("diagnose_data", diagnoseData);
            activity.setResult(7, intent);
        }
        activity.finish();
    }
}
