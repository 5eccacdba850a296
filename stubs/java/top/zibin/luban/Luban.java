// Stand-in for Luban: JPEG re-encoding of images into a smaller file, on a background thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {
    private final Context context;
    private final List<File> files = new ArrayList<>();
    private int ignoreKb = 100;
    private String targetDir;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        files.add(file);
        return this;
    }

    /** Files of at most this many KB are passed through. */
    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Compresses each loaded file on a worker thread; onStart/onSuccess/onError arrive on the main thread. */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        // Luban compresses its files one after another on a serial executor and reports onError
        // when no file was loaded. Here an empty list calls nothing back, and every file gets its
        // own thread, so onSuccess calls can arrive in any order.
        for (final File file : files) {
            main.post(() -> { if (listener != null) listener.onStart(); });
            new Thread(() -> {
                try {
                    final File out = compress(file);
                    main.post(() -> { if (listener != null) listener.onSuccess(out); });
                } catch (final Throwable e) {
                    main.post(() -> { if (listener != null) listener.onError(e); });
                }
            }, "luban").start();
        }
    }

    private File compress(File file) throws Exception {
        String path = file.getPath();
        if ((predicate != null && !predicate.apply(path)) || file.length() <= ignoreKb * 1024L) return file;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        decode(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) throw new IllegalArgumentException("not an image: " + path);
        // Halve the size until the longer side is under 1664 px (about a phone screen's height).
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > 1664) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        Bitmap bitmap = decode(path, o);
        if (bitmap == null) throw new IllegalArgumentException("cannot decode " + path);
        int degrees = rotation(path);
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        }
        bitmap.recycle();
        return out;
    }

    // Streams, not decodeFile(path): the path variant fails on the JVM host without --add-opens java.io.
    private static Bitmap decode(String path, BitmapFactory.Options o) throws java.io.IOException {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, o);
        }
    }

    private static int rotation(String path) {
        try (InputStream in = new FileInputStream(path)) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
