/*
 * Shows one notice or message passed in the intent: its title, sender, send time and HTML content
 * in a WebView, with attachments split into a three-column image grid and a list of file links.
 * initData reads the MyMessage extra and calls initView once to fill everything. Attachments whose
 * URL extension CommonUtil.isPhoto accepts go into sPics as ImageViewInfo; all others go into
 * otherFile. Tapping a thumbnail first records on-screen bounds for the thumbnails through
 * computeBoundsBackward, then opens the image preview at that position. sPics and otherFile are
 * static, so every instance shares them.
 */
package com.peldalio.run.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.peldalio.run.R;
import com.peldalio.run.bean.AttachFiles;
import com.peldalio.run.bean.ImageViewInfo;
import com.peldalio.run.bean.MyMessage;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.adapter.PreviewRecycleAdapter;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.util.CommonUtil;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知详情
 */

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.reBack)
    RelativeLayout reBack;
    @BindView(R.id.msg_title)
    TextView msg_title;
    @BindView(R.id.msg_send)
    TextView msg_send;
    @BindView(R.id.msg_time)
    TextView msg_time;
    @BindView(R.id.msg_content)
    TextView msg_content;
    @BindView(R.id.msg_file)
    TextView msg_file;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerFile)
    RecyclerView recyclerFile;
    @BindView(R.id.msg_webview)
    WebView webView;
    private SimpleDelegateAdapter<AttachFiles> adapter;
    private PreviewRecycleAdapter mAdapter;
    private MyMessage message;

    /**
     * Kept so the thumbnail click handler can ask for the first visible position and the laid-out
     * item views.
     */
    private GridLayoutManager mGridLayoutManager;//表格布局管理器

    /**
     * Replaced only when a message with attachments opens; otherwise they keep whatever an earlier
     * instance stored.
     */
    public static List<ImageViewInfo> sPics;
    public static List<AttachFiles> otherFile;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The same extra name is written by NoticeListActivity; if it is absent, message is null
        // and initView throws on getTitle.
        message = (MyMessage) getIntent().getSerializableExtra("noticeOrMessage");
        reBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView(message);
    }


    @Override
    public void initListener() {


    }

    private void initView(MyMessage message) {
        msg_title.setText(message.getTitle());
        msg_send.setText(message.getTeacherName());
        msg_time.setText(message.getSendTimeText());

        WebSettings webSettings = webView.getSettings();
        // Scripts in the message HTML do not run; the content is shown as static markup.
        webSettings.setJavaScriptEnabled(false);

        //限制图片宽度不超出屏幕
        String head = "<style>img {" +
                "max-width:100% !important}</style>";

        // The style block is placed in front of the message HTML so its img rule covers the
        // content; the base URL is null.
        webView.loadDataWithBaseURL(null, head + message.getContent(), "text/html", "utf-8", null);

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示

        // For a null or empty attachment list, none of the attachment views are touched and they
        // stay as the layout defines them.
        if (message.getAttachFiles() != null && message.getAttachFiles().size() > 0) {
            msg_file.setVisibility(View.VISIBLE);
            sPics = new ArrayList<>();
            otherFile = new ArrayList<>();
            // Each attachment lands in exactly one list; a photo keeps only its URL.
            for (AttachFiles files : message.getAttachFiles()) {
                boolean isPhoto = isPhoto(files.getFileUrl());
                if (isPhoto) {
                    sPics.add(new ImageViewInfo(files.getFileUrl()));
                    continue;
                }
                otherFile.add(files);
            }
            if (sPics.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                // Three thumbnails per row.
                mGridLayoutManager = new GridLayoutManager(this, 3);
                mRecyclerView.setLayoutManager(mGridLayoutManager);
                mRecyclerView.setHasFixedSize(true);
                mAdapter = new PreviewRecycleAdapter();
                mRecyclerView.setAdapter(mAdapter);
                // The adapter is filled right after being attached, with the same list later used
                // for the preview.
                mAdapter.refresh(sPics);
                mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ImageViewInfo>() {
                    @SingleClick
                    @Override
                    public void onItemClick(View itemView, ImageViewInfo o, int position) {
                        // Run just before the preview opens, so each ImageViewInfo holds its
                        // thumbnail's current on-screen rectangle.
                        computeBoundsBackward(mGridLayoutManager.findFirstVisibleItemPosition());
                        // The preview gets the adapter's whole list and opens at the tapped
                        // position, with a numeric page indicator.
                        PreviewBuilder.from(NoticeDetailActivity.this)
                                .setImgs(mAdapter.getData())
                                .setCurrentIndex(position)
                                .setSingleFling(true)
                                .setProgressColor(R.color.custom_color_main_theme)
                                .setType(PreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                });
            }

            if (otherFile.size() > 0) {
                recyclerFile.setVisibility(View.VISIBLE);
                recyclerFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }
                });

                adapter = new SimpleDelegateAdapter<AttachFiles>(R.layout.item_msg_file, new LinearLayoutHelper(), otherFile) {
                    @Override
                    protected void bindData(RecyclerViewHolder holder, int position, AttachFiles item) {
                        // Builds one anchor with a download attribute and the file name as its
                        // text; RichText renders it into the row's TextView.
                        String s = "<a href=\"" + item.getFileUrl() + "\" download=\"" + item.getFileName() + "\" style='color: rgb(64, 198, 50); font-size: 16px; text-decoration: none;'>" +
                                item.getFileName() +
                                "</a>";
                        // Logs the built HTML under the tag "DevLog" for every bound row.
                        Log.d("DevLog",s);
                        RichText.fromHtml(s).into(holder.getTextView(R.id.fileName));
                    }
                };
                recyclerFile.setAdapter(adapter);
            }

        }
    }


    /**
     * Despite the parameter name, it receives the first visible position. Items from there to the
     * end get a new Rect; an item with no laid-out view keeps an empty one, and items before the
     * start keep their old bounds. With 9 images and start 3, items 3 to 8 are updated.
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        for (int i = firstCompletelyVisiblePos; i < mAdapter.getItemCount(); i++) {
            View itemView = mGridLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                // The thumbnail inside each grid item has the id iv.
                ImageView thumbView = itemView.findViewById(R.id.iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mAdapter.getItem(i).setBounds(bounds);
        }
    }


    /**
     * 判断文件是否是图片
     */
    private boolean isPhoto(String fileUrl) {
        // Splits on literal dots, so the last part is the extension: "dir/photo.jpg" gives "jpg".
        // A null URL throws here.
        String[] url = fileUrl.split("\\.");
        // A URL made only of dots splits into no parts and counts as not a photo.
        if (url.length > 0) {
            return CommonUtil.isPhoto(url[url.length - 1]);
        }


        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_noticedetail;
    }

}
