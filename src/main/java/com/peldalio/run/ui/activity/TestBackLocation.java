/*
 * Shows a map and draws the device's track on it from location fixes delivered through
 * getCurrentGaodeLocation. initMap hands the map to a GaodeEntity, registers this activity as its
 * location listener and starts tracing; tracing stops in onDestroy. Fixes are kept in latLngs with
 * a matching colour per point in colorList, so the track survives map clears: onStop and the clear
 * button wipe the map's overlays, and onResume redraws a polyline from the stored lists. A
 * TextToSpeech engine is created alongside and set to Chinese when it initialises.
 */
package com.peldalio.run.ui.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.example.gaodelibrary.GaodeEntity;
import com.example.gaodelibrary.OnGaodeLibraryListen;
import com.peldalio.run.R;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *
 * 后台定位测试
 */
public class TestBackLocation extends BaseActivity implements TextToSpeech.OnInitListener, OnGaodeLibraryListen.LocationListen {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.clear)
    Button button;
    /**
     * Set once by initMap and null until the first initMap call.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private GaodeEntity gaodeEntity;
    private TextToSpeech mTextToSpeech;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private Polyline mOriginPolyline;
    /**
     * currentLatLng is the latest fix and lastLatLng the one before it; both stay null until fixes
     * arrive.
     */
    private LatLng lastLatLng = null, currentLatLng;
    /**
     * Accumulates the points drawn while the activity is active; onResume replaces it with options
     * built from latLngs.
     */
    private PolylineOptions polylineOptions;
    /**
     * latLngs and colorList grow together, one entry each per fix after the first, so their sizes
     * always match.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    private NotificationManager notificationManager = null;
    /**
     * Guards buildNotification so the notification channel is created at most once per activity
     * instance.
     */
    boolean isCreateChannel = false;
    private List<Integer> colorList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_testbacklocayion;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // MapView needs its lifecycle forwarded, and onCreate must run before getMap() in initMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        polylineOptions = new PolylineOptions();
        // This activity is the init listener, so onInit sets the language once the engine is
        // ready.
        mTextToSpeech = new TextToSpeech(this, this);
    }

    @Override
    public void initListener() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes all overlays but leaves latLngs and colorList intact, so the next
                // onResume draws the full track again.
                aMap.clear();
            }
        });
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = mTextToSpeech.setLanguage(Locale.CHINA);
            // Only LANG_NOT_SUPPORTED triggers the toast; other setLanguage results pass silently.
            if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, "不支持", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initMap() {
        // The null check makes the map set-up and the start of tracing happen once per activity
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setMyLocationStyle(aMap);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setCompassEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            gaodeEntity = new GaodeEntity(this, SportMapActivity.class, R.mipmap.icon, aMap);
            gaodeEntity.setLocationListen(this);
            gaodeEntity.startTrace();
        }
    }


    /**
     * 设置定位蓝点样式
     */
    private void setMyLocationStyle(AMap aMap) {
        myLocationStyle = new MyLocationStyle();// 自定义定位蓝点样式
        // Fully transparent stroke and fill hide the accuracy circle around the location marker.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18)); //设置缩放级别

        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，设置为false表示隐藏定位蓝点并不进行定位，默认是false。
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        // From Android 8 a notification must name a channel; the package name serves as the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //适配android 8
            if (notificationManager == null) {
                notificationManager = (NotificationManager) this
                        .getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//启用通知指示灯
                notificationChannel.setLightColor(Color.BLUE); //指示灯颜色
                notificationChannel.setShowBadge(true); //允许在桌面图标上显示角标
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.mipmap.icon)
                .setContentTitle(UIHelper.getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());

        // Below Jelly Bean, build() is unavailable and getNotification() is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            return builder.getNotification();
        }
        return notification;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the track after onStop cleared the map; with no stored points this adds an
        // empty polyline.
        polylineOptions = new PolylineOptions()
                .addAll(latLngs)
                .colorValues(colorList)
                .width(18f) //线宽
                .useGradient(false);
        mOriginPolyline = aMap.addPolyline(polylineOptions);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onResume, which redraws the track from the stored lists.
        aMap.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location trace started in initMap before the map view is destroyed.
        gaodeEntity.stopTrace();
        mapView.onDestroy();
        mTextToSpeech.shutdown();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The engine of before the stop is released; its replacement is shut down in onDestroy.
        mTextToSpeech.shutdown();
        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

            }
        });
    }

    @Override
    public void getCurrentGaodeLocation(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // The first successful fix only seeds currentLatLng and is not added to latLngs,
                // so the drawn track starts at the second fix.
                if (currentLatLng == null) {
                    currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                } else {
                    lastLatLng = currentLatLng;
                    currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    colorList.add(Color.BLUE);
                    latLngs.add(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                    // While isActive is false, points are still stored but not drawn, and onResume
                    // later draws them from latLngs. Each drawn fix appends its point to
                    // polylineOptions and adds a new polyline built from all points so far.
                    if (isActive) {
                        polylineOptions
                                .add(latLngs.get(latLngs.size() - 1))
                                .colorValues(colorList)
                                .width(18f) //线宽
                                .useGradient(false);
                        mOriginPolyline = aMap.addPolyline(polylineOptions);

                    }
                }
            }
        }
    }
}
