/*
 * Binds a quiz screen's views into TestOnlineInfoActivity's fields and routes three buttons to its
 * click method, then undoes all of it on unbind. The constructor looks up each view by id under a
 * root view. It keeps the three clickable views so that unbind can later detach their listeners.
 * unbind must run once after binding; a second call throws because target is already null.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;
import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;

public class TestOnlineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  private TestOnlineInfoActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View reBackView;

  private View btnSubmitView;

  private View btnCancelView;

  @UiThread
  public TestOnlineInfoActivity_ViewBinding(TestOnlineInfoActivity target) {
    // With no root given, the whole window's decor view is searched, so this must run after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestOnlineInfoActivity_ViewBinding(final TestOnlineInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so layout changes fail at bind time rather than later.
    target.test_time = Utils.findRequiredViewAsType(source, R.id.cm_passtime, "field 'test_time'", Chronometer.class);
    target.test_name = Utils.findRequiredViewAsType(source, R.id.test_name, "field 'test_name'", TextView.class);
    target.test_summary = Utils.findRequiredViewAsType(source, R.id.test_summary, "field 'test_summary'", TextView.class);
    target.ll_test_question = Utils.findRequiredViewAsType(source, R.id.ll_test_question, "field 'll_test_question'", LinearLayout.class);
    target.answer_progress = Utils.findRequiredViewAsType(source, R.id.answer_progress, "field 'answer_progress'", MaterialProgressBar.class);
    target.answer_index = Utils.findRequiredViewAsType(source, R.id.answer_index, "field 'answer_index'", TextView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    target.ll_final = Utils.findRequiredViewAsType(source, R.id.ll_final, "field 'll_final'", LinearLayout.class);
    target.final_title = Utils.findRequiredViewAsType(source, R.id.final_title, "field 'final_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reBack, "method 'click'");
    reBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share one click method, which has to tell them apart by the view's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'click'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'click'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestOnlineInfoActivity target = this.target;
    // Guards against unbinding twice: target is cleared before the fields, so a repeat call fails
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test_time = null;
    target.test_name = null;
    target.test_summary = null;
    target.ll_test_question = null;
    target.answer_progress = null;
    target.answer_index = null;
    target.ll_answer = null;
    target.ll_final = null;
    target.final_title = null;

    // Detaching the listeners makes the views drop the anonymous listeners, which hold a reference
    // to the activity.
    reBackView.setOnClickListener(null);
    reBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
