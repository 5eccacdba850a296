/*
 * Connects a SportTestActivity to its layout by storing the tabSegment view in mTabSegment and
 * sending debounced clicks on reBack to the activity's onClick(View). unbind() nulls the field,
 * removes the click listener and throws if called a second time.
 */
package com.peldalio.run.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class SportTestActivity_ViewBinding implements Unbinder {
    private SportTestActivity target;

    /**
     * Holds the reBack view only so unbind() can detach its listener.
     */
    private View view7f090311;

    public SportTestActivity_ViewBinding(SportTestActivity target) {
        // Searches the whole window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public SportTestActivity_ViewBinding(final SportTestActivity target, View source) {
        this.target = target;

        View view;
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", TabSegment.class);
        view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
        view7f090311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SportTestActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabSegment = null;

        view7f090311.setOnClickListener(null);
        view7f090311 = null;
    }
}
