/*
 * Converts drawables into bitmaps and saves bitmaps as PNG files in the shared Pictures folder.
 * After saving, it asks the media scanner to index the file so that galleries show it. Both run
 * synchronously on the calling thread, and the save reports its result with toasts.
 */
package com.peldalio.run.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: turn a drawable into a bitmap and save a bitmap into the picture gallery.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** Writes bitmap as a PNG into Pictures/ and lets the media scanner index it. */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is not checked; if the folder cannot be created, the stream
        // constructor below throws and the failure toast is shown.
        dir.mkdirs();
        // The current time in the name keeps successive saves from overwriting each other.
        File file = new File(dir, "run_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            XToastUtils.error("保存失败");
            return;
        }
        // Scanning starts only after try-with-resources has closed the stream, so the scanner
        // reads a complete file.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        XToastUtils.success("已保存到相册");
    }

    /** The drawable's own bitmap, or the drawable drawn at its intrinsic size. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as colour drawables, report -1; clamping to 1
        // gives a 1x1 bitmap instead of a createBitmap failure.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
