/*
 * Robolectric tests of the app's start: the splash counts down, asks for privacy consent once, and
 * routes to school choice or to login depending on the stored consent, school and session. The
 * school screens search for a school, store it and return it. Tests read stored settings back
 * through SettingUtils and MMKVUtils, and they check each route through the intent an activity
 * starts next.
 */
package com.peldalio.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldalio.run.ui.activity.FirstSelectSchoolActivity;
import com.peldalio.run.ui.activity.LoginActivity;
import com.peldalio.run.ui.activity.SelectSchoolActivity;
import com.peldalio.run.ui.activity.SplashActivity;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.SettingUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 2: the app's start (SplashActivity) and the school choice. */
public class StartTest extends AppTestBase {
    /**
     * The first school in the stub list; a search must match this name exactly to choose it.
     */
    static final String SCHOOL = "佩达利奥大学";

    static SplashActivity launch() {
        // Launches with the MAIN and LAUNCHER intent, as the home screen does.
        return start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    static String next(Activity a) {
        // Consumes the next started intent, so a later call sees only later starts; null means
        // nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    static void privacyButton(int which) {
        // Takes the latest dialog as the privacy dialog and asserts it is showing; after the
        // button press, idling runs the work the click posted.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAsksPrivacyAfterCountdownAndAgreeingOpensSchoolChoice() {
        SplashActivity a = launch();
        // No dialog at 1.5 s but one by 2.1 s, so the countdown ends between the two.
        idleFor(1500);
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(600);
        privacyButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(SettingUtils.isAgreePrivacy());
        assertEquals(FirstSelectSchoolActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void splashRoutesByConsentSchoolAndSession() {
        // a tap skips the countdown; refusing consent keeps the splash and stores nothing
        SplashActivity a = launch();
        // Tapping the countdown view ends it at once, so the dialog is already up.
        a.findViewById(R.id.countdownProgressView).performClick();
        privacyButton(DialogInterface.BUTTON_NEGATIVE);
        // The refusal is checked again three seconds later to show that nothing happens afterwards
        // either.
        idleFor(3000);
        assertFalse(SettingUtils.isAgreePrivacy());
        assertNull(next(a));
        assertFalse(a.isFinishing());
        // consent but no school: school choice; a stored school and no token: login
        SettingUtils.setIsAgreePrivacy(true);
        a = launch();
        idleFor(2100);
        assertEquals(FirstSelectSchoolActivity.class.getName(), next(a));
        // With a school stored and no login token, the splash goes to login and finishes.
        chooseSchool();
        a = launch();
        idleFor(2100);
        assertEquals(LoginActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void pickingASchoolStoresItAndSureOpensLogin() {
        FirstSelectSchoolActivity first = start(FirstSelectSchoolActivity.class, null);
        first.findViewById(R.id.tv_school).performClick();
        // The choice screen is started for a result, and the test starts that screen itself from
        // the captured intent.
        Intent toSelect = shadowOf(first).getNextStartedActivityForResult().intent;
        SelectSchoolActivity sel = start(SelectSchoolActivity.class, toSelect);
        ListView list = sel.findViewById(R.id.rv_school);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(SCHOOL, list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        // Picking a row stores the school pk, name and both root URLs for its IP, then finishes
        // with RESULT_OK.
        waitUntil(sel::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        assertEquals("org-1", MMKVUtils.getString("LocalSchoolPk", ""));
        assertEquals(SCHOOL, MMKVUtils.getString("LocalSchoolName", ""));
        assertEquals("http://127.0.0.1:12106/", MMKVUtils.getString("rootUrl_WEB", ""));
        assertEquals("http://127.0.0.1:12011", MMKVUtils.getString("rootUrl_AU", ""));
        // Robolectric passes no results between activities started separately, so the result is
        // handed back by hand.
        shadowOf(first).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
        assertEquals(SCHOOL, ((TextView) first.findViewById(R.id.tv_school)).getText().toString());
        first.findViewById(R.id.btn_sure).performClick();
        assertEquals(LoginActivity.class.getName(), next(first));
    }

    @Test
    public void schoolChoiceRefusalsAndSearch() {
        FirstSelectSchoolActivity first = start(FirstSelectSchoolActivity.class, null);
        first.findViewById(R.id.btn_sure).performClick();
        assertEquals("请先选择学校", ShadowToast.getTextOfLatestToast());
        assertNull(next(first));
        // the current choice is shown; a school without an IP is refused and nothing is stored
        SelectSchoolActivity sel = start(SelectSchoolActivity.class, new Intent().putExtra("schoolName", "旧学校"));
        assertEquals("旧学校", ((TextView) sel.findViewById(R.id.school)).getText().toString());
        waitUntil(() -> ((ListView) sel.findViewById(R.id.rv_school)).getAdapter() != null);
        AutoCompleteTextView et = sel.findViewById(R.id.et_school);
        et.setText("示范职业学院");
        sel.findViewById(R.id.btn_search).performClick();
        // This name has no IP in the stub, so the search fails with a toast and stores no name.
        waitUntil(() -> "获取学校IP失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(sel.isFinishing());
        assertEquals("", MMKVUtils.getString("LocalSchoolName", ""));
        // the exact name, searched, chooses the school
        et.setText(SCHOOL);
        sel.findViewById(R.id.btn_search).performClick();
        // Searching the exact name chooses that school and returns it under the scName extra.
        waitUntil(sel::isFinishing);
        assertEquals(SCHOOL, shadowOf(sel).getResultIntent().getStringExtra("scName"));
        assertEquals("org-1", MMKVUtils.getString("LocalSchoolPk", ""));
    }
}
