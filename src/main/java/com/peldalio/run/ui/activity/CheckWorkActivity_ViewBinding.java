/*
 * Connects CheckWorkActivity's views and clicks. The constructor finds each view by id under a
 * source view, casts it and writes it into the activity's fields, then attaches click listeners
 * for the photo button and the back view, both calling onClick. unbind undoes this and can run
 * only once.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class CheckWorkActivity_ViewBinding implements Unbinder {
  private CheckWorkActivity target;

  private View photoClickView;

  private View backClickView;

  public CheckWorkActivity_ViewBinding(CheckWorkActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CheckWorkActivity_ViewBinding(final CheckWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout, so a missing view fails at
    // bind time rather than later.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_weekly = Utils.findRequiredViewAsType(source, R.id.tv_weekly, "field 'tv_weekly'", TextView.class);
    target.tv_sects = Utils.findRequiredViewAsType(source, R.id.tv_sects, "field 'tv_sects'", TextView.class);
    target.tv_tchName = Utils.findRequiredViewAsType(source, R.id.tv_tchName, "field 'tv_tchName'", TextView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.tv_woman = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tv_woman'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // btn_photo is both a field and a click target, so it is found once, cast, and kept in
    // photoClickView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btn_photo' and method 'onClick'");
    target.btn_photo = Utils.castView(view, R.id.btn_photo, "field 'btn_photo'", Button.class);
    photoClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_sign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rv_sign'", RecyclerView.class);
    // reBack has no field; it is looked up only to attach the click handler and kept in
    // backClickView.
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckWorkActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_name = null;
    target.tv_weekly = null;
    target.tv_sects = null;
    target.tv_tchName = null;
    target.tv_man = null;
    target.tv_woman = null;
    target.tv_address = null;
    target.btn_photo = null;
    target.rv_sign = null;

    // Removing the listeners stops the views from holding references back to the activity.
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
