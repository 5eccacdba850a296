/*
 * Connects SplashActivity's three view fields to the views with matching ids under the given root,
 * by default the window's decor view, and throws an exception naming the field when an id is
 * missing or has the wrong type. unbind() nulls those fields and may be called only once; a second
 * call throws IllegalStateException.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalio.run.R;
import com.peldalio.run.ui.weight.CountDownProgressView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.imUrl = Utils.findRequiredViewAsType(source, R.id.im_url, "field 'imUrl'", ImageView.class);
    target.countDownProgressView = Utils.findRequiredViewAsType(source, R.id.countdownProgressView, "field 'countDownProgressView'", CountDownProgressView.class);
    target.versions = Utils.findRequiredViewAsType(source, R.id.versions, "field 'versions'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imUrl = null;
    target.countDownProgressView = null;
    target.versions = null;
  }
}
