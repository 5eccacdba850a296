/*
 * Shows the signed-in user's profile page and its menu. Each onResume asks the server for the
 * profile of the login name stored under the User key, keeps the parsed result in userInfo and
 * posts message 0 to handler, which fills the views through initView. Taps on the bound menu views
 * go through onViewClicked, which opens other screens or web pages. For logout, it shows a confirm
 * dialog that calls TokenUtils.handleLogoutSuccess(1) and finishes the host activity. userInfo is
 * shared between the network callback, the handler and the profile tap.
 */
package com.peldalio.run.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.peldalio.run.HttpConfig;
import com.peldalio.run.MyApplication;
import com.peldalio.run.R;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpConstants;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseFragment;
import com.peldalio.run.ui.activity.AccountSelfActivity;
import com.peldalio.run.ui.activity.ChangePhoneNumActivity;
import com.peldalio.run.ui.activity.FeedbackActivity;
import com.peldalio.run.ui.activity.SportPermissionActivity;
import com.peldalio.run.ui.activity.UserInfoActivity;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.peldalio.run.webview.CookieUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    RadiusImageView iv_head;

    @BindView(R.id.tv_user)
    TextView tv_user;

    @BindView(R.id.tv_school)
    TextView tv_school;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @BindView(R.id.tv_account)
    TextView tv_account;

    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Last profile parsed from the server; null until the first successful fetch.
     */
    private UserInfo userInfo;
    /**
     * Replaced by each showTipDialog call; the button lambdas dismiss whichever dialog the field
     * holds when they run.
     */
    private Dialog tipDialog = null;

    /**
     * Created with no looper argument, so handleMessage runs on the thread that built the
     * fragment; the network reply reaches the views only through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 0 is handled, and only while the fragment has its view (a reply can come
            // after the view was destroyed or the fragment detached). Any other code is ignored.
            if (msg.what == 0 && getView() != null) {
                // Reads the userInfo field at handling time, not a value carried in the message.
                initView(userInfo);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume, so returning from another screen shows the server's current
        // profile.
        getUserInfo();
    }

    /**
     * An empty avatar, name, organisation or nickname leaves that view's previous content in
     * place; the login name is always written, even when empty.
     */
    private void initView(UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            Glide.with(context).load(userInfo.getAvatar()).into(iv_head);
        }
        if (!TextUtils.isEmpty(userInfo.getName())) {
            tv_user.setText(userInfo.getName());
        }
        if (!TextUtils.isEmpty(userInfo.getOrgName())) {
            tv_school.setText(userInfo.getOrgName());
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            tv_nickname.setText(userInfo.getNickname());
        }
        tv_account.setText(userInfo.getLoginName());
        // The version line gets an extra suffix only when baseUrl equals the exact string compared
        // below; otherwise the suffix stays empty.
        String testing = "";
        if (HttpConfig.baseUrl.equals("http://192.168.1.201:12010")) {
            testing = "(201测试版)";
        }
        // appversionname takes two format arguments: the app version name, then the suffix.
        tv_version.setText(getString(R.string.appversionname, MyApplication.getAppVersionName(), testing));
    }

    public void getUserInfo() {
        JSONObject params = new JSONObject();
        // The login name comes from MMKV storage under User; when none is stored, an empty string
        // is sent.
        params.put("LoginName", MMKVUtils.getString("User", ""));
        HttpRequest.mineInfo(TokenUtils.getToken(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The profile sits under data in the reply; it is parsed into UserInfo and stored
                // before the message is posted, so handleMessage can read it.
                JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                userInfo = JsonUtils.getObject(jsonObject.toString(), UserInfo.class);
                Message msg = Message.obtain();
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // On failure userInfo keeps its previous value and the views are left as they
                // were.
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    @OnClick({R.id.btn_logout, R.id.tv_user_protocol,R.id.tv_privacy_protocol, R.id.ll_permission,R.id.ll_account, R.id.ll_self ,R.id.ll_feedback
            ,R.id.iv_myInfo})
    public void onViewClicked(View view) {
        // Each case matches one id listed in the @OnClick annotation; ids not listed never reach
        // here.
        switch (view.getId()) {
            case R.id.btn_logout:
                // Logout asks for confirmation first; the tip line under the title is left empty.
                showTipDialog(getString(R.string.logout_title), "");
                break;
            case R.id.ll_account:
                startActivity(new Intent(getActivity(), ChangePhoneNumActivity.class));
                break;
            case R.id.ll_self:
                Intent intent = new Intent(getActivity(), AccountSelfActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("isMust",false);
                startActivity(intent);
                break;
            case R.id.tv_user_protocol:
                // The two protocol links differ only in the address constant and the last
                // argument, 1 for the user agreement and 2 for privacy.
                CookieUtils.goWeb(getContext(), HttpConstants.AGREEMENT, 2, true, 1);
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.tv_privacy_protocol:
                CookieUtils.goWeb(getContext(), HttpConstants.PRIVACY, 2, true, 2);
                break;
            case R.id.iv_myInfo:
                Intent intent1 = new Intent(getActivity(), UserInfoActivity.class);
                // userType is taken from the last successful fetch; before one the tap does nothing.
                if (userInfo == null) break;
                intent1.putExtra("userType", userInfo.getUserType());
                startActivity(intent1);
                break;
            case R.id.ll_permission:
                startActivity(new Intent(getActivity(), SportPermissionActivity.class));
                break;
        }
    }

    private void showTipDialog(String innerTitle, String innerTips) {
        tipDialog = new Dialog(context, R.style.matchDialog);
        //填充对话框的布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        //初始化控件

        TextView title = inflate.findViewById(R.id.title);
        title.setText(innerTitle);
        TextView tips = inflate.findViewById(R.id.tips);
        tips.setText(innerTips);
        // Cancel only closes the dialog and leaves the session as it is.
        inflate.findViewById(R.id.cancelTV).setOnClickListener((v) -> {
            tipDialog.dismiss();
        });
        inflate.findViewById(R.id.confirmTV).setOnClickListener((v) -> {
            tipDialog.dismiss();
            // The dialog is dismissed before the host activity is finished; finishing ends the
            // whole activity, not only this fragment.
            TokenUtils.handleLogoutSuccess(1);
            getActivity().finish();
        });
        tipDialog.setContentView(inflate);
        tipDialog.show();
    }

}
