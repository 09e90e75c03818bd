/*
 * Static bitmap helpers: a circular crop, JPEG re-encoding toward a 100 KB target, downsampled
 * decoding from a file path, and wrappers that load images into an ImageView through Picasso.
 * getImageBitmap first decodes the bounds, picks a sample size, decodes the pixels and then passes
 * the result through compressImage. The URL loaders return early on a null or empty URL. The tag
 * variants work with the pause, resume and cancel helpers, so requests can be controlled as a
 * group.
 */
package com.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class BitmapUtil {

    /**
     * Crops the centered square of the shorter side and masks it to a circle. For a 200x100
     * bitmap: roundPx is 50, clip is 50, the source rect is 50..150 by 0..100, and the output is
     * 100x100. The radius is half the side, so the rounded rectangle becomes a full circle.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            // width / 2 is integer division done before widening to float, so an odd side of 101
            // gives a radius of 50.
            roundPx = width / 2;
            left = 0;
            top = 0;
            right = width;
            bottom = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        // ARGB_4444 keeps an alpha channel for the transparent corners, at 4 bits per channel.
        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);


        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。
        // SRC_IN keeps source pixels only where the circle was painted, so the mask color never
        // shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 from 100 until the data is at most 100 KB or
     * quality reaches 0, so there are at most 11 encodings. It then decodes the last encoding. KB
     * uses integer division, so 102399 bytes counts as 99 and ends the loop.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
    }

    /**
     * Uses limits of 1280 by 800.
     */
    public static Bitmap getImageBitmap(String path) {

        return getImageBitmap(path, 1280, 800);
    }

    public static Bitmap getImageBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. The flag is
        // cleared before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 1;
        // Only the longer side is compared, and only with its own limit. A 4000x3000 image against
        // 1280 gives 4000/1280 = 3.125, truncated to 3. A square image matches neither branch and
        // keeps 1.
        if (w > h && w > maxWidth) {
            size = (int) (opts.outWidth / (float) maxWidth);
        } else if (w < h && h > maxHeight) {
            size = (int) (opts.outHeight / (float) maxHeight);
        }
        // Keeps inSampleSize at 1 or more.
        if (size <= 0)
            size = 1;
        opts.inSampleSize = size;

        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        // A failed decode returns null without compression.
        return bitmap == null ? null : compressImage(bitmap);
    }

    /**
     * Loads a local file through Picasso after wrapping the path as a file Uri. The placeholder
     * shows until the image arrives.
     */
    public static void getImageBitmapByFile(final Context context, String path, int placeholderResourceID, final ImageView imageView) {
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        Picasso.with(context)
                .load(uri)
                .placeholder(placeholderResourceID)
                .into(imageView);
    }

    public static void getImageBitmapByUrl(Context context, String url, int placeholderResourceID, ImageView imageView) {

        if (null == url || url.length() == 0) {
            return;
        }
        // A placeholder is set only for a positive resource id; 0 or below loads with none.
        if (placeholderResourceID > 0) {
            Picasso.with(context)
                    .load(url)
                    .placeholder(placeholderResourceID)
                    .into(imageView);
        } else {
            Picasso.with(context)
                    .load(url)
                    .into(imageView);
        }

    }

    /**
     * resize sets the exact pixel size of the decoded image before it is shown.
     */
    public static void getImageBitmapByUrl(Context context, String url, int placeholderResourceID, int width, int height, ImageView imageView) {
        if (null == url || url.length() == 0) {
            return;
        }
        Picasso.with(context)
                .load(url)
                .placeholder(placeholderResourceID)
                .resize(width, height)
                .into(imageView);

    }

    public static void getImageBitmapByFile(Context context, String path, ImageView imageView) {
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        Picasso.with(context)
                .load(uri)
                .into(imageView);
    }

    public static void getImageBitmapByUrl(Context context, String url, int width, int height, ImageView imageView) {
        if (null == url || url.length() == 0) {
            return;
        }
        Picasso.with(context)
                .load(url)
                .resize(width, height)
                .into(imageView);

    }

    public static void getImageBitmapByFile(Context context, String path, ImageView imageView, int width, int height) {
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        Picasso.with(context)
                .load(uri)
                .resize(width, height)
                .into(imageView);

    }

    /**
     * Pausing holds requests made with the same tag object until imageLoadResumeTag is called;
     * imageLoadCancelTag drops them.
     */
    public static void imageLoadPauseTag(Context context, Object tag) {
        Picasso.with(context).pauseTag(tag);
    }

    public static void imageLoadResumeTag(Context context, Object tag) {
        Picasso.with(context).resumeTag(tag);
    }

    public static void imageLoadCancelTag(Context context, Object tag) {
        Picasso.with(context).cancelTag(tag);
    }

    /**
     * The tag links this request to the pause, resume and cancel helpers.
     */
    public static void getImageBitmapByUrl(Context context, String url, int placeholderResourceID, ImageView imageView, Object tag) {
        if (null == url || url.length() == 0) {
            return;
        }
        if (placeholderResourceID > 0) {
            Picasso.with(context)
                    .load(url)
                    .placeholder(placeholderResourceID)
                    .tag(tag)
                    .into(imageView);
        } else {
            Picasso.with(context)
                    .load(url)
                    .tag(tag)
                    .into(imageView);
        }

    }

    public static void getImageBitmapByUrl(Context context, String url, int placeholderResourceID, int width, int height, ImageView imageView, Object tag) {
        if (null == url || url.length() == 0) {
            return;
        }
        Picasso.with(context)
                .load(url)
                .placeholder(placeholderResourceID)
                .resize(width, height)
                .tag(tag)
                .into(imageView);

    }

    public static void getImageBitmapByUrl(Context context, String url, int width, int height, ImageView imageView, Object tag) {
        if (null == url || url.length() == 0) {
            return;
        }
        Picasso.with(context)
                .load(url)
                .resize(width, height)
                .tag(tag)
                .into(imageView);

    }

}
