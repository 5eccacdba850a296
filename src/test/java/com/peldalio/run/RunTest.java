/*
 * Robolectric tests drive the run flow from end to end. The run screen picks a mode, a zone and a
 * route and then launches the map screen. The map screen is fed GPS fixes through the shadow
 * LocationManager, while the tests read its views, the spoken prompts and the records the
 * StubServer store received. Each test logs in first, then either opens the run screen through
 * sports() or builds the map screen directly with open() or map(). lm, tts and map are set by
 * open(), so fix(), walk(), target() and every speech assertion are only valid after it has run.
 */
package com.peldalio.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.bean.Fence;
import com.peldalio.run.bean.Routes;
import com.peldalio.run.stubserver.StubServer;
import com.peldalio.run.ui.activity.SportMapActivity;
import com.peldalio.run.ui.activity.SportsActivity;
import com.peldalio.run.ui.permission.Permissions;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.SettingUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Issue 6: the run screen and recording a run on the map (stand-in backend, location fed through LocationManager). */
public class RunTest extends AppTestBase {
    /**
     * Shadowed location service of the current map screen, assigned in open(); fix() pushes every
     * position through it.
     */
    private LocationManager lm;
    /**
     * Speech engine of the latest map screen, taken in open() as the last TextToSpeech instance
     * created; its shadow records every spoken prompt.
     */
    private TextToSpeech tts;
    /**
     * Position of the latest fix; walk() and walkTo() start from here, so a route is always
     * continued rather than restarted.
     */
    private double lat, lng;
    /**
     * Kept so that open() can tear the previous map screen down before building another, which
     * stops its location listeners from receiving the next test's fixes.
     */
    private ActivityController<SportMapActivity> map;

    // ---- jobs ----

