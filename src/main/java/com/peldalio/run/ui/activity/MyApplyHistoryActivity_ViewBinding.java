/*
 * Binds MyApplyHistoryActivity's refresh layout and list fields and routes reBack clicks to its
 * onClick, using ButterKnife lookups that throw if a view is missing or has the wrong type. unbind
 * may run only once: it nulls both fields, removes the back listener and clears target, and a
 * second call throws IllegalStateException.
 */
package com.peldalio.run.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;

public class MyApplyHistoryActivity_ViewBinding implements Unbinder {
    private MyApplyHistoryActivity target;

    /**
     * Held only so unbind can detach its listener, because the activity keeps no field for reBack.
     */
    private View backView;

    public MyApplyHistoryActivity_ViewBinding(MyApplyHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyApplyHistoryActivity_ViewBinding(final MyApplyHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.apply_list = Utils.findRequiredViewAsType(source, R.id.apply_list, "field 'apply_list'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyApplyHistoryActivity target = this.target;
        // Nulling this.target right after the check makes any repeated unbind hit this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.apply_list = null;
        target.mRefreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
