/*
 * Drives the home screen of MainActivity under Robolectric and checks which activity, and which
 * extras, each tap starts. Every test first calls openHome, which sets the shared main field. The
 * next, cls and list helpers all read from that activity, so they only work after it. Navigation
 * is checked by taking intents from the shadow's queue one at a time, so each tap that starts
 * something must be matched by exactly one next() or later assertions fall out of step. Scanning
 * is simulated end to end by scan, which feeds a generated picture through the capture activity
 * and returns its result to main.
 */
package com.peldalio.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.bean.MyMessage;
import com.peldalio.run.bean.StdClass;
import com.peldalio.run.stubserver.StubServer;
import com.peldalio.run.ui.activity.*;
import com.peldalio.run.ui.permission.Permissions;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.webview.AgentWebActivity;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {
    /**
     * WEB_KEY is the extra that holds a web page's address. WEB is the prefix every expected
     * address starts with, and paths such as course or club are appended to it.
     */
    private static final String WEB_KEY = "com.peldalio.run.webview.key_url", WEB = "http://127.0.0.1:12106/student/#/";
    private MainActivity main;

    /** Logs in as the user and opens the home tab as the login does; waits for the notice marquee. */
    private void openHome(String user, String psd) {
        main = start(MainActivity.class, login(user, psd));
        MarqueeView marquee = main.findViewById(R.id.marqueeView1);
        waitUntil(() -> marquee.getChildCount() > 0);
    }

    /**
     * Takes the oldest intent main has started that has not yet been read, or null when none is
     * queued; the bad-code loop relies on that null.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Throws NullPointerException for an intent without a component, so pass only intents known to
     * target an activity.
     */
    private static String cls(Intent i) {
        return i.getComponent().getClassName();
    }

    /**
     * Waits until every adapter item has a laid-out child. Checking only for a nonzero child count
     * would pass after the first row, and later lookups by position or by getChildAt could then
     * find nothing. The condition can only be met when all items fit in the visible area.
     */
    private RecyclerView list(int id) {
        RecyclerView rv = main.findViewById(id);
        waitUntil(() -> {
            idleFor(20); // lets layout frames run
            return rv.getChildCount() > 0 && rv.getChildCount() == rv.getAdapter().getItemCount();
        });
        return rv;
    }

    @Test
    public void dashboardShowsUserAndOpensEachEntry() {
        openHome(STUDENT, STUDENT_PSD);
        assertEquals("佩达利奥大学", ((TextView) main.findViewById(R.id.tv_school)).getText().toString());
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        // The banner's first child is taken as its pager. Clicking the pager's first page must
        // queue a web page at the course path.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sib_simple_usage)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertEquals(WEB + "course", next().getStringExtra(WEB_KEY));

        // Expected targets in adapter order. Index 3 is the web activity, so its address is also
        // checked inside the loop.
        Class<?>[] grid = {MyClassActivity.class, MyApplyActivity.class, MyAchActivity.class, AgentWebActivity.class,
                SportCalenderActivity.class, MyNewActActivity.class, TestOnlineActivity.class, TestBodyActivity.class};
        RecyclerView rv = list(R.id.recycler_club);
        // Asserting the count first guards the loop, since findViewHolderForAdapterPosition gives
        // null for a position that has no view.
        assertEquals(8, rv.getAdapter().getItemCount());
        for (int i = 0; i < grid.length; i++) {
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent started = next();
            assertEquals(grid[i].getName(), cls(started));
            if (i == 3) assertEquals(WEB + "club", started.getStringExtra(WEB_KEY));
        }
        // rows and opens are parallel arrays, so the row at index i must start opens[i]. The
        // one-second idle lets a delayed start run before next() reads the queue; the grid clicks
        // above are read at once.
        int[] rows = {R.id.ll_sq, R.id.ll_class, R.id.ll_ach, R.id.ll_club, R.id.ll_sport};
        Class<?>[] opens = {MyApplyActivity.class, MyClassActivity.class, MyAchActivity.class, MyClubActivity.class, SportCalenderActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            idleFor(1000);
            assertEquals(opens[i].getName(), cls(next()));
        }
    }

    @Test
    public void noticeMarqueeOpensNoticeAndMoreSwitchesToMessages() {
        openHome(STUDENT, STUDENT_PSD);
        MarqueeView marquee = main.findViewById(R.id.marqueeView1);
        assertEquals(1, marquee.getChildCount()); // announcements (NotType 1) only
        assertTrue(marquee.isFlipping());
        TextView title = (TextView) marquee.getChildAt(0);
        assertEquals("秋季学期阳光长跑开始", title.getText().toString());
        // The notice title must hand over the notice object itself as a serializable extra, which
        // is identified here by its pk.
        title.performClick();
        Intent detail = next();
        assertEquals(NoticeDetailActivity.class.getName(), cls(detail));
        assertEquals("ntc-1", ((MyMessage) detail.getSerializableExtra("noticeOrMessage")).getPk());

        // More starts no activity; it switches main to the message tab. The checks therefore look
        // at the radio button and at the fragment tagged message rather than at the intent queue.
        main.findViewById(R.id.tv_more).performClick();
        idleFor(1000);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_message)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("message").isVisible());
    }

    @Test
    public void todayTaskStoresLimitsAndStartsRun() {
        openHome(STUDENT, STUDENT_PSD);
        View row = list(R.id.rv_task).getChildAt(0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.today_task).getVisibility());
        assertEquals("去跑步", text(row, R.id.btn_task));
        // The button writes the task's limits to MMKV before starting the run, so they can be read
        // back right away. A value equal to the zero default would mean the write did not happen.
        row.findViewById(R.id.btn_task).performClick();
        assertEquals(25.0, MMKVUtils.getDouble("MaxS", 0), 1e-9);
        assertEquals(3.0, MMKVUtils.getDouble("MinS", 0), 1e-9);
        assertEquals(0.5, MMKVUtils.getDouble("smallMileage", 0), 1e-9);
        Intent run = next();
        assertEquals(SportsActivity.class.getName(), cls(run));
        // FK and PK must carry stg-1 and task-1 from the stub task.
        assertEquals("stg-1", run.getStringExtra("FK"));
        assertEquals("task-1", run.getStringExtra("PK"));
    }

    @Test
    public void todayClassSignableOnlyWhenOpen() {
        // a second class of today whose sign-in time is over
        JSONObject closed = (JSONObject) StubServer.store().getJSONArray("courses").getJSONObject(0).clone();
        closed.put("pk", "coz-9");
        closed.put("cozName", "体育(足球)");
        closed.put("beginTime", "00:00");
        closed.put("endTime", "00:00");
        StubServer.store().getJSONArray("courses").add(closed);
        openHome(STUDENT, STUDENT_PSD);
        RecyclerView rv = list(R.id.rv_class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.check_work).getVisibility());
        // Rows follow store order: the original open course comes first and the added copy second.
        View open = rv.getChildAt(0), over = rv.getChildAt(1);
        assertEquals("体育(篮球)", text(open, R.id.className));
        assertEquals("第1-2节", text(open, R.id.Sect));
        assertFalse(text(open, R.id.weekName).isEmpty());
        // The copy's time window has passed, so its button must be disabled while the original's
        // stays enabled.
        assertFalse(over.findViewById(R.id.btn_star).isEnabled());
        assertTrue(open.findViewById(R.id.btn_star).isEnabled());
        open.findViewById(R.id.btn_star).performClick();
        Intent sign = next();
        assertEquals(CheckWorkActivity.class.getName(), cls(sign));
        // The sign screen receives the whole class object plus the person key as a separate
        // string.
        assertEquals("coz-1", ((StdClass) sign.getSerializableExtra("stdClass")).getPk());
        assertEquals("std-1", sign.getStringExtra("PersonPk"));
    }

    /** Taps the scan icon, shows the code made from content to the capture screen's camera, hands its result back. */
    private void scan(String content) {
        // Granting the camera permission first lets the scan icon go straight to the capture
        // screen.
        shadowOf(main.getApplication()).grantPermissions(Permissions.PERMISSIONS_CAMERA_IMAGES);
        main.findViewById(R.id.iv_sacncode).performClick();
        idleFor(1000);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CustomCaptureActivity.class.getName(), cls(opened.intent));
        // The capture activity is built from the intent main sent, so it sees the same extras. On
        // setup it starts its own camera request, and that request is answered below.
        Activity capture = Robolectric.buildActivity(CustomCaptureActivity.class, opened.intent).setup().get();
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        // A null content gives a blank 250 by 250 bitmap with no code in it, which drives the
        // decode-failure path.
        Bitmap picture = content == null ? Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)
                : XQRCode.createQRCodeWithLogo(content, 250, 250, null);
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The capture activity must finish after handling the picture. Because the two activities
        // are built separately, its result code and intent are forwarded to main by hand.
        assertTrue(capture.isFinishing());
        shadowOf(main).clearNextStartedActivities(); // the camera's
        shadowOf(main).receiveResult(opened.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The short idle lets main act on the result before the caller reads the next intent or
        // toast.
        idleFor(100);
    }

    @Test
    public void scanClubCodeOpensJoinClub() {
        openHome(STUDENT, STUDENT_PSD);
        // Fields are split by woyiClub. A leading 0 selects joining a club, followed by the club
        // key and then the value expected in the member extra.
        scan("0woyiClubclub-2woyiClub1");
        Intent join = next();
        assertEquals(ApplyJoinClubActivity.class.getName(), cls(join));
        assertEquals("club-2", join.getStringExtra("ClubPk"));
        assertEquals(1, join.getIntExtra("member", 0));
    }

    @Test
    public void scanTeamAttendanceAndUnknownCodes() {
        openHome(STUDENT, STUDENT_PSD);
        // Type 1 carries a team key, and the join screen must receive that key with type 1.
        scan("1woyiClubteam-1");
        Intent team = next();
        assertEquals(ApplyJoinTeamActivity.class.getName(), cls(team));
        assertEquals("team-1", team.getStringExtra("TeamPk"));
        assertEquals(1, team.getIntExtra("type", 0));

        // Type 2 carries five fields after the type. In order they become fk, type, signStatus,
        // fkClubActivity and fkClubActivityTimeTable in the attendance page address.
        scan("2woyiClubkwoyiClub1woyiClub1woyiClubact-3woyiClubtt-1");
        assertEquals(WEB + "attend/sign?fk=k&type=1&signStatus=1&fkClubActivity=act-3&fkClubActivityTimeTable=tt-1",
                next().getStringExtra(WEB_KEY));

        // Each bad code must show the failure toast and start nothing. The cases are unrelated
        // text, two addresses, a non-numeric member field, too few fields for type 0 or type 2,
        // and the unknown type 3. Resetting toasts first keeps an earlier toast from satisfying
        // the check.
        for (String bad : new String[]{"https://example.com/x", "https://woyiClub.cn/a", "0woyiClubclub-2woyiClubx", "0woyiClubclub-2", "2woyiClubk", "3woyiClubx"}) {
            ShadowToast.reset();
            scan(bad);
            assertEquals(bad, "获取失败", ShadowToast.getTextOfLatestToast());
            assertEquals(null, next());
        }
        scan(null); // a picture without a code
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parentSeesChildMenuAndNoRunTask() {
        // A parent login must change the first menu label and hide the run task block.
        openHome("par20220101", "Par@2022a");
        assertEquals("我的孩子", ((TextView) main.findViewById(R.id.menu_one)).getText().toString());
        // Waiting for the class list and then idling makes sure the GONE check runs after the home
        // data has loaded, not before it.
        list(R.id.rv_class);
        idleFor(500);
        assertEquals(View.GONE, main.findViewById(R.id.today_task).getVisibility());
        assertTrue(main.findViewById(R.id.tv_more).isShown()); // beside the marquee, not inside the task block
    }
}
