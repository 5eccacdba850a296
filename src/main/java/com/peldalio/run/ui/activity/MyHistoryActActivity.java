/*
 * Shows the club activities the stored user has taken part in, with pull-to-refresh. initData
 * reads the UserInfo saved under "userInfo", sets up the refresh listener, the list's layout
 * manager and the back button, then calls getMyHistory(1). A pull calls getMyHistory(2) after a
 * 2000 ms delay. getMyHistory sends the user's Fk_Std as PersonPk, turns the response into ClubAct
 * objects and attaches a new adapter. The type argument only decides whether a success toast
 * appears, and both success and failure stop the refresh indicator.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.bean.ClubAct;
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

import java.util.ArrayList;
import java.util.List;

public class MyHistoryActActivity extends BaseActivity {


    /**
     * The three bound views are package-private so MyHistoryActActivity_ViewBinding can assign
     * them; that class throws if any id is missing from the layout.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.my_history_act_list)
    RecyclerView my_act_list;

    @BindView(R.id.reBack)
    RelativeLayout reBack;

    /**
     * Replaced as a whole by each successful response, not appended to, so a refresh never
     * duplicates rows.
     */
    private List<ClubAct> myActList = new ArrayList<>();

    private SimpleDelegateAdapter<ClubAct> simpleDelegateAdapter;

    private UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myhistoryact;
    }

    @Override
    public void initData(Bundle bundle) {
        // Read once here; every later request uses this object's Fk_Std, so a change to the stored
        // user is not picked up while the activity lives.
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        // The lambda parameter shadows the field of the same name; the reload is posted on the
        // layout view 2000 ms after the pull, and type 2 marks it as a user refresh.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) ->
                refreshLayout.getLayout().postDelayed(() -> getMyHistory(2), 2000));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        my_act_list.setLayoutManager(linearLayoutManager);
        reBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first load uses type 1, so it shows no "refresh succeeded" toast.
        getMyHistory(1);
    }

    private void getMyHistory(int type) {
        JSONObject json = new JSONObject();
        json.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.getHistoryAct(TokenUtils.getToken(), json, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Expects a body shaped like {"data":{"rows":[...]}}: "data" is read as a string,
                // "rows" is taken from it as an array, and each element is mapped to a ClubAct.
                String data = JsonUtils.getResult(obj.toString(), "data").toString();
                JSONArray rows = JsonUtils.getJsonArray(data, "rows");
                myActList = JsonUtils.jsonToList(rows.toString(), ClubAct.class);
                // On an empty result the list is hidden and a toast says there are no activities
                // yet; any adapter from an earlier load stays attached but is no longer visible.
                if (myActList.size() > 0) {
                    if (type == 2) XToastUtils.toast("刷新成功");
                    my_act_list.setVisibility(View.VISIBLE);
                    // A new adapter wraps the new list on every success rather than updating the
                    // old one; it uses a LinearLayoutHelper with the item layout given here.
                    simpleDelegateAdapter = new SimpleDelegateAdapter<ClubAct>(R.layout.adapter_myact_item,
                            new LinearLayoutHelper(), myActList) {

                        @Override
                        protected void bindData(RecyclerViewHolder holder, int position, ClubAct model) {
                            // The shared item layout has a delete control, which this list hides
                            // on every row.
                            holder.visible(R.id.act_delete, View.GONE);
                            holder.text(R.id.tv_club, model.getClubName());
                            // Each line fills a format string resource with one model value, such
                            // as the activity name or venue.
                            holder.text(R.id.act_name, getString(R.string.act_name, model.getActivityName()));
                            holder.text(R.id.act_location, getString(R.string.act_location, model.getVenueName()));
                            holder.text(R.id.act_person, getString(R.string.person_zr, model.getTeacherName()));
                            holder.text(R.id.act_time, getString(R.string.act_time, model.getActivityTime()));
                        }
                    };
                    my_act_list.setAdapter(simpleDelegateAdapter);
                } else {
                    my_act_list.setVisibility(View.GONE);
                    XToastUtils.toast("暂时没有参加的活动");
                }
                // Called on both success branches so the spinner stops even when the list is
                // empty; on the first load no refresh is running.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // On failure the list and adapter keep whatever the last successful load showed,
                // and the error text is shown as a toast.
                refreshLayout.finishRefresh();
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    @Override
    public void initListener() {

    }
}
