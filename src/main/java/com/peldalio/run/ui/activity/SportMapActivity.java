/*
 * Runs one tracked run on a map: location fixes from GaodeEntity are filtered, appended to a
 * PathRecord, summed into total and effective distance, and drawn as a colored polyline, while a
 * once-a-second ticker updates the clock and saves a LocalAch snapshot to MMKV. initData reads the
 * intent, sets up the map and location tracking, and creates the speech engine last; its onInit
 * starts the countdown at once for run types 1 and 4. For types 2 and 3, the first fix picks a
 * start place and reaching it starts the countdown. Geofence broadcasts flip isInFence, which
 * decides whether new track points count toward effective distance. Each checkpoint reached
 * uploads a leg result (type 1), and a long press on stop uploads the final result (type 2) and
 * shows a result dialog.
 */
package com.peldalio.run.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationQualityReport;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.example.gaodelibrary.GaodeEntity;
import com.example.gaodelibrary.OnGaodeLibraryListen;
import com.peldalio.run.R;
import com.peldalio.run.bean.Fence;
import com.peldalio.run.bean.LocalAch;
import com.peldalio.run.bean.Places;
import com.peldalio.run.bean.Routes;
import com.peldalio.run.bean.Succeeds;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.commmon.bean.PathRecord;
import com.peldalio.run.commmon.utils.CountTimerUtil;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.sport_motion.MotionUtils;
import com.peldalio.run.sport_motion.PathSmoothTool;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.CheckSimulator;
import com.peldalio.run.util.DateUtils;
import com.peldalio.run.util.DialogUtils;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.MathUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.VibratorUtil;
import com.peldalio.run.util.XToastUtils;
import com.peldalio.run.util.locationUtils;
import com.peldalio.run.view.Const;
import com.peldalio.run.view.LongClickProgressView;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Receives the Gaode wrapper's location and distance callbacks, the speech engine's init callback
 * and the geofence creation callback, all on shared fields. The ticker, the fence receiver and the
 * UI handler read and write the same run state, such as isRunning, isInFence, seconds and places.
 */
public class SportMapActivity extends BaseActivity implements OnGaodeLibraryListen.DistanceListen, OnGaodeLibraryListen.LocationListen, TextToSpeech.OnInitListener, GeoFenceListener {

