/*
 * Binds SportRecordDetailsActivity's title text, tab layout and view pager from source into the
 * activity's fields, with no click handlers; unbind clears the three fields and throws if it has
 * already run.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.peldalio.run.R;
import com.peldalio.run.ui.weight.AMapScrollViewPager;

public class SportRecordDetailsActivity_ViewBinding implements Unbinder {
  private SportRecordDetailsActivity target;

  public SportRecordDetailsActivity_ViewBinding(SportRecordDetailsActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SportRecordDetailsActivity_ViewBinding(SportRecordDetailsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    // The pager comes from the vp id and must be an AMapScrollViewPager, or the lookup throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", AMapScrollViewPager.class);
  }

  @Override
  public void unbind() {
    SportRecordDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.commonTabLayout = null;
    target.mViewPager = null;
  }
}
