/*
 * Screen where a user types feedback, adds an optional email and attaches up to three images. On
 * commit, each attached image is uploaded on its own; every success records its URL and sets its
 * flag in uploadStatus. When the last flag turns true, submitFeedback posts the text, email and
 * URLs as JSON. With no images, commit posts at once. Every upload or submit result ends in
 * messageHandler, which closes the waiting dialog and then shows a toast, or shows the success
 * dialog and finishes the screen 1.5 s later.
 */
package com.common.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ReflectFactory;
import com.common.net.ResponseListener;
import com.common.net.request.FileUploadRequest;
import com.common.net.request.PostRequest;
import com.common.ui.CommonTitlePage;
import com.common.ui.dialog.SuccessDialog;
import com.common.ui.dialog.WaitingDialog;
import com.common.ui.photo.PhotoSelectDialog;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.system.SystemPermission;
import com.common.util.view.ViewUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***********************************
 * 用户反馈界面
 */
public class FeedbackActivity extends Activity implements View.OnClickListener, PhotoSelectDialog.OnFinishClickListener {

  /**
   * Wraps the title bar; its exit() finishes this activity.
   */
  private MyTitleOperator titleOperator;
  /**
   * Holds the views found in the inflated layout, including the three image slots.
   */
  private MyFeedbackLayout feedbackLayout;
  /**
   * Created on first use by reflection and null until then; it may stay null if that creation
   * fails.
   */
  private PhotoSelectDialog photoDialog;
  private WaitingDialog progressDialog;

  /**
   * Number of attached images, kept between 0 and 3; it drives the "n/3" label and hides the
   * picker once it reaches 3.
   */
  private int picCount = 0;
  private SuccessDialog successDialog;
  /**
   * One flag per image in the current upload round, in slot order; a flag turns true only after
   * that image's URL has been stored.
   */
  private List<Boolean> uploadStatus = new ArrayList<Boolean>();
  /**
   * URLs are appended as uploads finish, so their order follows completion, not slot order.
   */
  private List<String> uploadedUrls = new ArrayList<String>();
  /**
   * Receives result codes from the network listeners and acts on them on the thread that created
   * it.
   */
  private Handler messageHandler;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated with no parent, so any layout params on the root in the layout file are not
    // applied.
    View view = LayoutInflater.from(this).inflate(ResourceIds.layout.act_feedback, null);
    setContentView(view);

    titleOperator = new MyTitleOperator(this, view);
    titleOperator.setTitle(getResources().getString(ResourceIds.string.feedback));

    // The layout wrapper must exist before the click listener and text watcher are attached,
    // because both work on its fields.
    feedbackLayout = new MyFeedbackLayout(view);
    feedbackLayout.setOnClickListener(this);

