/*
 * Changes the account's login number: the user enters a new mobile number, requests an SMS code
 * and submits both. It repeats BindPhoneActivity's countdown scheme: the chronometer is the
 * get-code button, its tag holds a deadline in seconds, and it stays disabled until that deadline
 * passes. A successful update writes the new number to the "User" login entry and to the login
 * name inside the cached "userInfo" object in MMKV. The screen then closes.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.R;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.commmon.utils.Utils;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;

public class ChangePhoneNumActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.btClear)
    ImageButton btClear;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.et_psd)
    EditText etCode;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Initial label for the chronometer, which serves as the get-code button.
        chronometer.setText(getResources().getString(R.string.get_code));
    }

    @Override
    public void initListener() {
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the number field has text.
                btClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged (Editable s) {

            }
        });

        // 倒计时
        chronometer.setOnChronometerTickListener(cArg -> {
            // Remaining seconds are the tag deadline minus the current elapsedRealtime seconds.
            // For example, tag 1060 at 1059 s shows 1; at 1060 s the branch below resets.
            long time = (long) cArg.getTag() - SystemClock.elapsedRealtime() / 1000;
            if (time > 0) {
                cArg.setText(UIHelper.getString(R.string.chronometer_time, time));
            } else {
                // Countdown over: the label resets, ticking stops and code requests are allowed
                // again.
                cArg.setText(getResources().getString(R.string.get_code_again));
                cArg.stop();
                cArg.setEnabled(true);
            }
        });
    }

    @Override
    public int getLayoutId () {
        return R.layout.activity_changephonenum;
    }


    @OnClick({R.id.reBack, R.id.tv_back, R.id.chronometer, R.id.btClear})
    public void onViewClicked(View view) {
        // Both inputs are read on every click, including back and clear, though only tv_back and
        // the chronometer use them.
        String phoneNum = etUsername.getText().toString();
        String yzm = etCode.getText().toString();
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
            // tv_back submits the change after checking, in order, an empty number, the number
            // format and an empty code; the first failure toasts and returns.
            case R.id.tv_back:
                if (TextUtils.isEmpty(phoneNum)) {
                    XToastUtils.toast("请输入11位手机号码");
                    return;
                }
                if (!Utils.isMobile(phoneNum)) {
                    XToastUtils.toast("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    XToastUtils.toast("请输入验证码");
                    return;
                }
                hideSoftKeyBoard();
                upDataPhone(phoneNum,yzm);
                break;
            case R.id.btClear:
                etUsername.setText("");
                break;
            // Requesting a code checks only the number, not the code field.
            case R.id.chronometer:
                if (TextUtils.isEmpty(phoneNum)) {
                    XToastUtils.toast("请输入11位手机号码");
                    return;
                }
                if (!Utils.isMobile(phoneNum)) {
                    XToastUtils.toast("请输入正确的手机号码");
                    return;
                }
                hideSoftKeyBoard();
                getSmsCode();
                break;
            default:
                break;
        }
    }

    /**
     * The deadline tag is set before start() because ticks read it and start() can tick at once.
     * The chronometer stays disabled until the listener re-enables it.
     */
    public void yzmStart () {
        // 开启倒计时
        chronometer.setTag(60 + SystemClock.elapsedRealtime() / 1000);
        chronometer.setText("(60)重新获取");
        chronometer.start();
        chronometer.setEnabled(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * @Description 获取验证码
     */
    public void getSmsCode () {
        // The loading view is closed in both callbacks; only success starts the countdown, so a
        // failed request can be retried immediately.
        showLoadingView();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Mobile", etUsername.getText().toString());
        jsonObject.put("Scope", 1);
        jsonObject.put("ValidMsg", "");
        HttpRequest.getSmsCode(jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess (Object responseObj) {
                dismissLoadingView();
                yzmStart();
                XToastUtils.success("验证码获取成功!");


            }

            @Override
            public void onFailure (OkHttpException failuer) {
                dismissLoadingView();
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    // 修改手机号码
    private void upDataPhone(String phone,String yzm) {
        JSONObject jsonObject = new JSONObject();
        // The current login name is the "User" value saved earlier, or an empty string if none is
        // stored; the new number goes in Mobile.
        jsonObject.put("LoginName", MMKVUtils.getString("User", ""));
        jsonObject.put("Mobile", phone);
        jsonObject.put("ValidCode", yzm);
        HttpRequest.updatePhone(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess (Object responseObj) {
                // Both stored copies of the login name are updated so later reads of "User" and
                // "userInfo" agree. This expects "userInfo" to have been saved earlier.
                MMKVUtils.put("User", phone);
                UserInfo info = MMKVUtils.getObject("userInfo", UserInfo.class);
                info.setLoginName(phone);
                MMKVUtils.put("userInfo", info);
                XToastUtils.toast("登录账号修改为:" + phone);
                finish();
            }

            @Override
            public void onFailure (OkHttpException failuer) {
                // On failure the screen stays open and the stored values are unchanged.
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }
}
