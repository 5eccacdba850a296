/*
 * Lists the titles of notices handed over in the intent; tapping a row opens NoticeDetailActivity
 * for that MyMessage. SpaceItemDecoration puts an equal gap around and between the rows, and the
 * back control finishes the screen.
 */
package com.peldalio.run.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.peldalio.run.R;
import com.peldalio.run.bean.MyMessage;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.delegate.SimpleDelegateAdapter;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表
 */

public class NoticeListActivity extends BaseActivity {

    private List<MyMessage> myMessageList = new ArrayList<>();
    private SimpleDelegateAdapter<MyMessage> mMessageAdapter;
    @BindView(R.id.notice_list)
    RecyclerView notice_list;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unchecked cast of the serialized extra; it must be present, because size() is called on
        // it below.
        myMessageList = (List<MyMessage>) getIntent().getSerializableExtra("notice");

        // The gap comes from the line dimension, in pixels.
        notice_list.addItemDecoration(new NoticeListActivity.SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.line)));
        notice_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        // An empty list gets a toast and no adapter, so the list stays blank.
        if (myMessageList.size() > 0) {
            mMessageAdapter = new SimpleDelegateAdapter<MyMessage>(R.layout.adapter_notice_item, new LinearLayoutHelper(), myMessageList) {
                @Override
                protected void bindData(RecyclerViewHolder holder, int position, MyMessage message) {
                    holder.text(R.id.notice_title, message.getTitle());
                    holder.click(R.id.notice, view -> {
                        Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
                        // Sent under the extra name NoticeDetailActivity reads.
                        intent.putExtra("noticeOrMessage", message);
                        startActivity(intent);
                    });
                }
            };
            notice_list.setAdapter(mMessageAdapter);
        } else {
            XToastUtils.toast("暂无通知列表");
        }

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.reBack)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reBack:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_noticelist;
    }

    /**
     * 自己定义分割线
     */
    protected class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Every row gets the gap at left, right and bottom, but only the first row gets one on
            // top, so rows are one gap apart, not two. With a 2 px gap, row 0 has top 2 and bottom
            // 2, and row 1 has top 0.
            outRect.right = mSpace;
            outRect.left = mSpace;
            outRect.bottom = mSpace;
            // Any other position, including NO_POSITION for a view being removed, gets no top gap.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            } else {
                outRect.top = 0;
            }
        }

        SpaceItemDecoration(int space) {
            this.mSpace = space;
        }
    }


}
