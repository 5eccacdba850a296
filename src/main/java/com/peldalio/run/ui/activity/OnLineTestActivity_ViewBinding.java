/*
 * Connects the activity's annotated fields and click handlers to views found under a root view,
 * and undoes both in `unbind`. The one-argument constructor uses the window's decor view as that
 * root. Each lookup is the required kind, so a missing id fails at bind time rather than later as
 * a null field. Clicks reach the activity through debouncing listeners: the three boxes call
 * `changeRadios` with the view cast to `CheckBox`, while the more button and the back view call
 * `onClick`.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;
import com.peldalio.run.view.CircularProgressView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class OnLineTestActivity_ViewBinding implements Unbinder {
    private OnLineTestActivity target;
    /**
     * Each view given a listener is also kept here so `unbind` can detach that listener.
     */
    private View achMoreView;
    private View radio1View;
    private View radio2View;
    private View radio3View;
    private View reBackView;

    public OnLineTestActivity_ViewBinding(OnLineTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnLineTestActivity_ViewBinding(final OnLineTestActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ach_title = Utils.findRequiredViewAsType(source, R.id.ach_title, "field 'ach_title'", TextView.class);
        target.ach_proportion = Utils.findRequiredViewAsType(source, R.id.ach_proportion, "field 'ach_proportion'", TextView.class);
        target.ach_total_online = Utils.findRequiredViewAsType(source, R.id.ach_total_online, "field 'ach_total_online'", TextView.class);
        target.ach_my = Utils.findRequiredViewAsType(source, R.id.ach_my, "field 'ach_my'", TextView.class);
        target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.ach_cp, "field 'circleProgressView'", CircularProgressView.class);
        target.ll_child = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'll_child'", LinearLayout.class);
        // The more button is looked up once, then used both for the field (after a cast) and for
        // the click listener.
        view = Utils.findRequiredView(source, R.id.ach_more, "field 'ach_more' and method 'onClick'");
        target.ach_more = Utils.castView(view, R.id.ach_more, "field 'ach_more'", ImageButton.class);
        achMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sp_low = Utils.findRequiredViewAsType(source, R.id.sp_low, "field 'sp_low'", SuperTextView.class);
        target.sp_height = Utils.findRequiredViewAsType(source, R.id.sp_height, "field 'sp_height'", SuperTextView.class);
        target.sp_avg = Utils.findRequiredViewAsType(source, R.id.sp_avg, "field 'sp_avg'", SuperTextView.class);
        target.sp_rank_class = Utils.findRequiredViewAsType(source, R.id.sp_rank_class, "field 'sp_rank_class'", SuperTextView.class);
        target.sp_rank_grade = Utils.findRequiredViewAsType(source, R.id.sp_rank_grade, "field 'sp_rank_grade'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.radio1, "method 'changeRadios'");
        radio1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is cast to `CheckBox` so it matches the parameter type of
                // `changeRadios`.
                target.changeRadios(Utils.castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio2, "method 'changeRadios'");
        radio2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeRadios(Utils.castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio3, "method 'changeRadios'");
        radio3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeRadios(Utils.castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
        reBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list order (radio1, radio2, radio3) is the order the activity indexes with
        // `radios.get(i)`, so position 0 is radio1.
        target.radios = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radios'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radios'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radios'", CheckBox.class));
    }

    @Override
    public void unbind() {
        OnLineTestActivity target = this.target;
        // A null target means `unbind` already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else so that any later call hits the guard above.
        this.target = null;

        target.tv_title = null;
        target.ach_title = null;
        target.ach_proportion = null;
        target.ach_total_online = null;
        target.ach_my = null;
        target.circleProgressView = null;
        target.ll_child = null;
        target.ach_more = null;
        target.sp_low = null;
        target.sp_height = null;
        target.sp_avg = null;
        target.sp_rank_class = null;
        target.sp_rank_grade = null;
        target.radios = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        achMoreView.setOnClickListener(null);
        achMoreView = null;
        radio1View.setOnClickListener(null);
        radio1View = null;
        radio2View.setOnClickListener(null);
        radio2View = null;
        radio3View.setOnClickListener(null);
        radio3View = null;
        reBackView.setOnClickListener(null);
        reBackView = null;
    }
}
