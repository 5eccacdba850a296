/*
 * Covers the club screens against StubServer: joining a club by browsing or by a scanned code, the
 * member's club page and weekday filter, teams with their QR code and join rules, personal and
 * weekly activities, sign-in by photo and by position, and the attendance record filters. Each
 * test logs in itself, as STUDENT (who has a club) or STUDENT2 (who starts without one), after a
 * @Before that grants location, camera and media permissions and enables GPS. Tests drive screens
 * through clicks and the dialogs and popups they open, hand camera results and GPS fixes in the
 * way the base class does, and check toasts, views and StubServer's store. StubServer.failNext and
 * StubServer.approve steer the server's answers, and some tests write records straight into the
 * store.
 */
package com.peldalio.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.CalendarView;
import com.peldalio.run.bean.MyAct;
import com.peldalio.run.camera.CameraViewActivity;
import com.peldalio.run.stubserver.StubServer;
import com.peldalio.run.ui.activity.*;
import com.peldalio.run.ui.adapter.MyActAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xqrcode.XQRCode;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/** Issue 10: my club, browse and apply, teams, my activities, this week's activities and sign-in, club attendance. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubTest extends AppTestBase {
    /**
     * The second student, who has no club at the start, as the first test shows.
     */
    static final String STUDENT2 = "stu20220102", STUDENT2_PSD = "Run@2022b";
    static final double LAT = 30.274, LNG = 120.155; // act-1's place (seed), range 300 m
    /**
     * Monday is 1 and Sunday 7; radio() takes it as is, the calendar strip needs TODAY - 1.
     */
    static final int TODAY = LocalDate.now().getDayOfWeek().getValue(); // 1 = Monday

    @Before
    public void setUpDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and media permissions join location, so the photo and QR-saving paths run without
        // prompts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void noClubBrowseApplyWithLevelPendingThenRefused() {
        login(STUDENT2, STUDENT2_PSD);
        MyClubActivity my = start(MyClubActivity.class, null);
        // rl_no is the panel shown to a student with no club.
        waitUntil(() -> shown(my, R.id.rl_no));
        click(my.findViewById(R.id.btn_join_club));
        Intent open = shadowOf(my).getNextStartedActivity();
        // The join button passes on the school pk that chooseSchool stored.
        assertEquals("org-1", open.getStringExtra("Fkorg"));
        SchoolClubListActivity list = start(SchoolClubListActivity.class, open);
        RecyclerView rv = list.findViewById(R.id.club_list);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("俱乐部：篮球俱乐部", text(row(rv, 0), R.id.tv_clubName));
        click(row(rv, 0).findViewById(R.id.join));
        ApplyJoinClubActivity ap = start(ApplyJoinClubActivity.class, shadowOf(list).getNextStartedActivity());
        waitUntil(() -> text(ap, R.id.tv_club_manage).equals("王老师,"));
        click(ap.findViewById(R.id.btn_submit)); // no level picked yet: refused before any call
        assertEquals("请选择会员等级", toast());
        click(ap.findViewById(R.id.tv_level));
        // Waits for the first dialog and chooses its second row, which the next line shows is the
        // level "骨干会员".
        pick(1, 1);
        assertEquals("骨干会员", text(ap, R.id.tv_level));
        click(ap.findViewById(R.id.btn_submit));
        waitUntil(ap::isFinishing);
        assertEquals("申请已提交", toast());
        JSONObject m = last("clubMembers");
        // The four stored fields are joined so one assertion checks them: student, club, level 2
        // and status 1.
        assertEquals("std-2 club-1 2 1", m.getString("fkStu") + " " + m.getString("fkClubInfo") + " " + m.get("memberLevel") + " " + m.get("status"));

        MyClubActivity pending = start(MyClubActivity.class, null);
        // A pending application shows the loading_sh panel with the club's name, and not the
        // member's page.
        waitUntil(() -> shown(pending, R.id.loading_sh));
        assertEquals("篮球俱乐部", text(pending, R.id.tv_clubName));
        assertFalse(shown(pending, R.id.my_club));

        // Rejecting the membership with a reason makes the next opening of the club page show the
        // refusal.
        StubServer.approve(m.getString("pk"), false, "名额已满");
        MyClubActivity refused = start(MyClubActivity.class, null);
        waitUntil(() -> "申请加入俱乐部被驳回，请查看原因，重新申请".equals(toast()));
        // After a refusal neither the pending panel nor the member page is shown.
        assertFalse(shown(refused, R.id.loading_sh) || shown(refused, R.id.my_club));
    }

    @Test
    public void scannedClubCodeJoinsThenMemberPicksDayAndJoinsActivity() {
        login(STUDENT2, STUDENT2_PSD);
        applyByCode("club-2"); // club-2 lets members in directly
        MyClubActivity my = start(MyClubActivity.class, null);
        RecyclerView rv = my.findViewById(R.id.act_list);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals("羽毛球俱乐部", text(my, R.id.club_name_sh));
        assertEquals("会员等级：普通会员", text(my, R.id.club_member_level));
        // The weekday filter starts on today.
        assertTrue(((CheckBox) my.findViewById(radio(TODAY))).isChecked());
        assertEquals("羽毛球训练", text(row(rv, 0), R.id.act_name));
        // TODAY % 7 + 1 is the next weekday, wrapping Sunday (7) to Monday (1).
        CheckBox other = my.findViewById(radio(TODAY % 7 + 1));
        click(other);
        assertTrue(other.isChecked());
        // The weekday checkboxes behave as one group: checking one clears the other.
        assertFalse(((CheckBox) my.findViewById(radio(TODAY))).isChecked());
        assertEquals(1, rv.getAdapter().getItemCount());
        click(row(rv, 0).findViewById(R.id.btn_addAct));
        waitUntil(() -> "加入活动成功".equals(toast()));
        // Joining adds the student's pk to the activity's members in the store.
        assertTrue(find("activities", "act-3").getJSONArray("members").contains("std-2"));

        click(my.findViewById(R.id.tv_team));
        Intent team = shadowOf(my).getNextStartedActivity();
        // Class name and extra are joined so one assertion checks both.
        assertEquals(MyTeamActivity.class.getName() + " club-2", team.getComponent().getClassName() + " " + team.getStringExtra("ClubPk"));
        click(my.findViewById(R.id.iv_myAct));
        // Row 0 of the popup menu opens the student's activities.
        popupPick(0);
        assertEquals(MyActActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectionEndedSignsClubActivityWithPhotoAndReloadsRecords() {
        login(STUDENT, STUDENT_PSD);
        MyClubActivity my = Robolectric.buildActivity(MyClubActivity.class).setup().get();
        RecyclerView acts = my.findViewById(R.id.today_act_list);
        // Both the list of today's activities and the "no attendance records" toast must have
        // arrived.
        waitUntil(() -> acts.getAdapter() != null && "暂无考勤记录".equals(toast()));
        assertFalse(shown(my, R.id.ll_act_time));
        assertEquals("活动：篮球基础训练", text(row(acts, 0), R.id.act_name));
        assertEquals("考勤", text(row(acts, 0), R.id.btn_addAct));
        click(row(acts, 0).findViewById(R.id.btn_addAct));
        ShadowActivity.IntentForResult sign = shadowOf(my).getNextStartedActivityForResult();
        // The attendance screen is started for a result with request code 110, which the reload at
        // the end depends on.
        assertEquals(110, sign.requestCode);

        // The next call to that path answers 500 once, so only this first sign screen sees the
        // failure.
        StubServer.failNext("/api/App/StuHaveSignInStatus", 500, "服务繁忙");
        ActivityController<ClubSignActivity> failed = Robolectric.buildActivity(ClubSignActivity.class, sign.intent).setup();
        waitUntil(() -> toast().contains("服务繁忙"));
        assertFalse(failed.get().findViewById(R.id.btn_photo).isEnabled()); // sign-in or sign-out is unknown
        // The failed screen is torn down before a fresh one is built.
        failed.pause().stop().destroy();

        ActivityController<ClubSignActivity> c = Robolectric.buildActivity(ClubSignActivity.class, sign.intent).setup();
        ClubSignActivity a = c.get();
        waitUntil(() -> text(a, R.id.btn_photo).equals("拍照签到"));
        // The screen's Timer, read by reflection, to check that pausing stops it.
        Timer clock = ReflectionHelpers.getField(a, "timer");
        c.pause().resume(); // a dialog activity covered the screen for a moment
        // A cancelled Timer throws IllegalStateException on schedule, so this proves the pause
        // cancelled that clock.
        assertThrows(IllegalStateException.class, () -> clock.schedule(new TimerTask() { public void run() { } }, 0)); // that clock stopped
        click(a.findViewById(R.id.btn_photo));
        Intent camera = shadowOf(a).getNextStartedActivity();
        c.pause().stop(); // the camera covers the screen
        Intent photo = takePicture(camera);
        c.restart().start();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, photo);
        c.resume();
        // Here the fix arrives only after the camera returned and the screen resumed.
        fix(LAT + 0.0005, LNG); // the position comes after the camera returned
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        waitUntil(a::isFinishing);
        assertEquals("签到成功", toast());
        // The sign screen finishes with RESULT_OK, which MyClubActivity receives below.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JSONObject rec = last("signs");
        assertEquals(LAT + 0.0005, rec.getDoubleValue("lat"), 1e-9);
        assertEquals(1, rec.getJSONArray("files").size());

        // Delivering the result for the request started above makes the club page reload its
        // attendance records.
        shadowOf(my).receiveResult(sign.intent, Activity.RESULT_OK, null);
        RecyclerView signs = my.findViewById(R.id.sign_list);
        waitUntil(() -> signs.getAdapter() != null);
        // The new record is listed under today's date.
        assertEquals(LocalDate.now().toString(), text(row(signs, 0), R.id.tv_sign_date));
    }

    @Test
    public void myTeamsQrCodeSavedAndJoinByLevel() {
        login(STUDENT, STUDENT_PSD);
        MyTeamActivity t = start(MyTeamActivity.class, new Intent().putExtra("ClubPk", "club-1"));
        RecyclerView rv = t.findViewById(R.id.team_list);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals("队伍：篮球校队", text(row(rv, 0), R.id.tv_team));
        // The student leads this team, so the leader marker shows.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_leader).getVisibility());
        ImageView qr = row(rv, 0).findViewById(R.id.team_icon);
        // The row's QR bitmap must decode to the team code that a scan passes on.
        assertEquals("1woyiClubteam-1", XQRCode.analyzeQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        click(qr);
        Dialog d = ShadowDialog.getLatestDialog();
        View save = d.findViewById(R.id.btn_save);
        // The save button stays hidden until the code is long-pressed.
        assertEquals(View.GONE, save.getVisibility());
        d.findViewById(R.id.iv_qr).performLongClick();
        click(save);
        assertEquals("已保存到相册", toast());
        // Saving writes exactly one picture into the public pictures folder, and the dialog
        // closes.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles().length);
        assertFalse(d.isShowing());

        find("teams", "team-1").getJSONArray("members").clear(); // left the team
        ((SmartRefreshLayout) t.findViewById(R.id.refreshLayout)).autoRefresh();
        idleFor(2000);
        waitUntil(() -> "没有加入的团队".equals(toast()));
        // With no teams left, no row is bound and row() returns null.
        assertNull(row(rv, 0));

        click(t.findViewById(R.id.btn_join_team));
        // The join button closes this screen and starts ApplyJoinTeamActivity, whose intent is
        // reused next.
        assertTrue(t.isFinishing());
        ApplyJoinTeamActivity j = start(ApplyJoinTeamActivity.class, shadowOf(t).getNextStartedActivity());
        waitUntil(() -> text(j, R.id.tv_club_name).equals("篮球俱乐部"));
        click(j.findViewById(R.id.btn_join));
        // Joining is refused until a team is chosen.
        assertEquals("请选择团队", toast());
        choose(j.findViewById(R.id.tv_club_tx), "院级");
        // Choosing a level loads that level's team for the club.
        waitUntil(() -> text(j, R.id.tv_team_name).equals("篮球院队"));
        choose(j.findViewById(R.id.sp_team_leader), "否");
        click(j.findViewById(R.id.btn_join));
        waitUntil(j::isFinishing);
        // The exact stored member entry: this student, not as leader.
        assertEquals("[{\"fkStu\":\"std-1\",\"leader\":false}]", find("teams", "team-2").getJSONArray("members").toJSONString());
    }

    @Test
    public void joinWaitsForTheStudentProfile() {
        login(STUDENT2, STUDENT2_PSD);
        // The profile call fails once, so the join screen never gets the student's data.
        StubServer.failNext("/api/User/PersonalDetail", 500, "服务繁忙");
        ApplyJoinClubActivity club = start(ApplyJoinClubActivity.class, new Intent().putExtra("ClubPk", "club-1").putExtra("member", 1));
        waitUntil(() -> toast().contains("服务繁忙") && !text(club, R.id.tv_club_manage).isEmpty());
        // The club's data did load, but without the profile the submit button stays disabled.
        assertFalse(club.findViewById(R.id.btn_submit).isEnabled());
        StubServer.failNext("/api/User/PersonalDetail", 500, "资料暂不可用");
        ApplyJoinTeamActivity team = start(ApplyJoinTeamActivity.class, new Intent().putExtra("TeamPk", "team-1").putExtra("type", 1));
        // The team's level loaded, yet without the profile the join button stays disabled.
        waitUntil(() -> toast().contains("资料暂不可用") && text(team, R.id.team_tx).equals("校级"));
        assertFalse(team.findViewById(R.id.btn_join).isEnabled());
    }

    @Test
    public void memberJoinsTeamFromScannedTeamCode() {
        login(STUDENT2, STUDENT2_PSD);
        applyByCode("club-1");
        StubServer.approve(last("clubMembers").getString("pk"), true, null);
        // code[1] is the part after the separator, here "team-1".
        String[] code = "1woyiClubteam-1".split("woyiClub"); // as HomeFragment splits a scanned team code
        ApplyJoinTeamActivity j = start(ApplyJoinTeamActivity.class, new Intent().putExtra("TeamPk", code[1]).putExtra("type", 1));
        // Waits for both the team's data and the student's profile.
        waitUntil(() -> text(j, R.id.team_tx).equals("校级") && text(j, R.id.tv_name).equals("李四"));
        assertEquals("篮球校队", text(j, R.id.team_name));
        assertEquals("是", text(j, R.id.tv_club_leader)); // the leader choice the join starts with
        click(j.findViewById(R.id.btn_join)); // as leader: the team has one
        // The server refuses a second leader for a team that already has one.
        waitUntil(() -> toast().contains("该团队已有队长"));
        // After the refusal the button is usable again for a second try.
        assertTrue(j.findViewById(R.id.btn_join).isEnabled());
        choose(j.findViewById(R.id.tv_club_leader), "否");
        click(j.findViewById(R.id.btn_join));
        waitUntil(j::isFinishing);
        assertEquals("申请已提交", toast());
        // The team now also lists this student, not as leader.
        assertTrue(find("teams", "team-1").getJSONArray("members").toJSONString().contains("{\"fkStu\":\"std-2\",\"leader\":false}"));
    }

    @Test
    public void myActivitiesDeleteAndHistory() {
        login(STUDENT, STUDENT_PSD);
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Yesterday's record is written straight into the store, so the history has an entry
        // without a real sign.
        StubServer.store().getJSONArray("signs").add(JSONObject.parseObject("{\"key\":\"act-1@" + yesterday + "\",\"fkStu\":\"std-1\",\"club\":true,\"day\":\""
                + yesterday + "\",\"inTime\":\"08:00\",\"inStatus\":2,\"outTime\":\"09:00\",\"outStatus\":1,\"files\":[]}"));
        MyActActivity a = start(MyActActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.my_act_list);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals("篮球俱乐部 每天", text(row(rv, 0), R.id.tv_club) + " " + text(row(rv, 0), R.id.act_weekly));
        click(a.findViewById(R.id.iv_myAct));
        popupPick(0);
        MyHistoryActActivity h = start(MyHistoryActActivity.class, shadowOf(a).getNextStartedActivity());
        RecyclerView hv = h.findViewById(R.id.my_history_act_list);
        waitUntil(() -> hv.getAdapter() != null);
        // A history entry shows the whole of that day as its time.
        assertEquals("时间：" + yesterday + " 00:00-23:59", text(row(hv, 0), R.id.act_time));
        // Past activities cannot be deleted, so their delete control is hidden.
        assertEquals(View.GONE, row(hv, 0).findViewById(R.id.act_delete).getVisibility());

        // Deleting the only current activity empties the list, which then hides, and removes the
        // student from the stored members.
        click(row(rv, 0).findViewById(R.id.act_delete));
        waitUntil(() -> rv.getVisibility() == View.GONE);
        assertTrue(find("activities", "act-1").getJSONArray("members").isEmpty());
    }

    @Test
    public void weekStripChosenDayTodayByDefaultAndWeekList() {
        login(STUDENT, STUDENT_PSD);
        MyNewActActivity w = start(MyNewActActivity.class, null);
        RecyclerView rv = w.findViewById(R.id.task_recyclerView);
        CalendarView cv = w.findViewById(R.id.calendarView);
        // The calendar's week is Monday-first, so index TODAY - 1 is today; its "课" scheme shows
        // the week's marks have loaded.
        waitUntil(() -> rv.getAdapter() != null && "课".equals(cv.getCurrentWeekCalendars().get(TODAY - 1).getScheme()));
        assertEquals("篮球基础训练 去签到", text(row(rv, 0), R.id.class_name) + " " + text(row(rv, 0), R.id.btn_check));
        int other = TODAY % 7; // Monday-first index of the next day (Monday when today is Sunday)
        // The clicked cell's date: e.g. Wednesday (3) gives other 3 and plusDays(1), Thursday;
        // Sunday (7) gives other 0 and plusDays(-6), this week's Monday.
        LocalDate day = LocalDate.now().plusDays(other - TODAY + 1);
        // The test relies on child 1 of the calendar view being the week row, whose children are
        // the Monday-first day cells.
        click(((ViewGroup) cv.getChildAt(1)).getChildAt(other));
        // Another day's row is no longer signable: its button either changes its label or is not
        // shown.
        waitUntil(() -> !"去签到".equals(text(row(rv, 0), R.id.btn_check)) || !row(rv, 0).findViewById(R.id.btn_check).isShown());
        assertEquals(day.getMonthValue() + "月" + day.getDayOfMonth() + "日", text(w, R.id.tv_month_day));
        // fl_current brings the view back to today and its sign-in button.
        click(w.findViewById(R.id.fl_current));
        waitUntil(() -> "去签到".equals(text(row(rv, 0), R.id.btn_check)));
        click(row(rv, 0).findViewById(R.id.btn_check));
        assertEquals(MyCheckActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());

        click(w.findViewById(R.id.iv_history));
        popupPick(0);
        MyNewActListActivity l = start(MyNewActListActivity.class, shadowOf(w).getNextStartedActivity());
        RecyclerView lv = l.findViewById(R.id.my_act_list);
        waitUntil(() -> lv.getAdapter() != null);
        // The week list has one row per weekday, starting with Monday.
        assertEquals(7, lv.getAdapter().getItemCount());
        assertEquals("星期一", text(row(lv, 0), R.id.tv_week));

        // an open day whose sign-in and sign-out are both no longer allowed
        MyAct closed = JSON.parseObject("{\"expiredFlag\":3,\"canSignIn\":false,\"canSignOut\":false,\"signInStatusText\":\"正常\",\"signOutStatusText\":\"早退\"}", MyAct.class);
        // A hand-made item bound through the adapter checks how a day whose sign-in and sign-out
        // are closed is shown.
        rv.setAdapter(new MyActAdapter(R.layout.adapter_newmyact, new ArrayList<>(Arrays.asList(closed)), 1, w));
        assertFalse(row(rv, 0).findViewById(R.id.btn_check).isEnabled());
        // Such a day shows its two statuses joined by "/", and the button is disabled.
        assertEquals("正常/早退", text(row(rv, 0), R.id.btn_check));
    }

    @Test
    public void signInOutByPositionAlsoAfterLeavingTheScreen() {
        login(STUDENT, STUDENT_PSD);
        MyNewActActivity w = start(MyNewActActivity.class, null);
        RecyclerView rv = w.findViewById(R.id.task_recyclerView);
        waitUntil(() -> rv.getAdapter() != null);
        click(row(rv, 0).findViewById(R.id.btn_check));
        ActivityController<MyCheckActivity> c = Robolectric.buildActivity(MyCheckActivity.class, shadowOf(w).getNextStartedActivity()).setup();
        MyCheckActivity a = c.get();
        View sw = a.findViewById(R.id.check_switch);
        waitUntil(() -> text(a, R.id.tv_type).equals("开始考勤"));
        fix(LAT + 0.01, LNG); // about 1.1 km away
        // Out of range, the switch is disabled and the title says so.
        assertFalse(sw.isEnabled());
        assertEquals("不在考勤范围内", text(a, R.id.tv_check_title));
        // 0.001° of latitude is about 111 m, back inside the 300 m range.
        fix(LAT + 0.001, LNG);
        assertTrue(sw.isEnabled());
        click(sw);
        waitUntil(() -> text(a, R.id.tv_type).equals("结束考勤"));
        assertEquals("签到成功", toast());

        click(a.findViewById(R.id.tv_check_record));
        assertEquals(MyCheckRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop();
        // Going to the records and back must leave position updates running, as the next fixes
        // check.
        c.restart().start().resume();
        fix(LAT + 0.01, LNG); // walked away while the records were open
        assertFalse(sw.isEnabled());
        fix(LAT, LNG + 0.001);
        assertTrue(sw.isEnabled());
        click(sw);
        waitUntil(() -> "签退成功".equals(toast()));
        assertNotNull(last("signs").getString("outTime"));
        // A fresh week screen reflects the finished sign-in and sign-out.
        RecyclerView done = start(MyNewActActivity.class, null).findViewById(R.id.task_recyclerView);
        waitUntil(() -> done.getAdapter() != null);
        assertFalse(row(done, 0).findViewById(R.id.btn_check).isEnabled());
        assertTrue(text(row(done, 0), R.id.btn_check).contains("/")); // its sign-in and sign-out statuses
    }

    @Test
    public void signRecordsFilterByClubDayAndState() {
        login(STUDENT, STUDENT_PSD);
        String today = LocalDate.now().toString();
        // A late sign-in (inStatus 2) for today, without a sign-out, written straight into the
        // store.
        StubServer.store().getJSONArray("signs").add(JSONObject.parseObject("{\"key\":\"act-1@" + today + "\",\"fkStu\":\"std-1\",\"club\":true,\"day\":\""
                + today + "\",\"inTime\":\"08:00\",\"inStatus\":2,\"outTime\":null,\"outStatus\":0,\"files\":[]}"));
        MyCheckRecordActivity r = start(MyCheckRecordActivity.class, null);
        RecyclerView rv = r.findViewById(R.id.check_record);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals("篮球基础训练 迟到", text(row(rv, 0), R.id.act_name) + " " + text(row(rv, 0), R.id.act_status));
        // The club options load separately; entry 0 is the all-clubs entry, as the last test
        // shows.
        waitUntil(() -> ((String[]) ReflectionHelpers.getField(r, "clubOption")).length > 1); // club list
        click(r.findViewById(R.id.sl_club));
        pick(1, 1);
        assertEquals("篮球俱乐部", text(r, R.id.sl_club));
        click(r.findViewById(R.id.sl_state));
        pick(2, 1); // 正常: none
        // The "normal" state matches no record, so the list hides and the toast appears.
        waitUntil(() -> rv.getVisibility() == View.GONE && "暂无考勤记录".equals(toast()));
        click(r.findViewById(R.id.sl_state));
        pick(3, 2); // 迟到
        waitUntil(() -> rv.getVisibility() == View.VISIBLE);
        click(r.findViewById(R.id.sl_time));
        // -1 keeps the preselected date, which is today as the next assertion checks.
        pick(4, -1); // today
        assertEquals(today, text(r, R.id.sl_time));
        idleFor(100);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // Club, late state and today together still match the seeded record.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void signRecordsWithoutClubsOfferAllClubs() {
        login(STUDENT2, STUDENT2_PSD);
        MyCheckRecordActivity r = start(MyCheckRecordActivity.class, null);
        waitUntil(() -> "暂无考勤记录".equals(toast()));
        click(r.findViewById(R.id.sl_club));
        // Without clubs of their own the student still gets the all-clubs entry at row 0.
        pick(1, 0);
        assertEquals("全部", text(r, R.id.sl_club));
    }

    // ---- helpers ----

    /** ApplyJoinClubActivity as a scanned club code "0woyiClub<pk>woyiClub1" opens it (level 1 fixed). */
    void applyByCode(String clubPk) {
        ApplyJoinClubActivity ap = start(ApplyJoinClubActivity.class, new Intent().putExtra("ClubPk", clubPk).putExtra("member", 1));
        // Waits for the student's profile and the club's data before anything is clicked.
        waitUntil(() -> text(ap, R.id.tv_name).equals("李四") && !text(ap, R.id.tv_club_manage).isEmpty());
        assertEquals("普通会员", text(ap, R.id.tv_level));
        int dialogs = ShadowAlertDialog.getShownDialogs().size();
        click(ap.findViewById(R.id.tv_level)); // fixed level: no picker
        // The count of shown dialogs is unchanged, proving the fixed level opened no picker.
        assertEquals(dialogs, ShadowAlertDialog.getShownDialogs().size());
        click(ap.findViewById(R.id.btn_submit));
        waitUntil(ap::isFinishing);
    }

    /** Hands CameraViewActivity a picture as the system camera would; returns its result. */
    static Intent takePicture(Intent open) {
        CameraViewActivity cam = Robolectric.buildActivity(CameraViewActivity.class, open).setup().get();
        Bitmap pic = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.BLUE);
        shadowOf(cam).receiveResult(shadowOf(cam).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", pic));
        assertTrue(cam.isFinishing());
        // The camera screen's result intent, for the caller to deliver to the sign screen.
        return shadowOf(cam).getResultIntent();
    }

    static int radio(int day) {
        // Maps weekday 1 to 7 onto the seven checkbox ids; any other value throws
        // ArrayIndexOutOfBoundsException.
        return new int[]{R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5, R.id.radio6, R.id.radio7}[day - 1];
    }

    /** Picks item of the MaterialSpinner's list. */
    static void choose(View spinner, String item) {
        click(spinner);
        ListView lv = popupList();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (item.equals(String.valueOf(lv.getAdapter().getItem(i)))) lv.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner's text must now show the choice.
        assertEquals(item, ((TextView) spinner).getText().toString());
    }

    /** Picks a row of the popup list just shown (XUISimplePopup). */
    static void popupPick(int pos) {
        popupList().performItemClick(null, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView popupList() {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        // The last root view is the most recently added window, the popup just opened.
        return listIn(WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]));
    }

    /**
     * Depth-first search; returns the first ListView found, or null.
     */
    static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /** Waits for the n-th dialog, chooses row (-1 keeps the preset) and confirms. */
    static void pick(int n, int row) {
        // n counts every dialog shown so far in the test, so this waits for a new dialog rather
        // than indexing one.
        waitUntil(() -> ShadowAlertDialog.getShownDialogs().size() >= n);
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A negative row leaves the dialog's preset choice in place.
        if (row >= 0) shadowOf(d.getListView()).performItemClick(row);
        click(d.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    static void click(View v) {
        // performClick returns true only when the view has a click listener, so a dead control
        // fails here.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // valueOf turns a missing toast into "null", so callers can call equals or contains
        // without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static JSONObject last(String coll) {
        JSONArray a = StubServer.store().getJSONArray(coll);
        // The newest entry of the collection; an empty collection throws.
        return a.getJSONObject(a.size() - 1);
    }

    static JSONObject find(String coll, String pk) {
        // Linear search by pk in the live store; null when nothing matches.
        for (Object o : StubServer.store().getJSONArray(coll)) if (pk.equals(((JSONObject) o).getString("pk"))) return (JSONObject) o;
        return null;
    }
}
