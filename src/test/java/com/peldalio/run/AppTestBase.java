/*
 * Gives every Robolectric test the same per-test setup and a toolkit for driving the app the way a
 * user would. startServer resets two pieces of static library state and then starts StubServer,
 * and stopServer stops it after each test, so no test sees another's server. The app's HTTP
 * replies arrive on other threads, so waitUntil keeps draining the main looper until a condition
 * holds, while idleFor only advances the looper's clock for delayed posts. login builds on
 * chooseSchool and waitUntil to go through LoginActivity, and the other helpers make inputs (JPEG
 * files, picker results, GPS fixes) or read views back out.
 */
package com.peldalio.run;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.stubserver.StubServer;
import com.peldalio.run.ui.activity.LoginActivity;
import com.peldalio.run.util.MMKVUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Shared set-up of the tests: the stand-in backend runs for each test; helpers wait for the app's replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Credentials that subclasses pass to login; LoginActivity only finishes, and login only
     * returns, if StubServer accepts this pair.
     */
    public static final String STUDENT = "stu20220101", STUDENT_PSD = "Run@2022a";

    @Before
    public void startServer() throws Exception {
        // ButterKnife re-enables clicks from a main-looper post; a test that ended before it ran must not mute the next
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        // The field is static, so the null receiver is accepted; setAccessible on the line above
        // is what lets a private field be written.
        f.setBoolean(null, true);
        // PictureSelector ignores a second opening within its wall-clock double-click window, across tests too
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
        StubServer.start();
    }

    @After
    public void stopServer() {
        // @After runs even when the test failed, so the server is always stopped before the next
        // test starts it again.
        StubServer.stop();
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    public static void waitUntil(BooleanSupplier done) {
        // The budget is ten seconds of real time: each pass runs the queued main-looper work,
        // tests the condition, then sleeps 10 ms so the background threads can deliver.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // Reached only after the deadline; the condition is tested once more so a result that
        // lands at the very end still passes.
        assertTrue("timed out waiting", done.getAsBoolean());
    }

    /** Lets the clock run, so delayed posts (countdowns, debounced clicks) happen. */
    public static void idleFor(long ms) {
        // Advances the paused looper's virtual clock and runs every post that falls due within ms;
        // unlike waitUntil it does not wait for real threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The school choice that SelectSchoolActivity stores. */
    public static void chooseSchool() {
        MMKVUtils.put("LocalSchoolName", "佩达利奥大学");
        MMKVUtils.put("LocalSchoolPk", "org-1");
        // The web root and HttpConfig both point at the loopback address, so the app's requests go
        // to a server in the test's own process.
        MMKVUtils.put("rootUrl_WEB", "http://127.0.0.1:12106/");
        HttpConfig.setIp("127.0.0.1");
    }

    /** Logs in through LoginActivity as a user does and returns the started screen's intent. */
    public static Intent login(String user, String psd) {
        chooseSchool();
        // setup() runs create, start and resume, so the views exist before they are filled in.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = c.get();
        ((EditText) a.findViewById(R.id.et_username)).setText(user);
        ((EditText) a.findViewById(R.id.et_psd)).setText(psd);
        ((CheckBox) a.findViewById(R.id.cb_user)).setChecked(true);
        a.findViewById(R.id.btn_login).performClick();
        // Fails with a timeout unless LoginActivity finishes, which happens only after a
        // successful login.
        waitUntil(a::isFinishing);
        // The screen LoginActivity started on success; it is null if none was started.
        return shadowOf(a).getNextStartedActivity();
    }

    public static UserInfo userInfo() {
        // Reads whatever is stored in MMKV under "userInfo"; tests call it only after login.
        return MMKVUtils.getObject("userInfo", UserInfo.class);
    }

    /** A real JPEG of noise, size x size: 700 px is too big to pass Luban uncompressed (over 100 KB), 150 px passes as it is. */
    public static File jpeg(String name, int size) throws Exception {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // Seeding with the name's hash gives the same pixels for the same name on every run.
        Random rnd = new Random(name.hashCode());
        // A random colour per pixel; noise compresses badly, so the file's byte size grows with
        // the side length, which decides whether Luban compresses it.
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) img.setRGB(x, y, rnd.nextInt(0xffffff));
        // The file goes to the app's cache directory; a second call with the same name overwrites
        // it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "jpg", f);
        return f;
    }

    /** The result PictureSelector hands back for these files. */
    public static Intent picked(File... files) {
        List<LocalMedia> list = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            // Only the path and the MIME type are set on each LocalMedia.
            m.setPath(f.getPath());
            m.setMimeType("image/jpeg");
            list.add(m);
        }
        // putIntentResult packs the list into an Intent, so it can be fed back through
        // receiveResult as the picker's reply.
        return PictureSelector.putIntentResult(list);
    }

    /**
     * Static, so it keeps rising across every fix in the JVM; each fix adds 60 000 ms, which keeps
     * fix times strictly increasing.
     */
    private static long clock = 1_000_000_000_000L;

    /** A GPS fix a minute after the last one, as the device would report it. */
    public static void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(clock += 60_000);
        // The elapsed-realtime stamp is the same clock value in nanoseconds (×1 000 000), so the
        // fix's two time fields agree.
        l.setElapsedRealtimeNanos(clock * 1_000_000L);
        // simulateLocation hands the fix to the listeners registered with this shadowed
        // LocationManager.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // A short idle lets callbacks posted to the main looper run before the caller checks the
        // screen.
        idleFor(10);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        // Searching from the decor view finds views anywhere in the activity's window.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Lays the list out so that row i is bound, and returns it (null when there is none). */
    public static View row(RecyclerView rv, int i) {
        // Robolectric does not lay views out on its own, so the list is scrolled to the row and
        // then measured and laid out by hand at 1080×4000 px; only then is row i bound.
        rv.scrollToPosition(i);
        idleFor(10);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        // Null when i is beyond the adapter or the row was not bound by the layout.
        return h == null ? null : h.itemView;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent extras) {
        // A caller's intent is reused as is, so its extras survive; setClassName then points it at
        // the activity being built.
        Intent i = extras == null ? new Intent() : extras;
        i.setClassName("com.peldalio.run", cls.getName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }
}
