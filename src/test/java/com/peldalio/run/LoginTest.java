/*
 * Robolectric tests of sign-in, registration, WeChat sign-in, student binding, password change,
 * logout and session renewal. Each test drives real activities by setting fields and clicking
 * views. It then checks the screen started next, the latest toast, the stored token and the
 * StubServer's JSON store. The static helpers are shared with other tests. next() consumes one
 * started intent per call, toast() reads plain or custom-view toasts, account() returns a live
 * record from the store, and pick(), wechat() and auth() play a list picker and the WeChat app.
 * Server replies come back on other threads, so results that depend on them are awaited with
 * waitUntil rather than asserted at once.
 */
package com.peldalio.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.manager.DownloadManager;
import com.peldalio.run.okhttp.HttpConstants;
import com.peldalio.run.stubserver.StubServer;
import com.peldalio.run.ui.activity.AccountSelfActivity;
import com.peldalio.run.ui.activity.BindPhoneActivity;
import com.peldalio.run.ui.activity.CheckStudentActivity;
import com.peldalio.run.ui.activity.ForgetPasswordActivity;
import com.peldalio.run.ui.activity.LoginActivity;
import com.peldalio.run.ui.activity.MainActivity;
import com.peldalio.run.ui.activity.RegistActivity;
import com.peldalio.run.ui.activity.SplashActivity;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.SettingUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.webview.AgentWebActivity;
import com.peldalio.run.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

public class LoginTest extends AppTestBase {
    @Test
    public void passwordLoginStoresSessionAndOpensMain() {
        // login, from AppTestBase, returns the intent of the screen that the sign-in leads to.
        Intent next = login(STUDENT, STUDENT_PSD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("std-1", userInfo().getFk_Std());
        // Dumps the whole "mmkv" preferences file as one string, so the password must not appear
        // in any stored value.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("mmkv", 0).getAll().toString().contains(STUDENT_PSD));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one start, and a
     * call with nothing queued gives null.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextName() {
        Intent i = next();
        // Returns null rather than throwing when nothing was started, so a missing start fails as
        // an assertion.
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Clicks and lets ButterKnife's debounce reset. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires the field's text watchers but sends no key events.
     */
    static void type(android.app.Activity root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The latest toast's text (ToastUtils' toasts carry it in their view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        CharSequence s = ShadowToast.getTextOfLatestToast();
        // A plain toast gives its text directly. A toast with a custom view gives null there, so
        // the text is read from its message TextView. With no toast at all the result is the
        // string "null".
        return s != null || t == null ? String.valueOf(s) : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Scans the users array in order and returns the store's own object, so changes to it, as in
     * initialPasswordMustBeChanged, alter what the server sees; null when the login name is
     * unknown.
     */
    static JSONObject account(String loginName) {
        for (Object o : StubServer.store().getJSONArray("users"))
            if (loginName.equals(((JSONObject) o).getString("loginName"))) return (JSONObject) o;
        return null;
    }

    @Test
    public void loginRefusalsAndScreenControls() {
        chooseSchool();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View login = a.findViewById(R.id.btn_login);
        // With both fields empty, the refusal toast is the username field's own hint text.
        click(login);
        assertEquals(((EditText) a.findViewById(R.id.et_username)).getHint().toString(), toast());
        type(a, R.id.et_username, STUDENT);
        type(a, R.id.et_psd, "Wrong@2022");
        // The fields are filled but the agreement box is unchecked, so the refusal comes from the
        // screen and no request is made.
        click(login);
        assertEquals(a.getString(R.string.select_self), toast());
        ((CheckBox) a.findViewById(R.id.cb_user)).setChecked(true);
        click(login);
        // Only now does the request reach the server; after the refusal the screen stays open and
        // no token is stored.
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals("", TokenUtils.getToken());
        // the eye shows and hides the password; the clear button empties the account
        EditText psd = a.findViewById(R.id.et_psd);
        // Each tap toggles the password between the visible and the hidden input type.
        click(a.findViewById(R.id.btPsd));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, psd.getInputType());
        click(a.findViewById(R.id.btPsd));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, psd.getInputType());
        click(a.findViewById(R.id.btClear));
        assertEquals("", ((EditText) a.findViewById(R.id.et_username)).getText().toString());
        // agreement, privacy and forgot
        click(a.findViewById(R.id.tv_user_protocol));
        // Consuming this intent lets the next next() call see the privacy page's intent.
        Intent web = next();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HttpConstants.AGREEMENT, web.getStringExtra("com.peldalio.run.webview.key_url"));
        click(a.findViewById(R.id.tv_privacy_protocol));
        assertEquals(HttpConstants.PRIVACY, next().getStringExtra("com.peldalio.run.webview.key_url"));
        click(a.findViewById(R.id.tvForget));
        assertEquals(ForgetPasswordActivity.class.getName(), nextName());
    }

    @Test
    public void mainScreenTabsMoreAndUpdateCheck() throws Exception {
        login(STUDENT, STUDENT_PSD);
        MainActivity m = start(MainActivity.class, null);
        FragmentManager fm = m.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("home").isVisible());
        // The home tab's "more" link checks the message radio button and hides the home fragment
        // behind the message fragment.
        click(m.findViewById(R.id.tv_more));
        assertTrue(((RadioButton) m.findViewById(R.id.rb_message)).isChecked());
        assertTrue(fm.findFragmentByTag("message").isVisible());
        assertTrue(fm.findFragmentByTag("home").isHidden());
        click(m.findViewById(R.id.rb_mine));
        assertTrue(fm.findFragmentByTag("mine").isVisible());
        // the seed's version 1.1.0 (code 2) is newer than the app's 1.0.0 (code 1): it is downloaded
        Field f = DownloadManager.class.getDeclaredField("context");
        f.setAccessible(true);
        android.content.Context dm = (android.content.Context) f.get(DownloadManager.getInstance(m));
        File apk = new File(dm.getExternalCacheDir() != null ? dm.getExternalCacheDir() : dm.getCacheDir(), "peldalio-run-1.1.0.apk");
        // The download runs in the background; the test passes once the versioned APK file exists.
        waitUntil(apk::exists);
    }

