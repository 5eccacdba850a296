/*
 * Robolectric tests that drive the score screens against the StubServer data: the term score page
 * and its index rows, the index detail with child boxes and a picker, fitness test booking, and
 * timed and untimed online exam papers. Every test signs in as the student first. When a test
 * needs other data, it changes the stub store before starting an activity, and it reads results
 * back both from views and from the store. Small static helpers find list rows once they are laid
 * out, read a row's text, press back, look records up by pk, and fill in or submit exam papers,
 * while the polling helpers from the base class wait for the screens' asynchronous loads.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.stubserver.StubServer;
import com.peldalio.run.ui.activity.MyAchActivity;
import com.peldalio.run.ui.activity.OnLineTestActivity;
import com.peldalio.run.ui.activity.TestBodyActivity;
import com.peldalio.run.ui.activity.TestOnlineActivity;
import com.peldalio.run.ui.activity.TestOnlineInfoActivity;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 8: fitness scores, index detail, fitness test booking, online exams. */
public class ScoreTest extends AppTestBase {

    /**
     * Runs before every test, so every screen here is opened with a student session.
     */
    @Before
    public void signIn() {
        login(STUDENT, STUDENT_PSD);
    }

    /** Row i of a list as laid out on screen (null while not shown). */
    static View shown(RecyclerView rv, int i) {
        // Idles briefly first so a pending layout pass can bind the row;
        // findViewHolderForAdapterPosition gives null for positions that are not laid out, such as
        // rows off screen.
        idleFor(20);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    public static View row(RecyclerView rv, int i) {
        // Polls until the row is laid out, then looks it up again, since the condition only yields
        // a boolean.
        waitUntil(() -> shown(rv, i) != null);
        return shown(rv, i);
    }

    public static String text(View v, int id) {
        // Serves both a plain TextView id and an id that names a ViewGroup; for the latter the
        // text comes from child index 1, and any other layout shape fails with a
        // ClassCastException.
        View t = v.findViewById(id);
        // SuperTextView rows: the right text is the second child
        return ((TextView) (t instanceof TextView ? t : ((ViewGroup) t).getChildAt(1))).getText().toString();
    }

    static void back(Activity a) {
        // Sends a full down and up pair because an activity handles back on the release; unlike
        // the back helper in WebPageTest it does not idle afterwards, so callers check state
        // straight away.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static JSONObject find(String table, String pk) {
        // Scans the table in order and returns the live stub record, so a test that edits the
        // returned object changes what the server answers; gives null when no pk matches, and a
        // table missing from the store throws a NullPointerException.
        for (Object o : StubServer.store().getJSONArray(table)) if (pk.equals(((JSONObject) o).getString("pk"))) return (JSONObject) o;
        return null;
    }

    /**
     * The summer calendar inserted at index 1 must be left out of the term popup, so popup item 1
     * still reaches the 2023-2024 second term with its two records.
     */
    @Test
    public void scoresShowTermDetailPickedTermListAndOpenIndex() {
        // a summer term gets no popup row, and the rows after it still open their own terms
        StubServer.store().getJSONArray("calendars").add(1, JSONObject.parseObject(
                "{pk:'cal-2024-3', fkOrg:'org-1', schYear:'2024-2025', term:3, weeks:6, isThisYear:false}"));
        // Started with no intent, so the page loads the current term for the signed-in student.
        MyAchActivity a = start(MyAchActivity.class, null);
        // The score text only gains its unit suffix once the asynchronous load has filled it, so
        // this wait marks the load as done.
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.ach_my).endsWith("分"));
        View d = a.findViewById(R.id.stu_ach);
        assertEquals("2024-2025学年第1学期", text(d, R.id.ach_time));
        assertEquals("张三", text(d, R.id.ach_stu));
        assertEquals("87.25分", text(d, R.id.ach_my));
        // The progress field is an int, so the 87.25 score shows as 87.
        assertEquals(87, (int) ReflectionHelpers.getField(a.findViewById(R.id.ach_cp), "progress"));
        assertEquals("78.25", text(d, R.id.ach_low));
        assertEquals("87.25", text(d, R.id.ach_height));
        // The expected average matches the midpoint of the two shown values: (78.25 + 87.25) / 2 =
        // 82.75.
        assertEquals("82.75", text(d, R.id.ach_avg));
        assertEquals("1", text(d, R.id.ach_rank_class));
        assertEquals("1", text(d, R.id.ach_rank_grade));
        RecyclerView models = a.findViewById(R.id.recycler_view);
        // Five index rows come back for this term; row 2 is the index with children whose click is
        // checked below.
        assertEquals(5, models.getAdapter().getItemCount());
        assertEquals("占比：50%", text(row(models, 0), R.id.tv_proportion));
        assertEquals("80", text(row(models, 2), R.id.sp_index));
        // Clicking the index value starts the detail screen; its extras carry the index pk, the
        // record pk, type 1 and the has-children flag, which the detail tests below pass in by
        // hand.
        row(models, 2).findViewById(R.id.sp_index).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OnLineTestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("idx-2", next.getStringExtra("IndexPk"));
        assertEquals("sa-1", next.getStringExtra("FkStuAchv"));
        assertEquals(1, next.getIntExtra("type", 0));
        assertTrue(next.getBooleanExtra("HaveChild", false));

