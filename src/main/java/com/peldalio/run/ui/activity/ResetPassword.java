/*
 * Runs a two-stage student password reset screen. On start it reads the stored school name and key
 * and requests a client-credentials token, which every later request sends. The user picks a
 * grade, then a class, from lists fetched for that school and grade, and fills in account, name,
 * student number and gender; a true verification reply hides the student panel and shows the
 * password panel. That panel checks the two entries locally, sends the change, and on success
 * opens LoginActivity and closes this screen. The fields scPk, grade, clPk, sex and token carry
 * state from step to step.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.peldalio.run.R;
import com.peldalio.run.bean.Grade;
import com.peldalio.run.bean.SchoolClass;
import com.peldalio.run.commmon.utils.Utils;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.FormBody;

public class ResetPassword extends BaseActivity {
    @BindView(R.id.radio6)
    RadioGroup radioGroup;
    @BindView(R.id.tv_school_name)
    TextView tv_schoolname; //已选择学校
    @BindView(R.id.et_std_account)
    EditText et_std_account; //学生账号输入框
    @BindView(R.id.et_three)
    EditText et_true_name; //学生真实姓名
    @BindView(R.id.et_std_idcard)
    EditText et_std_num; //学生学号
    @BindView(R.id.tv_go_class)
    TextView tv_grader; //年级选择框
    @BindView(R.id.tv_child_name)
    TextView tv_class; //班级选择框
    @BindView(R.id.et_new_password)
    EditText et_new_password; //第一次输入密码
    @BindView(R.id.et_new_password_again)
    EditText et_new_password_again; //第二次输入密码
    @BindView(R.id.ll_stage)
    LinearLayout ll_stu;//学生验证信息框
    @BindView(R.id.ll_no_message)
    LinearLayout ll_password;//密码修改框
    /**
     * School key read from MMKV in initData. An empty string means no school was stored, and the
     * grade and class taps then only show a prompt.
     */
    private String scPk;
    /**
     * Filled from the grade response. Its order matches gradeStr, so the index the picker returns
     * maps straight back to a Grade.
     */
    private List<Grade> grades;//年级
    /**
     * Paired by index with classStr, the same way grades is paired with gradeStr.
     */
    private List<SchoolClass> classList; //班级
    /**
     * Class key set by the class picker and sent as Fk_Class. It is reset to an empty string
     * whenever a different grade is chosen, so a class picked under the previous grade is dropped.
     */
    private String clPk;
    private List<String> gradeStr = new ArrayList<String>(); //年级名字集合
    private List<String> classStr = new ArrayList<String>(); //班级名字集合
    /**
     * The value -1 means no grade has been chosen yet. The class tap checks for it before
     * fetching, and otherwise sends it as the Grade filter.
     */
    private int grade = -1; //年级级别
    /**
     * Stays -1 until a radio button is checked. The next-step check rejects any value of 0 or
     * less.
     */
    private int sex = -1; //性别枚举
    /**
     * Built as token_type, a space, then access_token, for example "Bearer abc123", and passed to
     * every HttpRequest call made after it arrives.
     */
    private String token;

    @Override
    public void initListener() {
        // Maps the two radio ids to the gender codes 1 and 2. Any other checked id leaves sex
        // unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioGroup:
                        sex = 1;
                        break;
                    case R.id.range_mode:
                        sex = 2;
                        break;
                }
            }
        });

    }

    @OnClick({R.id.ll_fill, R.id.rb_polygonFence, R.id.ll_child, R.id.btn_password, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
//        -----------------------------年级选择-----------------------------
            case R.id.ll_fill:
                // Grades are fetched again on every tap. The picker opens only from the response
                // callback, so nothing appears until the request returns. The keyboard is hidden
                // first so it does not cover the picker.
                if (!TextUtils.isEmpty(scPk)) {
                    hideSoftKeyBoard();
                    getSchoolGradeList(scPk);
                } else
                    XToastUtils.toast(getResources().getString(R.string.first_sc));
                break;
//        -----------------------------取消退出-----------------------------
            case R.id.rb_polygonFence:
                // Closes the screen without sending any request.
                finish();
                break;

//        -----------------------------选择班级-----------------------------
            case R.id.ll_child:
                // The class request filters by both school and grade, so both must be set. The
                // school check runs first, so its prompt is the one shown when both are missing.
                if (TextUtils.isEmpty(scPk)) {
                    XToastUtils.toast(getResources().getString(R.string.first_sc));
                } else {
                    if (grade == -1)
                        XToastUtils.toast(getResources().getString(R.string.first_gr));
                    else {
                        hideSoftKeyBoard();
                        getSchoolClassList(scPk, grade);
                    }
                }
                break;

//        -----------------------------下一步按钮-----------------------------
            case R.id.btn_sure:
                // All seven inputs must be present: the school label, account, real name, student
                // number, grade label, class label, and a gender of 1 or 2. Grade and class are
                // judged by their label text. Because a grade change blanks the class label, a new
                // class must be picked before this check passes.
                if (TextUtils.isEmpty(tv_schoolname.getText().toString()) || (TextUtils.isEmpty(et_std_account.getText().toString())||
                        (TextUtils.isEmpty(et_true_name.getText().toString())) || (TextUtils.isEmpty(et_std_num.getText().toString()))
                || (TextUtils.isEmpty(tv_grader.getText().toString())) || (TextUtils.isEmpty(tv_class.getText().toString())) || (sex <= 0))) {
                    XToastUtils.toast(getResources().getString(R.string.input_all));
                } else {
                    hideSoftKeyBoard();
                // Only sends the data. The panel switch happens later, in the response callback.
                verification();//验证学生信息正确性
                }
                break;

//        -----------------------------确定按钮-----------------------------
            case R.id.btn_password:
                // The checks run in order and stop at the first failure: empty first entry, the
                // Utils.isPassword rule, empty second entry, then a mismatch. The request is sent
                // only when all of them pass.
                if (TextUtils.isEmpty(et_new_password.getText().toString())){//判断第一次输入密码是否为空

                    XToastUtils.toast("密码不可以为空!");
                }else if(!Utils.isPassword(et_new_password.getText().toString())){//判断当前输入密码是否符合规则
                    XToastUtils.toast("请注意新密码的规则");

                }else if(TextUtils.isEmpty(et_new_password_again.getText().toString())){//判断第二次输入密码是否为空
                    XToastUtils.toast("校验密码不可以为空!");

                //判断两次输入的密码是否相同
                }else if (!TextUtils.equals(et_new_password.getText(), et_new_password_again.getText())){
                    // Reached when the two entries differ. TextUtils.equals compares the contents
                    // of the two Editables character by character, not object identity.
                    XToastUtils.toast("两次密码输入不一致，请检验!");

                }else {
                    // Only the first entry is sent; the second serves only for the match check.
                    updatePassword(et_new_password.getText().toString()); //修改密码

                }
                break;

        }
    }

    /**
     * 修改密码
     */
    private void updatePassword(String Npwd) {
        JSONObject jsonObject = new JSONObject();
        // The account is named by the LoginName typed in the student panel, and the request sends
        // UpType 1 together with the new password.
        jsonObject.put("LoginName", et_std_account.getText().toString());
        jsonObject.put("NewPwd", Npwd);
        jsonObject.put("UpType", 1);
        HttpRequest.changePassword(token, jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                XToastUtils.toast("密码修改成功");
                // LoginActivity is started and this screen is then finished, so it leaves the back
                // stack and pressing back does not return to the reset form.
                ActivityUtils.startActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }


    /**
     * 获取非手机号用户的Token
     */
    private void getTokenNoPhone() {
        // Form-encoded client-credentials grant, requested once from initData.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "client_credentials");
        builder.add("client_secret", "YOUR_CLIENT_SECRET");
        builder.add("client_id", "YOUR_CLIENT_ID");
        HttpRequest.postLoginApi(builder, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject object = JSON.parseObject(responseObj.toString());
                // Stored for all later requests. Until this callback runs, token keeps its initial
                // null.
                token = object.getString("token_type") + " " + object.getString("access_token");
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // A failure only shows the message; token is left as it was.
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    /**
     * 获取学校年级
     *
     * @param orgPk 学校主键
     */
    private void getSchoolGradeList(String orgPk) {
        JSONObject object = new JSONObject();
        object.put("Fk_Org", orgPk);
        HttpRequest.getSchoolGrade(token, object, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                grades = new ArrayList<>();
                // The response is read as a data object that holds a rows array, and each row is
                // mapped to a Grade.
                JSONArray array = JsonUtils.getJsonArray(JsonUtils.getResult(responseObj.toString(), "data").toString(), "rows");
                grades = JsonUtils.jsonToList(array.toString(), Grade.class);
                // gradeStr is rebuilt from the grade names in the same order, so its indices line
                // up with grades before the picker opens.
                gradeStr = grades.stream().map(p -> p.getName()).collect(Collectors.toList());
                showGradePickerView();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * 获取班级列表
     *
     * @param orgPk      学校主键
     * @param gradeLevel 年级级别
     */
    private void getSchoolClassList(String orgPk, int gradeLevel) {
        JSONObject object = new JSONObject();
        object.put("Fk_Org", orgPk);
        object.put("Grade", gradeLevel);
        HttpRequest.getSchoolClass(token, object, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                classList = new ArrayList<>();
                // The response has the same data.rows shape as the grade response, but each row is
                // mapped to a SchoolClass. classStr then keeps the class names in list order.
                JSONArray array = JsonUtils.getJsonArray(JsonUtils.getResult(responseObj.toString(), "data").toString(), "rows");
                classList = JsonUtils.jsonToList(array.toString(), SchoolClass.class);
                classStr = classList.stream().map(p -> p.getClsName()).collect(Collectors.toList());
                showClassPickerView();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * 年级选择器
     */
    public void showGradePickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (v, options1, option2, option3) -> {
            // options1 is the index into gradeStr, which is also the index into grades. Example:
            // grades hold levels 7 and 8 and 7 is current; choosing index 1 sets grade to 8, shows
            // its name, and clears clPk and the class label. Choosing index 0 again changes
            // nothing, so the class is kept.
            Grade grade = grades.get(options1);
            if (this.grade != grade.getGrade()) {
                this.grade = grade.getGrade();
                tv_grader.setText(grade.getName());
                clPk = ""; //切换年级清空班级数据
                tv_class.setText("");
            }
            return false;
        })
                .setTitleText(getString(R.string.select_grade))
                .setSelectOptions(0)
                .setLineSpacingMultiplier(2.5f) //设置条目的间隔
                .build();
        // The wheel lists the grade names and, because of setSelectOptions(0), starts on the first
        // entry.
        pvOptions.setPicker(gradeStr);
        pvOptions.show();
    }

    /**
     * 学生验证接口
     */
    private void verification() {
        // Sends the school key, class key and gender code together with the three typed fields.
        JSONObject object = new JSONObject();
        object.put("Fk_Org", scPk);    // 学校主键
        object.put("Fk_Class", clPk);  // 班级主键
        object.put("Gender", sex);      // 性别
        object.put("LoginName", et_std_account.getText().toString());   //学生账号
        object.put("Name", et_true_name.getText().toString());          //学生姓名
        object.put("StdNo", et_std_num.getText().toString());           //学生学号
        HttpRequest.verificationUser(token, object, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The data field is read as a boolean. True switches from the student panel to the
                // password panel; false leaves the student panel showing and only shows a toast.
                boolean flag = JSON.parseObject(responseObj.toString()).getBoolean("data");
                if (flag) {
                    ll_stu.setVisibility(View.GONE);
                    ll_password.setVisibility(View.VISIBLE);
                } else {
                    XToastUtils.toast("信息不正确");
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * 中间班级弹框选择
     *
     */
    public void showClassPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (v, options1, option2, option3) -> {
            // The index maps into classList. clPk and the label are set together, so the next-step
            // check and the verification request see the same class.
            SchoolClass sc = classList.get(options1);
            clPk = sc.getFk_Class();
            tv_class.setText(sc.getClsName());
            return false;
        })
                .setTitleText(getString(R.string.select_class))
                .setSelectOptions(0)
                .setLineSpacingMultiplier(2.5f)
                .build();
        pvOptions.setPicker(classStr);
        pvOptions.show();
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        // The default is "" when nothing is stored. That leaves the school label blank and makes
        // the next step report missing input.
        tv_schoolname.setText(MMKVUtils.getString("LocalSchoolName", "")); //获取选择的学校名字
        scPk = MMKVUtils.getString("LocalSchoolPk", ""); //获取学校主键
        // The token request starts here, before any picker tap.
        getTokenNoPhone(); //获取Token

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resetpassword;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
