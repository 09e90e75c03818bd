/*
 * The single-method callback that CameraPreview adds and removes.
 */
package us.renbenix.svideo.interfaces;

/**
 * Receives each preview frame (NV21) with its timestamp in microseconds.
 */
public interface PreviewDataCallback {

    void onPreviewData(byte[] data, long timeUs);
}
