/*
 * Finds views in RegistActivity's layout by id, stores them in the activity's fields and sends
 * clicks on six views to the activity's single onViewClicked handler, using ButterKnife helpers.
 * The constructor looks up each view in the given root and casts those that have a typed field. It
 * keeps its own reference to every clickable view so unbind can later detach the listeners. unbind
 * clears the fields and listeners and may run only once per binding.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks this binding as already cleared.
   */
  private RegistActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; container, rlBadk and
   * the two protocol views have no field in the activity.
   */
  private View viewChronometer;

  private View viewBtRegist;

  private View viewContainer;

  private View viewRlBadk;

  private View viewTvUserProtocol;

  private View viewTvPrivacyProtocol;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups fail.
   */
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found, cast if it has a field, stored, and then
    // given its listener.
    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chronometer, "field 'chronometer' and method 'onViewClicked'");
    target.chronometer = Utils.castView(view, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    viewChronometer = view;
    // A debouncing listener ignores clicks that arrive before an earlier click has been
    // re-enabled, so a fast double tap calls onViewClicked once. Each listener passes the clicked
    // view, and the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.etCheckPsd = Utils.findRequiredViewAsType(source, R.id.et_checkPsd, "field 'etCheckPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_regist, "field 'btRegist' and method 'onViewClicked'");
    target.btRegist = Utils.castView(view, R.id.bt_regist, "field 'btRegist'", Button.class);
    viewBtRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb_user = Utils.findRequiredViewAsType(source, R.id.cb_user, "field 'cb_user'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onViewClicked'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBadk, "method 'onViewClicked'");
    viewRlBadk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    viewTvUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
    viewTvPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etCode = null;
    target.chronometer = null;
    target.etPsd = null;
    target.etCheckPsd = null;
    target.btRegist = null;
    target.cb_user = null;

    // The anonymous listeners hold the activity, so removing them stops these views from
    // referencing it.
    viewChronometer.setOnClickListener(null);
    viewChronometer = null;
    viewBtRegist.setOnClickListener(null);
    viewBtRegist = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewRlBadk.setOnClickListener(null);
    viewRlBadk = null;
    viewTvUserProtocol.setOnClickListener(null);
    viewTvUserProtocol = null;
    viewTvPrivacyProtocol.setOnClickListener(null);
    viewTvPrivacyProtocol = null;
  }
}
