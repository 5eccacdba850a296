/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id and fails if one is missing. It keeps the two clickable
 * views and sends their clicks to onClick. unbind clears all of this and may be called only once.
 */
package com.peldalio.run.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;

public class MyActActivity_ViewBinding implements Unbinder {
  private MyActActivity target;

  private View reBackView;

  private View ivMyActView;

  public MyActActivity_ViewBinding(MyActActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyActActivity_ViewBinding(final MyActActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.my_act_list = Utils.findRequiredViewAsType(source, R.id.my_act_list, "field 'my_act_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    reBackView = view;
    // The debouncing listener drops repeated clicks that arrive before the earlier one is handled,
    // then forwards the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_myAct, "method 'onClick'");
    ivMyActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyActActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.my_act_list = null;

    // Clearing the listeners stops these views from keeping a reference to the activity.
    reBackView.setOnClickListener(null);
    reBackView = null;
    ivMyActView.setOnClickListener(null);
    ivMyActView = null;
  }
}
