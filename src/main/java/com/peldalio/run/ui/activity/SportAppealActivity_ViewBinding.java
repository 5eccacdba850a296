/*
 * Connects SportAppealActivity's four view fields to views found by id under the given root, by
 * default the window's decor view. Clicks on the submit, back and reset views go to the activity's
 * onClick. Each lookup throws with the field or method name when an id is missing or the type
 * differs. The click handlers use DebouncingOnClickListener, which drops repeat clicks that arrive
 * before the previous one is cleared. unbind() works once: it nulls the fields, detaches the three
 * listeners and drops the view references, and a second call throws IllegalStateException.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class SportAppealActivity_ViewBinding implements Unbinder {
  private SportAppealActivity target;

  /**
   * Kept only so unbind() can remove their listeners; the back and reset views have no field in
   * the activity.
   */
  private View btnSubmitView;

  private View reBackView;

  private View btnResetView;

  public SportAppealActivity_ViewBinding(SportAppealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportAppealActivity_ViewBinding(final SportAppealActivity target, View source) {
    this.target = target;

    View view;
    target.etAchv = Utils.findRequiredViewAsType(source, R.id.et_achv, "field 'etAchv'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", MultiLineEditText.class);
    // The submit view is both bound to btn_submit and given a click handler, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    reBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportAppealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAchv = null;
    target.recyclerView = null;
    target.etExplain = null;
    target.btn_submit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    reBackView.setOnClickListener(null);
    reBackView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
