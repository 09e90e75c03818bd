package us.renbenix.svideo.bean;

/**
 * The video a recording produced, handed to RecordListener.onRecordSuccess.
 */
public class VideoInfo {
}
