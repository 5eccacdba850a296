/*
 * Runs sign-in. The login button asks the password fragment to check the fields, and that check
 * calls loginByPassWord. loginByPassWord posts an OAuth password grant and hands the tokens to
 * TokenUtils. Then getUserInfo fetches the user's info and chooses the next screen. The loading
 * dialog stays up across both requests and is dismissed on every path that ends them.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.R;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.fragment.PsdLoginFragment;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.FormBody;

/**
 * 登录页：账号密码登录（PsdLoginFragment）或微信登录
 */
public class LoginActivity extends BaseActivity {

    private PsdLoginFragment psdLoginFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Looks the fragment up first, so after recreation the restored one is reused and no
        // second copy is added.
        psdLoginFragment = (PsdLoginFragment) getSupportFragmentManager().findFragmentById(R.id.fl_login);
        if (psdLoginFragment == null) {
            psdLoginFragment = new PsdLoginFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_login, psdLoginFragment).commit();
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.btn_login, R.id.tv_regist, R.id.ll_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                hideSoftKeyBoard();
                // loginByPassWord is passed as the callback, so the request starts only when the
                // fragment calls it back with a user name and a password.
                psdLoginFragment.checkAccount(this::loginByPassWord);
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.ll_wechat:
                wxLogin();
                break;
        }
    }

    /**
     * 微信授权，结果由 wxapi.WXEntryActivity 处理
     */
    private void wxLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Stops with a toast when the WeChat app is missing, so no request is sent.
        if (!api.isWXAppInstalled()) {
            XToastUtils.toast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value goes out with the request and comes back with the answer, so the
        // receiving side can match the two.
        req.state = "peldalio_login";
        api.sendReq(req);
    }

    //密码登录
    private void loginByPassWord(String userName, String passWord) {
        TokenUtils.clearToken();
        showLoadingView();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "password");
        builder.add("client_secret", "YOUR_CLIENT_SECRET");
        builder.add("client_id", "YOUR_CLIENT_ID");
        builder.add("username", userName);
        builder.add("password", passWord);
        HttpRequest.postLoginApi(builder, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The token reply is parsed from its string form; getIntValue gives 0 when
                // expires_in is missing.
                JSONObject result = JSON.parseObject(obj.toString());
                if (TokenUtils.handleLoginSuccess(userName, passWord,
                        result.getString("refresh_token"),
                        result.getString("access_token"),
                        result.getString("token_type"),
                        result.getIntValue("expires_in"))) {
                    // The password is passed on so getUserInfo can tell whether it is still the
                    // initial one.
                    getUserInfo(passWord);
                } else {
                    // When handleLoginSuccess refuses the tokens, only the dialog is closed and no
                    // message is shown here.
                    dismissLoadingView();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                dismissLoadingView();
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    /**
     * 获取用户信息并跳转：未绑定学校→绑定身份；初始密码→强制修改；否则首页
     */
    private void getUserInfo(String psd) {
        JSONObject object = new JSONObject();
        // The login name is read from the MMKV key "User", not from the text typed on screen.
        object.put("LoginName", MMKVUtils.getString("User", ""));
        HttpRequest.mineInfo(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Dismissed first, so every outcome below, including a new screen, starts without
                // the dialog.
                dismissLoadingView();
                JSONObject jsonObject = JsonUtils.getResult(obj.toString(), "data");
                UserInfo userInfo = JsonUtils.getObject(jsonObject.toString(), UserInfo.class);
                MMKVUtils.put("userInfo", userInfo);
                // The first match wins: a user with no organization (null, or equal to the fixed
                // id compared here) binds an identity first, and only other users are checked for
                // the initial password.
                if (userInfo.getFk_Org() == null || "00000000-0000-0000-0000-000000000000".equals(userInfo.getFk_Org())) {
                    startActivity(new Intent(LoginActivity.this, CheckStudentActivity.class));
                } else if (psd.equals(MMKVUtils.getString("User", "") + "@2022")) {
                    Intent intent = new Intent(LoginActivity.this, AccountSelfActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                }
                // Finishes in every branch, so pressing back on the next screen does not return to
                // login.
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
