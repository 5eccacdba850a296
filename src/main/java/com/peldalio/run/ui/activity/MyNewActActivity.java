/*
 * Shows a one-week calendar header and the activities for a chosen day, and marks each weekday
 * that has an activity with a green or gray "课" label. initData reads the saved user and sets up
 * the calendar. onResume and pull-to-refresh both reload today's list through getMyWeekAct and the
 * week marks through getMyWeekActRelation, and a tapped date reloads the list for that date. Both
 * requests read userInfo, which initData sets. The week's days are captured once in calendar and
 * are later paired by index with the week sign-in rows from the server.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.bean.MyAct;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.bean.WeekData;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.adapter.MyActAdapter;
import com.peldalio.run.util.DemoDataProvider;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNewActActivity extends BaseActivity {

    @BindView(R.id.tv_current_day)
    TextView mTextCurrentDay;
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.tv_year)
    TextView mTextYear;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.task_recyclerView)
    RecyclerView task_recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.no_class)
    RelativeLayout no_class;

    private MyActAdapter myActAdapter;
    private UserInfo userInfo;
    private XUISimplePopup mListPopup;
    //日历年份
    private int mYear;
    /**
     * Day of the week numbered Monday=1 through Sunday=7, or -1 until getWeek or a date tap sets
     * it.
     */
    private int week = -1;
    /**
     * Activities parsed for the date last fetched; replaced on each successful fetch.
     */
    private List<MyAct> myActs = new ArrayList<>();
    /**
     * Row i describes the i-th day held in calendar; getTaskCalender relies on that pairing.
     */
    private List<WeekData> weekData = new ArrayList<>();//周签到数据
    /**
     * Days of the week shown when initData ran. It is not updated when the week changes, since
     * onWeekChange does nothing.
     */
    private List<Calendar> calendar = new ArrayList<>();
    /**
     * Device-clock calendar, read only by getWeek.
     */
    private java.util.Calendar localCalendar = java.util.Calendar.getInstance();

    @Override
    public void initData(Bundle bundle) {
        // Its Fk_Std and Fk_Org values are the ids sent with every request in this screen.
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        //当前课程
        task_recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        // The header starts on today: year, month/day text, the label 今日 and the day number.
        mYear = mCalendarView.getCurYear();
        mTextYear.setText(String.valueOf(mYear));
        mTextMonthDay.setText(UIHelper.getString(R.string.date_month_day, mCalendarView.getCurMonth(), mCalendarView.getCurDay()));
        mCalendarView.getCurMonth();
        mTextLunar.setText("今日");
        // Sets week to today's weekday number before any date is tapped.
        getWeek();
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        //设置周一为一周开始
        mCalendarView.setWeekStarWithMon();
        //设置日期定点
        mCalendarView.setFixMode();
        //设置不可上下滑动
        mCalendarView.setWeekViewScrollable(false);
        mCalendarView.setMonthViewScrollable(false);
        // Taken after the week is set to start on Monday and fixed in place, so the order of this
        // list follows that setting; getTaskCalender indexes it by position.
        calendar = mCalendarView.getCurrentWeekCalendars();
        //刷新控件设置
        mRefreshLayout.setOnRefreshListener((RefreshLayout refresh) -> {
            // After a 2000 ms delay, reloads today's list, scrolls the calendar back to today and
            // reloads the week marks, then ends the refresh animation. A previously tapped date is
            // not kept, so a refresh always returns to today.
            refresh.getLayout().postDelayed(() -> {
                getMyWeekAct(getString(R.string.date_month_sub, mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay()));
                //滚动到当前日期
                mCalendarView.scrollToCurrent();
                //刷新当前周签
                getMyWeekActRelation();
                refresh.finishRefresh();

            }, 2000);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so today's list and the week marks are fetched
        // again even if another date was tapped before leaving.
        getMyWeekAct(getString(R.string.date_month_sub, mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay()));
        //获取当前周
        getMyWeekActRelation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newmyact;
    }

    @Override
    public void initListener() {
        //初始化 查看历史 组件
        mListPopup = new XUISimplePopup<>(this, DemoDataProvider.actListItem)
                .create(DensityUtils.dip2px(this, 200),
                        (adapter, item, position) -> {
                            // Item 0 opens the activity list screen and item 1 the check record
                            // screen; any other position does nothing.
                            switch (position) {
                                case 0:
                                    startActivity(new Intent(MyNewActActivity.this, MyNewActListActivity.class));
                                    break;
                                case 1:
                                    startActivity(new Intent(MyNewActActivity.this, MyCheckRecordActivity.class));
                                    break;
                            }
                        })
                .setHasDivider(true);
        //日历 绑定点击事件
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The header is updated for every selection, whether the user tapped it or the
                // calendar set it itself.
                mTextLunar.setVisibility(View.VISIBLE);
                mTextYear.setVisibility(View.VISIBLE);
                mTextMonthDay.setText(UIHelper.getString(R.string.date_month_day, calendar.getMonth(), calendar.getDay()));
                mTextYear.setText(String.valueOf(calendar.getYear()));
                mTextLunar.setText(calendar.getLunar());
                mYear = calendar.getYear();
                // Only a user tap loads that day's list. A week value of 0 is turned into 7 to
                // match getWeek's Monday=1..Sunday=7 numbering, so a tap that reports 0 leaves
                // week at 7.
                if (isClick) {
                    week = calendar.getWeek();
                    if (week == 0) {
                        week = 7;
                    }
                    //选中
                    getMyWeekAct(getString(R.string.date_month_sub, calendar.getYear(), calendar.getMonth(), calendar.getDay()));
                } else {
                    // Selections not made by a tap, such as the jump from scrollToCurrent, hide
                    // both the list and the empty view until a fetch result sets them again.
                    no_class.setVisibility(View.GONE);
                    task_recyclerView.setVisibility(View.GONE);
                }
            }
        });
        //周历，日历 刷新 的监听
        mCalendarView.setOnWeekChangeListener(new CalendarView.OnWeekChangeListener() {
            @Override
            public void onWeekChange(List<Calendar> weekCalendars) {
            }
        });
        //年份更新
        mCalendarView.setOnYearChangeListener(year -> mTextMonthDay.setText(String.valueOf(year)));
    }

    /**
     * Opens the check screen for one activity and passes it under the extra key "Act".
     */
    public void jumpCheck(MyAct myAct) {
        Intent intent = new Intent(this, MyCheckActivity.class);
        intent.putExtra("Act", myAct);
        startActivity(intent);
    }

    //获取 指定日期 的活动
    private void getMyWeekAct(String date) {
        // The request body holds the person id and the date text built from the date_month_sub
        // string resource with year, month and day.
        JSONObject requestData = new JSONObject();
        requestData.put("PersonPk", userInfo.getFk_Std());
        requestData.put("Date", date);
        HttpRequest.getMyDayAct(TokenUtils.getToken(), requestData, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Reads data.rows from the response and turns each row into a MyAct.
                JSONArray JsonArray = JsonUtils.getJsonArray(JsonUtils.getResult(responseObj.toString(), "data").toString(), "rows");
                myActs = JsonUtils.jsonToList(JsonArray.toString(), MyAct.class);
                if (myActs.size() > 0) {
                    task_recyclerView.setVisibility(View.VISIBLE);
                    no_class.setVisibility(View.GONE);
                    // The adapter is built on the first non-empty result, with mode 1 and this
                    // activity. After that, only its data is replaced.
                    if (myActAdapter == null) {
                        myActAdapter = new MyActAdapter(R.layout.adapter_newmyact, myActs, 1, MyNewActActivity.this);
                        task_recyclerView.setAdapter(myActAdapter);
                    } else {
                        myActAdapter.replaceData(myActs);
                    }
                } else {
                    task_recyclerView.setVisibility(View.GONE);
                    no_class.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // On failure, both the list and the empty view are hidden and the error message is
                // shown as a toast.
                task_recyclerView.setVisibility(View.GONE);
                no_class.setVisibility(View.GONE);
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    //当前周签到状况
    private void getMyWeekActRelation() {
        JSONObject requestData = new JSONObject();
        requestData.put("FkOrg", userInfo.getFk_Org());
        requestData.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.getMyWeekActRelation(TokenUtils.getToken(), requestData, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Reads data.rows and turns each row into a WeekData entry, one per day of the
                // week.
                JSONArray JsonArray = JsonUtils.getJsonArray(JsonUtils.getResult(responseObj.toString(), "data").toString(), "rows");
                weekData = JsonUtils.jsonToList(JsonArray.toString(), WeekData.class);
                //要把课程 签到的日子进行标记
                getTaskCalender(weekData);
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    //获取课程签到记录
    private void getTaskCalender(List<WeekData> weekData) {
        // Builds the marker map for this week and hands it to the calendar in one call.
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < weekData.size(); i++) {
            //是否有活动
            if (weekData.get(i).isHaveActivity()) {
                // Row i is paired with the i-th day captured in calendar, so weekData must have no
                // more rows than calendar has days. Days whose row has no activity get no marker.
                Calendar weekCalendar = calendar.get(i);
                //是否有过期记录
                if (weekData.get(i).isExpired()) {
                    //已过期
                    map.put(getSchemeCalendar(weekCalendar.getYear(),
                            weekCalendar.getMonth(), weekCalendar.getDay(), -3407872, "").toString(),
                            getSchemeCalendar(weekCalendar.getYear(),
                                    weekCalendar.getMonth(), weekCalendar.getDay(),
                                    getResources().getColor(R.color.gray0), "课"));
                } else {
                    //未过期
                    map.put(getSchemeCalendar(weekCalendar.getYear(),
                            weekCalendar.getMonth(), weekCalendar.getDay(), -3407872, "").toString(),
                            getSchemeCalendar(weekCalendar.getYear(),
                                    weekCalendar.getMonth(), weekCalendar.getDay(),
                                    getResources().getColor(R.color.green0), "课"));
                }
            }
        }
        // Replaces any earlier markers, then keeps the calendar on the week-only layout and
        // collapses it.
        mCalendarView.setSchemeDate(map);
        mCalendarLayout.setModeOnlyWeekView();
        mCalendarLayout.shrink();
    }

    private void getWeek() {
        // java.util.Calendar counts Sunday=1 through Saturday=7, and this shifts the value to
        // Monday=1 through Sunday=7. For example, Wednesday 4 becomes 3 and Sunday 1 becomes 7.
        week = localCalendar.get(java.util.Calendar.DAY_OF_WEEK);
        if (week == java.util.Calendar.SUNDAY) {
            week = 7;
        } else {
            week = week - 1;
        }
    }

    /**
     * Returns a new Calendar for one date carrying the given marker color and text, plus one empty
     * Scheme entry added through addScheme.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    @OnClick({R.id.reBack, R.id.iv_history, R.id.fl_current})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.iv_history:
                // Shows the history popup below the tapped icon.
                mListPopup.showDown(view);
                break;
            case R.id.fl_current:
                // Jumps back to today and reloads today's list; the week marks are not fetched
                // again here.
                mCalendarView.scrollToCurrent();
                getMyWeekAct(getString(R.string.date_month_sub, mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay()));
                break;
        }
    }
}
