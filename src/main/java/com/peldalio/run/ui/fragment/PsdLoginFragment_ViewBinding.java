/*
 * Wires the login fragment's views once its layout has been inflated into source. The constructor
 * looks up five views by id and stores them in the fragment's fields. It also attaches debounced
 * click listeners to six views, and each one forwards to target.onViewClicked, which tells them
 * apart by the clicked view. The six clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners. unbind may run only once, and afterwards the fragment's
 * view fields are null again.
 */
package com.peldalio.run.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

/**
 * Binds PsdLoginFragment's five fields and routes its six clickable views to onViewClicked.
 */
public class PsdLoginFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a second call to unbind is
   * detected.
   */
  private PsdLoginFragment target;

  private View viewTvForget;

  private View viewTvMibao;

  private View viewBtClear;

  private View viewBtPsd;

  private View viewTvUserProtocol;

  private View viewTvPrivacyProtocol;

  public PsdLoginFragment_ViewBinding(final PsdLoginFragment target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    // btClear is both a field and a click target, so the view is looked up once and then cast; the
    // description string names the field and method in the error Butter Knife throws when the id
    // is absent or the class differs.
    view = Utils.findRequiredView(source, R.id.btClear, "field 'btClear' and method 'onViewClicked'");
    target.btClear = Utils.castView(view, R.id.btClear, "field 'btClear'", ImageButton.class);
    viewBtClear = view;
    // Every listener forwards to the same onViewClicked, so a new clickable view also needs its id
    // handled there; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btPsd, "field 'btPsd' and method 'onViewClicked'");
    target.btPsd = Utils.castView(view, R.id.btPsd, "field 'btPsd'", ImageButton.class);
    viewBtPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_user, "field 'checkBox'", CheckBox.class);
    // tvForget and the views after it are click targets only, so the fragment gets no field for
    // them; the View is kept here just so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'onViewClicked'");
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMibao, "method 'onViewClicked'");
    viewTvMibao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    viewTvUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
    viewTvPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still reaches the
    // fragment.
    PsdLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPsd = null;
    target.btClear = null;
    target.btPsd = null;
    target.checkBox = null;

    // Listeners are removed as well as the references dropped, because each anonymous listener
    // holds the fragment and would keep it reachable from the views.
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewTvMibao.setOnClickListener(null);
    viewTvMibao = null;
    viewBtClear.setOnClickListener(null);
    viewBtClear = null;
    viewBtPsd.setOnClickListener(null);
    viewBtPsd = null;
    viewTvUserProtocol.setOnClickListener(null);
    viewTvUserProtocol = null;
    viewTvPrivacyProtocol.setOnClickListener(null);
    viewTvPrivacyProtocol = null;
  }
}
