/*
 * Fills one row per UserInfoDetail with the student's name, organisation, class, gender text and
 * student number, each as plain text.
 */
package com.peldalio.run.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalio.run.R;
import com.peldalio.run.bean.UserInfoDetail;

import java.util.List;

public class StudentInfoAdapter extends BaseQuickAdapter<UserInfoDetail, BaseViewHolder> {


    public StudentInfoAdapter(int layoutResId, List<UserInfoDetail> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoDetail userInfoDetail) {

        // Every field goes into its own TextView with no formatting or null handling here.
        helper.setText(R.id.tv_stu, userInfoDetail.getName());
        helper.setText(R.id.tv_school, userInfoDetail.getOrgName());
        helper.setText(R.id.tv_class, userInfoDetail.getClsName());
        helper.setText(R.id.tv_sex, userInfoDetail.getGenderText());
        helper.setText(R.id.tv_std_num, userInfoDetail.getStdNo());
    }
}
