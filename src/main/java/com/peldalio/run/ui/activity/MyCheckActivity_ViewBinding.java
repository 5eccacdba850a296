/*
 * Butter Knife binding for MyCheckActivity: the constructor finds each required view by id, stores
 * it in the activity's fields and routes clicks on check_switch, reBack and tv_check_record to
 * onClick through debouncing listeners. unbind clears those fields and listeners and may run only
 * once.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;
import com.peldalio.run.view.CustomTimeView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class MyCheckActivity_ViewBinding implements Unbinder {
  private MyCheckActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View view7f090102;

  private View view7f090311;

  private View view7f090440;

  public MyCheckActivity_ViewBinding(MyCheckActivity target) {
    // Searches the whole window's decor view, so any id in the activity layout resolves.
    this(target, target.getWindow().getDecorView());
  }

  public MyCheckActivity_ViewBinding(final MyCheckActivity target, View source) {
    this.target = target;

    View view;
    target.act_name = Utils.findRequiredViewAsType(source, R.id.act_name, "field 'act_name'", XUIAlphaTextView.class);
    target.act_time = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'act_time'", XUIAlphaTextView.class);
    target.act_address = Utils.findRequiredViewAsType(source, R.id.act_address, "field 'act_address'", XUIAlphaTextView.class);
    target.act_teacher = Utils.findRequiredViewAsType(source, R.id.act_teacher, "field 'act_teacher'", XUIAlphaTextView.class);
    target.act_stu = Utils.findRequiredViewAsType(source, R.id.act_stu, "field 'act_stu'", XUIAlphaTextView.class);
    // check_switch is looked up once and used both as a field and as a click source; the
    // description string names both in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.check_switch, "field 'check_switch' and method 'onClick'");
    target.check_switch = Utils.castView(view, R.id.check_switch, "field 'check_switch'", RelativeLayout.class);
    view7f090102 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", XUIAlphaTextView.class);
    // Stores the view from the tv_time id in customTimeView.
    target.customTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'customTimeView'", CustomTimeView.class);
    target.tv_check_title = Utils.findRequiredViewAsType(source, R.id.tv_check_title, "field 'tv_check_title'", XUIAlphaTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // reBack and tv_check_record are bound only for clicks; no field holds them.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_record, "method 'onClick'");
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCheckActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_name = null;
    target.act_time = null;
    target.act_address = null;
    target.act_teacher = null;
    target.act_stu = null;
    target.check_switch = null;
    target.tv_type = null;
    target.customTimeView = null;
    target.tv_check_title = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the views' references to the activity through target.
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
  }
}
