/*
 * Wires ResetPassword to its layout in the same two steps as the other reset-password binding:
 * eleven required views go into the target's fields, and five click targets get debouncing
 * listeners that all call target.onClick(View). Several fields here are bound to ids whose names
 * differ from the field names, so the layout must contain exactly these ids. The five click views
 * are held here so that unbind can clear their listeners. unbind can run only once.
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

public class ResetPassword_ViewBinding implements Unbinder {
  private ResetPassword target;

  private View rbPolygonFenceView;

  private View llFillView;

  private View llChildView;

  private View btnSureView;

  private View btnPasswordView;

  /**
   * Looks up views under the decor view, so the content view must already be set when this runs.
   */
  public ResetPassword_ViewBinding(ResetPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPassword_ViewBinding(final ResetPassword target, View source) {
    this.target = target;

    View view;
    // The field tv_schoolname is filled from R.id.tv_school_name, not from an id of the same name.
    // Renaming either the field or the layout id breaks this pairing.
    target.tv_schoolname = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_schoolname'", TextView.class);
    target.tv_grader = Utils.findRequiredViewAsType(source, R.id.tv_go_class, "field 'tv_grader'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tv_class'", TextView.class);
    target.et_true_name = Utils.findRequiredViewAsType(source, R.id.et_three, "field 'et_true_name'", EditText.class);
    target.et_std_num = Utils.findRequiredViewAsType(source, R.id.et_std_idcard, "field 'et_std_num'", EditText.class);
    // radioGroup is bound from R.id.radio6, and a view of any other type there makes the lookup
    // throw.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio6, "field 'radioGroup'", RadioGroup.class);
    target.et_std_account = Utils.findRequiredViewAsType(source, R.id.et_std_account, "field 'et_std_account'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_new_password_again = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'et_new_password_again'", EditText.class);
    // ll_stu and ll_password are filled from R.id.ll_stage and R.id.ll_no_message respectively.
    target.ll_stu = Utils.findRequiredViewAsType(source, R.id.ll_stage, "field 'll_stu'", LinearLayout.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'll_password'", LinearLayout.class);
    // The click target set differs from the field set. These ids are looked up separately even
    // when the same view also backs a field.
    view = Utils.findRequiredView(source, R.id.rb_polygonFence, "method 'onClick'");
    rbPolygonFenceView = view;
    // Debouncing stops rapid repeat taps from reaching the shared handler twice before the main
    // thread has processed the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fill, "method 'onClick'");
    llFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child, "method 'onClick'");
    llChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_sure and btn_password keep the same ids as in the other reset-password layout.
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
    ResetPassword target = this.target;
    // A second unbind throws here before any field is touched.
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

    // Detaching listeners drops the anonymous classes that capture target, then the view
    // references are released.
    rbPolygonFenceView.setOnClickListener(null);
    rbPolygonFenceView = null;
    llFillView.setOnClickListener(null);
    llFillView = null;
    llChildView.setOnClickListener(null);
    llChildView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnPasswordView.setOnClickListener(null);
    btnPasswordView = null;
  }
}
