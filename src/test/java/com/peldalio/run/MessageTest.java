/*
 * Robolectric tests of the message tab and notice screens, run against the StubServer's notices.
 * They cover unread counts and mark-all-read, pull to refresh, keyword search and highlighting,
 * tap to read and open, and swipe delete. openMessages logs in, waits for the home tab and
 * switches to the message tab, storing the activity in main for the click and rows helpers. Rows
 * are awaited through layout, since a list counts only once both adapter and laid-out children
 * match. notice() returns live store objects, so tests can add or change seed data before the
 * screen loads it and check what the server recorded afterwards.
 */
package com.peldalio.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.bean.MyMessage;
import com.peldalio.run.stubserver.StubServer;
import com.peldalio.run.ui.activity.MainActivity;
import com.peldalio.run.ui.activity.NoticeDetailActivity;
import com.peldalio.run.ui.activity.NoticeListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@Config(qualifiers = "h1000dp") // a screen tall enough for every row
public class MessageTest extends AppTestBase {
    /**
     * Set by openMessages; click(int) and rows(int) look views up in it.
     */
    private MainActivity main;

    /** Logs in, waits for the home tab, then switches to the message tab; failFirst makes its first load fail. */
    private RecyclerView openMessages(boolean failFirst) {
        main = start(MainActivity.class, login(STUDENT, STUDENT_PSD));
        MarqueeView marquee = main.findViewById(R.id.marqueeView1);
        // The home tab finishes loading before any failure is armed, so the armed failure hits the
        // message tab's first request.
        waitUntil(() -> marquee.getChildCount() > 0);
        if (failFirst) StubServer.failNext("/api/NoticeAppStu/NoticeCenter", 500, "服务繁忙");
        main.findViewById(R.id.rb_message).performClick();
        idleFor(100);
        // With failFirst no rows are expected, so null is returned.
        return failFirst ? null : rows(main.findViewById(R.id.recycler_view), 3);
    }

    private static RecyclerView rows(RecyclerView rv, int n) {
        // Each poll idles the looper first, and the rows count only when the adapter size and the
        // laid-out child count both equal n.
        waitUntil(() -> {
            idleFor(20); // lets layout frames run
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n;
        });
        return rv;
    }

    private RecyclerView rows(int n) {
        return rows(main.findViewById(R.id.recycler_view), n);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // One looper second after each tap lets requests and the next accepted click go through.
        idleFor(1000);
    }

    private static JSONObject notice(String pk) {
        for (Object n : StubServer.store().getJSONArray("notices"))
            if (pk.equals(((JSONObject) n).getString("pk"))) return (JSONObject) n;
        return null;
    }

