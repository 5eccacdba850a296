/*
 * Shows a month calendar with each day marked by its run-task status and, below it, the runs
 * recorded on the selected day. initData loads the current month's marks and today's runs. After
 * that, a month change reloads only the marks and a day selection reloads only the list. Both
 * requests send the student key from the cached userInfo, so userInfo must be read before either
 * call. The adapter is built on the achievements list, and both the empty hint and item taps read
 * that list directly.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.peldalio.run.R;
import com.peldalio.run.bean.RunAchievement;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.adapter.AchievementCalendarAdapter;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 运动日历: a month calendar marking the days with run tasks or runs (TaskCalendar), and the runs of
 * the chosen day (AchvTrack); a tap on a run opens its result (SportResultActivity).
 */
public class SportCalenderActivity extends BaseActivity {
    /** Day mark colour by TaskCalendar status: 1 to run, 2 not completed, 3 completed. */
    private static final int[] SCHEME_COLORS = {Color.GRAY, Color.parseColor("#3F91FC"), Color.parseColor("#FF9800"), Color.parseColor("#40C632")};

    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private UserInfo userInfo;
    private final List<RunAchievement> achievements = new ArrayList<>();
    private AchievementCalendarAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sportcalender;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        adapter = new AchievementCalendarAdapter(R.layout.item_sport_achievement, achievements);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The calendar starts on today, so its current year, month and day seed the first load.
        int year = calendarView.getCurYear(), month = calendarView.getCurMonth();
        tvMonth.setText(getString(R.string.spt_month, year, month));
        getRunTask(year, month);
        getAchievement(year, month, calendarView.getCurDay());
    }

    @Override
    public void initListener() {
        // The position indexes achievements directly, so that list must match what the adapter
        // shows.
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, SportResultActivity.class);
            intent.putExtra("recordTask", achievements.get(position));
            startActivity(intent);
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Any selection, by click or not, reloads that day's runs; isClick is not
                // consulted.
                getAchievement(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            }
        });
        // Refreshes the month label and the day marks only; this listener itself does not touch
        // the run list.
        calendarView.setOnMonthChangeListener((year, month) -> {
            tvMonth.setText(getString(R.string.spt_month, year, month));
            getRunTask(year, month);
        });
    }

    @OnClick(R.id.reBack)
    public void onViewClicked(View view) {
        finish();
    }

    /** Marks the month's days: data.rows[] {date "yyyy-MM-dd", status}. */
    private void getRunTask(int year, int month) {
        JSONObject params = new JSONObject();
        params.put("Fk_Std", userInfo.getFk_Std());
        params.put("Year", year);
        params.put("Month", month);
        HttpRequest.getRunTask(TokenUtils.getToken(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONArray rows = JsonUtils.getResult(responseObj.toString(), "data").getJSONArray("rows");
                String[] texts = getResources().getStringArray(R.array.spt_scheme);
                Map<String, Calendar> map = new HashMap<>();
                for (int i = 0; rows != null && i < rows.size(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    // Only the first ten characters, the yyyy-MM-dd part, are used, so any
                    // trailing time part is ignored. The date string must be at least ten
                    // characters long.
                    String[] ymd = row.getString("date").substring(0, 10).split("-");
                    // Status is clamped to 0..3 so it always indexes SCHEME_COLORS. For example, 5
                    // becomes 3 and -1 becomes 0, which gets the grey colour. The same index is
                    // used for spt_scheme, which therefore needs four entries.
                    int status = Math.max(0, Math.min(3, row.getIntValue("status")));
                    Calendar day = new Calendar();
                    day.setYear(Integer.parseInt(ymd[0]));
                    day.setMonth(Integer.parseInt(ymd[1]));
                    day.setDay(Integer.parseInt(ymd[2]));
                    day.setSchemeColor(SCHEME_COLORS[status]);
                    day.setScheme(texts[status]);
                    // Keyed by Calendar.toString so the calendar can match marks to its days. A
                    // second row for the same date replaces the first.
                    map.put(day.toString(), day);
                }
                // A new map replaces the previous month's marks as a whole.
                calendarView.setSchemeDate(map);
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    /** The runs of one day: data.rows[] RunAchievement. */
    private void getAchievement(int year, int month, int day) {
        JSONObject params = new JSONObject();
        params.put("Fk_Std", userInfo.getFk_Std());
        // Zero-pads month and day, so month 5 and day 7 are written as 05 and 07. A fixed locale
        // keeps the digits plain ASCII whatever the device language.
        params.put("Date", String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day));
        HttpRequest.getAchievement(TokenUtils.getToken(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONArray rows = JsonUtils.getResult(responseObj.toString(), "data").getJSONArray("rows");
                // A missing rows array clears the list instead of leaving the previous day's runs
                // on screen.
                adapter.replaceData(rows == null ? new ArrayList<>() : rows.toJavaList(RunAchievement.class));
                // Reads achievements after replaceData, relying on the adapter working on that
                // same list.
                tvEmpty.setVisibility(achievements.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }
}
