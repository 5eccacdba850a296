/*
 * Wires SportMapActivity to its layout. The constructor looks up each required view under source,
 * stores it in the activity's fields, and attaches click handlers that all forward to the
 * activity's single onViewClicked. The five clickable views are also kept here so unbind can
 * detach their listeners. unbind clears every field and listener and may run only once; a second
 * call throws.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.peldalio.run.R;
import com.peldalio.run.view.LongClickProgressView;

public class SportMapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private SportMapActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvModeView;

  private View tv2View;

  private View tv3View;

  private View testView;

  private View locationView;

  public SportMapActivity_ViewBinding(SportMapActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SportMapActivity_ViewBinding(final SportMapActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.sportContent = Utils.findRequiredViewAsType(source, R.id.sport_content, "field 'sportContent'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
    // One local reused for each view that needs both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_mode, "field 'tvMode' and method 'onViewClicked'");
    target.tvMode = Utils.castView(view, R.id.tv_mode, "field 'tvMode'", TextView.class);
    tvModeView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_stop = Utils.findRequiredViewAsType(source, R.id.rl_stop, "field 'rl_stop'", RelativeLayout.class);
    // The tv2 view becomes tvPause and tv3 becomes tvContinue. Every handler calls the same
    // onViewClicked, which must tell the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tvPause' and method 'onViewClicked'");
    target.tvPause = Utils.castView(view, R.id.tv2, "field 'tvPause'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tvContinue' and method 'onViewClicked'");
    target.tvContinue = Utils.castView(view, R.id.tv3, "field 'tvContinue'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cmPasstime = Utils.findRequiredViewAsType(source, R.id.cm_passtime, "field 'cmPasstime'", Chronometer.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.tvEffective = Utils.findRequiredViewAsType(source, R.id.tvEffective, "field 'tvEffective'", TextView.class);
    target.flCountTimer = Utils.findRequiredViewAsType(source, R.id.fl_count_timer, "field 'flCountTimer'", FrameLayout.class);
    target.tvNumberAnim = Utils.findRequiredViewAsType(source, R.id.tv_number_anim, "field 'tvNumberAnim'", TextView.class);
    // The tv1 view is bound as a LongClickProgressView and gets no click listener from this
    // binding.
    target.stopProgressView = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'stopProgressView'", LongClickProgressView.class);
    target.run_info = Utils.findRequiredViewAsType(source, R.id.run_info, "field 'run_info'", LinearLayout.class);
    target.run_btn = Utils.findRequiredViewAsType(source, R.id.run_btn, "field 'run_btn'", LinearLayout.class);
    target.tv_search_gps = Utils.findRequiredViewAsType(source, R.id.tv_search_gps, "field 'tv_search_gps'", TextView.class);
    target.tv_gps_state = Utils.findRequiredViewAsType(source, R.id.tv_gps_state, "field 'tv_gps_state'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The test and location views get click handlers but no field, so the activity reaches them
    // only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.test, "method 'onViewClicked'");
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "method 'onViewClicked'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and then nulling the field means a second unbind hits the guard and
    // throws instead of running twice.
    SportMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the view tree after release.
    target.sportContent = null;
    target.mapView = null;
    target.rlMap = null;
    target.tvMode = null;
    target.rl_stop = null;
    target.tvPause = null;
    target.tvContinue = null;
    target.cmPasstime = null;
    target.tvMileage = null;
    target.tvSpeed = null;
    target.tvEffective = null;
    target.flCountTimer = null;
    target.tvNumberAnim = null;
    target.stopProgressView = null;
    target.run_info = null;
    target.run_btn = null;
    target.tv_search_gps = null;
    target.tv_gps_state = null;
    target.tv_version = null;

    // Listeners are removed before the stored views are dropped, because each listener holds the
    // activity as its target.
    tvModeView.setOnClickListener(null);
    tvModeView = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    testView.setOnClickListener(null);
    testView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
