/*
 * Runs a photo-based club sign-in or sign-out for one activity session. On open it fills the
 * header from the ClubAct passed in the intent, sets up a location client, and asks the server
 * which action comes next; the reply sets isSignIn and the button label. Tapping the button first
 * checks location permission, then starts locating and opens the camera. The returned photo is
 * previewed, then compressed and uploaded, and its file URL is posted together with the latest
 * coordinates and isSignIn. A Timer posts a message every second so the main-thread handler can
 * refresh the clock. The location client is torn down in onStop and rebuilt on demand.
 */
package com.peldalio.run.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.peldalio.run.R;
import com.peldalio.run.bean.AttachFiles;
import com.peldalio.run.bean.ClubAct;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.camera.CameraViewActivity;
import com.peldalio.run.commmon.utils.Utils;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.permission.PermissionHelper;
import com.peldalio.run.ui.permission.PermissionListener;
import com.peldalio.run.ui.permission.Permissions;
import com.peldalio.run.util.DateUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ClubSignActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_weekly)
    TextView tv_weekly;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.act_name)
    TextView act_name;
    @BindView(R.id.act_person)
    TextView act_person;
    @BindView(R.id.act_time)
    TextView act_time;
    @BindView(R.id.act_location)
    TextView act_location;
    @BindView(R.id.btn_photo)
    Button btn_photo;
    /**
     * Null whenever destroyLocation has run; startLocation rebuilds it through initLocation before
     * using it.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private String date;
    private Date curDate;
    private SimpleDateFormat formatter;
    private ClubAct clubAct;
    LoadingDialog mLoadingDialog;
    /**
     * True when the next submission is a sign-in. It is set only by the reply in getInOrOut, is
     * sent as IsSignin by stdCheck, and picks the success message there.
     */
    private boolean isSignIn;
    /**
     * Replaced on every onResume because a Timer that has been cancelled cannot schedule tasks
     * again.
     */
    private Timer timer;
    /**
     * Stays at this value if no successful fix arrives before the photo is confirmed.
     */
    private LatLng latLng = new LatLng(32.909281, 117.429544);//默认经纬度
    /**
     * filePath holds the camera result; headUrl and fileName are filled from the upload reply.
     */
    private String filePath=null,headUrl=null,fileName=null;
    private List<AttachFiles> attachFiles=new ArrayList<>();
    private UserInfo userInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires a ClubAct under "SignAct" in the intent and a stored "userInfo". Both are used
        // directly here and in every request.
        clubAct = (ClubAct) getIntent().getSerializableExtra("SignAct");
        userInfo = MMKVUtils.getObject("userInfo",UserInfo.class);
        tv_name.setText(clubAct.getClubName());
        act_name.setText(getString(R.string.act_name,clubAct.getActivityName()));
        act_person.setText(getString(R.string.person_zr,clubAct.getTeacherName()));
        // With begin "08:00" and end "09:00" this shows the weekday text, two spaces, then
        // "08:00——09:00", inside the act_time string resource.
        act_time.setText(getString(R.string.act_time, DateUtils.getWeekOfInt(clubAct.getWeekTimes())+"  "+clubAct.getBeginTimes()+"——"+clubAct.getEndTimes()));
        act_location.setText(getString(R.string.act_location,clubAct.getVenueName()));
        tv_weekly.setText(DateUtils.getWeekOfDateStr(new Date()));
        mLoadingDialog = WidgetUtils.getLoadingDialog(this).setIconScale(0.4f).setLoadingSpeed(8);
        // The status request is asynchronous, so the button keeps its initial text until the reply
        // sets the sign-in or sign-out label.
        initLocation();
        getInOrOut();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_clubsign;
    }

    @Override
    public void initListener() {

    }

    private void timeTask() {
        timer = new Timer();
        // schedule(task, 0, 1000) fires once immediately and then every 1000 ms until onPause
        // cancels the timer.
        timer.schedule(new TimerTask() {//定时任务
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only posts message 1 and leaves
                // the view update to the handler.
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);//每隔1秒更新一次时间
    }
    /**
     * Created during construction on the main thread, so its messages are handled on that thread,
     * where tv_time may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //处理UI操作
            if (msg.what == 1) {
                // The pattern gives year, month and day with Chinese unit characters, followed by
                // 24-hour time with seconds.
                formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                curDate = new Date(System.currentTimeMillis());//获取当前时间
                date = formatter.format(curDate);
                tv_time.setText(date);
            }
        }
    };

    @OnClick({R.id.btn_photo,R.id.reBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.btn_photo:
                // The camera opens only after location permission passes. Locating starts first so
                // that a fix can arrive while the photo is being taken.
                PermissionHelper.requestPermissions(this, Permissions.PERMISSIONS_ON_LOCATION, getResources().getString(R.string.app_name) + "需要获取位置", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        startLocation();
                        CameraViewActivity.open(ClubSignActivity.this);
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        // Each resume creates a new Timer. The cancel in onPause is what keeps only one clock
        // running.
        timeTask();
        super.onResume();
    }

    @Override
    protected void onPause() {
        timer.cancel();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Frees the client whenever the screen stops. startLocation and onActivityResult rebuild
        // it later.
        destroyLocation();
        super.onStop();
    }

    private void startLocation() {
        // 定位客户端在onStop中被销毁后重新创建
        if (locationClient == null) {
            initLocation();
        }
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void initLocation() {
        // The privacy consent calls come before the client is constructed, because the AMap SDK
        // expects consent to be recorded first.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            // If construction throws, the exception is only printed and locationClient stays as it
            // was.
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationOption = new AMapLocationClientOption();
        // 使用连续
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location is ignored. Any error code other than 0 keeps the previous or
            // default latLng and shows a toast.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // 定位成功回调信息，设置相关消息
                    latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                } else {
                    // 显示错误信息
                    XToastUtils.toast("获取经纬度失败，请重试");
                }
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous high-accuracy locating with GPS first, a fix every 8000 ms and a 30000 ms
        // network timeout. Because setOnceLocation is false, the listener keeps firing until the
        // client is destroyed.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(true); // 设置gps优先
        mOption.setHttpTimeOut(30000); //设置网络请求超时时间
        mOption.setInterval(8000); //设置定位间隔
        mOption.setNeedAddress(true); //设置返回逆地理地址信息
        mOption.setOnceLocation(false); //设置持续定位
        mOption.setOnceLocationLatest(false); //设置不等待wifi刷新
        // setLocationProtocol is static, so it sets the protocol for all location options in the
        // process, not just mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //设置网络请求的协议
        mOption.setSensorEnable(false); //设置不使用传感器
        mOption.setWifiScan(true); // 设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }

    private void destroyLocation() {
        if (null != locationClient) {
            // The option is cleared along with the client, so initLocation rebuilds both together.
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent skips the preview. requestCode and resultCode are not checked, so
        // any result that carries data is treated as a photo whose file path is in the "path"
        // extra.
        if (data != null){
            startLocation(); // onStop destroyed the client while the camera was open
            filePath=data.getStringExtra("path");
            showPhotoDialog(filePath);
        }
    }
    private Dialog photoDialog=null;
    private void showPhotoDialog(String filePath){
        // A new Dialog is built for each photo. It cannot be cancelled by back or outside taps, so
        // the user must either confirm or retake.
        photoDialog = new Dialog(context,R.style.matchDialog);
        View view= LayoutInflater.from(context).inflate(R.layout.photo_dialog_layout,null);
        AppCompatImageView iv_content=view.findViewById(R.id.iv_content);
        Button btn_sure=view.findViewById(R.id.btn_sure);
        Button btn_cancel=view.findViewById(R.id.btn_cancel);
        ImageLoader.get().loadImage(iv_content,filePath);
        btn_sure.setOnClickListener(view1 -> {
            mLoadingDialog.show();
            // Compression reads the field filePath and the coordinates as they are at the moment
            // of confirming. The loading dialog stays up until the chain ends in success or in one
            // of the failure callbacks.
            CompressPhoto(this.filePath,latLng.latitude,latLng.longitude);
            photoDialog.dismiss();
        });
        btn_cancel.setOnClickListener(view1 ->{
            // Retake reopens the camera; its result comes back through onActivityResult and builds
            // a fresh dialog.
            CameraViewActivity.open(ClubSignActivity.this);
            photoDialog.dismiss();
        });
        photoDialog.setContentView(view);
        photoDialog.setCancelable(false);
        photoDialog.show();
    }
    /**
     * A "data" value of true means the student is already signed in, so the next action is
     * sign-out. On failure the message is shown and the photo button is turned off, since the
     * screen cannot tell a sign-in from a sign-out.
     */
    private void getInOrOut(){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("FkAttendCalend", clubAct.getFkAttendCalend());
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        jsonObject.put("IsClubSign", true);
        HttpRequest.getStdSign(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject= JSON.parseObject(response.toString());
                if (jsonObject.getBoolean("data")){
                    isSignIn =false;
                    btn_photo.setText(R.string.check_sign_out);
                }else{
                    isSignIn =true;
                    btn_photo.setText(R.string.check_sign_in);
                }
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                XToastUtils.toast(failureEvent.getEmsg());
                btn_photo.setEnabled(false);
            }
        });
    }
    //压缩后上传
    private void CompressPhoto(String picturePath, double lat, double lng) {
        File file=new File(picturePath);
        // ignoreBy(100) leaves images under 100 KB uncompressed. Output goes to the cache images
        // folder resolved by Utils.getPath.
        Luban.with(this).load(file).ignoreBy(100).setTargetDir(Utils.getPath("/Android/data/com.peldalio.run/cache/images/"))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String s) {
                        // Empty paths and GIFs are excluded from compression.
                        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Passes the compressed file on with the coordinates captured at confirm
                        // time.
                        upLoadCheck(file,lat,lng);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        // Every failure in the chain dismisses the loader and re-enables the photo
                        // button so the user can try again.
                        btn_photo.setEnabled(true);
                        XToastUtils.toast("图片压缩出错");
                    }
                }).launch();
    }
    //上传签到图片
    private void upLoadCheck(File file,double lat,double lng){
        HttpRequest.upLoadHead(TokenUtils.getToken(), file, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject=JSON.parseObject(response.toString());
                Log.d("Lsh",jsonObject.toString());
                // The reply must provide fileUrl and fileName; together they become the single
                // attachment.
                headUrl=jsonObject.getString("fileUrl");
                fileName=jsonObject.getString("fileName");
                // Cleared first so the request carries only this upload's file, even if an earlier
                // stdCheck failed.
                attachFiles.clear();
                attachFiles.add(new AttachFiles(headUrl,fileName));
                stdCheck(lat,lng,attachFiles);
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                mLoadingDialog.dismiss();
                XToastUtils.toast(failureEvent.getEmsg());
                btn_photo.setEnabled(true);
            }
        });
    }
    //签到入库
    private void stdCheck(double lat,double lng,List<AttachFiles> attachFiles){
        JSONObject jsonObject=new JSONObject();
        // The keys are sent with exactly this casing: lat, Lng and IsSignin.
        jsonObject.put("lat",lat);
        jsonObject.put("Lng",lng);
        jsonObject.put("IsSignin",isSignIn);
        jsonObject.put("FkAttendCalend",clubAct.getFkAttendCalend());
        jsonObject.put("AttachFiles",attachFiles);
        jsonObject.put("PersonPk",userInfo.getFk_Std());
        jsonObject.put("IsClubSign",true);
        HttpRequest.stdSign(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                mLoadingDialog.dismiss();
                if (isSignIn){
                    XToastUtils.toast(getString(R.string.sign_in_success));
                }else {
                    XToastUtils.toast(getString(R.string.sign_out_success));
                }
                // RESULT_OK tells the caller that a sign action was stored, and then the screen
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                mLoadingDialog.dismiss();
                XToastUtils.toast(failureEvent.getEmsg());
                btn_photo.setEnabled(true);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroyLocation checks for null, so a client already freed in onStop is skipped.
        destroyLocation();
    }
}
