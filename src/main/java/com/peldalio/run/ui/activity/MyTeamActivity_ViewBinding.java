/*
 * Connects MyTeamActivity's view fields to views found by id in a source view, sends clicks on the
 * join button and the back control to target.onClick, and undoes all of this in unbind. The
 * one-argument constructor uses the window's decor view as the source. Both clicked views are kept
 * in fields so that unbind can detach their listeners.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  private View view7f0900d0;

  private View view7f090311;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup fails with this description if the layout lacks the id, so
    // both ids must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.btn_join_team, "field 'btn_join_team' and method 'onClick'");
    target.btn_join_team = Utils.castView(view, R.id.btn_join_team, "field 'btn_join_team'", Button.class);
    view7f0900d0 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teamList = Utils.findRequiredViewAsType(source, R.id.team_list, "field 'teamList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The back control is only clicked, never stored on the target, so only this binding keeps a
    // reference to it.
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
    MyTeamActivity target = this.target;
    // unbind clears target first, so a second call throws here instead of reaching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_join_team = null;
    target.teamList = null;
    target.mRefreshLayout = null;

    // Listeners are removed so the views no longer call back into the activity.
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
  }
}
