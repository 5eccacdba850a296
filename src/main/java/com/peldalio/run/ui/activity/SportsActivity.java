/*
 * Shows the student's daily running-task progress and lets them choose a run mode, zone and route
 * before opening SportMapActivity. On each resume it fetches today's task and the run
 * configuration. A task, when present, reveals the start button and triggers the record fetch that
 * fills the progress views. The configuration fills up to three chained tab rows: mode, then zones
 * filtered by mode, then routes when mode 3 is chosen. Choices are written to MMKV under
 * "RunType", "zonePk" and "lin" and read back whenever the rows are rebuilt. Start requests
 * location permission, checks that the chosen mode has a zone or route, checks the
 * battery-optimization exemption, then puts places, fences or route and the strategy and task keys
 * into the intent.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.peldalio.run.R;
import com.peldalio.run.bean.DailyTasks;
import com.peldalio.run.bean.Fence;
import com.peldalio.run.bean.PatType;
import com.peldalio.run.bean.Places;
import com.peldalio.run.bean.Routes;
import com.peldalio.run.bean.TaskRecordInfo;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.bean.Zones;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.permission.PermissionHelper;
import com.peldalio.run.ui.permission.PermissionListener;
import com.peldalio.run.ui.permission.Permissions;
import com.peldalio.run.util.DialogUtils;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.SettingUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.peldalio.run.view.CircularProgressView;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SportsActivity
 * @Description:运动活动页
 */
public class SportsActivity extends BaseActivity {
    /**
     * Set by setUiData to the day's completed mileage, formatted to two decimals.
     */
    @BindView(R.id.tv_today_wc_distance)
    TextView tv_today_wc_distance;
    /**
     * Set by setUiData from getDayMileage, formatted to two decimals.
     */
    @BindView(R.id.tv_today_sy_distance)
    TextView tv_today_sy_distance;
    /**
     * Shows the gap mileage while it is positive; setUiData hides it once the gap reaches zero or
     * below.
     */
    @BindView(R.id.tv_excellent_distance)
    TextView tv_excellent_distance;

    /**
     * Filled once with the "summary" field returned by getSportTips.
     */
    @BindView(R.id.tv_sport_tips)
    TextView tv_sport_tips;

    /**
     * Mode row; each tab's value is a PatType type number as a string, and selecting a tab writes
     * it to "RunType".
     */
    @BindView(R.id.select_range)
    TabControlView mTabControlViewOne;
    /**
     * Zone row; each tab's value is a zone Pk, and selecting a tab writes it to "zonePk".
     */
    @BindView(R.id.select_state)
    TabControlView mTabControlViewTwo;
    /**
     * Route row; the labels are route numbers and the values are image strings, and setSelection
     * is called with the image string.
     */
    @BindView(R.id.select_line)
    TabControlView mTabControlViewThree;
    /**
     * Shows getComMileage through String.valueOf, so unlike the day figures it is not rounded to
     * two decimals.
     */
    @BindView(R.id.tv_sport_distance)
    TextView tvSportMile;
    /**
     * Shows getTotalTime divided by 60 with two decimals; for example 150 gives "2.50".
     */
    @BindView(R.id.tv_sport_time)
    TextView tvSportTime;
    @BindView(R.id.tv_sport_count)
    TextView tvSportCount;
    @BindView(R.id.run_speed)
    TextView tvRunspeed;

    /**
     * iv_one, iv_two and iv_three are lit in turn as the day's progress passes 59, 79 and 99
     * percent.
     */
    @BindView(R.id.iv_one)
    AppCompatImageView iv_one;
    @BindView(R.id.iv_two)
    AppCompatImageView iv_two;
    @BindView(R.id.iv_three)
    AppCompatImageView iv_three;
    /**
     * Made visible by setUiData when the gap mileage is zero or below.
     */
    @BindView(R.id.iv_good)
    AppCompatImageView iv_good;

    /**
     * Receives the selected route's image, loaded with Glide from the route tab's value.
     */
    @BindView(R.id.iv_line)
    ImageView iv_line;

