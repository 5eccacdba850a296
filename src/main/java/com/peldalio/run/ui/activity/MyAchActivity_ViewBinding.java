/*
 * Connects MyAchActivity to its layout: the constructor finds each bound view by id and stores it
 * in the activity's fields, then attaches click listeners to three views that all forward to
 * onClick. unbind undoes both, clearing the fields and removing the listeners, and can run only
 * once.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;
import com.peldalio.run.view.CircularProgressView;

public class MyAchActivity_ViewBinding implements Unbinder {
  private MyAchActivity target;

  private View viewReBack;

  private View viewTvChange;

  private View viewAchTotal;

  /**
   * Uses the window's decor view as the root, so the layout must already be set or the required
   * lookups fail.
   */
  public MyAchActivity_ViewBinding(MyAchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAchActivity_ViewBinding(final MyAchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.recycler_ach = Utils.findRequiredViewAsType(source, R.id.recycler_ach, "field 'recycler_ach'", RecyclerView.class);
    target.stu_ach = Utils.findRequiredViewAsType(source, R.id.stu_ach, "field 'stu_ach'", LinearLayout.class);
    target.ach_time = Utils.findRequiredViewAsType(source, R.id.ach_time, "field 'ach_time'", TextView.class);
    target.ach_state = Utils.findRequiredViewAsType(source, R.id.ach_state, "field 'ach_state'", TextView.class);
    target.ach_stu = Utils.findRequiredViewAsType(source, R.id.ach_stu, "field 'ach_stu'", TextView.class);
    target.ach_my = Utils.findRequiredViewAsType(source, R.id.ach_my, "field 'ach_my'", TextView.class);
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.ach_cp, "field 'circleProgressView'", CircularProgressView.class);
    target.ach_low = Utils.findRequiredViewAsType(source, R.id.ach_low, "field 'ach_low'", TextView.class);
    target.ach_height = Utils.findRequiredViewAsType(source, R.id.ach_height, "field 'ach_height'", TextView.class);
    target.ach_avg = Utils.findRequiredViewAsType(source, R.id.ach_avg, "field 'ach_avg'", TextView.class);
    target.ach_rank_class = Utils.findRequiredViewAsType(source, R.id.ach_rank_class, "field 'ach_rank_class'", TextView.class);
    target.ach_rank_grade = Utils.findRequiredViewAsType(source, R.id.ach_rank_grade, "field 'ach_rank_grade'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The view is kept so unbind can remove its listener; the debouncing listener drops a repeat
    // click that arrives before the first has been handled.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    viewReBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onClick has no case for ach_total, so its clicks reach the default branch.
    view = Utils.findRequiredView(source, R.id.ach_total, "method 'onClick'");
    viewAchTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAchActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.textView = null;
    target.recycler_ach = null;
    target.stu_ach = null;
    target.ach_time = null;
    target.ach_state = null;
    target.ach_stu = null;
    target.ach_my = null;
    target.circleProgressView = null;
    target.ach_low = null;
    target.ach_height = null;
    target.ach_avg = null;
    target.ach_rank_class = null;
    target.ach_rank_grade = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity held by the views.
    viewReBack.setOnClickListener(null);
    viewReBack = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewAchTotal.setOnClickListener(null);
    viewAchTotal = null;
  }
}
