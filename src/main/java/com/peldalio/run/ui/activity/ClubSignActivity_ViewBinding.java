/*
 * Binds ClubSignActivity's views and click handling. The one-argument constructor searches the
 * window's decor view; the two-argument one looks up each view in the given root and assigns it
 * straight into the activity's fields. Both btn_photo and reBack send clicks to the activity's
 * onClick through a debouncing listener, which drops repeat clicks that arrive in quick
 * succession. unbind may run only once: it clears the fields and listeners and throws if called
 * again.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class ClubSignActivity_ViewBinding implements Unbinder {
  private ClubSignActivity target;

  /**
   * Kept so that unbind can detach the listeners. reBack has no field in the activity, so only
   * this reference reaches it.
   */
  private View btnPhotoView;

  private View reBackView;

  public ClubSignActivity_ViewBinding(ClubSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClubSignActivity_ViewBinding(final ClubSignActivity target, View source) {
    this.target = target;

    View view;
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_weekly = Utils.findRequiredViewAsType(source, R.id.tv_weekly, "field 'tv_weekly'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.act_name = Utils.findRequiredViewAsType(source, R.id.act_name, "field 'act_name'", TextView.class);
    target.act_person = Utils.findRequiredViewAsType(source, R.id.act_person, "field 'act_person'", TextView.class);
    target.act_time = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'act_time'", TextView.class);
    target.act_location = Utils.findRequiredViewAsType(source, R.id.act_location, "field 'act_location'", TextView.class);
    // A missing required view throws, using this description that names the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btn_photo' and method 'onClick'");
    target.btn_photo = Utils.castView(view, R.id.btn_photo, "field 'btn_photo'", Button.class);
    btnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    reBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClubSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_weekly = null;
    target.tv_name = null;
    target.act_name = null;
    target.act_person = null;
    target.act_time = null;
    target.act_location = null;
    target.btn_photo = null;

    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;
    reBackView.setOnClickListener(null);
    reBackView = null;
  }
}
