/*
 * Shows a screen for joining a team, in one of two modes picked by the "type" intent extra. Mode 1
 * is given a team key, requests that team's detail and the signed-in user's profile together, and
 * enables join once both have arrived. Mode 2 is given a club key, shows the club's info, and lets
 * the user pick a team level and then a team from a list fetched from the server. The spinner
 * listeners write the shared fields level, teamPk and isLeader, which joinTeam reads when join is
 * pressed. A successful join closes the screen, and a failed one re-enables the button.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.R;
import com.peldalio.run.bean.ClubInfo;
import com.peldalio.run.bean.TeamDetail;
import com.peldalio.run.bean.TeamSelect;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.bean.UserInfoDetail;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.DemoDataProvider;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class ApplyJoinTeamActivity extends BaseActivity {

    @BindView(R.id.tv_club_tx)
    MaterialSpinner txSpinner;
    @BindView(R.id.tv_club_leader)
    MaterialSpinner leaderSpinner;
    @BindView(R.id.sp_team_leader)
    MaterialSpinner sp_team_leader;
    @BindView(R.id.tv_team_name)
    MaterialSpinner tv_team_name;
    @BindView(R.id.sc_btn)
    ScrollView sc_btn;
    @BindView(R.id.sc_code)
    ScrollView sc_code;
    @BindView(R.id.tv_club_item)
    TextView tv_club_item;
    @BindView(R.id.tv_club_name)
    TextView tv_club_name;
    @BindView(R.id.tv_club_code)
    TextView tv_club_code;
    @BindView(R.id.tv_club_manage)
    TextView tv_club_manage;
    @BindView(R.id.team_name)
    TextView team_name;
    @BindView(R.id.team_tx)
    TextView team_tx;
    @BindView(R.id.team_leader)
    TextView team_leader;
    @BindView(R.id.tv_campus)
    TextView tv_campus;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.btn_join)
    Button btn_join;
    private String clubPk;
    /**
     * Only 1 and 2 are acted on. The default -1, or any other value, shows neither scroll area,
     * and pressing join does nothing.
     */
    private int type = -1;
    /**
     * Sent as FkClubTeam. In mode 1 it comes from the intent. In mode 2 it is set by a team list
     * result or by the team-name spinner. Null or empty means no team is chosen.
     */
    private String teamPk;
    private ClubInfo clubInfo;
    private TeamDetail teamDetail;
    /**
     * Starts empty so the size checks in both load callbacks hold before the profile arrives.
     * getUserInfo replaces it with the parsed rows.
     */
    private List<UserInfoDetail> userInfoDetails = new ArrayList<>();
    /**
     * Read from MMKV only in mode 2. It supplies FkOrg for the team list request and the student
     * key for the join.
     */
    private UserInfo userInfo;
    /**
     * Sent as IsLeader. It starts at 1, so a join made without touching either leader spinner
     * sends 1.
     */
    private int isLeader = 1;
    /**
     * Sent as TeamLevel with the team list request. It stays -1 until a level is picked.
     */
    private int level = -1;
    /**
     * Holds the latest team list. The team-name listener searches it by name, and selectTeamName
     * keeps its names in the same order.
     */
    private List<TeamSelect> teamSelects = new ArrayList<>();
    private String[] selectTeamName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_applyjointeam;
    }

    @Override
    public void initData(Bundle bundle) {
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            sc_code.setVisibility(View.VISIBLE);
            teamPk = getIntent().getStringExtra("TeamPk");
            btn_join.setEnabled(false);
            // Both requests are issued back to back and may finish in either order. Each success
            // handler checks the other's result, so whichever finishes last turns the button on.
            getUserInfo();
            getTeamDetail();
        } else if (type == 2) {
            clubPk = getIntent().getStringExtra("ClubPk");
            // Loaded before any level can be picked, because getTeamSelect reads its Fk_Org.
            userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
            getClubInfo(clubPk);
            sc_btn.setVisibility(View.VISIBLE);
        }
        txSpinner.setItems(DemoDataProvider.teamTx);
        // The prompt entry sets level 0 and clears teamPk, so a mode 2 join then asks for a team.
        // The last entry also sets level 0 but fetches the list, and the other four set 1 to 4 in
        // order. An unlisted label changes nothing.
        txSpinner.setOnItemSelectedListener((view, position, id, item) -> {
            switch (item.toString()) {
                case "请选择团队体系":
                    level = 0;
                    teamPk = null;
                    break;
                case "校级":
                    level = 1;
                    getTeamSelect();
                    break;
                case "院级":
                    level = 2;
                    getTeamSelect();
                    break;
                case "年级":
                    level = 3;
                    getTeamSelect();
                    break;
                case "班级":
                    level = 4;
                    getTeamSelect();
                    break;
                case "其他":
                    level = 0;
                    getTeamSelect();
                    break;
            }
        });
        // Both leader spinners feed the one isLeader field, so the latest choice on either one
        // wins.
        leaderSpinner.setItems(ResUtils.getStringArray(R.array.is_leader));
        leaderSpinner.setOnItemSelectedListener((view, position, id, item) -> {
            setIsLeader(item.toString());
        });
        sp_team_leader.setItems(ResUtils.getStringArray(R.array.is_leader));
        sp_team_leader.setOnItemSelectedListener((view, position, id, item) -> {
            setIsLeader(item.toString());
        });
        // The loop does not stop at a match, so if names repeat, the last matching team's key is
        // kept. With no match, teamPk is unchanged.
        tv_team_name.setOnItemSelectedListener((view, position, id, item) -> {
            for (TeamSelect teamSelect : teamSelects) {
                if (item.toString().equals(teamSelect.getTeamName())) {
                    teamPk = teamSelect.getPk();
                }
            }
        });
    }

    /**
     * The yes label gives 1 and the no label gives 0. Any other label leaves isLeader as it was.
     */
    private void setIsLeader(String isLeaderName) {
        switch (isLeaderName) {
            case "是":
                isLeader = 1;
                break;
            case "否":
                isLeader = 0;
                break;
        }
    }

    @Override
    public void initListener() {
    }

    /*
    *获得社团信息
    **/
    public void getClubInfo(String pkClubInfo) {
        // Requests the club by Pk and fills the four club text views from the "data" object.
        JSONObject object = new JSONObject();
        object.put("Pk", pkClubInfo);
        HttpRequest.getClubInfo(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                clubInfo = JsonUtils.getObject(jsonObject.toString(), ClubInfo.class);
                tv_club_item.setText(clubInfo.getItemName());
                tv_club_name.setText(clubInfo.getClubName());
                tv_club_code.setText(clubInfo.getClubCode());
                String persons = "";
                // Manager names are joined with a trailing comma each: managers A and B show as
                // "A,B,".
                for (int i = 0; i < clubInfo.getPersons().size(); i++) {
                    persons = persons + clubInfo.getPersons().get(i).getName() + ",";
                }
                tv_club_manage.setText(persons);
            }

            @Override
            public void onFailure(OkHttpException failuereObj) {
                // On failure only a toast is shown, and the club fields keep their layout text.
                XToastUtils.toast(failuereObj.getEmsg());
            }
        });
    }

    /*
    *获取团队详情
    **/
    public void getTeamDetail() {
        JSONObject object = new JSONObject();
        object.put("Pk", teamPk);
        HttpRequest.getTeamDetail(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The whole response is parsed here, and "data" is read back as a string for the
                // bean mapping.
                JSONObject totalJson = JSON.parseObject(responseObj.toString());
                teamDetail = JsonUtils.getObject(totalJson.getString("data"), TeamDetail.class);
                team_name.setText(teamDetail.getTeamName());
                team_tx.setText(teamDetail.getTeamLevelText());
                String persons = "";
                // Leaders and then campuses are joined the same way, each name followed by a
                // comma.
                for (int i = 0; i < teamDetail.getPersons().size(); i++) {
                    persons = persons + teamDetail.getPersons().get(i).getName() + ",";
                }
                team_leader.setText(persons);
                String campus = "";
                for (int i = 0; i < teamDetail.getCampus().size(); i++) {
                    campus = campus + teamDetail.getCampus().get(i).getName() + ",";
                }
                tv_campus.setText(campus);
                // Join becomes usable only once both the team detail and the user's profile row
                // have arrived. On failure the message is shown and the button stays off.
                btn_join.setEnabled(userInfoDetails.size() > 0);
            }

            @Override
            public void onFailure(OkHttpException failuereObj) {
                XToastUtils.toast(failuereObj.getEmsg());
            }
        });
    }

    /*
    *获取用户信息
    **/
    public void getUserInfo() {
        JSONObject object = new JSONObject();
        // Looks up the profile by the login name stored under the key "User".
        object.put("LoginName", MMKVUtils.getString("User", ""));
        HttpRequest.mineInfoDetail(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                JSONArray rows = JsonUtils.getJsonArray(jsonObject.toString(), "rows");
                // Replaces the initial empty list, so the later size checks see the server's rows.
                userInfoDetails = JsonUtils.jsonToList(rows.toString(), UserInfoDetail.class);
                // Only the first row is shown. An empty result leaves the four fields blank and
                // join off.
                if (userInfoDetails.size() > 0) {
                    tv_name.setText(userInfoDetails.get(0).getName());
                    tv_class.setText(userInfoDetails.get(0).getClsName());
                    tv_number.setText(userInfoDetails.get(0).getStdNo());
                    tv_sex.setText(userInfoDetails.get(0).getGenderText());
                    btn_join.setEnabled(teamDetail != null);
                }
            }

            @Override
            public void onFailure(OkHttpException failuereObj) {
                XToastUtils.toast(failuereObj.getEmsg());
            }
        });
    }

    @OnClick({R.id.reBack, R.id.btn_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_join:
                // Mode 1 sends the student key from the loaded detail. Mode 2 sends the cached
                // user's student key and first requires a picked team.
                if (type == 1) {
                    // Disabled before sending so a second tap cannot send a duplicate request.
                    // joinTeam's failure handler turns it back on.
                    btn_join.setEnabled(false);
                    // The first profile row is safe to read here, because in this mode the button
                    // is only enabled when the list has a row.
                    joinTeam(isLeader, userInfoDetails.get(0).getFk_Std());
                } else if (type == 2) {
                    if (TextUtils.isEmpty(teamPk)) {
                        XToastUtils.toast("请选择团队");
                    } else {
                        // Same duplicate guard as in mode 1.
                        btn_join.setEnabled(false);
                        joinTeam(isLeader, userInfo.getFk_Std());
                    }
                }
                break;
            case R.id.reBack:
                // The back view just closes the screen without sending anything.
                finish();
                break;
        }
    }

    /**
     * 加入团队
     */
    private void joinTeam(int isLeader, String stuPk) {
        // The team key is read from the teamPk field rather than passed in, so it reflects the
        // latest spinner or list result.
        JSONObject object = new JSONObject();
        object.put("AddType", 1);//添加类型
        object.put("FkClubTeam", teamPk);//团队主键
        object.put("FkStu", stuPk);//学生主键
        object.put("IsLeader", isLeader);
        HttpRequest.joinTeam(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                XToastUtils.toast(getString(R.string.join_success));
                // The screen closes only after the server confirms the join.
                finish();
            }

            @Override
            public void onFailure(OkHttpException failuereObj) {
                // Re-enabled so the user can retry after the error toast.
                btn_join.setEnabled(true);
                XToastUtils.toast(failuereObj.getEmsg());
            }
        });
    }

    /**
     * 获取团队列表
     */
    private void getTeamSelect() {
        // The list is filtered by club, by the cached user's org and by the chosen level.
        JSONObject object = new JSONObject();
        object.put("FkClubInfo", clubPk);//社团主键
        object.put("FkOrg", userInfo.getFk_Org());//学院编号
        object.put("TeamLevel", level);//团队级别

        HttpRequest.getTeamSelect(TokenUtils.getToken(), object, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject = JsonUtils.getResult(responseObj.toString(), "data");
                JSONArray rows = JsonUtils.getJsonArray(jsonObject.toString(), "rows");
                teamSelects = JsonUtils.jsonToList(rows.toString(), TeamSelect.class);
                if (teamSelects.size() > 0) {
                    // The array is sized to the list and then filled by toArray, keeping the list
                    // order so names line up with teamSelects.
                    selectTeamName = new String[teamSelects.size()];
                    List<String> names = new ArrayList<>();
                    for (TeamSelect t : teamSelects) {
                        names.add(t.getTeamName());
                    }
                    selectTeamName = names.toArray(selectTeamName);
                    tv_team_name.setItems(selectTeamName);
                    // The first team is preselected, so a join without touching the name spinner
                    // sends its key.
                    teamPk = teamSelects.get(0).getPk();
                } else {
                    // With an empty list no team is chosen; the spinner's items keep their
                    // previous values.
                    teamPk = null;
                    XToastUtils.toast("该体系，没有团队");
                }
            }

            @Override
            public void onFailure(OkHttpException failuereObj) {
                XToastUtils.toast(failuereObj.getEmsg());
            }
        });
    }
}
