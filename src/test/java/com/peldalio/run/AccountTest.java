/*
 * Robolectric tests that drive the account screens end to end against StubServer. A test logs in
 * or chooses a school through the base class, starts activities, types into fields, clicks, and
 * then checks toasts, started intents and the stub's stored JSON. Async replies are awaited with
 * waitUntil and idleFor on the main looper. started() drains the queue of start requests, so a
 * check only sees what the last click started. Password flows end by logging in with NEW_PSD,
 * which shows the change reached the stub.
 */
package com.peldalio.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.okhttp.HttpConstants;
import com.peldalio.run.stubserver.StubServer;
import com.peldalio.run.ui.activity.AccountSelfActivity;
import com.peldalio.run.ui.activity.ChangePhoneNumActivity;
import com.peldalio.run.ui.activity.FeedbackActivity;
import com.peldalio.run.ui.activity.LoginActivity;
import com.peldalio.run.ui.activity.MainActivity;
import com.peldalio.run.ui.activity.ResetPasswordActivity;
import com.peldalio.run.ui.activity.SportPermissionActivity;
import com.peldalio.run.ui.activity.UserInfoActivity;
import com.peldalio.run.ui.activity.VerifyIDCardActivity;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.webview.AgentWebActivity;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** Mine tab, phone change, password recovery, security questions, personal information, feedback. */
public class AccountTest extends AppTestBase {
    /**
     * KEY_URL is the extra under which the Mine tab's two protocol rows pass their page URL.
     */
    static final String NEW_PSD = "Pwd#2024new", KEY_URL = "com.peldalio.run.webview.key_url";

    @Test
    public void mineTabShowsTheProfileAndItsRowsOpenTheirScreens() {
        login(STUDENT, STUDENT_PSD);
        View v = mineTab(STUDENT);
        assertEquals("张三", text(v, R.id.tv_user));
        assertEquals("佩达利奥大学", text(v, R.id.tv_school));
        assertEquals("小张", text(v, R.id.tv_nickname));
        assertTrue(text(v, R.id.tv_version).contains("1.0.0"));
        // ids and to are parallel arrays: the k-th row must start the k-th activity. Both protocol
        // rows open AgentWebActivity and differ only in their extras.
        int[] ids = {R.id.ll_account, R.id.ll_self, R.id.ll_feedback, R.id.ll_permission, R.id.iv_myInfo, R.id.tv_user_protocol, R.id.tv_privacy_protocol};
        Class<?>[] to = {ChangePhoneNumActivity.class, AccountSelfActivity.class, FeedbackActivity.class, SportPermissionActivity.class,
                UserInfoActivity.class, AgentWebActivity.class, AgentWebActivity.class};
        Intent[] got = new Intent[ids.length];
        for (int k = 0; k < ids.length; k++) {
            // Draining before each click makes got[k] the request of that click alone.
            started();
            click(v, ids[k]);
            got[k] = started();
            assertEquals(to[k].getName(), got[k].getComponent().getClassName());
        }
        // got[1] is the self-service row (type 1, isMust false), and got[4] is the info icon with
        // userType 2.
        assertEquals(1, got[1].getIntExtra("type", 0));
        assertFalse(got[1].getBooleanExtra("isMust", true));
        assertEquals(2, got[4].getIntExtra("userType", 0));
        // The protocol rows send their URL with titleName 1 for the agreement and 2 for privacy.
        assertEquals(HttpConstants.AGREEMENT, got[5].getStringExtra(KEY_URL));
        assertEquals(1, got[5].getIntExtra("titleName", 0));
        assertEquals(HttpConstants.PRIVACY, got[6].getStringExtra(KEY_URL));
        assertEquals(2, got[6].getIntExtra("titleName", 0));
    }

    @Test
    public void mineTabIgnoresAnInfoTapBeforeTheProfileAndAReplyAfterItsView() {
        login(STUDENT, STUDENT_PSD);
        // MainActivity is built directly rather than through mineTab, so the tap can come before
        // the profile reply.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        ((RadioButton) m.findViewById(R.id.rb_mine)).performClick();
        m.getSupportFragmentManager().executePendingTransactions();
        androidx.fragment.app.Fragment f = m.getSupportFragmentManager().findFragmentByTag("mine");
        started();
        f.getView().findViewById(R.id.iv_myInfo).performClick(); // the profile has not come yet
        // null shows the tap started nothing while the profile was still unset.
        assertNull(started());
        c.pause().stop().destroy(); // the user left before it came
        // The test passes only if the late reply is still stored in the fragment's userInfo after
        // its activity is destroyed.
        waitUntil(() -> ReflectionHelpers.getField(f, "userInfo") != null);
    }

