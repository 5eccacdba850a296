/*
 * Runs a feedback form where the user picks a feedback type, writes text and attaches up to three
 * pictures, then sends it all to the server. Type names come from a request started in initData.
 * That request fills typeList and typeOption in the same order, so one picker index maps to both a
 * label and a key. Submitting validates the form and locks the button, then either saves at once
 * or compresses and uploads each picture first; the last upload to succeed triggers saveData.
 * Every failure in that submit chain unlocks the button again.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldalio.run.R;
import com.peldalio.run.bean.AttachFiles;
import com.peldalio.run.bean.Type;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.camera.ImageSelectGridAdapter;
import com.peldalio.run.commmon.utils.Utils;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.DemoDataProvider;
import com.peldalio.run.util.ImagePickUtils;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.peldalio.run.webview.CookieUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Passes itself to the grid adapter in initData as the listener whose onAddPicClick opens the
 * picture picker.
 */
public class FeedbackActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener  {

    private ImageSelectGridAdapter mAdapter;
    /**
     * Pictures currently chosen; replaced wholesale on each picker result and read by the adapter,
     * the preview and the upload count check.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Feedback types from the server; entry i here belongs to label typeOption[i].
     */
    private List<Type> typeList=new ArrayList<>();
    /**
     * Picker labels; stays null until a non-empty type list arrives, and onClick refuses to open
     * the picker while it is null.
     */
    private String[] typeOption;
    private UserInfo userInfo;
    /**
     * Last picked index, handed back to the picker so it opens on the previous choice.
     */
    private int typeSelect=0;
    private String fileUrl = null;
    private String fileName = null;
    /**
     * Key of the chosen type, sent as Fk_Type; only the picker callback sets it.
     */
    private String FkType;
    /**
     * Filled by upload callbacks in the order they complete, not in selection order; its size
     * matching mSelectList's size is what tells upLoadCheck that all uploads succeeded.
     */
    private List<AttachFiles> attachFiles=new ArrayList<>();//存放已上传的图片信息

