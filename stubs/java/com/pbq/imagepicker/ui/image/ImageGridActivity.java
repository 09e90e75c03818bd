/*
 * Stand-in for com.pbq.imagepicker.ui.image.ImageGridActivity of the vendor image picker library,
 * which the registry does not serve. It lists the images on the device's storage (from the
 * MediaStore, or from the DCIM and Pictures folders when the MediaStore gives none) in a grid; a
 * tap hands the chosen image to onImagesSelected and closes the screen. Only the members the app
 * calls are here.
 */
package com.pbq.imagepicker.ui.image;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.pbq.imagepicker.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageGridActivity extends Activity {

    /**
     * The crop screen a subclass names. This stand-in returns the picked path as it is and leaves
     * cropping to the caller, which starts its own crop screen on result 5003.
     */
    protected Class<?> cropActivityClass;
    /** Set from the "isCrop" extra that the app's photo dialog sends. */
    protected boolean needCrop = false;

    private static final int REQUEST_READ_IMAGES = 1;
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};

    private final ArrayList<String> imagePaths = new ArrayList<>();
    private ImageAdapter adapter;
    private Handler mainHandler;
    private ExecutorService thumbLoader;
    private LruCache<String, Bitmap> thumbCache;
    private int thumbSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needCrop = getIntent().getBooleanExtra("isCrop", false);
        mainHandler = new Handler(Looper.getMainLooper());
        thumbLoader = Executors.newSingleThreadExecutor();
        thumbCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        thumbSize = getResources().getDisplayMetrics().widthPixels / 3;

        initViews();

        GridView grid = findGrid();
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = new ImageItem();
                item.path = imagePaths.get(position);
                ArrayList<ImageItem> images = new ArrayList<>();
                images.add(item);
                onImagesSelected(images);
                if (!isFinishing()) {
                    finish();
                }
            }
        });

        // The storage permission the app itself declares and asks for.
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, REQUEST_READ_IMAGES);
        } else {
            loadImages();
        }
    }

    /**
     * Sets up the screen; a subclass sets its own content view here. The grid is the view named
     * "gridview" in it, or one added over the content when there is none.
     */
    protected void initViews() {
    }

    /**
     * Called with the picked images, here always one.
     */
    public void onImagesSelected(ArrayList<ImageItem> images) {
    }

    /**
     * Called by the library with the results of the screens it opens; this stand-in opens none.
     */
    public void onIntentResult(android.content.Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_IMAGES) {
            // Without the permission the MediaStore still lists the app's own images.
            loadImages();
        }
    }

    private GridView findGrid() {
        int id = getResources().getIdentifier("gridview", "id", getPackageName());
        View view = id != 0 ? findViewById(id) : null;
        if (view instanceof GridView) {
            return (GridView) view;
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        addContentView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return grid;
    }

    private void loadImages() {
        new Thread() {
            @Override
            public void run() {
                final ArrayList<String> found = queryMediaStore();
                if (found.isEmpty()) {
                    scanFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found, 0);
                    scanFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found, 0);
                    Collections.sort(found, new Comparator<String>() {
                        @Override
                        public int compare(String a, String b) {
                            return Long.compare(new File(b).lastModified(), new File(a).lastModified());
                        }
                    });
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        imagePaths.clear();
                        imagePaths.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }.start();
    }

    /**
     * Newest first. Entries whose file is gone are left out.
     */
    private ArrayList<String> queryMediaStore() {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }

    private void scanFolder(File folder, ArrayList<String> paths, int depth) {
        File[] files = folder == null || depth > 4 ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")) {
                    scanFolder(file, paths, depth + 1);
                }
            } else if (isImage(file.getName())) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase();
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes a thumbnail no smaller than size on its shorter side; null when the file does not
     * decode.
     */
    private static Bitmap decodeThumb(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int shorter = Math.min(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (shorter / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        thumbLoader.shutdownNow();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ImageView imageView;
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(ImageGridActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new GridView.LayoutParams(thumbSize, thumbSize));
            }
            final String path = imagePaths.get(position);
            imageView.setTag(path);
            Bitmap cached = thumbCache.get(path);
            imageView.setImageBitmap(cached);
            if (cached == null) {
                thumbLoader.execute(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap thumb = decodeThumb(path, thumbSize);
                        if (thumb == null) {
                            return;
                        }
                        thumbCache.put(path, thumb);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The view may have been reused for another image meanwhile.
                                if (path.equals(imageView.getTag())) {
                                    imageView.setImageBitmap(thumb);
                                }
                            }
                        });
                    }
                });
            }
            return imageView;
        }
    }
}
