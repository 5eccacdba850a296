/*
 * Connects MyApplyRejectActivity to its layout. The constructor finds each bound view by id under
 * a root view, assigns it to the matching activity field, and wires the back control to onClick.
 * unbind clears those fields and the listener, and it can be called only once.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class MyApplyRejectActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null so a repeat call is caught.
   */
  private MyApplyRejectActivity target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View reBackView;

  public MyApplyRejectActivity_ViewBinding(MyApplyRejectActivity target) {
    // Searches from the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyApplyRejectActivity_ViewBinding(MyApplyRejectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not the stated class. The quoted text
    // names the field for that error.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llStage = Utils.findRequiredViewAsType(source, R.id.ll_stage, "field 'llStage'", LinearLayout.class);
    target.tvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tvStage'", TextView.class);
    target.tvStages = Utils.findRequiredViewAsType(source, R.id.tv_stages, "field 'tvStages'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvSchoolYear = Utils.findRequiredViewAsType(source, R.id.tv_school_year, "field 'tvSchoolYear'", TextView.class);
    target.star_time = Utils.findRequiredViewAsType(source, R.id.star_time, "field 'star_time'", SuperTextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", SuperTextView.class);
    // The reason box and the time rows are looked up as their library widget types, so the layout
    // must use those widgets.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", MultiLineEditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    View view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    reBackView = view;
    // Clicks go through a debouncing listener to onClick, with rapid repeats dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyApplyRejectActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.llStage = null;
    target.tvStage = null;
    target.tvStages = null;
    target.recyclerView = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvYuan = null;
    target.tvMajor = null;
    target.tvClass = null;
    target.tvSex = null;
    target.tvMember = null;
    target.tvSchoolYear = null;
    target.star_time = null;
    target.end_time = null;
    target.etReason = null;
    target.btn_submit = null;

    // Removing the listener drops its reference to the activity.
    reBackView.setOnClickListener(null);
    reBackView = null;
  }
}
