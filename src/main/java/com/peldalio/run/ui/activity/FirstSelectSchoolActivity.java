/*
 * Lets the user choose a school before logging in. Tapping the school field opens
 * SelectSchoolActivity for a result, and the returned name is shown in that field. Confirming
 * moves on to LoginActivity and closes this screen, but only once the field is non-empty.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalio.run.R;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.XToastUtils;

public class FirstSelectSchoolActivity extends BaseActivity {

    @BindView(R.id.tv_school)
    TextView tv_school;

    private String scName;
    /**
     * Request code for the school picker; onActivityResult does not compare it.
     */
    private final int SELECT_SCHOOL=0x99;
    @Override
    public int getLayoutId() {
        return R.layout.activity_firstselectschool;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initListener() {

    }
    @OnClick({R.id.tv_school,R.id.btn_sure})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_school:
                //先去选择学校
                Intent intent=new Intent(this,SelectSchoolActivity.class);
                // Passes the currently shown name as schoolName; it is empty on the first visit.
                intent.putExtra("schoolName",tv_school.getText().toString());
                startActivityForResult(intent,SELECT_SCHOOL);
                break;
            case R.id.btn_sure:
                //判断是否选择学校
                if(!TextUtils.isEmpty(tv_school.getText().toString())){
                    startActivity(new Intent(this,LoginActivity.class));
                    // Finishing removes this screen, so going back from login does not return
                    // here.
                    finish();
                }else {
                    XToastUtils.toast("请先选择学校");
                }

                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is accepted whatever the request or result code. A missing scName
        // extra sets null, which shows as empty text and keeps the confirm button from moving on.
        if(data!=null){
            scName=data.getStringExtra("scName");
            tv_school.setText(scName);
        }
    }
}
