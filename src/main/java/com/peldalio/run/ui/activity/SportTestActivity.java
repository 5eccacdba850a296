/*
 * Sets up a screen with a fixed two-tab TabSegment and a back control. initData builds the tabs
 * from string resources, selects the first one and then registers a selection listener, while
 * clicks on reBack close the activity.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalio.run.R;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.widget.tabbar.TabSegment;

/**
 * 体测
 *
 */
public class SportTestActivity extends BaseActivity {

    @BindView(R.id.tabSegment)
    TabSegment mTabSegment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sporttest;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initNoViewPagerTabSegment();
    }


    @Override
    public void initListener() {
    }

    /**
     * Only reBack is bound to this handler; any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.reBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reBack:
                finish();
                break;
        }
    }

    /**
     * 初始化无需ViewPager联动的{@link TabSegment}
     */
    private void initNoViewPagerTabSegment() {
        mTabSegment.addTab(
                new TabSegment.Tab(getString(R.string.ach_rank_class)
                )
        );
        mTabSegment.addTab(
                new TabSegment.Tab(getString(R.string.ach_rank_grade)
                )
        );
        mTabSegment.setMode(TabSegment.MODE_FIXED);
        mTabSegment.setOnTabClickListener(index -> XToastUtils.toast("点击了" + index));
        // Tabs added with addTab are applied on notifyDataChanged, so it comes before selectTab(0)
        // picks the first tab.
        mTabSegment.notifyDataChanged();
        // The selection listener is registered after this call, so it is not in place for this
        // initial selection.
        mTabSegment.selectTab(0);
        // 添加选中监听
        mTabSegment.addOnTabSelectedListener(new TabSegment.OnTabSelectedListener() {


            @Override
            public void onTabSelected(int index) {
                // Guards against the field having been cleared, for example by unbinding, before
                // the callback runs.
                if (mTabSegment != null) {
                    mTabSegment.hideSignCountView(index);
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                if (mTabSegment != null) {
                    mTabSegment.hideSignCountView(index);
                }
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }


}
