/*
 * Lets a signed-in user link a student record by choosing a school, grade and class, entering a
 * name, student number and gender, and posting them to the server. The school key and name are
 * read from MMKV at start. Grade and class lists are fetched only when their rows are tapped, and
 * each fetch opens a picker that writes the chosen grade number or class key into fields that
 * bindStudent later reads. Loading classes needs both a school key and a chosen grade. After a
 * successful bind, getUserInfo reloads the profile, caches it and opens the next screen before
 * closing this one.
 */
package com.peldalio.run.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.R;
import com.peldalio.run.bean.Grade;
import com.peldalio.run.bean.SchoolClass;
import com.peldalio.run.bean.SchoolList;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CheckStudentActivity extends BaseActivity {

    @BindView(R.id.et_std_num)
    EditText et_std_num;
    @BindView(R.id.et_true_name)
    EditText et_true_name;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_grader)
    TextView tv_grader;
    @BindView(R.id.tv_schoolname)
    TextView tv_schoolname;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Replaced by a fresh list on each successful getSchoolList response.
     */
    private List<SchoolList> schools;
    /**
     * Rebuilt on every class fetch; the picker callback indexes it by the chosen position, so it
     * must stay in the same order as classStr.
     */
    private List<SchoolClass> classList;
    /**
     * Rebuilt on every grade fetch and indexed by picker position, in step with gradeStr.
     */
    private List<Grade> grades;
    /**
     * scPk is sent as Fk_Org and gates both pickers; clPk is set only by the class picker and sent
     * as Fk_Class.
     */
    private String scPk, clPk, scName;
    private final int SELECT_SCHOOL = 153;
    /**
     * Picker labels, built from grades in the same order, so picker row n maps to grades.get(n).
     */
    private List<String> gradeStr = new ArrayList<>();
    private List<String> classStr = new ArrayList<>();
    /**
     * -1 means not chosen yet; sex becomes 1 or 2 from the radio buttons, and grade takes the
     * server's Grade.getGrade value rather than a list index.
     */
    private int sex = -1, grade = -1;
    /**
     * Kept as a field so the button lambdas can dismiss the dialog; a new one is built on each
     * showTipDialog call.
     */
    private Dialog tipDialog = null;
    private UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkstudent;
    }


    @Override
    public void initData(Bundle bundle) {
        // Defaults to an empty string, in which case scPk is empty and the grade and class rows
        // only show the first_sc toast.
        tv_schoolname.setText(MMKVUtils.getString("LocalSchoolName",""));
        scPk=MMKVUtils.getString("LocalSchoolPk","");
        // Started at once so the school list is ready before any tap.
        getSchoolList();
    }

    @Override
    public void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Other ids leave sex unchanged, so it stays -1 until one of the two buttons is
                // checked.
                switch (checkedId) {
                    case R.id.rb_1:
                        sex = 1;
                        break;
                    case R.id.rb_2:
                        sex = 2;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.reBack, R.id.tv_logout, R.id.select_school, R.id.ll_grader, R.id.ll_class, R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.tv_logout:
                showTipDialog(getString(R.string.logout_title),"");
                break;
            // Grades are fetched again on every tap, and the picker opens only when the response
            // arrives.
            case R.id.ll_grader:
                if (!TextUtils.isEmpty(scPk)) {
                    hideSoftKeyBoard();
                    getSchoolGradeList(scPk);
                } else {
                    XToastUtils.toast(getResources().getString(R.string.first_sc));
                }
                break;
            // Checks run in order: with a school key set but grade still -1, the user gets
            // first_gr instead of a request.
            case R.id.ll_class:
                if (TextUtils.isEmpty(scPk)) {
                    XToastUtils.toast(getResources().getString(R.string.first_sc));
                } else if (grade == -1) {
                    XToastUtils.toast(getResources().getString(R.string.first_gr));
                } else {
                    hideSoftKeyBoard();
                    getSchoolClassList(scPk, grade);
                }
                break;
            case R.id.btn_bind:
                // All five texts must be non-empty and sex must be 1 or 2; tv_grader and tv_class
                // get their text from the pickers in this class, which also set grade and clPk.
                if (TextUtils.isEmpty(tv_schoolname.getText().toString()) || TextUtils.isEmpty(et_true_name.getText().toString())
                        || TextUtils.isEmpty(et_std_num.getText().toString()) || TextUtils.isEmpty(tv_grader.getText().toString())
                        || TextUtils.isEmpty(tv_class.getText().toString())||sex<=0) {
                    XToastUtils.toast(getResources().getString(R.string.input_all));
                } else {
                    hideSoftKeyBoard();
                    bindStudent();
                }
                break;
        }
    }

    private void getSchoolList() {
        JSONObject params = new JSONObject();
        // An empty KeyWord asks for the list without a search filter.
        params.put("KeyWord", "");
        HttpRequest.getSchoolList(TokenUtils.getToken(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                schools = new ArrayList<>();
                // The response is unwrapped in two steps: the "data" object, then its "rows"
                // array, which is mapped to beans.
                JSONObject data = JsonUtils.getResult(obj.toString(), "data");   //从外层开始依次获取每一层的数据
                JSONArray rows = JsonUtils.getJsonArray(data.toString(), "rows");    //获取每一条数据
                schools = JsonUtils.jsonToList(rows.toString(), SchoolList.class);
            }

            @Override
            public void onFailure(OkHttpException okHttpException) {
                XToastUtils.toast(okHttpException.getEmsg());
            }
        });
    }

    /**
     * 获取学校年级列表
     */
    private void getSchoolGradeList(String fk_org) {
        JSONObject params = new JSONObject();
        params.put("Fk_Org", fk_org);
        HttpRequest.getSchoolGrade(TokenUtils.getToken(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                grades = new ArrayList<>();
                JSONObject data = JsonUtils.getResult(obj.toString(), "data");   //从外层开始依次获取每一层的数据
                JSONArray rows = JsonUtils.getJsonArray(data.toString(), "rows");    //获取每一条数据
                grades = JsonUtils.jsonToList(rows.toString(), Grade.class);
                // Names keep the order of grades so the picker index selects the matching Grade.
                gradeStr = grades.stream().map(s -> s.getName()).collect(Collectors.toList());
                showGradePickerView();
            }

            @Override
            public void onFailure(OkHttpException okHttpException) {
                XToastUtils.toast(okHttpException.getEmsg());
            }
        });
    }


    /**
     * 获取学校班级列表
     */
    private void getSchoolClassList(String fk_org, int grade) {
        JSONObject params = new JSONObject();
        params.put("Fk_Org", fk_org);
        // Grade carries the value stored by the grade picker, for example 3 if the chosen Grade
        // returned 3, whatever its row position.
        params.put("Grade", grade);
        HttpRequest.getSchoolClass(TokenUtils.getToken(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                classList = new ArrayList<>();
                JSONObject data = JsonUtils.getResult(obj.toString(), "data");   //从外层开始依次获取每一层的数据
                JSONArray rows = JsonUtils.getJsonArray(data.toString(), "rows");    //获取每一条数据
                classList = JsonUtils.jsonToList(rows.toString(), SchoolClass.class);
                // Names keep the order of classList so the picker index selects the matching
                // SchoolClass.
                classStr = classList.stream().map(s -> s.getClsName()).collect(Collectors.toList());
                showClassPickerView();
            }

            @Override
            public void onFailure(OkHttpException okHttpException) {
                XToastUtils.toast(okHttpException.getEmsg());
            }
        });
    }

    public void showGradePickerView() {
        // options1 is the chosen row; the other two indexes are unused because only one level of
        // options is set.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (v, options1, option2, option3) -> {
            Grade selectedGrade = grades.get(options1);
            grade = selectedGrade.getGrade();
            tv_grader.setText(selectedGrade.getName());
            return false;
        })
                .setTitleText(getString(R.string.select_grade))
                .setSelectOptions(0)
                .setLineSpacingMultiplier(2.5f)
                .build();
        // The list is given after build and before show, so the picker has rows when it appears.
        pickerView.setPicker(gradeStr);
        pickerView.show();

    }

    public void showClassPickerView() {
        // Stores the class key for bindStudent and shows the class name.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (v, options1, option2, option3) -> {
            SchoolClass schoolClass = classList.get(options1);
            clPk = schoolClass.getFk_Class();
            tv_class.setText(schoolClass.getClsName());
            return false;
        })
                .setTitleText(getString(R.string.select_class))
                .setSelectOptions(0)
                .setLineSpacingMultiplier(2.5f)
                .build();
        pickerView.setPicker(classStr);
        pickerView.show();

    }

    /**
     * Sends school key, class key, gender 1 or 2, the stored login name, the entered name and the
     * student number in one request.
     */
    private void bindStudent() {
        JSONObject params = new JSONObject();
        params.put("Fk_Org", scPk);
        params.put("Fk_Class", clPk);
        params.put("Gender", sex);
        params.put("LoginName", MMKVUtils.getString("User",""));
        params.put("Name", et_true_name.getText().toString());
        params.put("StdNo", et_std_num.getText().toString());

        HttpRequest.bindStudent(TokenUtils.getToken(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // On success, control passes to getUserInfo, which handles navigation and closes
                // this screen.
                XToastUtils.toast("学生信息绑定成功");
                getUserInfo();
            }

            @Override
            public void onFailure(OkHttpException okHttpException) {
                XToastUtils.toast(okHttpException.getEmsg());
            }
        });
    }

    /**
     * Called for logout with an empty tips string, so the body text is blank.
     */
    private void showTipDialog( String title, String tips) {
        tipDialog = new Dialog(context, R.style.matchDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        TextView contentTv = view.findViewById(R.id.tips);
        contentTv.setText(tips);
        view.findViewById(R.id.cancelTV).setOnClickListener(v -> {
            tipDialog.dismiss();
        });
        // Confirm clears the login through TokenUtils.handleLogoutSuccess(1) and then closes this
        // screen; cancel only dismisses.
        view.findViewById(R.id.confirmTV).setOnClickListener(v -> {
            tipDialog.dismiss();
            TokenUtils.handleLogoutSuccess(1);
            finish();
        });
        tipDialog.setContentView(view);
        tipDialog.show();
    }

    public void getUserInfo() {    //获取个人信息
        JSONObject params = new JSONObject();
        // Uses the same stored "User" login name that bindStudent sent.
        params.put("LoginName", MMKVUtils.getString("User",""));
        HttpRequest.mineInfo(TokenUtils.getToken(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject data = JsonUtils.getResult(obj.toString(), "data");
                userInfo = JsonUtils.getObject(data.toString(), UserInfo.class);
                // The refreshed profile is cached under "userInfo" before navigating.
                MMKVUtils.put("userInfo", userInfo);
                // The stored login name plus a fixed suffix goes to TokenUtils.isPassWord; when
                // that returns true, AccountSelfActivity opens with type 2, otherwise MainActivity
                // opens.
                if (TokenUtils.isPassWord(MMKVUtils.getString("User","") + "@2022")) {
                    Intent intent = new Intent(CheckStudentActivity.this, AccountSelfActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    ActivityUtils.startActivity(MainActivity.class);
                }
                // Runs in both branches, so back navigation does not return to this screen.
                finish();
            }

            @Override
            public void onFailure(OkHttpException okHttpException) {
                XToastUtils.toast(okHttpException.getEmsg());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