    feedbackLayout.setTextWatcher(new FeedbackTextWatcher());
    progressDialog = new WaitingDialog(this);
    // Built last; the network listeners only reach messageHandler after commit, and commit can
    // only happen after onCreate.
    initHandler();
  }

  private void initHandler() {
    // The no-argument Handler binds to the looper of the thread running onCreate, the UI thread,
    // so handleMessage can touch views even when a network listener calls back on another thread.
    messageHandler = new Handler(){
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for every message, including the delayed 2001, so the waiting dialog is closed on
        // any outcome.
        progressDialog.closeDialog();
        switch (msg.what) {
          case 1000: // 反馈提交成功
            // Showing a dialog on a destroyed activity would fail, so the success path stops here
            // once the activity is gone.
            if (isDestroyed()) {
              break;
            }
            if (successDialog == null) {
              successDialog = new FinishDialog(FeedbackActivity.this);
            }
            successDialog.showDialog();
            // The success dialog stays up for 1500 ms before message 2001 closes the screen.
            messageHandler.sendEmptyMessageDelayed(2001, 1500L);
            break;
          case 2001: // 延时关闭界面
            if (!isFinishing()) {
              finish();
            }
            break;
          case -1000: // 请求出错，提示错误信息
            // Error messages carry their text as a String in msg.obj.
            CommonUtil.showToast(getApplicationContext(), (String)msg.obj);
            break;
        }
      }
    };
  }

  /****************************Activity的处理开始****************************/
  /****************************Activity的处理开始****************************/

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 5001 returns an image path under extra_result_items. Result 1004 adds that path as a
    // thumbnail at once. Result 5003 hands it back to the photo dialog so the dialog can finish
    // its own step.
    if (requestCode == 5001) {
      if (resultCode == 1004 && data != null) {
        String imgPath = data.getStringExtra("extra_result_items");
        addImage(imgPath);
      } else if (resultCode == 5003 && data != null) {
        // 通过Camera拍照得到的相片
        String imgPath = data.getStringExtra("extra_result_items");
        if (photoDialog != null) {
          photoDialog.setImgFilePath(imgPath);
          photoDialog.takePhotoFinish();
        }
      }
    } else if (requestCode == 5002) {// 通过Camera拍照得到的相片
      // For 5002 the photo dialog already knows where it asked the picture to be written, so only
      // RESULT_OK is checked and no intent data is read.
      if (resultCode == Activity.RESULT_OK) {
        if (photoDialog != null) {
          String path = photoDialog.getTakePicPath();
          photoDialog.setImgFilePath(path);
          photoDialog.takePhotoFinish();
        }
      }
    } else if (5003 == requestCode && data != null) {
      if (resultCode == 5003) {
        String imgPath = data.getStringExtra("extra_result_items");
        addImage(imgPath);
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 100 is the camera permission asked for by the photo dialog.
    if (requestCode == SystemPermission.PERMISSION_CODE && photoDialog != null) {
      photoDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Fills the first free slot and caps the count at 3. Example: with 2 images a third gives "3/3".
   * A fourth leaves the count at 3, and setImage finds no free slot, so nothing is shown.
   */
  private void addImage(String imgPath) {
    if (photoDialog != null) {
      photoDialog.closeDialog();
    }
    feedbackLayout.setImage(imgPath);
    if (picCount < 3) {
      picCount++;
    }
    feedbackLayout.tvPicNumber.setText(picCount + "/3");
  }

  /**
   * Never goes below 0; the freed slot becomes the first one setImage fills next.
   */
  private void removeImage() {
    if (picCount > 0) {
      picCount--;
    }
    feedbackLayout.tvPicNumber.setText(picCount + "/3");
  }

  /****************************Activity的处理结束****************************/
  /****************************Activity的处理结束****************************/

  /***********************View的点击事件开始***********************/
  /***********************View的点击事件开始***********************/

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == ResourceIds.id.fbSelectPhoto) {
      if (photoDialog == null) {
        // The dialog class is loaded by name, so a missing class leaves photoDialog null and the
        // button does nothing.
        photoDialog = createPhotoDialog(this,"com.rennevan.common.dialog.TCMPhotoDialog");
      }
      if (picCount != 3) {
        if (photoDialog != null) {
          photoDialog.showDialog();
        }
      }
    } else if (id == ResourceIds.id.btnCommit) {// 提交
      // Starts one upload round. The flag lists are cleared first so results from an earlier round
      // cannot count. Example: images in slots 1 and 3 give uploadStatus [false, false], uploaded
      // with indexes 0 and 1. Each flag is added before its upload starts, so set(mIndex) always
      // finds its entry.
      progressDialog.showDialog();
      uploadStatus.clear();
      uploadedUrls.clear();
      int listIndex = 0;
      boolean isUploadPhoto1 = false;
      if (feedbackLayout.fbImagPhoto1 != null && feedbackLayout.fbImagPhoto1.getIsSetImg()) {
        uploadStatus.add(listIndex, false);
        new UploadFeedbackPic(feedbackLayout.fbImagPhoto1.getImgPath(), 0).uploadPosterFile();
        listIndex++;
        isUploadPhoto1 = true;
      }

      boolean isUploadPhoto2 = false;
      if (feedbackLayout.fbImagPhoto2 != null && feedbackLayout.fbImagPhoto2.getIsSetImg()) {
        uploadStatus.add(listIndex, false);
        new UploadFeedbackPic(feedbackLayout.fbImagPhoto2.getImgPath(),listIndex).uploadPosterFile();
        listIndex++;
        isUploadPhoto2 = true;
      }

      boolean isUploadPhoto3 = false;
      if (feedbackLayout.fbImagPhoto3 != null && feedbackLayout.fbImagPhoto3.getIsSetImg()) {
        uploadStatus.add(listIndex, false);
        new UploadFeedbackPic(feedbackLayout.fbImagPhoto3.getImgPath(),listIndex).uploadPosterFile();
        isUploadPhoto3 = true;
      }

      // With no images no flag exists, so the text is posted at once instead of waiting for
      // uploads.
      if (!isUploadPhoto1 && !isUploadPhoto2 && !isUploadPhoto3) { // 这里表示没有图片的情况
        submitFeedback();
      }
    } else if (id == 5001) { // 图片的关闭按钮，id在MyFeedbackLayout中设置
      feedbackLayout.fbImagPhoto1.onBitmapDelete();
      feedbackLayout.fbImagPhoto1.setVisibility(View.GONE);
      removeImage();
    } else if (id == 5002) {
      feedbackLayout.fbImagPhoto2.onBitmapDelete();
      feedbackLayout.fbImagPhoto2.setVisibility(View.GONE);
      removeImage();
    }else if (id == 5003) {
      feedbackLayout.fbImagPhoto3.onBitmapDelete();
      feedbackLayout.fbImagPhoto3.setVisibility(View.GONE);
      removeImage();
    }
  }
  /***********************View的点击事件结束***********************/
  /***********************View的点击事件结束***********************/

  @Override
  public void finishClick() {

  }

  /**
   * Closes each dialog that exists, so none keeps a window after the activity is gone.
   */
  @Override
  public void onDestroy() {
    if (photoDialog != null) {
      photoDialog.closeDialog();
    }
    if (progressDialog != null) {
      progressDialog.closeDialog();
    }
    if (successDialog != null) {
      successDialog.closeDialog();
    }
    super.onDestroy();
  }

  /**
   * Builds a PhotoSelectDialog by class name through a constructor that takes an Activity. Any
   * reflection failure is printed and null is returned. A class that is not a PhotoSelectDialog
   * fails at the cast, which is not caught.
   */
  public static PhotoSelectDialog createPhotoDialog(Activity activity,String className) {
    Object object = null;
    {
      try {
        Class clazz = Class.forName(className);
        java.lang.reflect.Constructor init = clazz.getDeclaredConstructor(Activity.class);
        object = init.newInstance(activity);
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }
    return (PhotoSelectDialog) object;
  }

  private class FeedbackTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Commit is enabled only while the text is not empty. The "n/500" counter only shows the
     * length and does not limit it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (s.length() == 0) {
        feedbackLayout.btnCommit.setEnabled(false);
      } else {
        feedbackLayout.btnCommit.setEnabled(true);
      }
      feedbackLayout.tvContentNum.setText(s.length() + "/500");
    }

    @Override
		public void afterTextChanged(Editable s) {
      // Reads the length from the field itself, so the counter matches the final text after each
      // edit.
      int number = feedbackLayout.etFeedback.getText().length();
      feedbackLayout.tvContentNum.setText(number + "/500");
    }

  }

  /*****************************数据上传开始*****************************/
  /*****************************数据上传开始*****************************/
  private class UploadFeedbackPic {
    /**
     * Position of this image's flag in uploadStatus, not its slot number.
     */
    private final int mIndex;
    private final String mFilePath;

    public UploadFeedbackPic(String filePath , int index) {
      mFilePath = filePath;
      mIndex = index;
    }

    private void uploadPosterFile() {
      // A success with code 0 must carry a data string that parses as a JSON object with a url.
      // Then the URL is stored and completion is checked. Any other code goes to the handler. A
      // parse failure is only printed, and this image's flag stays false.
      ResponseListener listener = new ResponseListener() {

        @Override
        public void onSuccess(JsonResult result) {
          LogUtil.e(" uploadFile is success is " + result.getJson().toString());
          if (result.getCode() == 0) {
            String responseBody = result.getString("data");
            try {
              JSONObject object = new JSONObject(responseBody);
              final String url = object.getString("url");
              synchronized (uploadedUrls) {
                uploadedUrls.add(url);
              }
              checkUploadSuccess();
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else {
            NetworkUtil.dispatchResponse(messageHandler, result);
          }
        }

        @Override
        public void onError(JsonResult result) {
          // Every upload error reaches the handler, which closes the waiting dialog; the submit
          // never happens.
          NetworkUtil.dispatchResponse(messageHandler, result);
          LogUtil.e(" uploadFile is error is " + result.getJson().toString());
        }

      };

			// Posts the file to the feedback sub-folder of the temporary upload endpoint. The
			// request class is created by name, and if that fails nothing is sent.
			String url = ApiUrl.getBaseUrl() + "files/upload/tmps?sub=feedback";
      LogUtil.e(" uploadFile url is " + url);
      LogUtil.e(" mFilePath url is " + mFilePath);
      FileUploadRequest request = (FileUploadRequest) ReflectFactory.createInstance("com.rennevan.common.network.TCMImageRequest", FeedbackActivity.this, url, mFilePath, listener);
      if (request != null) {
        request.startAsync();
      }
    }

    /**
     * Sets this image's flag and scans all flags while holding the uploadStatus lock, so exactly
     * one completion, the last, sees every flag true. Example: [true, false] waits; when the
     * second finishes, [true, true] triggers a single submit. Submitting under the uploadedUrls
     * lock keeps the list from changing while it is read.
     */
    private void checkUploadSuccess() {
      boolean result = true;
      synchronized (uploadStatus) {
        uploadStatus.set(mIndex, true);
        for (int i = 0; i < uploadStatus.size(); i++) {
          if (!uploadStatus.get(i)) {
            result = false;
            break;
          }
        }
        LogUtil.e(" checkUploadSuccess is " + result);
      }
      if (result) {
        synchronized (uploadedUrls) {
          submitFeedback();
        }
      }
    }
  }

  /************************上传数据结束******************************/
  /************************上传数据结束******************************/

  private void submitFeedback() {
		// Builds the body: content is always sent, email only when not empty, and screenshots only
		// when at least one URL was stored. Example: {"content":"text","screenshots":["u1","u2"]}.
		// Code 0 posts message 1000; any other result goes to the handler.
		String url = ApiUrl.getBaseUrl() + "info/feedbacks";
    ResponseListener listener = new ResponseListener() {

      @Override
      public void onSuccess(JsonResult result) {
        if(result.getCode() == 0){
          LogUtil.e(" uploadFeedback data is " + result.getString("data"));
          messageHandler.sendEmptyMessage(1000);
        }else {
          NetworkUtil.dispatchResponse(messageHandler, result);
        }
      }

      @Override
      public void onError(JsonResult result) {
        NetworkUtil.dispatchResponse(messageHandler, result);
      }

    };
    JSONObject json = new JSONObject();

    String email = feedbackLayout.etEmail.getText().toString();
    String content = feedbackLayout.etFeedback.getText().toString();
    try {
      if (email.length() > 0) {
        json.put("email", email);
      }
      json.put("content", content);
      JSONArray array = new JSONArray();
      for (int i = 0; i < uploadedUrls.size(); i ++){
        LogUtil.e(" uploadSuccessPathList path index is " + i + " uploadSuccessList.get(i) is " + String.valueOf(uploadStatus.get(i)));
        array.put(uploadedUrls.get(i));
      }
      if (array.length() > 0) {
        json.put("screenshots", array);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    LogUtil.e("upload feedbask json is " + json.toString());
    // The request class is created by name; if creation returns null the feedback is not sent and
    // the waiting dialog stays open.
    PostRequest request = (PostRequest) ReflectFactory.createInstance("com.rennevan.common.network.TCMPostRequest",FeedbackActivity.this ,url, json.toString(), listener);
    if (request != null) {
      request.startAsync();
    }
  }

  /**
   * The constructor fills the public view fields from the inflated view before using them, so the
   * three slots start hidden. They appear only as images are added.
   */
  private static class MyFeedbackLayout {
    public EditText etEmail;
    public EditText etFeedback;
    public TextView tvContentNum;
    public Button btnCommit;
    public FeedbackImgLayout fbSelectPhoto;
    public FeedbackImgLayout1 fbImagPhoto1;
    public FeedbackImgLayout1 fbImagPhoto2;
    public FeedbackImgLayout1 fbImagPhoto3;
    public TextView tvPicNumber;

    public MyFeedbackLayout(View v) {
      ViewUtil.getViewItem(MyFeedbackLayout.this.getClass(), MyFeedbackLayout.this, v);
      fbImagPhoto1.setVisibility(View.GONE);
      fbImagPhoto2.setVisibility(View.GONE);
      fbImagPhoto3.setVisibility(View.GONE);
    }

    public void setTextWatcher(TextWatcher tw) {
      if (etFeedback != null) {
        etFeedback.addTextChangedListener(tw);
      }
    }

    /**
     * Gives each slot's close frame its own id, 5001 to 5003, so the activity's onClick can tell
     * which slot to clear.
     */
    public void setOnClickListener(View.OnClickListener listener) {
      if (btnCommit != null) {
        btnCommit.setOnClickListener(listener);
      }
      if (fbSelectPhoto != null) {
        fbSelectPhoto.setOnClickListener(listener);
      }
      if (fbImagPhoto1 != null) {
        fbImagPhoto1.setFrCloseId(5001);
        fbImagPhoto1.setCloseListener(listener);
      }
      if (fbImagPhoto2 != null) {
        fbImagPhoto2.setFrCloseId(5002);
        fbImagPhoto2.setCloseListener(listener);
      }
      if (fbImagPhoto3 != null) {
        fbImagPhoto3.setFrCloseId(5003);
        fbImagPhoto3.setCloseListener(listener);
      }
    }

    /**
     * Fills slots in the fixed order 1, 2, 3, taking the first one without an image; when all
     * three are full the path is dropped.
     */
    public void setImage(String imgPath){
      if (!fbImagPhoto1.getIsSetImg()) {
        fbImagPhoto1.setImgPhoto(imgPath);
        fbImagPhoto1.setVisibility(View.VISIBLE);
      }else if (!fbImagPhoto2.getIsSetImg()) {
        fbImagPhoto2.setImgPhoto(imgPath);
        fbImagPhoto2.setVisibility(View.VISIBLE);
      }else if (!fbImagPhoto3.getIsSetImg()) {
        fbImagPhoto3.setImgPhoto(imgPath);
        fbImagPhoto3.setVisibility(View.VISIBLE);
      }
    }
  }

  /**************************标题栏的操作开始**************************/
  /**************************标题栏的操作开始**************************/

  protected class MyTitleOperator extends CommonTitlePage {

    /**
     * exit() is overridden to finish the activity, so the title bar's exit action closes the
     * screen.
     */
    public MyTitleOperator(Activity act, View v) {
      super(act, v);
      setExitListener();
    }


    public void setTitle(String titleResId) {
      mCommonTitle.setTitle(titleResId);
    }

    @Override
    public void exit() {
      finish();
    }
  }

  /**************************标题栏的操作结束**************************/
  /**************************标题栏的操作结束**************************/
}
