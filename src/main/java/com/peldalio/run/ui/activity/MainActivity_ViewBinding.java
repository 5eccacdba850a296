/*
 * Looks up the RadioGroup rg_tab in the given root view and stores it in MainActivity.rgTab, and
 * clears that field again on unbind. The one-argument constructor uses the window's decor view as
 * the root.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalio.run.R;

/**
 * Binds MainActivity's tab bar.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
  }
}
