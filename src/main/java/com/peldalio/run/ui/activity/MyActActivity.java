/*
 * Shows the activities the signed-in user has joined and lets them remove one. initData reads the
 * stored user, builds a popup menu, wires pull-to-refresh and calls getMyAct. getMyAct posts the
 * user's key to the server and rebuilds the list adapter from the "rows" array under "data". Each
 * row's delete button calls deleteAct, which calls getMyAct again on success, so the list is
 * reloaded from the server after a removal. Both requests send the token from TokenUtils and show
 * server errors as toasts.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.peldalio.run.bean.ClubAct;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.util.DemoDataProvider;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyActActivity extends BaseActivity {
    /**
     * Replaced wholesale by each successful load rather than appended to.
     */
    private List<ClubAct> myActList = new ArrayList<>();
    /**
     * Set in initData and read by both requests for the person key, so no request may run before
     * initData.
     */
    private UserInfo userInfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.my_act_list)
    RecyclerView my_act_list;
    private XUISimplePopup mListPopup;
    private SimpleDelegateAdapter<ClubAct> simpleDelegateAdapter;

    /**
     * Both ids are wired by the view binding class; the popup branch relies on mListPopup having
     * been built in initData.
     */
    @OnClick({R.id.reBack,R.id.iv_myAct})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.iv_myAct:
                mListPopup.showDown(view);
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_myact;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        // The popup is 200 dp wide and opens below the tapped icon; only position 0 has an action,
        // opening the history screen, and other positions do nothing.
        mListPopup = new XUISimplePopup<>(this, DemoDataProvider.myHistoryAct).create(DensityUtils.dip2px(this, 200), (adapter, item, position) -> {
            if (position==0){
                startActivity(new Intent(MyActActivity.this,MyHistoryActActivity.class));
            }
        }).setHasDivider(true);
        // The reload is posted 2000 ms after the pull and uses flag 2, so a successful reload
        // shows the refresh toast.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> refreshLayout1.getLayout().postDelayed(() -> {
            getMyAct(2);
            }, 2000));
        my_act_list.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // The first load uses flag 1, which leaves out the refresh toast.
        getMyAct(1);
    }

    /**
     * flag 2 marks a pull-to-refresh and is the only value that shows the success toast; flag 1 is
     * used for the first load and for reloads after a delete.
     */
    private void getMyAct(int flag){
        JSONObject obj = new JSONObject();
        obj.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.getMyAct(TokenUtils.getToken(), obj, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject object = JsonUtils.getResult(obj.toString(), "data");
                JSONArray array = JsonUtils.getJsonArray(object.toString(), "rows");
                myActList = JsonUtils.jsonToList(array.toString(),ClubAct.class);
                if (myActList.size()>0){
                    if (flag==2)XToastUtils.toast("刷新成功");
                    my_act_list.setVisibility(View.VISIBLE);

                    // A new adapter is built on every non-empty result instead of updating the old
                    // one, so the list starts again from its first row.
                    simpleDelegateAdapter = new SimpleDelegateAdapter<ClubAct>(R.layout.adapter_myact_item, new LinearLayoutHelper(), myActList) {
                        @Override
                        protected void bindData(RecyclerViewHolder holder, int position, ClubAct item) {
                            holder.text(R.id.tv_club,item.getClubName());
                            // Each label fills a formatted string resource with the row's field;
                            // for example the time label joins the begin and end times with a
                            // dash.
                            holder.text(R.id.act_name,getString(R.string.act_name,item.getActivityName()));
                            holder.text(R.id.act_location,getString(R.string.act_location,item.getVenueName()));
                            holder.text(R.id.act_person,getString(R.string.person_zr,item.getTeacherName()));
                            holder.text(R.id.act_time,getString(R.string.act_time,item.getBeginTimes()+"——"+item.getEndTimes()));
                            holder.text(R.id.act_weekly,item.getWeekTimesText());
                            // Captures this row's own key, so the delete request names the
                            // activity whose button was tapped.
                            holder.click(R.id.act_delete,v -> deleteAct(item.getPk()));
                        }
                    };
                    my_act_list.setAdapter(simpleDelegateAdapter);
                }else {
                    // On an empty result the old adapter is left in place but the list is hidden,
                    // so stale rows are not shown.
                    my_act_list.setVisibility(View.GONE);
                    XToastUtils.toast("暂时没有参加的活动");
                }
                // Called on both the success and failure paths, so the refresh indicator stops
                // whether or not data came back.
                refreshLayout.finishRefresh();
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                refreshLayout.finishRefresh();
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    private void deleteAct(String pkActivity){
        JSONObject obj = new JSONObject();
        obj.put("PersonPk", userInfo.getFk_Std());
        obj.put("PkActivity", pkActivity);
        HttpRequest.deleteAct(TokenUtils.getToken(), obj, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Reloads with flag 1, so the user sees the delete toast but not the refresh
                // toast.
                getMyAct(1);
                XToastUtils.toast("删除成功!");
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }
    @Override
    public void initListener() {

    }

}
