/*
 * Displays the signed-in user's club membership and, depending on server answers, either the
 * club's activity schedule or its attendance section. Control flows as a chain of asynchronous
 * requests: initData calls getMyClub, and its status decides the layout. Status 2 leads to
 * getIsCanSelect, which loads either the sign-in activities and attendance records, or the weekly
 * activity list filtered to today. The list fields are replaced inside these callbacks and read
 * later by click handlers, radio taps and adapters. Returning from the attendance screen reloads
 * the attendance records.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.bean.ClubAct;
import com.peldalio.run.bean.MyClub;
import com.peldalio.run.bean.SignInfo;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.commmon.utils.UIHelper;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.util.CommonUtil;
import com.peldalio.run.util.DateUtils;
import com.peldalio.run.util.DemoDataProvider;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyClubActivity extends BaseActivity {
    @BindView(R.id.club_icon)
    AppCompatImageView club_icon;
    @BindView(R.id.club_icon_sh)
    AppCompatImageView club_icon_sh;
    @BindView(R.id.tv_clubName)
    TextView tv_clubName;
    @BindView(R.id.tv_clubcode)
    TextView tv_clubcode;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_campus)
    TextView tv_campus;
    @BindView(R.id.club_name_sh)
    TextView club_name_sh;
    @BindView(R.id.club_name_code)
    TextView club_name_code;
    @BindView(R.id.club_name_zr)
    TextView club_name_zr;
    @BindView(R.id.club_name_xq)
    TextView club_name_xq;
    @BindView(R.id.club_member_level)
    TextView club_member_level;
    @BindView(R.id.act_list)
    RecyclerView actList;
    @BindView(R.id.today_act_list)
    RecyclerView today_act_list;
    @BindView(R.id.sign_list)
    RecyclerView sign_list;
    @BindView(R.id.rl_no)
    RelativeLayout rl_no;
    @BindView(R.id.ll_myclub)
    LinearLayout ll_myclub;
    @BindView(R.id.my_club)
    RelativeLayout my_club;
    @BindView(R.id.loading_sh)
    RelativeLayout loading_sh;
    @BindView(R.id.ll_act_time)
    LinearLayout ll_act_time;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.ll_sign_info)
    LinearLayout ll_sign_info;
    /**
     * Seven weekday checkboxes; each one's tag must parse as an int, because changeRadios uses it
     * as the day value matched against ClubAct.getWeekTimes.
     */
    @BindViews({R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5, R.id.radio6, R.id.radio7})
    List<CheckBox> radios;
    @BindView(R.id.iv_myAct)
    ImageView iv_myAct;
    /**
     * Starts as an empty list, not null, so a weekday tap before getMyClubAct has loaded anything
     * filters nothing, hides the list and shows the no-activity toast.
     */
    private List<ClubAct> clubActList = new ArrayList<>();
    /**
     * Rebuilt from clubActList on every initAct call and handed straight to a new adapter.
     */
    private List<ClubAct> todayList;
    private UserInfo userInfo;
    private MyClub myClub;
    private SimpleDelegateAdapter<ClubAct> simpleDelegateAdapter;
    private SimpleDelegateAdapter<ClubAct> todayActAdapter;
    private XUISimplePopup mListPopup;
    /**
     * Filled by getSignAct and bound to today_act_list.
     */
    private List<ClubAct> signAct;
    private SimpleDelegateAdapter<SignInfo> actSignInfoAdapter;
    /**
     * Filled by getSignInfo, which runs again after every return to this screen through
     * onActivityResult.
     */
    private List<SignInfo> signInfos;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_myclub;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every request below sends this object's Fk_Std as PersonPk, so a UserInfo must already
        // be stored under the "userInfo" key.
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        // Popup built once here and shown below iv_myAct; only the item at position 0 does
        // anything, opening MyActActivity, and other positions are ignored.
        mListPopup = new XUISimplePopup(this, DemoDataProvider.myActItem)
                .create(DensityUtils.dip2px(this, 200), (adapter, item, position) -> {
                    if (position == 0) {
                        startActivity(new Intent(this, MyActActivity.class));
                    }
                }).setHasDivider(true);
        // The three lists get vertical linear managers whose canScrollVertically always returns
        // true.
        actList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        today_act_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        sign_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Runs after the layout managers are set, because its callbacks may attach adapters to
        // these lists.
        getMyClub();

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.btn_join_club, R.id.tv_team, R.id.reBack, R.id.iv_myAct})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_join_club:
                Intent intent = new Intent(this, SchoolClubListActivity.class);
                // Passes the user's organization key so the club list can be scoped to it.
                intent.putExtra("Fkorg", userInfo.getFk_Org());
                startActivity(intent);
                break;
            case R.id.tv_team:
                Intent intent1 = new Intent(this, MyTeamActivity.class);
                // myClub is assigned only in getMyClub's success callback, and this reads its Pk.
                intent1.putExtra("ClubPk", myClub.getPk());
                startActivity(intent1);
                break;
            case R.id.reBack:
                finish();
                break;
            case R.id.iv_myAct:
                mListPopup.showDown(view);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5, R.id.radio6, R.id.radio7})
    void changeRadios(CheckBox checkBox) {
        // Clears all seven boxes first, then checks only the tapped one, so they behave as a
        // single-choice group.
        CommonUtil.unCheck(radios);
        checkBox.setChecked(true);
        // Reloads the list with activities for the tapped day, using the already loaded
        // clubActList without a new request.
        initAct(Integer.parseInt(checkBox.getTag().toString()));
    }

    /**
     * Loads the user's club and picks one of three layouts from its status. Status 1 shows the
     * ll_myclub and loading_sh panels. Status 2 shows the member panel and continues to
     * getIsCanSelect. Any other status only shows a toast.
     */
    private void getMyClub() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.getMyClub(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response body is read as JSON and its "data" string is mapped to MyClub,
                // replacing the previous value.
                myClub = JsonUtils.getObject(JSON.parseObject(responseObj.toString()).getString("data"), MyClub.class);
                if (myClub.getStatus() == 1) {
                    ll_myclub.setVisibility(View.VISIBLE);
                    loading_sh.setVisibility(View.VISIBLE);
                    Glide.with(context).load(myClub.getClubIcon()).into(club_icon);
                    tv_clubName.setText(myClub.getClubName());
                    // Each label is a formatted string resource with the club value filled in.
                    tv_clubcode.setText(getString(R.string.club_cd, myClub.getClubCode()));
                    tv_person.setText(getString(R.string.person_zr, myClub.getTeacherName()));
                    tv_campus.setText(getString(R.string.school_cs, myClub.getOrgName()));
                } else if (myClub.getStatus() == 2) {
                    ll_myclub.setVisibility(View.VISIBLE);
                    my_club.setVisibility(View.VISIBLE);
                    iv_myAct.setVisibility(View.VISIBLE);
                    Glide.with(context).load(myClub.getClubIcon()).into(club_icon_sh);
                    club_name_sh.setText(myClub.getClubName());
                    club_name_code.setText(getString(R.string.club_cd, myClub.getClubCode()));
                    club_name_zr.setText(getString(R.string.person_zr, myClub.getTeacherName()));
                    club_name_xq.setText(getString(R.string.school_cs, myClub.getOrgName()));
                    club_member_level.setText(getString(R.string.club_member, myClub.getMemberLevelText()));
                    // Only members with status 2 go further; the other branches stop here, so no
                    // activities or attendance are loaded for them.
                    getIsCanSelect();

                } else {
                    XToastUtils.toast("申请加入俱乐部被驳回，请查看原因，重新申请");
                }
            }

            @Override
            public void onFailure(OkHttpException failuerException) {
                // A failure whose message contains the fixed marker text shows the rl_no panel.
                // Any other failure hides that panel and toasts the message.
                if (failuerException.getEmsg().contains("申请信息")) {
                    rl_no.setVisibility(View.VISIBLE);
                } else {
                    rl_no.setVisibility(View.GONE);
                    XToastUtils.toast(failuerException.getEmsg());
                }
            }
        });
    }

    /**
     * Fetches the club's activities for the whole week into clubActList, then shows those for the
     * current weekday.
     */
    private void getMyClubAct(String clubPk) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Pk", clubPk);
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.getClubAct(TokenUtils.getToken(), jsonObject, new ResponseCallback() {

            @Override
            public void onSuccess(Object responseObj) {
                ll_act_time.setVisibility(View.VISIBLE);
                String data = JsonUtils.getResult(responseObj.toString(), "data").toString();
                JSONArray rows = JsonUtils.getJsonArray(data, "rows");
                // Replaces the whole list, so an earlier filter result in todayList no longer
                // matches clubActList until initAct runs again.
                clubActList = JsonUtils.jsonToList(rows.toString(), ClubAct.class);
                if (clubActList.size() > 0) {
                    // The same weekday number is used to check the matching radio by its tag and
                    // to filter. If the server returns no rows, no radio is checked and the list
                    // keeps its previous adapter.
                    CommonUtil.checkOne(radios, String.valueOf(DateUtils.getWeekOfDate(new Date())));
                    initAct(DateUtils.getWeekOfDate(new Date()));
                }

            }

            @Override
            public void onFailure(OkHttpException failuerException) {
                XToastUtils.toast(failuerException.getEmsg());
            }
        });


    }

    /**
     * Filters clubActList by weekday and rebinds actList. For example, with day 3 and activities
     * whose weekTimes are 1, 3 and 3, todayList holds the two day-3 entries and the list is shown;
     * with day 5 nothing matches, so the list is hidden and a toast is shown.
     */
    private void initAct(int day) {
        todayList = new ArrayList<>();
        for (ClubAct clubAct : clubActList) {
            if (clubAct.getWeekTimes() == day) {
                todayList.add(clubAct);
            }
        }
        if (todayList.size() > 0) {
            actList.setVisibility(View.VISIBLE);
            // A new adapter is made on every call instead of updating the old one, and it holds
            // the new todayList.
            simpleDelegateAdapter = new SimpleDelegateAdapter<ClubAct>(R.layout.adapter_clubact_item, new LinearLayoutHelper(), todayList) {
                @Override
                protected void bindData(RecyclerViewHolder holder, int position, ClubAct clubAct) {
                    holder.text(R.id.act_name, clubAct.getActivityName());
                    holder.text(R.id.act_time, getString(R.string.act_time, clubAct.getBeginTimes() + "——" + clubAct.getEndTimes()));
                    holder.text(R.id.act_location, getString(R.string.act_location, clubAct.getVenueName()));
                    // Each row's join button captures its own activity's Pk for joinAct.
                    holder.click(R.id.btn_addAct, v -> joinAct(clubAct.getPk()));
                }
            };
            actList.setAdapter(simpleDelegateAdapter);
        } else {
            actList.setVisibility(View.GONE);
            XToastUtils.toast("今日无活动");
        }

    }

    /**
     * Signs the user up for one activity, sending the activity key, the club key from myClub and
     * the user key. Only a toast reports the result; no list is refreshed.
     */
    private void joinAct(String pk) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("FkClubActivity", pk);
        jsonObject.put("FkClubInfo", myClub.getPk());
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.joinAct(TokenUtils.getToken(), jsonObject, new ResponseCallback() {

            @Override
            public void onSuccess(Object responseObj) {
                XToastUtils.toast("加入活动成功");
            }

            @Override
            public void onFailure(OkHttpException failuerException) {
                XToastUtils.toast(failuerException.getEmsg());
            }
        });


    }

    /**
     * Asks the server whether the user may use attendance. True shows the sign sections and loads
     * both sign lists; false loads the weekly activity list instead. The two paths are exclusive,
     * so one screen never shows both.
     */
    private void getIsCanSelect() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.getIsCanSelect(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject = JSONObject.parseObject(responseObj.toString());
                // The response's "data" field is read as a boolean and decides the branch.
                boolean data = jsonObject.getBoolean("data");
                if (data) {
                    ll_sign.setVisibility(View.VISIBLE);
                    ll_sign_info.setVisibility(View.VISIBLE);
                    // Both requests start together and finish in no fixed order; each updates only
                    // its own list and views.
                    getSignAct();
                    getSignInfo();
                } else {
                    getMyClubAct(myClub.getPk());
                }

            }

            @Override
            public void onFailure(OkHttpException failuerException) {
                XToastUtils.toast(failuerException.getEmsg());
            }
        });

    }

    /**
     * Loads the activities the user can take attendance for and binds them to today_act_list. If
     * there are none, the ll_sign section shown earlier is hidden again.
     */
    private void getSignAct() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.getSignAct(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                String data = JsonUtils.getResult(responseObj.toString(), "data").toString();
                JSONArray rows = JsonUtils.getJsonArray(data, "rows");
                signAct = JsonUtils.jsonToList(rows.toString(), ClubAct.class);
                if (signAct.size() > 0) {
                    ll_sign.setVisibility(View.VISIBLE);
                    todayActAdapter = new SimpleDelegateAdapter<ClubAct>(R.layout.adapter_clubact_item, new LinearLayoutHelper(), signAct) {
                        @Override
                        protected void bindData(RecyclerViewHolder holder, int position, ClubAct clubAct) {
                            // The same row layout as the weekly list is reused; the time text adds
                            // a weekday label before the times, and the join button is relabelled
                            // to open attendance.
                            holder.text(R.id.act_name, getString(R.string.act_name, clubAct.getActivityName()));
                            holder.text(R.id.act_time, getString(R.string.act_time, DateUtils.getWeekOfInt(clubAct.getWeekTimes()) + "   " + clubAct.getBeginTimes() + "——" + clubAct.getEndTimes()));
                            holder.text(R.id.act_location, getString(R.string.act_location, clubAct.getVenueName()));
                            holder.text(R.id.btn_addAct, "考勤");
                            holder.click(R.id.btn_addAct, v -> {
                                Intent intent = new Intent(MyClubActivity.this, ClubSignActivity.class);
                                intent.putExtra("SignAct", clubAct);
                                // Request code 110 starts ClubSignActivity with the chosen
                                // activity; when it returns, onActivityResult reloads the
                                // attendance records.
                                startActivityForResult(intent, 110);
                            });
                        }
                    };
                    today_act_list.setAdapter(todayActAdapter);
                } else {
                    ll_sign.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(OkHttpException failuerException) {
                XToastUtils.toast(failuerException.getEmsg());
            }
        });

    }

    /**
     * Loads attendance records with IsClubSign set to true and shows them in sign_list; an empty
     * result hides the list and shows a toast.
     */
    private void getSignInfo() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("IsClubSign",true);
        jsonObject.put("PersonPk", userInfo.getFk_Std());
        HttpRequest.getSignInfoList(TokenUtils.getToken(), jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                String data = JsonUtils.getResult(responseObj.toString(), "data").toString();
                JSONArray rows = JsonUtils.getJsonArray(data, "rows");
                signInfos = JsonUtils.jsonToList(rows.toString(), SignInfo.class);
                if (signInfos.size() != 0) {
                    sign_list.setVisibility(View.VISIBLE);
                    actSignInfoAdapter = new SimpleDelegateAdapter<SignInfo>(R.layout.adapter_check_item, new LinearLayoutHelper(), signInfos) {
                        @Override
                        protected void bindData(RecyclerViewHolder holder, int position, SignInfo signInfo) {
                            holder.text(R.id.tv_sign_date, signInfo.getSignDay());
                            holder.text(R.id.tv_sign_weekly, DateUtils.getWeekOfInt(signInfo.getWeekTimes()));
                            holder.text(R.id.tv_sign_in, UIHelper.getString(R.string.sign_in, signInfo.getSignInHour()));
                            holder.text(R.id.tv_sign_out, UIHelper.getString(R.string.sign_out, signInfo.getSignOutHour()));
                            holder.text(R.id.sign_state, signInfo.getStatusText());
                            // Badge colour rule, with green checked first: sign-in and sign-out
                            // both 1 gives green, either one equal to 3 gives red, and anything
                            // else gives yellow. For example, in 1 and out 2 is yellow, while in 1
                            // and out 3 is red.
                            if (signInfo.getSignInStatus() == 1 && signInfo.getSignOutStatus() == 1) {
                                holder.backgroundResId(R.id.sign_state, R.drawable.sign_status_green);
                            } else if (signInfo.getSignInStatus() == 3 || signInfo.getSignOutStatus() == 3) {
                                holder.backgroundResId(R.id.sign_state, R.drawable.sign_status_red);
                            } else {
                                holder.backgroundResId(R.id.sign_state, R.drawable.sign_status_yellow);
                            }
                        }
                    };
                    sign_list.setAdapter(actSignInfoAdapter);
                } else {
                    XToastUtils.toast("暂无考勤记录");
                    sign_list.setVisibility(View.GONE);
                }
            }


            @Override
            public void onFailure(OkHttpException failuerException) {
                XToastUtils.toast(failuerException.getEmsg());
            }
        });

    }

    /**
     * Reloads attendance records for any request code and any result, including a cancelled
     * return, so the list always reflects the server after the attendance screen closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSignInfo();
    }
}
