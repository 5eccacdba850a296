/*
 * Binds SchoolClubListActivity's refresh layout, club list and back button into its fields. No
 * listeners are attached here, because the activity registers its own.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;

public class SchoolClubListActivity_ViewBinding implements Unbinder {
  private SchoolClubListActivity target;

  /**
   * Uses the decor view as the root, so the activity's layout must already be set.
   */
  public SchoolClubListActivity_ViewBinding(SchoolClubListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolClubListActivity_ViewBinding(SchoolClubListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.club_list = Utils.findRequiredViewAsType(source, R.id.club_list, "field 'club_list'", RecyclerView.class);
    target.reBack = Utils.findRequiredViewAsType(source, R.id.reBack, "field 'reBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SchoolClubListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mRefreshLayout = null;
    target.club_list = null;
    target.reBack = null;
  }
}
