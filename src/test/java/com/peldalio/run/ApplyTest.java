/*
 * Drives the application screens against StubServer, with every test logged in as STUDENT first.
 * The form tests open MyApplyActivity, wait by reflection until its option lists have loaded,
 * choose type, stages, times and pictures through the dialogs it shows, submit, and then read what
 * StubServer stored under "applications". The history and detail tests instead put applications
 * into the store through the app's own HttpRequest.saveApply (via save), approve or reject them
 * with StubServer.approve, and then check the list rows, both revoke flows and which screen a
 * tapped row opens. The helpers at the end wrap the dialog handling and turn the app's callbacks
 * into values a test can wait for.
 */
package com.peldalio.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.stubserver.StubServer;
import com.peldalio.run.ui.activity.MyApplyActivity;
import com.peldalio.run.ui.activity.MyApplyHistoryActivity;
import com.peldalio.run.ui.activity.MyApplyHistoryInfo;
import com.peldalio.run.ui.activity.MyApplyRejectActivity;
import com.peldalio.run.util.TokenUtils;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Issue 11: submit an application, history and revoke, detail, rejected application. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyTest extends AppTestBase {

    @Before
    public void logIn() {
        // The returned intent is not needed; login matters here for the session and school choice
        // it leaves behind.
        login(STUDENT, STUDENT_PSD);
    }

    @Test
    public void submitSeveralStagesWithPicturesUploadsAllAndSaves() throws Exception {
        // openApplyForm has already waited for the option lists and the student's name, so the
        // dialogs opened below have their items.
        MyApplyActivity a = openApplyForm();
        assertEquals("姓名：张三", text(a, R.id.tv_name));
        click(a, R.id.tv_type);
        pickOption(1); // 免修(多阶段)
        // The stages row only shows for the multi-stage type chosen just above.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_stages).getVisibility());
        click(a, R.id.tv_stages);
        // This is an androidx AlertDialog, which ShadowAlertDialog does not track, so it is
        // fetched through ShadowDialog.
        androidx.appcompat.app.AlertDialog stages = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView lv = stages.getListView();
        // The list inside the dialog is not laid out, so each item's view is built with getView
        // just to click it; items 0 and 2 are checked.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        stages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        // Each chosen stage is followed by two spaces, which is why the expected text ends with
        // them.
        assertEquals("第一阶段  第三阶段  ", text(a, R.id.tv_stages));
        reason(a, "膝伤，医生建议停止剧烈运动");
        // a large photo (compressed by Luban) and a small one (passed through)
        pickPictures(a, jpeg("big.jpg", 1200), jpeg("small.jpg", 40));
        click(a, R.id.btn_submit);
        // The toast only appears once the server has answered, after the pictures are uploaded and
        // the application is saved.
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = applications().getJSONObject(0);
        assertEquals(2, saved.getIntValue("appType"));
        assertEquals("第三阶段", saved.getJSONArray("sportStageList").getJSONObject(1).getString("name"));
        // Both pictures were uploaded, the compressed one and the one passed through.
        assertEquals(2, saved.getJSONArray("attachFiles").size());
        // After a successful save the form clears its type field.
        assertEquals("", text(a, R.id.tv_type));
    }

    @Test
    public void formRulesAndTheOtherTypes() {
        MyApplyActivity a = openApplyForm();
        click(a, R.id.tv_type);
        pickOption(0); // 请假(时间段): start and end with hours
        click(a, R.id.star_time);
        // The month is handed to DatePicker.updateDate, which counts months from 0, so 4 is May
        // and the stored begin time is 2030-05-02 08:30.
        pickTime(2030, 4, 2, 8, 30);
        click(a, R.id.end_time);
        // This end time lies before the start set above, so the form refuses it with a toast.
        pickTime(2030, 4, 1, 18, 0);
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        click(a, R.id.end_time);
        pickTime(2030, 4, 3, 18, 0);
        click(a, R.id.btn_submit);
        assertEquals("请输入申请原因", ShadowToast.getTextOfLatestToast()); // refused before any call
        // 300 ms of clock with nothing stored proves the refusal made no request.
        idleFor(300);
        assertTrue(applications().isEmpty());
        reason(a, "家中有事");
        click(a, R.id.btn_submit);
        // Waits on the store itself, since the reply only arrives from the server's thread.
        waitUntil(() -> applications().size() == 1);
        assertEquals("2030-05-02 08:30", applications().getJSONObject(0).getString("beginDateTime"));
        assertEquals("2030-05-03 18:00", applications().getJSONObject(0).getString("endDateTime"));

        click(a, R.id.tv_type);
        pickOption(2); // 缓修: one stage
        click(a, R.id.tv_stage);
        // Row 1 of the stage dialog is the second stage, stored by name at index 0 of
        // sportStageList.
        pickOption(1);
        reason(a, "伤病");
        click(a, R.id.btn_submit);
        waitUntil(() -> applications().size() == 2);
        assertEquals("第二阶段", applications().getJSONObject(1).getJSONArray("sportStageList").getJSONObject(0).getString("name"));

        click(a, R.id.tv_type);
        pickOption(6); // 体测免测: a test
        click(a, R.id.tv_test);
        // Row 1 of the test dialog is stored as fkSportTes "pt-2".
        pickOption(1);
        reason(a, "长期病假");
        click(a, R.id.btn_submit);
        waitUntil(() -> applications().size() == 3);
        assertEquals("pt-2", applications().getJSONObject(2).getString("fkSportTes"));
    }

    @Test
    public void historyListsRevokesAfterConfirmAndOpensDetail() {
        // The first saved application stays pending; its pk is kept to check its status after the
        // revoke.
        String pending = save(obj("AppType", 3, "SportStages", new String[]{"stage-1"}));
        save(obj("AppType", 7, "FkSportTes", "pt-1"));
        MyApplyHistoryActivity h = start(MyApplyHistoryActivity.class, null);
        RecyclerView rv = h.findViewById(R.id.apply_list);
        // Both saved applications must be listed before any row is read.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Row 0 holds the second save (type 7), so the list puts the later application first.
        assertEquals("张三的体测免测申请", text(row(rv, 0), R.id.tv_name));
        assertEquals("体测项目：2024年体质测试(一)", text(row(rv, 0), R.id.tv_text));
        assertEquals("申请阶段：第一阶段  ", text(row(rv, 1), R.id.tv_text));
        // Revoking a pending application only asks for a plain confirmation.
        row(rv, 1).findViewById(R.id.tv_revoke).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row rebinds after the server answers, so its state is polled rather than read once.
        waitUntil(() -> "已撤销".equals(text(row(rv, 1), R.id.tv_state)));
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_revoke).getVisibility());
        // The revoke is stored on the application as status 4.
        assertEquals(4, find(pending).getIntValue("status"));
        // Tapping row 0 must start the detail screen, checked through the next started intent.
        row(rv, 0).findViewById(R.id.ll_apply_info).performClick();
        Intent next = shadowOf(h).getNextStartedActivity();
        assertEquals(MyApplyHistoryInfo.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void approvedApplicationIsRevokedWithAReason() {
        String pk = save(obj("AppType", 3, "SportStages", new String[]{"stage-1"}));
        // Approving with a remark turns this into the approved case that needs a reason to revoke.
        StubServer.approve(pk, true, "同意");
        MyApplyHistoryActivity h = start(MyApplyHistoryActivity.class, null);
        RecyclerView rv = h.findViewById(R.id.apply_list);
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals("已通过", text(row(rv, 0), R.id.tv_state));
        // The revoke link stays visible for an approved application.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_revoke).getVisibility());
        row(rv, 0).findViewById(R.id.tv_revoke).performClick();
        // For an approved application the revoke opens a dialog with a reason field instead of a
        // plain confirm.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((MultiLineEditText) reason.findViewById(R.id.et_reason)).getEditText().setText("伤已痊愈");
        reason.findViewById(R.id.confirmTV).performClick();
        waitUntil(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> "已撤销".equals(text(row(rv, 0), R.id.tv_state)));
        // The reason is stored under the store's field name "revokeIntruction".
        assertEquals("伤已痊愈", find(pk).getString("revokeIntruction"));
    }

    @Test
    public void detailShowsApplicationStudentAndThumbnails() throws Exception {
        JSONArray files = new JSONArray();
        // Each attachment is uploaded through the app's own call, so its fileName and fileUrl are
        // the server's.
        files.add(upload(jpeg("a.jpg", 40)));
        files.add(upload(jpeg("b.jpg", 40)));
        String pk = save(obj("AppType", 2, "SportStages", new String[]{"stage-1", "stage-2"}, "AttachFiles", files));
        StubServer.approve(pk, true, "同意");
        // Opened from history, an approved application goes to MyApplyHistoryInfo; that same
        // intent is then used to start the screen.
        Intent open = openFromHistory();
        assertEquals(MyApplyHistoryInfo.class.getName(), open.getComponent().getClassName());
        MyApplyHistoryInfo d = start(MyApplyHistoryInfo.class, open);
        // The detail loads asynchronously; the student's name arriving marks the load as done.
        waitUntil(() -> text(d, R.id.tv_name).equals("姓名：张三"));
        assertEquals("免修(多阶段)", text(d, R.id.tv_type));
        assertEquals("第一阶段  第二阶段  ", text(d, R.id.tv_stage));
        assertEquals("同意", text(d, R.id.tv_auditIntruction));
        // "测试理由" is the reason that save fills in for every seeded application.
        assertEquals("测试理由", text(d, R.id.tv_reason));
        // One thumbnail for each of the two uploaded attachments.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.recycler_revoke)).getAdapter().getItemCount());
    }

    @Test
    public void rejectedApplicationOpensFromHistoryPrefilled() {
        // Type 1 carries begin and end times instead of stages.
        String pk = save(obj("AppType", 1, "BeginDateTime", "2030-05-02 08:30", "EndDateTime", "2030-05-03 18:00"));
        StubServer.approve(pk, false, "时间过长");
        Intent open = openFromHistory();
        // A rejected application opens MyApplyRejectActivity rather than the detail screen.
        assertEquals(MyApplyRejectActivity.class.getName(), open.getComponent().getClassName());
        MyApplyRejectActivity r = start(MyApplyRejectActivity.class, open);
        waitUntil(() -> text(r, R.id.tv_name).equals("姓名：张三"));
        assertEquals("请假(时间段)", text(r, R.id.tv_type));
        // The form is filled in from the stored application, times included.
        assertEquals("2030-05-02 08:30", ((SuperTextView) r.findViewById(R.id.star_time)).getLeftString());
        assertEquals("测试理由", ((MultiLineEditText) r.findViewById(R.id.et_reason)).getContentText());
        // The stage row stays hidden for a type that uses times.
        assertEquals(View.GONE, r.findViewById(R.id.ll_stage).getVisibility());
    }

    // ---- helpers ----

    /** Taps the only row of the history and returns the intent the tap sends. */
    Intent openFromHistory() {
        MyApplyHistoryActivity h = start(MyApplyHistoryActivity.class, null);
        RecyclerView rv = h.findViewById(R.id.apply_list);
        waitUntil(() -> rv.getAdapter() != null);
        // Taps row 0, so callers store exactly one application before calling this.
        row(rv, 0).findViewById(R.id.ll_apply_info).performClick();
        return shadowOf(h).getNextStartedActivity();
    }

    MyApplyActivity openApplyForm() {
        MyApplyActivity a = start(MyApplyActivity.class, null);
        // typeOption, stageOption and testOption are private fields of MyApplyActivity read by
        // reflection; a non-empty name shows the student's profile has also arrived.
        waitUntil(() -> loaded(a, "typeOption") && loaded(a, "stageOption") && loaded(a, "testOption") && !text(a, R.id.tv_name).isEmpty());
        return a;
    }

    static boolean loaded(Object a, String field) {
        try {
            java.lang.reflect.Field f = MyApplyActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(a) != null;
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field shows up as a test failure, not as a silent false.
            throw new AssertionError(e);
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // A full second of clock after each click lets debounced clicks and posted dialog openings
        // happen.
        idleFor(1000);
    }

    static void reason(Activity a, String s) {
        ((MultiLineEditText) a.findViewById(R.id.et_reason)).getEditText().setText(s);
    }

    static void pickOption(int i) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem selects the row and the positive button confirms it, as the single-choice
        // option dialogs here need.
        shadowOf(d).clickOnItem(i);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
    }

    static void pickTime(int y, int m, int day, int h, int min) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        View root = d.getWindow().getDecorView();
        // The pickers are found by searching the dialog's view tree, since the dialog exposes no
        // ids for them.
        first(root, DatePicker.class).updateDate(y, m, day);
        TimePicker t = first(root, TimePicker.class);
        t.setHour(h);
        t.setMinute(min);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
    }

    /**
     * Depth-first search in pre-order; returns the first view of that type, or null when there is
     * none.
     */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** The picker screen opened by the grid's "add" cell returns these files, as PictureSelector does. */
    static void pickPictures(MyApplyActivity a, File... files) {
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // With no pictures chosen, row 0 of the grid is the "add" cell.
        row(grid, 0).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The test plays the picker's part: the intent it would have received comes back with
        // RESULT_OK and the picked files.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked(files));
        idleFor(100);
        // The grid shows one cell per picture plus the "add" cell, so two files give 3 items.
        assertEquals(files.length + 1, grid.getAdapter().getItemCount());
    }

    /** Uploads through the app's own call and returns the attachment {fileName, fileUrl}. */
    static JSONObject upload(File f) {
        // A one-slot array lets the anonymous callback hand its result to the waiting lambda.
        Object[] got = new Object[1];
        HttpRequest.upLoadHead(TokenUtils.getToken(), f, callback(got));
        waitUntil(() -> got[0] != null);
        // The success payload is parsed as the attachment object, which save sends inside
        // AttachFiles.
        return JSON.parseObject(got[0].toString());
    }

    /** Saves an application for the logged-in student through the app's own call; returns its pk. */
    static String save(JSONObject body) {
        // Every seeded application belongs to the logged-in student and carries the same source
        // and reason, which the detail and reject tests check.
        body.put("PersonPk", userInfo().getFk_Std());
        body.put("DataSource", 1);
        body.put("AppIntruction", "测试理由");
        Object[] got = new Object[1];
        HttpRequest.saveApply(TokenUtils.getToken(), body, callback(got));
        waitUntil(() -> got[0] != null);
        // The new application's pk is read from the reply's "data" field.
        return JSON.parseObject(got[0].toString()).getString("data");
    }

    static ResponseCallback callback(Object[] got) {
        return new ResponseCallback() {
            @Override public void onSuccess(Object o) { got[0] = o; }
            // A failed call is turned into an AssertionError carrying the server's message.
            @Override public void onFailure(OkHttpException e) { throw new AssertionError(e.getEmsg()); }
        };
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        // Arguments alternate key and value; an odd count makes kv[i + 1] run past the end and
        // throw.
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONArray applications() {
        // The live array from StubServer's store, so each call sees what the server has saved so
        // far.
        return StubServer.store().getJSONArray("applications");
    }

    static JSONObject find(String pk) {
        // Linear search by pk; null when no application matches.
        for (Object o : applications()) if (pk.equals(((JSONObject) o).getString("pk"))) return (JSONObject) o;
        return null;
    }

    public static String text(View row, int id) {
        // A null row gives "" instead of throwing, so waitUntil conditions on a row that is not
        // bound yet just keep waiting.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }
}
