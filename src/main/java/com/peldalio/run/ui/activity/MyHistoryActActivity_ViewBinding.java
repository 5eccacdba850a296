/*
 * Assigns the three views of MyHistoryActActivity from a source view tree, and throws if an id is
 * missing or a view has the wrong type. It attaches no listeners, so unbind only clears those
 * fields and the stored activity; a second unbind throws.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;

public class MyHistoryActActivity_ViewBinding implements Unbinder {
  private MyHistoryActActivity target;

  public MyHistoryActActivity_ViewBinding(MyHistoryActActivity target) {
    // Searches the whole window from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MyHistoryActActivity_ViewBinding(MyHistoryActActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.my_act_list = Utils.findRequiredViewAsType(source, R.id.my_history_act_list, "field 'my_act_list'", RecyclerView.class);
    target.reBack = Utils.findRequiredViewAsType(source, R.id.reBack, "field 'reBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyHistoryActActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.my_act_list = null;
    target.reBack = null;
  }
}
