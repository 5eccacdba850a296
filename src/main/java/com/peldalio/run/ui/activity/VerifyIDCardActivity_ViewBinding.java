/*
 * Connects VerifyIDCardActivity to its layout: the constructor looks up each required view in the
 * source view, stores seven of them in activity fields, and gives three clickable views debounced
 * listeners that all forward to the activity's onClick. The one-argument constructor uses the
 * activity window's decor view as source, so the layout must already be set. unbind reverses this
 * exactly once, nulling the activity fields and detaching the listeners; a second call throws.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class VerifyIDCardActivity_ViewBinding implements Unbinder {
  private VerifyIDCardActivity target;

  /**
   * Each of these three fields keeps a view that got a click listener, so unbind can detach it
   * later.
   */
  private View view7f090311;

  private View view7f0900da;

  private View view7f0900d3;

  public VerifyIDCardActivity_ViewBinding(VerifyIDCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyIDCardActivity_ViewBinding(final VerifyIDCardActivity target, View source) {
    this.target = target;

    View view;
    target.tv_schoolname = Utils.findRequiredViewAsType(source, R.id.tv_schoolname, "field 'tv_schoolname'", TextView.class);
    target.et_std_account = Utils.findRequiredViewAsType(source, R.id.et_std_account, "field 'et_std_account'", EditText.class);
    target.et_std_idcard = Utils.findRequiredViewAsType(source, R.id.et_std_idcard, "field 'et_std_idcard'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_new_password_again = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'et_new_password_again'", EditText.class);
    target.ll_stu = Utils.findRequiredViewAsType(source, R.id.ll_stu, "field 'll_stu'", LinearLayout.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    // The required lookup fails with an error naming onClick when the id is absent from source. A
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset runs,
    // so a fast double tap reaches onClick once.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_password, "method 'onClick'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyIDCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so the check above makes any later call throw.
    this.target = null;

    target.tv_schoolname = null;
    target.et_std_account = null;
    target.et_std_idcard = null;
    target.et_new_password = null;
    target.et_new_password_again = null;
    target.ll_stu = null;
    target.ll_password = null;

    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
  }
}
