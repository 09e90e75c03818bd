/*
 * Handles the photo dialog's finish click by taking the dialog's image path, storing it in a fresh
 * TongueData as imagePath, and uploading it through the fragment, which must be assigned first.
 */
package com.lorrano.chinese.medicine.wang;

import com.common.ui.photo.PhotoSelectDialog;
import com.common.util.LogUtil;

/**
 * 点击完成自定义操作
 */
class FinishClickListener implements PhotoSelectDialog.OnFinishClickListener {
    TongueInspectionFragment fragment;

    @Override
    public void finishClick() {
        String path = fragment.photoDialog.getImgFilePath();
        LogUtil.e(" finishClick is path " + path);
        fragment.tongueData = new com.rennevan.common.bean.TongueData();
        fragment.tongueData.imagePath = path;
        fragment.uploadTongueImage(path);
    }
}
