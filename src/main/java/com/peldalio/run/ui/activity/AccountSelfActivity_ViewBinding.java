/*
 * Connects AccountSelfActivity to its layout. The constructor finds each required view under a
 * root view, which by default is the window's decor view, and stores it in the matching activity
 * field. It also attaches click listeners that all forward to onViewClicked, which then dispatches
 * by view id. Views that have only a click handler, reBack and mibao_account, are kept in private
 * fields so that unbind can detach them. unbind may run once; it nulls the activity's view fields
 * and removes every listener.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class AccountSelfActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this null is what makes a second unbind fail.
   */
  private AccountSelfActivity target;

  /**
   * Kept only so unbind can remove the listeners attached in the constructor.
   */
  private View changePasswordView;
  private View forgetPasswordView;
  private View btnNextView;
  private View reBackView;
  private View mibaoAccountView;

  /**
   * Searches the whole window, so the activity's content view must already be set when this runs.
   */
  public AccountSelfActivity_ViewBinding(AccountSelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSelfActivity_ViewBinding(AccountSelfActivity target, View source) {
    this.target = target;

    // butterknife.internal.Utils throws when the id is missing under source, and the quoted
    // description names the field in the error message.
    target.type_one = Utils.findRequiredViewAsType(source, R.id.type_one, "field 'type_one'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.change_password, "field 'change_password' and method 'onViewClicked'");
    target.change_password = Utils.castView(view, R.id.change_password, "field 'change_password'", LinearLayout.class);
    changePasswordView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on btn_next does not start two updatePassword requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.type_two = Utils.findRequiredViewAsType(source, R.id.type_two, "field 'type_two'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forget_password' and method 'onViewClicked'");
    target.forget_password = Utils.castView(view, R.id.forget_password, "field 'forget_password'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_psd_title = Utils.findRequiredViewAsType(source, R.id.tv_psd_title, "field 'tv_psd_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.type_three = Utils.findRequiredViewAsType(source, R.id.type_three, "field 'type_three'", LinearLayout.class);
    target.type_four = Utils.findRequiredViewAsType(source, R.id.type_four, "field 'type_four'", LinearLayout.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_new_password_again = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'et_new_password_again'", EditText.class);
    // Only a listener is bound here; the activity has no field for this view, so the reference
    // lives only in reBackView.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onViewClicked'");
    reBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mibao_account, "method 'onViewClicked'");
    mibaoAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSelfActivity target = this.target;
    // A second unbind throws instead of running again on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type_one = null;
    target.change_password = null;
    target.type_two = null;
    target.forget_password = null;
    target.et_password = null;
    target.tv_psd_title = null;
    target.tv_title = null;
    target.btn_next = null;
    target.type_three = null;
    target.type_four = null;
    target.et_new_password = null;
    target.et_new_password_again = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    reBackView.setOnClickListener(null);
    reBackView = null;
    mibaoAccountView.setOnClickListener(null);
    mibaoAccountView = null;
  }
}
