/*
 * Shows the physical-test sessions for the stored student as one of two lists chosen by the type
 * field, and lets the student book a session from a row button. initData loads the user, wires
 * pull-to-refresh and requests the first list. Every load, whether from startup, a refresh, a tab
 * change or a successful booking, goes through getTest, which posts the student key, organisation
 * key and current type, then rebuilds the rows. The type field is shared state: it picks which
 * list the server returns, and it decides whether each bound row shows its booking button. The
 * loading dialog is shown before each request and dismissed in the callbacks.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.bean.Items;
import com.peldalio.run.bean.TestBody;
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
 * @description 体测报名
 */
public class TestBodyActivity extends BaseActivity {


    /**
     * Label of the type 0 tab. While type is 0, it and lin1 are highlighted; while type is 1,
     * tv_yy_ed and lin2 are.
     */
    @BindView(R.id.tv_yy)
    TextView tv_yy;
    @BindView(R.id.lin1)
    View lin1;
    @BindView(R.id.tv_yy_ed)
    TextView tv_yy_ed;
    @BindView(R.id.lin2)
    View lin2;


    @BindView(R.id.rv_test_list)
    RecyclerView rv_test_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Created on the first non-empty reply and kept afterwards. Later replies reach it through
     * refresh instead of a new adapter.
     */
    private SimpleDelegateAdapter<TestBody> testBodyListSimpleDelegateAdapter;
    private List<TestBody> testBodyLists = new ArrayList<>();
    LoadingDialog mLoadingDialog;
    private UserInfo userInfo;
    /**
     * Only click changes it, to 0 or 1. It starts at 0, so the first load requests the type 0
     * list.
     */
    private int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_body;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getTest and saveMake call userInfo getters with no null check, so this must be loaded
        // before the first getTest below.
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        rv_test_list.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            getTest();
            refreshLayout.finishRefresh();
        }, 1000));
        // Created before the first getTest, which calls show on it. Moving that call above this
        // line would hit a null dialog.
        mLoadingDialog = WidgetUtils.getLoadingDialog(this)
                .setIconScale(0.4F)
                .setLoadingSpeed(8);
        getTest();
    }

    @Override
    public void initListener() {

    }

    /**
     * A tab tap that matches the current type does nothing, so repeated taps send no extra
     * request. Otherwise it swaps the text colours and the underline views, then reloads with the
     * new type.
     */
    @OnClick({R.id.reBack, R.id.ll_yy, R.id.ll_yy_ed})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.ll_yy:
                if (type != 0) {
                    type = 0;
                    tv_yy.setTextColor(getResources().getColor(R.color.basecolorDeep));
                    lin1.setVisibility(View.VISIBLE);
                    tv_yy_ed.setTextColor(getResources().getColor(R.color.text_color_2));
                    lin2.setVisibility(View.GONE);
                    getTest();
                }
                break;
            case R.id.ll_yy_ed:
                if (type != 1) {
                    type = 1;
                    tv_yy.setTextColor(getResources().getColor(R.color.text_color_2));
                    lin1.setVisibility(View.GONE);
                    tv_yy_ed.setTextColor(getResources().getColor(R.color.basecolorDeep));
                    lin2.setVisibility(View.VISIBLE);
                    getTest();
                }
                break;
        }
    }


    /**
     * 获取体测列表
     */
    public void getTest() {
        mLoadingDialog.show();
        // The request body holds the student key, the organisation key and the type, for example
        // Type 1 after the second tab is chosen.
        JSONObject js = new JSONObject();
        js.put("FkStu", userInfo.getFk_Std());
        js.put("FkOrg", userInfo.getFk_Org());
        js.put("Type", type);
        HttpRequest.getTestList(TokenUtils.getToken(), js, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                mLoadingDialog.dismiss();
                // The reply is read as data.rows and converted to TestBody objects. testBodyLists
                // is replaced on each success, not appended to.
                String response = JsonUtils.getResult(object.toString(), "data").toString();
                JSONArray dataArray = JsonUtils.getJsonArray(response, "rows");
                testBodyLists = JsonUtils.jsonToList(dataArray.toString(), TestBody.class);
                // An empty result hides the RecyclerView and shows a toast, so rows from the other
                // type are not left on screen.
                if (testBodyLists.size() > 0) {
                    rv_test_list.setVisibility(View.VISIBLE);
                    if (testBodyListSimpleDelegateAdapter == null) {
                        // bindData reads type when a row is bound, not when the adapter is built.
                        // Rows bound after a tab switch follow the new type.
                        testBodyListSimpleDelegateAdapter = new SimpleDelegateAdapter<TestBody>(R.layout.test_body_item, new LinearLayoutHelper(), testBodyLists) {
                            @Override
                            protected void bindData(@NonNull RecyclerViewHolder holder, int position, TestBody model) {
                                holder.text(R.id.body_title, model.getName());
                                String bodyTime = "";
                                // Times are joined with two spaces after each one. For example,
                                // "A" and "B" give "A  B  ", trailing gap included. Group names
                                // are joined the same way below.
                                for (String m : model.getTimes()) {
                                    bodyTime += m + "  ";
                                }
                                holder.text(R.id.body_time, bodyTime);
                                String bodyItem = "";
                                for (Items m : model.getItems()) {
                                    bodyItem += m.getGroupName() + "  ";
                                }
                                holder.text(R.id.body_item, bodyItem);
                                holder.text(R.id.body_address, model.getAddr());
                                // When type is 1, the row hides btn_yy, so booking is offered only
                                // in the type 0 list.
                                if (type == 1) {
                                    holder.visible(R.id.btn_yy, View.GONE);
                                } else {
                                    holder.visible(R.id.btn_yy, View.VISIBLE);
                                }
                                // Booked over total: 12 booked of 30 shows "12/30".
                                holder.text(R.id.body_limit, model.getMakeNum() + "/" + model.getTotalNum());
                                // The button books this row's session by passing its key to
                                // saveMake.
                                holder.click(R.id.btn_yy, v -> saveMake(model.getPk()));
                            }
                        };
                        Log.d("adapter", String.valueOf(testBodyListSimpleDelegateAdapter));
                        rv_test_list.setAdapter(testBodyListSimpleDelegateAdapter);
                    } else {
                        // The existing adapter is handed the freshly parsed list rather than being
                        // recreated.
                        testBodyListSimpleDelegateAdapter.refresh(testBodyLists);
                    }
                } else {
                    mLoadingDialog.dismiss();
                    rv_test_list.setVisibility(View.GONE);
                    XToastUtils.toast(getString(R.string.no_body));
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                mLoadingDialog.dismiss();
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * Books session pk for the current student. On success it shows a toast and calls getTest,
     * which shows the dialog again and reloads, so counts such as "12/30" update. On failure it
     * dismisses the dialog and shows the error message.
     */
    public void saveMake(String pk) {
        mLoadingDialog.show();
        JSONObject js = new JSONObject();
        js.put("FkStu", userInfo.getFk_Std());
        js.put("FkSportTes", pk);
        HttpRequest.saveMake(TokenUtils.getToken(), js, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                XToastUtils.toast("预约成功");
                getTest();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                mLoadingDialog.dismiss();
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }
}
