/*
 * Lets a user who arrives with a "unionid" intent extra attach a mobile number to that account by
 * SMS code. The chronometer acts as the get-code button: after a code request succeeds it runs a
 * 60-second countdown, with the deadline kept in its tag. On submit, the number, code and
 * agreement checkbox are validated and a bind request is posted. A successful bind stores the
 * number under "User", fetches the profile, saves it under "userInfo" and opens one of two screens
 * depending on its organisation field.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.peldalio.run.R;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.commmon.utils.Utils;
import com.peldalio.run.okhttp.HttpConstants;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.peldalio.run.webview.CookieUtils;
import com.xuexiang.xutil.app.ActivityUtils;

public class BindPhoneActivity extends BaseActivity {


    @BindView(R.id.btClear)
    ImageButton btClear;
    @BindView(R.id.chronometer)
    Chronometer chronometer;

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.cb_user)
    CheckBox checkBox;
    @BindView(R.id.et_psd)
    EditText et_psd;


    /**
     * Mirrors the agreement checkbox; the bind click is refused while it is false.
     */
    private boolean isSelect = false;
    /**
     * Read once in initData and sent as the bind request's Account; it is null when the launching
     * intent has no such extra.
     */
    private String unionid;
    /**
     * Set from the profile response in getMyInfo and also persisted to MMKV.
     */
    private UserInfo userInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starting label for the chronometer, which serves as the get-code button rather than an
        // elapsed-time display.
        chronometer.setText(getResources().getString(R.string.get_code));
        unionid=getIntent().getStringExtra("unionid");
    }

    @Override
    public void initListener() {

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSelect = isChecked;
            }
        });
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the number field has text.
                btClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 倒计时
        chronometer.setOnChronometerTickListener(cArg -> {
            // The tag holds the deadline in whole seconds of elapsedRealtime, set by yzmStart. For
            // example, started at 1000 s the tag is 1060, and a tick at 1025 s gives 35 seconds
            // left.
            long time = (long) cArg.getTag() - SystemClock.elapsedRealtime() / 1000;
            if (time > 0) {
                cArg.setText(UIHelper.getString(R.string.chronometer_time, time));
            } else {
                // At zero or below the countdown ends: the label resets, ticking stops and the
                // button is re-enabled so a new code can be requested.
                cArg.setText(getResources().getString(R.string.get_code_again));
                cArg.stop();
                cArg.setEnabled(true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone;
    }


    @OnClick({R.id.reBack, R.id.tv_user_protocol, R.id.tv_privacy_protocol, R.id.btn_bind, R.id.btClear, R.id.chronometer})
    public void onViewClicked(View view) {
        // Every click wired by the binding class arrives here and is dispatched by view id.
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.btn_bind:
                // Bind checks run in order: empty number, number format, empty code, then
                // agreement. The first failure shows a toast and stops; the request is sent only
                // if all pass.
                if (TextUtils.isEmpty(etUsername.getText())) {
                    ToastUtils.showShort("请输入11位手机号码!");
                    return;
                }
                if (!Utils.isMobile(etUsername.getText().toString())) {
                    ToastUtils.showShort("请输入正确的手机号码!");
                    return;
                }
                if (TextUtils.isEmpty(et_psd.getText().toString())) {
                    ToastUtils.showShort("验证码不可以为空!");
                    return;

                }
                if (!isSelect) {
                    ToastUtils.showShort(getResources().getString(R.string.select_self));
                    return;
                }
                bindPhone(etUsername.getText().toString(),et_psd.getText().toString());
                break;
            case R.id.tv_user_protocol:
                // Both protocol links open a web page through CookieUtils; they differ in the URL
                // constant and the final argument.
                CookieUtils.goWeb(this, HttpConstants.AGREEMENT, 2, true, 1);
                break;
            case R.id.tv_privacy_protocol:
                CookieUtils.goWeb(this, HttpConstants.PRIVACY, 2, true, 2);
                break;

            case R.id.btClear:
                etUsername.setText("");
                break;
            case R.id.chronometer:
                // Requesting a code needs only a valid number; the code field and checkbox are not
                // checked here.
                String user = etUsername.getText().toString();
                if (TextUtils.isEmpty(user)) {
                    ToastUtils.showShort("请输入11位手机号码");
                    return;
                }
                if (!Utils.isMobile(user)) {
                    ToastUtils.showShort("请输入正确的手机号码");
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
     * Records a deadline 60 seconds from now and starts ticking. The tag is set before start()
     * because the tick listener unboxes it and start() can deliver a tick straight away. Disabling
     * the chronometer blocks further requests until the listener re-enables it, and the soft
     * keyboard is forced visible for typing the code.
     */
    public void yzmStart() {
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
    public void getSmsCode() {
        // The loading view is dismissed in both callbacks. The countdown starts only on success,
        // so after a failure the button stays usable for a retry.
        showLoadingView();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Mobile", etUsername.getText().toString());
        jsonObject.put("Scope", 1);
        jsonObject.put("ValidMsg", "");
        HttpRequest.getSmsCode(jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                dismissLoadingView();
                yzmStart();
                XToastUtils.success("验证码获取成功!");


            }

            @Override
            public void onFailure(OkHttpException failuer) {
                dismissLoadingView();
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }



    /**
     * Called only after the btn_bind checks pass. Sends the number, code and unionid with AccType
     * 1, authorised by the stored token; no loading view is shown here.
     */
    public void bindPhone(String phone,String code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("LoginName", phone);
        jsonObject.put("ValidCode", code);
        jsonObject.put("Account", unionid);
        jsonObject.put("AccType", 1);
        HttpRequest.wxBindPhone(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The number is saved as the login name before the profile is fetched, so it stays
                // stored even if the profile request then fails.
                MMKVUtils.put("User", phone);
                getMyInfo(phone);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }


    private void getMyInfo(String user) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("LoginName", user);
        HttpRequest.mineInfo(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response's "data" object is parsed into UserInfo and cached under
                // "userInfo", which ChangePhoneNumActivity later reads back.
                JSONObject objData = JsonUtils.getResult(responseObj.toString(), "data");
                userInfo = JsonUtils.getObject(objData.toString(), UserInfo.class);
                MMKVUtils.put("userInfo", userInfo);
                // A non-null Fk_Org that differs from the literal compared here leads to
                // MainActivity; a null or matching value leads to CheckStudentActivity.
                if (null != userInfo.getFk_Org() && !"00000000-0000-0000-0000-000000000000".equals(userInfo.getFk_Org())) {
                    ActivityUtils.startActivity(MainActivity.class);
                } else {
                    ActivityUtils.startActivity(CheckStudentActivity.class);
                }
                // This screen is finished after the next one starts, so back does not return to
                // the bind form.
                finish();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }


}
