/*
 * Connects ApplyJoinClubActivity to its layout: it finds each view by id, stores it in the
 * matching activity field, and sends clicks on four views to the activity's onClick. The
 * one-argument constructor uses the activity window's decor view as the root to search. unbind
 * later clears those fields and detaches the listeners, and it may run only once per binding.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class ApplyJoinClubActivity_ViewBinding implements Unbinder {
  private ApplyJoinClubActivity target;

  /**
   * Each of these four fields keeps a view that received a click listener so that unbind can
   * remove that listener.
   */
  private View view7f090467;

  private View view7f0900d9;

  private View view7f090311;

  private View view7f0900d5;

  public ApplyJoinClubActivity_ViewBinding(ApplyJoinClubActivity target) {
    // Searching from the decor view means the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyJoinClubActivity_ViewBinding(final ApplyJoinClubActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at once if a view is missing or of another type; the quoted text
    // names the field in that error.
    target.tv_club_item = Utils.findRequiredViewAsType(source, R.id.tv_club_item, "field 'tv_club_item'", TextView.class);
    target.tv_club_name = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tv_club_name'", TextView.class);
    target.tv_club_code = Utils.findRequiredViewAsType(source, R.id.tv_club_code, "field 'tv_club_code'", TextView.class);
    target.tv_club_location = Utils.findRequiredViewAsType(source, R.id.tv_club_location, "field 'tv_club_location'", TextView.class);
    target.tv_club_manage = Utils.findRequiredViewAsType(source, R.id.tv_club_manage, "field 'tv_club_manage'", TextView.class);
    // tv_level is both a field and a click source, so it is found once, cast for the field, and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'onClick'");
    target.tv_level = Utils.castView(view, R.id.tv_level, "field 'tv_level'", TextView.class);
    view7f090467 = view;
    // The debouncing listener drops rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    // reBack and btn_reset have no field; they are looked up only to attach the shared onClick.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyJoinClubActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_club_item = null;
    target.tv_club_name = null;
    target.tv_club_code = null;
    target.tv_club_location = null;
    target.tv_club_manage = null;
    target.tv_level = null;
    target.tv_name = null;
    target.tv_class = null;
    target.tv_number = null;
    target.tv_sex = null;
    target.btn_submit = null;
    target.ll_user = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view7f090467.setOnClickListener(null);
    view7f090467 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
  }
}
