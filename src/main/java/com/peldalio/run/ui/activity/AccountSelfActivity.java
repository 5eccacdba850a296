/*
 * Drives a password-change screen that shows one panel at a time. A menu panel (type_one) leads to
 * the password panel (type_two), which steps from typing the current password (type_three) to
 * typing and confirming a new one (type_four). The "type" and "isMust" intent extras choose the
 * starting panel and whether leaving is blocked; type 2 opens straight on the new-password step.
 * btn_next reads its own label to know which step it is on, and a confirmed change goes to
 * updatePassword, which stores the new password and closes the screen.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.peldalio.run.MyApplication;
import com.peldalio.run.R;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.commmon.utils.Utils;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import okhttp3.FormBody;

/**
 * 修改本人密码
 */

public class AccountSelfActivity extends BaseActivity {

    /**
     * Filled by AccountSelfActivity_ViewBinding and set back to null by its unbind, so these views
     * are usable only between those two calls.
     */
    @BindView(R.id.change_password)
    LinearLayout change_password;
    @BindView(R.id.type_one)
    LinearLayout type_one;
    @BindView(R.id.type_two)
    LinearLayout type_two;
    @BindView(R.id.type_three)
    LinearLayout type_three;
    @BindView(R.id.type_four)
    LinearLayout type_four;
    @BindView(R.id.forget_password)
    TextView forget_password;
    @BindView(R.id.tv_psd_title)
    TextView tv_psd_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_new_password_again)
    EditText et_new_password_again;
    @BindView(R.id.et_password)
    EditText et_password;

    private UserInfo userInfo;

    /**
     * 类别 2-直接设置新密码
     */
    private int type;
    /**
     * Defaults to true when the extra is absent; then back only warns unless pressed twice within
     * QUIT_INTERVAL, and a successful change opens MainActivity before finishing.
     */
    private boolean isMust;
    /**
     * Milliseconds, compared with differences of System.currentTimeMillis values in goBack.
     */
    public static final int QUIT_INTERVAL = 2500;//连续按返回键退出的间隔
    /**
     * Time of the last warned back press; it starts at 0, so the first press always warns.
     */
    private long lastBackPressed;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras give type 0, which keeps the layout's default panels, and isMust true.
        type = getIntent().getIntExtra("type", 0);
        isMust = getIntent().getBooleanExtra("isMust", true);
        // Skips the menu and the old-password step, and relabels btn_next to logout_sure so the
        // click handler treats the next press as the confirm step.
        if (type == 2) {
            type_one.setVisibility(View.GONE);
            type_two.setVisibility(View.VISIBLE);
            tv_psd_title.setText(getResources().getString(R.string.set_new_password));
            btn_next.setText(getResources().getString(R.string.logout_sure));
            forget_password.setVisibility(View.GONE);
            type_three.setVisibility(View.GONE);
            type_four.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @OnClick({R.id.change_password, R.id.forget_password, R.id.btn_next, R.id.reBack, R.id.mibao_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mibao_account://密保
                startActivity(new Intent(this, SetSecretGuardActivity.class));
                break;
            case R.id.reBack:
                // Type 2 has no earlier step to return to, so this button uses the same exit check
                // as the hardware back key.
                if (type == 2) {
                    goBack(System.currentTimeMillis());
                    return;
                }
                // Steps back one panel: the menu closes the screen, the old-password step returns
                // to the menu, and the new-password step returns to the old-password step and
                // restores the next_step label that btn_next dispatches on.
                if (type_one.getVisibility() == View.VISIBLE) {
                    finish();
                } else if (type_three.getVisibility() == View.VISIBLE) {
                    type_one.setVisibility(View.VISIBLE);
                    type_two.setVisibility(View.GONE);
                } else {
                    type_three.setVisibility(View.VISIBLE);
                    type_four.setVisibility(View.GONE);
                    et_password.setText(null);
                    btn_next.setText(getResources().getString(R.string.next_step));
                    tv_psd_title.setText("请输入原密码");
                    forget_password.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.change_password://修改密码
                type_one.setVisibility(View.GONE);
                type_two.setVisibility(View.VISIBLE);
                break;
            case R.id.forget_password:
                XToastUtils.toast("忘记密码");
                break;
            case R.id.btn_next://下一步
                hideSoftKeyBoard();
                // The button label marks the step: while it reads next_step, the typed password is
                // only checked locally by TokenUtils.isPassWord, with no request; any other label
                // means the confirm step.
                if (btn_next.getText().toString().equals(getResources().getString(R.string.next_step))) {
                    if (TokenUtils.isPassWord(et_password.getText().toString())) {
                        tv_psd_title.setText(getResources().getString(R.string.set_new_password));
                        btn_next.setText(getResources().getString(R.string.logout_sure));
                        forget_password.setVisibility(View.GONE);
                        type_three.setVisibility(View.GONE);
                        type_four.setVisibility(View.VISIBLE);
                    } else {
                        XToastUtils.toast("原密码不正确");
                    }
                } else {
                    // Checks run in order and stop at the first failure: empty new password, the
                    // Utils.isPassword rule, empty confirmation, then equality of both fields.
                    if (TextUtils.isEmpty(et_new_password.getText().toString())) {
                        XToastUtils.toast("密码不可以为空!");
                        return;
                    }
                    if (!Utils.isPassword(et_new_password.getText().toString())) {
                        XToastUtils.toast("请注意新密码的规则");
                        return;
                    }
                    if (TextUtils.isEmpty(et_new_password_again.getText().toString())) {
                        XToastUtils.toast("校验密码不可以为空!");
                        return;
                    }
                    if (TextUtils.equals(et_new_password.getText(), et_new_password_again.getText())) {
                        // type 2 opens only for the initial password; type 1 checked the typed one above
                        updatePassword(et_new_password.getText().toString(), type == 2 ? MMKVUtils.getString("User", "") + "@2022" : et_password.getText().toString());
                    } else {
                        XToastUtils.toast("两次密码输入不一致，请检验!");
                    }
                }
                break;
        }
    }

    /**
     * Sends NewPwd and Password with the current token. On success the new password is stored
     * through TokenUtils.setPassWord, so later local checks in the next_step branch compare
     * against it.
     */
    private void updatePassword(String psd, String oldPwd) {
        JSONObject object = new JSONObject();
        object.put("NewPwd", psd);
        object.put("Password", oldPwd);

        HttpRequest.updatePassword(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                TokenUtils.setPassWord(psd);
                XToastUtils.toast("密码修改成功");
                if (isMust)
                    ActivityUtils.startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Only shows the server message; fields and panels stay unchanged, so the user can
                // press btn_next again.
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    //密码登录
    private void loginByPassWord(String phoneNumber, String password) {
        // Clears the stored token before the password-grant request. On success,
        // handleLoginSuccess receives the usernames and tokens from the response. Only when it
        // returns true does getUserInfo run with the same password.
        TokenUtils.clearToken();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "password");
        builder.add("client_secret", "YOUR_CLIENT_SECRET");
        builder.add("client_id", "YOUR_CLIENT_ID");

        builder.add("username", phoneNumber);
        builder.add("password", password);

        HttpRequest.postLoginApi(builder, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                JSONObject result = JSON.parseObject(object.toString());
                if (TokenUtils.handleLoginSuccess(
                        phoneNumber,
                        password,
                        result.getString("refresh_token"),
                        result.getString("access_token"),
                        result.getString("token_type"),
                        result.getIntValue("expires_in"))) {
                    getUserInfo(password);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(String psd) {
        // Requests the profile for the stored "User" login name and saves it under "userInfo".
        JSONObject object = new JSONObject();
        object.put("LoginName", MMKVUtils.getString("User", ""));
        HttpRequest.mineInfo(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                JSONObject jsonObject = JsonUtils.getResult(object.toString(), "data");
                userInfo = JsonUtils.getObject(jsonObject.toString(), UserInfo.class);
                MMKVUtils.put("userInfo", userInfo);
                // CheckStudentActivity opens when Fk_Org is null or equals the GUID literal
                // compared here. Otherwise the password is compared with the login name plus
                // "@2022". For login "u1", the password "u1@2022" reopens this screen with type 2,
                // and any other password opens MainActivity.
                if (userInfo.getFk_Org() == null || "00000000-0000-0000-0000-000000000000".equals(userInfo.getFk_Org())) {
                    ActivityUtils.startActivity(CheckStudentActivity.class);
                } else {
                    //判断修改过的密码是否等于初始密码，再次跳转到修改密码页面
                    String password = MMKVUtils.getString("User", "") + "@2022";
                    if (psd.equals(password)) {
                        Intent intent = new Intent(AccountSelfActivity.this, AccountSelfActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        ActivityUtils.startActivity(MainActivity.class);
                    }
                }
                // Runs in every success branch, so this instance never stays beneath the screen it
                // has just opened.
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Takes the back key-down and sends it to goBack, so the default back handling does not
        // run for it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            goBack(System.currentTimeMillis());
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With isMust, presses at 10000 and 11500 ms exit: the gap of 1500 is not above 2500, so the
     * task moves back and the app closes. Presses at 10000 and 13000 ms both only warn, since each
     * gap exceeds QUIT_INTERVAL and resets lastBackPressed.
     */
    private void goBack(long currentTime) {
        if (isMust) {
            if (currentTime - lastBackPressed > QUIT_INTERVAL) {
                lastBackPressed = currentTime;
                ToastUtils.showShort("请先修改初始密码");
            } else {
                moveTaskToBack(false);
                MyApplication.closeApp(this);
                finish();
            }
        } else {
            finish();
        }
    }
}