    LoadingDialog mLoadingDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.et_reason)
    MultiLineEditText etReason;

    @BindView(R.id.btn_submit)
    Button btn_submit;
    private XUISimplePopup mListPopup;
    @Override
    public void initData(Bundle bundle) {
        // Stored user record that supplies the organisation and student keys sent by saveData.
        userInfo= MMKVUtils.getObject("userInfo", UserInfo.class);
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ImageSelectGridAdapter(this, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        // Caps the grid at three pictures, matching maxSelectNum in onAddPicClick.
        mAdapter.setSelectMax(3);

        // Tapping a picture opens a preview of the current selection starting at that position.
        mAdapter.setOnItemClickListener((position, v) -> PictureSelector.create(this)
                .themeStyle(R.style.XUIPictureStyle)
                .openExternalPreview(position, mSelectList));
        //初始化图片加载弹框
        mLoadingDialog = WidgetUtils.getLoadingDialog(this)
                .setIconScale(0.4F)
                .setLoadingSpeed(8);
        // Starts loading feedback types; until this succeeds, the type field does nothing when
        // tapped.
        getType();
    }
    @Override
    public void initListener() {
        // History menu; only position 0 acts, opening the feedback list page built from the stored
        // web root URL.
        mListPopup = new XUISimplePopup<>(this, DemoDataProvider.feedbackListItem)
                .create(DensityUtils.dip2px(this, 200), (adapter, item, position) -> {
                    if(position==0){
                        CookieUtils.goWeb(FeedbackActivity.this,MMKVUtils.get("rootUrl_WEB","")+"student/#/feedback/list",1,false,0);
                    }
                })
                .setHasDivider(true);// 显示分割线
    }


    @OnClick({R.id.tv_type,R.id.reBack,R.id.iv_history,R.id.btn_submit,R.id.btn_reset})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_type:
               // No picker until the type request has brought the options.
               if (typeOption != null) showPickerView(tvType,typeOption,1,typeSelect,"请选择类型");
                break;
            case R.id.reBack:
                finish();
                break;
            case R.id.iv_history:
                mListPopup.showDown(view);
                break;
            case R.id.btn_reset:
                //填充重置点击
                clearPram();
                break;
            case R.id.btn_submit://提交点击
                checkApply();
                break;
        }
    }


    @Override
    public void onAddPicClick() {
        // Hands the current selection to the picker so earlier choices are kept; the full result
        // comes back in onActivityResult.
        ImagePickUtils.getPictureSelector(FeedbackActivity.this)
                .maxSelectNum(3)
                .selectionMedia(mSelectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns the whole selection, so the list is replaced rather than
                    // appended to. The adapter must be pointed at the new list, or it would keep
                    // showing the old one.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setSelectList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     * 获取反馈类型
     */
    private void getType() {
        JSONObject jsonObject = new JSONObject();
        HttpRequest.getFeedback(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                 // Reads data.rows from the response, and each row becomes a Type.
                 JSONArray dataArray= JsonUtils.getJsonArray(JsonUtils.getResult(responseObj.toString(),"data").toString(),"rows");
                 typeList= JsonUtils.jsonToList(dataArray.toString(),Type.class);

                // An empty list leaves typeOption null, so the type field stays inert.
                if(typeList.size()>0){
                    typeOption=new String[typeList.size()];
                    List<String> list=new ArrayList<>();
                    for(Type type:typeList){
                        list.add(type.getName());
                    }
                    // Built from typeList in order, so label i belongs to typeList.get(i).
                    typeOption=list.toArray(typeOption);
                }
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }
    /**
     * 弹框
     */
    private void showPickerView(TextView popItem, String[] pType, int listType ,int select, String title) {
        // Example: choosing the third label gives options1 = 2. The field then shows pType[2], 2
        // is remembered for the next opening, and typeList.get(2)'s key becomes FkType.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (v, options1, options2, options3) -> {
            popItem.setText(pType[options1]);
            this.typeSelect=options1;
            FkType=typeList.get(typeSelect).getPk();
            return false;
        })
                .setTitleText(title)
                .setSelectOptions(select) //设置选择上次选择的位置
                .build();
        pvNoLinkOptions.setPicker(pType);
        pvNoLinkOptions.show();
    }
    /**
     * Empties the form and both picture lists. FkType and typeSelect keep their values, but the
     * blank type text forces a new pick before the next submit.
     */
    private void clearPram(){
        tvType.setText("");
        etReason.setContentText("");
        mSelectList.clear();
        attachFiles.clear();
        mAdapter.notifyDataSetChanged();
    }
    /**
     * 验证反馈信息
     */
    private void checkApply(){

        // The type is checked through its shown text, which only the picker fills.
        if(TextUtils.isEmpty(tvType.getText().toString())){
            XToastUtils.toast("请选择反馈类型");
            return;
        }
        if(TextUtils.isEmpty(etReason.getContentText())){
            XToastUtils.toast("请输入反馈内容");
            return;
        }
        // Locked until this attempt ends, so a second tap cannot start another round.
        btn_submit.setEnabled(false);
        // With pictures, saving waits until every compress-and-upload step has finished; without
        // pictures, it saves at once.
        if(mSelectList.size()>0){
            //清除上次未完成提交时留下的图片信息
            attachFiles.clear();
            // Each picture is compressed and uploaded on its own and the loop does not wait, so
            // callbacks can finish in any order. Any leftover entries would make the size check in
            // upLoadCheck match too early.
            for (int i = 0; i < mSelectList.size(); i++) {
                mLoadingDialog.show();
                CompressPhoto(mSelectList.get(i).getPath(),i);
            }
        }else {
            saveData();
        }
    }

    /**
     * 提交反馈
     */
    private void saveData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Fk_Org",userInfo.getFk_Org());
        jsonObject.put("Fk_Std",userInfo.getFk_Std());
        jsonObject.put("Fk_Type",FkType);
        jsonObject.put("Content", etReason.getContentText());
        // Imgs is left out entirely when no pictures were uploaded.
        if(attachFiles.size()>0){
            jsonObject.put("Imgs", attachFiles);
        }
        Log.d("jsonObject", jsonObject.toString());
        // Either outcome unlocks the submit button, but only success clears the form.
        HttpRequest.saveFeedback(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                //解锁按钮
                btn_submit.setEnabled(true);
                //重置参数
                clearPram();
                XToastUtils.toast("反馈提交成功");
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
                //解锁按钮
                btn_submit.setEnabled(true);
            }
        });
    }

    /**
     * 图片压缩
     * @param path
     */
    private void CompressPhoto(String path, int i) {
        File file = new File(path);
        // Luban skips compression for files of 100 KB or less (ignoreBy is in KB) and writes its
        // output under the app's image cache folder.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(Utils.getPath("/Android/data/com.peldalio.run/cache/images/"))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and GIF files, which keeps them out of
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
                        // The compressed file goes straight to upload.
                        upLoadCheck(file, i);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends this round for the user: the dialog closes and
                        // the button unlocks. Pictures already queued may still finish uploading.
                        mLoadingDialog.dismiss();
                        //解锁按钮
                        btn_submit.setEnabled(true);
                        XToastUtils.toast("图片压缩出错");
                    }
                }).launch();
    }

    /**
     * 上传图片
     * @param file
     */
    private void upLoadCheck(File file, int i) {
        HttpRequest.upLoadHead(TokenUtils.getToken(), file, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Reads fileUrl and fileName from the top level of the upload response.
                JSONObject jsonObject = JSON.parseObject(responseObj.toString());
                Log.d("Lsh", jsonObject.toString());
                fileUrl = jsonObject.getString("fileUrl");
                fileName = jsonObject.getString("fileName");
                attachFiles.add(new AttachFiles(fileUrl,fileName));
                // Example: with three pictures, the third successful upload brings the count to 3
                // and calls saveData. If any compression or upload fails, the count never reaches
                // 3 and nothing is saved.
                if(attachFiles.size()==mSelectList.size()){
                    mLoadingDialog.dismiss();
                    saveData();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                mLoadingDialog.dismiss();
                XToastUtils.toast(failuer.getEmsg());
                //解锁按钮
                btn_submit.setEnabled(true);
            }
        });
    }
}
