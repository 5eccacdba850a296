/*
 * Screen with no layout that takes one photo. open starts it for a result; onCreate asks for the
 * camera permission and then launches the system camera; onActivityResult writes the returned
 * image as a JPEG under the cache directory and finishes with its path in the result. getBitmap
 * pulls a bitmap out of a camera or gallery result Intent and is public for other screens. A
 * denied permission, a missing camera app, a cancel or a failed save all finish without RESULT_OK.
 */
package com.peldalio.run.camera;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.peldalio.run.R;
import com.peldalio.run.ui.permission.PermissionHelper;
import com.peldalio.run.ui.permission.PermissionListener;
import com.peldalio.run.util.XToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 拍照：调用系统相机，把照片存为文件，结果 Intent 的 "path" 为文件路径
 */
public class CameraViewActivity extends AppCompatActivity {

    /**
     * The request code the caller sees in its own onActivityResult.
     */
    private static final int REQUEST_OPEN = 1001;
    /**
     * Request code for the system camera, checked in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 1;

    public static void open(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CameraViewActivity.class), REQUEST_OPEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, for example a rotation while the camera is open, the request is
        // already under way, so it is not started twice.
        if (savedInstanceState != null) return;
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                getString(R.string.app_name) + "需要相机权限", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        try {
                            // Without EXTRA_OUTPUT, camera apps usually return only a small
                            // thumbnail in the "data" extra, which getBitmap picks up.
                            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
                        } catch (ActivityNotFoundException e) {
                            XToastUtils.toast("未找到相机");
                            finish();
                        }
                    }

                    @Override
                    public void onDenied() {
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera's result is handled here.
        if (requestCode != REQUEST_CAPTURE) return;
        // A cancel or a missing image gives null, and the screen then finishes without setting a
        // result.
        Bitmap bitmap = resultCode == RESULT_OK ? getBitmap(this, data) : null;
        if (bitmap != null) {
            File dir = new File(getCacheDir(), "camera");
            // Millisecond timestamps in the name keep successive photos from overwriting each
            // other.
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            dir.mkdirs();
            // setResult comes after the write inside the try, so an exception while opening or
            // writing leaves the result unset.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
            } catch (Exception e) {
                XToastUtils.toast("保存照片失败");
            }
        }
        // Reached in every case, success or not.
        finish();
    }

    /**
     * 相机/相册返回的图片：缩略图 "data" 或图片 Uri，都没有时为 null
     */
    public static Bitmap getBitmap(Context context, Intent data) {
        if (data == null) return null;
        // The thumbnail extra is tried first; if it is absent or not a Bitmap, the Uri is used
        // instead.
        Parcelable thumb = data.getParcelableExtra("data");
        if (thumb instanceof Bitmap) return (Bitmap) thumb;
        Uri uri = data.getData();
        if (uri == null) return null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode, and any exception while opening
            // the Uri also yields null.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
