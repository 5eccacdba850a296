/*
 * Connects MyApplyHistoryInfo to its layout. The constructor looks up each bound view by id under
 * a root view, assigns it to the activity's field, and wires the back control to the activity's
 * onClick. unbind reverses this, clearing every field and the click listener so the activity's
 * views are no longer referenced. One instance binds one activity, and unbind may run only once.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class MyApplyHistoryInfo_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a second unbind is detected.
   */
  private MyApplyHistoryInfo target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View reBackView;

  public MyApplyHistoryInfo_ViewBinding(MyApplyHistoryInfo target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyApplyHistoryInfo_ViewBinding(MyApplyHistoryInfo target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The quoted text names the field in that error message.
    target.tv_auditIntruction = Utils.findRequiredViewAsType(source, R.id.tv_auditIntruction, "field 'tv_auditIntruction'", TextView.class);
    target.ll_auditIntruction = Utils.findRequiredViewAsType(source, R.id.ll_auditIntruction, "field 'll_auditIntruction'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_stage = Utils.findRequiredViewAsType(source, R.id.ll_stage, "field 'll_stage'", LinearLayout.class);
    target.tv_stage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_test = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'll_test'", LinearLayout.class);
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
    target.tv_star_time = Utils.findRequiredViewAsType(source, R.id.tv_star_time, "field 'tv_star_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvSchoolYear = Utils.findRequiredViewAsType(source, R.id.tv_school_year, "field 'tvSchoolYear'", TextView.class);
    target.recycler_revoke = Utils.findRequiredViewAsType(source, R.id.recycler_revoke, "field 'recycler_revoke'", RecyclerView.class);
    // The back control is looked up as a plain View, since only its click is needed.
    View view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    reBackView = view;
    // A debouncing listener forwards clicks to onClick while dropping rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyApplyHistoryInfo target = this.target;
    // A second unbind fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder no longer holds the activity.
    this.target = null;

    target.tv_auditIntruction = null;
    target.ll_auditIntruction = null;
    target.tv_type = null;
    target.ll_stage = null;
    target.tv_stage = null;
    target.ll_time = null;
    target.ll_test = null;
    target.tv_test = null;
    target.tv_star_time = null;
    target.tv_end_time = null;
    target.tv_reason = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvYuan = null;
    target.tvMajor = null;
    target.tvClass = null;
    target.tvSex = null;
    target.tvMember = null;
    target.tvSchoolYear = null;
    target.recycler_revoke = null;

    // Detaching the listener keeps its inner reference to the activity from outliving the screen.
    reBackView.setOnClickListener(null);
    reBackView = null;
  }
}
