/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password. The
 * chronometer view doubles as the send-code button: onViewClicked checks the phone, then
 * getSmsCode requests a code, and on success yzmStart stores an end time in the chronometer's tag,
 * which the tick listener from initListener counts down to. Submitting checks all three fields,
 * fetches a client-credentials token in getTokenNoPhone and hands it to updatePassword, which
 * opens the login screen on success. iscleartext is shared between clicks to track whether the
 * password field currently shows plain text.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.peldalio.run.R;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.commmon.utils.Utils;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import okhttp3.FormBody;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.btClear)
    ImageButton btClear;
    @BindView(R.id.btPsd)
    ImageButton btPsd;
    /**
     * Starts false, so the first btPsd click switches the password field to visible text.
     */
    private boolean iscleartext = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void initData(Bundle bundle) {
        // Sets the label shown before any countdown; the tick listener does not run until yzmStart
        // calls start().
        chronometer.setText(getResources().getString(R.string.get_code));
    }

    @Override
    public void initListener() {
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the username field has text, so it hides
                // again once the field is emptied.
                btClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btPsd.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs on each tick while the chronometer is started. It reads the end second that
        // yzmStart put in the tag, so ticks must never begin before setTag. Example: yzmStart at
        // uptime 1000 s stores 1060; a tick at 1015 shows 45, and a tick at 1060 gives 0, which
        // restores the label and re-enables the button.
        chronometer.setOnChronometerTickListener(chronometer -> {
            // Uptime is used instead of wall-clock time, so changing the device clock does not
            // shift the countdown.
            long currentSeconds = SystemClock.elapsedRealtime() / 1000;//获取系统开机至今所经过的秒数
            // The tag holds a boxed Long because yzmStart stores a long expression; the cast
            // unboxes it.
            long endSeconds = (long) chronometer.getTag();//结束时间
            long second = endSeconds - currentSeconds;
            if (second > 0) {//大于0证明未结束
                chronometer.setText(UIHelper.getString(R.string.chronometer_time, second));
            } else {
                chronometer.setText(getResources().getString(R.string.get_code_again));//可以点击了
                chronometer.stop();
                chronometer.setEnabled(true);
            }
        });
    }

    /**
     * Starts a 60-second lockout on requesting another code. The fixed label is shown only until
     * the first tick replaces it, and disabling the view blocks repeat requests until the tick
     * listener re-enables it.
     */
    public void yzmStart() {
        chronometer.setTag(SystemClock.elapsedRealtime() / 1000 + 60);
        chronometer.setText("(60)重新获取");
        chronometer.start();
        chronometer.setEnabled(false);
        //保持软键盘显示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * The caller has already checked the phone format. The loading view is dismissed on both
     * success and failure, and the countdown starts only after the server accepts the request.
     */
    public void getSmsCode() {
        showLoadingView();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Mobile",et_username.getText().toString());
        jsonObject.put("Scope", 1);//验证码作用域
        jsonObject.put("ValidMsg", "");
        HttpRequest.getSmsCode(jsonObject, new ResponseCallback() {

            @Override
            public void onSuccess(Object responseObj) {
                dismissLoadingView();
                //发送验证码的相关操作
                yzmStart();
                XToastUtils.success("验证码获取成功!");
            }

            @Override
            public void onFailure(OkHttpException failuereEvent) {
                dismissLoadingView();
                XToastUtils.toast(failuereEvent.getEmsg());
            }
        });
    }

    /**
     * Handles every bound click. All three fields are read up front, although only the send-code
     * and submit branches use them.
     */
    @OnClick({R.id.reBack, R.id.chronometer, R.id.btn_sure,R.id.btReset,R.id.btClear,R.id.btPsd})
    public void onViewClicked(View view) {
        String phone = et_username.getText().toString();
        String code = et_code.getText().toString();
        String psw = et_password.getText().toString();
        switch (view.getId()) {
            case R.id.btPsd:
                if (!iscleartext){
                    // Switches to plain text, and the icon changes to match the new state.
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    btPsd.setImageResource(R.mipmap.icon_psd_h);
                }else{
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    btPsd.setImageResource(R.mipmap.icon_psd_s);
                }
                iscleartext = !iscleartext;
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text.
                et_password.setSelection(et_password.getText().length());
                break;
            case R.id.btClear:
                et_username.setText("");
                break;
            case R.id.reBack:
                finish();
                break;
            case R.id.chronometer:
                // An empty phone number gets its own message; the format check only runs when
                // there is text.
                if (TextUtils.isEmpty(phone)){
                    XToastUtils.toast("请输入11位手机号码");
                    return;
                }
                if (!Utils.isMobile(phone)){
                    XToastUtils.toast("请输入正确的手机号码");
                    return;
                }
                hideSoftKeyBoard();
                getSmsCode();
                break;
            case R.id.btReset:
                startActivity(new Intent(this,VerifyIDCardActivity.class));
                break;
            // Checks run in a fixed order (phone, code, password, password rule), and only the
            // first failure is reported.
            case R.id.btn_sure:
                hideSoftKeyBoard();
                if (TextUtils.isEmpty(phone)){
                    XToastUtils.toast("请输入11位手机号码");
                    return;
                }

                if (TextUtils.isEmpty(code)){
                    XToastUtils.toast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(psw)){
                    XToastUtils.toast("请输入新密码");
                    return;
                }
                if (!Utils.isPassword(psw)){
                    XToastUtils.toast("密码需包含数字、字母、特殊符号，长度8位以上");
                    return;
                }
                // The argument order here is password, phone, code, which differs from
                // updatePassword's order.
                getTokenNoPhone(psw,phone,code);

                break;
            default:
                break;
        }
    }

    /**
     * Gets an access token with the client-credentials grant, then chains to updatePassword. No
     * loading view is shown, and a failure is only reported with a toast.
     */
    private void getTokenNoPhone(final String password,final String loginName,final String code) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "client_credentials");
        builder.add("client_secret", "YOUR_CLIENT_SECRET");
        builder.add("client_id", "YOUR_CLIENT_ID");
        HttpRequest.postLoginApi(builder, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject = JSON.parseObject(responseObj.toString());
                // Builds the authorization value as "type token"; for example, token_type "Bearer"
                // and access_token "abc" give "Bearer abc".
                String tokenStr = jsonObject.getString("token_type")+" "+jsonObject.getString("access_token");
                updatePassword(tokenStr,password,loginName,code);
            }

            @Override
            public void onFailure(OkHttpException failuereEvent) {
                ToastUtils.showShort(failuereEvent.getEmsg());
            }
        });
    }


    /**
     * 用户修改密码
     */
    private void updatePassword(String token, String pwd,String phone,String code){
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("LoginName", phone);//用户名
        jsonBody.put("NewPwd",pwd);
        jsonBody.put("UpType",0);
        jsonBody.put("ValidCode",code);//手机验证码
        HttpRequest.changePassword(token,jsonBody, new ResponseCallback() {

            @Override
            public void onSuccess(Object responseObj) {
                XToastUtils.toast("密码修改成功");
                // Finishing after opening the login screen keeps the Back button from returning to
                // this form.
                ActivityUtils.startActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onFailure(OkHttpException failuereEvent) {
                XToastUtils.toast(failuereEvent.getEmsg());
            }
        });
    }
}
