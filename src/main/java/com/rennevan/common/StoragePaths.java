/*
 * Builds the app's storage directory paths under one root and creates those directories on disk.
 * The static fields start from FileTool.getSDCardPath() when the class loads; initPaths then picks
 * a new root from the Context, rebuilds every path from it and runs mkdirs for each, so it has to
 * run before other code reads the fields if they are to point at the Context-based location.
 */
package com.rennevan.common;

import android.content.Context;
import android.util.Log;

import com.common.util.FileTool;
import com.common.util.LogUtil;

import java.io.File;

public class StoragePaths {
    // 签字目录
    public static String signPath = "";
    // SD卡路径
    public static String sdCardPath = FileTool.getSDCardPath();
    // TCM路径
    public static String tcmPath = sdCardPath + "TCM/";
    // 检测路径
    public static String detectPath = sdCardPath + "TCM/detect/";
    // 舌头图片
    public static String tonguePath = detectPath + "tongue/";
    // 声音路径
    public static String soundPath = tcmPath + "sound";
    // 视频路径
    public static String videoPath = tcmPath + "video";
    // 患者声音路径
    public static String patientSoundPath = tcmPath + "patient/sound";
    // 患者视频路径
    public static String patientVideoPath = tcmPath + "patient/video";
    // 采集图片路径
    public static String cameraPath = tcmPath + "camera";

    /**
     * 初始化配置路径
     *
     * @param context
     */
    public static void initPaths(Context context) {
        if (context.getExternalCacheDir() != null) {
            // The appended slash matters because every derived path is built by plain string
            // concatenation, e.g. a cache dir of <cache> gives tonguePath
            // <cache>/TCM/detect/tongue/.
            sdCardPath = context.getExternalCacheDir().getAbsolutePath() + "/";
        } else {
            // getExternalCacheDir returned null, so the root is built as Android/data/<package>/
            // under FileTool's path instead.
            sdCardPath = FileTool.getSDCardPath() + "Android/data/" + context.getPackageName() + "/";
        }

        Log.e("path", " SDCARD_PATH is " + sdCardPath);
        // tcmPath, detectPath and tonguePath end in a slash and get names appended; the sound,
        // video, patient, camera and sign paths do not end in one.
        tcmPath = sdCardPath + "TCM/";
        detectPath = sdCardPath + "TCM/detect/";
        tonguePath = detectPath + "tongue/";
        soundPath = tcmPath + "sound";
        videoPath = tcmPath + "video";
        patientSoundPath = tcmPath + "patient/sound";
        patientVideoPath = tcmPath + "patient/video";
        cameraPath = tcmPath + "camera";
        // signPath is assigned only here; until initPaths runs it keeps its initial value from the
        // field declaration.
        signPath = tcmPath + "sign";

        LogUtil.e("SDCARD_PATH is " + sdCardPath);
        // mkdirs also creates missing parents and its boolean result is not checked, so a
        // directory that cannot be created is passed over silently; the exists() checks skip
        // directories that are already there.
        File oFile1 = new File(tcmPath);
        if (!oFile1.exists()) {
            oFile1.mkdirs();
        }

        File oFile2 = new File(detectPath);
        if (!oFile2.exists()) {
            oFile2.mkdirs();
        }

        File oFile3 = new File(tonguePath);
        if (!oFile3.exists()) {
            oFile3.mkdirs();
        }

        File oFile5 = new File(soundPath);
        if (!oFile5.exists()) {
            oFile5.mkdirs();
        }

        File oFile8 = new File(videoPath);
        if (!oFile8.exists()) {
            oFile8.mkdirs();
        }

        File oFile7 = new File(patientSoundPath);
        if (!oFile7.exists()) {
            oFile7.mkdirs();
        }

        File oFile9 = new File(patientVideoPath);
        if (!oFile9.exists()) {
            oFile9.mkdirs();
        }

        File oFile4 = new File(cameraPath);
        if (!oFile4.exists()) {
            oFile4.mkdirs();
        }

        File oFile6 = new File(signPath);
        if (!oFile6.exists()) {
            oFile6.mkdirs();
        }
    }
}
