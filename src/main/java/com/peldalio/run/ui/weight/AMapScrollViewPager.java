/*
 * ViewPager calls canScroll to ask whether a child under the drag can scroll by dx before it
 * intercepts the drag. Answering true for every MapView, whatever the direction or position,
 * leaves the gesture to the map.
 */
package com.peldalio.run.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;

/**
 * A ViewPager whose pages may hold a map: a horizontal drag that starts on a MapView pans the map
 * instead of turning the page.
 */
public class AMapScrollViewPager extends ViewPager {
    public AMapScrollViewPager(Context context) {
        super(context);
    }

    public AMapScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return v instanceof MapView || super.canScroll(v, checkV, dx, x, y);
    }
}
