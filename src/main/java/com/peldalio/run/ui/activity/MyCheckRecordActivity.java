/*
 * Shows the stored user's club attendance records in a list and lets them filter by club, date and
 * attendance status. Every filter change and every pull-to-refresh ends in getSignInfo, which
 * builds its query from the shared fields key, selectDate and stateIndex and rebuilds the list
 * from the reply. getStuClubList runs once from initData to fill myClubs and clubOption. These two
 * stay aligned so that picker index i above 0 maps to myClubs.get(i - 1). userInfo is loaded first
 * in initData because both requests read its student key.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.peldalio.run.bean.MyClub;
import com.peldalio.run.bean.SignInfo;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.commmon.utils.UIHelper;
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
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.data.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCheckRecordActivity extends BaseActivity {

    @BindView(R.id.check_record)
    RecyclerView check_record;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.sl_club)
    XUIAlphaButton sl_club;
    @BindView(R.id.sl_time)
    XUIAlphaButton sl_time;
    @BindView(R.id.sl_state)
    XUIAlphaButton sl_state;

    private UserInfo userInfo;
    private List<SignInfo> signInfos = new ArrayList<>();
    private SimpleDelegateAdapter<SignInfo> actSignInfoAdapter;

    /**
     * Index of the current club choice in clubOption. It preselects the club picker, and 0 is the
     * "全部" entry, meaning no club filter.
     */
    private int clubIndex = 0;
    /**
     * Index of the current status choice in stateOption. 0 leaves AttendStatus out of the query,
     * and any other index is sent as the status value itself.
     */
    private int stateIndex = 0;
    /**
     * Primary key of the chosen club, taken from myClubs. Null means every club.
     */
    private String key = null;
    /**
     * Chosen day as formatted by DateUtils.yyyyMMdd. Null means every day.
     */
    private String selectDate = null;
    /**
     * Only "全部" until getStuClubList brings at least one club.
     */
    private String[] clubOption = {"全部"};
    /**
     * Filled from R.array.check_state in initData. The picker index doubles as the AttendStatus
     * value.
     */
    private String[] stateOption;
    /**
     * Built on the first date click and reused afterwards.
     */
    private TimePickerView mDatePicker;
    /**
     * Clubs from getStuClubList, in the same order as clubOption without its leading "全部" entry.
     */
    private List<MyClub> myClubs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycheckrecord;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before any request, since getSignInfo and getStuClubList both dereference
        // userInfo.
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        check_record.setLayoutManager(layoutManager);

        // Pull-to-refresh waits 2000 ms, then clears all three filters, resets the button labels
        // and reloads unfiltered. finishRefresh runs as soon as the request is started, not when
        // the reply arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                key = null;
                selectDate = null;
                clubIndex = 0;
                stateIndex = 0;

                sl_club.setText("全部");
                sl_time.setText("全部");
                sl_state.setText("全部");
                getSignInfo(null, null, stateIndex);
                refreshLayout.finishRefresh();
            }, 2000);
        });

        stateOption = ResUtils.getStringArray(R.array.check_state);
        // All filters still hold their defaults here, so this first query carries only IsClubSign
        // and PersonPk.
        getSignInfo(key, selectDate, stateIndex);
        getStuClubList();
    }

    @Override
    public void initListener() {

    }

    /**
     * Each filter is added only when set: an empty key or date, or an index of 0, drops its field.
     * For example, key null, date null and index 2 send IsClubSign, PersonPk and AttendStatus 2.
     */
    private void getSignInfo(String key, String date, int index) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("IsClubSign", true);
        jsonObject.put("PersonPk", userInfo.getFk_Std());

        if (!TextUtils.isEmpty(key)) {
            jsonObject.put("FkClubInfo", key);
        }
        if (!TextUtils.isEmpty(date)) {
            jsonObject.put("AttendDay", date);
        }
        if (index != 0) {
            jsonObject.put("AttendStatus", index);
        }

        HttpRequest.getSignInfoList(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // Records come from data.rows of the reply, and each row is mapped to a SignInfo.
                String result = JsonUtils.getResult(o.toString(), "data").toString();
                JSONArray rows = JsonUtils.getJsonArray(result, "rows");
                // The list is replaced outright, and a new adapter is created for it rather than
                // updating the old one.
                signInfos = JsonUtils.jsonToList(rows.toString(), SignInfo.class);

                if (signInfos.size() != 0) {
                    check_record.setVisibility(View.VISIBLE);
                    actSignInfoAdapter = new SimpleDelegateAdapter<SignInfo>(R.layout.adapter_newcheck_item, new LinearLayoutHelper(), signInfos) {
                        @Override
                        protected void bindData(RecyclerViewHolder holder, int position, SignInfo model) {
                            holder.text(R.id.act_name, model.getActivityName());
                            holder.text(R.id.act_time, model.getSignDay());
                            holder.text(R.id.act_week, model.getWeekTimesName());
                            holder.text(R.id.act_status, model.getStatusText());
                            holder.text(R.id.act_sign_in, UIHelper.getString(R.string.sign_in_time, model.getSignInHour()));
                            holder.text(R.id.act_sign_out, UIHelper.getString(R.string.sign_out_time, model.getSignOutHour()));
                        }
                    };
                    check_record.setAdapter(actSignInfoAdapter);
                } else {
                    // An empty result hides the list and shows a toast instead of an empty
                    // adapter.
                    XToastUtils.toast("暂无考勤记录");
                    check_record.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(OkHttpException oe) {
                // On failure only a toast appears, so the list keeps showing the previous results.
                XToastUtils.toast(oe.getEmsg());
            }
        });
    }

    /**
     * Builds the club picker options from the user's clubs. With no clubs, or on failure,
     * clubOption stays {"全部"}.
     */
    private void getStuClubList() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("FkStu", userInfo.getFk_Std());
        HttpRequest.getClubListByStu(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                String result = JsonUtils.getResult(o.toString(), "data").toString();
                JSONArray rows = JsonUtils.getJsonArray(result, "rows");
                myClubs = JsonUtils.jsonToList(rows.toString(), MyClub.class);
                if (myClubs.size() > 0) {
                    // Sized one larger than myClubs so toArray fills this array in place. Two
                    // clubs give {"全部", first name, second name}.
                    clubOption = new String[myClubs.size() + 1];
                    List<String> stringOption = new ArrayList<>();
                    stringOption.add("全部");
                    for (MyClub club : myClubs) {
                        stringOption.add(club.getClubName());
                    }
                    clubOption = stringOption.toArray(clubOption);
                }
            }

            @Override
            public void onFailure(OkHttpException oe) {
                XToastUtils.toast(oe.getEmsg());
            }
        });
    }

    /**
     * 时间选择器
     *
     * @param textView 展示选择内容的控件
     */
    private void showDatePicker(XUIAlphaButton textView) {
        // The callback is bound once, so it always writes to the button passed on the first call,
        // which is sl_time.
        if (mDatePicker == null) {
            mDatePicker = new TimePickerBuilder(this, (date, v) -> {
                // key and stateIndex are kept, so a date narrows the current club and status
                // filters rather than replacing them.
                selectDate = DateUtils.date2String(date, DateUtils.yyyyMMdd.get());
                textView.setText(selectDate);
                getSignInfo(key, selectDate, stateIndex);
            })
                    .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                    .setTitleText("签到日期")
                    .build();
        }
        mDatePicker.show();
    }

    /**
     * 选项选择器
     *
     * @param tvSelectTitle     展示选择内容的控件
     * @param options           选项内容
     * @param selectOptionIndex 默认选中项
     * @param title             选择器标题
     * @param type              1 为俱乐部选择，其他为考勤状态选择
     */
    private void showPickerView(XUIAlphaButton tvSelectTitle, final String[] options, int selectOptionIndex, String title, int type) {
        // A new picker is built on every call. options1 is the chosen index within options.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (v, options1, option2, option3) -> {
            //返回的分别是 选择器里的三级选项 位置
            tvSelectTitle.setText(options[options1]);
            if (type == 1) {
                clubIndex = options1;
                // clubOption has an extra leading entry, so index 0 clears the club filter and
                // index i reads myClubs.get(i - 1).
                if (clubIndex == 0) {
                    key = null;
                } else {
                    key = myClubs.get(options1 - 1).getPk();
                }
            } else {
                // A status choice leaves key and selectDate as they were, so all three filters
                // combine.
                stateIndex = options1;
            }

            getSignInfo(key, selectDate, stateIndex);
            return false;
        })
                .setTitleText(title)
                .setSelectOptions(selectOptionIndex)
                .build();
        pickerView.setPicker(options);
        pickerView.show();
    }

    @OnClick({R.id.reBack, R.id.sl_club, R.id.sl_time, R.id.sl_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.sl_club:
                // The current clubIndex and stateIndex preselect their pickers. Type 1 marks the
                // club picker and 2 the status picker.
                showPickerView(sl_club, clubOption, clubIndex, "俱乐部选择", 1);
                break;
            case R.id.sl_time:
                showDatePicker(sl_time);
                break;
            case R.id.sl_state:
                showPickerView(sl_state, stateOption, stateIndex, "考勤状态选择", 2);
                break;
            default:
                break;
        }
    }
}
