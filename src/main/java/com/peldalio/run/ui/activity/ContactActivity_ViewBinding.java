/*
 * Fills ContactActivity's reBack field from the given root, or from the window's decor view when
 * the one-argument constructor is used, and clears it on unbind. A missing reBack view throws, and
 * a second unbind throws IllegalStateException.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.reBack = Utils.findRequiredViewAsType(source, R.id.reBack, "field 'reBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
  }
}
