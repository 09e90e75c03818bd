/*
 * Photo selection dialog that previews a picture and starts the picker, camera and crop screens on
 * the host activity. They are launched with startActivityForResult under codes 5001, 5002 and
 * 5003, so results arrive in that activity's onActivityResult. The picker and crop intents are
 * limited to this app's own package. Camera capture checks runtime permissions first, and the
 * activity must forward onRequestPermissionsResult here to continue. The preview and bottom bars
 * are bound in onCreate, so methods that touch them need the dialog created.
 */
package com.rennevan.common.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.common.ui.photo.PhotoSelectDialog;
import com.common.util.LogUtil;
import com.common.util.system.SystemPermission;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.StoragePaths;
import com.rennevan.common.TcmHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TCMPhotoDialog extends PhotoSelectDialog {

    protected View liPhotoBottom;
    protected View liButtonBottom;
    protected ImageView imgPhoto;
    protected String mTakePicPath = "";
    protected String mImgUrl = "";
    protected Activity mActivity;
    private int mImageWidth = 100;
    private int mImageHeight = 100;
    private String mImgFilePath;
    private OnFinishClickListener mListener;
    private boolean isCrop = false;

    public TCMPhotoDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        // The preview is a square of 20 times the tcmMargin dimension, so 12 px gives 240 by 240.
        mImageWidth = mActivity.getResources().getDimensionPixelSize(ResourceIds.DimenRes.tcmMargin) * 20;
        mImageHeight = mImageWidth;
    }

    /**
     * Returns the local file path, the same value as getImgFilePath; the URL from setImgUrl is
     * kept in mImgUrl.
     */
    @Override
    public String getImgUrl() {
        return mImgFilePath;
    }

    @Override
    public void setImgFilePath(String path) {
        mImgFilePath = path;
    }

    @Override
    public String getImgFilePath() {
        return mImgFilePath;
    }

    public void setFinishListener(OnFinishClickListener l) {
        mListener = l;
    }

    public void setImgUrl(String imgUrl) {
        // A null URL is ignored and the earlier one is kept. An empty one is stored but not
        // loaded. Before onCreate, imgPhoto is null, so the URL is only stored.
        if (imgUrl == null) {
            return;
        }
        mImgUrl = imgUrl;
        LogUtil.e(" imgUrl is " + mImgUrl);
        if (imgPhoto != null && imgUrl.length() != 0) {
            TcmHelper.loadImage(getContext(), mImgUrl, mImageWidth, mImageHeight, imgPhoto);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View emptyView = findViewById(ResourceIds.IdRes.emptyView);
        imgPhoto = (ImageView) findViewById(ResourceIds.IdRes.imgPhoto);
        liButtonBottom = findViewById(ResourceIds.IdRes.liButtonBottom);
        liPhotoBottom = findViewById(ResourceIds.IdRes.liPhotoBottom);
        Button btnCancel = (Button) findViewById(ResourceIds.IdRes.btnCancel);
        Button btnRestore = (Button) findViewById(ResourceIds.IdRes.btnRestore);
        Button btnFinish = (Button) findViewById(ResourceIds.IdRes.btnFinish);
        btnCancel.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        btnRestore.setOnClickListener(this);
        emptyView.setOnClickListener(this);
    }

    @Override
    protected void setMyContentView() {
        setContentView(ResourceIds.LayoutRes.dlg_persion_img_layout);
    }

    @Override
    public void takePhotoFinish() {
        LogUtil.e(" takePhotoFinish imgUrl is " + mImgFilePath + " imgPhoto is " + imgPhoto);
        // Sends the current file path to the crop screen, found by action within this package.
        Intent intent = new Intent("com.lorrano.chinese.medicine.imgerCrop");
        intent.setPackage(mActivity.getPackageName());
        intent.putExtra("path", mImgFilePath);
        mActivity.startActivityForResult(intent, 5003);
    }

    public void setIsCrop(boolean b) {
        this.isCrop = b;
    }

    @Override
    public void startSelectPic() {
        Intent intent = new Intent("com.lorrano.chinese.medicine.imgerPicker");
        intent.setPackage(mActivity.getPackageName());
        // Tells the picker whether to crop, as set by setIsCrop; it is false unless set.
        intent.putExtra("isCrop",isCrop);
        mActivity.startActivityForResult(intent, 5001);
    }

    /**
     * Without the camera permission (and, below API 29, the storage one) this only asks for
     * them. onRequestPermissionsResult takes the picture later, and only for request code 100
     * with CAMERA granted.
     */
    @Override
    public void startCamera() {
        boolean needsStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        if (!SystemPermission.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                || needsStorage && !SystemPermission.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogUtil.e("SystemPermission.requestPermissions");
            // CAMERA is first in both arrays, so grantResults[0] in onRequestPermissionsResult
            // refers to it.
            final String[] permissions = needsStorage ? new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            } : new String[]{Manifest.permission.CAMERA};
            SystemPermission.requestPermissions(mActivity, permissions);
        } else {
            LogUtil.e("SystemPermission.checkSelfPermission");
            takePicture(mActivity, 5002, StoragePaths.cameraPath);
        }
    }

    /**
     * Ensures the folder exists and returns a File named with the prefix, a timestamp in
     * yyyyMMdd_HHmmss form, then the suffix. The file itself is not created, and two calls within
     * the same second return the same name.
     */
    public static File createFile(File folder, String prefix, String suffix) {
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String filename = prefix + dateFormat.format(new Date(System.currentTimeMillis())) + suffix;
        return new File(folder, filename);
    }

    @Override
    public String getTakePicPath() {
        return mTakePicPath;
    }

    public void takePicture(Activity activity, int requestCode, String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // When no camera app resolves, no output is set, and the launch below throws
        // ActivityNotFoundException, which is caught and logged.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = createFile(new File(path), "IMG_", ".png");
            // Recorded before launch so getTakePicPath names the expected file when the result
            // comes back.
            mTakePicPath = photoFile.getPath();
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // Below API 24, a plain file URI is passed with no permission check.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // On API 24 to 28 without storage permission, returns without starting
                        // the camera; the FileProvider output needs none from API 29 on.
                        return;
                    }
                    // The camera app writes the file itself through the app's FileProvider (a
                    // MediaStore row naming its file is refused from Android 10 on).
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".fileprovider", photoFile));
                    // Without this grant, the camera app cannot write through the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("no activity for image capture");
        }
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first for its own ids; the branches below then act on this
        // layout's buttons.
        super.onClick(view);
        int id = view.getId();
        if (id == ResourceIds.IdRes.btnCancel) {
            closeDialog();
            showPhotoBottom();
        } else if (id == ResourceIds.IdRes.btnRestore) {
            // Restore hides the button bar, clears the preview and puts back the image from
            // mImgUrl.
            showPhotoBottom();
            recycleImage();
            TcmHelper.loadImageFile(getContext(), mImgUrl, imgPhoto);
        } else if (id == ResourceIds.IdRes.btnFinish) {
            closeDialog();
            showPhotoBottom();
            if (mListener != null) {
                mListener.finishClick();
            }
        } else if (id == ResourceIds.IdRes.emptyView) {
            closeDialog();
        }
    }

    /**
     * Puts the bars in photo mode, with the button bar hidden and the photo bar shown.
     */
    private void showPhotoBottom() {
        liButtonBottom.setVisibility(View.GONE);
        liPhotoBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialog() {
        // The preview is cleared each time the dialog is shown, so an earlier picture does not
        // reappear; imgPhoto must already be bound.
        super.showDialog();
        recycleImage();
    }

    private void recycleImage() {
        Bitmap bitmap = imgPhoto.getDrawingCache();
        imgPhoto.setImageBitmap(null);
        if (bitmap != null) {
            if (bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On API 24 to 28, with the camera granted but storage denied, this still calls
        // takePicture, which then returns early without starting the camera.
        if (requestCode == SystemPermission.PERMISSION_CODE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePicture(mActivity, 5002, StoragePaths.cameraPath);
        }
    }
}
