/*
 * Opens the camera when first created, lets the user retake the picture or pick one from the
 * album, decodes the picture with XQRCode and finishes with the outcome in the extras. The caller
 * starts it from a fragment through start and reads the outcome in its own onActivityResult.
 */
package com.peldalio.run.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.peldalio.run.R;
import com.peldalio.run.camera.CameraViewActivity;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xqrcode.XQRCode;

/**
 * 扫码：用系统相机拍下二维码或从相册选图，识别后返回 result_type（1 成功 / 2 失败）和 result_data
 */
public class CustomCaptureActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    public static void start(Fragment fragment, int requestCode, int theme) {
        Intent intent = new Intent(fragment.getActivity(), CustomCaptureActivity.class);
        intent.putExtra("theme", theme);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra("theme", 0);
        // setTheme must run before super.onCreate and setContentView to take effect; 0 keeps the
        // default theme.
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_capture);
        findViewById(R.id.capture_back).setOnClickListener(v -> finish());
        findViewById(R.id.capture_camera).setOnClickListener(v -> launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA));
        findViewById(R.id.capture_album).setOnClickListener(v -> launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM));
        // Runs only on a fresh start, so recreating the screen after a configuration change does
        // not open the camera again.
        if (savedInstanceState == null) launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void launch(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            XToastUtils.toast("未找到可用的相机或相册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick leaves the screen open, so the user can try the other
        // buttons.
        if (resultCode != RESULT_OK) return;
        // Both request codes take the same path; a null bitmap counts as a failed scan.
        Bitmap bitmap = CameraViewActivity.getBitmap(this, data);
        String text = bitmap == null ? null : XQRCode.analyzeQRCode(bitmap);
        Bundle bundle = new Bundle();
        // An empty or missing decode gives RESULT_FAILED and empty data; the activity still
        // returns RESULT_OK, so callers must check the result type.
        bundle.putInt(XQRCode.RESULT_TYPE, TextUtils.isEmpty(text) ? XQRCode.RESULT_FAILED : XQRCode.RESULT_SUCCESS);
        bundle.putString(XQRCode.RESULT_DATA, text == null ? "" : text);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
