/*
 * Launch screen that shows a splash image and the app version, runs a 2-second countdown, and then
 * sends the user to the next screen. When the countdown ends or its view is clicked, the code
 * first checks the privacy agreement and a saved school name. Only when both are present does
 * startActivity() choose the next screen, using values kept in MMKV: a unionid or a token, the
 * saved login time against expires_in, and the stored UserInfo. An expired token is renewed
 * through loginByRefreshToken, whose callback opens the next screen. The back key needs two
 * presses within QUIT_INTERVAL to close the app.
 */
package com.peldalio.run.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.peldalio.run.MyApplication;
import com.peldalio.run.R;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.weight.CountDownProgressView;
import com.peldalio.run.util.DialogUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.SettingUtils;
import com.peldalio.run.util.TokenUtils;

import okhttp3.FormBody;

/**
 * 软件启动页面
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.im_url)
    ImageView imUrl;
    @BindView(R.id.countdownProgressView)
    CountDownProgressView countDownProgressView;
    @BindView(R.id.versions)
    TextView versions;
    /**
     * Read from MMKV under "userInfo" each time a screen is chosen; its Fk_Org decides between
     * MainActivity and CheckStudentActivity.
     */
    private UserInfo userInfo;
    /**
     * 双击返回键退出程序允许的间隔时间
     */
    private static final int QUIT_INTERVAL = 3000;
    /**
     * Time of the last back press that showed the exit toast; it stays 0 until the first press, so
     * the first press never exits.
     */
    private long lastBackPressed;
    /**
     * Static, so the longer list chosen in initData stays in place for later instances of this
     * activity.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Only devices with a navigation bar get it made transparent; the base setup runs first
        // either way.
        if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this).transparentNavigationBar().init();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initListener() {
        // Clicking the countdown skips the wait: it stops the timer first, then applies the same
        // checks as when the countdown ends.
        countDownProgressView.setOnClickListener(v -> {
            countDownProgressView.stop();
            if (SettingUtils.isAgreePrivacy()) {
                // With privacy accepted, a missing or empty LocalSchoolName sends the user to pick
                // a school before any login check; otherwise startActivity() decides.
                if (TextUtils.isEmpty(MMKVUtils.getString("LocalSchoolName",""))) {
                    startActivity(new Intent(SplashActivity.this, FirstSelectSchoolActivity.class));
                    finish();
                } else {
                    startActivity();
                }
            } else {
                // Without agreement the privacy dialog opens; confirming stores the agreement and
                // goes straight to school selection without reading LocalSchoolName.
                DialogUtils.showPrivacyDialog(this, (dialog, which) -> {
                    dialog.dismiss();
                    SettingUtils.setIsAgreePrivacy(true);
                    startActivity(new Intent(SplashActivity.this, FirstSelectSchoolActivity.class));
                    finish();
                });
            }
        });
        countDownProgressView.setProgressListener(i -> {
            countDownProgressView.stop();
            // The next screen is chosen only when the listener reports 0; for any other value the
            // timer is still stopped by the line above.
            if (i == 0) {
                if (SettingUtils.isAgreePrivacy()) {
                    if (TextUtils.isEmpty(MMKVUtils.getString("LocalSchoolName",""))) {
                        startActivity(new Intent(SplashActivity.this, FirstSelectSchoolActivity.class));
                        finish();
                    } else {
                        startActivity();
                    }
                } else {
                    DialogUtils.showPrivacyDialog(this, (dialog, which) -> {
                        dialog.dismiss();
                        SettingUtils.setIsAgreePrivacy(true);
                        startActivity(new Intent(SplashActivity.this, FirstSelectSchoolActivity.class));
                        finish();
                    });
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imUrl.setImageResource(R.mipmap.splash);
        //打印当前版本名字
        String appVersionName = MyApplication.getAppVersionName();
        versions.setText(UIHelper.getString(R.string.splash_appversionname, appVersionName));
        //设置倒计时为2秒
        countDownProgressView.setTimeMillis(2000);
        countDownProgressView.setProgressType(CountDownProgressView.ProgressType.COUNT_BACK);
        countDownProgressView.start();
        // Both checks must pass: the device runs an API level above P (28) and the app targets
        // above P; only then is background location added to the list.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            ApplicationInfo applicationInfo = getApplicationContext().getApplicationInfo();
            if (applicationInfo.targetSdkVersion > Build.VERSION_CODES.P) {
                //target>=Android 10
                PERMISSIONS_STORAGE = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                };
            }
        }
    }

    /**
     * Chooses the next screen from MMKV and TokenUtils state, then finishes the splash. Seconds
     * elapsed since the stored startime are compared with the stored expires_in: saved 5000 s ago
     * with expires_in 3600 gives 5000 - 3600 > 0, so the session counts as expired. A missing
     * startime reads as 0, which makes the elapsed time very large and so counts as expired.
     */
    public void startActivity() {
        int startime = (int) ((System.currentTimeMillis() - MMKVUtils.getLong("startime", 0)) / 1000);
        // A saved unionid takes precedence over a token; when it has expired, the user goes to
        // LoginActivity with no refresh attempt.
        if (!TextUtils.isEmpty(MMKVUtils.getString("unionid", ""))) {
            if (startime - MMKVUtils.getInt("expires_in", 0) > 0) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
                // The main screen opens only when UserInfo exists and its Fk_Org is non-null and
                // differs from the constant shown; otherwise CheckStudentActivity opens.
                if (userInfo != null && userInfo.getFk_Org() != null && !"00000000-0000-0000-0000-000000000000".equals(userInfo.getFk_Org())) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    startActivity(new Intent(this, CheckStudentActivity.class));
                }
            }
        } else if (!TextUtils.isEmpty(TokenUtils.getToken())) {
            // With only a token, expiry triggers a refresh request. That call returns at once and
            // the finish() below still runs, so the callback of the request picks the next screen.
            if (startime - MMKVUtils.getInt("expires_in", 0) > 0) {
                loginByRefreshToken(MMKVUtils.getString("User", ""));
            } else {
                userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
                if (userInfo != null && userInfo.getFk_Org() != null && !"00000000-0000-0000-0000-000000000000".equals(userInfo.getFk_Org())) {
                    // TokenUtils.isPassWord receives the saved User with a fixed suffix appended;
                    // when it returns true, AccountSelfActivity opens with type 2 instead of the
                    // main screen.
                    if (TokenUtils.isPassWord(MMKVUtils.getString("User", "") + "@2022")) {
                        Intent intent = new Intent(SplashActivity.this, AccountSelfActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, CheckStudentActivity.class));
                }
            }
        } else {
            // Neither a unionid nor a token is stored, so a login is required.
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Every branch ends here, including the refresh branch whose request is still pending.
        finish();
        countDownProgressView.stop();
    }

    /**
     * 判断是否在忽略电池优化中
     */
    private void isWhite() {
        // If the app is not yet exempt, the system request opens and the next screen is chosen
        // later in onActivityResult; otherwise it is chosen at once.
        if (!isIgnoringBatteryOptimizations()) {//不在忽略放开中
            requestIgnoreBatteryOptimizations();
        } else {
            startActivity();
        }
    }

    /**
     * 用保存的 RefreshToken 重新登录（本地不存密码）
     *
     * @param userName
     */
    private void loginByRefreshToken(String userName) {
        // Form body for the login endpoint: grant_type refresh_token, the client fields and the
        // refresh token saved by TokenUtils.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "refresh_token");
        builder.add("client_secret", "YOUR_CLIENT_SECRET");
        builder.add("client_id", "YOUR_CLIENT_ID");
        builder.add("refresh_token", TokenUtils.getRefreshToken());
        // Navigates on success only if handleLoginSuccess returns true; otherwise, as on any
        // failure, a toast shows and LoginActivity opens (the splash has already finished).
        HttpRequest.postLoginApi(builder, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                SplashActivity.this.dismissLoadingView();
                // The response is parsed as JSON; getIntValue yields 0 when expires_in is absent.
                JSONObject jsonObject = JSON.parseObject(obj.toString());
                // The password is passed as null because none is stored locally; the new tokens
                // and expiry go to TokenUtils, whose boolean result decides the next screen.
                boolean loginResult = TokenUtils.handleLoginSuccess(userName, null,
                        jsonObject.getString("refresh_token"),
                        jsonObject.getString("access_token"),
                        jsonObject.getString("token_type"),
                        jsonObject.getIntValue("expires_in"));
                if (loginResult) {
                    userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
                    if (userInfo != null && userInfo.getFk_Org() != null && !"00000000-0000-0000-0000-000000000000".equals(userInfo.getFk_Org())) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    } else {
                        startActivity(new Intent(SplashActivity.this, CheckStudentActivity.class));
                    }
                    finish();
                    countDownProgressView.stop();
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                SplashActivity.this.dismissLoadingView();
                ToastUtils.showShort(failuer.getEmsg());
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
                countDownProgressView.stop();
            }
        });
    }

    /**
     * 双击返回键退出程序
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled. With QUIT_INTERVAL 3000, a press at t=10000
        // with lastBackPressed 0 only stores 10000 and shows the toast. A second press at t=12000
        // gives 2000, which is not over 3000, so the app closes. A press at t=14000 would give
        // 4000 and start a new window instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            long time = System.currentTimeMillis();
            if (time - lastBackPressed > QUIT_INTERVAL) {
                lastBackPressed = time;
                ToastUtils.showShort("再按一次退出");
            } else {
                // The countdown is stopped before leaving; the null check covers a bound view that
                // has already been cleared.
                if (countDownProgressView != null) {
                    countDownProgressView.stop();
                    countDownProgressView.clearAnimation();
                }
                // The task goes to the background, then MyApplication.closeApp and finish() close
                // the app from this activity.
                moveTaskToBack(false);
                MyApplication.closeApp(this);
                finish();
            }
        }
        return false;
    }

    /**
     * 判断是否在忽略电池优化中
     *
     * @return
     */
    public boolean isIgnoringBatteryOptimizations() {
        // A null PowerManager is treated as not exempt, so isWhite then asks for the exemption.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        return pm != null ? pm.isIgnoringBatteryOptimizations(getPackageName()) : false;
    }

    /**
     * 请求忽略电池优化。需要申明 android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS 权限
     */
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            // Request code 999 ties this request to onActivityResult; if starting the intent
            // throws, the exception is only printed and onActivityResult does not run for it.
            startActivityForResult(intent, 999);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The next screen is chosen for 999 whatever the user picked in the system dialog, since
        // resultCode is not checked.
        if (requestCode == 999) {
            startActivity();
        }
    }
}