    @Test
    public void changePhoneNeedsAnSmsCodeAndUpdatesTheStoredAccount() {
        String phone = "13812345678";
        login(STUDENT, STUDENT_PSD);
        Activity a = start(ChangePhoneNumActivity.class, null);
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE); // Robolectric leaves it GONE: no ticks
        // A ten-digit number comes first: the code button must refuse it with a toast, and the
        // stub must have sent no code.
        type(a, R.id.et_username, "1381234567");
        click(a, R.id.chronometer);
        assertEquals("请输入正确的手机号码", toast());
        assertNull(StubServer.lastSmsCode("1381234567"));
        type(a, R.id.et_username, phone);
        click(a, R.id.chronometer);
        View timer = a.findViewById(R.id.chronometer);
        // The button is disabled while it counts down. 61 s of idling is enough for it to be
        // enabled again with its retry label.
        waitUntil(() -> !timer.isEnabled());
        idleFor(61000);
        assertTrue(timer.isEnabled());
        assertEquals("重新获取", text(a, R.id.chronometer));
        // The code is read back from the stub, so the test never depends on its value.
        type(a, R.id.et_psd, StubServer.lastSmsCode(phone));
        click(a, R.id.tv_back);
        waitUntil(a::isFinishing);
        assertEquals("登录账号修改为:" + phone, toast());
        // The new number must show up in three places: the saved login under the MMKV key User,
        // the cached user info, and the stub account's mobile.
        assertEquals(phone, MMKVUtils.getString("User", ""));
        assertEquals(phone, userInfo().getLoginName());
        assertEquals(phone, account(phone).getString("mobile"));
        // mineTab waits until the tab shows the new number, and a login with that number must
        // still reach MainActivity.
        mineTab(phone);
        assertEquals(MainActivity.class.getName(), login(phone, STUDENT_PSD).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordBySmsSetsAPasswordThatLogsIn() {
        chooseSchool();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Draining before tvForget makes the next started() return the recovery screen's intent.
        started();
        click(l, R.id.tvForget);
        Activity f = open(started());
        // btReset only has to request VerifyIDCardActivity; the SMS recovery then goes on in this
        // same screen.
        click(f, R.id.btReset);
        assertEquals(VerifyIDCardActivity.class.getName(), started().getComponent().getClassName());
        type(f, R.id.et_username, "13800000001");
        click(f, R.id.chronometer);
        waitUntil(() -> "验证码获取成功!".equals(toast()));
        type(f, R.id.et_code, StubServer.lastSmsCode("13800000001"));
        // An eight-character password with no special symbol is refused with a toast before
        // anything is saved.
        type(f, R.id.et_password, "abcd1234");
        click(f, R.id.btn_sure);
        assertEquals("密码需包含数字、字母、特殊符号，长度8位以上", toast());
        type(f, R.id.et_password, NEW_PSD);
        click(f, R.id.btn_sure);
        waitUntil(f::isFinishing);
        assertEquals("密码修改成功", toast());
        // On success the screen finishes and starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), login(STUDENT, NEW_PSD).getComponent().getClassName());
    }

    @Test
    public void resetByIdCardChecksTheCardThenSetsThePassword() {
        chooseSchool();
        // startWithToken waits for the client token the screen fetches, since the check needs it.
        Activity v = startWithToken(VerifyIDCardActivity.class);
        type(v, R.id.et_std_account, STUDENT);
        // A ten-character number fails the format check at once. The well-formed number after it
        // is rejected by the stub, and only the third one matches the account.
        type(v, R.id.et_std_idcard, "3301022003");
        click(v, R.id.btn_sure);
        assertEquals("请输入正确的身份证号", toast());
        type(v, R.id.et_std_idcard, "330102200302022345");
        click(v, R.id.btn_sure);
        waitUntil(() -> "信息不正确".equals(toast()));
        type(v, R.id.et_std_idcard, "330102200301011234");
        click(v, R.id.btn_sure);
        // Only a matching number shows the password panel.
        waitUntil(() -> v.findViewById(R.id.ll_password).getVisibility() == View.VISIBLE);
        newPassword(v, R.id.btn_password);
        assertEquals(MainActivity.class.getName(), login(STUDENT, NEW_PSD).getComponent().getClassName());
    }

    @Test
    public void resetByStudentIdentityChecksTheRosterThenSetsThePassword() {
        chooseSchool();
        Activity r = startWithToken(ResetPasswordActivity.class);
        type(r, R.id.et_std_account, STUDENT);
        type(r, R.id.et_true_name, "张三");
        type(r, R.id.et_std_num, "2022010101");
        click(r, R.id.ll_grader);
        // pick(0) chooses the first grade offered, and later the first class.
        pick(0);
        assertEquals("2022级", text(r, R.id.tv_grader));
        click(r, R.id.ll_class);
        pick(0);
        assertEquals("计算机2201", text(r, R.id.tv_class));
        ((RadioButton) r.findViewById(R.id.rb_2)).performClick();
        click(r, R.id.btn_sure);
        waitUntil(() -> "信息不正确".equals(toast()));
        ((RadioButton) r.findViewById(R.id.rb_1)).performClick();
        click(r, R.id.btn_sure);
        waitUntil(() -> r.findViewById(R.id.ll_password).getVisibility() == View.VISIBLE);
        newPassword(r, R.id.btn_password);
        // The result is checked straight in the stub's store rather than through a login.
        assertEquals(NEW_PSD, account(STUDENT).getString("password"));
    }

    @Test
    public void securityQuestionsAreShownAndSavedFromAccountSelf() {
        login(STUDENT, STUDENT_PSD);
        // The extras are the same as those the Mine tab's self-service row sends.
        Activity s = start(AccountSelfActivity.class, new Intent().putExtra("type", 1).putExtra("isMust", false));
        started();
        click(s, R.id.mibao_account);
        // The intent is kept so that the same screen can be opened again later to read back what
        // was saved.
        Intent guard = started();
        Activity g = open(guard);
        // The screen loads the stored first question and answer asynchronously from the stub.
        waitUntil(() -> "实验小学".equals(text(g, R.id.et_aw_one)));
        assertEquals("你的小学名称？", text(g, R.id.et_one));
        type(g, R.id.et_two, "你的学号尾号？");
        click(g, R.id.btn_next);
        // The missing second answer is refused, and the message appears as JSON array text with
        // the brackets left in.
        waitUntil(() -> "[\"请填写问题的答案\"]".equals(toast()));
        type(g, R.id.et_aw_two, "0101");
        click(g, R.id.btn_next);
        waitUntil(g::isFinishing);
        assertEquals("保存成功", toast());
        Activity again = open(guard);
        waitUntil(() -> "0101".equals(text(again, R.id.et_aw_two)));
        assertEquals("你的学号尾号？", text(again, R.id.et_two));
    }

    @Test
    public void securityQuestionsRecoverThePasswordFromTheLoginScreen() {
        chooseSchool();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(l, R.id.et_username, "stu20220102");
        click(l, R.id.tvMibao);
        // An account without questions gets only a toast. The known account opens the question
        // screen with type 66.
        waitUntil(() -> "未设置密保问题".equals(toast()));
        type(l, R.id.et_username, STUDENT);
        started();
        click(l, R.id.tvMibao);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = started();
        assertEquals(66, i.getIntExtra("type", 0));
        Activity g = open(i);
        assertEquals("你的小学名称？", text(g, R.id.et_one));
        type(g, R.id.et_aw_one, "中心小学");
        click(g, R.id.btn_next);
        // A wrong answer is refused with no wait, and the right one shows the change-password
        // panel.
        assertEquals("密保问题回答错误", toast());
        type(g, R.id.et_aw_one, "实验小学");
        click(g, R.id.btn_next);
        assertEquals(View.VISIBLE, g.findViewById(R.id.ll_change_password).getVisibility());
        type(g, R.id.et_new_password, "abcd1234");
        type(g, R.id.et_new_password_again, "abcd1234");
        click(g, R.id.btn_next);
        waitUntil(() -> toast().contains("密码须不少于8位")); // refused; the answers stay verified
        // newPassword then runs its mismatch check and the final save on the same button.
        newPassword(g, R.id.btn_next);
        assertEquals(MainActivity.class.getName(), login(STUDENT, NEW_PSD).getComponent().getClassName());
    }

    @Test
    public void personalInformationUploadsANewAvatarAndSavesTheNicknameOnLeaving() throws Exception {
        login(STUDENT, STUDENT_PSD);
        Activity u = start(UserInfoActivity.class, new Intent().putExtra("userType", 2));
        waitUntil(() -> "张三".equals(text(u, R.id.tv_username)));
        // The profile fields are joined with spaces so that one assertion covers them all.
        assertEquals("2022010101 男 佩达利奥大学 信息学院 计算机2201 小张", String.join(" ", text(u, R.id.tv_stu_num), text(u, R.id.tv_sex),
                text(u, R.id.tv_school), text(u, R.id.tv_yuan), text(u, R.id.tv_class), text(u, R.id.et_nickname)));
        started();
        click(u, R.id.iv_myInfo);
        File jpg = jpeg("head.jpg", 16);
        // The picker's intent gets a result carrying the JPEG, and that result starts the upload.
        shadowOf(u).receiveResult(started(), Activity.RESULT_OK, picked(jpg));
        // The avatar URL appearing in the stub marks the upload as done.
        waitUntil(() -> !account(STUDENT).getString("avatar").isEmpty());
        File back = new File(jpg.getParent(), "served.jpg");
        try (InputStream in = new URL(account(STUDENT).getString("avatar")).openStream()) {
            Files.copy(in, back.toPath());
        }
        // The file served at that URL must be byte for byte the file that was uploaded.
        assertTrue(Arrays.equals(Files.readAllBytes(jpg.toPath()), Files.readAllBytes(back.toPath())));
        type(u, R.id.et_nickname, "飞毛腿");
        // Leaving by reBack saves the nickname before the screen finishes.
        click(u, R.id.reBack);
        waitUntil(u::isFinishing);
        assertEquals("飞毛腿", account(STUDENT).getString("nickname"));
        // the Back key also waits for the save, even when the profile could not be fetched
        StubServer.failNext("/api/User/PersonalDetail", 1, "资料暂不可用");
        Activity b = start(UserInfoActivity.class, new Intent().putExtra("userType", 2));
        waitUntil(() -> "[\"资料暂不可用\"]".equals(toast()));
        type(b, R.id.et_nickname, "风一样");
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Straight after Back the screen is still open; it finishes only once the save has come
        // back.
        assertFalse(b.isFinishing());
        waitUntil(b::isFinishing);
        assertEquals("风一样", account(STUDENT).getString("nickname"));
    }

    @Test
    public void personalInformationOfAParentListsTheChildren() {
        login("par20220101", "Par@2022a");
        // A parent account opened with userType 3 lists its children and hides the student block
        // sv_stu.
        Activity u = start(UserInfoActivity.class, new Intent().putExtra("userType", 3));
        RecyclerView rv = u.findViewById(R.id.task_recyclerView);
        // Exactly one child row is expected for this parent.
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
        assertEquals("张三", text(rv.getChildAt(0), R.id.tv_stu));
        assertEquals(View.GONE, u.findViewById(R.id.sv_stu).getVisibility());
    }

    @Test
    public void feedbackWithThreePicturesIsSavedAndTheFormCleared() throws Exception {
        login(STUDENT, STUDENT_PSD);
        FeedbackActivity f = start(FeedbackActivity.class, null);
        // The type options are read by reflection, and their arrival is waited for before the type
        // field is used.
        waitUntil(() -> ReflectionHelpers.getField(f, "typeOption") != null);
        click(f, R.id.tv_type);
        pick(1);
        assertEquals("问题反馈", text(f, R.id.tv_type));
        ((MultiLineEditText) f.findViewById(R.id.et_reason)).getEditText().setText("跑步轨迹偶尔漂移");
        RecyclerView grid = f.findViewById(R.id.recycler_view);
        // Gives the picture grid a moment to lay out its first cell.
        idleFor(100);
        started();
        // Child 0 opens the picker. After three pictures the adapter must report exactly three
        // items.
        grid.getChildAt(0).performClick();
        shadowOf(f).receiveResult(started(), Activity.RESULT_OK, picked(jpeg("a.jpg", 16), jpeg("b.jpg", 16), jpeg("c.jpg", 16)));
        assertEquals(3, grid.getAdapter().getItemCount());
        View submit = f.findViewById(R.id.btn_submit);
        submit.performClick();
        // The button stays disabled until the request ends, so a second tap cannot send it twice.
        assertFalse(submit.isEnabled()); // until this round has ended
        waitUntil(() -> "反馈提交成功".equals(toast()));
        assertTrue(submit.isEnabled());
        JSONObject saved = StubServer.store().getJSONArray("feedbacks").getJSONObject(0);
        // Type, text and picture count of the stored record are checked in one string. The row
        // picked at index 1 is stored as fbt-2.
        assertEquals("fbt-2 跑步轨迹偶尔漂移 3", saved.getString("fkType") + " " + saved.getString("content") + " " + saved.getJSONArray("imgs").size());
        // After success the form is cleared and the grid is back to one item.
        assertEquals("", text(f, R.id.tv_type));
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void feedbackRefusesAMissingTypeOrReasonAndResetClears() {
        login(STUDENT, STUDENT_PSD);
        FeedbackActivity f = start(FeedbackActivity.class, null);
        waitUntil(() -> ReflectionHelpers.getField(f, "typeOption") != null);
        MultiLineEditText reason = f.findViewById(R.id.et_reason);
        // A reason without a type is refused first. After reset clears both, a type without a
        // reason is refused.
        reason.setContentText("内容");
        click(f, R.id.btn_submit);
        assertEquals("请选择反馈类型", toast());
        click(f, R.id.tv_type);
        pick(0);
        click(f, R.id.btn_reset);
        assertEquals("", text(f, R.id.tv_type) + reason.getContentText());
        click(f, R.id.tv_type);
        pick(0);
        click(f, R.id.btn_submit);
        assertEquals("请输入反馈内容", toast());
        // Neither refusal reached the stub's store.
        assertTrue(StubServer.store().getJSONArray("feedbacks").isEmpty());
        // without the types (their request refused) the type field opens no picker
        StubServer.failNext("/api/Feedback/GetType", 1, "类型暂不可用");
        FeedbackActivity g = start(FeedbackActivity.class, null);
        waitUntil(() -> "[\"类型暂不可用\"]".equals(toast()));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(g, R.id.tv_type);
        // The latest dialog has not changed, so tapping the type field opened no picker.
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    // ---- helpers ----

    static void type(Activity a, int id, String s) { ((TextView) a.findViewById(id)).setText(s); }

    /** Clicks and lets the main looper run (ButterKnife drops a second click until then). */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicking through the decor view lets one helper serve both activities and fragment views.
     */
    static void click(Activity a, int id) { click(a.getWindow().getDecorView(), id); }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** Opens MainActivity's Mine tab and waits until it shows this account; returns the tab's view. */
    static View mineTab(String account) {
        MainActivity m = start(MainActivity.class, null);
        ((RadioButton) m.findViewById(R.id.rb_mine)).performClick();
        // The wait is on the account text, not only the fragment, because the profile fills in
        // asynchronously.
        waitUntil(() -> mine(m) != null && account.equals(text(mine(m), R.id.tv_account)));
        return mine(m);
    }

    static View mine(FragmentActivity m) {
        androidx.fragment.app.Fragment f = m.getSupportFragmentManager().findFragmentByTag("mine");
        // Returns null until the fragment has been added, and the wait above allows for that.
        return f == null ? null : f.getView();
    }

    /** The last activity the app asked to start; earlier requests are dropped. */
    static Intent started() {
        Intent i, last = null;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) last = i;
        // null when nothing was started, as in the ignored-tap test.
        return last;
    }

    /** Starts the activity an intent names, with that intent. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent i) {
        try {
            // setup() takes the activity through create, start and resume, so it is on screen when
            // returned.
            return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** A recovery screen once its client token (fetched in initData) arrived. */
    static Activity startWithToken(Class<? extends Activity> cls) {
        Activity a = start(cls, null);
        // The field is read by reflection, so the name token must match the activity's field.
        waitUntil(() -> ReflectionHelpers.getField(a, "token") != null);
        return a;
    }

    /** Types NEW_PSD twice (a mismatch first) and confirms; the screen goes back to LoginActivity. */
    static void newPassword(Activity a, int confirm) {
        type(a, R.id.et_new_password, NEW_PSD);
        // The mismatch is tried first, so one helper covers both the refusal and the save.
        type(a, R.id.et_new_password_again, NEW_PSD + "x");
        click(a, confirm);
        assertEquals("两次密码输入不一致，请检验!", toast());
        type(a, R.id.et_new_password_again, NEW_PSD);
        // Drained so that the final check sees only the LoginActivity start.
        started();
        click(a, confirm);
        waitUntil(a::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Picks row index of the open options picker and confirms. */
    static void pick(int index) {
        // The picker shows asynchronously, so the wait lasts until the latest dialog is open.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(index);
        // Selecting a row does not apply it by itself; the positive button confirms it.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the choice reach the screen before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JSONObject account(String loginName) {
        JSONArray users = StubServer.store().getJSONArray("users");
        // Linear search of the stub's users by loginName, returning null when none matches.
        for (int k = 0; k < users.size(); k++) if (loginName.equals(users.getJSONObject(k).getString("loginName"))) return users.getJSONObject(k);
        return null;
    }
}