    @Test
    public void runScreenShowsProgressPledgeTabsAndOpensMap() {
        login(STUDENT, STUDENT_PSD);
        SportsActivity a = start(SportsActivity.class, new Intent().putExtra("FK", "stg-1").putExtra("PK", "task-1"));
        // Loading is asynchronous, so the test waits for both the task figures and the four mode
        // tabs before it reads anything.
        waitUntil(() -> text(a, R.id.tv_sport_time).equals("15.00") && tabs(a, R.id.select_range).getChildCount() == 4);
        assertEquals("跑前热身5分钟，跑后拉伸；配速保持在每公里5到8分钟。", text(a, R.id.tv_sport_tips));
        assertEquals("2.1", text(a, R.id.tv_sport_distance));
        assertEquals("3.00", text(a, R.id.tv_today_sy_distance));
        assertEquals("57.9", text(a, R.id.tv_excellent_distance));
        AlertDialog pledge = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("诚信跑步承诺书", shadowOf(pledge).getTitle().toString());
        // Accepting the pledge dialog must persist the agreement, which the next assertion reads
        // back from settings.
        pledge.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertTrue(SettingUtils.isAgreeCommitment());

        a.findViewById(R.id.btStart).performClick();
        idleFor(100);
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Consumes the permission screen's intent, so that the later getNextStartedActivity() call
        // returns the map screen instead.
        shadowOf(a).getNextStartedActivity(); // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.PERMISSIONS_LOCATION);
        // Two GRANTED results are passed because the callback receives one entry per requested
        // permission.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                shadowOf(a).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idleFor(100);
        assertEquals("请在页面右上角设置模式和跑区", ShadowToast.getTextOfLatestToast());

        // Choosing the area mode stores RunType 4 and lists the two zones offering it.
        tab(a, R.id.select_range, "区域跑");
        assertEquals(4, MMKVUtils.getInt("RunType", -1));
        assertEquals(2, tabs(a, R.id.select_state).getChildCount());
        // With a mode chosen but no zone selected, starting is refused with a toast.
        clickStart(a);
        assertEquals("请选择跑区", ShadowToast.getTextOfLatestToast());
        tab(a, R.id.select_range, "定点跑"); // only the zones offering the mode are listed
        assertEquals(1, tabs(a, R.id.select_state).getChildCount());
        assertEquals("东操场", ((TextView) tabs(a, R.id.select_state).getChildAt(0)).getText().toString());
        tab(a, R.id.select_range, "区域跑");
        tab(a, R.id.select_state, "北区跑道");
        assertEquals("zone-2", MMKVUtils.getString("zonePk", ""));

        // Location is granted now, but battery optimisation is still on, so a dialog appears first
        // and declining it still lets the run start.
        clickStart(a);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // battery: "暂不开启"
        idleFor(100);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SportMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("runType", 0));
        assertEquals("zone-2", next.getStringExtra("ZK"));
        assertEquals("task-1", next.getStringExtra("PK"));
        // The fence passed to the map screen is the chosen zone's polygon, with four corners and
        // the first one at latitude 30.2760.
        List<Fence> fence = (List<Fence>) next.getSerializableExtra("fenceList");
        assertEquals(4, fence.size());
        assertEquals(30.2760, fence.get(0).getLat(), 1e-9);
    }

    @Test
    public void freeRunRecordsPausesContinuesAndSubmits() {
        login(STUDENT, STUDENT_PSD);
        phone();
        MMKVUtils.put("smallMileage", 0.5);
        // smallMileage is set to 0.5 here only so the short-run confirmation cannot block the
        // submit at the end of this test.
        SportMapActivity m = map(run(1, "", new ArrayList<>()));
        // Each fix idles 2 s, so these two fixes span the spoken countdown and neither of them
        // adds distance.
        fix(30.2740, 120.1550, false); // before the countdown ends: not part of the run
        fix(30.2741, 120.1550, false);
        assertEquals(Arrays.asList("3", "2", "1", "Go"), shadowOf(tts).getSpokenTextList());
        assertEquals(View.VISIBLE, m.findViewById(R.id.rl_stop).getVisibility());
        // Twenty-five fixes after the countdown give 24 counted steps, because the first one only
        // places the runner: km(24) is "0.27".
        walk(0.0001, 0, 25);
        assertEquals(km(24), text(m, R.id.tvMileage));
        assertEquals(km(24), text(m, R.id.tvEffective));
        assertFalse(text(m, R.id.cm_passtime).equals("00:00:00"));
        // Each step is about 11.1 m in 2 s, which is roughly 20 km/h, so the shown speed must
        // exceed 15.
        assertTrue(Double.parseDouble(text(m, R.id.tvSpeed)) > 15);

        pause(m);
        walk(0.0001, 0, 3); // no fixes while paused
        assertEquals(km(24), text(m, R.id.tvMileage));
        m.findViewById(R.id.tv3).performClick();
        // Twenty-six fixes add 29 steps to the 24 already counted; the asserted km(53) ("0.59")
        // also covers the 3 steps walked while paused, because the first fix after resuming is
        // measured from the last point recorded before the pause.
        walk(0.0001, 0, 26); // the first fix after the pause jumps more than 25 m: dropped, the next joins the track
        assertEquals(km(53), text(m, R.id.tvMileage));

        pause(m);
        longPress(m);
        Dialog d = resultDialog();
        JSONObject run = last("runs");
        assertEquals(1, run.getIntValue("pattern"));
        assertTrue(run.getBooleanValue("effective"));
        assertEquals("跑步成功", text(d, R.id.title));
        assertEquals(String.format("有效里程：%.2f公里", run.getDoubleValue("achv")), text(d, R.id.run_true));
        assertEquals(String.format("%.2f", run.getDoubleValue("pace")), text(d, R.id.tv_speed_hour));
        // Compares the submitted time in seconds with the chronometer's MM and SS fields (hours
        // are ignored), allowing a 1 s difference.
        assertEquals(run.getLongValue("time"), Long.parseLong(text(m, R.id.cm_passtime).substring(6)) + 60 * Long.parseLong(text(m, R.id.cm_passtime).substring(3, 5)), 1);
        d.findViewById(R.id.btn_sure).performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void areaRunDoesNotCountOutsideTheFence() {
        login(STUDENT, STUDENT_PSD);
        phone();
        SportMapActivity m = map(run(4, "zone-2", fence("zone-2")));
        // Waits out the 4.5 s countdown so that the next fix is part of the run.
        idleFor(4500);
        fix(30.2770, 120.1560, false);
        // Starting at lng 120.1560, the 10th step reaches 120.1570 and the last five are outside,
        // so effective distance falls behind the total.
        walk(0, 0.0001, 15); // east, across the fence line at lng 120.1570
        String total = text(m, R.id.tvMileage), effective = text(m, R.id.tvEffective);
        assertTrue(Double.parseDouble(effective) < Double.parseDouble(total));
        assertTrue(shadowOf(tts).getSpokenTextList().contains("请在规定区域内跑步,区域外的路程不计入跑步成绩哦"));
        assertTrue(shadowOf(tts).getSpokenTextList().contains("区域外成绩无效，请尽快回到规定区域"));
        Vibrator v = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Leaving the zone must trigger exactly one 3000 ms vibration.
        assertEquals(3000, shadowOf(v).getMilliseconds());
        walk(0, 0.0001, 3); // still outside: the effective figure stays
        assertEquals(effective, text(m, R.id.tvEffective));
        // From lng 120.1575 back to 120.1563, which is inside again, so the effective distance
        // grows once more while staying at least 0.05 km under the total.
        walk(0, -0.0001, 12); // back inside
        assertTrue(shadowOf(tts).getSpokenTextList().contains("你已经回到规定区域，请继续跑步"));
        double back = Double.parseDouble(text(m, R.id.tvEffective));
        assertTrue(back > Double.parseDouble(effective));
        assertTrue(back < Double.parseDouble(text(m, R.id.tvMileage)) - 0.05);
        // Destroying the screen must remove every location listener.
        map.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty()); // neither trace nor fence goes on locating
    }

    @Test
    public void checkpointAndRouteRunsStartAtStartPointAndSubmitEachLeg() {
        login(STUDENT, STUDENT_PSD);
        phone();
        SportsActivity a = sports();
        tab(a, R.id.select_range, "定向跑");
        clickStart(a);
        assertEquals("请选择路线", ShadowToast.getTextOfLatestToast());
        tab(a, R.id.select_line, "1");
        clickStart(a);
        // open(), not map(), so the speech engine is still uninitialised when the first fix
        // arrives.
        SportMapActivity m = open(shadowOf(a).getNextStartedActivity());
        JSONObject start = place("东操场A点");
        // A fix arriving before the engine is ready must not lose the start-point prompt, which
        // toStartPoint() then checks.
        fix(start.getDoubleValue("latitude"), start.getDoubleValue("longitude") - 0.00047, false); // before the speech engine is ready
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        toStartPoint(m);
        reach(m); // B
        reach(m); // C
        // Reaching the two checkpoints after the start must submit one leg each, numbered 2 and 3.
        List<JSONObject> legs = StubServer.store().getJSONArray("segments").toJavaList(JSONObject.class);
        assertEquals(2, legs.size());
        assertEquals(2, legs.get(0).getIntValue("placeNo"));
        assertEquals(3, legs.get(1).getIntValue("placeNo"));
        assertTrue(legs.get(0).getBooleanValue("effective") && legs.get(1).getBooleanValue("effective"));
        assertTrue(shadowOf(tts).getSpokenTextList().contains("请在规定区域内跑步,区域外的路程不计入跑步成绩哦")); // the zone's fence

        // The map screen is still open; sports() builds a new run screen, and map() below destroys
        // the old map screen first.
        a = sports(); // back on the run screen
        tab(a, R.id.select_range, "定点跑");
        clickStart(a);
        m = map(shadowOf(a).getNextStartedActivity());
        toStartPoint(m);
        String target = reach(m);
        assertEquals(3, StubServer.store().getJSONArray("segments").size());
        // A point run submits a single leg, whose placeNo is the reached place's "start" value.
        assertEquals(place(target).getIntValue("start"), last("segments").getIntValue("placeNo"));
    }

    @Test
    public void mockPositionsAndEmulatorAreReportedWithoutBlockingTheRun() {
        // phone() is not called, so the sensor list is empty and the app reports an emulator.
        login(STUDENT, STUDENT_PSD); // no sensors: looks like an emulator
        SportMapActivity m = map(run(1, "", new ArrayList<>()));
        idleFor(4500);
        fix(30.2740, 120.1550, false);
        walk(0.0001, 0, 3);
        // Ordinary fixes report nothing.
        assertEquals(0, StubServer.store().getJSONArray("cheats").size());
        // A mock fix sends one cheat report, tagged with the logged-in student.
        fix(lat + 0.0001, lng, true);
        waitUntil(() -> StubServer.store().getJSONArray("cheats").size() == 1);
        assertEquals("std-1", last("cheats").getString("fkStd"));
        fix(lat + 0.0001, lng, true); // reported once per run
        walk(0.0001, 0, 3);
        idleFor(500);
        assertEquals(1, StubServer.store().getJSONArray("cheats").size());
        // Mock fixes still count as distance: 3 + 2 + 3 steps after the placing fix, minus one,
        // give km(7) ("0.08").
        assertEquals(km(7), text(m, R.id.tvMileage));
        pause(m);
        longPress(m);
        Dialog d = resultDialog();
        // The emulator finding does not block the run; it appears in the result title and in the
        // submitted record.
        assertTrue(text(d, R.id.title).contains("检测到模拟器运行"));
        assertTrue(last("runs").getString("simulatorNo").contains("sensors:none"));
    }

    // ---- rules and error paths ----

    @Test
    public void commaDecimalLocaleStillCountsAndSubmits() {
        login(STUDENT, STUDENT_PSD);
        phone();
        Locale was = Locale.getDefault();
        // Germany's locale formats decimals with a comma, which tests whether the app's number
        // formatting and parsing survive it.
        Locale.setDefault(Locale.GERMANY);
        try {
            SportMapActivity m = map(run(1, "", new ArrayList<>()));
            idleFor(4500);
            fix(30.2740, 120.1550, false);
            walk(0.0001, 0, 3);
            pause(m);
            longPress(m);
            resultDialog();
        } finally {
            Locale.setDefault(was);
        }
        // Asserted after the default locale is restored, because km() formats with the default
        // locale and Double.parseDouble could not read "0,02".
        assertEquals(Double.parseDouble(km(2)), last("runs").getDoubleValue("realAchv"), 1e-9); // the first fix only places the runner
    }

    @Test
    public void storedZoneOrRouteNoLongerOfferedFallsBackToTheFirst() {
        login(STUDENT, STUDENT_PSD);
        // The clone keeps zone 0's places and routes, so zone-3 also offers route runs, and the
        // fallback has more than one candidate.
        JSONObject west = (JSONObject) StubServer.store().getJSONArray("zones").getJSONObject(0).clone();
        west.put("pk", "zone-3");
        west.put("name", "西操场");
        StubServer.store().getJSONArray("zones").add(west); // two zones offer route runs
        MMKVUtils.put("RunType", 3);
        // zone-9 is not offered, so opening the screen must replace the stored pk with the first
        // zone, zone-1.
        MMKVUtils.put("zonePk", "zone-9");
        MMKVUtils.put("lin", 2);
        SportsActivity a = sports();
        assertEquals("zone-1", MMKVUtils.getString("zonePk", ""));
        clickStart(a);
        assertEquals(2, ((Routes) shadowOf(a).getNextStartedActivity().getSerializableExtra("route")).getNo());
        // Route 7 does not exist, so route 1 is sent and the stored value is rewritten to 1.
        MMKVUtils.put("lin", 7);
        a = sports();
        clickStart(a);
        assertEquals(1, ((Routes) shadowOf(a).getNextStartedActivity().getSerializableExtra("route")).getNo());
        assertEquals(1, MMKVUtils.getInt("lin", 0));
    }

    @Test
    public void shortRunAsksBeforeSubmitting() {
        login(STUDENT, STUDENT_PSD);
        phone();
        MMKVUtils.put("smallMileage", 0.5);
        SportMapActivity m = map(run(1, "", new ArrayList<>()));
        idleFor(4500);
        fix(30.2740, 120.1550, false);
        walk(0.0001, 0, 3);
        // Pressing without pausing first: below 0.5 km, a confirmation is asked for before
        // anything is sent.
        longPress(m);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本次跑步未达到起计里程，是否确认提交", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // keep running
        walk(0.0001, 0, 2);
        // Declining keeps the run going, so 2 more steps raise the distance from km(2) to km(4)
        // ("0.04").
        assertEquals(km(4), text(m, R.id.tvMileage));
        assertEquals(1, StubServer.store().getJSONArray("runs").size());
        // The next submit call answers 500; the server's message must reach a toast.
        StubServer.failNext("/api/Mobile/SubmitAchv", 500, "服务器繁忙");
        longPress(m);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("服务器繁忙"));
        // The local snapshot of the run survives the failed upload, so the retry below can still
        // submit it.
        assertNotNull(MMKVUtils.getString("LocalAch", null)); // the snapshot stays after a failed upload
        longPress(m);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog d = resultDialog();
        // The run is accepted for storage but judged invalid, and the server's reason list is
        // shown as the title.
        assertEquals("跑步无效：[\"有效里程不足0.5公里\"]", text(d, R.id.title));
        assertEquals("有效里程：0.00公里", text(d, R.id.run_true));
    }

    // ---- helpers ----

    private static String text(Dialog d, int id) {
        // Counterpart for dialogs, whose views are looked up on the dialog window.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static ViewGroup tabs(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void tab(Activity a, int id, String title) {
        // Clicks every child whose text equals the title; when no child matches, nothing is
        // clicked and the test goes on silently.
        ViewGroup g = tabs(a, id);
        for (int i = 0; i < g.getChildCount(); i++)
            if (((TextView) g.getChildAt(i)).getText().toString().equals(title)) g.getChildAt(i).performClick();
        idleFor(100);
    }

    private static void clickStart(SportsActivity a) {
        a.findViewById(R.id.btStart).performClick();
        // 600 ms lets the start handler's checks, toasts and dialogs settle before the test reads
        // them.
        idleFor(600);
    }

    /** The run screen as HomeFragment opens it, with location granted and battery optimisation off. */
    private SportsActivity sports() {
        Application app = RuntimeEnvironment.getApplication();
        // With location granted and battery optimisation ignored, starting goes straight to the
        // map screen without a permission screen or a battery dialog.
        shadowOf(app).grantPermissions(Permissions.PERMISSIONS_LOCATION);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        SportsActivity a = start(SportsActivity.class, new Intent().putExtra("FK", "stg-1").putExtra("PK", "task-1"));
        // The start button becomes visible only once loading has finished, so both conditions are
        // required.
        waitUntil(() -> tabs(a, R.id.select_range).getChildCount() == 4 && a.findViewById(R.id.btStart).getVisibility() == View.VISIBLE);
        return a;
    }

    /** The extras SportsActivity.startRun sends for a free or area run. */
    private static Intent run(int type, String zone, ArrayList<Fence> fence) {
        return new Intent().putExtra("runType", type).putExtra("fenceList", fence).putExtra("Fk", "stg-1").putExtra("PK", "task-1").putExtra("ZK", zone);
    }

    private static ArrayList<Fence> fence(String zone) {
        JSONObject z = null;
        // The pk must be in the store; otherwise z stays null and the next line throws. The last
        // matching zone wins.
        for (Object o : StubServer.store().getJSONArray("zones")) if (((JSONObject) o).getString("pk").equals(zone)) z = (JSONObject) o;
        return new ArrayList<>(z.getJSONArray("fence").toJavaList(Fence.class));
    }

    /** A phone has sensors; without them CheckSimulator reports an emulator. */
    private static void phone() {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // One accelerometer is enough to make the sensor list non-empty.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /** Opens the map screen with GPS on and the speech engine ready (types 1/4 start the countdown then). */
    private SportMapActivity map(Intent i) {
        SportMapActivity m = open(i);
        // Completing engine initialisation is what lets free and area runs begin their countdown.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return m;
    }

    /** Opens the map screen with GPS on; its speech engine is not ready yet. */
    private SportMapActivity open(Intent i) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Permissions.PERMISSIONS_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Destroying the previous screen first keeps two screens from listening to the same fixes.
        if (map != null) map.pause().stop().destroy();
        i.setClassName("com.peldalio.run", SportMapActivity.class.getName());
        // setup() runs create, start and resume, so the screen is already requesting locations
        // when this returns.
        map = Robolectric.buildActivity(SportMapActivity.class, i).setup();
        SportMapActivity m = map.get();
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return m;
    }

    /** One position from the GPS, then 2 s pass. */
    private void fix(double la, double lo, boolean mock) {
        lat = la;
        lng = lo;
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(la);
        l.setLongitude(lo);
        l.setAccuracy(10);
        // Current wall-clock and elapsed times, so that the fix reads as fresh and not stale.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        l.setMock(mock);
        shadowOf(lm).simulateLocation(l);
        // The 2 s idle is the time between fixes, which sets speed and elapsed time: 0.0001° of
        // latitude, about 11.1 m, per fix is roughly 5.6 m/s.
        idleFor(2000);
    }

    private void walk(double dLat, double dLng, int steps) {
        // Steps accumulate from the last fix, so a negative delta walks back along the same line.
        for (int i = 0; i < steps; i++) fix(lat + dLat, lng + dLng, false);
    }

    /** Straight to the point in steps of about 10 m. */
    private void walkTo(double la, double lo) {
        double la0 = lat, lo0 = lng;
        // 111195 m per degree of latitude matches km()'s radius; 96000 is about that times cos
        // 30.27°, for longitude. 0.00047° west gives 45.1 m, so n = 5.
        int n = (int) Math.ceil(Math.hypot((la - la0) * 111195, (lo - lo0) * 96000) / 10);
        // Fractions i/n make the last fix land exactly on the target; when the runner is already
        // there, n is 0 and no fix is sent.
        for (int i = 1; i <= n; i++) fix(la0 + (la - la0) * i / n, lo0 + (lo - lo0) * i / n, false);
    }

    /** Kilometres of n steps of 0.0001 degrees north, as the screen shows them. */
    private static String km(int n) {
        // Arc length on a 6371008.8 m sphere: for n = 24, 0.0024° is 4.19e-5 rad, or 266.9 m,
        // shown as "0.27" in the default locale.
        return String.format("%.2f", n * 0.0001 * Math.PI / 180 * 6371008.8 / 1000);
    }

    private static void pause(SportMapActivity m) {
        m.findViewById(R.id.tv2).performClick();
        idleFor(600);
    }

    private static void longPress(SportMapActivity m) {
        // Only ACTION_DOWN is dispatched and never released, so the idle that follows acts as
        // holding the button for 1.6 s.
        m.findViewById(R.id.tv1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idleFor(1600);
    }

    private static Dialog resultDialog() {
        // Waits for the dialog that has a run_true view, so that a confirmation or alert dialog
        // shown earlier is not mistaken for the result.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.run_true) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static JSONObject last(String coll) {
        List<JSONObject> all = StubServer.store().getJSONArray(coll).toJavaList(JSONObject.class);
        // The collection must be non-empty; otherwise the index is -1 and get() throws.
        return all.get(all.size() - 1);
    }

    private static JSONObject place(String name) {
        // Searches the places of every zone and returns the first one with that exact name.
        for (Object z : StubServer.store().getJSONArray("zones"))
            for (Object p : ((JSONObject) z).getJSONArray("places"))
                if (((JSONObject) p).getString("name").equals(name)) return (JSONObject) p;
        throw new AssertionError("no place " + name);
    }

    /** The place named in the latest "请到达X开始跑步" / "请前往X" prompt. */
    private String target() {
        List<String> said = shadowOf(tts).getSpokenTextList();
        // Scans newest first, so the most recent prompt decides the target.
        for (int i = said.size() - 1; i >= 0; i--) {
            String s = said.get(i);
            // Drops the three-character prefix and the four-character suffix of the start prompt.
            if (s.startsWith("请到达")) return s.substring(3, s.length() - 4);
            // A checkpoint prompt may carry text before the phrase, so everything after it is
            // taken as the name.
            if (s.contains("请前往")) return s.substring(s.indexOf("请前往") + 3);
        }
        throw new AssertionError("no target in " + said);
    }

    /** Comes from 45 m west of the nearest place; reaching it starts the countdown. */
    private void toStartPoint(SportMapActivity m) {
        JSONObject a = place("东操场A点");
        // 0.00047° of longitude is about 45 m here, close enough for the app to name this start
        // point.
        fix(a.getDoubleValue("latitude"), a.getDoubleValue("longitude") - 0.00047, false);
        assertEquals("东操场A点", target());
        walkTo(a.getDoubleValue("latitude"), a.getDoubleValue("longitude"));
        assertTrue(shadowOf(tts).getSpokenTextList().contains("到达起点，开始跑步"));
        // Waits out the countdown, after which the run panel must be visible.
        idleFor(4500);
        assertEquals(View.VISIBLE, m.findViewById(R.id.run_info).getVisibility());
    }

    /** Runs to the announced checkpoint until it is reached and its leg submitted; returns its name. */
    private String reach(SportMapActivity m) {
        String name = target();
        // The segments array is absent until the first leg arrives, so a missing array counts as
        // zero legs.
        int legs = StubServer.store().getJSONArray("segments") == null ? 0 : StubServer.store().getJSONArray("segments").size();
        JSONObject p = place(name);
        walkTo(p.getDoubleValue("latitude"), p.getDoubleValue("longitude"));
        // Submission is asynchronous, so the test waits for exactly one new leg and not just any
        // change.
        waitUntil(() -> StubServer.store().getJSONArray("segments") != null && StubServer.store().getJSONArray("segments").size() == legs + 1);
        assertTrue(shadowOf(tts).getSpokenTextList().contains("已到达" + name + "打卡点"));
        return name;
    }
}
