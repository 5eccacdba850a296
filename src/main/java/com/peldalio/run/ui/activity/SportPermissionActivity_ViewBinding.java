/*
 * Connects SportPermissionActivity to its layout. The constructor finds btIsOpen, stores it in the
 * activity, and attaches debounced click handlers to btIsOpen, reBack and btOpen that all call
 * click. unbind nulls the field, detaches the three listeners, and throws if it is called again.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class SportPermissionActivity_ViewBinding implements Unbinder {
  private SportPermissionActivity target;

  /**
   * The clicked views are held only so unbind can remove their listeners.
   */
  private View btIsOpenView;

  private View reBackView;

  private View btOpenView;

  public SportPermissionActivity_ViewBinding(SportPermissionActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SportPermissionActivity_ViewBinding(final SportPermissionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btIsOpen, "field 'btIsOpen' and method 'click'");
    target.btIsOpen = Utils.castView(view, R.id.btIsOpen, "field 'btIsOpen'", Button.class);
    btIsOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // reBack and btOpen need no field; click sees them only through its view argument.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'click'");
    reBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btOpen, "method 'click'");
    btOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btIsOpen = null;

    btIsOpenView.setOnClickListener(null);
    btIsOpenView = null;
    reBackView.setOnClickListener(null);
    reBackView = null;
    btOpenView.setOnClickListener(null);
    btOpenView = null;
  }
}
