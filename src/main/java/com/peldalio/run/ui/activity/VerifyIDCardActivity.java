/*
 * Resets a forgotten password after the user proves identity with an account name and an ID card
 * number. On start it reads the chosen school from MMKV and requests a client-credentials token,
 * which both the verification and the password change send. A matching account and ID card swaps
 * the identity panel for the new-password panel. A successful change opens the login screen and
 * closes this one, so the order is token, then verification, then password change.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.peldalio.run.R;
import com.peldalio.run.commmon.utils.Utils;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import okhttp3.FormBody;

public class VerifyIDCardActivity extends BaseActivity  {

    @BindView(R.id.et_std_account)
    EditText et_std_account;
    @BindView(R.id.et_std_idcard)
    EditText et_std_idcard;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_new_password_again)
    EditText et_new_password_again;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.ll_stu)
    LinearLayout ll_stu;
    @BindView(R.id.tv_schoolname)
    TextView tv_schoolname;

    /**
     * School primary key stored earlier under LocalSchoolPk; it is sent as the organisation for
     * verification.
     */
    private String scPk;
    /**
     * Built from the token response as the type, a space and the access token; it stays null until
     * that request succeeds.
     */
    private String token;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Empty when no school was saved, and an empty school name then blocks the submit check
        // below.
        tv_schoolname.setText(MMKVUtils.getString("LocalSchoolName", ""));
        scPk = MMKVUtils.getString("LocalSchoolPk", "");
        getTokenNoPhone();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verifyidcard;
    }

    @Override
    public void initListener() {
    }


    @OnClick({R.id.reBack, R.id.btn_sure, R.id.btn_password})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.reBack:
                finish();
                break;
            case R.id.btn_sure:
                String idcard = et_std_idcard.getText().toString();
                // All three inputs must be non-empty before the format check runs.
                if (TextUtils.isEmpty(tv_schoolname.getText().toString()) || TextUtils.isEmpty(et_std_account.getText().toString()) || TextUtils.isEmpty(idcard)) {
                    XToastUtils.toast(getResources().getString(R.string.input_all));
                } else {
                    // Accepts 13 to 18 digits followed by a digit or X/x, so 14 to 19 characters
                    // in all; for example, 17 digits plus X passes, while 12 digits plus X fails.
                    if (!idcard.matches("^\\d{13,18}[0-9Xx]$")) {
                        XToastUtils.toast("请输入正确的身份证号");
                        return;
                    }
                    hideSoftKeyBoard();
                    verification();
                }
                break;
            case R.id.btn_password:
                // The checks run in order and stop at the first failure: new password present,
                // passes Utils.isPassword, confirmation present, and both equal.
                if (TextUtils.isEmpty(et_new_password.getText().toString())) {
                    XToastUtils.toast("密码不可以为空!");
                } else if (!Utils.isPassword(et_new_password.getText().toString())) {
                    XToastUtils.toast("请注意新密码的规则");
                } else if (TextUtils.isEmpty(et_new_password_again.getText().toString())) {
                    XToastUtils.toast("校验密码不可以为空!");
                } else if (!TextUtils.equals(et_new_password.getText(), et_new_password_again.getText())) {
                    XToastUtils.toast("两次密码输入不一致，请检验!");
                } else {
                    updatePassword(et_new_password.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    private void updatePassword(String password) {
        JSONObject jsonObject = new JSONObject();
            // The account name comes from the identity panel, which is hidden by now but still
            // holds the verified value.
            jsonObject.put("LoginName", et_std_account.getText().toString());
        jsonObject.put("NewPwd", password);
        jsonObject.put("UpType", 1);
        HttpRequest.changePassword(token, jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                XToastUtils.toast("密码修改成功");
                // Starts the login screen and finishes this page, so this page is not left in the
                // back stack.
                ActivityUtils.startActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    private void getTokenNoPhone() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "client_credentials");
        builder.add("client_secret", "YOUR_CLIENT_SECRET");
        builder.add("client_id", "YOUR_CLIENT_ID");
        HttpRequest.postLoginApi(builder, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject jsonObject = JSON.parseObject(data.toString());
                // For example, token_type "Bearer" with access_token "abc" gives "Bearer abc".
                token = jsonObject.getString("token_type") + " " + jsonObject.getString("access_token");
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // A failure only shows a toast and leaves token unchanged.
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    private void verification() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Fk_Org", scPk);
        jsonObject.put("LoginName", et_std_account.getText().toString());
        jsonObject.put("IdCard", et_std_idcard.getText().toString());
        HttpRequest.verifyIdCard(token, jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject jsonObject = JSON.parseObject(data.toString());
                // The data field holds a boolean verdict on whether the account and ID card match
                // at the chosen school.
                boolean success = jsonObject.getBoolean("data");
                if (success) {
                    // On success the page moves to its second step by swapping the two panels.
                    ll_stu.setVisibility(View.GONE);
                    ll_password.setVisibility(View.VISIBLE);
                }else {
                    XToastUtils.toast("信息不正确");
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
