/*
 * Hosts a web page inside an AgentWebFragment, or forwards a deep link. When the launching intent
 * carries a data Uri, initData hands it to XRouter and finishes once the route arrives. Otherwise
 * it reads the url, type, isNeedTitle and titleName extras, which goWeb here or CookieUtils.goWeb
 * write, then sets up the title bar and adds the fragment. Each onPostResume pushes session
 * cookies for that url through CookieUtils, and key presses reach the fragment first so it can
 * consume them before the activity does.
 */
package com.peldalio.run.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.peldalio.run.R;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xrouter.facade.Postcard;
import com.xuexiang.xrouter.facade.callback.NavCallback;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.slideback.SlideBack;

public class AgentWebActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.reBack)
    RelativeLayout reBack;
    @BindView(R.id.titleStatus)
    View titleStatus;
    @BindView(R.id.header)
    AppBarLayout header;
    /**
     * Cookie mode taken from the extra, or -1 when the extra is absent; it stays 0 on the
     * deep-link path, so onPostResume then writes no cookies.
     */
    private int type = 0;
    private boolean isNeedTitle = false;
    /**
     * Any value other than 1 or 2, including the default 99, leaves the title text as the layout
     * defines it.
     */
    private int titleName;//1:用户协议 2:隐私协议

    /**
     * Set only by openFragment; it stays null on the deep-link and error paths, which is why
     * onKeyDown checks it.
     */
    private AgentWebFragment mAgentWebFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_web;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle bundle) {
        // An edge swipe finishes the activity; the registration is released in onDestroy.
        SlideBack.with(this)
                .haveScroll(true)
                .callBack(this::finish)
                .register();

        Uri url = getIntent().getData();
        if (url != null) {
            // The activity finishes only after the route arrives, so it acts purely as a
            // pass-through for the deep link.
            XRouter.getInstance().build(url).navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        } else {
            String key_url = getIntent().getStringExtra("com.peldalio.run.webview.key_url");
            type = getIntent().getIntExtra("type", -1);
            isNeedTitle = getIntent().getBooleanExtra("isNeedTitle", false);
            titleName = getIntent().getIntExtra("titleName", 99);

            //不需要标题栏时隐藏标题栏
            if (!isNeedTitle) {
                // Without a title bar the status spacer stays visible while the whole app bar is
                // removed.
                titleStatus.setVisibility(View.VISIBLE);
                header.setVisibility(View.GONE);
            }
            if (titleName == 1) {
                tv_title.setText(getString(R.string.title_user_protocol));
            } else if (titleName == 2) {
                tv_title.setText(getString(R.string.title_privacy_protocol));
            }

            // A missing url leaves nothing to load, so the user sees an error toast and the
            // activity closes.
            if (key_url != null) {
                openFragment(key_url);
            } else {
                XToastUtils.error("数据出错！");
                finish();
            }
        }

        // Registered on both paths, so the back area closes the activity whether or not a fragment
        // was added.
        reBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 跳轉到webview
     *
     * @param key_url 接入页面参数
     */
    public static void goWeb(Context context, String key_url) {
        // Only the url extra is set, so the activity falls back to type -1, no title bar and
        // titleName 99, and onPostResume writes no cookies.
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("com.peldalio.run.webview.key_url", key_url);
        context.startActivity(intent);
    }

    private void openFragment(String url) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        // The fragment goes into R.id.container_frame_layout, which must exist in
        // activity_agent_web.
        mAgentWebFragment = AgentWebFragment.getInstance(url);
        mFragmentTransaction.add(R.id.container_frame_layout, mAgentWebFragment);
        mFragmentTransaction.commit();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so cookies are applied again after the user returns from another
        // screen; for any type other than 1 only the pre-Lollipop setup happens.
        CookieUtils.syncCookie(getIntent().getStringExtra("com.peldalio.run.webview.key_url"), type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWebFragment != null) {
            // The fragment decides first, for example by navigating back inside the page; keys it
            // does not consume fall through to the default activity handling.
            boolean isConsume = mAgentWebFragment.onFragmentKeyDown(keyCode, event);
            return isConsume ? true : super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the SlideBack registration in initData.
        SlideBack.unregister(this);
        super.onDestroy();
    }
}
