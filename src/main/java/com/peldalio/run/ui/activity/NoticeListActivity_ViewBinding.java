/*
 * Binds NoticeListActivity's list field and routes clicks on the back control to target.onClick,
 * and undoes both in unbind. The one-argument constructor uses the window's decor view as the
 * source, and the back view is kept so its listener can be removed later.
 */
package com.peldalio.run.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  private View view7f090311;

  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeListActivity_ViewBinding(final NoticeListActivity target, View source) {
    this.target = target;

    View view;
    target.notice_list = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'notice_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
    view7f090311 = view;
    // Debounced, so rapid repeat taps on back result in a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice_list = null;

    // Runs after target is cleared; a second unbind throws before reaching this line.
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
  }
}
