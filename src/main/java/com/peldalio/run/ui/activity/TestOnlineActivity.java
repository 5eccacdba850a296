/*
 * Lists the online tests for the stored student and opens TestOnlineInfoActivity for the tapped
 * test. initData loads the user, wires pull-to-refresh and calls getOnlineTestList. That method
 * posts the student key, parses data.rows into TestList objects, and either builds the adapter
 * once or refreshes the existing one. No loading dialog is used here. An empty reply only shows a
 * toast, leaving any rows shown earlier in place.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.bean.Answers;
import com.peldalio.run.bean.HomeworkAnswerBean;
import com.peldalio.run.bean.TestList;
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

/**
 * @description 在线测试
 */
public class TestOnlineActivity extends BaseActivity {


    @BindView(R.id.rv_test_list)
    RecyclerView rv_test_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Built on the first non-empty reply. Later loads pass their new list to refresh.
     */
    private SimpleDelegateAdapter<TestList> testListSimpleDelegateAdapter;
    private List<TestList> testLists = new ArrayList<>();
    private UserInfo userInfo;
    public ArrayList<HomeworkAnswerBean> answerList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_testonline;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be set before the first getOnlineTestList, which reads the student key without a
        // null check.
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        rv_test_list.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            getOnlineTestList();
            refreshLayout.finishRefresh();
        }, 2000));
        getOnlineTestList();
    }

    @Override
    public void initListener() {

    }

    /**
     * Builds five Answers objects, with i running from 0 to 4 in the third argument. It parses the
     * list's toString output as a JSON array and logs the result.
     */
    private void getTest() {
        List<Answers> m = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            m.add(new Answers("第一个" + i, "第二个" + i, i, "第三个" + i));
        }
        JSONArray jsonArray = JSON.parseArray(m.toString());
        Log.d("Lsh", jsonArray.toString());
    }

    public void getOnlineTestList() {
        JSONObject js = new JSONObject();
        // Only the student key is sent. No type or organisation is part of this request.
        js.put("FkStu", userInfo.getFk_Std());
        HttpRequest.getStuOnlineTestList(TokenUtils.getToken(), js, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // The reply is read as data.rows and converted to TestList objects.
                String response = JsonUtils.getResult(object.toString(), "data").toString();
                JSONArray dataArray = JsonUtils.getJsonArray(response, "rows");
                // testLists is replaced on every load. bindData checks the adapter's own row
                // count, so the divider check follows the rows shown.
                testLists = JsonUtils.jsonToList(dataArray.toString(), TestList.class);
                if (testLists.size() > 0) {
                    rv_test_list.setVisibility(View.VISIBLE);

                    if (testListSimpleDelegateAdapter == null) {
                        testListSimpleDelegateAdapter = new SimpleDelegateAdapter<TestList>(R.layout.test_list_item, new LinearLayoutHelper(), testLists) {
                            @Override
                            protected void bindData(@NonNull RecyclerViewHolder holder, int position, TestList model) {
                                holder.text(R.id.testName, model.getName());
                                // Type text and end time each fill the single argument of their
                                // string resources.
                                holder.text(R.id.testType, getString(R.string.test_type, model.getPaperTypeText()));
                                holder.text(R.id.testTime, getString(R.string.test_end_time, model.getEndTime()));
                                // 最后一项不显示分割线,复用的条目需恢复
                                if (position == getItemCount() - 1) {
                                    holder.visible(R.id.line, View.GONE);
                                } else {
                                    holder.visible(R.id.line, View.VISIBLE);
                                }
                                // Tapping the row opens the detail screen, passing the test's key
                                // in the extra named questionPk.
                                holder.click(R.id.ll_all, v -> {
                                    Intent intent = new Intent(TestOnlineActivity.this, TestOnlineInfoActivity.class);
                                    intent.putExtra("questionPk", model.getPk());
                                    startActivity(intent);
                                });
                            }
                        };
                        rv_test_list.setAdapter(testListSimpleDelegateAdapter);
                    } else {
                        testListSimpleDelegateAdapter.refresh(testLists);
                    }
                }else{
                    // Leaves the adapter untouched, so rows from an earlier load stay visible
                    // under the toast.
                    XToastUtils.toast(getString(R.string.no_test));
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    @OnClick({R.id.reBack})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
        }
    }
}
