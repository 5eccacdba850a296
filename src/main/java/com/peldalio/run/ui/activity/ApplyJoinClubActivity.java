/*
 * Shows one club's details and sends a request for the current student to join it. The int extra
 * "jumpType" picks one of two paths. When it is 99, the student comes from the stored user object
 * and the level is picked from a list of member levels passed in the intent. Otherwise, the level
 * is fixed by the "member" extra and the student comes from a profile request that also fills the
 * user section. Both paths load the club details, submit is refused until the managers line and
 * the level line are non-empty, and a successful join closes the screen.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.R;
import com.peldalio.run.bean.ClubInfo;
import com.peldalio.run.bean.ClubSelect;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.bean.UserInfoDetail;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.DemoDataProvider;
import com.peldalio.run.util.DialogUtils;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名社团
 */
public class ApplyJoinClubActivity extends BaseActivity {


    /**
     * These fields are assigned by ApplyJoinClubActivity_ViewBinding from another class, so they
     * cannot be made private.
     */
    @BindView(R.id.tv_club_item)
    TextView tv_club_item;
    @BindView(R.id.tv_club_name)
    TextView tv_club_name;
    @BindView(R.id.tv_club_code)
    TextView tv_club_code;
    @BindView(R.id.tv_club_location)
    TextView tv_club_location;
    @BindView(R.id.tv_club_manage)
    TextView tv_club_manage;
    @BindView(R.id.tv_level)
    TextView tv_level;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;

    /**
     * The club key from the "ClubPk" extra; it is sent as "Pk" when loading the club and as
     * "FkClubInfo" when joining.
     */
    private String clubPk;
    private ClubInfo clubInfo;
    /**
     * Replaced by each profile response; on the non-99 path, submit reads only element 0.
     */
    private List<UserInfoDetail> userInfoDetails = new ArrayList<>();

