/*
 * Binds FirstSelectSchoolActivity's views. It assigns tv_school and gives tv_school and btn_sure
 * debouncing click listeners that forward to target.onClick. Both views are kept in fields so
 * unbind can detach their listeners. unbind also nulls tv_school and throws if called a second
 * time.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class FirstSelectSchoolActivity_ViewBinding implements Unbinder {
  private FirstSelectSchoolActivity target;

  private View view7f090493;

  private View view7f0900da;

  public FirstSelectSchoolActivity_ViewBinding(FirstSelectSchoolActivity target) {
    // Searches from the decor view, so the whole window layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public FirstSelectSchoolActivity_ViewBinding(final FirstSelectSchoolActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_school is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tv_school' and method 'onClick'");
    target.tv_school = Utils.castView(view, R.id.tv_school, "field 'tv_school'", TextView.class);
    view7f090493 = view;
    // Repeated taps that arrive before the listener re-enables itself are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_sure has no field in the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstSelectSchoolActivity target = this.target;
    // Guards against a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_school = null;

    view7f090493.setOnClickListener(null);
    view7f090493 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
