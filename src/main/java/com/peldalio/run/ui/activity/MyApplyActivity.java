/*
 * Runs a form screen where a student files an application. On start it reads the user from MMKV
 * storage and fires four independent requests: three fill the type, stage and test option arrays,
 * and the fourth fills the student info labels. The chosen type's numeric value, kept in AppType,
 * decides which input group is shown, which fields checkApply requires and what saveApply sends.
 * On submit, each selected picture is compressed with Luban and uploaded, and every upload result
 * is appended to attachFiles. Once that list's size equals the number of selected pictures,
 * saveApply posts the form; with no pictures it posts at once.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.peldalio.run.bean.ApplyStage;
import com.peldalio.run.bean.ApplyType;
import com.peldalio.run.bean.AttachFiles;
import com.peldalio.run.bean.TestBody;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.camera.ImageSelectGridAdapter;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.commmon.utils.Utils;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.fragment.DialogFragment;
import com.peldalio.run.util.DemoDataProvider;
import com.peldalio.run.util.ImagePickUtils;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.display.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the grid adapter's add-picture listener, so tapping the adapter's add tile calls
 * onAddPicClick. The multi-stage dialog is given this activity along with stageOption, and
 * selectStage is the public entry that turns chosen positions into stage keys.
 */
public class MyApplyActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.et_reason)
    MultiLineEditText etReason;
    @BindView(R.id.star_time)
    SuperTextView star_time;
    @BindView(R.id.end_time)
    SuperTextView end_time;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_stage)
    LinearLayout llStage;
    @BindView(R.id.ll_test)
    LinearLayout llTest;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_stage)
    TextView tvStage;
    @BindView(R.id.tv_stages)
    TextView tvStages;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_school_year)
    TextView tvSchoolYear;

    private ImageSelectGridAdapter mAdapter;
    /**
     * Pictures chosen in the picker. onActivityResult replaces this reference with a new list, so
     * the adapter is handed it again there. Its size is the target count that upLoadCheck compares
     * attachFiles against before saving.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private XUISimplePopup mListPopup;
    private TimePickerView mDatePicker;
    LoadingDialog mLoadingDialog;
    private UserInfo userInfo;
    private List<ApplyType> applyTypeList = new ArrayList<>();
    private List<ApplyStage> applyStageList = new ArrayList<>();
    private List<TestBody> testList = new ArrayList<>();
    private List<AttachFiles> attachFiles = new ArrayList<>();
    /**
     * Pks of the chosen stages, sent as SportStages. The single-stage picker replaces the list
     * with one pk, and selectStage replaces it with one pk per chosen position.
     */
    private List<String> applyPk = new ArrayList<>();
    //申请类型
    private int AppType;
    /**
     * Holds a position in typeOption and applyTypeList, not the type's value. onClick uses
     * position 0 to choose the date-and-time picker for start and end, and every other position to
     * choose the date-only picker. The field also starts at 0 before any type is chosen.
     */
    private int typeSelect = 0;
    private int stageSelect = 0;
    private int testSelect = 0;
    /**
     * These arrays stay null until their request returns at least one row, so a picker opened
     * earlier has nothing loaded to list.
     */
    private String[] typeOption;
    private String[] stageOption;
    private String[] testOption;
    private String fileUrl = null;
    private String fileName = null;

    @Override
    public void initListener() {
        // Only the first popup item does anything: it opens the history screen. Taps on any other
        // position are ignored.
        mListPopup = new XUISimplePopup(this, DemoDataProvider.applyListItem)
                .create(DensityUtils.dip2px(this, 200), (adapter, item, position) -> {
                    if (position == 0) {
                        startActivity(new Intent(this, MyApplyHistoryActivity.class));
                    }
                }).setHasDivider(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The stage, test and student-info requests below read Fk_Org or Fk_Std from this object,
        // so it must already be stored under "userInfo" when the screen opens.
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ImageSelectGridAdapter(this, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        // The grid has four columns but accepts at most three pictures, the same limit
        // onAddPicClick passes to the picker.
        mAdapter.setSelectMax(3);
        mAdapter.setOnItemClickListener((position, v) -> {
            // Tapping a thumbnail opens a full-screen preview of mSelectList, starting at the
            // tapped position.
            PictureSelector.create(this)
                    .themeStyle(R.style.XUIPictureStyle)
                    .openExternalPreview(position, mSelectList);
        });
        mLoadingDialog = WidgetUtils.getLoadingDialog(this)
                .setIconScale(0.4f)
                .setLoadingSpeed(8);
        // The four requests run concurrently and their callbacks can arrive in any order. Each
        // callback writes only its own list and labels.
        getApplyType();
        getApplyStage();
        getTest();
        getApplyInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myapply;
    }

    @OnClick({R.id.iv_history, R.id.btn_submit, R.id.btn_reset, R.id.star_time, R.id.end_time, R.id.reBack,
            R.id.tv_type, R.id.tv_stage, R.id.tv_stages, R.id.tv_test})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_history:
                mListPopup.showDown(view);
                break;
            case R.id.reBack:
                finish();
                break;
            case R.id.star_time:
                // Position 0 gets a picker whose strings include hours and minutes. Other
                // positions get plain yyyy-MM-dd strings.
                if (typeSelect == 0) {
                    showDatePickerHours(star_time, 1);
                } else {
                    showDatePicker(star_time, 1);
                }
                break;
            case R.id.end_time:
                // The end picker compares the chosen value with the start string, so a start time
                // must be picked first.
                if (TextUtils.isEmpty(star_time.getLeftString())) {
                    XToastUtils.toast("请先选择开始时间");
                    break;
                }
                if (typeSelect == 0) {
                    showDatePickerHours(end_time, 2);
                } else {
                    showDatePicker(end_time, 2);
                }
                break;
            case R.id.tv_type:
                showPickerView(tvType, typeOption, 1, typeSelect, "请选择类型");
                break;
            case R.id.tv_stage:
                // The stage picker is only allowed once a type label is set. Choosing a type is
                // also what makes the stage row visible.
                if (!TextUtils.isEmpty(tvType.getText().toString())) {
                    showPickerView(tvStage, stageOption, 2, stageSelect, "请选择阶段");
                } else {
                    XToastUtils.toast("请先选择申请类型");
                }
                break;
            case R.id.tv_stages:
                // Multi-select dialog, shown for type value 2. Its result comes back through
                // selectStage.
                DialogFragment dialogFragment = new DialogFragment(stageOption, this);
                dialogFragment.show(getSupportFragmentManager(), "age");
                break;
            case R.id.tv_test:
                showPickerView(tvTest, testOption, 3, testSelect, "请选择体测");
                break;
            case R.id.btn_reset:
                clearPram();
                break;
            case R.id.btn_submit:
                checkApply();
                break;
        }
    }

    @Override
    public void onAddPicClick() {
        // Passing the current selection preselects it in the picker, so the returned result is the
        // full new set rather than an addition.
        ImagePickUtils.getPictureSelector(this)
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
                    // 图片选择
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setSelectList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    //获取申请类型
    private void getApplyType() {
        JSONObject jsonObject = new JSONObject();
        HttpRequest.getApplyType(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // The list responses are unwrapped as data.rows before being mapped to beans.
                JSONObject jsonObject = JsonUtils.getResult(o.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject.toString(), "rows");
                applyTypeList = JsonUtils.jsonToList(jsonArray.toString(), ApplyType.class);
                // An empty rows array leaves the previous array as it was, or null if nothing has
                // loaded yet.
                if (applyTypeList.size() > 0) {
                    typeOption = new String[applyTypeList.size()];
                    List<String> list = new ArrayList<>();
                    for (ApplyType applyType : applyTypeList) {
                        list.add(applyType.getKey());
                    }
                    // toArray fills the presized array in list order, so position n in typeOption
                    // matches applyTypeList.get(n). showPickerView relies on this when it reads
                    // the type's value.
                    typeOption = list.toArray(typeOption);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    //获取申请阶段
    private void getApplyStage() {
        JSONObject jsonObject = new JSONObject();
        // Stages are requested for the user's organisation, taken from Fk_Org.
        jsonObject.put("FkOrg", userInfo.getFk_Org());
        HttpRequest.getApplyStage(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                JSONObject jsonObject = JsonUtils.getResult(o.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject.toString(), "rows");
                applyStageList = JsonUtils.jsonToList(jsonArray.toString(), ApplyStage.class);
                if (applyStageList.size() > 0) {
                    stageOption = new String[applyStageList.size()];
                    List<String> list = new ArrayList<>();
                    for (ApplyStage applyStage : applyStageList) {
                        // Labels keep applyStageList order, so picker and dialog positions index
                        // straight back into applyStageList for the pk.
                        list.add(applyStage.getStageName());
                    }
                    stageOption = list.toArray(stageOption);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    ///获取体测类型
    private void getTest() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("FkOrg", userInfo.getFk_Org());
        HttpRequest.getTest(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                JSONObject jsonObject = JsonUtils.getResult(o.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject.toString(), "rows");
                testList = JsonUtils.jsonToList(jsonArray.toString(), TestBody.class);
                if (testList.size() > 0) {
                    testOption = new String[testList.size()];
                    List<String> list = new ArrayList<>();
                    for (TestBody testBody : testList) {
                        // Test names are listed in testList order, so testSelect later indexes
                        // testList to find FkSportTes.
                        list.add(testBody.getName());
                    }
                    testOption = list.toArray(testOption);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    //申请必要学生信息
    private void getApplyInfo() {
        JSONObject jsonObject = new JSONObject();
        // The student's own info is requested using Fk_Std from the stored user as PersonPk.
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.getApplyStdInfo(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                JSONObject data = JsonUtils.getResult(o.toString(), "data");
                initStdInfo(data);
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    private void initStdInfo(JSONObject object) {
        // Each label is a string resource with one placeholder, filled from the matching field of
        // the response's data object.
        tvName.setText(UIHelper.getString(R.string.apply_name, object.getString("stuName")));
        tvNum.setText(UIHelper.getString(R.string.apply_num, object.getString("stuNo")));
        tvYuan.setText(UIHelper.getString(R.string.apply_yuan_xi, object.getString("facultyName")));
        tvMajor.setText(UIHelper.getString(R.string.apply_major, object.getString("majorsName")));
        tvClass.setText(UIHelper.getString(R.string.apply_class, object.getString("className")));
        tvSex.setText(UIHelper.getString(R.string.apply_sex, object.getString("genderText")));
        tvMember.setText(UIHelper.getString(R.string.apply_member, object.getString("member")));
        tvSchoolYear.setText(UIHelper.getString(R.string.apply_school_year, object.getString("schYearTerm")));
    }

    /**
     * For the end field (typ 2), decideDate checks the start string against the chosen date, both
     * formatted as yyyy-MM-dd. If it returns false, a toast is shown and the end field is left
     * unchanged. The start field (typ 1) is set without any check against an existing end.
     */
    private void showDatePicker(SuperTextView superTextView, int typ) {
        //时间选择器
        mDatePicker = new TimePickerBuilder(this, (date, v) -> {
            if (typ == 2) {
                if (com.peldalio.run.util.DateUtils.decideDate(star_time.getLeftString(),
                        DateUtils.date2String(date, DateUtils.yyyyMMdd.get()), "yyyy-MM-dd")) {
                    superTextView.setLeftString(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                } else {
                    XToastUtils.toast(getString(R.string.star_notbig_end));
                }
            } else {
                superTextView.setLeftString(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
            }
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setTitleText("日期选择")
                .build();
        mDatePicker.show();
    }

    /**
     * Works the same way as showDatePicker, except that strings are formatted and compared with
     * the yyyy-MM-dd HH:mm pattern. The start string must therefore have been written by this same
     * picker for the comparison to parse.
     */
    private void showDatePickerHours(SuperTextView superTextView, int typ) {
        //时间选择器
        mDatePicker = new TimePickerBuilder(this, (date, v) -> {
            if (typ == 2) {
                if (com.peldalio.run.util.DateUtils.decideDate(star_time.getLeftString(),
                        DateUtils.date2String(date, DateUtils.yyyyMMddHHmm.get()), "yyyy-MM-dd HH:mm")) {
                    superTextView.setLeftString(DateUtils.date2String(date, DateUtils.yyyyMMddHHmm.get()));
                } else {
                    XToastUtils.toast(getString(R.string.star_notbig_end));
                }
            } else {
                superTextView.setLeftString(DateUtils.date2String(date, DateUtils.yyyyMMddHHmm.get()));
            }
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setTitleText("时间选择")
                .setType(TimePickerType.DATE)
                .build();
        mDatePicker.show();
    }

    //选择条目
    private void showPickerView(TextView textView, String[] mOptionItems, int type, int i, String title) {
        // options1 is the position chosen in mOptionItems, and the type argument says which state
        // it updates: 1 for type, 3 for test, anything else for a single stage.
        OptionsPickerView mOptions = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            textView.setText(mOptionItems[options1]);
            if (type == 1) {
                typeSelect = options1;
                // AppType takes the server value of the chosen type, and the layout switches to
                // that value's input group straight away.
                AppType = applyTypeList.get(typeSelect).getValue();
                hideSelectStage(AppType);
            } else if (type == 3) {
                testSelect = options1;
            } else {//阶段选择
                stageSelect = options1;
                applyPk.clear();
                // A single stage choice replaces any earlier stage keys, including ones left by
                // the multi-select dialog.
                applyPk.add(applyStageList.get(options1).getPk());
            }
            return false;
        })
                .setTitleText(title)
                .setSelectOptions(i)
                .build();
        mOptions.setPicker(mOptionItems);
        mOptions.show();
    }

    /**
     * Maps a type value to the visible input group. Value 1 shows the time range, 2 shows the
     * multi-stage label, 7 and 8 show the test row, and any other value shows the single-stage
     * label.
     */
    private void hideSelectStage(int value) {
        switch (value) {
            case 1://时间段选择
                llStage.setVisibility(View.GONE);
                llTime.setVisibility(View.VISIBLE);
                llTest.setVisibility(View.GONE);
                break;
            case 2://阶段选择
                llStage.setVisibility(View.VISIBLE);
                tvStage.setVisibility(View.GONE);
                tvStages.setVisibility(View.VISIBLE);
                llTest.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
                break;
            case 7://体测
            case 8:
                llStage.setVisibility(View.GONE);
                llTest.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
                break;
            default:
                llStage.setVisibility(View.VISIBLE);
                tvStage.setVisibility(View.VISIBLE);
                tvStages.setVisibility(View.GONE);
                llTest.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Positions index applyStageList, which shares order with stageOption. For example, positions
     * [0, 2] over names A, B, C give the label "A  C  " with a trailing gap, and applyPk then
     * holds the pks of A and C. An empty list clears both, so checkApply then rejects value 2 for
     * a missing stage.
     */
    public void selectStage(List<Integer> list) {
        applyPk.clear();
        String s = "";
        for (Integer i : list) {
            applyPk.add(applyStageList.get(i).getPk());
            s += applyStageList.get(i).getStageName() + "  ";
        }
        tvStages.setText(s);
    }

    //重置
    private void clearPram() {
        tvType.setText("");
        tvStage.setText("");
        tvStages.setText("");
        tvTest.setText("");
        star_time.setLeftString("");
        end_time.setLeftString("");
        etReason.setContentText("");
        mSelectList.clear();
        attachFiles.clear();
        mAdapter.notifyDataSetChanged();
    }

    //提交我的申请
    private void checkApply() {
        // Checks run in order and stop at the first missing field, showing one toast.
        if (TextUtils.isEmpty(tvType.getText().toString())) {
            XToastUtils.toast("请选择申请类型");
            return;
        }
        // Value 1 needs both times. Value 2 needs the multi-stage label and at least one picture.
        // Below 7, other values need the single-stage label, and 7 or above need a test.
        if (AppType == 1) {
            if (TextUtils.isEmpty(star_time.getLeftString())) {
                XToastUtils.toast("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(end_time.getLeftString())) {
                XToastUtils.toast("请选择结束时间");
                return;
            }
        } else if (AppType == 2) {
            if (TextUtils.isEmpty(tvStages.getText().toString())) {
                XToastUtils.toast("请选择申请阶段");
                return;
            }
            if (mSelectList.size() < 1) {
                XToastUtils.toast("请选择附件");
                return;
            }
        } else {
            if (AppType < 7) {
                if (TextUtils.isEmpty(tvStage.getText().toString())) {
                    XToastUtils.toast("请选择申请阶段");
                    return;
                }
            } else {
                if (TextUtils.isEmpty(tvTest.getText().toString())) {
                    XToastUtils.toast("请选择体测");
                    return;
                }
            }
        }
        // Every type needs a reason, checked after the type-specific fields.
        if (TextUtils.isEmpty(etReason.getContentText())) {
            XToastUtils.toast("请输入申请原因");
            return;
        }
        // attachFiles is cleared first, so the completion count in upLoadCheck starts from zero.
        // Each picture is compressed and uploaded independently, and entries are appended in the
        // order uploads finish; the index is passed along but not used to place them. For example,
        // with three pictures the third successful upload makes the size 3, which equals 3, so the
        // form is saved.
        if (mSelectList.size() > 0) {
            attachFiles.clear();
            for (int i = 0; i < mSelectList.size(); i++) {
                mLoadingDialog.show();
                CompressPhoto(mSelectList.get(i).getPath(), i);
            }
        } else {
            // With no pictures there is nothing to upload, so the form is posted straight away.
            saveApply();
        }
    }

    private void saveApply() {
        // Every request carries the student key, DataSource 1, the type value and the reason. The
        // remaining fields depend on AppType.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        jsonObject.put("DataSource", 1);
        jsonObject.put("AppType", AppType);
        jsonObject.put("AppIntruction", etReason.getContentText());
        // AttachFiles is only sent when at least one upload succeeded.
        if (attachFiles.size() > 0) {
            jsonObject.put("AttachFiles", attachFiles);
        }
        // Value 1 sends the two time strings. Values below 7, including 2, send the stage pks. Any
        // other value sends the pk of the test at testSelect.
        if (AppType == 1) {
            jsonObject.put("BeginDateTime", star_time.getLeftString());
            jsonObject.put("EndDateTime", end_time.getLeftString());
        } else if (AppType < 7) {
            jsonObject.put("SportStages", applyPk);
        } else {
            jsonObject.put("FkSportTes", testList.get(testSelect).getPk());
        }
        Log.d("jsonObject", jsonObject.toString());
        HttpRequest.saveApply(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // After a successful save, the submit button is enabled and clearPram empties the
                // form for a new application.
                btn_submit.setEnabled(true);
                clearPram();
                XToastUtils.toast("添加成功");
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    //压缩图片
    private void CompressPhoto(String path, int index) {
        File file = new File(path);
        // Luban leaves files smaller than 100 KB uncompressed and writes its output under the
        // app's cache images folder.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                //设置压缩后文件存储位置
                .setTargetDir(Utils.getPath("/Android/data/com.peldalio.run/cache/images/"))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs fail the predicate, so they are not compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //上传文件
                        upLoadCheck(file, index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error the loading dialog is dismissed and the button
                        // enabled. That picture never reaches attachFiles, so the count cannot
                        // match and this submit does not save.
                        mLoadingDialog.dismiss();
                        btn_submit.setEnabled(true);
                        XToastUtils.toast("图片压缩出错");
                    }
                }).launch();
    }

    //上传附件
    private void upLoadCheck(File file, int i) {
        HttpRequest.upLoadHead(TokenUtils.getToken(), file, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // Unlike the list responses, the upload response is read from its top level for
                // fileUrl and fileName, with no data wrapper.
                JSONObject jsonObject = JSON.parseObject(o.toString());
                Log.d("Lsh", jsonObject.toString());
                // fileUrl and fileName are overwritten by every upload. Only the attachFiles list
                // keeps all of them.
                fileUrl = jsonObject.getString("fileUrl");
                fileName = jsonObject.getString("fileName");
                attachFiles.add(new AttachFiles(fileUrl, fileName));
                //最后一张上传结束后提交申请
                if (attachFiles.size() == mSelectList.size()) {
                    mLoadingDialog.dismiss();
                    saveApply();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // A failed upload dismisses the dialog and enables the button, and the form keeps
                // its inputs.
                mLoadingDialog.dismiss();
                XToastUtils.toast(e.getEmsg());
                btn_submit.setEnabled(true);
            }
        });
    }
}
