// Stand-in for XUI's SlideBack: puts a thin touch strip on the activity's left edge; a swipe from it to the right
// (over a quarter of the screen width) calls the registered callback.
package com.xuexiang.xui.widget.slideback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

public class SlideBack {

    public interface SlideBackCallBack {
        void onSlideBack();
    }

    private static final Map<Activity, View> EDGES = new WeakHashMap<>();
    private final Activity mActivity;
    private SlideBackCallBack mCallBack;
    private boolean mHaveScroll;

    private SlideBack(Activity activity) {
        mActivity = activity;
    }

    public static SlideBack with(Activity activity) {
        return new SlideBack(activity);
    }

    /** Whether the page scrolls sideways itself; then the strip is half as wide so the page keeps more of the edge. */
    public SlideBack haveScroll(boolean haveScroll) {
        mHaveScroll = haveScroll;
        return this;
    }

    public SlideBack callBack(SlideBackCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void register() {
        unregister(mActivity);
        float dp = mActivity.getResources().getDisplayMetrics().density;
        View edge = new View(mActivity);
        final float[] downX = new float[1];
        // Unlike XUI's SlideBack, no arrow follows the finger: the strip is invisible and the
        // callback fires only on release past a quarter of the width, e.g. 270px on a 1080px
        // screen.
        edge.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX[0] = e.getRawX();
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                    && e.getRawX() - downX[0] > v.getResources().getDisplayMetrics().widthPixels / 4f && mCallBack != null) {
                mCallBack.onSlideBack();
            }
            return true;
        });
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(edge, new FrameLayout.LayoutParams((int) ((mHaveScroll ? 8 : 16) * dp), ViewGroup.LayoutParams.MATCH_PARENT));
        EDGES.put(mActivity, edge);
    }

    public static void unregister(Activity activity) {
        View edge = EDGES.remove(activity);
        if (edge != null && edge.getParent() != null) ((ViewGroup) edge.getParent()).removeView(edge);
    }
}
