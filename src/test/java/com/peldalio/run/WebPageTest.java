/*
 * Robolectric tests of the in-app web pages. The agreement and privacy links open pages with a
 * title header and no cookies, the school feedback page gets the login cookies and steps back
 * through its history, and two plain pages close on back. page() reaches the WebView as the view
 * of the fragment in container_frame_layout, and the click, open, started and text helpers come
 * from AccountTest.
 */
package com.peldalio.run;

import static com.peldalio.run.AccountTest.click;
import static com.peldalio.run.AccountTest.open;
import static com.peldalio.run.AccountTest.started;
import static com.peldalio.run.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.peldalio.run.okhttp.HttpConstants;
import com.peldalio.run.ui.activity.ContactActivity;
import com.peldalio.run.ui.activity.FeedbackActivity;
import com.peldalio.run.ui.activity.LoginActivity;
import com.peldalio.run.ui.activity.StuInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowListPopupWindow;

/** Web pages opened through CookieUtils.goWeb, and the static pages. */
public class WebPageTest extends AppTestBase {

    @Test
    public void agreementAndPrivacyOpenWithTheTitleFromTheExtras() {
        // A school must be chosen before the login screen is built for its links.
        chooseSchool();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[] links = {R.id.tv_user_protocol, R.id.tv_privacy_protocol};
        String[] titles = {"用户协议", "隐私政策"}, urls = {HttpConstants.AGREEMENT, HttpConstants.PRIVACY};
        for (int k = 0; k < 2; k++) {
            // Called before the click with its result ignored, so the call after the click is the
            // one passed to open.
            started();
            click(l, links[k]);
            Activity w = open(started());
            assertEquals(titles[k], text(w, R.id.tv_title));
            assertEquals(View.VISIBLE, w.findViewById(R.id.header).getVisibility());
            // Static pages take their title from the extras, show the header, load the fixed URL
            // and receive no cookie.
            assertEquals(urls[k], page(w).getUrl());
            assertNull(CookieManager.getInstance().getCookie(urls[k]));
        }
    }

    @Test
    public void schoolPageGetsTheLoginCookiesAndBackGoesBackInItsHistory() {
        login(STUDENT, STUDENT_PSD);
        FeedbackActivity f = start(FeedbackActivity.class, null);
        started();
        click(f, R.id.iv_history);
        // The first item of the history popup opens the feedback list page.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        Activity w = open(started());
        String url = "http://127.0.0.1:12106/student/#/feedback/list";
        assertEquals(url, page(w).getUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        // The session cookies are present for the page's URL: the student pk and a Bearer token.
        assertTrue(cookies, cookies.contains("fk_Std=std-1") && cookies.contains("token=Bearer "));
        assertEquals(View.GONE, w.findViewById(R.id.header).getVisibility());
        // the page follows a link; Robolectric's WebView keeps only the history a test records
        shadowOf(page(w)).pushEntryToHistory(url);
        page(w).loadUrl(url + "/2");
        shadowOf(page(w)).pushEntryToHistory(url + "/2");
        // The first back steps through the recorded history to the list URL and keeps the screen
        // open; the second, with no history left, finishes it.
        back(w);
        assertEquals(url, page(w).getUrl());
        assertFalse(w.isFinishing());
        back(w);
        assertTrue(w.isFinishing());
    }

    @Test
    public void contactAndStudentInfoPagesOpenAndClose() {
        Activity c = start(ContactActivity.class, null);
        click(c, R.id.reBack);
        assertTrue(c.isFinishing());
        Activity s = start(StuInfoActivity.class, null);
        back(s);
        assertTrue(s.isFinishing());
    }

    static WebView page(Activity w) {
        // Returns the root view of the fragment in the container cast to WebView, so a fragment
        // with another root view fails the cast.
        return (WebView) ((FragmentActivity) w).getSupportFragmentManager().findFragmentById(R.id.container_frame_layout).getView();
    }

    /** The back key, pressed and released. */
    static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idles afterwards so the work posted by the back key runs before the caller checks.
        idleFor(100);
    }
}
