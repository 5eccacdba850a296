/*
 * Checks the weekly class list and class sign-in and sign-out against StubServer, logged in as
 * STUDENT with location and camera permissions granted and GPS enabled. The sign tests reach
 * CheckWorkActivity with the intent MyClassActivity sends for today's class. takePhotoAndConfirm
 * then plays the whole camera round trip: the sign screen is paused and stopped,
 * CameraViewActivity receives a bitmap, a GPS fix may arrive while the screen is stopped, and the
 * camera's result is delivered before the screen resumes. Results are read from toasts, button
 * labels, list rows and StubServer's "signs" collection.
 */
package com.peldalio.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.bean.StdClass;
import com.peldalio.run.camera.CameraViewActivity;
import com.peldalio.run.stubserver.StubServer;
import com.peldalio.run.ui.activity.CheckWorkActivity;
import com.peldalio.run.ui.activity.MyClassActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** Issue 9: my classes, and class sign-in/out with photo and position. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassTest extends AppTestBase {
    static final double LAT = 30.2740, LNG = 120.1550; // coz-1's place (seed), range 300 m
    /**
     * getValue counts Monday as 1 to Sunday as 7, so subtracting 1 gives the zero-based row, e.g.
     * Wednesday is row 2.
     */
    static final int TODAY = LocalDate.now().getDayOfWeek().getValue() - 1; // row of today's class (Monday first)

    @Before
    public void setUpDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting before login keeps the screens from asking for permissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        login(STUDENT, STUDENT_PSD);
    }

    @Test
    public void myClassesEnableOnlyTodaysClassAndOpenSignScreen() {
        MyClassActivity a = start(MyClassActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv_class);
        // One row per weekday.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 7);
        assertEquals("体育(篮球)", text(row(rv, TODAY), R.id.tv_name));
        assertEquals("第1-2节", text(row(rv, TODAY), R.id.tv_sects));
        // The modulo wraps Sunday's row 6 to Monday's row 0, so "tomorrow" is always a valid row.
        assertFalse(row(rv, (TODAY + 1) % 7).findViewById(R.id.tv_go_class).isEnabled());
        assertTrue(row(rv, TODAY).findViewById(R.id.tv_go_class).isEnabled());
        row(rv, TODAY).findViewById(R.id.tv_go_class).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckWorkActivity.class.getName(), next.getComponent().getClassName());
        // The calendar key joins the class pk and today's date, e.g. "coz-1@" followed by today in
        // ISO form.
        assertEquals("coz-1@" + LocalDate.now(), ((StdClass) next.getSerializableExtra("stdClass")).getFkAttendCalend());
        assertEquals("std-1", next.getStringExtra("PersonPk"));
    }

    @Test
    public void signInThenOutWithPhotoTakenWhileFixArrives() {
        ActivityController<CheckWorkActivity> c = openSignScreen();
        CheckWorkActivity a = c.get();
        // The button label only reads sign-in once the screen has learned that no sign-in exists
        // yet.
        waitUntil(() -> "拍照签到".contentEquals(((TextView) a.findViewById(R.id.btn_photo)).getText()));
        // the position comes while the camera covers the screen (the location client must survive onStop)
        takePhotoAndConfirm(c, LAT + 0.0005, LNG);
        waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView rv = a.findViewById(R.id.rv_sign);
        // After sign-in the same button switches to sign-out, and the records list appears.
        waitUntil(() -> "拍照签退".contentEquals(((TextView) a.findViewById(R.id.btn_photo)).getText()) && rv.getAdapter() != null);
        JSONObject rec = sign();
        // 0.0005° of latitude is about 55 m, inside the 300 m range, and the stored position is
        // the fix's own.
        assertEquals(LAT + 0.0005, rec.getDoubleValue("lat"), 1e-9);
        assertEquals(1, rec.getJSONArray("files").size());
        // The row shows the time the server stored for the sign-in.
        assertEquals("签到：" + rec.getString("inTime"), text(row(rv, 0), R.id.tv_sign_in));

        // The second round is the sign-out, from a second position that is still in range.
        takePhotoAndConfirm(c, LAT, LNG + 0.001);
        waitUntil(() -> "签退成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> ("签退：" + sign().getString("outTime")).equals(text(row(rv, 0), R.id.tv_sign_out)));
        // The sign-out photo is added to the same record; sign() also checks that no second record
        // was made.
        assertEquals(2, sign().getJSONArray("files").size());
        assertEquals(LNG + 0.001, sign().getDoubleValue("lng"), 1e-9);
    }

    @Test
    public void signRefusedWithoutPositionOrBeyondRange() {
        ActivityController<CheckWorkActivity> c = openSignScreen();
        waitUntil(() -> "拍照签到".contentEquals(((TextView) c.get().findViewById(R.id.btn_photo)).getText()));
        takePhotoAndConfirm(c, null, null); // no fix at all: refused by the screen
        assertEquals("获取经纬度失败，请重试", ShadowToast.getTextOfLatestToast());
        takePhotoAndConfirm(c, LAT + 0.02, LNG); // about 2.2 km away: refused by the backend
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("不在打卡范围内"));
        // Neither refusal left a record in the store.
        assertTrue(StubServer.store().getJSONArray("signs").isEmpty());
        // After a refusal the photo button is usable again for another try.
        assertTrue(c.get().findViewById(R.id.btn_photo).isEnabled());
    }

    /** Opens CheckWorkActivity with the intent MyClassActivity's "go to class" sends for today's class. */
    ActivityController<CheckWorkActivity> openSignScreen() {
        MyClassActivity a = start(MyClassActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv_class);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 7);
        row(rv, TODAY).findViewById(R.id.tv_go_class).performClick();
        // Built with buildActivity instead of start so the test keeps the controller and can drive
        // the screen's lifecycle.
        return Robolectric.buildActivity(CheckWorkActivity.class, shadowOf(a).getNextStartedActivity()).setup();
    }

    /** Photo button, the app's camera screen (the test hands it the picture as the system camera would), then "sure". */
    void takePhotoAndConfirm(ActivityController<CheckWorkActivity> c, Double lat, Double lng) {
        CheckWorkActivity a = c.get();
        a.findViewById(R.id.btn_photo).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // The camera screen covers the sign screen, so the sign screen is paused and stopped as it
        // would be.
        c.pause().stop();
        CameraViewActivity cam = Robolectric.buildActivity(CameraViewActivity.class, open).setup().get();
        Bitmap pic = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.GREEN);
        // CameraViewActivity starts the system camera itself; the test answers that request with a
        // small bitmap in the "data" extra.
        shadowOf(cam).receiveResult(shadowOf(cam).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", pic));
        assertTrue(cam.isFinishing());
        // The fix is delivered while the sign screen is stopped; a null latitude means no fix at
        // all.
        if (lat != null) fix(lat, lng);
        c.restart().start();
        // The camera screen's own result code and intent go back to the sign screen as its
        // activity result.
        shadowOf(a).receiveResult(open, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        c.resume();
        Dialog d = ShadowDialog.getLatestDialog();
        // The confirm dialog's "sure" button is what sends the sign to the server.
        d.findViewById(R.id.btn_sure).performClick();
        idleFor(100);
    }

    static JSONObject sign() {
        List<Object> signs = StubServer.store().getJSONArray("signs");
        // Exactly one sign record must exist, whether after sign-in or after sign-out.
        assertEquals(1, signs.size());
        return (JSONObject) signs.get(0);
    }
}
