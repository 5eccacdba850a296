/*
 * Connects TestBodyActivity to its views. The constructor looks up each bound field by id, then
 * attaches a debouncing click listener to the back button and to both tab containers, each
 * forwarding to the activity's click method. unbind reverses this by clearing the fields and
 * detaching the listeners. A second unbind throws, because target is already null by then.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;

public class TestBodyActivity_ViewBinding implements Unbinder {
  private TestBodyActivity target;

  private View view7f090311;

  private View view7f090251;

  private View view7f090252;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  @UiThread
  public TestBodyActivity_ViewBinding(TestBodyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestBodyActivity_ViewBinding(final TestBodyActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is absent from the inflated layout. Each bound id must
    // exist there.
    target.tv_yy = Utils.findRequiredViewAsType(source, R.id.tv_yy, "field 'tv_yy'", TextView.class);
    target.lin1 = Utils.findRequiredView(source, R.id.lin1, "field 'lin1'");
    target.tv_yy_ed = Utils.findRequiredViewAsType(source, R.id.tv_yy_ed, "field 'tv_yy_ed'", TextView.class);
    target.lin2 = Utils.findRequiredView(source, R.id.lin2, "field 'lin2'");
    target.rv_test_list = Utils.findRequiredViewAsType(source, R.id.rv_test_list, "field 'rv_test_list'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The view is kept in a field so that unbind can detach its listener later. The debouncing
    // listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'click'");
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yy, "method 'click'");
    view7f090251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yy_ed, "method 'click'");
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestBodyActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_yy = null;
    target.lin1 = null;
    target.tv_yy_ed = null;
    target.lin2 = null;
    target.rv_test_list = null;
    target.mRefreshLayout = null;

    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f090251.setOnClickListener(null);
    view7f090251 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
  }
}
