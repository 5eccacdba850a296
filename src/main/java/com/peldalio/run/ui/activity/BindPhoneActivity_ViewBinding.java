/*
 * Connects BindPhoneActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view in the source tree and stores the five field views on the activity. It also
 * gives six views a debouncing click listener, each forwarding to onViewClicked. Each clicked view
 * is kept in a field of its own so unbind can detach its listener; unbind works once and leaves
 * the activity's view fields null.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the bindings were already released.
   */
  private BindPhoneActivity target;

  private View view2131296440;

  private View view2131296524;

  private View view2131297041;

  private View view2131296457;

  private View view2131297477;

  private View view2131297410;

  /**
   * Uses the window's decor view as the search root, so every id must be in the activity's
   * content.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail if the id is missing or the view is of another type; the quoted text
    // names the field or method in that error.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    // btClear is both a field and a click target, so it is looked up once, cast for the field and
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btClear, "field 'btClear' and method 'onViewClicked'");
    target.btClear = Utils.castView(view, R.id.btClear, "field 'btClear'", ImageButton.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chronometer, "field 'chronometer' and method 'onViewClicked'");
    target.chronometer = Utils.castView(view, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_user, "field 'checkBox'", CheckBox.class);
    target.et_psd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'et_psd'", EditText.class);
    // reBack, btn_bind and the two protocol links are click-only: no activity field holds them,
    // only the fields of this class.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onViewClicked'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    view2131297477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
    view2131297410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Throwing on a second call stops unbind from detaching listeners through fields it has
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.btClear = null;
    target.chronometer = null;
    target.checkBox = null;
    target.et_psd = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131297477.setOnClickListener(null);
    view2131297477 = null;
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
  }
}