    /**
     * Receives the day's progress as a whole-number percentage.
     */
    @BindView(R.id.cpro)
    CircularProgressView circularProgressView;

    /**
     * 抽屉菜单
     */
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;

    /**
     * Made visible only when today's task list has rows; startRun hides it again.
     */
    @BindView(R.id.btStart)
    Button btStart;

    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    /**
     * Zone-row container; hidden for mode 1 and whenever no zone supports the chosen mode.
     */
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    /**
     * Route-row container; shown only for mode 3.
     */
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.tv_today_s_count)
    TextView tv_today_s_count;
    /**
     * Its text depends on the gap and on the level returned in the task record.
     */
    @BindView(R.id.tv_s_distance)
    TextView tv_s_distance;
    @BindView(R.id.s_achievement)
    TextView tv_s_achievement;
    @BindView(R.id.s_level)
    TextView tv_s_level;

    /**
     * The pattern always gives two decimal places; for example 3.456 becomes "3.46" and 2 becomes
     * "2.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private final int SPORT = 18;

    //运动类型列表
    private List<PatType> patTypeList = new ArrayList<>();

    /**
     * 跑区列表
     */
    private List<Zones> zonesList = new ArrayList<>();

    /**
     * 站位信息集合
     */
    private List<Places> places = new ArrayList<>();

    /**
     * 围栏信息集合
     */
    private List<Fence> fences = new ArrayList<>();

    /**
     * 路线信息集合
     */
    private List<Routes> routes = new ArrayList<>();

    /**
     * Starts true, so the first tap on the settings text opens the drawer.
     */
    private boolean isFirst = true;
    /**
     * 运动类型
     */
    private int type = 0;
    /**
     * 跑区主键
     */
    private String zPk = null;
    /**
     * 选择的路线编号
     */
    private int lin = 0;
    /**
     * 选择的路线
     */
    private Routes route;

    /**
     * Read from MMKV in initData; getTodayTask and getSportTips take the student and org keys from
     * it.
     */
    private UserInfo userInfo;

    /**
     * Taken from the launching intent's "FK" extra; sent as Fk_Strategy and forwarded to
     * SportMapActivity as "Fk".
     */
    private String FK;//策略主键
    /**
     * The first row of today's tasks; it stays null until getTodayTask succeeds with at least one
     * row.
     */
    private String PK;//任务Pk;

    /**
     * Replaced on every successful fetch of today's tasks.
     */
    private List<DailyTasks> dailyTasks;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sports;
    }

    /**
     * userInfo must be loaded before getSportTips, which reads the org key from it. The drawer is
     * locked closed, so only the settings text opens it, through openDrawer.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        FK = getIntent().getStringExtra("FK");
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //获取运动贴士
        getSportTips();

        // The commitment dialog appears on every entry until the user confirms; the confirm
        // callback saves the flag, so it is not shown again.
        if (!SettingUtils.isAgreeCommitment()) {
            DialogUtils.showCommitmentDialog("诚信跑步承诺书", " 校园跑步的初衷是为了强健学生的体魄，提高学生的身体素质，本人愿意在校园跑步任务中自觉遵守规定，现郑重承诺：\n" +
                            "\n" +
                            "  一：按时按量完成每学期的跑步里程任务，不使用虚拟定位软件等作弊软件来弄虚作假。\n" +
                            "\n" +
                            "  二：诚信跑步，不找人代跑或帮助别人跑步。\n" +
                            "\n" +
                            "  三：积极投入跑步运动中，不使用包括（自行车，电瓶车，轮滑鞋，滑板）等物理作弊方式，真正达到锻炼的目的。\n" +
                            "\n" +
                            "  本人已认真阅读跑步规定，如有作弊或违反诚信跑步的行为，本人愿意接受学校的一切后续处理，包括但不限于本学期体育成绩清零的处罚。",
                    this,
                    (dialog, action) -> {
                        dialog.dismiss();
                        SettingUtils.setIsAgreeCommitment(true);
                    });
        }
    }

    /**
     * Both branches run the same dispatch once permission is granted and differ only in the
     * permission set. On API 29+, when the target SDK is also above 28, PERMISSIONS_LOCATION is
     * requested, as the background-location comment notes; otherwise PERMISSIONS_ON_LOCATION is
     * requested.
     */
    @OnClick({R.id.btStart})
    public void onViewClicked() {
        if (Build.VERSION.SDK_INT > 28 && getApplicationContext().getApplicationInfo().targetSdkVersion > 28) {
            //申请定位权限,后台定位
            PermissionHelper.requestPermissions(this, Permissions.PERMISSIONS_LOCATION,
                    getResources().getString(R.string.app_name) + "需要获取位置",
                    new PermissionListener() {
                        @Override
                        public void onPassed() {
                            // Mode 1 starts with no further checks. Modes 2 and 4 need a stored
                            // zone Pk, and mode 3 needs the route field set. -1 means no mode was
                            // ever stored. Any other value matches no case and does nothing.
                            switch (MMKVUtils.getInt("RunType", -1)) {
                                case 1://自由跑
                                    checkSportPermission();
                                    break;
                                case 2://站点跑
                                case 4://GPS站点跑
                                    if (TextUtils.isEmpty(MMKVUtils.getString("zonePk", ""))) {
                                        XToastUtils.toast("请选择跑区");
                                    } else {
                                        checkSportPermission();
                                    }
                                    break;
                                case 3://GPS路线跑
                                    // route is a field filled by the route row; it is not read
                                    // from MMKV, so it is null until that row selects a route.
                                    if (route == null) {
                                        XToastUtils.toast("请选择路线");
                                    } else {
                                        checkSportPermission();
                                    }
                                    break;
                                case -1:
                                    XToastUtils.toast("请在页面右上角设置模式和跑区");
                                    break;
                            }
                        }
                    });
        } else {
            //申请定位权限
            PermissionHelper.requestPermissions(this, Permissions.PERMISSIONS_ON_LOCATION,
                    getResources().getString(R.string.app_name) + "需要获取位置",
                    new PermissionListener() {
                        @Override
                        public void onPassed() {
                            // Same dispatch as the API 29+ branch above.
                            switch (MMKVUtils.getInt("RunType", -1)) {
                                case 1://自由跑
                                    checkSportPermission();
                                    break;
                                case 2://站点跑
                                case 4://GPS站点跑
                                    if (TextUtils.isEmpty(MMKVUtils.getString("zonePk", ""))) {
                                        XToastUtils.toast("请选择跑区");
                                    } else {
                                        checkSportPermission();
                                    }
                                    break;
                                case 3://GPS路线跑
                                    if (route == null) {
                                        XToastUtils.toast("请选择路线");
                                    } else {
                                        checkSportPermission();
                                    }
                                    break;
                                case -1:
                                    XToastUtils.toast("请在页面右上角设置模式和跑区");
                                    break;
                            }
                        }
                    });
        }
    }




    /**
     * getRunDeviation must run before the lists are put into the intent; otherwise the previous
     * zone's places and fences would be sent.
     */
    private void startRun() {
        // Both timing keys are removed only when a positive start time is stored, so each run
        // starts its timer afresh.
        if (MMKVUtils.getLong("mStartTime", 0L) > 0) {
            MMKVUtils.remove("mStartTime");
            MMKVUtils.remove("elapsedRealtime");
        }
        btStart.setVisibility(View.GONE);
        // "outdistence" is cleared on every start, whatever the mode.
        MMKVUtils.remove("outdistence");
        type = MMKVUtils.getInt("RunType", -1);
        zPk = MMKVUtils.getString("zonePk", "");

        Intent intent = new Intent(SportsActivity.this, SportMapActivity.class);
        //携带运动类型信息
        intent.putExtra("runType", type);
        //获取信息
        getRunDeviation(zPk);
        // Places go only with mode 2 and the route only with mode 3; mode 4 gets only the fence
        // list.
        if (type == 2)
            intent.putExtra("placeList", (Serializable) places);
        else if (type == 3)
            intent.putExtra("route", route);
        // Fences are always sent. If no zone matches the stored Pk, as with an empty Pk in free
        // run, they keep their earlier contents, which start as an empty list.
        intent.putExtra("fenceList", (Serializable) fences);
        // The strategy key goes under "Fk" and the task key under "PK"; PK may be null if no task
        // rows were loaded.
        intent.putExtra("Fk", FK);
        intent.putExtra("PK", PK);
        intent.putExtra("ZK", MMKVUtils.getString("zonePk", ""));
        startActivity(intent);
    }

    /**
     * PowerManager.isIgnoringBatteryOptimizations exists only from API 23, so older devices start
     * the run directly.
     */
    private void checkSportPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上
            if (isIgnoringBatteryOptimizations()) {
                startRun();
            } else {
                sportPermissionDialog("未开启运动权限", "强烈建议开启必要的运动权限，提高跑步过程中数据的准确性。未开启可能会导致用户轨迹、里程不能准确记录等问题。");
            }
        } else {
            startRun();
        }
    }

    /**
     * The first callback opens the permission screen without starting the run; the second
     * dismisses the dialog and starts it anyway.
     */
    private void sportPermissionDialog(String title, String message) {
        DialogUtils.showAchSubmitDialog(this,
                title,
                message,
                "暂不开启",
                "去设置",
                //去设置运动权限
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // After returning from SportPermissionActivity the user must tap start
                        // again; onResume reloads the task and the configuration first.
                        Intent intent = new Intent(SportsActivity.this, SportPermissionActivity.class);
                        startActivity(intent);
                    }
                },
                //暂不开启，直接开始运动
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // This dialog is reached only from the API 23+ branch of
                        // checkSportPermission, so this check always holds here. Declining still
                        // starts the run.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            startRun();
                        }
                    }
                });
    }

    //获取今日任务
    public void getTodayTask() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Fk_Std", userInfo.getFk_Std());
        HttpRequest.getTodayTask(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // This empty list is replaced on the next parse by the list built from "rows".
                dailyTasks = new ArrayList<>();
                JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject.toString(), "rows");
                dailyTasks = (List<DailyTasks>) JsonUtils.jsonToList(jsonArray.toString(), DailyTasks.class);
                if (dailyTasks.size() != 0) {
                    PK = dailyTasks.get(0).getPk();
                    btStart.setVisibility(View.VISIBLE);
                    // The record fetch needs the task Pk, so it is chained inside this success
                    // callback and not started in parallel.
                    getRunRecordInfo(FK, PK);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    //获取诚信跑步承诺书
    public void getCommitment() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Fk_Org", userInfo.getFk_Org());
        HttpRequest.getCommitment(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject.toString(), "rows");
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
    }

    /**
     * Both fetches run again each time the screen returns, for example after SportMapActivity. The
     * progress views and all tab rows are rebuilt, and their listeners are set again.
     */
    @Override
    public void onResume() {
        super.onResume();
        getTodayTask();//获取今日任务
        getRunPlace();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取数据
     */
    private void getRunRecordInfo(String Fk_Strategy, String Fk_Task) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Fk_Strategy", Fk_Strategy);
        jsonObject.put("Fk_Task", Fk_Task);
        //获取当前任务的信息
        HttpRequest.getRunRecordInfo(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                TaskRecordInfo recordInfo = JsonUtils.getObject(jsonObject.toString(), TaskRecordInfo.class);
                setUiData(recordInfo);
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    /**
     * Called once from initData; on failure the tip view keeps its layout text and a toast shows
     * the error message.
     */
    private void getSportTips() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Fk_Org", userInfo.getFk_Org());
        HttpRequest.getSportTip(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                String summary = jsonObject.getString("summary");
                tv_sport_tips.setText(summary);
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    /**
     * 设置界面上的数据
     */
    private void setUiData(TaskRecordInfo recordInfo) {
        //计算里程达成率
        Double taskProgress = (recordInfo.getDayComMileage() / recordInfo.getDayTarget()) * 100.0;
        // The ratio is truncated to an int before each threshold test. For example, 3.0 done of
        // 5.0 gives 60.0, so iv_one is lit; 4.0 of 5.0 gives 80, so two are lit; 99.9 gives 99,
        // which still lights only two.
        circularProgressView.setProgress(taskProgress.intValue());
        if (taskProgress.intValue() > 99) {
            iv_one.setBackgroundResource(R.drawable.distence_yes);
            iv_two.setBackgroundResource(R.drawable.distence_yes);
            iv_three.setBackgroundResource(R.drawable.distence_yes);
        } else if (taskProgress.intValue() > 79) {
            iv_one.setBackgroundResource(R.drawable.distence_yes);
            iv_two.setBackgroundResource(R.drawable.distence_yes);
        } else if (taskProgress.intValue() > 59) {
            iv_one.setBackgroundResource(R.drawable.distence_yes);
        }
        // Both day figures share the two-decimal format, so 1.5 shows as "1.50".
        tv_today_wc_distance.setText(decimalFormat.format(recordInfo.getDayComMileage()));
        tv_today_sy_distance.setText(decimalFormat.format(recordInfo.getDayMileage()));

        // The total time in the next line is divided as a double, so values that are not multiples
        // of 60 keep a fraction, e.g. 90 becomes "1.50".
        tvSportMile.setText(String.valueOf(recordInfo.getComMileage()));
        tvSportTime.setText(decimalFormat.format(recordInfo.getTotalTime() / (double) 60));
        tvRunspeed.setText(decimalFormat.format(recordInfo.getPace()));

        //超越达标间距
        if (recordInfo.getGapMileage() <= 0) {
            tv_excellent_distance.setVisibility(View.GONE);
            tv_s_distance.setText(R.string.excellent_distance_end);
            iv_good.setVisibility(View.VISIBLE);
        } else {
            tv_excellent_distance.setText(String.valueOf(recordInfo.getGapMileage()));
            switch (recordInfo.getLevel()) {
                case 2:
                    tv_s_distance.setText(UIHelper.getString(R.string.excellent_distance, "优秀"));
                    break;
                case 3:
                    tv_s_distance.setText(UIHelper.getString(R.string.excellent_distance, "良好"));
                    break;
                default:
                    tv_s_distance.setText(UIHelper.getString(R.string.excellent_distance, "达标"));
            }
        }
    }


    /**
     * 获取运动配置信息
     */
    private void getRunPlace() {
        JSONObject jsonObject = new JSONObject();
        // Reads userInfo from MMKV again into a local that shadows the field, and takes the
        // student key from it.
        UserInfo userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        jsonObject.put("Fk_Std", userInfo.getFk_Std());
        HttpRequest.getRunPlace(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                // The "patType" array feeds the mode row. The "zones" array is kept in zonesList
                // for the zone row and for getRunDeviation.
                JSONArray patTypeJArray = JsonUtils.getJsonArray(jsonObject.toString(), "patType");
                JSONArray zoneJArray = JsonUtils.getJsonArray(jsonObject.toString(), "zones");

                patTypeList = (List<PatType>) JsonUtils.jsonToList(patTypeJArray.toString(), PatType.class);
                zonesList = (List<Zones>) JsonUtils.jsonToList(zoneJArray.toString(), Zones.class);


                // A single mode is selected and stored automatically. With several, the stored
                // RunType decides the selection.
                if (patTypeList.size() == 1) {
                    initTabControlView(patTypeList, true);
                } else {
                    initTabControlView(patTypeList, false);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    /**
     * 初始化 TabControlView进行加载
     */
    private void initTabControlView(List<PatType> patTypes, boolean isOne) {
        // The two lists stay index-aligned, so tab i shows patTypes[i]'s name and carries its type
        // as a string.
        List<String> mTabItemNameList = new ArrayList<>();
        List<Integer> mTabItemNameListID = new ArrayList<>();
        for (PatType patType : patTypes) {
            mTabItemNameList.add(patType.getName());
            mTabItemNameListID.add(patType.getType());
        }
        String[] arr = new String[mTabItemNameList.size()];
        mTabItemNameList.toArray(arr);

        String[] arr2 = new String[mTabItemNameListID.size()];
        for (int i = 0; i < mTabItemNameListID.size(); i++) {
            arr2[i] = mTabItemNameListID.get(i).toString();
        }
        //模式选择
        try {
            mTabControlViewOne.setItems(arr, arr2);
            // With one mode, its type is stored first, so the zone row below is built with that
            // value and never with the 66 fallback.
            if (isOne) {
                MMKVUtils.put("RunType", Integer.parseInt(arr2[0]));
                mTabControlViewOne.setSelection(arr2[0]);
                if (Integer.parseInt(arr2[0]) == 1) {
                    ll_two.setVisibility(View.INVISIBLE);
                } else {
                    ll_two.setVisibility(View.VISIBLE);
                    initMultiTabControlView(MMKVUtils.getInt("RunType", 66), zonesList);
                }
            } else {
                // Here 66 means no stored run type, while onViewClicked and startRun use -1 for
                // that. When nothing is stored and several types are offered, no tab is selected
                // and RunType stays unset.
                if (MMKVUtils.getInt("RunType", 66) != 66) {
                    // Looks for the stored mode among the offered ones. On a match, the zone row
                    // is shown and rebuilt for it, except for mode 1, which hides that row.
                    Boolean mSuccess = false;
                    for (int i = 0; i < arr2.length; i++) {
                        if (MMKVUtils.getInt("RunType", 66) == Integer.parseInt(arr2[i])) {
                            mSuccess = true;
                            if (Integer.parseInt(arr2[i]) == 1) {
                                ll_two.setVisibility(View.INVISIBLE);
                            } else {
                                ll_two.setVisibility(View.VISIBLE);
                                initMultiTabControlView(Integer.parseInt(arr2[i]), zonesList);
                            }
                            mTabControlViewOne.setSelection(arr2[i]);
                            break;
                        }
                    }
                    // The stored mode is no longer offered, so the first one is selected and
                    // stored in its place.
                    if (!mSuccess) {
                        mTabControlViewOne.setSelection(arr2[0]);
                        MMKVUtils.put("RunType", Integer.parseInt(arr2[0]));
                        if (Integer.parseInt(arr2[0]) == 1) {
                            ll_two.setVisibility(View.INVISIBLE);
                        } else {
                            initMultiTabControlView(Integer.parseInt(arr2[0]), zonesList);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each tap stores the new mode and rebuilds the zone row for it. Mode 1 hides the zone
        // row; mode 3 leaves the route row to the zone row; other modes hide the route row.
        mTabControlViewOne.setOnTabSelectionChangedListener((tabText, value) -> {
            type = Integer.parseInt(String.valueOf(value));
            MMKVUtils.put("RunType", type);
            if (type != 3) {
                ll_three.setVisibility(View.INVISIBLE);
                if (type == 1) {
                    ll_two.setVisibility(View.INVISIBLE);
                } else {
                    ll_two.setVisibility(View.VISIBLE);
                }
            } else {
                ll_two.setVisibility(View.VISIBLE);
            }
            initMultiTabControlView(type, zonesList);
        });
    }

    /**
     * 初始化 跑区选择
     */
    private void initMultiTabControlView(int type, List<Zones> zones) {
        //过滤地点
        List<Zones> zoneList = new ArrayList<>();
        // A zone is added once for each of its pattern entries that matches, so a zone listing the
        // same type twice appears twice.
        for (Zones zone : zones) {
            for (int i = 0; i < zone.getPatternType().size(); i++) {
                if (zone.getPatternType().get(i).getType() == type) {
                    zoneList.add(zone);
                }
            }
        }
        // With no matching zone the row is hidden and the method returns before setting a
        // listener, so the zone tabs and listener from the last call remain.
        if (zoneList.size() == 0) {
            ll_two.setVisibility(View.INVISIBLE);
            return;
        }
        List<String> mTabItemNameList = new ArrayList<>();
        List<String> mTabItemNameListID = new ArrayList<>();
        for (Zones zone : zoneList) {
            mTabItemNameList.add(zone.getName());
            mTabItemNameListID.add(zone.getPk());
        }
        String[] arr = new String[mTabItemNameList.size()];
        mTabItemNameList.toArray(arr);

        String[] arr2 = new String[mTabItemNameListID.size()];
        mTabItemNameListID.toArray(arr2);
        //跑区选择
        try {
            mTabControlViewTwo.setItems(arr, arr2);
            // A single zone is always stored and selected, replacing any earlier zone Pk.
            if (zoneList.size() == 1) {
                MMKVUtils.put("zonePk", arr2[0]);
                if (type == 3) {
                    ll_three.setVisibility(View.VISIBLE);
                    routes = zoneList.get(0).getRoutes();
                    initMultiTabControlViewTwo(zoneList.get(0).getRoutes(), zoneList.get(0).getRoutes().size() == 1);
                } else {
                    ll_three.setVisibility(View.INVISIBLE);
                }
                mTabControlViewTwo.setSelection(arr2[0]);
            } else {
                // With several zones and no stored Pk, nothing is selected or stored, so starting
                // mode 2 or 4 then shows the choose-zone toast.
                if (!TextUtils.isEmpty(MMKVUtils.getString("zonePk", ""))) {
                    Boolean mSuccess = false;
                    for (int i = 0; i < arr2.length; i++) {
                        if (MMKVUtils.getString("zonePk", "").equals(arr2[i])) {
                            mSuccess = true;
                            if (type == 3) {
                                ll_three.setVisibility(View.VISIBLE);
                                routes = zoneList.get(i).getRoutes();
                                initMultiTabControlViewTwo(zoneList.get(i).getRoutes(), zoneList.get(i).getRoutes().size() == 1);
                            } else {
                                ll_three.setVisibility(View.INVISIBLE);
                            }
                            mTabControlViewTwo.setSelection(arr2[i]);
                            break;
                        }
                    }
                    // The stored zone is not in the tab values, so the first one is stored and
                    // selected instead, with its routes for route runs.
                    if (!mSuccess) {
                        MMKVUtils.put("zonePk", arr2[0]);
                        if (type == 3) {
                            ll_three.setVisibility(View.VISIBLE);
                            routes = zoneList.get(0).getRoutes();
                            initMultiTabControlViewTwo(zoneList.get(0).getRoutes(), zoneList.get(0).getRoutes().size() == 1);
                        }
                        mTabControlViewTwo.setSelection(arr2[0]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lambda captures this call's type and zoneList, so a tap uses the mode that was
        // current when the row was built.
        mTabControlViewTwo.setOnTabSelectionChangedListener((tabText, value) -> {
            MMKVUtils.put("zonePk", String.valueOf(value));
            if (type == 3) {
                // Every zone whose Pk equals the tapped value rebuilds the route row and replaces
                // routes, so with duplicates the last one wins.
                for (Zones zones1 : zoneList) {
                    if (String.valueOf(value).equals(zones1.getPk())) {
                        ll_three.setVisibility(View.VISIBLE);
                        routes = zones1.getRoutes();
                        initMultiTabControlViewTwo(zones1.getRoutes(), zones1.getRoutes().size() == 1);
                    }
                }
            } else {
                ll_three.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 初始化 跑道选择
     */
    private void initMultiTabControlViewTwo(List<Routes> routesList, boolean isOne) {
        // Route numbers become the labels and image strings the values, with index i in both
        // arrays referring to routesList[i].
        List<Integer> mTabItemNameList = new ArrayList<>();
        List<String> mTabItemImage = new ArrayList<>();
        for (Routes route : routesList) {
            mTabItemNameList.add(route.getNo());
            mTabItemImage.add(route.getImg());
        }
        String[] strings = new String[mTabItemNameList.size()];
        for (int i = 0; i < mTabItemNameList.size(); i++) {
            strings[i] = mTabItemNameList.get(i).toString();
        }
        String[] strings2 = new String[mTabItemImage.size()];
        mTabItemImage.toArray(strings2);
        try {
            mTabControlViewThree.setItems(strings, strings2);
            // A single route is selected, stored under "lin", shown and assigned to route,
            // whatever was stored before.
            if (isOne) {
                mTabControlViewThree.setSelection(strings2[0]);
                MMKVUtils.put("lin", Integer.parseInt(strings[0]));
                Glide.with(context).load(strings2[0]).into(iv_line);
                route = routesList.get(0);
            } else {
                // With several routes and no stored number, nothing is selected and route keeps
                // its previous value.
                if (MMKVUtils.getInt("lin", 66) != 66) {
                    Boolean mSuccess = false;
                    for (int i = 0; i < strings.length; i++) {
                        if (MMKVUtils.getInt("lin", 66) == Integer.parseInt(strings[i])) {
                            mSuccess = true;
                            mTabControlViewThree.setSelection(strings2[i]);
                            route = routesList.get(i);
                            Glide.with(context).load(strings2[i]).into(iv_line);
                            break;
                        }
                    }
                    // The stored number matches no route in this zone, so the first route is
                    // stored, selected and shown.
                    if (!mSuccess) {
                        MMKVUtils.put("lin", Integer.parseInt(strings[0]));
                        mTabControlViewThree.setSelection(strings2[0]);
                        Glide.with(context).load(strings2[0]).into(iv_line);
                        route = routesList.get(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // tabText carries the route number and value the image string; route is looked up by
        // number in routes, which holds the current zone's list.
        mTabControlViewThree.setOnTabSelectionChangedListener((tabText, value) -> {
            lin = Integer.parseInt(String.valueOf(tabText));
            MMKVUtils.put("lin", lin);
            Glide.with(context).load(String.valueOf(value)).into(iv_line);
            route = getRoute(lin);
        });
    }


    /**
     * Linear search of the current zone's routes; the first route with a matching number wins, and
     * null means none matched.
     */
    private Routes getRoute(int lin) {
        for (Routes routes1 : routes) {
            if (routes1.getNo() == lin) {
                return routes1;
            }
        }
        return null;
    }

    /**
     * 根据跑区获取站位和围栏信息
     */
    private void getRunDeviation(String zonePk) {
        // Every zone is checked, so with duplicate Pks the last match supplies places and fences;
        // with no match both lists keep their earlier contents.
        for (Zones zones : zonesList) {
            if (zonePk.equals(zones.getPk())) {
                places = zones.getPlaces();
                fences = zones.getFence();
            }
        }
    }

    /**
     * tv_run_setting toggles the drawer. btn_sure closes it. btn_cancel rebuilds the rows and
     * leaves the drawer as it is.
     */
    @OnClick({R.id.tv_run_setting, R.id.btn_cancel, R.id.btn_sure})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_run_setting:
                // isFirst records whether the next tap opens or closes the drawer. btn_sure closes
                // it and sets the flag back to open.
                if (isFirst) {
                    drawerLayout.openDrawer(GravityCompat.END);
                } else {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
                isFirst = !isFirst;
                break;
            case R.id.btn_sure:
                drawerLayout.closeDrawer(GravityCompat.END);
                isFirst = true;
                break;
            case R.id.btn_cancel:
                // Rebuilds the mode row, and through it the zone and route rows, from the last
                // fetched patTypeList and the values currently stored in MMKV.
                if (patTypeList.size() == 1) {
                    initTabControlView(patTypeList, true);
                } else {
                    initTabControlView(patTypeList, false);
                }
                break;
        }
    }

    //判断app进程是否被忽略电池优化
    public boolean isIgnoringBatteryOptimizations() {
        // Returns false when no PowerManager is available. It is called only on API 23+, where the
        // PowerManager method exists.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    @Override
    public void initListener() {

    }
}
