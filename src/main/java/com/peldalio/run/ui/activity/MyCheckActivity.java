/*
 * Shows one club activity passed in the intent and lets the current student sign in or out of it
 * once the device is close enough to the venue. getIsCanSign asks the server for the next status
 * and venue coordinates, which it stores in signType, canSign and latLng. The location listener
 * stores each fix in localLocation and enables check_switch only when the fix lies within the
 * activity's range of latLng. A tap sends that fix to stdCheck, which re-queries the status on
 * success. initLocation must build the client before getPermission starts it; onStop and onDestroy
 * release the client and onRestart rebuilds and restarts it.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.bean.MyAct;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.permission.PermissionHelper;
import com.peldalio.run.ui.permission.PermissionListener;
import com.peldalio.run.ui.permission.Permissions;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.peldalio.run.view.CustomTimeView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class MyCheckActivity extends BaseActivity {
    @BindView(R.id.act_name)
    XUIAlphaTextView act_name;
    @BindView(R.id.act_time)
    XUIAlphaTextView act_time;
    @BindView(R.id.act_address)
    XUIAlphaTextView act_address;
    @BindView(R.id.act_teacher)
    XUIAlphaTextView act_teacher;
    @BindView(R.id.act_stu)
    XUIAlphaTextView act_stu;
    @BindView(R.id.check_switch) RelativeLayout check_switch;
    @BindView(R.id.tv_type)
    XUIAlphaTextView tv_type;
    @BindView(R.id.tv_time)
    CustomTimeView customTimeView;
    @BindView(R.id.tv_check_title)
    XUIAlphaTextView tv_check_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private UserInfo userInfo;
    private boolean inOrOut;
    private MyAct act;
    /**
     * Server's nextStatus, read in getIsCanSign as 1 sign-in, 2 sign-out, 3 finished, 4 not
     * started; passed to stdCheck as the request type.
     */
    private int signType;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Venue coordinates from the server, set only for status 1 or 2 with a non-zero latitude; the
     * listener measures distance from this point.
     */
    private LatLng latLng = null;
    /**
     * Latest successful device fix, written by the location listener and sent when check_switch is
     * tapped.
     */
    private LatLng localLocation = null;
    /**
     * Set by getIsCanSign; the listener runs its range check only while this is true.
     */
    private boolean canSign = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycheck;
    }

    @Override
    public void initData(Bundle bundle) {
        // Stored user record, read from MMKV under "userInfo"; it supplies the Fk_Std and Fk_Org
        // ids used by every request.
        userInfo = MMKVUtils.getObject("userInfo",UserInfo.class);
        // Activity details from the "Act" extra; the fields below are read from it right away.
        act = (MyAct) getIntent().getSerializableExtra("Act");
        act_name.setText(act.getActivityName());
        act_time.setText(act.getBeginTimes()+"-"+act.getEndTimes());
        act_address.setText(act.getVenueName());
        act_teacher.setText(act.getTeacherName());
        act_name.setText(act.getActivityName());
        act_stu.setText(String.valueOf(act.getTotalCount()));
        // Starts disabled; only an in-range location fix in the listener enables it.
        check_switch.setEnabled(false);
        customTimeView = new CustomTimeView(this);
        // Pull-to-refresh waits 2000 ms, re-queries the sign status and then ends the refresh
        // animation.
        mRefreshLayout.setOnRefreshListener(layout -> {
            layout.getLayout().postDelayed(() -> {
                getIsCanSign();
                layout.finishRefresh();
            }, 2000);
        });
        // Order matters: getPermission calls locationClient.startLocation when granted, so
        // initLocation must create the client first.
        getIsCanSign();
        initLocation();
        getPermission();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.reBack, R.id.tv_check_record, R.id.check_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.tv_check_record:
                startActivity(new Intent(this, MyCheckRecordActivity.class));
                break;
            case R.id.check_switch:
                //1上課  2下課   3完成   4未開始
                stdCheck(localLocation,signType);
                break;
        }
    }

    //获取是否是进入或者离开范围
    private void getInOrOut(){
        // Posts the activity, timetable and student ids with IsClubSign true, stores the boolean
        // "data" reply in inOrOut and then refreshes the sign status.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("FkClubActivity",act.getFkClubActivity());
        jsonObject.put("FkClubActivityTimeTable",act.getFkClubActivityTimeTable());
        jsonObject.put("PersonPk",userInfo.getFk_Std());
        jsonObject.put("IsClubSign",true);
        HttpRequest.getStdSign(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject object = JSON.parseObject(responseObj.toString());
                inOrOut = object.getBooleanValue("data");
                getIsCanSign();
            }
            @Override
            public void onFailure(OkHttpException failuer) {
            }
        });
    }
    //获取是否可以打卡
    private void getIsCanSign(){
        JSONObject object = new JSONObject();
        object.put("FkClubActivity",act.getFkClubActivity());
        object.put("FkClubActivityTimeTable",act.getFkClubActivityTimeTable());
        object.put("FkOrg",userInfo.getFk_Org());
        object.put("PersonPk",userInfo.getFk_Std());
        HttpRequest.getCanSignByTime(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // JsonUtils.getResult takes the "data" object out of the reply; nextStatus picks
                // the branch below.
                JSONObject result = JsonUtils.getResult(responseObj.toString(),"data");
                signType = result.getIntValue("nextStatus");
                // For status 1 or 2 a latitude of 0 is handled as missing venue coordinates and
                // the switch is disabled; otherwise, e.g. nextStatus 2 with lat 30.5, canSign
                // becomes true and latLng is set, and the switch waits for the listener's range
                // check.
                switch (signType){
                    case 1:
                        if(result.getDouble("lat")==0){
                            canSign = false;
                            check_switch.setEnabled(false);
                            tv_type.setText(getString(R.string.wait_check,"上课"));
                            tv_check_title.setText(getString(R.string.no_address));
                        }else {
                            canSign = true;
                            tv_type.setText(getString(R.string.star_check));
                            latLng = new LatLng(result.getDoubleValue("lat"),result.getDoubleValue("lng"));
                        }
                        break;
                    case 2:
                        if(result.getDouble("lat")==0){
                            canSign = false;
                            check_switch.setEnabled(false);
                            tv_type.setText(getString(R.string.wait_check,"下课"));
                            tv_check_title.setText(getString(R.string.no_address));
                        }else {
                            canSign = true;
                            tv_type.setText(getString(R.string.end_check));
                            latLng = new LatLng(result.getDoubleValue("lat"),result.getDoubleValue("lng"));
                        }
                        break;
                    case 3:
                        canSign = false;
                        check_switch.setEnabled(false);
                        tv_type.setText("打卡结束");
                        tv_check_title.setText(getString(R.string.check_finish));
                        break;
                    case 4:
                        canSign = false;
                        check_switch.setEnabled(false);
                        tv_type.setText("等待打卡");
                        tv_check_title.setText(getString(R.string.out_time));
                        break;
                }
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }
    //签到签退修改字段
    private void stdCheck(LatLng latLng,int type){
        JSONObject object = new JSONObject();
        // Coordinates come from the argument, the last device fix; the keys are sent as spelled,
        // "lat" and "Lng".
        object.put("lat",latLng.latitude);
        object.put("Lng",latLng.longitude);
        // Type 1 sends IsSignin true and type 2 false; any other type sends no IsSignin field.
        if(type == 1)
            object.put("IsSignin",true);
        if(type == 2)
            object.put("IsSignin",false);
        object.put("IsClubSign",true);
        object.put("FkClubActivity",act.getFkClubActivity());
        object.put("FkClubActivityTimeTable",act.getFkClubActivityTimeTable());
        object.put("PersonPk",userInfo.getFk_Std());
        HttpRequest.stdSign(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if(type == 2)
                    XToastUtils.toast(getString(R.string.sign_out_success));
                if(type == 1)
                    XToastUtils.toast(getString(R.string.sign_in_success));
                // Re-querying moves the screen to the next state, e.g. from sign-in to sign-out
                // after a successful sign-in.
                getIsCanSign();
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    private void getPermission(){
        // The prompt is the app name followed by the location reason; locating starts only in
        // onPassed, after the permission is granted.
        PermissionHelper.requestPermissions(this, Permissions.PERMISSIONS_ON_LOCATION, getResources().getString(R.string.app_name)+"需要获取位置",new PermissionListener() {
            @Override
            public void onPassed() {
                locationClient.startLocation();
            }
        });
    }

    /**
     * Called for every fix at the 5-second interval set in getDefaultOption, so the switch follows
     * the user's movement.
     */
    AMapLocationListener locationListener =new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    localLocation = new LatLng(location.getLatitude(),location.getLongitude());
                    // Distance is checked only when the server allows signing and has given venue
                    // coordinates.
                    if(canSign && !(latLng==null)){
                        // calculateLineDistance gives metres; with AttendRangeError 50, a distance
                        // of 45 enables the switch and shows in_address, while 60 disables it.
                        float distance = AMapUtils.calculateLineDistance(latLng,localLocation);
                        if(distance < act.getAttendRangeError()){
                            check_switch.setEnabled(true);
                            tv_check_title.setText(getString(R.string.in_address));
                        }else {
                            check_switch.setEnabled(false);
                            tv_check_title.setText(getString(R.string.out_address));
                        }
                    }
                } else {
                    // Any non-zero error code disables the switch and marks the user as out of
                    // range.
                    XToastUtils.toast("获取定位失败，请检查GPS是否开启");
                    check_switch.setEnabled(false);
                    tv_check_title.setText(getString(R.string.out_address));
                }
            }
        }
    };
    //初始化定位
    private void initLocation(){
        // These tell the AMap SDK that its privacy notice was shown and accepted, and they run
        // before the client is built.
        AMapLocationClient.updatePrivacyShow(context,true,true);
        AMapLocationClient.updatePrivacyAgree(context,true);
        // The AMapLocationClient constructor declares a checked exception, so it is caught here.
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationOption = new AMapLocationClientOption();
        locationOption = getDefaultOption();
        // Options and listener are attached before startLocation, which runs later from
        // getPermission.
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }
    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(5000);//设置定位间隔为5秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置为持续定位
        mOption.setMockEnable(false);//不允许模拟位置
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//逆地理信息使用默认语言
        return mOption;
    }
    //销毁定位client对象
    private void destroyLocation(){
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop while the screen is not visible; onRestart builds a new client.
        destroyLocation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initLocation(); // onStop destroyed the client
        // Requesting permission again restarts locating on the new client.
        getPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }
}
