/*
 * Lets the user set, check or use security questions and answers, depending on the integer extra
 * "type" in the intent. With type 66 it shows the questions from a SecretGuard passed in the
 * intent. A correct answer then calls changePassword, which switches the screen to a new-password
 * form and sets type to 77. With type 77 the next button gets a client-credentials token and posts
 * the new password for the phone from the intent. With any other type it loads the stored
 * questions and answers from the server and fills the form, and the next button saves all six
 * fields back.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.peldalio.run.R;
import com.peldalio.run.bean.SecretGuard;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import okhttp3.FormBody;

public class SetSecretGuardActivity extends BaseActivity {

    @BindView(R.id.et_one)
    EditText et_one;
    @BindView(R.id.et_two)
    EditText et_two;
    @BindView(R.id.et_three)
    EditText et_three;
    @BindView(R.id.et_aw_one)
    EditText et_aw_one;
    @BindView(R.id.et_aw_two)
    EditText et_aw_two;
    @BindView(R.id.et_aw_three)
    EditText et_aw_three;
    /**
     * Set by initView when at least one question comes back non-empty, and then used to switch
     * both titles to the check wording.
     */
    private boolean isHave = false;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_psd_title)
    TextView tv_psd_title;
    @BindView(R.id.type_two)
    LinearLayout type_two;
    @BindView(R.id.ll_change_password)
    LinearLayout ll_change_password;
    @BindView(R.id.et_new_password)
    TextView et_new_password;
    @BindView(R.id.et_new_password_again)
    TextView et_new_password_again;
    /**
     * Decides what btn_next does, and it changes while the screen is open: changePassword moves it
     * from 66 to 77, so the same button first checks an answer and then submits the new password.
     */
    private int type = -1;
    private SecretGuard secretGuard;
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setsecretguard;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives 99, which takes the same path as every type other than 66 and
        // loads the questions from the server. For type 66 the SecretGuard extra must be present,
        // because its getters are called directly.
        type = getIntent().getIntExtra("type",99);
        phone = getIntent().getStringExtra("phone");
        secretGuard = getIntent().getParcelableExtra("secretGuard");
        if (type == 66) {
            tv_title.setText(getResources().getString(R.string.forget_title));
            tv_psd_title.setText(getResources().getString(R.string.aw_mibao));
            if (!TextUtils.isEmpty(secretGuard.getQuestionOne())) {
                et_one.setText(secretGuard.getQuestionOne());
            }
            if (!TextUtils.isEmpty(secretGuard.getQuestionTwo())) {
                et_two.setText(secretGuard.getQuestionTwo());
            }
            if (!TextUtils.isEmpty(secretGuard.getQuestionThree())) {
                et_three.setText(secretGuard.getQuestionThree());
            }
        } else {
            // The login name comes from the intent's phone when one is given, and otherwise from
            // the "User" value stored in MMKV.
            if (TextUtils.isEmpty(phone)) {
                getMibaoQU(MMKVUtils.getString("User", ""));
            }else {
                getMibaoQU(phone);
            }
        }

    }


    @OnClick({R.id.reBack, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
            case R.id.btn_next:
                // Only the first answer field that is not empty is checked, in the order one, two,
                // three. For example, if answer one is blank and answer two holds "x", only "x" is
                // compared with getAnswerTwo, and anything in answer three is ignored.
                if (type == 66) {
                    //忘记密码
                    if (!TextUtils.isEmpty(et_aw_one.getText().toString())) {
                        checkQuestion(secretGuard, et_aw_one.getText().toString(), 1);
                    } else if (!TextUtils.isEmpty(et_aw_two.getText().toString())) {
                        checkQuestion(secretGuard, et_aw_two.getText().toString(), 2);
                    } else if (!TextUtils.isEmpty(et_aw_three.getText().toString())) {
                        checkQuestion(secretGuard, et_aw_three.getText().toString(), 3);
                    } else {
                        XToastUtils.toast("至少回答一个问题");
                    }
                } else if (type == 77) {
                    // Both password fields must be filled before they are compared.
                    if (TextUtils.isEmpty(et_new_password.getText().toString()) || TextUtils.isEmpty(et_new_password_again.getText().toString())) {
                        XToastUtils.toast("请输入完整信息");
                        return;
                    }
                    // TextUtils.equals compares the text of the two fields character by character,
                    // so two different Editable objects holding the same string count as equal.
                    if (TextUtils.equals(et_new_password.getText(), et_new_password_again.getText())) {
                        getTokenNoPhone(et_new_password.getText().toString());
                    } else {
                        XToastUtils.toast("两次密码输入不一致，请检验!");
                    }

                } else {
                    // Any type other than 66 or 77 saves whatever is in the six question and
                    // answer fields.
                    saveMibaoQU();
                }

                break;
            default:
                break;
        }
    }

    /**
     * num picks which stored answer to compare with. The comparison is exact and case-sensitive,
     * using String.equals, so "abc" does not match "ABC" or "abc ".
     */
    private void checkQuestion(SecretGuard secretGuard, String aw, int num) {
        switch (num) {
            case 1:
                if (aw.equals(secretGuard.getAnswerOne())) {
                    changePassword();
                } else {
                    XToastUtils.toast("密保问题回答错误");
                }
                break;
            case 2:
                if (aw.equals(secretGuard.getAnswerTwo())) {
                    changePassword();
                } else {
                    XToastUtils.toast("密保问题回答错误");
                }
                break;
            case 3:
                if (aw.equals(secretGuard.getAnswerThree())) {
                    changePassword();
                } else {
                    XToastUtils.toast("密保问题回答错误");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Setting type to 77 before showing the password form means the next btn_next press goes into
     * the password branch of onViewClicked, not the answer check.
     */
    private void changePassword() {
        type = 77;
        type_two.setVisibility(View.GONE);
        ll_change_password.setVisibility(View.VISIBLE);
    }

    /**
     * Fills only the fields that have values, so blank server values leave the layout's existing
     * text in place. isHave is only ever set to true here, never back to false.
     */
    private void initView(SecretGuard secretGuard) {
        if (!TextUtils.isEmpty(secretGuard.getQuestionOne())) {
            isHave = true;
            et_one.setText(secretGuard.getQuestionOne());
        }

        if (!TextUtils.isEmpty(secretGuard.getAnswerOne())) {
            et_aw_one.setText(secretGuard.getAnswerOne());
        }

        if (!TextUtils.isEmpty(secretGuard.getQuestionTwo())) {
            isHave = true;
            et_two.setText(secretGuard.getQuestionTwo());
        }
        if (!TextUtils.isEmpty(secretGuard.getAnswerTwo())) {
            et_aw_two.setText(secretGuard.getAnswerTwo());
        }

        if (!TextUtils.isEmpty(secretGuard.getQuestionThree())) {
            isHave = true;
            et_three.setText(secretGuard.getQuestionThree());
        }
        if (!TextUtils.isEmpty(secretGuard.getAnswerThree())) {
            et_aw_three.setText(secretGuard.getAnswerThree());
        }

        if (isHave) {
            tv_title.setText(getResources().getString(R.string.check_mibao));
            tv_psd_title.setText(getResources().getString(R.string.check_mibao));
        }
    }


    /**
     * 获取密保问题
     */
    private void getMibaoQU(String phone) {
        JSONObject object = new JSONObject();
        object.put("LoginName", phone);
        HttpRequest.getMibaoQu(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {

                // The reply's "data" object is turned into a SecretGuard and kept in the field,
                // then shown on the form.
                JSONObject jsonObject = JsonUtils.getResult(o.toString(), "data");
                secretGuard = JsonUtils.getObject(jsonObject.toString(), SecretGuard.class);
                initView(secretGuard);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getMessage());
            }
        });
    }

    /**
     * 保存密保问题
     */
    private void saveMibaoQU() {
        JSONObject object = new JSONObject();
        // The login name here always comes from MMKV "User", even when the questions were loaded
        // for a phone passed in the intent.
        object.put("LoginName", MMKVUtils.getString("User", ""));
        object.put("QuestionOne", et_one.getText().toString());
        object.put("QuestionTwo", et_two.getText().toString());
        object.put("QuestionThree", et_three.getText().toString());
        object.put("AnswerOne", et_aw_one.getText().toString());
        object.put("AnswerTwo", et_aw_two.getText().toString());
        object.put("AnswerThree", et_aw_three.getText().toString());
        HttpRequest.saveMibaoQu(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                XToastUtils.toast("保存成功");
                finish();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getMessage());
            }
        });
    }

    /**
     * 无登录状态 忘记密码后需要获取token
     */
    private void getTokenNoPhone(String password) {
        // Uses an OAuth2 client_credentials grant, so a token can be obtained without a logged-in
        // user.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "client_credentials");
        builder.add("client_secret", "YOUR_CLIENT_SECRET");
        builder.add("client_id", "YOUR_CLIENT_ID");
        HttpRequest.postLoginApi(builder, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                JSONObject jsonObject = JSON.parseObject(o.toString());
                // Builds the Authorization value as token_type, then a space, then access_token;
                // for example "Bearer" and "abc" give "Bearer abc". The new password is only sent
                // after this token arrives.
                String tokenAu = jsonObject.getString("token_type") + " " + jsonObject.getString("access_token");
                updatePassword(tokenAu, password);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }


    /**
     * 修改密码
     */
    private void updatePassword(String tokenAu, String password) {
        JSONObject object = new JSONObject();
        // LoginName is the phone from the intent. UpType is sent as the fixed value 1 together
        // with the new password.
        object.put("LoginName", phone);
        object.put("NewPwd", password);
        object.put("UpType", 1);
        HttpRequest.changePassword(tokenAu, object, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                XToastUtils.toast("密码修改成功");
                // On success the login screen is opened and this screen is closed, so the user
                // signs in again with the new password.
                ActivityUtils.startActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }
}
