/*
 * Connects ForgetPasswordActivity's fields to views looked up under a root view and sends clicks
 * on six views to its single onViewClicked handler. Each clickable view is also kept in a field of
 * this class, so unbind can later remove its listener and release it. unbind clears the activity's
 * fields and works only once per binding.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View view2131296446;

  private View view2131296524;

  private View view2131296444;

  private View view2131297041;

  private View view2131296440;

  private View view2131296474;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    View view;
    // The chronometer is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.chronometer, "field 'chronometer' and method 'onViewClicked'");
    target.chronometer = Utils.castView(view, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    view2131296524 = view;
    // The debouncing listener ignores a click that arrives right after another handled click,
    // which limits duplicate code requests and submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btClear, "field 'btClear' and method 'onViewClicked'");
    target.btClear = Utils.castView(view, R.id.btClear, "field 'btClear'", ImageButton.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btPsd, "field 'btPsd' and method 'onViewClicked'");
    target.btPsd = Utils.castView(view, R.id.btPsd, "field 'btPsd'", ImageButton.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // reBack, btn_sure and btReset get only a click listener because the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onViewClicked'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btReset, "method 'onViewClicked'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the fields and listeners stops
   * the views and the activity from keeping references to each other.
   */
  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_code = null;
    target.et_password = null;
    target.chronometer = null;
    target.btClear = null;
    target.btPsd = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
