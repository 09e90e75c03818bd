package us.renbenix.svideo.interfaces;

/**
 * Callback paired with a SurfaceDataListener.
 */
public interface SurfaceDataCallback {
}
