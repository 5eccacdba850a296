/*
 * Connects SportRecordActivity to its layout. The constructor looks up the map, the five text
 * views, and the reBack and tv_appeal buttons under source, and stores the required views in the
 * activity. Both buttons get debounced listeners that call clickView. unbind nulls those fields,
 * detaches both listeners, and throws if it is called a second time.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.peldalio.run.R;

public class SportRecordActivity_ViewBinding implements Unbinder {
  private SportRecordActivity target;

  /**
   * Buttons are kept only so unbind can clear their listeners; the activity has no field for them.
   */
  private View reBackView;

  private View tvAppealView;

  public SportRecordActivity_ViewBinding(SportRecordActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public SportRecordActivity_ViewBinding(final SportRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type makes this throw, with the quoted field name in the
    // message.
    target.recordMap = Utils.findRequiredViewAsType(source, R.id.recordMap, "field 'recordMap'", MapView.class);
    target.tv_runAch = Utils.findRequiredViewAsType(source, R.id.tv_runAch, "field 'tv_runAch'", TextView.class);
    target.tv_speed_hour = Utils.findRequiredViewAsType(source, R.id.tv_speed_hour, "field 'tv_speed_hour'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_speed_min = Utils.findRequiredViewAsType(source, R.id.tv_speed_min, "field 'tv_speed_min'", TextView.class);
    target.tv_cal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tv_cal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reBack, "method 'clickView'");
    reBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appeal, "method 'clickView'");
    tvAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call fail this check.
    this.target = null;

    target.recordMap = null;
    target.tv_runAch = null;
    target.tv_speed_hour = null;
    target.tv_time = null;
    target.tv_speed_min = null;
    target.tv_cal = null;

    reBackView.setOnClickListener(null);
    reBackView = null;
    tvAppealView.setOnClickListener(null);
    tvAppealView = null;
  }
}
