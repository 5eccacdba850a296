// Stand-in for XUI's SimpleImageBanner: a ViewPager of images (loaded with Glide) with the current item's title
// below them; startScroll turns the page every 5 s while attached; a tap calls OnItemClickListener.
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SimpleImageBanner extends FrameLayout {
    private static final long PERIOD = 5000;

    public interface OnItemClickListener {
        void onItemClick(View view, BannerItem item, int position);
    }

    private final ViewPager mPager;
    private final TextView mTitle;
    private final List<BannerItem> mItems = new ArrayList<>();
    private OnItemClickListener mListener;
    private boolean mOnePageLoop = true;
    private boolean mScrolling;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mItems.size());
            postDelayed(this, PERIOD);
        }
    };

    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setBackgroundColor(0x66000000);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        mTitle.setPadding(pad * 2, pad, pad * 2, pad);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTitle.setText(mItems.get(position).getTitle());
            }
        });
    }

    public SimpleImageBanner setSource(List<BannerItem> items) {
        mItems.clear();
        mItems.addAll(items);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).load(mItems.get(position).getImgUrl()).into(image);
                image.setOnClickListener(v -> {
                    if (mListener != null) mListener.onItemClick(v, mItems.get(position), position);
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mTitle.setText(mItems.isEmpty() ? "" : mItems.get(0).getTitle());
        return this;
    }

    /** Whether a single page keeps being turned (onto itself). */
    public SimpleImageBanner setIsOnePageLoop(boolean onePageLoop) {
        mOnePageLoop = onePageLoop;
        return this;
    }

    public SimpleImageBanner setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public void startScroll() {
        removeCallbacks(mTurn);
        mScrolling = mItems.size() > 1 || (mItems.size() == 1 && mOnePageLoop);
        if (mScrolling) postDelayed(mTurn, PERIOD);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            removeCallbacks(mTurn);
            postDelayed(mTurn, PERIOD);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
