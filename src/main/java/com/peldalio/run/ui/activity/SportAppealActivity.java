/*
 * Form screen for a sport appeal on the track whose id arrives as the "pk" extra. The user enters
 * a mileage and an explanation and may attach up to three pictures. Submitting validates both
 * texts, then compresses each picture with Luban and uploads it. Each upload result is added to
 * attachFiles, and when their count equals the number of selected pictures, saveData sends the
 * appeal JSON. With no pictures saveData runs at once; the reset button and a successful save
 * clear the form.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldalio.run.R;
import com.peldalio.run.bean.AttachFiles;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.camera.ImageSelectGridAdapter;
import com.peldalio.run.commmon.utils.Utils;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.ImagePickUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 运动申诉
 */
public class SportAppealActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener {
    @BindView(R.id.et_achv)
    EditText etAchv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_explain)
    MultiLineEditText etExplain;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Overwritten by every upload response, so these hold only the last uploaded file; the values
     * for each file live in attachFiles.
     */
    private String fileUrl = null;
    private String fileName = null;
    private UserInfo userInfo;
    /**
     * Track id from the "pk" extra, sent as Fk_Track; it is null if the extra is absent.
     */
    private String Fk_Track;
    private ImageSelectGridAdapter mAdapter;
    /**
     * Pictures chosen in the picker; the picker result replaces this list, and its size is the
     * count the uploads must reach.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Filled by upload callbacks in completion order, not selection order; it is cleared before
     * each submit and on reset.
     */
    private List<AttachFiles> attachFiles = new ArrayList<>();
    LoadingDialog mLoadingDialog;//加载页面

    @Override
    public int getLayoutId() {
        return R.layout.activity_sportappeal;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        Fk_Track = getIntent().getStringExtra("pk");
        // Four columns per row; the adapter allows at most 3 pictures, matching maxSelectNum in
        // onAddPicClick.
        GridLayoutManager gridManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridManager);
        mAdapter = new ImageSelectGridAdapter(this, this);
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(3);
        recyclerView.setAdapter(mAdapter);
        // Tapping a picture previews it from its position in mSelectList.
        mAdapter.setOnItemClickListener((position, v) -> PictureSelector.create(this)
                .themeStyle(R.style.XUIPictureStyle)
                .openExternalPreview(position, mSelectList));// 预览图片
        mLoadingDialog = WidgetUtils.getLoadingDialog(this)
                .setIconScale(0.4f)
                .setLoadingSpeed(8);
    }

    @OnClick({R.id.btn_submit, R.id.reBack, R.id.btn_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.btn_reset:
                clearPram();
                break;
            case R.id.btn_submit:
                checkApply();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddPicClick() {
        // The current selection is passed in so the picker opens with it already selected and the
        // total stays at 3.
        ImagePickUtils.getPictureSelector(this)
                .maxSelectNum(3)
                .selectionMedia(mSelectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (resultCode not OK) keeps the old selection; otherwise the list is
        // replaced and handed to the adapter before the refresh.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            mSelectList = PictureSelector.obtainMultipleResult(data);
            mAdapter.setSelectList(mSelectList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空参数
     */
    private void clearPram() {
        etAchv.setText("");
        etExplain.setContentText("");
        // Clears both the chosen pictures and any upload results, so the next submit starts with
        // none.
        mSelectList.clear();
        attachFiles.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 校验申诉
     */
    private void checkApply() {
        // Mileage and explanation are both required; the first empty one shows a toast and stops
        // the submit.
        if (TextUtils.isEmpty(etAchv.getText().toString())){
            XToastUtils.toast("请输入申诉里程");
            return;
        }
        if (TextUtils.isEmpty(etExplain.getContentText())){
            XToastUtils.toast("请输入申诉说明");
            return;
        }
        // With pictures, saveData waits until every upload succeeds; each picture is compressed
        // and uploaded on its own.
        if (mSelectList.size()>0) {
            attachFiles.clear(); // a retry uploads all again; keep no files of a failed attempt
            for (int i = 0; i < mSelectList.size(); i++) {
                mLoadingDialog.show();
                CompressPhoto(mSelectList.get(i).getPath(), i);
            }
        } else {
            saveData();
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        JSONObject jsonObject = new JSONObject();
        // userInfo comes from MMKV in initData; Imgs is added only when uploads produced files, so
        // an appeal with only text omits the key.
        jsonObject.put("Fk_Std", userInfo.getFk_Std());
        jsonObject.put("Fk_Track", Fk_Track);
        jsonObject.put("Achv", etAchv.getText().toString());
        jsonObject.put("Summary", etExplain.getContentText());
        if (attachFiles.size()>0) {
            jsonObject.put("Imgs", attachFiles);
        }
        Log.d("jsonObject",jsonObject.toString());
        HttpRequest.saveAppeal(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                btn_submit.setEnabled(true);
                clearPram();
                XToastUtils.toast("申诉提交成功");
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // On failure the form is kept so the user can submit again.
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * 压缩图片后上传
     *
     * @param photoPath
     */
    private void CompressPhoto(String photoPath, int i) {
        File compressFile = new File(photoPath);
        Luban.with(this)
                .load(compressFile)  //传入要压缩的图片
                .ignoreBy(100)  //忽略不压缩图片的大小
                .setTargetDir(Utils.getPath("/Android/data/com.peldalio.run/cache/images/"))  //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {  //设置当前图片路径是否需要压缩
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs (in any letter case, via toLowerCase) are excluded
                        // from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //图片压缩回调接口
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //上传图片
                        upLoadCheck(file, i);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends this submit for the user: the loading view
                        // closes and the button is enabled again.
                        mLoadingDialog.dismiss();
                        btn_submit.setEnabled(true);
                        XToastUtils.toast("图片压缩出错");
                    }
                }).launch();
    }

    /**
     * 上传
     */
    private void upLoadCheck(File file, int i) {
        // Each compressed file is uploaded separately; the response is read for fileUrl and
        // fileName.
        HttpRequest.upLoadHead(TokenUtils.getToken(), file, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject object = JSON.parseObject(obj.toString());
                Log.d("Lsh",object.toString());
                fileUrl = object.getString("fileUrl");
                fileName = object.getString("fileName");
                attachFiles.add(new AttachFiles(fileUrl,fileName));
                // The last upload to finish triggers the save: with 3 pictures, the third success
                // makes the size 3 and saveData runs once. A failed upload adds no entry, so the
                // count is not reached and nothing is saved.
                if (attachFiles.size()==mSelectList.size()) {
                    mLoadingDialog.dismiss();
                    saveData();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                mLoadingDialog.dismiss();
                XToastUtils.toast(failuer.getEmsg());
                btn_submit.setEnabled(true);
            }
        });
    }
}