    /**
     * On the non-99 path this is a 1-based level: a "member" extra of 2 shows memberLevel[1], so
     * the caller must pass at least 1, or the index goes negative.
     */
    private int level = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_applyjoinclub;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        clubPk = getIntent().getStringExtra("ClubPk");
        // The jumpType field is only assigned in the 99 branch, so on the other path it keeps -1,
        // and onClick relies on that to choose level and userInfoDetails.
        if (getIntent().getIntExtra("jumpType",0) !=99) {
            level = getIntent().getIntExtra("member", -1);
            tv_level.setText(DemoDataProvider.memberLevel[level-1]);
            ll_user.setVisibility(View.VISIBLE);
            // Submit sends the profile's student, so it waits for getUserInfo to bring a row.
            btn_submit.setEnabled(false);
            getUserInfo();
        }else {
            userInfo = MMKVUtils.getObject("userInfo",UserInfo.class);
            jumpType = getIntent().getIntExtra("jumpType",0);
            ll_user.setVisibility(View.GONE);

            // The extra key is read as "MenberLevel", exactly as spelled here; the picker options
            // are built from it in list order.
            memberLevels = (List<ClubSelect.MemberLevels>) getIntent().getSerializableExtra("MenberLevel");
            typeOption = new String[memberLevels.size()];
            List<String> list = new ArrayList<>();
            for (ClubSelect.MemberLevels memberLevels : memberLevels){
                list.add(memberLevels.getMemberLevelText());
            }
            // The array was sized to the list, so toArray fills it in place: levels with texts "A"
            // and "B" give {"A", "B"}.
            typeOption = list.toArray(typeOption);
        }
        // Runs on both paths; until it succeeds, the managers line stays empty and submit shows
        // the failure toast.
        getClubInfo(clubPk);
    }

    @Override
    public void initListener() {

    }

    /**
     * On the 99 path, the MemberLevel of the last picked option; it stays 0 until the picker is
     * used.
     */
    private int stageSelect = 0;
    private String[] typeOption;

    private List<ClubSelect.MemberLevels> memberLevels = new ArrayList<>();

    private UserInfo userInfo;

    private int jumpType = -1;

    @OnClick({R.id.reBack,R.id.btn_reset,R.id.btn_submit,R.id.tv_level})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.reBack:
                finish();
                break;
            case R.id.btn_reset:
                showCancelJoinClub();
                break;
            case R.id.btn_submit:
                // An empty managers line means the club has not loaded yet or listed no persons.
                if (TextUtils.isEmpty(tv_club_manage.getText().toString())){
                    XToastUtils.toast(getString(R.string.get_code_fail)+"或者网络问题");
                }else if (TextUtils.isEmpty(tv_level.getText().toString())) {
                    XToastUtils.toast("请选择会员等级");
                }
                else {
                    // Disabled while the join request is in flight so that repeated taps do not
                    // send duplicates; joinClub re-enables it only on failure.
                    btn_submit.setEnabled(false);
                    // The 99 path sends the picked level with the stored student; the other path
                    // sends the intent level with the first profile row.
                    if (jumpType == 99)
                        joinClub(stageSelect,userInfo.getFk_Std());
                    else
                        joinClub(level,userInfoDetails.get(0).getFk_Std());

                }

                break;
            case R.id.tv_level:
                // Only the 99 path opens a picker; on the other path the level is fixed by the
                // intent, and a tap does nothing.
                if (jumpType == 99){
                    if (typeOption.length > 0)
                        showPickerView(tv_level,typeOption,0,"请选择会员等级");
                    else
                        XToastUtils.toast("请联系老师开放注册等级");
                }
                break;
        }
    }

    /**
     * Asks for confirmation before leaving: the confirm action dismisses and closes the screen,
     * while cancel only dismisses.
     */
    private void showCancelJoinClub(){
        MaterialDialog.SingleButtonCallback callback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                finish();
            }
        };

        MaterialDialog.SingleButtonCallback callbackCancel = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        };

        DialogUtils.showAchSubmitDialog(this,getString(R.string.cancel_join_club_title),
                getString(R.string.cancel_join_club_content),
                getString(R.string.cancel_join_club_warring),
                getString(R.string.logout_sure),callback,callbackCancel);
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(){
        // The profile is looked up by the login name stored under "User", or an empty string if
        // none is stored.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("LoginName", MMKVUtils.getString("User", ""));
        HttpRequest.mineInfoDetail(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is read as data, then rows, then a list of UserInfoDetail.
                JSONObject jsonResult = JsonUtils.getResult(response.toString(), "data");
                JSONArray jsonArray = JsonUtils.getJsonArray(jsonResult.toString(), "rows");
                userInfoDetails = JsonUtils.jsonToList(jsonArray.toString(), UserInfoDetail.class);
                // With no rows, the user fields stay blank and submit stays disabled.
                if (userInfoDetails.size() > 0) {
                    tv_name.setText(userInfoDetails.get(0).getName());
                    tv_class.setText(userInfoDetails.get(0).getClsName());
                    tv_number.setText(userInfoDetails.get(0).getStdNo());
                    tv_sex.setText(userInfoDetails.get(0).getGenderText());
                    btn_submit.setEnabled(true);
                }

            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }


    /**
     * Posts the club key, student key and level; on success it toasts and closes, and on failure
     * it re-enables submit so the user can retry.
     */
    public void joinClub(int memberlevel,String stuPk){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("FkClubInfo",clubPk);
        jsonObject.put("FkStu",stuPk);
        jsonObject.put("MemberLevel",memberlevel);
        HttpRequest.joinClub(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                XToastUtils.toast(getString(R.string.join_success));
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                btn_submit.setEnabled(true);
                XToastUtils.toast(e.getEmsg());
            }
        });
    }

    /**
     * 获取社团信息详情
     * @param pk
     */
    public void getClubInfo(String pk){

        JSONObject object = new JSONObject();
        object.put("Pk",pk);
        HttpRequest.getClubInfo(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject = JsonUtils.getResult(response.toString(),"data");
                clubInfo = JsonUtils.getObject(jsonObject.toString(), ClubInfo.class);

                tv_club_item.setText(clubInfo.getItemName());
                tv_club_name.setText(clubInfo.getClubName());
                tv_club_code.setText(clubInfo.getClubCode());
                String campusStr = "";
                // Every name is followed by a comma, so the campuses "East" and "West" show as
                // "East,West,", and an empty list shows an empty line.
                for (int i =0;i<clubInfo.getCampus().size();i++){
                    campusStr = campusStr + clubInfo.getCampus().get(i).getName()+",";
                }
                tv_club_location.setText(campusStr);
                String manageStr = "";
                // The same joining is used for managers; no persons leaves this line empty, which
                // blocks submit.
                for (int i =0;i<clubInfo.getPersons().size();i++){
                    manageStr = manageStr + clubInfo.getPersons().get(i).getName()+",";
                }
                tv_club_manage.setText(manageStr);
            }

            @Override
            public void onFailure(OkHttpException e) {
                XToastUtils.toast(e.getEmsg());
            }
        });
    }


    /**
     * The first option is preselected; a pick writes its text into the view and maps it back to a
     * level by comparing text, so if several levels share a text, the last one in the list wins.
     */
    private void showPickerView(TextView editText,String[] stages,int defOption,String pvTitle) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (v, options1, options2, options3) -> {
            editText.setText(stages[options1]);
            for (ClubSelect.MemberLevels memberLevels : memberLevels){
                if (stages[options1].equals(memberLevels.getMemberLevelText()))
                    stageSelect = memberLevels.getMemberLevel();
            }
            return false;
        })
                .setTitleText(pvTitle)
                .setSelectOptions(defOption)    //设置选择的项
                .build();
        pvOptions.setPicker(stages);    //设置选择数据
        pvOptions.show();
    }

}
