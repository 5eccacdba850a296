/*
 * Connects a MessageFragment to the views of its inflated layout. The constructor looks up each
 * required view in source and stores the typed ones in the fragment's fields. It also gives seven
 * clickable views a debouncing listener that forwards the tap to the fragment's onClick. Those
 * seven views are kept here so that unbind can take their listeners off again. unbind must follow
 * the constructor exactly once; a second call throws IllegalStateException.
 */
package com.peldalio.run.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldalio.run.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MessageFragment target;

  /**
   * This field and the six view fields below it each hold one view that got a click listener, so
   * unbind can detach it; views bound only as fields are not kept here.
   */
  private View view7f0900cc;

  private View view7f0900b8;

  private View view7f0900ca;

  private View view7f090298;

  private View view7f090220;

  private View view7f09023e;

  private View view7f09023b;

  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails here with an
   * exception whose text names the field or method from the string argument, instead of leaving a
   * null field.
   */
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, with or without a field in the fragment.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'onClick'");
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", TextView.class);
    view7f0900cc = view;
    // The debouncing listener ignores a repeat tap that follows too quickly, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onClick, which has to tell the source apart by the
        // view it receives.
        target.onClick(v);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btClear, "field 'btClear' and method 'onClick'");
    target.btClear = Utils.castView(view, R.id.btClear, "field 'btClear'", ImageButton.class);
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    // lin1 to lin3 are bound as plain View with no cast, so any view class in the layout fits
    // them.
    target.lin1 = Utils.findRequiredView(source, R.id.lin1, "field 'lin1'");
    target.lin2 = Utils.findRequiredView(source, R.id.lin2, "field 'lin2'");
    target.lin3 = Utils.findRequiredView(source, R.id.lin3, "field 'lin3'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'll_no'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    // msg_search and the three ll_ views below get listeners only; the fragment holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.msg_search, "method 'onClick'");
    view7f090298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send, "method 'onClick'");
    view7f09023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive, "method 'onClick'");
    view7f09023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references means the fragment no longer keeps the old view tree
    // reachable.
    target.btn_clear = null;
    target.et_search = null;
    target.btClear = null;
    target.btn_cancel = null;
    target.tv_all = null;
    target.tv_send = null;
    target.tv_receive = null;
    target.lin1 = null;
    target.lin2 = null;
    target.lin3 = null;
    target.mRefreshLayout = null;
    target.ll_no = null;
    target.recyclerView = null;

    // Each listener is removed before its reference is dropped, so a view that outlives unbind no
    // longer calls into the fragment.
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
    view7f09023b.setOnClickListener(null);
    view7f09023b = null;
  }
}
