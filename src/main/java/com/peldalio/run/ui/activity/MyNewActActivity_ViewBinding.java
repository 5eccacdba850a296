/*
 * Connects MyNewActActivity to its layout. It looks up each required view by id, stores it in the
 * matching activity field, and routes taps on the back, history and current-day views to the
 * activity's onClick. The three clickable views are also kept here so unbind can detach their
 * listeners. unbind clears every field it set and may run only once.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;

public class MyNewActActivity_ViewBinding implements Unbinder {
  private MyNewActActivity target;

  private View viewReBack;

  private View viewHistory;

  private View viewCurrent;

  public MyNewActActivity_ViewBinding(MyNewActActivity target) {
    // With no source view given, lookups run over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyNewActActivity_ViewBinding(final MyNewActActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type makes the lookup throw, and
    // the quoted text names the field in that error.
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    target.mTextCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'mTextCurrentDay'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.task_recyclerView = Utils.findRequiredViewAsType(source, R.id.task_recyclerView, "field 'task_recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.no_class = Utils.findRequiredViewAsType(source, R.id.no_class, "field 'no_class'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    viewReBack = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, then passes the
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'onClick'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_current, "method 'onClick'");
    viewCurrent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyNewActActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.mTextLunar = null;
    target.mTextCurrentDay = null;
    target.mCalendarView = null;
    target.mCalendarLayout = null;
    target.task_recyclerView = null;
    target.mRefreshLayout = null;
    target.no_class = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    viewReBack.setOnClickListener(null);
    viewReBack = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewCurrent.setOnClickListener(null);
    viewCurrent = null;
  }
}
