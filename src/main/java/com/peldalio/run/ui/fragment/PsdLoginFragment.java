/*
 * Runs the password login form, tracking the account and password fields, the consent check box
 * and a few links. The host calls checkAccount with a CallBack. The fragment validates the input
 * and, only if everything passes, hands the trimmed account and password to the callback, so the
 * login request itself is made by the caller. Separately, the security-question link gets a
 * client-credentials token, asks the server for that account's questions, and opens
 * SetSecretGuardActivity when at least one question is set.
 */
package com.peldalio.run.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.peldalio.run.R;
import com.peldalio.run.bean.SecretGuard;
import com.peldalio.run.okhttp.HttpConstants;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseFragment;
import com.peldalio.run.ui.activity.ForgetPasswordActivity;
import com.peldalio.run.ui.activity.SetSecretGuardActivity;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.XToastUtils;
import com.peldalio.run.webview.CookieUtils;

import okhttp3.FormBody;

/**
 * 密码登录
 */

public class PsdLoginFragment extends BaseFragment {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.btClear)
    ImageButton btClear;
    @BindView(R.id.btPsd)
    ImageButton btPsd;

    @BindView(R.id.cb_user)
    CheckBox checkBox;
    /**
     * True while the password is shown as plain text; each accepted btPsd tap flips it.
     */
    private boolean iscleartext = false;

    /**
     * Mirrors the consent check box; checkAccount refuses to go on while it is false.
     */
    private boolean isSelect = false;

    /**
     * Set by the last security-question lookup and passed on to SetSecretGuardActivity.
     */
    private SecretGuard secretGuard;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_psdlogin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the password field empty each time the data is set up.
        etPsd.setText(null);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isSelect = b;
            }
        });
    }

    @Override
    public void initListener() {
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is visible only while the account field has text.
                btClear.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Likewise, the show-password toggle appears only while a password is typed.
                btPsd.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.tvForget, R.id.tvMibao, R.id.btClear, R.id.btPsd, R.id.tv_user_protocol, R.id.tv_privacy_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btClear:
                etUsername.setText("");
                break;
            case R.id.btPsd:
                // With an empty password the toggle only shows a hint and leaves iscleartext
                // unchanged.
                if (TextUtils.isEmpty(etPsd.getText()))
                    ToastUtils.showShort("请先输入密码!");
                else {
                    // Input type and icon are chosen from the current state, then the flag is
                    // flipped; on the first tap the text becomes visible with icon_psd_h.
                    if (!iscleartext) {
                        etPsd.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
                        btPsd.setImageResource(R.mipmap.icon_psd_h);
                    } else {
                        etPsd.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                        btPsd.setImageResource(R.mipmap.icon_psd_s);
                    }
                    iscleartext = !iscleartext;
                    // Changing the input type can move the cursor, so it is put back after the
                    // last character.
                    etPsd.setSelection(etPsd.getText().length());
                }
                break;
            case R.id.tvForget:
                //忘记密码跳转
                startActivity(new Intent(getContext(), ForgetPasswordActivity.class));
                break;
            case R.id.tvMibao:
                // recovery by the security questions of the account typed above
                if (isInput(etUsername)) getTokenNoPhone(etUsername.getText().toString().trim());
                break;
            case R.id.tv_user_protocol:
                CookieUtils.goWeb(getContext(), HttpConstants.AGREEMENT, 2, true, 1);
                break;
            case R.id.tv_privacy_protocol:
                CookieUtils.goWeb(getContext(), HttpConstants.PRIVACY, 2, true, 2);
                break;
        }
    }

    /**
     * 校验输入的账号和密码
     */

    public void checkAccount(CallBack callBack) {
        // isInput checks the account first, so with both fields empty only the account hint is
        // shown.
        if (isInput(etUsername, etPsd)) {
            String userName = etUsername.getText().toString().trim();
            String psd = etPsd.getText().toString().trim();
            // Length is counted after trimming: "  ab  " counts as 2 and is rejected, as is any
            // password under 4 characters.
            if (psd.length() < 4) {
                ToastUtils.showShort("请输入正确的密码!");
                return;
            }
            // Even valid input is held back until the consent box is ticked; the callback's first
            // argument, named phone, receives the account name.
            if (isSelect)
                callBack.getResult(userName, psd);
            else
                ToastUtils.showShort(getResources().getString(R.string.select_self));
        }

    }

    /**
     * Gets an app-level token through a client-credentials form, without the user's password, then
     * chains to the question lookup with it.
     */
    private void getTokenNoPhone(String logonName){
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "client_credentials");
        builder.add("client_secret", "YOUR_CLIENT_SECRET");
        builder.add("client_id", "YOUR_CLIENT_ID");
        HttpRequest.postLoginApi(builder, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject resultObj = JSON.parseObject(responseObj.toString());
                // The token passed on is the token type and access token joined by a space; for
                // example, type Bearer and token abc give "Bearer abc".
                String httpToken = resultObj.getString("token_type") + " " + resultObj.getString("access_token");
                getMibaoQU(httpToken,logonName);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    private void getMibaoQU(String token, String logonName) {
        JSONObject params = new JSONObject();
        params.put("LoginName", logonName);
        HttpRequest.getMibaoQu(token, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                secretGuard = JsonUtils.getObject(jsonObject.toString(), SecretGuard.class);
                // The screen opens only if the lookup parsed and at least one of the three
                // questions is non-empty; it is started with type 66, the account text and the
                // parsed questions.
                if (null!=secretGuard&&(!TextUtils.isEmpty(secretGuard.getQuestionOne())||!TextUtils.isEmpty(secretGuard.getQuestionTwo())||!TextUtils.isEmpty(secretGuard.getQuestionThree()))) {
                    Intent intent = new Intent(getActivity(), SetSecretGuardActivity.class);
                    intent.putExtra("type", 66);
                    intent.putExtra("phone", etUsername.getText().toString());
                    intent.putExtra("secretGuard", secretGuard);
                    startActivity(intent);
                } else {
                    XToastUtils.toast("未设置密保问题");
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getMessage());
            }
        });
    }

    /**
     * Stops at the first empty field, shows that field's hint as the message and returns false;
     * with no fields passed it returns true.
     */
    private boolean isInput(EditText... ets) {
        for (EditText text : ets) {
            if (TextUtils.isEmpty(text.getText())) {
                ToastUtils.showShort(text.getHint().toString());
                return false;
            }
        }
        return true;
    }


    /**
     * Implemented by the host to receive the account and password once checkAccount accepts them.
     */
    public interface CallBack {
        void getResult(String phone, String psd);
    }
}
