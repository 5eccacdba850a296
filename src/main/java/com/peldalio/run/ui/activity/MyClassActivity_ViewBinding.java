/*
 * Binds MyClassActivity's rv_class and mRefreshLayout to views under a source view, and routes
 * reBack clicks to onClick through a debouncing listener. unbind clears these links and throws if
 * it is called a second time.
 */
package com.peldalio.run.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;

public class MyClassActivity_ViewBinding implements Unbinder {
  private MyClassActivity target;

  private View view7f090311;

  /**
   * Looks up views under the window's decor view.
   */
  public MyClassActivity_ViewBinding(MyClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyClassActivity_ViewBinding(final MyClassActivity target, View source) {
    this.target = target;

    View view;
    target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // reBack is kept only so its listener can be removed in unbind; it is not a field on the
    // target.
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
    MyClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw.
    this.target = null;

    target.rv_class = null;
    target.mRefreshLayout = null;

    // Removing the listener stops the back view from holding the activity through it.
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
  }
}
