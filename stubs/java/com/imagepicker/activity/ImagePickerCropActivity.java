/*
 * Stand-in for com.imagepicker.activity.ImagePickerCropActivity of the vendor image picker library,
 * which the registry does not serve. It shows the image named by the "path" extra; cropImage()
 * writes the centre square of it (turned upright by its EXIF orientation, at most 800 px a side)
 * to a JPEG file in the app's cache and hands that file to onImageCropped. Only the members the
 * app calls are here.
 */
package com.imagepicker.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePickerCropActivity extends Activity {

    private static final int MAX_SIDE = 800;

    private String sourcePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        sourcePath = getIntent().getStringExtra("path");

        ImageView preview = findPreview();
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (sourcePath != null) {
            preview.setImageBitmap(decodeUpright(sourcePath, getResources().getDisplayMetrics().widthPixels));
        }
    }

    /**
     * Sets up the screen; a subclass sets its own content view here. The preview is the image view
     * named "cv_crop_image" in it, or one added over the content when there is none.
     */
    protected void initViews() {
    }

    /**
     * Called with the written file once cropImage() has succeeded.
     */
    public void onImageCropped(File croppedImage) {
    }

    /**
     * When the source does not decode or the file cannot be written, the screen closes with
     * RESULT_CANCELED.
     */
    public void cropImage() {
        Bitmap source = sourcePath == null ? null : decodeUpright(sourcePath, MAX_SIDE);
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        if (side > MAX_SIDE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
        }

        File folder = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File output = new File(folder, "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(output);
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        onImageCropped(output);
    }

    private ImageView findPreview() {
        int id = getResources().getIdentifier("cv_crop_image", "id", getPackageName());
        View view = id != 0 ? findViewById(id) : null;
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        ImageView imageView = new ImageView(this);
        addContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    /**
     * Decodes with the largest power-of-two sample that keeps the shorter side at least minSide,
     * then rotates by the EXIF orientation. Null when the file does not decode.
     */
    private static Bitmap decodeUpright(String path, int minSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int shorter = Math.min(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (shorter / (options.inSampleSize * 2) >= minSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
