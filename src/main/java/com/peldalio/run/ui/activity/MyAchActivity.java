/*
 * Shows a student's fitness-test scores for one school term, fetched over HTTP in a chain of three
 * requests. On start it loads the school calendar, picks the current-year term and asks for that
 * term's score list. Choosing a term in the popup repeats the list request. A list of more than
 * one entry is shown as tappable rows, while a single entry goes straight to its detail, which
 * fills the summary panel and a flattened list of scoring models. The list and the detail panel
 * share one screen and swap visibility, and back navigation undoes that swap before closing.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.R;
import com.peldalio.run.bean.SchCalendar;
import com.peldalio.run.bean.StuAch;
import com.peldalio.run.bean.StuAchChildModel;
import com.peldalio.run.bean.StuAchList;
import com.peldalio.run.bean.StuAchMode;
import com.peldalio.run.bean.StuAchShowBean;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.adapter.StuAchAdapter;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.peldalio.run.view.CircularProgressView;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAchActivity extends BaseActivity {
    private XUISimplePopup mListPopup;
    private UserInfo userInfo;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.recycler_ach)
    RecyclerView recycler_ach;
    @BindView(R.id.stu_ach)
    LinearLayout stu_ach;
    @BindView(R.id.ach_time)
    TextView ach_time;
    @BindView(R.id.ach_state)
    TextView ach_state;
    @BindView(R.id.ach_stu)
    TextView ach_stu;
    @BindView(R.id.ach_my)
    TextView ach_my;
    @BindView(R.id.ach_cp)
    CircularProgressView circleProgressView;//圆形进度条
    @BindView(R.id.ach_low)
    TextView ach_low;
    @BindView(R.id.ach_height)
    TextView ach_height;
    @BindView(R.id.ach_avg)
    TextView ach_avg;
    @BindView(R.id.ach_rank_class)
    TextView ach_rank_class;
    @BindView(R.id.ach_rank_grade)
    TextView ach_rank_grade;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SensorManager mSensorManager;    // 传感器管理类
    private MySensorEventListener mListener; // 传感器监听器
    private int mStepDetector = 0;  //步行检测器
    private int mStepCounter = 0;   //步数计数器

    /**
     * Key of the term whose scores are shown; set from the current-year calendar on load and
     * replaced by each popup choice.
     */
    private String FkSchCalend;
    /**
     * Latest score list; goBack also reads its size to tell whether the screen is in list mode.
     */
    private List<StuAchList> stuAchLists = new ArrayList<>();
    private List<SchCalendar> schCalendars = new ArrayList<>();
    /**
     * The calendar behind each popup row, in row order.
     */
    private List<SchCalendar> popupCalendars = new ArrayList<>();
    /**
     * Popup labels, kept index-aligned with popupCalendars so a tapped position finds its
     * calendar.
     */
    private List<AdapterItem> adapterItems = new ArrayList<>();
    /**
     * Term picked in the popup; null and 0 until a row is chosen, and passed on to detail requests
     * and to OnLineTestActivity.
     */
    private String year;
    private int term;
    private SimpleDelegateAdapter<StuAchList> stuAchListSimpleDelegateAdapter;
    /**
     * Last loaded detail; jumpToAchDetail reads its key, so a detail must have loaded before any
     * jump.
     */
    private StuAch stuAch;
    private StuAchAdapter stuAchAdapter;
    /**
     * Flattened header and item rows for the scoring-model list, rebuilt on each detail load.
     */
    private List<StuAchShowBean> stuAchShowBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_myach;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every request below reads the org and student keys from this stored user.
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        recycler_ach.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Starts the request chain; the term list and the popup exist only after it answers.
        getSchCalendar();
    }

    @OnClick({R.id.reBack, R.id.tv_change, R.id.ach_total})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                goBack();
                break;
            case R.id.tv_change:
                //点击弹出学期选择框 (it exists only once calendars have arrived)
                if (mListPopup != null) {
                    mListPopup.showDown(view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询校历学期列表
     */
    private void getSchCalendar() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("FkOrg", userInfo.getFk_Org());
        HttpRequest.getSchCalendar(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response is read as data.rows and mapped to calendars.
                JSONArray jsonArray = JsonUtils.getJsonArray(JsonUtils.getResult(responseObj.toString(), "data").toString(), "rows");
                schCalendars = JsonUtils.jsonToList(jsonArray.toString(), SchCalendar.class);
                // An empty calendar list makes no score request and builds no popup, so the term
                // button then does nothing.
                if (schCalendars.size() > 0) {
                    for (SchCalendar schCalendar : schCalendars) {
                        // If several calendars are marked current the last one wins; if none is,
                        // FkSchCalend keeps its previous value.
                        if (schCalendar.isThisYear()) {
                            FkSchCalend = schCalendar.getPk();
                        }
                        // Only terms 1 and 2 get a popup row, and the row and its calendar are
                        // added together so indexes match; e.g. calendars with terms 1, 3, 2 give
                        // row 0 for the first and row 1 for the third.
                        if (schCalendar.getTerm() == 1) {
                            adapterItems.add(new AdapterItem(schCalendar.getSchYear() + "  " + "秋季学期"));
                            popupCalendars.add(schCalendar);
                        } else if (schCalendar.getTerm() == 2) {
                            adapterItems.add(new AdapterItem(schCalendar.getSchYear() + "  " + "春季学期"));
                            popupCalendars.add(schCalendar);
                        }
                        // The popup is rebuilt after each calendar, so the last build holds every
                        // row.
                        initListPopupClass();
                    }
                    // The first load passes an empty year and term 0, which keeps SchYear and Term
                    // out of a follow-up detail request.
                    getStuAchList("", 0, FkSchCalend);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    private void initListPopupClass() {
        mListPopup = new XUISimplePopup<>(this, adapterItems)
                .create(DensityUtils.dip2px(this, 180), DensityUtils.dip2px(this, 300), (adapter, item, position) -> {
                    // position indexes popupCalendars, which lines up with adapterItems.
                    SchCalendar schCalendar = popupCalendars.get(position);
                    FkSchCalend = schCalendar.getPk();
                    year = schCalendar.getSchYear();
                    term = schCalendar.getTerm();
                    // The choice is stored in the fields first so later detail requests and jumps
                    // use it.
                    getStuAchList(year, term, FkSchCalend);
                })
                .setHasDivider(true);
    }

    /**
     * 查询指定学年学期的体测申报总分列表
     */
    private void getStuAchList(String year, int term, String FkSchCalend) {
        JSONObject jsonObject = new JSONObject();
        // The score list is looked up by student key and term key only.
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        jsonObject.put("FkSchCalend", FkSchCalend);
        Log.i("jsonObject", String.valueOf(jsonObject));
        HttpRequest.getStuAchList(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONArray jsonArray = JsonUtils.getJsonArray(JsonUtils.getResult(responseObj.toString(), "data").toString(), "rows");
                stuAchLists = JsonUtils.jsonToList(jsonArray.toString(), StuAchList.class);
                // More than one entry shows the list, exactly one opens its detail directly, and
                // none only shows a toast and leaves the views as they were.
                if (stuAchLists.size() > 1) {
                    recycler_ach.setVisibility(View.VISIBLE);
                    stu_ach.setVisibility(View.GONE);
                    // The adapter is made once and later loads just refresh its rows.
                    if (stuAchListSimpleDelegateAdapter == null) {
                        stuAchListSimpleDelegateAdapter = new SimpleDelegateAdapter<StuAchList>(R.layout.item_achlist, new LinearLayoutHelper(), stuAchLists) {
                            @Override
                            protected void bindData(RecyclerViewHolder holder, int position, StuAchList list) {
                                holder.text(R.id.ach_year, list.getSchYearTermText());
                                holder.text(R.id.ach_state, list.getSportStageText());
                                if (list.getStatusText().equals("重修")) {
                                    holder.textColorId(R.id.ach_type, R.color.text_color_yellow);
                                    holder.backgroundResId(R.id.ach_type, R.drawable.bg_achtype);
                                } else {
                                    // a reused row drops the retake colour
                                    holder.textColorId(R.id.ach_type, R.color.text_color_1);
                                }
                                holder.text(R.id.ach_type, list.getStatusText());
                                // Tapping a row shows the detail panel before its data arrives, so
                                // it holds its previous texts until the detail answers.
                                holder.click(R.id.ll_all, view -> {
                                    recycler_ach.setVisibility(View.GONE);
                                    stu_ach.setVisibility(View.VISIBLE);
                                    getStuAch(year, term, list.getPK());
                                });
                            }
                        };
                        recycler_ach.setAdapter(stuAchListSimpleDelegateAdapter);
                    } else {
                        stuAchListSimpleDelegateAdapter.refresh(stuAchLists);
                    }
                } else if (stuAchLists.size() == 1) {
                    recycler_ach.setVisibility(View.GONE);
                    stu_ach.setVisibility(View.VISIBLE);
                    // Uses this call's year and term, so after the initial load neither is sent.
                    getStuAch(year, term, stuAchLists.get(0).getPK());
                } else {
                    XToastUtils.toast("该学期成绩暂未生成");
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * 查询指定学年学期学生体测申报详情
     */
    private void getStuAch(String year, int term, String fkStuAchv) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        jsonObject.put("FkStuAchv", fkStuAchv);
        // Term 0 marks the initial load, where only the student and record keys go out; a popup
        // choice with term 2 also sends its school year and Term 2.
        if (term != 0) {
            jsonObject.put("SchYear", year);
            jsonObject.put("Term", term);
        }
        HttpRequest.getStuAch(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The data object is mapped straight to the detail model.
                JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                stuAch = JsonUtils.getObject(jsonObject.toString(), StuAch.class);
                initData(stuAch);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * Fills the summary panel from one detail and then builds the scoring-model rows.
     */
    private void initData(StuAch stuAch) {
        ach_time.setText(stuAch.getSchYearText());
        ach_state.setText(stuAch.getSportStageText());
        ach_stu.setText(stuAch.getStuName());
        ach_my.setText(stuAch.getTotalScore() + "分");
        // If the total has a fraction, the cast drops it for the progress ring while the label
        // keeps it.
        circleProgressView.setProgress((int) stuAch.getTotalScore());
        ach_low.setText(String.valueOf(stuAch.getLowestScore()));
        ach_height.setText(String.valueOf(stuAch.getHighestScore()));
        ach_avg.setText(String.valueOf(stuAch.getAvgScore()));
        ach_rank_class.setText(String.valueOf(stuAch.getRankingClass()));
        ach_rank_grade.setText(String.valueOf(stuAch.getRankingGrade()));
        //评分标准列表
        if (stuAch.getModelList() != null && stuAch.getModelList().size() > 0) {
            // Cleared first so a reload replaces rather than appends rows.
            stuAchShowBeans.clear();
            for (StuAchMode stuAchMode : stuAch.getModelList()) {
                // Each model gives one type-1 header row followed by one type-2 row per data item;
                // e.g. two models with three and one items give six rows, and 2 is passed below as
                // the model count.
                stuAchShowBeans.add(new StuAchShowBean(1, stuAchMode.getScenceName(), stuAchMode.getScorePercent()));
                if (stuAchMode.getDataItem() != null && stuAchMode.getDataItem().size() > 0) {
                    for (StuAchChildModel stuAchChildModel : stuAchMode.getDataItem()) {
                        stuAchShowBeans.add(new StuAchShowBean(2, stuAchChildModel.getFkIndex(), stuAchChildModel.getIndexName(), stuAchChildModel.getIndexScore(), stuAchMode.getSportScence(), stuAchChildModel.isHaveChild()));
                    }
                }
            }
            // A fresh adapter is set on each load; when the detail has no models the previous list
            // stays on screen.
            stuAchAdapter = new StuAchAdapter();
            recyclerView.setAdapter(stuAchAdapter);
            stuAchAdapter.setData(stuAchShowBeans, this, stuAch.getModelList().size());
        }
    }

    /**
     * 显示提示对话框
     */
    private void showOpenTitle(String content) {
        DialogLoader.getInstance().showTipDialog(this,
                "提示",
                content,
                "确定");
    }

    //点击跳转详情
    public void jumpToAchDetail(String indexPk, int sportsScence, String indexName, boolean haveChild) {
        //分别为点击的详情Pk、运动场次、一级二级标题名称
        Intent achDetail = new Intent(this, OnLineTestActivity.class);
        // year and term come from the popup fields, so they are null and 0 if no term was picked.
        achDetail.putExtra("IndexPk", indexPk);
        achDetail.putExtra("Year", year);
        achDetail.putExtra("term", term);
        achDetail.putExtra("type", sportsScence);
        achDetail.putExtra("IndexName", indexName);
        achDetail.putExtra("HaveChild", haveChild);
        //StuAchv传过去
        achDetail.putExtra("FkStuAchv", stuAch.getFkStuAchv());
        startActivity(achDetail);
    }

    /**
     * In list mode back first returns from a detail to the list and only then closes; with one or
     * no entries it closes at once.
     */
    private void goBack() {
        if (stuAchLists.size() > 1) {//成绩列表型回到列表
            if (stu_ach.getVisibility() == View.VISIBLE) {
                recycler_ach.setVisibility(View.VISIBLE);
                stu_ach.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //键盘监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through goBack (detail to list, or finish) and is consumed there.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                //监听返回键
                case KeyEvent.KEYCODE_BACK:
                    goBack();
                    return true;
            }
        }
        // Other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tracks step counts from the step sensors and writes the running total into textView.
     */
    class MySensorEventListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                // Detector events report 1.0 per step, so each one adds a single step.
                if (sensorEvent.values[0] == 1.0) {
                    mStepDetector++;
                }
            } else if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // The counter sensor reports a cumulative total since boot, so its value replaces
                // rather than adds to the count.
                mStepCounter = (int) sensorEvent.values[0];
            }
            System.out.println(String.format("设备检测到您当前走了%d步，自开机以来总数为%d步", mStepDetector, mStepCounter));
            // The label shows the cumulative counter, not the detector tally.
            textView.setText(String.format("今日运动%d步", mStepCounter));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    }
}
