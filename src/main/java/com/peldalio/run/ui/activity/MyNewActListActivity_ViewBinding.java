/*
 * Connects MyNewActListActivity to its layout by finding the refresh layout, the list and the
 * empty view by id and setting the matching fields. Back-button taps go to the activity's onClick.
 * unbind clears those fields and the back listener, and throws if called a second time.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;

public class MyNewActListActivity_ViewBinding implements Unbinder {
  private MyNewActListActivity target;

  private View viewReBack;

  public MyNewActListActivity_ViewBinding(MyNewActListActivity target) {
    // Without a source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyNewActListActivity_ViewBinding(final MyNewActListActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.my_act_list = Utils.findRequiredViewAsType(source, R.id.my_act_list, "field 'my_act_list'", RecyclerView.class);
    target.no_class = Utils.findRequiredViewAsType(source, R.id.no_class, "field 'no_class'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    viewReBack = view;
    // Repeat taps in quick succession are dropped before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyNewActListActivity target = this.target;
    // The first call nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.my_act_list = null;
    target.no_class = null;

    viewReBack.setOnClickListener(null);
    viewReBack = null;
  }
}
