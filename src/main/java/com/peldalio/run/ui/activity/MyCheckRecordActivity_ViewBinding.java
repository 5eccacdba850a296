/*
 * Connects MyCheckRecordActivity's annotated fields and click handler to views found under a
 * source view, and undoes that in unbind. The constructor looks up each required view, assigns the
 * four fields and keeps the four clickable views. It gives each of these views a debouncing
 * listener that calls target.onClick. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.peldalio.run.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;

public class MyCheckRecordActivity_ViewBinding implements Unbinder {
  private MyCheckRecordActivity target;

  private View view7f09038d;

  private View view7f09038f;

  private View view7f09038e;

  private View view7f090311;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public MyCheckRecordActivity_ViewBinding(MyCheckRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCheckRecordActivity_ViewBinding(final MyCheckRecordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is not found under source, so layout and
    // fields must match.
    target.check_record = Utils.findRequiredViewAsType(source, R.id.check_record, "field 'check_record'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // sl_club is both a field and a click source, so it is found once, cast for the field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.sl_club, "field 'sl_club' and method 'onClick'");
    target.sl_club = Utils.castView(view, R.id.sl_club, "field 'sl_club'", XUIAlphaButton.class);
    view7f09038d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_time, "field 'sl_time' and method 'onClick'");
    target.sl_time = Utils.castView(view, R.id.sl_time, "field 'sl_time'", XUIAlphaButton.class);
    view7f09038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_state, "field 'sl_state' and method 'onClick'");
    target.sl_state = Utils.castView(view, R.id.sl_state, "field 'sl_state'", XUIAlphaButton.class);
    view7f09038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // reBack only routes clicks and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCheckRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any repeat unbind hits the guard above.
    this.target = null;

    target.check_record = null;
    target.mRefreshLayout = null;
    target.sl_club = null;
    target.sl_time = null;
    target.sl_state = null;

    // Removing the listeners stops these views from keeping the activity reachable through them.
    view7f09038d.setOnClickListener(null);
    view7f09038d = null;
    view7f09038f.setOnClickListener(null);
    view7f09038f = null;
    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
  }
}
