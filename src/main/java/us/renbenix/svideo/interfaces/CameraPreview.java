/*
 * A recorder registers for frames with addPreviewDataCallback and stops them with
 * removePreviewDataCallback. The width, height and rotation describe those same frames.
 */
package us.renbenix.svideo.interfaces;

/**
 * The camera preview a recorder takes its frames from: it hands NV21 preview frames to the
 * registered callback and tells their size and the rotation the video needs.
 */
public interface CameraPreview {

    void addPreviewDataCallback(PreviewDataCallback callback);

    void removePreviewDataCallback(PreviewDataCallback callback);

    int getPreviewWidth();

    int getPreviewHeight();

    /**
     * Degrees the frames must be turned clockwise to stand upright, 90 or 270.
     */
    int getVideoRotation();
}
