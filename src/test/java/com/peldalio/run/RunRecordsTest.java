/*
 * Robolectric tests of the run screens, backed by the StubServer's runs and appeals. A run for
 * today is cloned from a seed run with a known three-point track. It is reached through the
 * calendar, whose tapped row starts SportResultActivity, and from there the record, details and
 * appeal screens. Map overlays and polyline points are read from private fields by reflection, and
 * appeal pictures go through the picker's activity result and are fetched back from their upload
 * URLs. The permission and developer screens are driven by Robolectric's PowerManager, Build,
 * LocationManager and TextToSpeech shadows.
 */
package com.peldalio.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.haibin.calendarview.CalendarView;
import com.luck.picture.lib.config.PictureConfig;
import com.peldalio.run.bean.RunAchievement;
import com.peldalio.run.stubserver.StubServer;
import com.peldalio.run.ui.activity.SportAppealActivity;
import com.peldalio.run.ui.activity.SportCalenderActivity;
import com.peldalio.run.ui.activity.SportPermissionActivity;
import com.peldalio.run.ui.activity.SportRecordActivity;
import com.peldalio.run.ui.activity.SportRecordDetailsActivity;
import com.peldalio.run.ui.activity.SportResultActivity;
import com.peldalio.run.ui.activity.SportTestActivity;
import com.peldalio.run.ui.activity.TestBackLocation;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Run calendar, a run's record, appeals, phone settings, result/detail screens and the developer screens. */
public class RunRecordsTest extends AppTestBase {
    /**
     * Three points going north-east; the first latitude and the last longitude are checked as the
     * track's start and end markers.
     */
    private static final String TRACK = "[{\"lat\":30.2732,\"lng\":120.154},{\"lat\":30.274,\"lng\":120.155},{\"lat\":30.2748,\"lng\":120.156}]";

    /** A recorded run of today for 张三 (3.2 effective km, the task's day target is 3). */
    private static JSONObject addRunToday() {
        // Clones the first seed run and replaces its key, distances and track, and sets createTime
        // to now so the run falls on today.
        JSONObject run = (JSONObject) StubServer.store().getJSONArray("runs").getJSONObject(0).clone();
        run.put("pk", "run-t");
        run.put("stamp", "1800000000000");
        run.put("achv", 3.2);
        run.put("realAchv", 3.3);
        run.put("motionTrack", TRACK);
        run.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        StubServer.store().getJSONArray("runs").add(run);
        return run;
    }

