/*
 * Adapter that lists recorded videos from a TCMRecordData list, showing each file's name, time and
 * a thumbnail extracted in the background. Each bind tags the row's buttons with the row's
 * position and routes their clicks to this adapter. onClick reads the tag back to open the base
 * adapter's rename or delete dialog, or to play the file in a VideoDialog. getRecord and
 * removeRecord override hooks of the base adapter and work on the same list passed to the
 * constructor.
 */
package com.lorrano.chinese.medicine.qie.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.LogUtil;
import com.rennevan.common.data.TCMRecordData;
import com.lorrano.chinese.medicine.base.res.R;
import com.lorrano.chinese.medicine.qie.dialog.VideoDialog;

import java.util.List;

public class RecordListAdapter extends com.rennevan.common.view.RecordListAdapter implements
        View.OnClickListener
{
    
    private VideoDialog videoPlayer;
    private List<TCMRecordData> records;
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        return createRecordHolder(parent, type);
    }
    
    public RecordListAdapter(final Context context, final List<TCMRecordData> records)
    {
        super(context);
        // The list is kept as given, so removeRecord changes the caller's list too.
        this.records = records;
    }
    
    @Override
    public int getItemCount()
    {
        if (records != null)
        {
            LogUtil.e(" mTCMQieRecordDataList size is " + records.size());
            return records.size();
        }
        
        return 0;
    }
    
    @Override
    public void onClick(View v)
    {
        final int id = v.getId();
        if (id == R.id.tvRename)
        {
            final int position = (Integer)v.getTag();
            
            // Both dialogs are built once and reused. The rename dialog receives the position
            // before it is shown.
            if (renameDialog == null)
            {
                renameDialog = new RenameDialog(context);
            }
            renameDialog.showRename(position);
            renameDialog.showDialog();
            
        } else if (id == R.id.tvDelete)
        {
            final int position = (Integer)v.getTag();
            if (deleteDialog == null)
            {
                deleteDialog = new DeleteDialog(context);
            }
            deleteDialog.setPosition(position);
            deleteDialog.showDialog();
        } else if (id == R.id.imgPlay)
        {
            // The player dialog is built once, on the first play.
            if (videoPlayer == null)
            {
                videoPlayer = new VideoDialog(context);
            }
            final int position = (Integer)v.getTag();
            final TCMRecordData data = records.get(position);
            videoPlayer.playVideo(data.mFilePath);
        }
    }
    
    @Override
    protected TCMRecordData getRecord(int position)
    {
        return records.get(position);
    }
    
    @Override
    protected void removeRecord(int position)
    {
        records.remove(position);
    }
    
    @Override
    protected void uploadRecord(int position)
    {
        
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final TCMRecordData data = records.get(position);
        
        final RecordViewHolder recordHolder = (RecordViewHolder)holder;
        recordHolder.nameText.setText(data.mFileName);
        recordHolder.timeText.setText(data.mTime);
        
        recordHolder.bindClickListener(this);
        recordHolder.setItemPosition(position);
        
        // A recycled holder may still have a load running for its previous record. Cancelling it
        // means that task's onPostExecute is not called, so an older frame cannot replace this
        // one.
        if (recordHolder.thumbnailTask != null)
        {
            recordHolder.thumbnailTask.cancel(false);
        }
        recordHolder.thumbnailTask = new ThumbnailLoadTask(recordHolder.frameImage);
        // The path is passed inside a String[] so the varargs array itself is a String[]. Passing
        // a bare String would build an Object[], and the cast in doInBackground would throw.
        recordHolder.thumbnailTask.execute(new String[]{data.mFilePath});
    }
    
    /**
     * Raw AsyncTask: the frame is read on a worker thread and set on the main thread in
     * onPostExecute.
     */
    public class ThumbnailLoadTask extends AsyncTask
    {
        public ImageView imageView;
        
        public ThumbnailLoadTask(ImageView imageView)
        {
            this.imageView = imageView;
        }
        
        @Override
        protected Object doInBackground(Object[] params)
        {
            return loadFrame((String[])params);
        }
        
        protected Bitmap loadFrame(String... urls)
        {
            Bitmap bm = getVideoFrame(urls[0]);
            return bm;
        }
        
        @Override
        protected void onPostExecute(Object bm)
        {
            applyBitmap((Bitmap)bm);
        }
        
        protected void applyBitmap(Bitmap bm)
        {
            super.onPostExecute(bm);
            
            // The image is cleared before the old drawing-cache bitmap, if any, is recycled, so
            // the view no longer draws that bitmap.
            Bitmap old = imageView.getDrawingCache();
            imageView.setImageBitmap(null);
            if (old != null && !old.isRecycled())
            {
                old.recycle();
            }
            // bm is null when extraction failed, which leaves the image empty.
            imageView.setImageBitmap(bm);
            
        }
        
    }
    
    public RecordViewHolder createRecordHolder(ViewGroup parent, int type)
    {
        View result = LayoutInflater.from(context).inflate(R.layout.video_record_item, parent,
                false);
        return new RecordViewHolder(result);
    }
    
    /**
     * Holds the row's views and its current thumbnail task, which onBindViewHolder replaces on
     * each bind.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder
    {
        private TextView nameText;
        private TextView timeText;
        
        private View uploadButton;
        private View deleteButton;
        private View renameButton;
        private ImageView playButton;
        private ImageView frameImage;
        private ThumbnailLoadTask thumbnailTask;
        
        public RecordViewHolder(View view)
        {
            super(view);
            
            uploadButton = view.findViewById(R.id.tvUpload);
            deleteButton = view.findViewById(R.id.tvDelete);
            renameButton = view.findViewById(R.id.tvRename);
            
            nameText = (TextView)view.findViewById(R.id.tvName);
            timeText = (TextView)view.findViewById(R.id.tvTime);
            
            playButton = (ImageView)view.findViewById(R.id.imgPlay);
            frameImage = (ImageView)view.findViewById(R.id.imgFrame);
        }
        
        /**
         * Called on every bind; the adapter itself is the listener for all four buttons.
         */
        public void bindClickListener(View.OnClickListener listener)
        {
            uploadButton.setOnClickListener(listener);
            deleteButton.setOnClickListener(listener);
            renameButton.setOnClickListener(listener);
            playButton.setOnClickListener(listener);
        }
        
        /**
         * onClick reads these tags to find the record, so they are reset on every bind.
         */
        private void setItemPosition(int position)
        {
            deleteButton.setTag(position);
            renameButton.setTag(position);
            uploadButton.setTag(position);
            playButton.setTag(position);
            frameImage.setTag(position);
        }
        
    }
    
    /**
     * Reads a frame at the retriever's default time choice. An unreadable path or any runtime
     * failure yields null, and the retriever is released on every path.
     */
    public static Bitmap getVideoFrame(String videoPath)
    {
        
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        
        try
        {
            media.setDataSource(videoPath);
            
            return media.getFrameAtTime();
        } catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
            return null;
        } catch (RuntimeException ex)
        {
            ex.printStackTrace();
            return null;
        } finally
        {
            try
            {
                media.release();
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