    //Polyline 类
    private Polyline mOriginPolyline;
    /**
     * One marker per route place, built by drawMarkers in placesList order. It stays null until
     * then, and that null is how onInit and the first fix avoid drawing the route twice.
     */
    private ArrayList<Marker> markers;
    /**
     * Shown only for the final (type 2) upload and dismissed in both of its callbacks.
     */
    LoadingDialog mLoadingDialog;
    @BindView(R.id.sport_content)
    RelativeLayout sportContent;
    /**
     * True until the first successful fix, which places the position marker, centers the camera
     * and chooses the start place.
     */
    private boolean isFirst = true;
    /**
     * True until the start place is reached or the test button is used. In run types 2 and 3,
     * fixes are recorded only after it turns false.
     */
    private boolean isStartPoint = true;
    private static final String LAST_SECOND_TEXT = "Go";
    /**
     * Number spoken by the countdown; repeat() lowers it and says LAST_SECOND_TEXT at zero. It is
     * static, so onResume sets it back to 3 before each countdown.
     */
    private static int sCurCount = 3;
    private LatLng latLngGps;
    private Marker markerGps;
    private MarkerOptions markerOptionGps;
    /**
     * Makes sure the mock-location report is sent at most once for this activity instance.
     */
    private boolean isFirstCheck = true;
    /**
     * Largest jump in meters accepted between two consecutive fixes; a larger jump is neither
     * recorded nor drawn.
     */
    private static int DISTANCE_ERROR = 25;
    private LatLng lastLatLng = null;
    /**
     * Set to each new fix before the jump check, so a rejected fix still becomes the point the
     * next fix is measured from.
     */
    private LatLng currentLatLng;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    /**
     * setMode flips this after applying it. initData calls setMode once, so the map starts visible
     * and the flag is then true.
     */
    private boolean mode = false;
    private TextToSpeech mTextToSpeech;
    /**
     * Length in meters of the whole raw recorded path, recomputed on every accepted fix.
     */
    private double distance;
    @BindView(R.id.tvMileage)
    TextView tvMileage;//总里程
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;//总速度
    @BindView(R.id.tvEffective)
    TextView tvEffective;//有效里程
    @BindView(R.id.fl_count_timer)
    FrameLayout flCountTimer;
    @BindView(R.id.run_info)
    LinearLayout run_info;
    @BindView(R.id.run_btn)
    LinearLayout run_btn;
    @BindView(R.id.rl_stop)
    RelativeLayout rl_stop;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_number_anim)
    TextView tvNumberAnim;//动画
    @BindView(R.id.cm_passtime)
    Chronometer cmPasstime;
    /**
     * Lets the first fence entry speak the area rule, while later entries speak a return message
     * instead.
     */
    private boolean isFirstSpeak = true;
    private AMap aMap;
    /**
     * Held by the background thread in drawFence2Map while it adds fence polygons.
     */
    private Object lock = new Object();
    /**
     * The per-second ticker, posted on mHandler. Every stop path removes its callbacks and sets it
     * to null, so continue and countdown end create and post a fresh one.
     */
    private MyRunnable mRunnable = null;
    /**
     * 0 if the intent carries no runType. 1 is free running, 2 is random checkpoints, 3 is a fixed
     * route, and 4 starts like type 1.
     */
    private int runType;
    private GaodeEntity gaodeEntity;
    /**
     * Checkpoints from the intent for types 2 and 3; it stays empty for the other types, so no
     * route lists are built.
     */
    private List<Places> placesList = new ArrayList<>();
    private Routes routes = new Routes();
    private Polyline pointPoly;
    /**
     * The checkpoint currently targeted; a fix within its deviation radius counts as arriving
     * there.
     */
    private Places places = new Places();
    private LatLng pointLatLng = null;
    private boolean isRunning = false;
    // A point as decimal separator whatever the locale: the figures are parsed back with Double.parseDouble.
    private DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Markers of checkpoint mode (type 2). Index 0 is the current target and index 1, when
     * present, the previous checkpoint.
     */
    private ArrayList<Marker> pointmarkers = new ArrayList<>();
    /**
     * Millisecond timestamp taken at countdown end and sent as Stamp with every leg and final
     * upload, and stored in LocalAch.
     */
    private String runTag = null;
    /**
     * Values of the leg between the last two checkpoints, sent with a type 1 upload.
     */
    private double twoPointAch = 0.0;
    private double twoPointRealAch = 0.0;
    private double twoPointSpeed = 0.0;
    /**
     * Ticks counted by MyRunnable, about one per second. It is reset at countdown end, after any
     * successful upload and by the test button.
     */
    private long twoPointTime = 0;
    /**
     * Cumulative effective and total mileage at the previous checkpoint, so a leg is the current
     * total minus these. For example, 2.30 now minus 1.50 earlier gives a 0.80 km leg.
     */
    private double runHisAch = 0.0;
    private double runHisRealAch = 0.0;
    /**
     * One color per track vertex, blue inside the fence and red outside, passed to
     * polylineOptions.colorValues.
     */
    private List<Integer> colorList = new ArrayList<Integer>();
    /**
     * Elapsed run seconds. formatseconds increments it on each tick and can move it forward to the
     * time measured from the stored elapsedRealtime.
     */
    private long seconds = 0;
    private long mStartTime = 0;
    private long mEndTime = 0;
    private PathSmoothTool mpathSmoothTool = null;
    /**
     * 运动轨迹点
     */
    private List<LatLng> mSportLatLngs = new ArrayList<LatLng>(0);
    private PathRecord record;
    /**
     * Grows by one point per accepted fix, and each fix adds a new Polyline built from all points
     * so far.
     */
    private PolylineOptions polylineOptions;
    /**
     * latLngs and markerName are parallel lists built from placesList, so the same index gives a
     * place's position and name.
     */
    private ArrayList<LatLng> latLngs = new ArrayList<>();
    private ArrayList<String> markerName = new ArrayList<>();
    /**
     * Ends of the highlighted checkpoint leg in type 2: index 0 is the target and index 1 the
     * previous place.
     */
    private ArrayList<LatLng> markerLat = new ArrayList<>();
    /**
     * Points recorded while outside the fence. On return, their path length is added to the stored
     * "outdistence" and the list is emptied.
     */
    private List<LatLng> outFence = new ArrayList<>();
    /**
     * Snapshot of the run that MMKV keeps under "LocalAch", written at countdown end and on every
     * tick while running, and removed after a successful final upload.
     */
    private LocalAch localAch = new LocalAch();
    /**
     * 电子围栏相关参数
     */
    private List<Fence> fences = new ArrayList<>();
    private List<LatLng> polygonPoints = new ArrayList<>();
    private GeoFenceClient fenceClient = null;
    /**
     * Starts by watching both entry and exit; after each event only the opposite transition is
     * armed, so repeated events of the same kind are not delivered.
     */
    private int activatesAction = GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT;
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    private PolygonOptions polygonOption = new PolygonOptions();
    private GeoFence geoFence;
    /**
     * Assumed true until an exit event, so points count as effective before the fence reports
     * anything.
     */
    private boolean isInFence = true;
    private int num = 0;
    private IntentFilter filter = new IntentFilter();
    /**
     * Vibration length in milliseconds used on fence exit and on reaching a checkpoint.
     */
    private long milliseconds = 3000;
    private static final String GEOFENCE_BROADCAST_ACTION = "com.peldalio.run.sportmapactivity";
    private Dialog achDialog = null;
    /**
     * Taken from the intent extras "Fk", "PK" and "ZK", and sent as Fk_Strategy, Fk_Task and
     * Fk_Zone.
     */
    private String RunFk, RunPk, ZonePK;
    /**
     * Main-looper handler that runs the ticker.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private MyLocationStyle myLocationStyle;

    /**
     * Created while the activity is constructed on the main thread, so messages run on the UI
     * thread. Code 0 and 1 come from onGeoFenceCreateFinished, and codes 6 to 9 from show().
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    drawFence2Map();
                    break;
                case 1:
                    XToastUtils.toast("电子围栏加载错误");
                    break;
                // Codes 6 (GPS off) and 9 (poor accuracy) both show the searching text and the
                // one-bar icon; they differ only in the status string.
                case 6:
                    tv_search_gps.setVisibility(View.VISIBLE);
                    tv_gps_state.setText(getResources().getString(R.string.gps_four));
                    UIHelper.setRightDrawable(tv_gps_state, R.mipmap.gpsone);
                    break;
                case 7:
                    tv_search_gps.setVisibility(View.GONE);
                    tv_gps_state.setText(getResources().getString(R.string.gps_three));
                    UIHelper.setRightDrawable(tv_gps_state, R.mipmap.gpsthree);
                    break;
                case 8:
                    tv_search_gps.setVisibility(View.GONE);
                    tv_gps_state.setText(getResources().getString(R.string.gps_two));
                    UIHelper.setRightDrawable(tv_gps_state, R.mipmap.gpstwo);
                    break;
                case 9:
                    tv_search_gps.setVisibility(View.VISIBLE);
                    tv_gps_state.setText(getResources().getString(R.string.gps_one));
                    UIHelper.setRightDrawable(tv_gps_state, R.mipmap.gpsone);
                    break;
                default:
                    break;
            }
        }
    };
    @BindView(R.id.tv1)
    LongClickProgressView stopProgressView;
    @BindView(R.id.tv2)
    TextView tvPause;
    @BindView(R.id.tv3)
    TextView tvContinue;
    @BindView(R.id.tv_search_gps)
    TextView tv_search_gps;
    @BindView(R.id.tv_gps_state)
    TextView tv_gps_state;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    /**
     * Handles the fence broadcasts requested in initGaodeMap; it is registered only for non-free
     * runs that have fence vertices.
     */
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(GEOFENCE_BROADCAST_ACTION)) {
                Bundle bundle = intent.getExtras();
                // The fence client puts the transition status in the "event" extra of the
                // broadcast.
                int status = bundle.getInt("event");
                num++;
                switch (status) {
                    // After an entry, only exit is armed, so the next event for this fence is an
                    // exit.
                    case GeoFence.STATUS_IN://进入围栏
                        if (isFirstSpeak) {
                            isFirstSpeak = false;
                            mTextToSpeech.speak("请在规定区域内跑步,区域外的路程不计入跑步成绩哦", TextToSpeech.QUEUE_ADD, null);
                        } else {
                            mTextToSpeech.speak("你已经回到规定区域，请继续跑步", TextToSpeech.QUEUE_ADD, null);
                        }
                        isInFence = true;
                        activatesAction = GeoFenceClient.GEOFENCE_OUT;
                        fenceClient.setActivateAction(activatesAction);
                        break;
                    // Vibrates, marks new points as outside, and arms only entry, so the runner is
                    // told again only when they come back.
                    case GeoFence.STATUS_OUT://退出围栏
                        VibratorUtil.Vibrate(SportMapActivity.this, milliseconds);
                        isInFence = false;
                        activatesAction = GeoFenceClient.GEOFENCE_IN;
                        fenceClient.setActivateAction(activatesAction);
                        mTextToSpeech.speak("区域外成绩无效，请尽快回到规定区域", TextToSpeech.QUEUE_ADD, null);

                        break;
                    case GeoFence.STATUS_STAYED:
                        XToastUtils.toast("停留在围栏内");
                        break;
                    case GeoFence.STATUS_LOCFAIL:
                        XToastUtils.toast("定位失败");
                        break;
                    default:
                        break;
                }
            }

        }
    };

    /**
     * Runs once the speech engine from initData is ready, whether or not it started. A failure
     * only shows a toast, and the run-type start logic still runs.
     */
    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            // Chinese is requested for all prompts; when it is not supported, a toast says so and
            // the run goes on.
            int result = mTextToSpeech.setLanguage(Locale.CHINA);
            if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, "你的手机不支持中文播报", Toast.LENGTH_SHORT).show();
            }
        } else {
            XToastUtils.toast("你的手机不支持TTS语音，跑步时无语音提醒");
        }
        // Free runs (1) and type 4 start the countdown as soon as speech is ready. Type 2 waits
        // until the start point is reached, and type 3 draws every route place unless the first
        // fix already did.
        switch (runType) {
            case 1://自由跑
                run_btn.setVisibility(View.VISIBLE);
                run_info.setVisibility(View.VISIBLE);
                flCountTimer.setVisibility(View.VISIBLE);
                starToRun();
                break;
            case 2://定点跑
                break;
            case 3://固定线路跑
                if (markers == null) {
                    drawMarkers(latLngs, markerName);
                }
                break;
            case 4:
                run_btn.setVisibility(View.VISIBLE);
                run_info.setVisibility(View.VISIBLE);
                flCountTimer.setVisibility(View.VISIBLE);
                starToRun();
                break;
        }
        // Shows the device API level as a number.
        tv_version.setText(String.valueOf(Build.VERSION.SDK_INT));
    }

    /**
     * Ignores the distance it is given and rebuilds the notification from the clock and effective
     * mileage shown on screen, so the notification mirrors the display.
     */
    @Override
    public void getDistance(double distance) {
        GaodeEntity.notification = gaodeEntity.creatNotification(cmPasstime.getText().toString(), tvEffective.getText().toString());
    }

    /**
     * Main location path. Every successful fix updates the GPS status, and the first fix sets up
     * markers and the start place. Each later fix may trigger a checkpoint arrival and is then
     * recorded, measured and drawn while the run is active.
     */
    @Override
    public void getCurrentGaodeLocation(AMapLocation location) {
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            latLngGps = new LatLng(location.getLatitude(), location.getLongitude());
            show(location);
            // Reported only once and only after more than 4 counted seconds, with an empty remark.
            if (location.isFromMockProvider() && location.isMock() && isFirstCheck && seconds > 4) {//判断是否使用模拟定位
                isFirstCheck = false;
                saveCheatInfo("");
            }
            if (isFirst) {//首次进入进行相应操作
                isFirst = false;
                // Creates markerGps; later fixes only move it, so this must happen before the
                // first else branch runs.
                addMarkersToMap(latLngGps);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLngGps));//跳转到当前位置
                // Checkpoint modes pick a starting place from placesList here. For route runs,
                // fixedDrawMark walks markers, so they are drawn here if onInit has not yet.
                if (runType == 2 || runType == 3) {//获取判断离哪个点最近，并且绘制打卡点
                    places = locationUtils.getLateLyPlaces(latLngGps, placesList);
                    if (runType == 2) {
                        // Type 2 highlights just the chosen start place, while type 3 first draws
                        // every route place and then marks the start.
                        drawMark(places);
                    } else if (runType == 3) {
                        if (markers == null) {
                            drawMarkers(latLngs, markerName);
                        }
                        fixedDrawMark(places);
                    }
                } else {//自由跑不做处理直接//获取当前位置
                    currentLatLng = latLngGps;
                }
            } else {//非首次进入
                // Moved before the jump filter, so the position marker follows even a fix that is
                // not recorded.
                markerGps.setPosition(latLngGps);
                lastLatLng = currentLatLng;
                currentLatLng = latLngGps;//获取当前位置
                // Two fixes 30 m apart exceed DISTANCE_ERROR and are dropped; two identical fixes
                // give 0 and are dropped as well.
                float distanceToLastLocation = AMapUtils.calculateLineDistance(currentLatLng, lastLatLng);
                if (distanceToLastLocation > DISTANCE_ERROR) {//如果跳变超过25则不绘制
                    return;
                } else if (distanceToLastLocation == 0) {//如果为0则不绘制
                    return;
                }
                if (runType == 2) {//定点打卡点逻辑
                    LatLng pointLL = new LatLng(places.getAndLat(), places.getAndLog());
                    float disTwoPoint = AMapUtils.calculateLineDistance(currentLatLng, pointLL);
                    // Arrival means being closer than the place's own deviation radius in meters.
                    // The first arrival starts the run, and later ones close a leg.
                    if (disTwoPoint < places.getDeviation()) {
                        if (isStartPoint) {
                            isStartPoint = false;
                            mTextToSpeech.speak("到达起点，开始跑步", TextToSpeech.QUEUE_ADD, null);
                            flCountTimer.setVisibility(View.VISIBLE);
                            run_info.setVisibility(View.VISIBLE);
                            run_btn.setVisibility(View.VISIBLE);
                            starToRun();
                        } else {
                            mTextToSpeech.speak("已到达" + places.getName() + "打卡点", TextToSpeech.QUEUE_ADD, null);
                            // Leg values come from the figures on screen. The point decimal format
                            // lets Double.parseDouble read them back.
                            twoPointRealAch = MathUtils.sub(Double.parseDouble(tvMileage.getText().toString()), runHisRealAch);
                            twoPointAch = MathUtils.sub(Double.parseDouble(tvEffective.getText().toString()), runHisAch);
                            runHisAch = Double.parseDouble(tvEffective.getText().toString());
                            runHisRealAch = Double.parseDouble(tvMileage.getText().toString());
                            // Leg speed in km/h. For example, 0.80 km over 240 ticks gives 0.80 /
                            // (240 / 3600) = 12.
                            twoPointSpeed = twoPointRealAch / (twoPointTime / 3600.0);
                            // A leg counts as effective when its time is below the stored limit in
                            // minutes times 60. With a limit of 5 that is 300 s, so 240 s passes;
                            // without a stored limit the value 0 makes every leg ineffective.
                            saveAchievement(1, places.getStart(), twoPointTime < MMKVUtils.getDouble("twoPointLimitTime", 0) * 60);
                        }
                        VibratorUtil.Vibrate(SportMapActivity.this, milliseconds);
                        // Picks the next target and stores that leg's time limit, so the limit
                        // checked at the next arrival belongs to the leg that just started.
                        places = getNextPoint(places, placesList);
                        drawMark(places);
                    }
                } else if (runType == 3) {//线路打卡点逻辑
                    LatLng pointLL = new LatLng(places.getAndLat(), places.getAndLog());
                    float disTwoPoint = AMapUtils.calculateLineDistance(currentLatLng, pointLL);
                    if (disTwoPoint < places.getDeviation()) {
                        if (isStartPoint) {
                            isStartPoint = false;
                            mTextToSpeech.speak("到达起点，开始跑步", TextToSpeech.QUEUE_ADD, null);
                            flCountTimer.setVisibility(View.VISIBLE);
                            run_info.setVisibility(View.VISIBLE);
                            run_btn.setVisibility(View.VISIBLE);
                            starToRun();
                        } else {
                            mTextToSpeech.speak("已到达" + places.getName() + "打卡点", TextToSpeech.QUEUE_ADD, null);
                            twoPointRealAch = MathUtils.sub(Double.parseDouble(tvMileage.getText().toString()), runHisRealAch);
                            twoPointAch = MathUtils.sub(Double.parseDouble(tvEffective.getText().toString()), runHisAch);
                            runHisAch = Double.parseDouble(tvEffective.getText().toString());
                            runHisRealAch = Double.parseDouble(tvMileage.getText().toString());
                            twoPointSpeed = twoPointRealAch / (twoPointTime / 3600.0);
                            // The finished leg's limit, stored by getNextFixedPoint.
                            saveAchievement(1, places.getStart(), twoPointTime < MMKVUtils.getDouble("twoPointLimitTime", 0) * 60);
                        }
                        // Gives the reached place's route marker the end icon, matched by marker
                        // title.
                        for (Marker item : markers) {
                            if (item.getTitle().equals(places.getName())) {
                                item.setIcon(createMarkerIcon(places.getName(), R.mipmap.end_point));
                                break;
                            }
                        }
                        VibratorUtil.Vibrate(SportMapActivity.this, milliseconds);
                        // Route runs always follow the first successor of the current place, then
                        // highlight it and draw the leg line.
                        places = getNextFixedPoint(places, placesList);
                        fixedDrawMark(places);
                    }
                }
                // Fixes are recorded only while the run is going (after the countdown, not paused);
                // checkpoint runs (2, 3) start at the start point.
                if (isRunning && (runType == 1 || !isStartPoint || runType == 4)) {
                    record.addpoint(currentLatLng);
                    // The full raw path is measured again each time, so distance grows with every
                    // accepted point.
                    distance = getDistance(record.getPathline());
                    double kmDistance = distance / 1000;
                    if (seconds > 0) {
                        // For example, 1.20 km after 600 s gives 1.20 / (600 / 3600) = 7.2 km/h.
                        double speed = kmDistance / (seconds / 3600.0);
                        record.setSpeed(speed);
                        tvMileage.setText(decimalFormat.format(kmDistance));//总里程
                        tvSpeed.setText(decimalFormat.format(speed));//总速度
                        if (isInFence) {//围栏内有效
                            colorList.add(Color.BLUE);
                            // Only the segments between points collected outside the fence are
                            // measured. The crossing segments at exit and re-entry still count as
                            // effective.
                            if (!(outFence.size() == 0)) {//当没有在电子围栏外时，赋值给无效里程
                                double outDistance = MMKVUtils.getDouble("outdistence", 0.0);
                                double distanceTwoPot = getDistance(outFence);
                                MMKVUtils.put("outdistence", MathUtils.sum(outDistance, distanceTwoPot / 1000));
                                outFence.clear();
                            }
                            // Effective mileage is total minus the stored outside distance. For
                            // example, 3.00 minus 0.45 shows 2.55.
                            tvEffective.setText(decimalFormat.format(MathUtils.sub(kmDistance, MMKVUtils.getDouble("outdistence", 0.0))));//有效里程
                        } else {
                            // Only free runs (type 1) keep counting everything outside the fence;
                            // all other types paint the point red and collect it.
                            if (runType != 1) {
                                colorList.add(Color.RED);//围栏外无效
                                outFence.add(currentLatLng);
                            } else {
                                colorList.add(Color.BLUE);
                                tvEffective.setText(decimalFormat.format(kmDistance));//总里程
                            }

                        }
                    } else {
                        // Before the first tick has counted a second, speed cannot be computed, so
                        // all figures show zero.
                        record.setSpeed(0);
                        tvSpeed.setText("0.00");//总速度
                        tvMileage.setText("0.00");//总里程
                        tvEffective.setText("0.00");//有效里程
                    }
                    mSportLatLngs.clear();
                    // The smoothed path is recomputed from the whole record, and only its last
                    // point is added to the drawn line.
                    mSportLatLngs = new ArrayList<>(mpathSmoothTool.pathOptimize(record.getPathline()));
                    if (!mSportLatLngs.isEmpty()) {
                        polylineOptions.add(mSportLatLngs.get(mSportLatLngs.size() - 1)).colorValues(colorList).width(18).useGradient(false);
                        mOriginPolyline = aMap.addPolyline(polylineOptions);
                    }
                }
            }
        } else {
            // Error code 12 shows the same text as the GPS-off state; every other failure shows a
            // general location error.
            if (location.getErrorCode() == 12) {
                XToastUtils.toast(getString(R.string.gps_four));
            } else {
                XToastUtils.toast(getString(R.string.gps_error));
            }
        }
    }

    /**
     * Only the first fence of a successful result is kept. The work is handed to the UI handler,
     * which either starts drawing (code 0) or shows an error toast (code 1).
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
        Message msg = Message.obtain();
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
            geoFence = geoFenceList.get(0);
            msg.obj = customId;
            msg.what = 0;
        } else {
            msg.arg1 = errorCode;
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }

    /**
     * Order matters. The map view needs onCreate before getMap, and fences and places must be read
     * before initGaodeMap and the route lists use them. The speech engine is created last because
     * its onInit may start the countdown, which relies on everything set up before it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        fenceClient = new GeoFenceClient(this);

        mLoadingDialog = WidgetUtils.getLoadingDialog(this)
                .setIconScale(0.4F)
                .setLoadingSpeed(8);//加载框
        mLoadingDialog.setTitle("成绩上传中");
        stopProgressView.setRingColor(Color.parseColor("#40c632"));//进度颜色
        stopProgressView.setCenterColor(Color.parseColor("#68FFFFFF"));
        stopProgressView.setStartAngle(270);
        Intent it = getIntent();
        // A missing "fenceList" extra leaves fences null, and initGaodeMap calls size() on it.
        fences = (List<Fence>) it.getSerializableExtra("fenceList");
        runType = it.getIntExtra("runType", 0);
        if (runType == 2) {
            // Type 2 gets a plain place list, while type 3 takes the places of a Routes object.
            placesList = (List<Places>) it.getSerializableExtra("placeList");
        } else if (runType == 3) {
            routes = (Routes) it.getSerializableExtra("route");
            placesList = routes.getPlaces();
        }
        RunFk = it.getStringExtra("Fk");
        RunPk = it.getStringExtra("PK");
        ZonePK = it.getStringExtra("ZK");
        for (Places item : placesList) {
            latLngs.add(new LatLng(item.getLatitude(), item.getLongitude()));
            markerName.add(item.getName());
        }
        record = new PathRecord();
        // Argument order maps ZonePK to Fk_Zone, RunFk to Fk_Strategy and RunPk to Fk_Task, the
        // same mapping saveAchievement uses.
        initLocalAch(runType, ZonePK, RunFk, RunPk);
        initGaodeMap();
        initPolyline();
        setMode();
        mTextToSpeech = new TextToSpeech(this, this);
    }

    /**
     * Runs the countdown animation on tvNumberAnim. Only types 1 and 4 speak the numbers, because
     * types 2 and 3 have just announced reaching the start.
     */
    private void starToRun() {
        CountTimerUtil.start(tvNumberAnim, new CountTimerUtil.AnimationState() {
            @Override
            public void start() {
                if (runType == 1 | runType == 4) {
                    mTextToSpeech.speak(String.valueOf(sCurCount), TextToSpeech.QUEUE_ADD, null);
                }

            }

            @Override
            public void repeat() {
                if (runType == 1 | runType == 4) {
                    sCurCount--;
                    if (sCurCount == 0) {
                        mTextToSpeech.speak(LAST_SECOND_TEXT, TextToSpeech.QUEUE_ADD, null);
                    } else {
                        mTextToSpeech.speak(String.valueOf(sCurCount), TextToSpeech.QUEUE_ADD, null);
                    }
                }
            }

            // At countdown end, the run becomes active. It resets the counters, adds the geofence
            // for non-free runs, stores the start time once, saves the first snapshot and starts
            // the ticker.
            @Override
            public void end() {
                flCountTimer.setVisibility(View.GONE);
                rl_stop.setVisibility(View.VISIBLE);
                keepScreenOn();//防锁屏
                isRunning = true;
                // Resetting seconds here means formatseconds sets it again from the stored
                // elapsedRealtime on the first tick.
                seconds = 0;//重置开始时间
                twoPointTime = 0;
                if (runType != 1) {
                    addPolygonFence();//添加电子围栏
                }
                cmPasstime.setBase(SystemClock.elapsedRealtime());
                mStartTime = System.currentTimeMillis();
                // Written only when no start time is stored, so an earlier stored start is kept
                // and the clock goes on counting from it.
                if (MMKVUtils.getLong("mStartTime", 0) == 0) {
                    MMKVUtils.put("mStartTime", System.currentTimeMillis());
                    MMKVUtils.put("elapsedRealtime", SystemClock.elapsedRealtime());
                }
                runTag = String.valueOf(System.currentTimeMillis());
                localAch.setStamp(runTag);
                MMKVUtils.put("LocalAch", localAch);//开始时保存数据
                if (record == null) {
                    record = new PathRecord();
                }
                record.setStartTime(mStartTime);
                if (mRunnable == null) {
                    mRunnable = new MyRunnable();
                }
                // A zero delay makes the first tick run on the next pass of the main looper, not
                // at once.
                mHandler.postDelayed(mRunnable, 0);
            }
        }, this);
    }

    /**
     * Sets up the drawn line and the smoother used on every accepted fix, with intensity 4.
     */
    private void initPolyline() {//画布的设置
        polylineOptions = new PolylineOptions();//绑定Polyline
        mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(4);
    }

    /**
     * Fills the snapshot's fixed fields. It needs a UserInfo stored under "userInfo", whose
     * student key is read directly.
     */
    private void initLocalAch(int type, String pk_zone, String pk, String pk_task) {//记录本地缓存的值
        localAch.setPattern(type);
        localAch.setFk_Zone(pk_zone);
        localAch.setFk_Strategy(pk);
        localAch.setFk_Task(pk_task);
        localAch.setFk_Std(MMKVUtils.getObject("userInfo", UserInfo.class).getFk_Std());
        localAch.setSimulator(CheckSimulator.isSimulator(this));
        localAch.setSimulatorNo(CheckSimulator.getSimulatorInfo(this).toString());
    }

    /**
     * Checkpoint-mode drawing. The first call marks the start place with the start icon. Later
     * calls keep only the previous target, turn its icon into the start icon, put the new target
     * first with the end icon and draw the leg line between them. For example, with markerLat [A,
     * S], the next target B gives [B, A].
     */
    private void drawMark(Places places) {
        LatLng latLng = new LatLng(places.getLatitude(), places.getLongitude());
        pointLatLng = latLng;
        if (isStartPoint) {
            mTextToSpeech.speak("请到达" + places.getName() + "开始跑步", TextToSpeech.QUEUE_ADD, null);
            markerLat.add(pointLatLng);
            pointmarkers.add(aMap.addMarker(new MarkerOptions().position(latLng).icon(createMarkerIcon(places.getName(), R.mipmap.star_point)).title(places.getName())));
            pointmarkers.get(0).setClickable(false);
        } else {
            mTextToSpeech.speak("下一打卡点, 请前往" + places.getName(), TextToSpeech.QUEUE_ADD, null);
            if (markerLat.size() > 1) {//移除之前的点
                markerLat.remove(1);
                pointPoly.remove();
                pointmarkers.remove(1);
                pointmarkers.get(0).setIcon(createMarkerIcon(pointmarkers.get(0).getTitle(), R.mipmap.star_point));
                pointmarkers.get(0).setClickable(false);
            }
            markerLat.add(0, pointLatLng);
            pointmarkers.add(0, aMap.addMarker(new MarkerOptions().position(latLng).icon(createMarkerIcon(places.getName(), R.mipmap.end_point)).title(places.getName())));
            pointmarkers.get(0).setClickable(false);
            // The previous leg line is removed before this one is added, so one leg line is shown
            // at a time.
            pointPoly = aMap.addPolyline(locationUtils.GetPolylineOptions().addAll(markerLat));
        }
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(pointLatLng));//跳转到到该点位置
        // Frames both ends of the current leg with 18 px padding; at the start, the single point
        // is framed alone.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(markerLat), 18));// 设置所有maker显示在可视区域地图中 添加所有的点范围

    }

    /**
     * Route version of drawMark. It reuses the markers from drawMarkers, so markers must already
     * exist. It changes only the target's icon and adds the leg line only when a marker titled
     * with the place name is found.
     */
    private void fixedDrawMark(Places places) {
        LatLng latLng = new LatLng(places.getLatitude(), places.getLongitude());
        pointLatLng = latLng;
        if (isStartPoint) {
            mTextToSpeech.speak("请到达" + places.getName() + "开始跑步", TextToSpeech.QUEUE_ADD, null);
            markerLat.add(pointLatLng);
        } else {
            mTextToSpeech.speak("下一打卡点, 请前往" + places.getName(), TextToSpeech.QUEUE_ADD, null);
            if (markerLat.size() > 1) {//移除之前的点
                markerLat.remove(1);
                pointPoly.remove();
            }
            markerLat.add(0, pointLatLng);
        }
        for (Marker item : markers) {
            if (item.getTitle().equals(places.getName())) {
                item.setIcon(createMarkerIcon(places.getName(), R.mipmap.end_point));
                pointPoly = aMap.addPolyline(locationUtils.GetPolylineOptions().addAll(markerLat));
                break;
            }
        }
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(pointLatLng));//跳转到到该点位置
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(markerLat), 18));// 设置所有maker显示在可视区域地图中 添加所有的点范围

    }

    /**
     * Stop works only through a long press on the ring view; a short press ends in onCancel and a
     * hint.
     */
    @Override
    public void initListener() {//长按水波轮
        stopProgressView.setOnLongClickStateListener(new LongClickProgressView.OnLongClickStateListener() {

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFinish() {
                // When CompareDouble returns false for the effective mileage against the stored
                // "smallMileage", a confirm dialog asks first; otherwise the run stops and uploads
                // at once.
                if (!MathUtils.CompareDouble(Double.parseDouble(tvEffective.getText().toString()), MMKVUtils.getDouble("smallMileage", 0))) {
                    submitAchDialog("成绩提交", "本次跑步未达到起计里程，是否确认提交");
                } else {
                    // End time comes from the counted seconds, not the clock. For example, 1800 s
                    // puts it 30 minutes after mStartTime.
                    mEndTime = mStartTime + seconds * 1000;
                    isRunning = false;
                    if (mRunnable != null) {
                        mHandler.removeCallbacks(mRunnable);
                        mRunnable = null;
                    }
                    stopTracking();
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(mSportLatLngs), 18)); // 设置所有maker显示在可视区域地图中 添加所有的点范围
                    // The final upload ignores the 999 place value and sends an empty PlaceNo.
                    saveAchievement(2, 999, true);
                }
            }

            @Override
            public void onCancel() {
                XToastUtils.toast("请长按停止跑步");
            }
        });

    }

    /**
     * The test button acts as if the current checkpoint was reached: the first press starts the
     * run, and later presses reset the leg time and move to the next random checkpoint without
     * uploading.
     */
    @OnClick(value = {R.id.tv_mode, R.id.location, R.id.test, R.id.tv2, R.id.tv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mode:
                setMode();
                break;
            case R.id.location:
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                break;
            case R.id.test:
                if (isStartPoint) {
                    mTextToSpeech.speak("到达起点，开始跑步", TextToSpeech.QUEUE_ADD, null);
                    flCountTimer.setVisibility(View.VISIBLE);
                    run_info.setVisibility(View.VISIBLE);
                    run_btn.setVisibility(View.VISIBLE);
                    starToRun();
                    isStartPoint = false;
                } else {
                    mTextToSpeech.speak("已到达" + places.getName() + "打卡点", TextToSpeech.QUEUE_ADD, null);
                    twoPointTime = 0;
                }
                places = getNextPoint(places, placesList);
                drawMark(places);
                break;
            // Pause stops the ticker and location tracking, fixes the end time and frames the
            // smoothed track. The stop ring stays visible, so the run can still be ended while
            // paused.
            case R.id.tv2://暂停按钮
                isRunning = false;
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable = null;
                }
                stopTracking();
                mEndTime = mStartTime + seconds * 1000;
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(mSportLatLngs), 18)); // 设置所有maker显示在可视区域地图中 添加所有的点范围
                tvPause.setVisibility(View.INVISIBLE);
                tvContinue.setVisibility(View.VISIBLE);
                rl_stop.setVisibility(View.VISIBLE);
                break;
            // Continue starts a new ticker and tracking again. Because formatseconds measures from
            // the stored elapsedRealtime, the paused time is added to seconds on the first tick.
            case R.id.tv3://继续按钮
                isRunning = true;//数据重新开始
                if (mRunnable == null) {
                    mRunnable = new MyRunnable();
                }
                mHandler.postDelayed(mRunnable, 0);
                keepScreenOn();
                gaodeEntity.startTrace();
                tvPause.setVisibility(View.VISIBLE);
                tvContinue.setVisibility(View.INVISIBLE);
                rl_stop.setVisibility(View.INVISIBLE);
                if (runType == 2 | runType == 3) {
                    mTextToSpeech.speak("请前往" + places.getName() + "打卡点", TextToSpeech.QUEUE_ADD, null);
                }
                break;
        }
    }

    /**
     * Releases the map, receiver, ticker, tracking, geofence and speech engine.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The receiver is registered only for fenced non-free runs, and unregistering a receiver
        // that was never registered throws IllegalArgumentException, so any failure here is
        // ignored.
        try {
            unregisterReceiver(mGeoFenceReceiver);
        } catch (Throwable e) {

        }
        if (tvNumberAnim != null) {
            tvNumberAnim.clearAnimation();
        }
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        stopTracking();
        fenceClient.removeGeoFence();
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
    }

    /**
     * Resets the shared countdown value so a countdown started after this resume speaks from 3.
     */
    @Override
    public void onResume() {
        super.onResume();
        sCurCount = 3;
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Cuts off speech in progress when the activity is no longer visible; the engine itself is
     * kept until onDestroy or onRestart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mTextToSpeech.stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A new engine with an empty listener replaces the old one, which is released. Passing
        // this instead would run onInit again and restart the countdown and run-start logic.
        mTextToSpeech.shutdown();
        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * While running, Back is consumed and only shows a hint; stopping a run requires the
     * long-press ring. onBackPressed applies the same rule.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {//重写返回键点击事件
            if (isRunning) {
                ToastUtils.showShort("长按停止按钮，结束运动!");
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        if (isRunning) {
            ToastUtils.showShort("长按停止按钮，结束运动!");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Turns fix quality into a handler code. GPS off is checked first, then accuracy in meters
     * below 31 is good and below 71 fair, and anything else is poor. For example, 50 m gives code
     * 8.
     */
    private void show(AMapLocation aMapLocation) {//当前信号的显示
        Message msg = Message.obtain();
        if (AMapLocationQualityReport.GPS_STATUS_OFF == aMapLocation.getLocationQualityReport().getGPSStatus()) {
            msg.what = 6;
        } else if (aMapLocation.getAccuracy() < 31) {//信号好
            msg.what = 7;
        } else if (aMapLocation.getAccuracy() < 71) {//信号一般
            msg.what = 8;
        } else {//信号差
            msg.what = 9;

        }
        handler.sendMessage(msg);
    }

    /**
     * Drawing runs on a new thread holding lock, and any error there is ignored.
     */
    private void drawFence2Map() {
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        drawPolygon(geoFence);
                    }
                } catch (Throwable e) {
                }
            }
        }.start();
    }

    /**
     * polygonOption is a field, so each sub-list's points are added to the points already in it,
     * and every addPolygon draws all points added so far. A fence with no point list draws
     * nothing.
     */
    private void drawPolygon(GeoFence fence) {
        List<List<DPoint>> pointList = fence.getPointList();
        if (null == pointList) {
            return;
        }
        for (List<DPoint> subList : pointList) {
            List<LatLng> lst = new ArrayList<LatLng>();
            for (DPoint point : subList) {

                lst.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            polygonOption.addAll(lst);

            polygonOption.strokeColor(Const.STROKE_COLOR).strokeWidth(5).fillColor(Const.FILL_COLOR);
            aMap.addPolygon(polygonOption);
        }
    }

    /**
     * Keeps the screen on while a run is being tracked. stopTracking turns this off again.
     */
    private void keepScreenOn() {
        if (mapView != null) {
            sportContent.setKeepScreenOn(true);//防锁屏
        }
    }


    /**
     * Ticks once a second while posted. Each tick counts a leg second, refreshes the clock and,
     * while running, saves the track, time and the three figures shown on screen into the MMKV
     * snapshot.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            twoPointTime++;
            cmPasstime.setText(formatseconds());
            if (isRunning) {
                localAch.setMotionTrack(locationUtils.lineToStr(mSportLatLngs));
                localAch.setTime(seconds);
                localAch.setAchv(Double.parseDouble(tvEffective.getText().toString()));
                localAch.setSpeed(Double.parseDouble(tvSpeed.getText().toString()));
                localAch.setRealAchv(Double.parseDouble(tvMileage.getText().toString()));
                MMKVUtils.put("LocalAch", localAch);//将当前所有参数记录到本地
            }
            // Reschedules itself, so it runs until a stop path calls removeCallbacks.
            mHandler.postDelayed(this, 1000);
        }
    }

    /**
     * Turns keep-screen-on off and stops location tracking; continue has to call startTrace to
     * resume fixes.
     */
    private void stopTracking() {
        if (mapView != null) {
            sportContent.setKeepScreenOn(false);
        }

        gaodeEntity.stopTrace();
    }

    /**
     * Applies the current mode and then flips it, so each tap switches between showing and hiding
     * the map panel and its label.
     */
    private void setMode() {
        if (mode) {
            tvMode.setText("地图模式");
            UIHelper.setLeftDrawable(tvMode, R.mipmap.map_mode);
            rlMap.setVisibility(View.GONE);
        } else {
            tvMode.setText("跑步模式");
            UIHelper.setLeftDrawable(tvMode, R.mipmap.run_mode);
            rlMap.setVisibility(View.VISIBLE);
        }
        mode = !mode;
    }

    /**
     * Adds one unclickable start-icon marker per place, named and titled from the parallel names
     * list at the same index.
     */
    private void drawMarkers(ArrayList<LatLng> latLngs, ArrayList<String> names) {//先绘制全部的点
        markers = new ArrayList<>();
        int i = 0;
        for (LatLng itemLatLng : latLngs) {
            markers.add(aMap.addMarker(new MarkerOptions().position(itemLatLng).icon(createMarkerIcon(names.get(i), R.mipmap.star_point)).title(names.get(i))));
            markers.get(i).setClickable(false);
            i++;
        }
    }

    /**
     * Inflates the checkpoint item layout with the given name and icon and turns the view into a
     * marker bitmap.
     */
    private BitmapDescriptor createMarkerIcon(String text, int resId) {//创建一个icon
        View view = LayoutInflater.from(context).inflate(R.layout.run_point_item, null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        titleTv.setText(text);
        ImageView iconIv = view.findViewById(R.id.iconIv);
        iconIv.setImageResource(resId);
        return BitmapDescriptorFactory.fromView(view);//返回BitmapDescriptor对象
    }

    /**
     * Sends the remark with the student and organization keys from the stored UserInfo; failures
     * only show the server message.
     */
    private void saveCheatInfo(String info) {
        JSONObject params = new JSONObject();
        params.put("Remarks", info);
        params.put("Fk_Std", MMKVUtils.getObject("userInfo", UserInfo.class).getFk_Std());
        params.put("Fk_Org", MMKVUtils.getObject("userInfo", UserInfo.class).getFk_Org());
        HttpRequest.saveCheatInfo(TokenUtils.getToken(), params, new ResponseCallback() {
            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }

            @Override
            public void onSuccess(Object obj) {
            }
        });
    }

    private void sendCheatStuToTeach() {
        JSONObject params = new JSONObject();
        params.put("Fk_Std", MMKVUtils.getObject("userInfo", UserInfo.class).getFk_Std());
        params.put("Fk_Org", MMKVUtils.getObject("userInfo", UserInfo.class).getFk_Org());
        HttpRequest.sendMessageToTeach(TokenUtils.getToken(), params, new ResponseCallback() {
            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }

            @Override
            public void onSuccess(Object obj) {
            }
        });
    }

    private void showCheatDialog(String title, String msg) {
        MaterialDialog.SingleButtonCallback singleButtonCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        };
        DialogUtils.showCheatDialog(this, title, msg, getString(R.string.logout_sure), singleButtonCallback);
    }

    /**
     * Uploads a leg result (type 1, with the place number and leg values) or the final result
     * (type 2, with the on-screen figures, total seconds and simulator check). Free runs leave out
     * Fk_Zone. Every success resets the leg time, and a final success clears the snapshot and
     * shows the result dialog.
     */
    private void saveAchievement(int type, int value, boolean isEffective) {//保存成绩到服务器
        if (type == 2) {
            mLoadingDialog.show();
        }
        JSONObject params = new JSONObject();
        if (runType != 1) {
            params.put("Fk_Zone", ZonePK);//自由跑没有电子围栏
        }
        params.put("Fk_Strategy", RunFk);
        params.put("Fk_Task", RunPk);
        params.put("Fk_Std", MMKVUtils.getObject("userInfo", UserInfo.class).getFk_Std());
        params.put("MotionTrack", locationUtils.lineToStr(mSportLatLngs));
        params.put("Pattern", runType);
        if (type == 1) {
            params.put("PlaceNo", value);
            params.put("Achv", twoPointAch);
            params.put("RealAchv", twoPointRealAch);
            params.put("IsEffective", isEffective);
            params.put("Speed", twoPointSpeed);
            params.put("Time", twoPointTime);
        } else {
            params.put("PlaceNo", "");
            params.put("IsEffective", isEffective);
            params.put("Achv", Double.parseDouble(tvEffective.getText().toString()));
            params.put("Speed", Double.parseDouble(tvSpeed.getText().toString()));
            params.put("RealAchv", Double.parseDouble(tvMileage.getText().toString()));
            params.put("Time", seconds);
            params.put("IsSimulator", CheckSimulator.isSimulator(this));
            params.put("SimulatorNo", CheckSimulator.getSimulatorInfo(this).toString());

        }
        params.put("Stamp", runTag);
        params.put("Type", type);//1节点上传，2完成
        HttpRequest.saveAchievement(TokenUtils.getToken(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The server's "data" object supplies the mileage, speed, pace and error list
                // shown in the result dialog.
                JSONObject jsonData = JsonUtils.getResult(response.toString(), "data");
                twoPointTime = 0;
                XToastUtils.toast("成绩提交成功");
                if (type == 2) {
                    mLoadingDialog.dismiss();
                    MMKVUtils.remove("LocalAch");
                    // A non-empty errorList is passed as its JSON text and shown as the failure
                    // reason; an empty one shows the success title.
                    if (jsonData.getJSONArray("errorList").size() > 0) {
                        showAchDialog(jsonData.getDoubleValue("realAchv"), jsonData.getJSONArray("errorList").toString(), jsonData.getDoubleValue("speed"), jsonData.getDoubleValue("pace"));
                    } else {
                        showAchDialog(jsonData.getDoubleValue("realAchv"), "", jsonData.getDoubleValue("speed"), jsonData.getDoubleValue("pace"));
                    }
                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                if (type == 2) {
                    mLoadingDialog.dismiss();
                }
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * Runs once, guarded by aMap being null. It styles the map, starts location tracking through
     * GaodeEntity with this activity as listener, and, for fenced non-free runs, registers the
     * broadcast receiver the fence client will notify. The fence itself is added only at countdown
     * end.
     */
    protected void initGaodeMap() {//初始化高德地图
        if (aMap == null) {
            aMap = mapView.getMap();
            setMyLocationStyle(aMap);
            aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放组件
            aMap.getUiSettings().setCompassEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            gaodeEntity = new GaodeEntity(this, SportMapActivity.class, R.mipmap.icon, aMap);
            gaodeEntity.setDistanceListen(this);
            gaodeEntity.setLocationListen(this);//注册定位回调并且刷新数据
            gaodeEntity.startTrace();
            if (fences.size() != 0 && runType != 1) {
                for (Fence item : fences) {
                    polygonPoints.add(new LatLng(item.getLat(), item.getLng()));
                }
                filter.addAction(GEOFENCE_BROADCAST_ACTION);
                // From API 33, the receiver is registered with an explicit not-exported flag;
                // older versions use the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(mGeoFenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(mGeoFenceReceiver, filter);
                }
                fenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
                fenceClient.setGeoFenceListener(this);//设置回调监听
                fenceClient.setActivateAction(activatesAction);

            }

        }
    }

    /**
     * Hides the built-in location dot and its accuracy circle, since addMarkersToMap draws its own
     * position marker. It also sets the starting zoom to 18.
     */
    private void setMyLocationStyle(AMap aMap) {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的填充颜色的方法。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.setMyLocationEnabled(false);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    }

    /**
     * Finds the current place by name and takes its successors. With one successor it uses that
     * one, otherwise it picks one at random, and it stores the chosen leg's time limit under
     * "twoPointLimitTime". It returns the place whose start number matches, or null. An empty
     * successor list makes Random.nextInt(0) throw IllegalArgumentException.
     */
    private Places getNextPoint(Places place, List<Places> places) {
        List<Succeeds> succeeds = new ArrayList<>();
        int nextPointInt, curIndex;
        Random random = new Random();
        for (Places item : places) {
            if (item.getName().equals(place.getName())) {//当前点
                succeeds.addAll(item.getSucceeds());
                break;
            }
        }
        if (succeeds.size() == 1) {
            nextPointInt = succeeds.get(0).getSucceed();
            MMKVUtils.put("twoPointLimitTime", succeeds.get(0).getTimeWt());
        } else {
            curIndex = random.nextInt(succeeds.size());
            nextPointInt = succeeds.get(curIndex).getSucceed();
            MMKVUtils.put("twoPointLimitTime", succeeds.get(curIndex).getTimeWt());
        }
        for (Places item : places) {//下一个点
            if (item.getStart() == nextPointInt) {
                return item;
            }
        }
        return null;
    }

    /**
     * Always follows the first successor of the place matched by name and stores its time limit.
     * If no place matches, get(0) on the empty list throws IndexOutOfBoundsException.
     */
    private Places getNextFixedPoint(Places place, List<Places> places) {
        List<Succeeds> succeeds = new ArrayList<>();
        for (Places item : places) {
            if (item.getName().equals(place.getName())) {//当前点
                succeeds.addAll(item.getSucceeds());
                MMKVUtils.put("twoPointLimitTime", succeeds.get(0).getTimeWt());
                break;
            }
        }
        for (Places item : places) {//下一个点
            if (item.getStart() == succeeds.get(0).getSucceed()) {
                return item;
            }
        }
        return null;
    }


    /**
     * Makes seconds match the time since the stored elapsedRealtime when that is larger, and
     * reloads mStartTime with it. It then formats the value as HH:mm:ss and increments seconds for
     * the next tick. For example, 3725 gives 01:02:05.
     */
    public String formatseconds() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long elapsedRealtime2 = MMKVUtils.getLong("elapsedRealtime", 0);
        if ((elapsedRealtime - elapsedRealtime2) / 1000 > seconds) {
            mStartTime = MMKVUtils.getLong("mStartTime", 0);
            seconds = (elapsedRealtime - elapsedRealtime2) / 1000;

        }
        String second, min, hour;
        hour = ((seconds / 3600) > 9) ? ((seconds / 3600) + "") : ("0" + seconds / 3600);
        min = (((seconds % 3600) / 60) > 9) ? (((seconds % 3600) / 60) + "") : "0" + ((seconds % 3600) / 60);
        second = (((seconds % 3600) % 60) > 9) ? (((seconds % 3600) % 60) + "") : "0" + ((seconds % 3600) % 60);
        seconds++;
        return (hour + ":" + min + ":" + second);
    }

    /**
     * Bounds that enclose every point in the list, used to frame the track or the current leg.
     */
    private LatLngBounds getBounds(List<LatLng> list) {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        if (list == null) {
            return boundsBuilder.build();
        }
        for (LatLng LatLngposition : list) {
            boundsBuilder.include(LatLngposition);
        }
        return boundsBuilder.build();
    }

    //运动的距离
    private float getDistance(List<LatLng> list) {
        float distance = 0;
        if (list == null || list.size() == 0) {
            return distance;
        }
        for (int i = 0; i < list.size() - 1; i++) {
            LatLng firstLatLng = list.get(i);
            LatLng secondLatLng = list.get(i + 1);
            double betweenDis = AMapUtils.calculateLineDistance(firstLatLng, secondLatLng);
            distance = (float) (distance + betweenDis);
        }
        return distance;
    }

    /**
     * Builds a polygon fence from the vertices copied in initGaodeMap. The result arrives in
     * onGeoFenceCreateFinished.
     */
    private void addPolygonFence() {//创建电子围栏
        List<DPoint> dPoints = new ArrayList<>();
        for (LatLng item : polygonPoints) {
            dPoints.add(new DPoint(item.latitude, item.longitude));
        }
        fenceClient.addGeoFence(dPoints, "区域自由跑");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sportmap;
    }

    /**
     * Asks before uploading a run that the text says is too short. One callback runs the same
     * stop-and-upload steps as a direct long-press stop; the other only closes the dialog, so the
     * run goes on.
     */
    private void submitAchDialog(String title, String content) {
        MaterialDialog.SingleButtonCallback postiveCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                mEndTime = mStartTime + seconds * 1000;
                isRunning = false;
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable = null;
                }
                stopTracking();
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(mSportLatLngs), 18)); // 设置所有maker显示在可视区域地图中 添加所有的点范围
                saveAchievement(2, 999, true);
            }
        };
        MaterialDialog.SingleButtonCallback negativeCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        };
        DialogUtils.showAchSubmitDialog(this, title, content, getString(R.string.run_continue), getString(R.string.submit_sure), postiveCallback, negativeCallback);
    }

    /**
     * Fills the result dialog. Total mileage comes from the screen, while effective mileage, speed
     * and pace come from the server. Start and end times are formatted as UTC HH:mm:ss. The dialog
     * cannot be cancelled, and its confirm button clears the stored outside distance and closes
     * the activity.
     */
    private void showAchDialog(double Effective, String errorInfo, double speed, double pace) {//显示成绩dialog
        achDialog = new Dialog(context, R.style.matchDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.ach_dialog_layout, null);
        if (TextUtils.isEmpty(errorInfo)) {
            ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.success_run));
        } else {
            ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.fail_run, errorInfo));//失败的原因
        }

        ((TextView) view.findViewById(R.id.run_distance)).setText(UIHelper.getString(R.string.total_mill, Double.parseDouble(tvMileage.getText().toString())));//总里程
        ((TextView) view.findViewById(R.id.run_true)).setText(UIHelper.getString(R.string.effective, Effective));//有效里程
        ((TextView) view.findViewById(R.id.run_time)).setText(UIHelper.getString(R.string.star_end_time, DateUtils.formatUTC(mStartTime, "HH:mm:ss"), DateUtils.formatUTC(mEndTime, "HH:mm:ss")));
        ((TextView) view.findViewById(R.id.tv_speed_hour)).setText(decimalFormat.format(pace));
        ((TextView) view.findViewById(R.id.tv_time)).setText(MotionUtils.formatseconds(seconds));
        ((TextView) view.findViewById(R.id.tv_speed_min)).setText(decimalFormat.format(speed));
        ((TextView) view.findViewById(R.id.tv_cal)).setText("0");

        view.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            MMKVUtils.remove("outdistence");//当确定时，清空无效成绩
            achDialog.dismiss();
            finish();
        });
        achDialog.setContentView(view);
        achDialog.setCancelable(false);
        achDialog.show();
    }

    /**
     * Creates the position marker on the first fix; later fixes only move it with setPosition.
     */
    private void addMarkersToMap(LatLng latLng) {
        markerOptionGps = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point))
                .position(latLng).draggable(true);
        markerGps = aMap.addMarker(markerOptionGps);
    }
}
