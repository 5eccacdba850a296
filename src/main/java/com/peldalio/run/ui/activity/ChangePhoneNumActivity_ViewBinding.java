/*
 * Binds ChangePhoneNumActivity's four view fields and its click handler to the layout. The
 * constructor finds each view under the source root and assigns the fields. It gives btClear, the
 * chronometer, reBack and tv_back a debouncing click listener that calls onViewClicked. These
 * views are kept in fields here so unbind can remove their listeners after nulling the activity's
 * fields; a second unbind throws.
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

public class ChangePhoneNumActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumActivity target;

  private View view2131296440;

  private View view2131297339;

  private View view2131297041;

  private View view2131296524;

  public ChangePhoneNumActivity_ViewBinding(ChangePhoneNumActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneNumActivity_ViewBinding(final ChangePhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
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
    // The et_psd view backs the etCode field; the lookup is by id, so the field name need not
    // match it.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etCode'", EditText.class);
    // reBack and tv_back are click targets only and are held just by this class.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onViewClicked'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131297339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNumActivity target = this.target;
    // target doubles as the bound flag, so a repeat call stops here before touching the nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.btClear = null;
    target.chronometer = null;
    target.etCode = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