    /** The texts of the day cells of the shown month. */
    private static List<String> cells(ViewGroup g, List<String> out) {
        // Walks the calendar depth-first, collecting the text of every TextView.
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof ViewGroup) cells((ViewGroup) c, out);
            else if (c instanceof TextView) out.add(((TextView) c).getText().toString());
        }
        return out;
    }

    /**
     * Reads a list field, such as polylines or markers, by reflection from the object returned by
     * getMap().
     */
    private static List<?> overlays(MapView v, String kind) {
        return ReflectionHelpers.getField(v.getMap(), kind);
    }

    private static List<LatLng> points(Object polyline) {
        return ReflectionHelpers.getField(polyline, "points");
    }

    /** Opens the run calendar, waits for today's run and taps it; returns the calendar. */
    private static SportCalenderActivity tapTodaysRun() {
        // The day's list fills asynchronously; one row means today's run has arrived.
        SportCalenderActivity a = start(SportCalenderActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        return a;
    }

    @Test
    public void calendarMarksTaskDaysAndOpensTheTappedRun() {
        login(STUDENT, STUDENT_PSD);
        JSONObject run = addRunToday();
        SportCalenderActivity a = tapTodaysRun();
        View row = ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals(run.getString("createTime"), text(row, R.id.ach_date));
        assertEquals("3.2", text(row, R.id.ach_distance));
        assertEquals("00:15:00", text(row, R.id.ach_time));
        CalendarView cal = a.findViewById(R.id.calendarView);
        // A completed task day shows its number followed by "\n完".
        waitUntil(() -> cells(cal, new ArrayList<>()).contains(cal.getCurDay() + "\n完"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SportResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("run-t", ((RunAchievement) next.getSerializableExtra("recordTask")).getPk());
        // last month: every task day missed, its first day chosen has no runs
        cal.scrollToPre();
        waitUntil(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE && cells(cal, new ArrayList<>()).contains("1\n未"));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void recordDrawsTheTrackAndOpensTheAppeal() {
        login(STUDENT, STUDENT_PSD);
        addRunToday();
        SportResultActivity result = start(SportResultActivity.class, shadowOf(tapTodaysRun()).getNextStartedActivity());
        result.findViewById(R.id.tvResult).performClick();
        ActivityController<SportRecordActivity> c = Robolectric.buildActivity(SportRecordActivity.class, shadowOf(result).getNextStartedActivity()).setup();
        SportRecordActivity r = c.get();
        assertEquals("本次成绩：3.2公里", text(r, R.id.tv_runAch));
        assertEquals("7.14", text(r, R.id.tv_speed_hour));
        assertEquals("00:15:00", text(r, R.id.tv_time));
        assertEquals("8.8", text(r, R.id.tv_speed_min));
        MapView map = r.findViewById(R.id.recordMap);
        List<?> lines = overlays(map, "polylines"), markers = overlays(map, "markers");
        // One polyline through all three track points, plus two markers: the first point's
        // latitude and the last point's longitude.
        assertEquals(1, lines.size());
        assertEquals(3, points(lines.get(0)).size());
        assertEquals(2, markers.size());
        LatLng start = ReflectionHelpers.getField(markers.get(0), "position"), end = ReflectionHelpers.getField(markers.get(1), "position");
        assertEquals(30.2732, start.latitude, 1e-9);
        assertEquals(120.156, end.longitude, 1e-9);
        r.findViewById(R.id.tv_appeal).performClick();
        Intent appeal = shadowOf(r).getNextStartedActivity();
        assertEquals(SportAppealActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals("run-t", appeal.getStringExtra("pk"));
        // Taking the screen through destroy leaves no overlays on the map.
        c.pause().stop().destroy();
        assertTrue(overlays(map, "polylines").isEmpty() && overlays(map, "markers").isEmpty()); // the map view ends with the screen
    }

    /** Taps the grid's add cell and hands back the files as the picker's result. */
    private static void pick(SportAppealActivity a, File... files) {
        // The grid starts with only the add cell; tapping it starts the picker for result with
        // CHOOSE_REQUEST.
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        waitUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);
        // The picked files are handed back as the result, and the grid grows by one cell per file.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked(files));
        waitUntil(() -> grid.getChildCount() == files.length + 1);
    }

    /**
     * Reads the URL to the end in 8 KB chunks; read returns -1 at the end, which ends the loop.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appealCompressesAndUploadsPicturesThenSaves() throws Exception {
        login(STUDENT, STUDENT_PSD);
        SportAppealActivity a = start(SportAppealActivity.class, new Intent().putExtra("pk", "run-1"));
        File[] originals = {jpeg("p1.jpg", 700), jpeg("p2.jpg", 700)};
        pick(a, originals);
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        ((EditText) a.findViewById(R.id.et_achv)).setText("2.0");
        ((MultiLineEditText) a.findViewById(R.id.et_explain)).setContentText("GPS信号丢失");
        a.findViewById(R.id.btn_submit).performClick();
        JSONArray appeals = StubServer.store().getJSONArray("appeals");
        waitUntil(() -> appeals.size() == 1 && "申诉提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = appeals.getJSONObject(0);
        assertEquals("run-1", saved.getString("fkTrack"));
        assertEquals(2.0, saved.getDoubleValue("achv"), 0);
        assertEquals("GPS信号丢失", saved.getString("summary"));
        JSONArray imgs = saved.getJSONArray("imgs");
        assertEquals(2, imgs.size());
        for (int i = 0; i < 2; i++) {
            byte[] up = fetch(imgs.getJSONObject(i).getString("fileUrl"));
            // Each upload must start with the JPEG marker bytes FF D8 and be smaller than its
            // original.
            assertTrue("compressed JPEG", (up[0] & 0xff) == 0xff && (up[1] & 0xff) == 0xd8 && up.length < originals[i].length());
        }
        // the form is cleared for the next appeal
        assertEquals("", text(a, R.id.et_achv));
        assertEquals("", ((MultiLineEditText) a.findViewById(R.id.et_explain)).getContentText());
        waitUntil(() -> grid.getChildCount() == 1);
    }

    @Test
    public void appealRefusalsUploadFailureAndReset() throws Exception {
        login(STUDENT, STUDENT_PSD);
        SportAppealActivity a = start(SportAppealActivity.class, new Intent().putExtra("pk", "run-1"));
        JSONArray appeals = StubServer.store().getJSONArray("appeals");
        View submit = a.findViewById(R.id.btn_submit);
        // The distance is checked before the explanation, and a looper second passes between taps.
        submit.performClick();
        assertEquals("请输入申诉里程", ShadowToast.getTextOfLatestToast());
        idleFor(1000);
        ((EditText) a.findViewById(R.id.et_achv)).setText("9.9");
        submit.performClick();
        assertEquals("请输入申诉说明", ShadowToast.getTextOfLatestToast());
        idleFor(1000);
        // the backend refuses more than the run's real distance (2.2 km)
        ((MultiLineEditText) a.findViewById(R.id.et_explain)).setContentText("多跑了");
        submit.performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("申诉里程须大于0且不超过实际里程"));
        assertEquals(0, appeals.size());
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("", text(a, R.id.et_achv));
        assertEquals("", ((MultiLineEditText) a.findViewById(R.id.et_explain)).getContentText());
        // one of two uploads refused (an empty file): nothing saved; submitting again saves each picture once
        File p1 = jpeg("s1.jpg", 150), p2 = jpeg("s2.jpg", 150);
        byte[] b1 = Files.readAllBytes(p1.toPath()), b2 = Files.readAllBytes(p2.toPath());
        Files.write(p2.toPath(), new byte[0]);
        pick(a, p1, p2);
        ((EditText) a.findViewById(R.id.et_achv)).setText("2.0");
        ((MultiLineEditText) a.findViewById(R.id.et_explain)).setContentText("GPS信号丢失");
        idleFor(1000);
        submit.performClick();
        // The empty file's upload is refused, and the refusal is shown as the reply's reason.
        waitUntil(() -> "Bad Request".equals(ShadowToast.getTextOfLatestToast()));
        Files.write(p2.toPath(), b2);
        long t = System.currentTimeMillis();
        // After 1.5 s of real time, no appeal has been saved from the failed attempt.
        waitUntil(() -> System.currentTimeMillis() - t > 1500);
        assertEquals(0, appeals.size());
        submit.performClick();
        waitUntil(() -> appeals.size() == 1);
        JSONArray imgs = appeals.getJSONObject(0).getJSONArray("imgs");
        assertEquals(2, imgs.size());
        Set<Integer> got = new HashSet<>();
        // Comparing content hashes as a set shows that each picture was uploaded once, with
        // exactly its original bytes.
        for (int i = 0; i < 2; i++) got.add(Arrays.hashCode(fetch(imgs.getJSONObject(i).getString("fileUrl"))));
        assertEquals(new HashSet<>(Arrays.asList(Arrays.hashCode(b1), Arrays.hashCode(b2))), got);
    }

    @Test
    public void permissionScreenRequestsBatteryWhitelistAndAutoStart() {
        SportPermissionActivity a = start(SportPermissionActivity.class, null);
        TextView isOpen = a.findViewById(R.id.btIsOpen);
        assertEquals("去设置", isOpen.getText().toString());
        isOpen.performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        // The screen asks for the battery-optimisation exemption for its own package with request
        // code 999.
        assertEquals(999, req.requestCode);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, req.intent.getAction());
        assertEquals("package:com.peldalio.run", req.intent.getDataString());
        // The same start is also queued as a plain started activity; draining it lets the later
        // assertNull see only new starts.
        shadowOf(a).getNextStartedActivity();
        // the user allows it in the system screen; back on the screen the state is read again
        shadowOf((PowerManager) a.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations("com.peldalio.run", true);
        // The state is read again when the result comes back, so the label switches once the
        // exemption is granted.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, null);
        assertEquals("已开启", isOpen.getText().toString());
        idleFor(1000);
        isOpen.performClick();
        assertEquals("电池优化白名单已开启", ShadowToast.getTextOfLatestToast());
        // With the exemption already granted, a tap only shows a toast and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        // auto-start settings of the phone's maker; a maker app missing on the phone gives the manual path
        ShadowBuild.setBrand("Xiaomi");
        idleFor(1000);
        a.findViewById(R.id.btOpen).performClick();
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ShadowBuild.setBrand("vivo");
        idleFor(1000);
        a.findViewById(R.id.btOpen).performClick();
        assertEquals("设置方法:手机管家->应用启动管理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultAndDetailsShowTheRun() {
        login(STUDENT, STUDENT_PSD);
        addRunToday();
        Intent run = shadowOf(tapTodaysRun()).getNextStartedActivity();
        SportResultActivity r = start(SportResultActivity.class, run);
        // The result screen shows two decimals, where the calendar row shows "3.2".
        assertEquals("3.20", text(r, R.id.tvDistancet));
        assertEquals("00:15:00", text(r, R.id.tvDuration));
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(((android.widget.ImageView) r.findViewById(R.id.ivStar3)).getDrawable()).getCreatedFromResId());
        assertEquals(3, points(overlays(r.findViewById(R.id.mapView), "polylines").get(0)).size());
        r.findViewById(R.id.tvResult).performClick();
        assertEquals(SportRecordActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        idleFor(1000);
        r.findViewById(R.id.ll_details).performClick();
        Intent details = shadowOf(r).getNextStartedActivity();
        SportRecordDetailsActivity d = start(SportRecordDetailsActivity.class, details);
        androidx.viewpager.widget.ViewPager vp = d.findViewById(R.id.vp);
        // The details screen pairs a two-page ViewPager with a two-tab layout, and the map page
        // draws the same three points.
        assertEquals(2, vp.getAdapter().getCount());
        com.flyco.tablayout.CommonTabLayout tabs = d.findViewById(R.id.commonTabLayout);
        assertEquals(2, tabs.getTabCount());
        tabs.setCurrentTab(1);
        vp.setCurrentItem(1);
        idleFor(100);
        assertEquals(1, tabs.getCurrentTab());
        View map = d.findViewById(R.id.page_map);
        assertEquals(3, points(overlays((MapView) map, "polylines").get(0)).size());
    }

    @Test
    public void developerScreensTabsAndTracedPositions() {
        SportTestActivity t = start(SportTestActivity.class, null);
        ViewGroup seg = t.findViewById(R.id.tabSegment);
        assertEquals(2, seg.getChildCount());
        assertEquals(t.getString(R.string.ach_rank_grade), ((TextView) seg.getChildAt(1)).getText().toString());
        // Tapping the second segment shows a toast with its index.
        seg.getChildAt(1).performClick();
        assertEquals("点击了1", ShadowToast.getTextOfLatestToast());

        // Location permissions and the GPS provider are enabled before the screen starts, so it
        // can register for updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<TestBackLocation> c = Robolectric.buildActivity(TestBackLocation.class).setup();
        MapView map = c.get().findViewById(R.id.mapView);
        // Kept to check that the restart shuts this speech instance down.
        android.speech.tts.TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        for (int i = 0; i < 3; i++) feed(lm, i);
        List<?> lines = overlays(map, "polylines");
        // After three fixes, the newest polyline joins only two points.
        assertEquals(2, points(lines.get(lines.size() - 1)).size());
        // in the background positions are kept, back in front the whole track is drawn once
        c.pause().stop();
        // A fix delivered while stopped is not drawn at once.
        feed(lm, 3);
        c.restart().start().resume();
        assertTrue(shadowOf(first).isShutdown()); // a restart replaces the speech engine
        lines = overlays(map, "polylines");
        List<LatLng> drawn = points(lines.get(lines.size() - 1));
        assertEquals(3, drawn.size());
        // The last point is the fix fed while stopped: 30.27 + 3 × 0.0001 = 30.2703.
        assertEquals(30.2703, drawn.get(2).latitude, 1e-9);
        c.get().findViewById(R.id.clear).performClick();
        assertEquals(0, overlays(map, "polylines").size());
        c.pause().stop().destroy();
        // Destroying the screen removes its location listeners and shuts down its speech engine.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    private static void feed(LocationManager lm, int i) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        // Each index moves 0.0001° north and is 2 s later in both wall time and elapsed time; for
        // example index 1 has elapsed time 4 s and 5 m accuracy.
        l.setLatitude(30.27 + i * 0.0001);
        l.setLongitude(120.15);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis() + i * 2000L);
        l.setElapsedRealtimeNanos((i + 1) * 2_000_000_000L);
        shadowOf(lm).simulateLocation(l);
        idleFor(100);
    }
}
