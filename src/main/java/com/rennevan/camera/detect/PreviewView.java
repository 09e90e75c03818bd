/*
 * A camera preview view that feeds preview frames to a frame detector and takes a photo once the
 * detector reports a hit. Each frame reaches myPreviewFrame, which keeps it as previewData and
 * posts it to DetectThread's looper. That thread configures the detector from model files and runs
 * processFrame; on the first positive result it calls takePicture, which captures through the
 * camera, rotates or mirrors the JPEG on a worker thread and hands the Bitmap to the listener.
 * takePictureFromPreview instead converts the last NV21 preview frame. The detected flag, guarded
 * by the thread's lock, limits automatic capture to one picture per view.
 */
package com.rennevan.camera.detect;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;

import com.common.opencv.FrameSink;
import com.common.opencv.OpenCvFactory;
import com.common.opencv.OpenCvLoader;
import com.common.opencv.RecorderStub;
import com.common.util.LogUtil;
import com.rennevan.camera.detect.callback.Callbacks.BitmapListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;

public class PreviewView extends CameraPreviewView {

    public static final String TAG = "CameraView";
    /**
     * Stored by setLayoutSize and passed to onPreviewSizeChanged on each measure pass.
     */
    private int layoutWidth, layoutHeight;
    /**
     * Last preview frame buffer, which convertToBitmap treats as NV21 and takePictureFromPreview
     * reads.
     */
    protected byte[] previewData;
    /**
     * JPEG bytes from the last full capture, decoded on a worker thread.
     */
    protected byte[] pictureData;

    /**
     * Rotation last applied by convertToBitmap: 90 for the back camera, getFontSaveRotate
     * otherwise.
     */
    private int rotation = 0;
    private int frameIndex = 0;

    /**
     * Set, and reset, when the service connects.
     */
    private RecorderStub detectService;

