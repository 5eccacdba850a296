/*
 * Shows a finished run. The RunAchievement passed in the intent extra recordTask fills the text
 * views. Its motion track, stored as JSON, is parsed into Fence points and drawn on an AMap map as
 * a green line with start and end markers. initData must call recordMap.onCreate before getMap,
 * and each lifecycle callback forwards to the MapView. A tap on the appeal button passes the
 * record's pk on to SportAppealActivity.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.example.gaodelibrary.UtilsContextOfGaode;
import com.peldalio.run.R;
import com.peldalio.run.bean.Fence;
import com.peldalio.run.bean.RunAchievement;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.sport_motion.MotionUtils;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.JsonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示跑轨迹地图的activity
 *
 */
public class SportRecordActivity extends BaseActivity {
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    // 起始点图标
    private Marker mOriginStartMarker;
    private Marker mOriginEndMarker;
    RunAchievement achievement;
    private Polyline polyline;
    /**
     * Track points in recorded order, filled by initView; addOriginTrace reads this field for the
     * camera bounds.
     */
    private List<LatLng> latLngList = new ArrayList<LatLng>();
    /**
     * Raw track entries parsed from the achievement's JSON, each giving one latitude and
     * longitude.
     */
    private List<Fence> latLngs = new ArrayList<Fence>();


    @BindView(R.id.recordMap)
    MapView recordMap;
    @BindView(R.id.tv_runAch)
    TextView tv_runAch;
    @BindView(R.id.tv_speed_hour)
    TextView tv_speed_hour;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_speed_min)
    TextView tv_speed_min;
    @BindView(R.id.tv_cal)
    TextView tv_cal;
    private AMap aMap;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sportrecord;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle bundle) {
        UtilsContextOfGaode.init(this);
        // The MapView must receive onCreate with the saved state before its map is fetched or
        // drawn on.
        recordMap.onCreate(bundle);
        achievement = (RunAchievement) getIntent().getSerializableExtra("recordTask");
        // The null check limits map set-up to a single run per activity instance.
        if (aMap == null) {
            aMap = recordMap.getMap();
            setUpMap();
        }
        // Runs after set-up because drawing the track needs aMap.
        initView();
    }


    private void initView() {

        tv_runAch.setText(UIHelper.getString(R.string.run_ach, achievement.getAchv()));
        tv_speed_hour.setText(String.valueOf(achievement.getPace()));
        // MotionUtils.formatseconds turns the stored time into display text.
        tv_time.setText(MotionUtils.formatseconds(achievement.getTime()));
        tv_speed_min.setText(String.valueOf(achievement.getSpeed()));
        latLngs = JsonUtils.jsonToList(achievement.getMotionTrack(), Fence.class);
        // An empty track draws nothing and leaves the map at its default view. Otherwise the first
        // and last points become the start and end markers, so a one-point track puts both markers
        // on the same spot.
        if (latLngs.size() != 0) {
            latLngList = getLatLng(latLngs);
            addOriginTrace(latLngList.get(0), latLngList.get(latLngList.size() - 1), latLngList);
        }

    }

    /**
     * Keeps order and count: each Fence becomes one LatLng built from its lat and lng.
     */
    private List<LatLng> getLatLng(List<Fence> list) {
        List<LatLng> latLngs = new ArrayList<>();
        for (Fence fence : list) {
            LatLng latLng = new LatLng(fence.getLat(), fence.getLng());
            latLngs.add(latLng);
        }
        return latLngs;
    }

    /**
     * 计算经纬度范围
     */
    private LatLngBounds getLatLngBounds(List<LatLng> latLngs) {
        // The built bounds are the smallest box holding every point. For points (30.0, 120.0) and
        // (30.1, 120.2), the south-west corner is (30.0, 120.0) and the north-east corner is
        // (30.1, 120.2).
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < latLngs.size(); i++) {
            b.include(latLngs.get(i));
        }
        return b.build();
    }

    /**
     * 输入点样式
     */
    private void addOriginTrace(LatLng origin, LatLng dest, List<LatLng> points) {
        //添加路线颜色
        polyline = aMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .color(Color.GREEN)
                .width(18)
                .useGradient(false)
        );
        // 添加起点图标
        mOriginStartMarker = aMap.addMarker(new MarkerOptions()
                .position(origin)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_start))
        );
        // 添加终点图标
        mOriginEndMarker = aMap.addMarker(new MarkerOptions()
                .position(dest)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_end))
        );

        try {
            LatLngBounds bounds = getLatLngBounds(latLngList);
            // Fits the whole track on screen with 16 pixels of padding. Any exception here is only
            // logged, so the line and markers stay drawn even if the camera does not move.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 16));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.reBack, R.id.tv_appeal})
    public void clickView(View v) {
        // Back closes the screen. The appeal button opens SportAppealActivity with this record's
        // pk under the key pk.
        switch (v.getId()) {
            case R.id.reBack:
                finish();
                break;
            //申诉
            case R.id.tv_appeal:
                Intent intent2 = new Intent(this, SportAppealActivity.class);
                intent2.putExtra("pk", achievement.getPk());
                startActivity(intent2);
                break;
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Makes the location accuracy circle fully transparent.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setScaleControlsEnabled(true);// 设置比例尺是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);// /地图上的缩放按钮是否显示
        aMap.getUiSettings().setCompassEnabled(false);// 指南针不显示
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    @Override
    protected void onResume() {
        // Each lifecycle callback calls super and then forwards to the MapView, which needs these
        // calls to resume, pause, save and release its rendering.
        super.onResume();
        recordMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        recordMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        recordMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recordMap.onDestroy();
    }

}
