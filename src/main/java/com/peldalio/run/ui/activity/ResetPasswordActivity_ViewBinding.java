/*
 * Wires ResetPasswordActivity to its inflated layout. The constructor looks up eleven views by
 * resource id and stores them directly in the activity's fields. It then attaches debouncing click
 * listeners to five more views, and every one of them forwards to the activity's single
 * onClick(View). Those five views are also kept in this object so that unbind can detach their
 * listeners later. Binding must happen after the layout is set, because every lookup is required.
 * unbind reverses both steps and may run only once.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View reBackView;

  private View llGraderView;

  private View llClassView;

  private View btnSureView;

  private View btnPasswordView;

  /**
   * Uses the window's decor view as the lookup root, so this constructor works only after the
   * activity's content view has been set.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws instead of returning null when the id is absent or the view has
    // another type. The quoted text names the field in that error message.
    target.tv_schoolname = Utils.findRequiredViewAsType(source, R.id.tv_schoolname, "field 'tv_schoolname'", TextView.class);
    target.tv_grader = Utils.findRequiredViewAsType(source, R.id.tv_grader, "field 'tv_grader'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.et_true_name = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'et_true_name'", EditText.class);
    target.et_std_num = Utils.findRequiredViewAsType(source, R.id.et_std_num, "field 'et_std_num'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.et_std_account = Utils.findRequiredViewAsType(source, R.id.et_std_account, "field 'et_std_account'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_new_password_again = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'et_new_password_again'", EditText.class);
    target.ll_stu = Utils.findRequiredViewAsType(source, R.id.ll_stu, "field 'll_stu'", LinearLayout.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    // The single local view variable is reused for every click target, so each value is copied
    // into its own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    reBackView = view;
    // A debouncing listener ignores further clicks on debounced views until the main thread has
    // handled the current one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five targets share one handler, and the activity tells them apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grader, "method 'onClick'");
    llGraderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class, "method 'onClick'");
    llClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_password, "method 'onClick'");
    btnPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second call throw, which keeps the already-nulled listener
    // fields below from being dereferenced.
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_schoolname = null;
    target.tv_grader = null;
    target.tv_class = null;
    target.et_true_name = null;
    target.et_std_num = null;
    target.radioGroup = null;
    target.et_std_account = null;
    target.et_new_password = null;
    target.et_new_password_again = null;
    target.ll_stu = null;
    target.ll_password = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that capture the activity.
    reBackView.setOnClickListener(null);
    reBackView = null;
    llGraderView.setOnClickListener(null);
    llGraderView = null;
    llClassView.setOnClickListener(null);
    llClassView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnPasswordView.setOnClickListener(null);
    btnPasswordView = null;
  }
}