    private ArrayBlockingQueue<FrameData> frameQueue = new ArrayBlockingQueue<FrameData>(1);

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run before this body, so detector is already loaded here; if loading
        // yields null, no detection thread is started and frames are only kept for takePictureFromPreview.
        if (detector != null) {
            detectThread = new DetectThread();
            detectThread.start();
        }
    }

    public boolean isBack() {
        return openBackCamera;
    }

    public void start() {
        super.openCamera();
    }

    /**
     * Closes the camera first, then quits the detection looper; messages still queued there are
     * dropped without being processed.
     */
    public void destory() {
        closeCamera();
        if (detectThread != null) {
            detectThread.release();
        }
    }

    @Override
    public void stopPreview() {
        super.stopPreview();
    }

    /**
     * The values take effect only on the next measure pass, through applyMeasuredSize.
     */
    public void setLayoutSize(int layoutWidth, int layoutHeight) {
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
    }

    /**
     * Builds the bitmap from the latest preview frame instead of a full capture; the listener gets
     * null until a first frame has arrived.
     */
    public void takePictureFromPreview(BitmapListener listener) {
        Log.e("ea", " takePicture data is " + previewData);
        if (listener != null) {
            if (previewData != null) {
                listener.onBitmapReady(convertToBitmap(previewData,
                        cameraParameters.getPreviewSize()));
            } else {
                listener.onBitmapReady(null);
            }
        }
    }

    /**
     * Full-resolution capture. The callback only stores the bytes and starts a new thread, so JPEG
     * decoding, rotation and the listener call all happen on that thread rather than in the camera
     * callback.
     */
    public void takePicture(final BitmapListener listener) {
        if (listener != null) {
            // When camera.takePicture throws (the camera busy, closed or not previewing), the
            // listener gets null.
            try {
                // Only a JPEG callback is passed; the shutter and raw callbacks are null.
                camera.takePicture(null, null,
                        new Camera.PictureCallback() {
                            @Override
                            public void onPictureTaken(byte[] data, Camera camera) {
                                pictureData = data;
                                new Thread() {
                                    @Override
                                    public void run() {

                                        Bitmap bitmap = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length);
                                        Log.e("size", " bitmap width is " + bitmap.getWidth() + " bitmap height is " + bitmap.getHeight());
                                        Matrix matrix = null;
                                        int rotation = 0;
                                        // Back camera: rotate by the base class's capture
                                        // rotation, and only when it is non-zero.
                                        if (openBackCamera) {
                                            rotation = getPreviewCaptureBackRotation();
                                            if (rotation != 0) {
                                                matrix = new Matrix();
                                                matrix.setRotate(rotation);
                                            }
                                        } else {
                                            // Front camera: rotate by getFontSaveRotate, then
                                            // postScale(-1, 1) flips the result horizontally;
                                            // neither step happens when the rotation is 0.
                                            rotation = getFontSaveRotate();
                                            if (rotation != 0) {
                                                matrix = new Matrix();
                                                matrix.setRotate(rotation);
                                                matrix.postScale(-1, 1);
                                            }
                                        }
                                        Log.e("size", " rotation is " + rotation + " mOpenBackCamera is " + openBackCamera);

                                        if (matrix != null) {
                                            // filter=true smooths the transformed pixels; the
                                            // decoded original is recycled once the copy exists,
                                            // so only bm2 is passed on.
                                            Bitmap bm2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                            bitmap.recycle();
                                            bitmap = bm2;
                                        }
                                        listener.onBitmapReady(bitmap);
                                    }
                                }.start();
                            }
                        });
            } catch (Exception ignored) {
                listener.onBitmapReady(null);
            }
        }
    }

    @Override
    public void takePicture() {
        // Called from the detection thread; with no bitmapListener set, a detection takes no
        // picture, though the detected flag still stops further detection.
        if (bitmapListener != null) {
            takePicture(bitmapListener);
        }
    }

    @Override
    public void switchSide() {
        super.switchSide();
    }

    public int getActualHeight() {
        // Fixed value, independent of the camera or layout.
        return 800;
    }

    /**
     * Rotation for front-camera output; subclasses can override it, and both capture paths pair it
     * with a horizontal mirror.
     */
    protected int getFontSaveRotate() {
        return -90;
    }

    @Override
    public int[] getPreviewSize() {
        // Returns {0, 0} here rather than the camera's preview size.
        return new int[]{0, 0};
    }

    protected void onPreviewSizeChanged(int layoutWidth, int layoutHeight) {
    }

    /**
     * The measure specs are ignored; the hook receives the size stored by setLayoutSize.
     */
    protected void applyMeasuredSize(int widthMeasureSpec, int heightMeasureSpec) {
        onPreviewSizeChanged(layoutWidth, layoutHeight);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        applyMeasuredSize(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Compresses the whole NV21 frame to a quality-100 JPEG in memory, then decodes it at half
     * width and height (inSampleSize 2, so 1280x720 becomes 640x360). It then rotates the result
     * 90 degrees for the back camera, or rotates and mirrors it for the front.
     */
    protected Bitmap convertToBitmap(byte[] data, Camera.Size picSize) {
        YuvImage image = new YuvImage(data, ImageFormat.NV21, picSize.width,
                picSize.height, null);
        LogUtil.e(" picSize width is " + picSize.width + "　size.height is " + picSize.height);
        ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length);
        image.compressToJpeg(new Rect(0, 0, picSize.width, picSize.height), 100,
                stream);
        byte[] temp = stream.toByteArray();
        Bitmap rawBitmap = null;
        Options options = new Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 2;
        rawBitmap = BitmapFactory.decodeByteArray(temp, 0, temp.length, options);

        LogUtil.e(" bitmap is " + rawBitmap);
        Bitmap bitmap = null;
        if (openBackCamera) {
            rotation = 90;
            bitmap = com.rennevan.camera.detect.util.BitmapRotateUtil.rotate(rawBitmap, rotation);
        } else {
            rotation = getFontSaveRotate();
            bitmap = com.rennevan.camera.detect.util.BitmapRotateUtil.rotateMirror(rawBitmap, rotation);
        }
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The half-size decode is recycled in every case once the rotated bitmap has been
            // produced.
            rawBitmap.recycle();
        }
        return bitmap;
    }

    /**
     * Built by class name through OpenCvFactory and cast to FrameSink when the view is
     * constructed.
     */
    private FrameSink detector =  (FrameSink) OpenCvFactory.create("com.common.opencv.dnn.TCMOpenCvDnn");
    private DetectThread detectThread;

    /**
     * One frame handed to the detection thread: the buffer plus the preview size read when the
     * frame arrived, so processFrame receives dimensions paired with that buffer.
     */
    private class FrameData{
        byte[] data;
        Camera.Size size;
    }

    /**
     * Becomes true after the first positive detection and is never reset in this class; it is read
     * and written under DetectThread's lock.
     */
    private boolean detected = false;

    @Override

    public void myPreviewFrame(byte[] data, Camera camera) {
        // The latest frame is kept for takePictureFromPreview even when detection is off.
        previewData = data;
        if (detector != null) {
            if (detectThread != null) {
                FrameData frameData = new FrameData();
                frameData.data = data;
                frameData.size = cameraParameters.getPreviewSize();
                detectThread.sendFrame(frameData);
                if (detectService != null) {

                }
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is wrapped by interface name through OpenCvLoader; reset runs once per
            // connection.
            detectService = (RecorderStub) OpenCvLoader.asInterface("com.common.opencv.dnn.TCMOpenCvDetectDnnAidl", service);
            if (detectService != null) {
                detectService.reset();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    // Runs detection on its own looper; the first successful detection takes a picture.
    private class DetectThread extends Thread {
        private Object lock = new Object();

        @Override
        public void run() {
            super.run();

            // Model files are looked up under TCM/detect in the app's external cache directory: a
            // config file, a weights file and a class-names file.
            String dirPath = context.getExternalCacheDir().getAbsolutePath() + "/TCM/detect/";
            String configPath = dirPath + "tongue-tiny.cfg";
            String modelPath = dirPath + "tongue-tiny.weights";
            String namePath = dirPath + "tongue.names";
            // Runs on this thread, before its looper is prepared and its handler created.
            detector.configure(configPath, modelPath, namePath);

            Looper.prepare();
            handler = new Handler(){
                public void handleMessage(android.os.Message msg) {
                    super.handleMessage(msg);
                    FrameData fd = (FrameData) msg.obj;
                    // The lock is held only while reading or setting detected, so sendFrame does
                    // not wait for processFrame. Once detected is true, later frames are skipped
                    // and only one picture is taken.
                    boolean skip;
                    synchronized (lock) {
                        skip = detected;
                    }
                    if (!skip) {
                        boolean isDetect = detector.processFrame(fd.data, fd.size.width, fd.size.height);
                        if (isDetect) {
                            Log.e("open1", " isDetect success is " + isDetect);
                            synchronized (lock) {
                                detected = true;
                            }
                            // This call goes through the no-argument takePicture, which uses the
                            // view's bitmapListener; that listener is later called from the
                            // capture worker thread.
                            takePicture();
                        }
                    }
                }
            };
            Looper.loop();
        }

        private Handler handler;

        public void sendFrame(FrameData fd){
            synchronized (lock) {
                // handler stays null until run has configured the detector and built it, so frames
                // sent earlier are discarded.
                if (handler != null) {
                    android.os.Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = fd;
                    // Posting at the front of the queue means the newest frame is handled before
                    // older pending ones.
                    handler.sendMessageAtFrontOfQueue(message);
                }
            }
        }

        public void release(){
            // Quitting the looper ends run; if the handler does not exist yet because
            // configuration is still running, nothing is stopped here.
            if (handler != null) {
                handler.getLooper().quit();
            }
        }
    }
}
