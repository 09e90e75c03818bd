/*
 * Five callbacks: start, resume, pause, success with the resulting VideoInfo, and failure with its
 * cause.
 */
package us.renbenix.svideo.interfaces;

import us.renbenix.svideo.bean.VideoInfo;

/**
 * State changes of a recording.
 */
public interface RecordListener {

    void onRecordStart();

    void onRecordResume();

    void onRecordPause();

    void onRecordSuccess(VideoInfo model);

    void onRecordFail(Throwable e);
}
