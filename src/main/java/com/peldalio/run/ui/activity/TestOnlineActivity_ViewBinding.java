/*
 * Connects TestOnlineActivity to its views. The constructor fills rv_test_list and mRefreshLayout
 * by id, then sends debounced taps on the back button to click. unbind clears both fields and
 * detaches that listener. Calling unbind a second time throws IllegalStateException.
 */
package com.peldalio.run.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;

public class TestOnlineActivity_ViewBinding implements Unbinder {
  private TestOnlineActivity target;

  private View view7f090311;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public TestOnlineActivity_ViewBinding(TestOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestOnlineActivity_ViewBinding(final TestOnlineActivity target, View source) {
    this.target = target;

    View view;
    target.rv_test_list = Utils.findRequiredViewAsType(source, R.id.rv_test_list, "field 'rv_test_list'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Kept so that unbind can remove the listener. A missing id here throws during binding.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'click'");
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_test_list = null;
    target.mRefreshLayout = null;

    view7f090311.setOnClickListener(null);
    view7f090311 = null;
  }
}