    @Test
    public void tabsShowUnreadCountAndClearMarksAllRead() {
        RecyclerView rv = openMessages(false);
        assertEquals("跑步成绩提醒", text(rv.getChildAt(0), R.id.msg_title));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.m_unread).getVisibility());
        TextView clear = main.findViewById(R.id.btn_clear);
        // The three seeded notices start unread for std-1.
        assertEquals("全部已读(3)", clear.getText().toString());
        click(R.id.ll_send);
        // The ll_send tab lists a single announcement row.
        waitUntil(() -> "秋季学期阳光长跑开始".equals(text(rows(1).getChildAt(0), R.id.msg_title)));
        assertEquals(View.GONE, rows(1).getChildAt(0).findViewById(R.id.m_unread).getVisibility()); // an announcement has no dot
        click(R.id.ll_receive);
        waitUntil(() -> "跑步成绩提醒".equals(text(rows(1).getChildAt(0), R.id.msg_title)));

        click(R.id.btn_clear);
        waitUntil(() -> "全部已读(0)".equals(clear.getText().toString()));
        assertEquals("全部标记为已读", ShadowToast.getTextOfLatestToast());
        // Mark-all-read is recorded on every seeded notice.
        for (String pk : new String[]{"ntc-1", "ntc-2", "ntc-3"}) assertTrue(notice(pk).getJSONArray("readBy").contains("std-1"));
        assertEquals(View.GONE, rows(1).getChildAt(0).findViewById(R.id.m_unread).getVisibility());
    }

    @Test
    public void pullToRefreshShowsNewMessage() {
        openMessages(false);
        // The copy gets new readBy and deletedBy arrays, so it starts unread and its read state
        // stays apart from ntc-3's.
        JSONObject n = (JSONObject) notice("ntc-3").clone();
        n.put("pk", "ntc-9");
        n.put("title", "新的成绩提醒");
        n.put("sendTime", "2030-01-01 08:00:00");
        n.put("readBy", new JSONArray());
        n.put("deletedBy", new JSONArray());
        StubServer.store().getJSONArray("notices").add(n);
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        idleFor(1100);
        // The refresh shows the new notice first and raises the unread count from three to four.
        assertEquals("新的成绩提醒", text(rows(4).getChildAt(0), R.id.msg_title));
        assertEquals("全部已读(4)", ((TextView) main.findViewById(R.id.btn_clear)).getText().toString());
    }

    @Test
    public void searchHighlightsKeyword() {
        openMessages(false);
        click(R.id.msg_search);
        // An empty search is refused with a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.et_search)).setText("体测");
        click(R.id.msg_search);
        CharSequence title = ((TextView) rows(1).getChildAt(0).findViewById(R.id.msg_title)).getText();
        assertEquals("体测安排通知", title.toString());
        // The keyword "体测" is the first two characters of the title, so exactly one opaque green
        // span covers 0 to 2.
        ForegroundColorSpan[] green = ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, green.length);
        assertEquals(0xFF40C632, green[0].getForegroundColor());
        assertEquals(2, ((Spanned) title).getSpanEnd(green[0]));

        click(R.id.btn_cancel);
        // Cancelling the search brings back all three rows.
        assertEquals("跑步成绩提醒", text(rows(3).getChildAt(0), R.id.msg_title));
    }

    @Test
    public void searchBeforeAnyMessageLoadedShowsResult() {
        // The message tab's first load failed, yet the search still loads its own results.
        openMessages(true);
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("服务繁忙"));
        ((EditText) main.findViewById(R.id.et_search)).setText("成绩");
        click(R.id.msg_search);
        assertEquals("跑步成绩提醒", text(rows(1).getChildAt(0), R.id.msg_title));
    }

    @Test
    public void tapMarksReadAndOpensDetail() {
        RecyclerView rv = openMessages(false);
        // The tap marks ntc-3 read on the server, drops the unread count from three to two and
        // hides its dot.
        rv.getChildAt(0).findViewById(R.id.ll_msg).performClick();
        waitUntil(() -> notice("ntc-3").getJSONArray("readBy").contains("std-1"));
        idleFor(100);
        assertEquals("全部已读(2)", ((TextView) main.findViewById(R.id.btn_clear)).getText().toString());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.m_unread).getVisibility());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the MyMessage as a Serializable extra.
        assertEquals("ntc-3", ((MyMessage) detail.getSerializableExtra("noticeOrMessage")).getPk());
    }

    @Test
    public void swipeMenuDeletesMessageButNotAnnouncement() {
        RecyclerView rv = openMessages(false);
        // The third row is an announcement, so its swipe menu has no items, while a message row
        // has a delete item.
        ViewGroup announcementMenu = rv.getChildAt(2).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        assertEquals(0, announcementMenu.getChildCount());
        ViewGroup menu = rv.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        menu.getChildAt(0).performClick();
        waitUntil(() -> "消息删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete only two rows remain, and the server lists std-1 in the notice's
        // deletedBy.
        assertEquals("体测安排通知", text(rows(2).getChildAt(0), R.id.msg_title));
        assertTrue(notice("ntc-3").getJSONArray("deletedBy").contains("std-1"));
    }

    @Test
    public void noticeDetailShowsBodyPicturesAndFiles() {
        // Adds an image attachment to ntc-2, so its detail has a picture as well as the seeded
        // PDF.
        notice("ntc-2").getJSONArray("attachFiles").add(JSON.parseObject("{\"fileName\":\"场地.png\",\"fileUrl\":\"http://127.0.0.1:12011/files/seed/site.png\"}"));
        RecyclerView rv = openMessages(false);
        rv.getChildAt(1).findViewById(R.id.ll_msg).performClick();
        NoticeDetailActivity d = start(NoticeDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("体测安排通知", ((TextView) d.findViewById(R.id.msg_title)).getText().toString());
        assertEquals("王老师", ((TextView) d.findViewById(R.id.msg_send)).getText().toString());
        assertEquals("2024-09-05 10:00", ((TextView) d.findViewById(R.id.msg_time)).getText().toString());
        // The body is loaded into the WebView as HTML data with loadDataWithBaseURL.
        String html = shadowOf((WebView) d.findViewById(R.id.msg_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p>体质测试将于下月进行，请提前预约。</p>"));
        RecyclerView files = rows(d.findViewById(R.id.recyclerFile), 1);
        assertEquals("体测安排.pdf", text(files.getChildAt(0), R.id.fileName));
        RecyclerView pictures = rows(d.findViewById(R.id.recyclerView), 1);
        pictures.getChildAt(0).performClick();
        // Tapping a picture opens a dialog for the preview.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // full-screen preview
    }

    @Test
    public void noticeListShowsGivenNoticesAndOpensEach() {
        ArrayList<MyMessage> given = new ArrayList<>();
        for (String pk : new String[]{"ntc-1", "ntc-2"}) given.add(JSON.parseObject(notice(pk).toJSONString(), MyMessage.class));
        // Notices reach NoticeListActivity as a Serializable ArrayList under "notice".
        NoticeListActivity list = start(NoticeListActivity.class, new Intent().putExtra("notice", given));
        RecyclerView rv = rows(list.findViewById(R.id.notice_list), 2);
        assertEquals("体测安排通知", text(rv.getChildAt(1), R.id.notice_title));
        rv.getChildAt(1).findViewById(R.id.notice).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ntc-2", ((MyMessage) detail.getSerializableExtra("noticeOrMessage")).getPk());

        // An empty list shows a toast instead of rows.
        start(NoticeListActivity.class, new Intent().putExtra("notice", new ArrayList<MyMessage>()));
        assertEquals("暂无通知列表", ShadowToast.getTextOfLatestToast());
    }
}