    @Test
    public void newAccountBindsStudentIdentity() {
        // An account with no student identity bound is sent to CheckStudentActivity instead of
        // MainActivity.
        assertEquals(CheckStudentActivity.class.getName(), login("new20220201", "New@2022a").getComponent().getClassName());
        CheckStudentActivity c = start(CheckStudentActivity.class, null);
        click(c.findViewById(R.id.btn_bind));
        assertEquals(c.getString(R.string.input_all), toast());
        click(c.findViewById(R.id.ll_grader));
        // There is no earlier dialog to compare with, so any AlertDialog ends the wait and its
        // first row is chosen as the grade.
        pick(null, 0);
        // Kept so that the class picker's wait below ends only on a different dialog instance.
        AlertDialog grades = ShadowAlertDialog.getLatestAlertDialog();
        click(c.findViewById(R.id.ll_class));
        pick(grades, 1);
        type(c, R.id.et_true_name, "王五");
        type(c, R.id.et_std_num, "2022010201");
        ((RadioButton) c.findViewById(R.id.rb_1)).setChecked(true);
        click(c.findViewById(R.id.btn_bind));
        waitUntil(c::isFinishing);
        assertEquals(MainActivity.class.getName(), nextName());
        // The binding is written to the server record, and the stored user info now carries the
        // organisation.
        assertEquals("std-3", account("new20220201").getString("fkStd"));
        assertEquals("org-1", userInfo().getFk_Org());
    }