        // the other term (two records): the list, then one record's detail
        a.findViewById(R.id.tv_change).performClick();
        // Item 1 is the second popup row; because the summer term is left out, it is the 2023-2024
        // second term and not the inserted calendar.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        RecyclerView list = a.findViewById(R.id.recycler_ach);
        // The record list appears asynchronously, so both its visibility and its adapter must be
        // in place before the rows are counted.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2023-2024学年第2学期", text(row(list, 0), R.id.ach_year));
        assertEquals("重修", text(row(list, 0), R.id.ach_type));
        // Opening the second record refills the same detail card d, so the wait watches that
        // card's score text change.
        row(list, 1).findViewById(R.id.ll_all).performClick();
        waitUntil(() -> "72.0分".equals(text(d, R.id.ach_my)));
        assertEquals("第三阶段", text(d, R.id.ach_state));
        assertEquals("55.0", text(d, R.id.ach_low));
        // back from a record's detail returns to the term's list
        back(a);
        // Back from a record detail swaps the views instead of finishing: the list shows again and
        // the card is hidden.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, d.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void termSwitchWithoutCalendarsOpensNothing() throws Exception {
        StubServer.store().getJSONArray("calendars").clear();
        MyAchActivity a = start(MyAchActivity.class, null);
        // Sleeps on the test thread to give any background request time to return, then idles so
        // its posted results run before the click.
        Thread.sleep(300);
        idleFor(100);
        a.findViewById(R.id.tv_change).performClick();
        // Robolectric resets shadow state between tests, so a null popup means none was shown in
        // this test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow());
        assertFalse(a.isFinishing());
    }

    @Test
    public void indexDetailShowsRankingsAndChildrenByBoxOrPicker() {
        Intent i = new Intent().putExtra("IndexPk", "idx-2").putExtra("term", 0).putExtra("type", 1)
                .putExtra("IndexName", "身体素质").putExtra("HaveChild", true).putExtra("FkStuAchv", "sa-1");
        OnLineTestActivity a = start(OnLineTestActivity.class, i);
        View v = a.getWindow().getDecorView();
        waitUntil(() -> text(v, R.id.ach_my).endsWith("分"));
        assertEquals("80.0分", text(v, R.id.ach_my));
        assertEquals("总分：80", text(v, R.id.ach_total_online));
        assertEquals("课程占比：50%", text(v, R.id.ach_proportion));
        // An int progress of 80 matches the 80.0 score.
        assertEquals(80, (int) ReflectionHelpers.getField(a.findViewById(R.id.ach_cp), "progress"));
        CheckBox r1 = a.findViewById(R.id.radio1), r2 = a.findViewById(R.id.radio2);
        assertEquals("立定跳远", r1.getText().toString());
        assertTrue(r1.isChecked());
        // stats reads low, high, average, class rank and grade rank in that order; here 80.0 and
        // 88.0 average to 84.0.
        assertEquals("80.0 88.0 84.0 2 2", stats(v));
        // Checking the second box loads that child's stats; the wait keys on the high value it
        // should show, after which 75.0 and 90.0 average to 82.5.
        r2.performClick();
        waitUntil(() -> "90.0".equals(text(v, R.id.sp_height)));
        assertEquals("75.0 90.0 82.5 1 1", stats(v));
        assertTrue(r2.isChecked() && !r1.isChecked());
        // a fourth child is reached through the "more" picker
        assertEquals(View.VISIBLE, a.findViewById(R.id.ach_more).getVisibility());
        idleFor(1000);
        // The picker lists every child, so index 3 is the fourth child, which has no box of its
        // own.
        a.findViewById(R.id.ach_more).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("耐力跑", picker.getListView().getAdapter().getItem(3).toString());
        shadowOf(picker.getListView()).performItemClick(3);
        // Once the choice is confirmed, the stats reload for the fourth child: 69.0 and 80.0
        // average to 74.5, and both boxes end up unchecked because the choice came from the
        // picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "69.0".equals(text(v, R.id.sp_low)));
        assertEquals("69.0 80.0 74.5 1 1", stats(v));
        assertFalse(r1.isChecked() || r2.isChecked());
    }

    @Test
    public void indexShowsOnlyTheBoxesOfItsChildrenAndALeafShowsItsRankings() {
        // Reaches into stub record sa-1 through scenes[0].items[1] to the children list that the
        // idx-2 screen turns into boxes.
        JSONArray kids = find("achievements", "sa-1").getJSONArray("scenes").getJSONObject(0).getJSONArray("items").getJSONObject(1).getJSONArray("children");
        // Removes index 3 before index 2, so the second removal still hits the original third
        // child; two children remain.
        kids.remove(3);
        kids.remove(2);
        Intent i = new Intent().putExtra("IndexPk", "idx-2").putExtra("type", 1).putExtra("HaveChild", true).putExtra("FkStuAchv", "sa-1");
        OnLineTestActivity a = start(OnLineTestActivity.class, i);
        View v = a.getWindow().getDecorView();
        waitUntil(() -> text(v, R.id.ach_my).endsWith("分"));
        // With two children, only two boxes show, and the third box is GONE.
        assertEquals(View.GONE, a.findViewById(R.id.radio3).getVisibility());
        assertEquals("坐位体前屈", text(v, R.id.radio2));
        a.findViewById(R.id.radio2).performClick();
        waitUntil(() -> "90.0".equals(text(v, R.id.sp_height)));
        assertEquals("75.0 90.0 82.5 1 1", stats(v));

        // putExtra changes i itself and returns it, so the same intent now names leaf idx-1
        // without children; the first activity had already read its extras when it started.
        OnLineTestActivity leaf = start(OnLineTestActivity.class, i.putExtra("IndexPk", "idx-1").putExtra("HaveChild", false));
        View l = leaf.getWindow().getDecorView();
        waitUntil(() -> text(l, R.id.ach_my).endsWith("分"));
        // A leaf shows its own rankings with no box to choose: 78.0 and 85.0 average to 81.5.
        assertTrue(leaf.findViewById(R.id.sp_low).isShown());
        assertEquals("78.0 85.0 81.5 1 1", stats(l));
    }

    static String stats(View v) {
        // Joins the five ranking texts with single spaces, so one assertion checks them all.
        return text(v, R.id.sp_low) + " " + text(v, R.id.sp_height) + " " + text(v, R.id.sp_avg) + " "
                + text(v, R.id.sp_rank_class) + " " + text(v, R.id.sp_rank_grade);
    }

    @Test
    public void bookingMovesTestToBookedTab() {
        TestBodyActivity a = start(TestBodyActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv_test_list);
        // Waiting for row 1 first means both rows are laid out before the assertions on row 0.
        View pt2 = row(rv, 1);
        assertEquals("2024年体质测试(一)", text(row(rv, 0), R.id.body_title));
        // Each time slot and item name is followed by two spaces, including the last one, so the
        // expected texts end in spaces.
        assertEquals("08:00-10:00  14:00-16:00  ", text(row(rv, 0), R.id.body_time));
        assertEquals("50米跑  立定跳远  ", text(row(rv, 0), R.id.body_item));
        // The limit reads booked count over capacity: 1 of 100 for the first test, 0 of 1 for the
        // second.
        assertEquals("1/100", text(row(rv, 0), R.id.body_limit));
        assertEquals("0/1", text(pt2, R.id.body_limit));
        pt2.findViewById(R.id.btn_yy).performClick();
        // The booking has gone through once the list shrinks to one row, which leaves the first
        // test.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2024年体质测试(一)", text(row(rv, 0), R.id.body_title));
        // The stub records the booking by adding the student pk to the test's makes array.
        assertTrue(find("sportTests", "pt-2").getJSONArray("makes").contains("std-1"));
        idleFor(1000);
        a.findViewById(R.id.ll_yy_ed).performClick();
        // The wait checks the title and not only the row, because the old first row of the other
        // tab can still be on screen.
        waitUntil(() -> shown(rv, 0) != null && "2024年体质测试(二)".equals(text(shown(rv, 0), R.id.body_title)));
        assertEquals(1, rv.getAdapter().getItemCount());
        // One of one place is now taken, and a booked test offers no booking button.
        assertEquals("1/1", text(row(rv, 0), R.id.body_limit));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.btn_yy).getVisibility());
    }

    @Test
    public void fullTestRefusesBookingAndListStays() {
        // Adding another student before the screen loads fills the single place of pt-2.
        find("sportTests", "pt-2").getJSONArray("makes").add("std-3");
        TestBodyActivity a = start(TestBodyActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv_test_list);
        row(rv, 1).findViewById(R.id.btn_yy).performClick();
        // The refusal toast shows the message in its JSON array form, with brackets and quotes
        // included.
        waitUntil(() -> "[\"预约人数已满\"]".equals(ShadowToast.getTextOfLatestToast()));
        // A refused booking leaves both rows in place and adds nothing to makes.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertFalse(find("sportTests", "pt-2").getJSONArray("makes").contains("std-1"));
    }

    /** Picks option j of question q (0-based) on the paper screen. */
    static void pick(Activity a, int q, int j) {
        // Question views are the children of ll_test_question in paper order; an option is chosen
        // by clicking its lly_answer_size view.
        ViewGroup qs = a.findViewById(R.id.ll_test_question);
        ViewGroup opts = qs.getChildAt(q).findViewById(R.id.lly_answer);
        opts.getChildAt(j).findViewById(R.id.lly_answer_size).performClick();
    }

    static void type(Activity a, int q, String s) {
        // Answers a fill-in or short-answer question by setting the text of the inner EditText of
        // its MultiLineEditText.
        ViewGroup qs = a.findViewById(R.id.ll_test_question);
        ((MultiLineEditText) qs.getChildAt(q).findViewById(R.id.et_answer)).getEditText().setText(s);
    }

    static void submit(Activity a) {
        // Idles a second before the tap, then confirms the dialog that submit opens; if no dialog
        // is showing, the lookup yields null and the click throws.
        idleFor(1000);
        a.findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void examListOpensPaperTimedExamIsAnsweredSubmittedAndScored() throws Exception {
        TestOnlineActivity list = start(TestOnlineActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv_test_list);
        assertEquals("体育理论测验", text(row(rv, 0), R.id.testName));
        assertEquals("类型：理论测验", text(row(rv, 0), R.id.testType));
        row(rv, 0).findViewById(R.id.ll_all).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TestOnlineInfoActivity.class.getName(), next.getComponent().getClassName());

        // Starts the paper screen with the intent the list produced, so it carries whatever paper
        // id the list put in.
        TestOnlineInfoActivity a = start(TestOnlineInfoActivity.class, next);
        ViewGroup qs = a.findViewById(R.id.ll_test_question);
        // Four question views mean the paper has loaded.
        waitUntil(() -> qs.getChildCount() == 4);
        idleFor(10);
        TextView clock = a.findViewById(R.id.cm_passtime);
        assertEquals(View.VISIBLE, clock.getVisibility());
        assertEquals("00:30:00", clock.getText().toString());
        assertEquals("0/4", text(a.getWindow().getDecorView(), R.id.answer_index));
        // Back during a timed paper keeps the screen and shows a toast, and submitting with
        // unanswered questions is refused with another toast.
        back(a);
        assertFalse(a.isFinishing());
        assertEquals("测试进行中，请先提交", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("还有题目未作答", ShadowToast.getTextOfLatestToast());

        pick(a, 0, 1);
        pick(a, 1, 0);
        pick(a, 1, 2);
        pick(a, 2, 0); // wrong: warming up is needed
        type(a, 3, "400");
        // Progress counts answered questions, so it reaches 4/4 once every question has an answer.
        assertEquals("4/4", text(a.getWindow().getDecorView(), R.id.answer_index));
        submit(a);
        TextView fin = a.findViewById(R.id.final_title);
        waitUntil(() -> fin.isShown());
        // With one of the four answers wrong, the shown score is 75.0.
        assertEquals("本次得分：75.0", fin.getText().toString());
        JSONArray records = StubServer.store().getJSONArray("examRecords");
        assertEquals(1, records.size());
        // A typed answer is stored as a one-element options array at the question's index in
        // answers.
        assertEquals("[\"400\"]", records.getJSONObject(0).getJSONArray("answers").getJSONObject(3).getJSONArray("options").toJSONString());

        // after submitting, the countdown must not hand the paper in again
        idleFor(1000);
        a.findViewById(R.id.btn_cancel).performClick();
        assertTrue(a.isFinishing());
        // Runs 31 minutes, past the 30-minute limit; the sleep lets any submit made off the main
        // looper finish before the last idle, and the record count must still be one.
        idleFor(31 * 60 * 1000);
        Thread.sleep(500);
        idleFor(10);
        assertEquals(1, records.size());
    }

    @Test
    public void timedPaperHandsInWhatWasAnsweredWhenTimeRunsOut() {
        TestOnlineInfoActivity a = start(TestOnlineInfoActivity.class, new Intent().putExtra("questionPk", "paper-1"));
        ViewGroup qs = a.findViewById(R.id.ll_test_question);
        waitUntil(() -> qs.getChildCount() == 4);
        pick(a, 0, 1);
        pick(a, 2, 1); // the second question stays unanswered
        // 31 minutes passes the paper's 30, so the timer fires and shows the hand-in toast.
        idleFor(31 * 60 * 1000);
        assertEquals("答题时间到，正在提交试卷", ShadowToast.getTextOfLatestToast());
        TextView fin = a.findViewById(R.id.final_title);
        waitUntil(() -> fin.isShown());
        assertEquals("本次得分：50.0", fin.getText().toString());
        // Only answered questions are stored, so the record holds two answers and not four.
        assertEquals(2, StubServer.store().getJSONArray("examRecords").getJSONObject(0).getJSONArray("answers").size());
    }

    @Test
    public void timedPaperLeftWithCancelIsNotHandedIn() throws Exception {
        // Built through a controller so the test can drive pause, stop and destroy itself after
        // cancel.
        ActivityController<TestOnlineInfoActivity> c = Robolectric.buildActivity(TestOnlineInfoActivity.class,
                new Intent().putExtra("questionPk", "paper-1")).setup();
        ViewGroup qs = c.get().findViewById(R.id.ll_test_question);
        waitUntil(() -> qs.getChildCount() == 4);
        pick(c.get(), 0, 1);
        idleFor(1000);
        c.get().findViewById(R.id.btn_cancel).performClick();
        assertTrue(c.get().isFinishing());
        // After destroy, the countdown must no longer hand the paper in, so no record appears even
        // after 31 minutes.
        c.pause().stop().destroy();
        idleFor(31 * 60 * 1000);
        Thread.sleep(500);
        idleFor(10);
        assertTrue(StubServer.store().getJSONArray("examRecords").isEmpty());
    }

    @Test
    public void untimedPaperHidesClockAllowsBackAndHidesScore() {
        JSONObject p = find("papers", "paper-1");
        // answerTime 0 makes the paper untimed, and isShowScr false hides the score.
        p.put("answerTime", 0);
        p.put("isShowScr", false);
        // a short-answer question (type 3) has no options either and gets a text box
        p.getJSONArray("questions").add(JSONObject.parseObject("{fkQuestion:'q-5', questionType:3, stem:'举一项有氧运动。', key:['慢跑'], answers:[]}"));
        TestOnlineInfoActivity a = start(TestOnlineInfoActivity.class, new Intent().putExtra("questionPk", "paper-1"));
        ViewGroup qs = a.findViewById(R.id.ll_test_question);
        // Five views: the four questions from the stub plus the appended one.
        waitUntil(() -> qs.getChildCount() == 5);
        assertFalse(a.findViewById(R.id.cm_passtime).isShown());
        pick(a, 0, 1);
        pick(a, 1, 0);
        pick(a, 2, 1);
        type(a, 3, "400");
        type(a, 4, "慢跑");
        submit(a);
        waitUntil(() -> a.findViewById(R.id.ll_final).isShown());
        // With the score hidden, the final title is empty, yet the record is still stored.
        assertEquals("", text(a.getWindow().getDecorView(), R.id.final_title));
        assertEquals(1, StubServer.store().getJSONArray("examRecords").size());
        assertEquals("[\"慢跑\"]", StubServer.store().getJSONArray("examRecords").getJSONObject(0).getJSONArray("answers").getJSONObject(4).getJSONArray("options").toJSONString());
        // Back on an untimed, submitted paper closes the screen.
        back(a);
        assertTrue(a.isFinishing());
    }
}
