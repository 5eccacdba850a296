/*
 * Connects CheckStudentActivity to its layout: it looks up each required view by id, assigns the
 * six view fields, and gives six clickable views a listener that forwards to target.onClick. The
 * click views are kept in fields so unbind can remove their listeners and clear every reference.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class CheckStudentActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private CheckStudentActivity target;

  /**
   * Each of these fields holds one clicked view, from the lookup just before it is assigned, so
   * unbind can detach its listener.
   */
  private View view7f090311;

  private View view7f09037b;

  private View view7f090232;

  private View view7f090228;

  private View view7f0900c9;

  private View view7f090469;

  public CheckStudentActivity_ViewBinding(CheckStudentActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckStudentActivity_ViewBinding(final CheckStudentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is absent or of another type; the quoted field name is used in
    // that error.
    target.tv_schoolname = Utils.findRequiredViewAsType(source, R.id.tv_schoolname, "field 'tv_schoolname'", TextView.class);
    target.tv_grader = Utils.findRequiredViewAsType(source, R.id.tv_grader, "field 'tv_grader'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.et_true_name = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'et_true_name'", EditText.class);
    target.et_std_num = Utils.findRequiredViewAsType(source, R.id.et_std_num, "field 'et_std_num'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    view7f090311 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the view to the shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // select_school is wired the same way and reaches the same onClick method.
    view = Utils.findRequiredView(source, R.id.select_school, "method 'onClick'");
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grader, "method 'onClick'");
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class, "method 'onClick'");
    view7f090228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckStudentActivity target = this.target;
    // Reading target first and then clearing it makes any later call fail here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds the view tree.
    target.tv_schoolname = null;
    target.tv_grader = null;
    target.tv_class = null;
    target.et_true_name = null;
    target.et_std_num = null;
    target.radioGroup = null;

    // Removing each listener drops the listener's reference to the activity before the stored view
    // is released.
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
    view7f090228.setOnClickListener(null);
    view7f090228 = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
  }
}
