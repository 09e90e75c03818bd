package us.renbenix.svideo.interfaces;

/**
 * Listener of the preview surface's data.
 */
public interface SurfaceDataListener {
}
