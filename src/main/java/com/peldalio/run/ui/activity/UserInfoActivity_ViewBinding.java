/*
 * Connects UserInfoActivity's annotated fields to views in its layout and sends taps on the back
 * arrow and the profile picture to onViewClicked. The constructor resolves every view under the
 * given root and fails on a missing or wrongly typed id. It keeps the two clickable views for
 * unbind, which reverses everything once: it nulls the activity's view fields, detaches both
 * listeners, and throws if called again.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private UserInfoActivity target;

  private View reBackView;

  /**
   * Held so unbind can clear the listener on the profile-picture view.
   */
  private View myInfoView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.sv_stu = Utils.findRequiredViewAsType(source, R.id.sv_stu, "field 'sv_stu'", ScrollView.class);
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_stu_num = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'tv_stu_num'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_yuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tv_yuan'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    // The field name differs from the id here, and the message names the field so that a failure
    // points to recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.task_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onViewClicked'");
    reBackView = view;
    // Taps that arrive before the first one is handled are dropped, so one tap cannot start two
    // saves or open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_myInfo, "method 'onViewClicked'");
    myInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked branches on the view id, so both views share this route.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails at the check above.
    this.target = null;

    target.iv_head = null;
    target.sv_stu = null;
    target.et_nickname = null;
    target.tv_username = null;
    target.tv_stu_num = null;
    target.tv_sex = null;
    target.tv_school = null;
    target.tv_yuan = null;
    target.tv_class = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding on to the activity.
    reBackView.setOnClickListener(null);
    reBackView = null;
    myInfoView.setOnClickListener(null);
    myInfoView = null;
  }
}
