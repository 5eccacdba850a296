/*
 * Registers a phone number with an SMS code and a password. A tap on the chronometer validates the
 * number and requests a code; on success the chronometer becomes a 60-second countdown that stays
 * disabled until time runs out. The register button runs its checks in a fixed order: number,
 * code, password strength, matching confirmation, then the agreement box. It stops at the first
 * failure with a toast, and only after all checks pass does it post the registration, closing the
 * screen on success.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.R;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.commmon.utils.Utils;
import com.peldalio.run.okhttp.HttpConstants;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.XToastUtils;
import com.peldalio.run.webview.CookieUtils;

/**
 * 手机号注册：短信验证码 + 密码
 */
public class RegistActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.et_checkPsd)
    EditText etCheckPsd;
    @BindView(R.id.bt_regist)
    Button btRegist;
    @BindView(R.id.cb_user)
    CheckBox cb_user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The chronometer doubles as the get-code button, so its first text is that label rather
        // than an elapsed time.
        chronometer.setText(getResources().getString(R.string.get_code));
    }

    @Override
    public void initListener() {
        // 倒计时，tag 为截止时刻（秒）
        chronometer.setOnChronometerTickListener(cArg -> {
            // The tag holds the deadline in whole seconds of elapsedRealtime, set by yzmStart. For
            // example, with a deadline of 1060 and now at 1000 it shows 60; at 1060 or later the
            // button is restored. elapsedRealtime counts from boot and does not jump when the wall
            // clock is changed.
            long time = (long) cArg.getTag() - SystemClock.elapsedRealtime() / 1000;
            if (time > 0) {
                cArg.setText(UIHelper.getString(R.string.chronometer_time, time));
            } else {
                cArg.setText(getResources().getString(R.string.get_code_again));
                // Stopping ends the ticks, and re-enabling lets the user request another code.
                cArg.stop();
                cArg.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.chronometer, R.id.bt_regist, R.id.container, R.id.rlBadk, R.id.tv_user_protocol, R.id.tv_privacy_protocol})
    public void onViewClicked(View view) {
        // Read once for every click, but only the code and register branches use it.
        String phone = etAccount.getText().toString().trim();
        switch (view.getId()) {
            case R.id.container:
                hideSoftKeyBoard();
                break;
            case R.id.rlBadk:
                finish();
                break;
            case R.id.tv_user_protocol:
                CookieUtils.goWeb(this, HttpConstants.AGREEMENT, 2, true, 1);
                break;
            case R.id.tv_privacy_protocol:
                CookieUtils.goWeb(this, HttpConstants.PRIVACY, 2, true, 2);
                break;
            case R.id.chronometer:
                // The number is checked before any request, so an invalid number never starts the
                // countdown.
                if (!Utils.isMobile(phone)) {
                    XToastUtils.toast("请输入正确的手机号码");
                    return;
                }
                hideSoftKeyBoard();
                getSmsCode(phone);
                break;
            case R.id.bt_regist:
                hideSoftKeyBoard();
                String code = etCode.getText().toString().trim();
                // The password is not trimmed, so leading or trailing spaces count toward the
                // strength check and must match the confirmation exactly.
                String psd = etPsd.getText().toString();
                if (!Utils.isMobile(phone)) {
                    XToastUtils.toast("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    XToastUtils.toast("请输入验证码");
                    return;
                }
                if (!Utils.isPassword(psd)) {
                    XToastUtils.toast("密码需包含数字、字母、特殊符号，长度8位以上");
                    return;
                }
                if (!psd.equals(etCheckPsd.getText().toString())) {
                    XToastUtils.toast("两次输入的密码不一致");
                    return;
                }
                if (!cb_user.isChecked()) {
                    XToastUtils.toast(getResources().getString(R.string.select_self));
                    return;
                }
                register(phone, code, psd);
                break;
        }
    }

    /**
     * 开始60秒倒计时
     */
    private void yzmStart() {
        // Stores the deadline as a boxed long in the tag. The tick listener unboxes it with a
        // cast, so the tag has to be set before start.
        chronometer.setTag(60 + SystemClock.elapsedRealtime() / 1000);
        chronometer.setText("(60)重新获取");
        chronometer.start();
        // Disabled so repeated taps cannot request more codes while the countdown runs.
        chronometer.setEnabled(false);
    }

    private void getSmsCode(String phone) {
        showLoadingView();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Mobile", phone);
        jsonObject.put("Scope", 1);
        jsonObject.put("ValidMsg", "");
        HttpRequest.getSmsCode(jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                dismissLoadingView();
                // The countdown starts only after the server accepts the request; on failure the
                // button stays usable.
                yzmStart();
                XToastUtils.success("验证码获取成功!");
            }

            @Override
            public void onFailure(OkHttpException e) {
                dismissLoadingView();
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    private void register(String phone, String code, String psd) {
        showLoadingView();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("LoginName", phone);
        jsonObject.put("ValidCode", code);
        jsonObject.put("Password", psd);
        HttpRequest.register(jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                dismissLoadingView();
                XToastUtils.success("注册成功，请登录");
                // Closing returns to the previous screen, where the user is meant to log in with
                // the new account.
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                dismissLoadingView();
                XToastUtils.toast(e.getEmsg());
            }
        });
    }
}