    /** Waits for a new picker dialog, chooses row and confirms. */
    static void pick(AlertDialog old, int row) {
        // Compares dialog identity, so this returns only after the click has shown a new picker.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != old);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Selects the row in the dialog's list; the positive button then confirms the choice.
        shadowOf(d.getListView()).performItemClick(row);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void checkStudentLogoutLink() {
        login("new20220201", "New@2022a");
        CheckStudentActivity c = start(CheckStudentActivity.class, null);
        click(c.findViewById(R.id.tv_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmTV));
        assertEquals("", TokenUtils.getToken());
        assertEquals(LoginActivity.class.getName(), nextName());
        assertTrue(c.isFinishing());
    }

    @Test
    public void changePasswordFromMine() {
        login(STUDENT, STUDENT_PSD);
        MainActivity m = start(MainActivity.class, null);
        click(m.findViewById(R.id.rb_mine));
        click(m.findViewById(R.id.ll_self));
        // The intent consumed here comes from the ll_self tap and is what AccountSelfActivity is
        // started with.
        AccountSelfActivity s = start(AccountSelfActivity.class, next());
        click(s.findViewById(R.id.change_password));
        // The first step checks the old password against the server, and a wrong one keeps the
        // screen on that step.
        type(s, R.id.et_password, "Run@2022x");
        click(s.findViewById(R.id.btn_next));
        assertEquals("原密码不正确", toast());
        type(s, R.id.et_password, STUDENT_PSD);
        click(s.findViewById(R.id.btn_next));
        // type_four is the new-password step, reached only after the old password is accepted.
        assertEquals(View.VISIBLE, s.findViewById(R.id.type_four).getVisibility());
        type(s, R.id.et_new_password, "Run@2023b");
        type(s, R.id.et_new_password_again, "Run@2023c");
        click(s.findViewById(R.id.btn_next));
        // Mismatched new passwords are refused on the screen before any request.
        assertEquals("两次密码输入不一致，请检验!", toast());
        type(s, R.id.et_new_password_again, "Run@2023b");
        click(s.findViewById(R.id.btn_next));
        waitUntil(s::isFinishing);
        assertEquals("Run@2023b", account(STUDENT).getString("password"));
        assertTrue(TokenUtils.isPassWord("Run@2023b"));
        // Finishing returns to the previous screen, so no further activity is started after the
        // intent consumed at the start.
        assertNull(next());
    }

    @Test
    public void initialPasswordMustBeChanged() {
        // Sets the account's password to its login name followed by "@2022"; the login below then
        // lands on AccountSelfActivity, already at the new-password step.
        account("stu20220102").put("password", "stu20220102@2022");
        Intent forced = login("stu20220102", "stu20220102@2022");
        assertEquals(AccountSelfActivity.class.getName(), forced.getComponent().getClassName());
        AccountSelfActivity s = start(AccountSelfActivity.class, forced);
        assertEquals(View.VISIBLE, s.findViewById(R.id.type_four).getVisibility());
        // back once warns, twice within 2.5 s leaves the app
        click(s.findViewById(R.id.reBack));
        assertEquals("请先修改初始密码", toast());
        assertFalse(s.isFinishing());
        type(s, R.id.et_new_password, "Run@2023b");
        type(s, R.id.et_new_password_again, "Run@2023b");
        click(s.findViewById(R.id.btn_next));
        waitUntil(s::isFinishing);
        assertEquals(MainActivity.class.getName(), nextName());
        assertEquals("Run@2023b", account("stu20220102").getString("password"));
        // With type 2, leaving is allowed: the two immediate back taps fall inside the 2.5 s
        // window.
        AccountSelfActivity again = start(AccountSelfActivity.class, new Intent().putExtra("type", 2));
        click(again.findViewById(R.id.reBack));
        click(again.findViewById(R.id.reBack));
        assertTrue(again.isFinishing());
    }

    @Test
    public void logoutFromMine() {
        login(STUDENT, STUDENT_PSD);
        MainActivity m = start(MainActivity.class, null);
        click(m.findViewById(R.id.rb_mine));
        click(m.findViewById(R.id.btn_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmTV));
        assertEquals("", TokenUtils.getToken());
        // Logging out clears the stored user info as well as the token.
        assertNull(userInfo());
        assertEquals("退出成功！", toast());
        assertEquals(LoginActivity.class.getName(), nextName());
        assertTrue(m.isFinishing());
    }

    @Test
    public void expiredSessionLogsInAgainAtStart() throws Exception {
        login(STUDENT, STUDENT_PSD);
        String old = TokenUtils.getToken();
        // The old token stops being valid, and the stored start time is put 7300 s in the past
        // before the splash screen runs.
        StubServer.expireTokens();
        MMKVUtils.put("startime", System.currentTimeMillis() - 7300_000L);
        SettingUtils.setIsAgreePrivacy(true);
        start(SplashActivity.class, null);
        // Advances the looper 2.1 s before waiting for the renewed session.
        idleFor(2100);
        waitUntil(() -> !old.equals(TokenUtils.getToken()) && !TokenUtils.getToken().isEmpty());
        assertEquals(MainActivity.class.getName(), nextName());
        // a reply without a token, or a refused renewal (the backend forgot the session), leads to the login screen
        StubServer.failNext("/connect/token", 1, "服务繁忙");
        MMKVUtils.put("startime", System.currentTimeMillis() - 7300_000L);
        start(SplashActivity.class, null);
        idleFor(2100);
        waitUntil(() -> "登录失败！".equals(toast()));
        assertEquals(LoginActivity.class.getName(), nextName());
        StubServer.reset();
        // After the StubServer reset, the renewal is refused and the login screen is shown again.
        start(SplashActivity.class, null);
        idleFor(2100);
        waitUntil(() -> "刷新令牌无效".equals(toast()));
        assertEquals(LoginActivity.class.getName(), nextName());
    }

    @Test
    public void errorCode1000LogsOut() {
        login(STUDENT, STUDENT_PSD);
        // The next profile request answers with error code 1000, which the app treats as a forced
        // logout with its own message.
        StubServer.failNext("/api/User/Personal", 1000, "版本过低");
        start(MainActivity.class, null);
        waitUntil(() -> TokenUtils.getToken().isEmpty());
        assertEquals("软件为违法版本，请下载正确的版本", toast());
        assertEquals(LoginActivity.class.getName(), nextName());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        chooseSchool();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(l.findViewById(R.id.tv_regist));
        RegistActivity r = start(RegistActivity.class, next());
        String phone = "13600000009";
        type(r, R.id.et_account, phone);
        click(r.findViewById(R.id.chronometer));
        // Waits for the server to record a code for this phone and for the send button to become
        // disabled while its countdown runs.
        waitUntil(() -> StubServer.lastSmsCode(phone) != null && !r.findViewById(R.id.chronometer).isEnabled());
        type(r, R.id.et_code, StubServer.lastSmsCode(phone));
        type(r, R.id.et_psd, "Reg@2024a");
        type(r, R.id.et_checkPsd, "Reg@2024a");
        click(r.findViewById(R.id.bt_regist));
        assertEquals(r.getString(R.string.select_self), toast());
        ((CheckBox) r.findViewById(R.id.cb_user)).setChecked(true);
        click(r.findViewById(R.id.bt_regist));
        waitUntil(r::isFinishing);
        assertEquals("注册成功，请登录", toast());
        // A freshly registered account has no student identity, so signing in leads to
        // CheckStudentActivity.
        assertEquals(CheckStudentActivity.class.getName(), login(phone, "Reg@2024a").getComponent().getClassName());
    }

    /** Plays the WeChat app: answers the authorization with a code for this unionid, as the SDK delivers it. */
    static WXEntryActivity wechat(BaseResp resp) {
        // Points the WeChat API base, stored under rootUrl_WX, at a local port so the code
        // exchange stays inside the test.
        MMKVUtils.put("rootUrl_WX", "http://127.0.0.1:12014");
        Bundle b = new Bundle();
        // Builds the bundle the SDK delivers: the response fields, the token key, and a target of
        // this app's WXEntryActivity.
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.peldalio.run";
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = b;
        // send starts the entry activity through the application, and its intent is then picked up
        // by next() to build WXEntryActivity.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return Robolectric.buildActivity(WXEntryActivity.class, next()).setup().get();
    }

    static SendAuth.Resp auth(String unionid) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The code comes from the StubServer, so exchanging it yields this unionid.
        resp.code = StubServer.wxCode(unionid);
        resp.state = "peldalio_login";
        return resp;
    }

