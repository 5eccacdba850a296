/*
 * Connects a MineFragment to its inflated layout. Six profile views are looked up and cast into
 * the fragment's fields. Eight menu views get a debouncing click listener that forwards to the
 * fragment's onViewClicked. Those eight views are kept in fields here only so unbind can remove
 * their listeners. unbind clears the fragment's fields and the listeners and may run once; calling
 * it again throws IllegalStateException.
 */
package com.peldalio.run.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private MineFragment target;

  /**
   * This field and the seven view fields after it each hold one clickable view, in the order the
   * constructor binds them, so unbind can detach its listener.
   */
  private View view7f0900d1;

  private View view7f0901f5;

  private View view7f09021d;

  private View view7f09023d;

  private View view7f0904c5;

  private View view7f09022f;

  private View view7f090239;

  private View view7f090482;

  /**
   * findRequiredView throws if an id is absent from source, and the quoted string names the field
   * or method, so a missing view shows up at bind time rather than as a later null.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts, so a layout view of another class fails here as well.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RadiusImageView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // None of the eight clickable views has a field in the fragment; they are reached only through
    // these listeners.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the tapped view on, and onViewClicked picks the action by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_myInfo, "method 'onViewClicked'");
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onViewClicked'");
    view7f09021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_self, "method 'onViewClicked'");
    view7f09023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    view7f0904c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    view7f09022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission, "method 'onViewClicked'");
    view7f090239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
    view7f090482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a second unbind hits the check above.
    this.target = null;

    target.iv_head = null;
    target.tv_user = null;
    target.tv_school = null;
    target.tv_nickname = null;
    target.tv_account = null;
    target.tv_version = null;

    // Each listener is removed before its reference is dropped, so a view still alive after unbind
    // does not call back into the fragment.
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f09021d.setOnClickListener(null);
    view7f09021d = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
    view7f0904c5.setOnClickListener(null);
    view7f0904c5 = null;
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
  }
}
