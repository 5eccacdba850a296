/*
 * Completes a WeChat sign-in that the WeChat SDK hands to this activity, then logs into the app's
 * own backend and opens the next screen. onCreate passes the launching intent to the SDK, which
 * calls onResp. On success the code moves through four asynchronous steps in a chain. First the
 * code is exchanged for an access token and openid, then the WeChat profile is fetched for its
 * unionid, then a client-credentials token comes from the backend, and last the user record is
 * fetched with that token. Each step starts only from the previous step's success callback, and
 * every failure dismisses the progress dialog and finishes the activity.
 */
package com.peldalio.run.wxapi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.activity.BindPhoneActivity;
import com.peldalio.run.ui.activity.CheckStudentActivity;
import com.peldalio.run.ui.activity.MainActivity;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {


    private IWXAPI iwxapi;
    private String openid;
    private String unionid;
    private ProgressBar progressBar;
    /**
     * Filled in getMyInfo from the "data" field of the backend reply, and then used to choose the
     * next screen.
     */
    private UserInfo userInfo;
    /**
     * Created only in createProgressDialog, which getAccessToken calls before any request, so
     * every later dismiss call finds it set.
     */
    private ProgressDialog mProgressDialog;
    private WXEntryActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Parses the intent and dispatches the result to onReq or onResp on this handler; without
        // it none of the login chain runs.
        iwxapi.handleIntent(this.getIntent(), this);

    }

    /**
     * 初始化进度对话框
     */
    private void createProgressDialog() {
        // The dialog cannot be cancelled by back or outside touches, so it stays up until a
        // callback dismisses it.
        mContext = this;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setTitle("提示");
        mProgressDialog.setMessage("登录中，请稍后");
        mProgressDialog.show();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // Only ERR_OK continues the chain. Denial, cancel and any other code close the activity
        // right away, before a dialog exists.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes the response answers a SendAuth request.
                String code = ((SendAuth.Resp) resp).code;
                getAccessToken(code);

                Log.d("Lsh", "" + code.toString());

                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                XToastUtils.toast("用户拒绝授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                XToastUtils.toast("用户取消登陆");
                finish();

                break;

            default:
                finish();
                break;
        }


    }

    // 获取token
    private void getAccessToken(String code) {
        createProgressDialog();
        StringBuffer tokenSb = new StringBuffer();
        // The host can be overridden by the "rootUrl_WX" entry in MMKV; otherwise the public
        // WeChat API host is used.
        tokenSb.append(MMKVUtils.getString("rootUrl_WX", "https://api.weixin.qq.com") + "/sns/oauth2/access_token");
        tokenSb.append("?appid=");
        tokenSb.append("YOUR_WECHAT_APP_ID");
        tokenSb.append("&secret=");
        tokenSb.append("YOUR_WECHAT_APP_SECRET");
        tokenSb.append("&code=");
        tokenSb.append(code);
        tokenSb.append("&grant_type=authorization_code");

        OkHttpClient okClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(tokenSb.toString())
                .get()
                .build();
        // enqueue runs the request off the main thread, so UI work in these callbacks is posted
        // back with runOnUiThread.
        okClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Lsh", "onFailure: ");
                runOnUiThread(() -> loginFailed());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read whatever the HTTP status. An error reply without access_token
                // makes getString throw, which the catch below handles.
                String string = response.body().string();
                Log.d("Lsh", "onResponse: " + response.code());
                String openid = null;
                String access_token = null;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");

                } catch (JSONException e) {
                    e.printStackTrace();
                    // 微信返回错误（无 access_token），不再继续登录
                    runOnUiThread(() -> loginFailed());
                    // Returning here stops the chain, so getUserInfo runs only when both the token
                    // and the openid were parsed.
                    return;
                }
                //获取微信用户信息
                getUserInfo(access_token, openid);


            }
        });


    }

    /**
     * 微信登录——获取用户信息
     */
    private void getUserInfo(String token, String openid) {
        // Uses the token and openid from the previous step, with the same overridable host as
        // getAccessToken.
        final String userInfoUrl = MMKVUtils.getString("rootUrl_WX", "https://api.weixin.qq.com") + "/sns/userinfo?access_token=" + token + "&openid=" + openid;

        OkHttpClient okClient = new OkHttpClient();


        Request request = new Request.Builder()
                .url(userInfoUrl)
                .get()
                .build();
        okClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Lsh", "onFailure: ");
                runOnUiThread(() -> loginFailed());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed with fastjson, whose getString yields null for a missing key, so a
                // profile without unionid stores and passes on null.
                String result = response.body().string();
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);

                //保存微信unionid
                String unionid = jsonObject.getString("unionid");
                MMKVUtils.put("unionid", unionid);
                // 登录结束（getMyInfo 的回调）时才关闭本页和进度框
                getTokenByClient(unionid);

            }
        });
    }

    /**
     * 使用Client模式登录
     */
    private void getTokenByClient(String unionid) {
        // The unionid is not sent in this form; it is only carried through to getMyInfo.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "client_credentials");
        builder.add("client_secret", "YOUR_CLIENT_SECRET");
        builder.add("client_id", "YOUR_CLIENT_ID");
        HttpRequest.postLoginApi(builder, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseObj.toString());
                String access_token = jsonObject.getString("access_token");
                String token_type = jsonObject.getString("token_type");
                // For example, token_type "Bearer" and access_token "abc" give "Bearer abc", the
                // string saved and passed to HttpRequest.mineInfo.
                String token = token_type + " " + access_token;
                //保存token
                MMKVUtils.put("Token", token);
                // The issue time in milliseconds is saved next to expires_in, so the token's age
                // can be measured against its lifetime.
                MMKVUtils.put("startime", System.currentTimeMillis());
                MMKVUtils.put("expires_in", jsonObject.getIntValue("expires_in"));
                //获取个人信息
                getMyInfo(unionid, token);

            }

            @Override
            public void onFailure(OkHttpException failureObj) {
                ToastUtils.showShort(failureObj.getEmsg());
                mProgressDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * loginid is the WeChat unionid and is sent as the LoginName field.
     */
    private void getMyInfo(String loginid, String token) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("LoginName", loginid);
        HttpRequest.mineInfo(token, jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                String str = jsonObject.toString();
                /**
                 * 保存UserInfo
                 */
                userInfo = JsonUtils.getObject(str, UserInfo.class);
                MMKVUtils.put("User", userInfo.getLoginName());
                MMKVUtils.put("userInfo", userInfo);
                /**
                 * usertype = -1 跳转绑定手机 页面
                 */
                if (userInfo.getUserType() == -1) {
                    Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                    intent.putExtra("unionid", loginid);
                    startActivity(intent);
                } else if (userInfo.getFk_Org() == null || "00000000-0000-0000-0000-000000000000".equals(userInfo.getFk_Org())) {
                    ActivityUtils.startActivity(CheckStudentActivity.class);
                    finish();
                } else {
                    ActivityUtils.startActivity(MainActivity.class);

                }

                // Every branch ends here, so the dialog is dismissed before the activity finishes.
                mProgressDialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(OkHttpException failureObj) {
                mProgressDialog.dismiss();
                XToastUtils.toast(failureObj.getEmsg());
                finish();
            }
        });
    }

    /**
     * 微信授权或取用户信息失败：关闭进度框，提示并关闭本页
     */
    private void loginFailed() {
        // Reached through runOnUiThread from the network failure paths, after getAccessToken has
        // already created the dialog.
        mProgressDialog.dismiss();
        XToastUtils.toast("微信登录失败");
        finish();
    }

}