    @Test
    public void wechatLoginOfNewUserBindsPhone() {
        chooseSchool();
        // An unknown unionid signs in but is sent to bind a phone, and the unionid is kept in MMKV
        // for that step.
        wechat(auth("wx-union-9001"));
        waitUntil(() -> !TokenUtils.getToken().isEmpty() && userInfo() != null);
        Intent toBind = next();
        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        assertEquals("wx-union-9001", MMKVUtils.getString("unionid", ""));
        BindPhoneActivity b = start(BindPhoneActivity.class, toBind);
        type(b, R.id.et_username, "13800000002");
        click(b.findViewById(R.id.chronometer));
        waitUntil(() -> "验证码获取成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The SMS code recorded by the StubServer is typed into the et_psd field of the bind
        // screen.
        type(b, R.id.et_psd, StubServer.lastSmsCode("13800000002"));
        click(b.findViewById(R.id.btn_bind));
        assertEquals(b.getString(R.string.select_self), toast());
        ((CheckBox) b.findViewById(R.id.cb_user)).setChecked(true);
        click(b.findViewById(R.id.btn_bind));
        waitUntil(b::isFinishing);
        assertEquals(MainActivity.class.getName(), nextName());
        // Binding the phone attaches the unionid to the existing account that owns the number.
        assertEquals("wx-union-9001", account("stu20220102").getString("unionid"));
        assertEquals("std-2", userInfo().getFk_Std());
    }

    @Test
    public void wechatAnswersOfBoundUserAndCancel() {
        chooseSchool();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(l.findViewById(R.id.ll_wechat));
        // No WeChat client is installed under Robolectric, so the login button only shows this
        // toast.
        assertEquals("您还未安装微信客户端", toast());
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancel finishes the entry activity at once, before any request.
        assertTrue(wechat(cancel).isFinishing());
        assertEquals("用户取消登陆", toast());
        // a code that WeChat refuses ends the sign-in there
        SendAuth.Resp refused = auth("wx-union-0001");
        // A code the StubServer never issued makes the exchange fail.
        refused.code = "wxc-unknown";
        WXEntryActivity r = wechat(refused);
        waitUntil(r::isFinishing);
        assertEquals("微信登录失败", toast());
        assertNull(next());
        // the page closes, with its progress dialog, once the login is done
        WXEntryActivity w = wechat(auth("wx-union-0001"));
        waitUntil(w::isFinishing);
        // The progress dialog is dismissed before the activity finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), nextName());
        assertEquals(STUDENT, MMKVUtils.getString("User", ""));
    }
}
