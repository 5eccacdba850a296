/*
 * Lists the user's activities in a refreshable list, or shows an empty view when the server
 * returns none. initData reads the saved user, sets up pull-to-refresh and fetches once; each
 * refresh fetches again after a 2000 ms delay. Every successful, non-empty fetch builds a new
 * adapter in mode 2 from the rows of the response.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.bean.MyAct;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.adapter.MyActAdapter;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyNewActListActivity extends BaseActivity {
    @BindView(R.id.my_act_list)
    RecyclerView my_act_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.no_class)
    RelativeLayout no_class;

    /**
     * Rows from the last successful fetch.
     */
    private List<MyAct> myActs = new ArrayList<>();
    private MyActAdapter myActAdapter;
    private UserInfo userInfo;

    @Override
    public void initData(Bundle bundle) {
        // This user's Fk_Org and Fk_Std are sent with each fetch.
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        my_act_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        mRefreshLayout.setOnRefreshListener((RefreshLayout refresh) -> {
            // Waits 2000 ms, starts a new fetch, then ends the refresh animation.
            refresh.getLayout().postDelayed(() -> {
                //刷新记录
                getMyWeekAct();
                refresh.finishRefresh();
            }, 2000);
        });
        // The first load happens here rather than in onResume, so returning to this screen does
        // not refetch; only a pull-to-refresh does.
        getMyWeekAct();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mynewactlist;
    }

    @Override
    public void initListener() {
    }

    private void getMyWeekAct() {
        JSONObject requestData = new JSONObject();
        requestData.put("FkOrg", userInfo.getFk_Org());
        requestData.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.getMyWeekAct(TokenUtils.getToken(), requestData, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Reads data.rows from the response and turns each row into a MyAct.
                JSONArray JsonArray = JsonUtils.getJsonArray(JsonUtils.getResult(responseObj.toString(), "data").toString(), "rows");
                myActs = JsonUtils.jsonToList(JsonArray.toString(), MyAct.class);
                if (myActs.size() > 0) {
                    my_act_list.setVisibility(View.VISIBLE);
                    no_class.setVisibility(View.GONE);
                    // A new adapter is set on each non-empty result, in mode 2 and without a
                    // reference to this activity.
                    myActAdapter = new MyActAdapter(R.layout.adapter_newmyactlist, myActs, 2);
                    my_act_list.setAdapter(myActAdapter);
                } else {
                    my_act_list.setVisibility(View.GONE);
                    no_class.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // A failure only shows the error text; the list or empty view keeps its previous
                // visibility.
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    @OnClick({R.id.reBack})
    public void onClick(View view) {
        // Only the back view is bound here, and it closes the screen.
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
        }
    }
}
