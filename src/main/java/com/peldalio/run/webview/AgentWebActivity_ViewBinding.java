/*
 * Fills the four @BindView fields of AgentWebActivity by looking up their ids under a root view,
 * and sets them back to null on unbind. Each lookup throws if a required view is missing or has
 * the wrong type, and the message names the field.
 */
package com.peldalio.run.webview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.peldalio.run.R;

public class AgentWebActivity_ViewBinding implements Unbinder {
  private AgentWebActivity target;

  public AgentWebActivity_ViewBinding(AgentWebActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AgentWebActivity_ViewBinding(AgentWebActivity target, View source) {
    this.target = target;

    target.titleStatus = Utils.findRequiredView(source, R.id.titleStatus, "field 'titleStatus'");
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", AppBarLayout.class);
    target.reBack = Utils.findRequiredViewAsType(source, R.id.reBack, "field 'reBack'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentWebActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleStatus = null;
    target.header = null;
    target.reBack = null;
    target.tv_title = null;
  }
}
