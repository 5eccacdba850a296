/*
 * Shows a rejected application passed in the Intent under "history". initData writes its type,
 * stages, times and reason into the form and shows or hides the stage row by application type. It
 * then requests the applicant's student record by the student key. When the reply arrives,
 * initStdInfo formats each student field into its row; a failed request only shows a toast. The
 * back control closes the screen.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.R;
import com.peldalio.run.bean.ApplyDetail;
import com.peldalio.run.bean.Stage;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * 报名被驳回
 */
public class MyApplyRejectActivity extends BaseActivity {


    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_stage)
    LinearLayout llStage;
    @BindView(R.id.tv_stage)
    TextView tvStage;
    @BindView(R.id.tv_stages)
    TextView tvStages;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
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
    @BindView(R.id.star_time)
    SuperTextView star_time;
    @BindView(R.id.end_time)
    SuperTextView end_time;
    @BindView(R.id.et_reason)
    MultiLineEditText etReason;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Application shown on this screen, set once in initData from the Intent extra.
     */
    private ApplyDetail applyDetail;


    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Precondition: the Intent must hold an ApplyDetail under "history"; a missing extra fails
        // on null at the next call.
        applyDetail = (ApplyDetail) getIntent().getSerializableExtra("history");
        tvType.setText(applyDetail.getAppTypeText());
        // Types above 1, with no upper limit, show the stage row; type 1 or lower hides it.
        if (applyDetail.getAppType() > 1) {
            llStage.setVisibility(View.VISIBLE);
            // Types above 2 show only the first stage in the single-line view, so the stage list
            // needs at least one entry.
            if (applyDetail.getAppType() > 2) {
                tvStage.setText(applyDetail.getSportStageList().get(0).getName());
            } else if (applyDetail.getAppType() == 2) {
                // Type 2 swaps to the multi-stage view and lists all names, each followed by two
                // spaces; for example, A and B give "A  B  ".
                tvStage.setVisibility(View.GONE);
                tvStages.setVisibility(View.VISIBLE);
                String content = "";
                for (Stage stage : applyDetail.getSportStageList()) {
                    content += stage.getName() + "  ";
                }
                tvStages.setText(content);
            }
        } else {
            llStage.setVisibility(View.GONE);
        }
        // Times go into the left text of each SuperTextView row.
        star_time.setLeftString(applyDetail.getBeginDateTime());
        end_time.setLeftString(applyDetail.getEndDateTime());
        // The earlier reason is put back into the editable box as its content.
        etReason.setContentText(applyDetail.getAppIntruction());
        // Sent last, so the student rows stay unset until the reply comes back.
        getApplyInfo(applyDetail.getFkStu());
    }

    //获取基本信息
    private void getApplyInfo(String personPk) {
        // The body carries only the student key, sent with the current token.
        JSONObject body = new JSONObject();
        body.put("PersonPk", personPk);
        HttpRequest.getApplyStdInfo(TokenUtils.getToken(), body, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // Student fields come from the reply's "data" object.
                JSONObject info = JsonUtils.getResult(response.toString(), "data");
                initStdInfo(info);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Errors only toast the server message, and the rows keep their layout text.
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    /**
     * Each row formats one reply field into its string resource; for example, "className" goes
     * into the class row.
     */
    private void initStdInfo(JSONObject info) {
        tvName.setText(UIHelper.getString(R.string.apply_name, info.getString("stuName")));
        tvNum.setText(UIHelper.getString(R.string.apply_num, info.getString("stuNo")));
        tvYuan.setText(UIHelper.getString(R.string.apply_yuan_xi, info.getString("facultyName")));
        tvMajor.setText(UIHelper.getString(R.string.apply_major, info.getString("majorsName")));
        tvClass.setText(UIHelper.getString(R.string.apply_class, info.getString("className")));
        tvSex.setText(UIHelper.getString(R.string.apply_sex, info.getString("genderText")));
        tvMember.setText(UIHelper.getString(R.string.apply_member, info.getString("member")));
        tvSchoolYear.setText(UIHelper.getString(R.string.apply_school_year, info.getString("schYearTerm")));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myapplyreject;
    }

    @OnClick({R.id.reBack})
    public void onClick(View v) {
        // Only the back control is handled, and it finishes the activity.
        switch (v.getId()) {
            case R.id.reBack:
                finish();
                break;
        }
    }
}
