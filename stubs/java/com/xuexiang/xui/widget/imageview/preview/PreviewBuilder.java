// Stand-in for XUI's PreviewBuilder: shows the images full screen in a Dialog (a ViewPager, Glide, a progress
// spinner until each image loads and a "n/total" or dot indicator); a single tap closes it when single fling is set.
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.xuexiang.xui.widget.imageview.IconImageView;

import java.util.ArrayList;
import java.util.List;

public class PreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    private final Activity mActivity;
    private final List<IPreviewInfo> mImgs = new ArrayList<>();
    private int mIndex;
    private boolean mSingleFling;
    private int mProgressColorRes;
    private IndicatorType mType = IndicatorType.Dot;

    private PreviewBuilder(Activity activity) {
        mActivity = activity;
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    public PreviewBuilder setImgs(List<? extends IPreviewInfo> imgs) {
        mImgs.clear();
        mImgs.addAll(imgs);
        return this;
    }

    public PreviewBuilder setCurrentIndex(int index) { mIndex = index; return this; }
    public PreviewBuilder setSingleFling(boolean singleFling) { mSingleFling = singleFling; return this; }
    /** Colour resource of the loading spinner. */
    public PreviewBuilder setProgressColor(int colorRes) { mProgressColorRes = colorRes; return this; }
    public PreviewBuilder setType(IndicatorType type) { mType = type; return this; }

    /**
     * Opens a full-screen Dialog over this activity, where XUI starts its own preview activity.
     * getBounds is never read, so the image does not zoom out of its thumbnail as it does in XUI.
     */
    public void start() {
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(mActivity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(mActivity);
        pager.setId(View.generateViewId());
        root.addView(pager);
        final TextView indicator = new TextView(mActivity);
        indicator.setTextColor(Color.WHITE);
        int pad = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(container.getContext());
                IconImageView image = new IconImageView(container.getContext());
                image.setIsShowIcon(mImgs.get(position).getVideoUrl() != null);
                page.addView(image);
                final ProgressBar progress = new ProgressBar(container.getContext());
                if (mProgressColorRes != 0) {
                    progress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, mProgressColorRes)));
                }
                page.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                Glide.with(container.getContext()).load(mImgs.get(position).getUrl())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean first) {
                                progress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean first) {
                                progress.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(image);
                image.setOnClickListener(v -> {
                    if (mSingleFling) dialog.dismiss();
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ViewPager.SimpleOnPageChangeListener onPage = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mType == IndicatorType.Number) {
                    indicator.setText((position + 1) + "/" + mImgs.size());
                } else {
                    StringBuilder dots = new StringBuilder();
                    for (int i = 0; i < mImgs.size(); i++) dots.append(i == position ? "●" : "○");
                    indicator.setText(dots);
                }
            }
        };
        pager.addOnPageChangeListener(onPage);
        int index = Math.max(0, Math.min(mIndex, mImgs.size() - 1));
        pager.setCurrentItem(index, false);
        onPage.onPageSelected(index);
        dialog.setContentView(root);
        dialog.show();
    }
}
