/*
 * Finds the calendar screen's required views in the given root and writes them into the activity's
 * fields, and routes taps on reBack to onViewClicked through a debouncing listener. unbind clears
 * those fields and removes the click listener, so the views no longer reach the activity. It may
 * run only once.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.peldalio.run.R;

/**
 * Binds the calendar screen's month label, calendar, run list and empty hint, and sends taps on
 * reBack to onViewClicked.
 */
public class SportCalenderActivity_ViewBinding implements Unbinder {
  private SportCalenderActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View reBackView;

  public SportCalenderActivity_ViewBinding(SportCalenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportCalenderActivity_ViewBinding(final SportCalenderActivity target, View source) {
    this.target = target;

    View view;
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onViewClicked'");
    reBackView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportCalenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.calendarView = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    reBackView.setOnClickListener(null);
    reBackView = null;
  }
}
