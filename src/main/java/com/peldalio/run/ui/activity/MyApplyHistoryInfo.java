/*
 * Shows one past application passed in the launching Intent under "history". initData writes the
 * application's fields into the form and uses the application type to pick which of the stage,
 * time and test rows appear. It lists the attachment images in a four-column grid. It then asks
 * the server for the applicant's student record by the application's student key, and initStdInfo
 * fills the name, number, faculty and related rows when the reply arrives. The view fields must be
 * bound before initData runs, since every step writes to them.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.peldalio.run.R;
import com.peldalio.run.bean.ApplyDetail;
import com.peldalio.run.bean.AttachFiles;
import com.peldalio.run.bean.Stage;
import com.peldalio.run.camera.ImageSelectGridAdapter;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 报名信息
 */
public class MyApplyHistoryInfo extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener {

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
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_stage)
    TextView tv_stage;
    @BindView(R.id.tv_star_time)
    TextView tv_star_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.recycler_revoke)
    RecyclerView recycler_revoke;
    @BindView(R.id.ll_auditIntruction)
    LinearLayout ll_auditIntruction;
    @BindView(R.id.ll_stage)
    LinearLayout ll_stage;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_test)
    LinearLayout ll_test;
    @BindView(R.id.tv_auditIntruction)
    TextView tv_auditIntruction;

    /**
     * Application being displayed. It is set once from the Intent extra and read for the rest of
     * initData, including the student key for the request.
     */
    private ApplyDetail applyDetail;

    private SimpleDelegateAdapter<String> photoAdapter;
    /**
     * URLs shown by the photo grid. initData replaces this list with the attachment URLs before
     * the adapter is built, so the adapter receives the filled list.
     */
    private List<String> photo = new ArrayList<>();

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Precondition: the Intent carries an ApplyDetail under "history"; without it the calls
        // below fail on null.
        applyDetail = (ApplyDetail) getIntent().getSerializableExtra("history");
        // Statuses above 1 reveal the audit note row with its text. For 0 or 1, the row keeps the
        // visibility set in the layout.
        if (applyDetail.getStatus() > 1) {
            ll_auditIntruction.setVisibility(View.VISIBLE);
            tv_auditIntruction.setText(applyDetail.getAuditIntruction());
        }
        tv_type.setText(applyDetail.getAppTypeText());
        // Type 1 shows the time row and hides the stages. Types 2 to 6 show the stage row. Any
        // other type, such as 0 or 7, shows the sports test row instead.
        if (applyDetail.getAppType() == 1) {
            ll_stage.setVisibility(View.GONE);
            ll_time.setVisibility(View.VISIBLE);
        } else if (applyDetail.getAppType() > 1 && applyDetail.getAppType() < 7) {
            ll_stage.setVisibility(View.VISIBLE);
            if (applyDetail.getAppType() == 2) {
                // Type 2 lists every stage name, each followed by two spaces; for example, stages
                // A and B give "A  B  ". An empty list leaves the text empty.
                String content = "";
                for (Stage stage : applyDetail.getSportStageList()) {
                    content += stage.getName() + "  ";
                }
                tv_stage.setText(content);
            } else {
                // Types 3 to 6 show only the first stage, so the list must hold at least one
                // entry.
                tv_stage.setText(applyDetail.getSportStageList().get(0).getName());
            }
        } else {
            ll_test.setVisibility(View.VISIBLE);
            tv_test.setText(applyDetail.getSportsTestName());
        }
        // Begin, end and reason are written for every type, whether or not their rows are visible.
        tv_star_time.setText(applyDetail.getBeginDateTime());
        tv_end_time.setText(applyDetail.getEndDateTime());
        tv_reason.setText(applyDetail.getAppIntruction());
        // Keeps only each attachment's file URL, in list order.
        photo = applyDetail.getAttachFiles().stream().map(AttachFiles::getFileUrl).collect(Collectors.toList());
        // Four images per row, scrolling vertically.
        GridLayoutManager mgr = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        recycler_revoke.setLayoutManager(mgr);
        photoAdapter = new SimpleDelegateAdapter<String>(R.layout.adapter_revoke_item, new LinearLayoutHelper(), photo) {
            @Override
            protected void bindData(RecyclerViewHolder holder, int position, String item) {
                // Glide fetches each URL asynchronously into the item's image view.
                Glide.with(context).load(item).into((ImageView) holder.getView(R.id.iv_select_pic));
            }
        };
        recycler_revoke.setAdapter(photoAdapter);
        // Runs last, after the local fields are filled. The student rows stay unset until the
        // reply arrives.
        getApplyInfo(applyDetail.getFkStu());
    }

    //获取基本信息
    private void getApplyInfo(String personPk) {
        // The request body holds only the student key under "PersonPk"; the current token is
        // passed alongside it.
        JSONObject body = new JSONObject();
        body.put("PersonPk", personPk);
        HttpRequest.getApplyStdInfo(TokenUtils.getToken(), body, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The reply's "data" object carries the student fields read by initStdInfo.
                JSONObject info = JsonUtils.getResult(response.toString(), "data");
                initStdInfo(info);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // On failure only a toast with the error message appears, and the student rows
                // keep their layout text.
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    /**
     * Each row formats a string resource with one field of the reply; for example, "stuName" goes
     * into the name row.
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
        return R.layout.activity_myapplyhistoryinfo;
    }

    @Override
    public void onAddPicClick() {

    }

    @OnClick({R.id.reBack})
    public void onClick(View v) {
        // Only the back control is wired here, and it closes the screen.
        switch (v.getId()) {
            case R.id.reBack:
                finish();
                break;
        }
    }
}
