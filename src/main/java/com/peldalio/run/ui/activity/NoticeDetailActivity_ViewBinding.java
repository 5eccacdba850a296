/*
 * Assigns NoticeDetailActivity's nine view fields from views found by id in a source view, casting
 * each to its field's type, and unbind sets all of them back to null. No click listeners are
 * attached here; the back click is set up in the activity's initData. The one-argument constructor
 * searches the window's decor view.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Every lookup below searches from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // a different type, so all nine ids must exist in the layout.
    target.reBack = Utils.findRequiredViewAsType(source, R.id.reBack, "field 'reBack'", RelativeLayout.class);
    target.msg_title = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msg_title'", TextView.class);
    target.msg_send = Utils.findRequiredViewAsType(source, R.id.msg_send, "field 'msg_send'", TextView.class);
    target.msg_time = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'msg_time'", TextView.class);
    target.msg_content = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msg_content'", TextView.class);
    target.msg_file = Utils.findRequiredViewAsType(source, R.id.msg_file, "field 'msg_file'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.recyclerFile = Utils.findRequiredViewAsType(source, R.id.recyclerFile, "field 'recyclerFile'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.msg_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // unbind can succeed only once; clearing target first makes a later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.msg_title = null;
    target.msg_send = null;
    target.msg_time = null;
    target.msg_content = null;
    target.msg_file = null;
    target.mRecyclerView = null;
    target.recyclerFile = null;
    target.webView = null;
  }
}
