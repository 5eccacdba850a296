/*
 * Hosts the three bottom tabs as fragments in one container and checks the server for a newer app
 * version each time initData runs. The tab bar's checked-change listener and showMessageTab both
 * end in showTab. showTab keeps every fragment it has created and only toggles which one is
 * visible, so a tab's state survives switching. checkVersion opens the update prompt only when the
 * server's version code is higher than the installed one.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.manager.DownloadManager;
import com.peldalio.run.R;
import com.peldalio.run.bean.VersionEntity;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.fragment.HomeFragment;
import com.peldalio.run.ui.fragment.MessageFragment;
import com.peldalio.run.ui.fragment.MineFragment;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.VersionUtils;

/**
 * 主页：首页、消息、我的 三个标签
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    /**
     * Fragment tags indexed by tab position 0 to 2. showTab looks fragments up by these tags, so
     * this order must match the fragment choice in showTab and the id-to-index mapping in
     * initListener.
     */
    private static final String[] TAGS = {"home", "message", "mine"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // After a recreation the fragment manager restores the tagged fragments itself, so adding
        // tab 0 again here would put a second HomeFragment in the container.
        if (savedInstanceState == null) {
            showTab(0);
        }
        checkVersion();
    }

    @Override
    public void initListener() {
        // Maps the checked radio id to a tab index. Any id other than rb_message or rb_mine falls
        // back to 0, the home tab.
        rgTab.setOnCheckedChangeListener((group, checkedId) ->
                showTab(checkedId == R.id.rb_message ? 1 : checkedId == R.id.rb_mine ? 2 : 0));
    }

    /**
     * 显示第 index 个标签页，首次显示时创建
     */
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Walks all tags in one transaction. The chosen tab is added on first use or shown
        // otherwise, and every other existing fragment is hidden, so exactly one is visible after
        // commit.
        for (int i = 0; i < TAGS.length; i++) {
            Fragment f = fm.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (f == null) {
                    f = i == 0 ? new HomeFragment() : i == 1 ? new MessageFragment() : new MineFragment();
                    ft.add(R.id.main_container, f, TAGS[i]);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                ft.hide(f);
            }
        }
        ft.commit();
    }

    /**
     * 切换到消息页（首页“更多”）
     */
    public void showMessageTab() {
        // Checking the radio button fires the listener set in initListener, which does the actual
        // switch. This keeps the tab bar and the shown fragment in step.
        rgTab.check(R.id.rb_message);
    }

    /**
     * 检查新版本，服务器版本号更高时提示更新
     */
    private void checkVersion() {
        JSONObject object = new JSONObject();
        object.put("VersionCode", VersionUtils.getVerCode(this));
        object.put("VersionNo", VersionUtils.getVerName(this));
        HttpRequest.getVersionInfo(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject data = JsonUtils.getResult(obj.toString(), "data");
                // isFinishing keeps the update dialog from being shown on an activity that started
                // closing while the request was in flight.
                if (data == null || isFinishing()) return;
                VersionEntity entity = JsonUtils.getObject(data.toString(), VersionEntity.class);
                // Example: installed code 12 and server code 13 bring up the prompt; an equal or
                // lower server code does nothing.
                if (entity.getVersionCode() > VersionUtils.getVerCode(MainActivity.this)) {
                    VersionUtils.showUpdate(MainActivity.this, entity, DownloadManager.getInstance(MainActivity.this));
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // 版本检查失败不打扰用户
            }
        });
    }
}
