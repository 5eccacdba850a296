/*
 * Shows one run from the extra recordTask as two swipeable pages: a map with its track and a text
 * page of its figures. A tab bar is kept in step with the pager. Both pages are built once in
 * initData and held in pages; the pager adapter only attaches and detaches these same views. The
 * MapView lives inside a page rather than in the activity layout, so the activity forwards each
 * lifecycle callback to it by hand.
 */
package com.peldalio.run.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.peldalio.run.R;
import com.peldalio.run.bean.RunAchievement;
import com.peldalio.run.sport_motion.MotionUtils;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.ui.weight.AMapScrollViewPager;
import com.peldalio.run.util.locationUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * Details of one run (extra "recordTask", RunAchievement) on two tabbed pages: the track on a map
 * and the figures.
 */
public class SportRecordDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.vp)
    AMapScrollViewPager mViewPager;

    /**
     * The lifecycle overrides below reach the map through this field, so initData must set it.
     */
    private MapView mapView;
    private final List<View> pages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_sportrecorddetails;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RunAchievement achievement = (RunAchievement) getIntent().getSerializableExtra("recordTask");
        tvTitle.setText(R.string.spt_details_title);
        // Inflated with the pager as parent only for layout params and not attached;
        // instantiateItem attaches it later.
        View mapPage = getLayoutInflater().inflate(R.layout.page_record_map, mViewPager, false);
        mapView = mapPage.findViewById(R.id.page_map);
        // The MapView gets onCreate with the saved state before its map is touched; the remaining
        // lifecycle calls are forwarded in the overrides below.
        mapView.onCreate(savedInstanceState);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // The stored track string is turned into a line of points by strToLine and drawn on this
        // page's map.
        locationUtils.drawTrack(mapView.getMap(), locationUtils.strToLine(achievement.getMotionTrack()));
        TextView dataPage = (TextView) getLayoutInflater().inflate(R.layout.page_record_data, mViewPager, false);
        DecimalFormat df = new DecimalFormat("0.00");
        // Distance, pace and speed are shown with two decimals, so 3.456 shows as 3.46. Duration
        // goes through formatseconds, and calories from the distance are rounded to a whole
        // number.
        dataPage.setText(getString(R.string.spt_record_data, achievement.getCreateTime(), df.format(achievement.getAchv()),
                MotionUtils.formatseconds(achievement.getTime()), df.format(achievement.getPace()), df.format(achievement.getSpeed()),
                String.valueOf(Math.round(MotionUtils.calorie(achievement.getAchv())))));
        pages.add(mapPage);
        pages.add(dataPage);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the prebuilt view instead of inflating a new one, so each page keeps its
                // content, map included, between detach and reattach.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; it stays in pages and is reattached by instantiateItem.
                container.removeView((View) object);
            }
        });
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // One tab per title. Tab positions are shared with the pager, so spt_record_tabs must list
        // titles in page order, map first.
        for (String title : getResources().getStringArray(R.array.spt_record_tabs)) {
            tabs.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        commonTabLayout.setTabData(tabs);
    }

    @Override
    public void initListener() {
        // Keeps the two in step both ways: selecting a tab moves the pager, and a swipe moves the
        // tab indicator.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes drawing while the screen is visible; it pairs with onPause
        // below.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
