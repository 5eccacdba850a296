/*
 * Shows one class session to a student, asks the server whether the next action is sign-in or
 * sign-out, and lists the student's past sign records. initData fills the header from the StdClass
 * extra, prepares location and starts the status and record requests; once permission passes, the
 * location listener keeps latLng current. Tapping the photo button opens the camera, and the
 * returned path is shown in a dialog. Confirming compresses the photo, uploads it, then posts the
 * sign with the coordinates, the isSignIn flag and the upload's file record. A successful sign
 * refreshes both the status and the record list.
 */
package com.peldalio.run.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.peldalio.run.R;
import com.peldalio.run.bean.AttachFiles;
import com.peldalio.run.bean.SignInfo;
import com.peldalio.run.bean.StdClass;
import com.peldalio.run.camera.CameraViewActivity;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.commmon.utils.Utils;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.ui.permission.PermissionHelper;
import com.peldalio.run.ui.permission.PermissionListener;
import com.peldalio.run.ui.permission.Permissions;
import com.peldalio.run.util.DateUtils;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 学生签到界面
 */
public class CheckWorkActivity extends BaseActivity {




    /**
     * The bound views are non-private so the generated binding class can assign them directly.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_weekly)
    TextView tv_weekly;
    @BindView(R.id.tv_sects)
    TextView tv_sects;
    @BindView(R.id.tv_tchName)
    TextView tv_tchName;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_woman)
    TextView tv_woman;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.btn_photo)
    Button btn_photo;
    @BindView(R.id.rv_sign)
    RecyclerView rv_sign;
    /**
     * Created in initLocation and released in destroyLocation, which nulls both fields.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * filePath is the photo path the camera returned; fileUrl and fileName come from the last
     * upload reply.
     */
    private String filePath = null;
    private String fileUrl = null;
    private String fileName = null;
    /**
     * Reused across signs: each successful upload clears it and refills it with one entry.
     */
    private List<AttachFiles> attachFiles=new ArrayList<>();
    private Dialog photoDialog= null;
    /**
     * True when the next sign sent is a sign-in, false for a sign-out; only getInOrOut's reply
     * sets it.
     */
    private boolean isSignIn;
    /**
     * Latest successful location fix. It stays null until the first fix, and while it is null,
     * confirming a photo does nothing but show a toast.
     */
    private LatLng latLng = null;
    /**
     * Replaced on each record fetch, but only shown when it has at least one row.
     */
    private List<SignInfo> signInfos;
    private SimpleDelegateAdapter<SignInfo> mSignInfoAdapter;
    LoadingDialog mLoadingDialog;
    /**
     * Both values come from the launching Intent, and all three server requests use them to name
     * the session and the student.
     */
    private StdClass stdClass;
    private String PersonPk;
    @Override
    public void initData(Bundle savedInstanceState) {
        // The 'stdClass' extra is required here: every header field and every later request reads
        // from it.
        stdClass = (StdClass) getIntent().getSerializableExtra("stdClass");
        PersonPk = getIntent().getStringExtra("PersonPk");
        tv_name.setText(stdClass.getCozName());

        tv_weekly.setText(stdClass.getWeekTimesName());
        // The section string is formatted with the begin and end sections, for example sections 3
        // and 4 of the day.
        tv_sects.setText(getString(R.string.section,stdClass.getBeginSects(),stdClass.getEndSects()));
        tv_tchName.setText(stdClass.getTeacherName().toString());
        tv_man.setText(getString(R.string.man_count,stdClass.getMaleCount()));
        tv_woman.setText(getString(R.string.woman_count,stdClass.getFemaleCount()));
        tv_address.setText(stdClass.getSchVenueName());
        initLocation();
        mLoadingDialog = WidgetUtils.getLoadingDialog(this)
                .setIconScale(0.4F)
                .setLoadingSpeed(8);

        rv_sign.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });


        // getInOrOut sets isSignIn and the button label, or disables the button when it fails.
        // Until its reply arrives, isSignIn keeps its default false.
        getInOrOut();
        // The status and record requests run while the permission prompt is open; location starts
        // only after permission is granted.
        getSignInfo();
        getPermission();

    }

    /**
     * 获取前台 定位权限
     */
    private void getPermission() {

        PermissionHelper.requestPermissions(this, Permissions.PERMISSIONS_ON_LOCATION,  getResources().getString(R.string.app_name)+"需要获取位置", new PermissionListener() {
            @Override
            public void onPassed() {
                // Starts continuous updates. If permission is refused this never runs, latLng
                // stays null and signing cannot go ahead.
                locationClient.startLocation();
            }
        });

    }

    /**
     * 地图初始化
     */
    private void initLocation(){
        // The privacy show and agree flags are set before the client is constructed. The
        // constructor can throw, so it sits in a try block.
        AMapLocationClient.updatePrivacyShow(context,true,true);
        AMapLocationClient.updatePrivacyAgree(context,true);

        //初始化client
        try {
            locationClient = new AMapLocationClient(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }


        locationOption = new AMapLocationClientOption();
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        // With onceLocation false and an interval of 8000 ms, a fresh fix arrives about every 8
        // seconds, so latLng follows the device while the screen is open.
        mOption.setInterval(8000);//设置定位间隔为8秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // setLocationProtocol is static, so it applies to every location client in the process and
        // not just to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求协议为HTTP
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//逆地理信息使用默认语言
        return mOption;
    }
    /**
     * 销毁定位
     */
    private void destroyLocation(){
        // The null check turns a second call into a no-op, and it also covers a client whose
        // constructor failed.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // Error code 0 marks a valid fix. On an error the previous latLng is kept, so an
                // older position can still be sent.
                if (location.getErrorCode() == 0) {
                    latLng = new LatLng(location.getLatitude(),location.getLongitude());
                } else {
                    XToastUtils.toast("获取经纬度失败，请重试");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }

    /**
     * Clicks reach this method through the generated binding, which wraps them in a debouncing
     * listener.
     */
    @OnClick({R.id.reBack,R.id.btn_photo})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_photo:
                CameraViewActivity.open(this);
                break;
            case R.id.reBack:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked: any result that carries an Intent is read
        // as a photo, with its path in the 'path' extra.
        if (data!=null){
            filePath = data.getStringExtra("path");
            showPhotoDialog(filePath);
        }
    }

    /**
     * 展示拍照
     * @param filePath 照片路径
     */
    private void showPhotoDialog(String filePath) {
        // A new dialog is built for each returned photo and stored in photoDialog so its button
        // handlers can dismiss it.
        photoDialog=new Dialog(context, R.style.matchDialog);
        LayoutInflater inflater = LayoutInflater.from(context);//获取一个填充器
        View v = inflater.inflate(R.layout.photo_dialog_layout, null);
        AppCompatImageView iv_content = v.findViewById(R.id.iv_content);
        Button btn_sure=v.findViewById(R.id.btn_sure);
        Button btn_cancel=v.findViewById(R.id.btn_cancel);
        ImageLoader.get().loadImage(iv_content,filePath);
        btn_sure.setOnClickListener(v1 -> {
            // 尚未定位成功时无法签到
            if (latLng == null) {
                XToastUtils.toast("获取经纬度失败，请重试");
                photoDialog.dismiss();
                return;
            }
            mLoadingDialog.show();
            // Passes the field filePath, which onActivityResult set to the same value as the
            // parameter. The loading dialog stays up until compression, upload or sign ends in
            // success or failure.
            CompressPhoto(CheckWorkActivity.this.filePath,latLng.latitude,latLng.longitude);
            photoDialog.dismiss();

        });
        // Cancel means retake: the camera reopens, and its next result builds a fresh dialog.
        btn_cancel.setOnClickListener(v12 -> {
            CameraViewActivity.open(this);
            photoDialog.dismiss();
        });

        photoDialog.setContentView(v);
        // Not cancelable, so only the two buttons can close it.
        photoDialog.setCancelable(false);
        photoDialog.show();

    }


    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkwork;
    }

    /**
     * 获取是进入签到还是退出签到
     */
    private void getInOrOut() {
        JSONObject object = new JSONObject();
        object.put("FkAttendCalend",stdClass.getFkAttendCalend());
        object.put("PersonPk",PersonPk);
        HttpRequest.getStdSign(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // When 'data' is true, the next action is sign-out, so isSignIn becomes false and
                // the button shows the sign-out label; when it is false, the button is set up for
                // sign-in.
                JSONObject jsonObject = JSON.parseObject(obj.toString());
                if (jsonObject.getBoolean("data")){
                    isSignIn=false;
                    btn_photo.setText(R.string.check_sign_out);
                }else {
                    isSignIn=true;
                    btn_photo.setText(R.string.check_sign_in);
                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Without the status the button cannot tell sign-in from sign-out.
                XToastUtils.toast(failuer.getEmsg());
                btn_photo.setEnabled(false);
            }
        });
    }

    /**
     * The parameter lat holds the latitude and lng holds the longitude. Both are only passed
     * through to the upload.
     */
    private void CompressPhoto(String filePath, double lat,double lng) {
        File file=new File(filePath);
        Luban.with(this).load(file)
                .ignoreBy(100) // 设置不压缩的临界值
                .setTargetDir(Utils.getPath("/Android/data/com.peldalio.run/cache/images/")) // 指定目录
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false for empty paths and GIF paths excludes them from
                        // compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        //上传图片获取文件名和下载路径
                        upLoadCheck(file,lat,lng);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failure path in the chain dismisses the loading dialog and
                        // re-enables the button so the user can try again.
                        mLoadingDialog.dismiss();
                        btn_photo.setEnabled(true);
                        XToastUtils.toast("图片压缩出错");
                    }
                }).launch();
    }

    /**
     * 上传图片文件获取路径
     * @param file 压缩后的图片
     */
    private void upLoadCheck(File file, double lat, double lng) {
        // The upload reply must contain "fileUrl" and "fileName". They are stored in fileUrl and
        // fileName and wrapped into the attachment list.
        HttpRequest.upLoadHead(TokenUtils.getToken(), file, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject jsonObject = JSON.parseObject(obj.toString());
                Log.d("Lsh",jsonObject.toString());
                fileUrl=jsonObject.getString("fileUrl");
                fileName=jsonObject.getString("fileName");
                // Clearing first keeps exactly one attachment per sign, even though the list field
                // outlives each call.
                attachFiles.clear();
                attachFiles.add(new AttachFiles(fileUrl,fileName));
                stdCheck(lat,lng,attachFiles);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                mLoadingDialog.dismiss();
                XToastUtils.toast(failuer.getEmsg());
                btn_photo.setEnabled(true);
            }
        });
    }

    /**
     * 学生签到
     *
     *
     * @param lat 纬度
     * @param lng 经度
     * @param attachFiles 附件列表
     *
     */
    private void stdCheck(double lat, double lng, List<AttachFiles> attachFiles) {
        JSONObject object = new JSONObject();
        object.put("lat",lat);
        object.put("Lng",lng);
        // isSignIn is read when the request is sent, so it reflects the most recent getInOrOut
        // reply.
        object.put("IsSignin",isSignIn);
        object.put("FkAttendCalend",stdClass.getFkAttendCalend());
        object.put("AttachFiles",attachFiles);
        object.put("PersonPk",PersonPk);
        HttpRequest.stdSign(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                mLoadingDialog.dismiss();
                // The toast follows the same flag that was sent, because the getInOrOut refresh
                // below only starts after this.
                if (isSignIn){
                    XToastUtils.toast(getString(R.string.sign_in_success));
                }else {
                    XToastUtils.toast(getString(R.string.sign_out_success));
                }
                // Refreshing the status flips the button for the next sign, and refreshing the
                // records shows the sign just made.
                getInOrOut();
                getSignInfo();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                mLoadingDialog.dismiss();
                XToastUtils.toast(failuer.getEmsg());
                btn_photo.setEnabled(true);
            }
        });
    }

    private void getSignInfo(){
        JSONObject object = new JSONObject();
        object.put("FkAttendCalend",stdClass.getFkAttendCalend());
        object.put("PersonPk",PersonPk);
        HttpRequest.getSignInfoList(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Takes data.rows from the reply and maps each row to a SignInfo.
                JSONArray data = JsonUtils.getJsonArray(JsonUtils.getResult(obj.toString(), "data").toString(), "rows");
                signInfos = JsonUtils.jsonToList(data.toString(), SignInfo.class);
                // An empty list leaves the RecyclerView with whatever adapter it already had, so
                // earlier rows stay visible.
                if (signInfos.size()!=0){
                    // A new adapter is built on every non-empty fetch rather than the old one
                    // being updated.
                    mSignInfoAdapter = new SimpleDelegateAdapter<SignInfo>(R.layout.adapter_check_item, new LinearLayoutHelper(), signInfos) {
                        @Override
                        protected void bindData(RecyclerViewHolder holder, int position, SignInfo item) {
                            holder.text(R.id.tv_sign_date,item.getSignDay());
                            // The integer weekTimes value is turned into a weekday label by
                            // DateUtils.
                            holder.text(R.id.tv_sign_weekly, DateUtils.getWeekOfInt(item.getWeekTimes()));
                            holder.text(R.id.tv_sign_in, UIHelper.getString(R.string.sign_in,item.getSignInHour()));
                            holder.text(R.id.tv_sign_out, UIHelper.getString(R.string.sign_out,item.getSignOutHour()));
                            //状态,1正常,2迟到,3缺勤,4请假,5早退
                            switch (item.getStatus()) {
                                case 1:
                                    holder.text(R.id.sign_state, "正常");
                                    holder.backgroundResId(R.id.sign_state, R.drawable.green_round);
                                    break;
                                case 2:
                                    holder.text(R.id.sign_state, "迟到");
                                    holder.backgroundResId(R.id.sign_state, R.drawable.pink_round);
                                    break;
                                case 3:
                                    holder.text(R.id.sign_state, "缺勤");
                                    holder.backgroundResId(R.id.sign_state, R.drawable.red_round);
                                    break;
                                case 4:
                                    holder.text(R.id.sign_state, "请假");
                                    holder.backgroundResId(R.id.sign_state, R.drawable.blue_round);
                                    break;
                                case 5:
                                    holder.text(R.id.sign_state, "早退");
                                    holder.backgroundResId(R.id.sign_state, R.drawable.yellow_round);
                                    break;
                            }

                        }
                    };
                    rv_sign.setAdapter(mSignInfoAdapter);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }
}
