/*
 * Lists the stored user's courses and opens CheckWorkActivity for a course that allows signing.
 * getTchClass requests every course (IsToday false), stores the rows in stdClasses and sends a
 * what 1 message. The handler answers it by calling setData, which rebuilds the adapter from
 * stdClasses. The sign argument separates the first load (0) from a pull-to-refresh (1) and
 * changes only which toasts are shown.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.bean.StdClass;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
public class MyClassActivity extends BaseActivity {

    @BindView(R.id.rv_class)
    RecyclerView rv_class;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private List<StdClass> stdClasses = new ArrayList<>();
    private SimpleDelegateAdapter<StdClass> classAdapter;
    private UserInfo userInfo;
    LoadingDialog mLoadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myclass;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        // Only pull-to-refresh is active; automatic load-more is turned off.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Waits 2000 ms, then reloads with sign 1. The refresh indicator is stopped inside the
            // request callback.
            refreshLayout.getLayout().postDelayed(() -> {
                getTchClass(1);
            }, 2000);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv_class.setLayoutManager(layoutManager);
        mLoadingDialog = WidgetUtils.getLoadingDialog(this).setIconScale(0.4F).setLoadingSpeed(8);
        // The first load uses sign 0, so no "refresh" toast appears.
        getTchClass(0);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.reBack})
    public void onClick(View view) {
        if (view.getId() == R.id.reBack) {
            finish();
        }
    }

    /**
     * The handler is created with the activity on the main thread, so setData runs there whichever
     * thread the callback uses. Only what == 1 is acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setData();
            }
        }
    };

    /**
     * sign only selects the toast text. Both the success and failure paths end the refresh
     * indicator.
     */
    public void getTchClass(int sign) {
        JSONObject jo = new JSONObject();
        jo.put("IsToday", false);
        jo.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.getMyClass(TokenUtils.getToken(), jo, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                String result = JsonUtils.getResult(o.toString(), "data").toString();
                JSONArray rows = JsonUtils.getJsonArray(result, "rows");
                if (sign == 1) {
                    XToastUtils.toast("刷新成功");
                }
                // stdClasses is assigned before the message is sent, so setData reads the new
                // list.
                stdClasses = JsonUtils.jsonToList(rows.toString(), StdClass.class);
                // With no classes, a toast is shown and the list is emptied.
                if (stdClasses.size() != 0) {
                    // Both branches send what 1, so the adapter is rebuilt even when the list is
                    // empty.
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(1);
                    XToastUtils.toast("暂时没有课程");
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(OkHttpException oe) {
                // A failed refresh shows a fixed message, while a failed first load shows the
                // server's error text.
                if (sign == 1) {
                    XToastUtils.toast("刷新失败");
                } else {
                    XToastUtils.toast(oe.getEmsg());
                }
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Creates a new adapter over the current stdClasses on each call instead of notifying the old
     * one.
     */
    private void setData() {
        classAdapter = new SimpleDelegateAdapter<StdClass>(R.layout.adapter_detail_class, new LinearLayoutHelper(), stdClasses) {

            @Override
            protected void bindData(RecyclerViewHolder holder, int position, StdClass sc) {
                //课程名称
                holder.text(R.id.tv_name, sc.getCozName());
                // The retake marker shows only for retake courses and is hidden otherwise, because
                // recycled rows need it reset.
                if (sc.isRetake()) {
                    holder.visible(R.id.tv_retake, View.VISIBLE);
                } else {
                    holder.visible(R.id.tv_retake, View.GONE);
                }
                holder.text(R.id.tv_weekly, sc.getWeekTimesName());
                holder.text(R.id.tv_sects, getString(R.string.section,
                        sc.getBeginSects(), sc.getEndSects()));
                holder.text(R.id.tv_tchName, sc.getTeacherName().toString());
                holder.text(R.id.tv_man, getString(R.string.man_count, sc.getMaleCount()));
                holder.text(R.id.tv_woman, getString(R.string.woman_count, sc.getFemaleCount()));
                //上课的教室
                holder.text(R.id.tv_address, sc.getSchVenueName());

                // The check-in button needs both signing allowed and a non-empty FkAttendCalend.
                // For example, canSign true with an empty FkAttendCalend still disables it.
                if (!sc.isCanSign() || TextUtils.isEmpty(sc.getFkAttendCalend())) {
                    holder.enable(R.id.tv_go_class, false);
                } else {
                    holder.enable(R.id.tv_go_class, true);
                }

                // Passes the row's StdClass and the student key that CheckWorkActivity reads as
                // extras.
                holder.click(R.id.tv_go_class, v -> {
                    Intent intent = new Intent(MyClassActivity.this, CheckWorkActivity.class);
                    intent.putExtra("stdClass", sc);
                    intent.putExtra("PersonPk", userInfo.getFk_Std());
                    startActivity(intent);
                });
            }

        };
        rv_class.setAdapter(classAdapter);
    }

}
