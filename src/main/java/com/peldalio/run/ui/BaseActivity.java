/*
 * Subclasses supply the layout and the two init hooks, and onCreate runs them in a fixed order, so
 * initData can already use the bound views and initListener runs after it. The loading dialog is
 * made on first use and reused. onDestroy dismisses it, so a screen that closes during a request
 * does not leave it showing.
 */
package com.peldalio.run.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;

/**
 * Base of every screen: inflates getLayoutId(), binds the views (X_ViewBinding), sets up the
 * status bar, then calls initData and initListener. Also offers a loading dialog and hiding the
 * soft keyboard.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    /** True while the screen is in the foreground (between onResume and onPause). */
    protected boolean isActive;
    private Dialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // setContentView must come before ButterKnife.bind, which looks the views up in this
        // content.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initImmersionBar();
        initData(savedInstanceState);
        initListener();
    }

    /** Transparent status bar with dark icons; layouts keep their own room for it. */
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    public void showLoadingView() {
        if (loadingDialog == null) {
            // Made once and kept, so repeated calls reuse one dialog; back presses cannot cancel
            // it, so every show needs a matching dismissLoadingView.
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        // A second show does nothing, so overlapping requests do not stack dialogs, but the first
        // dismiss hides it for all of them.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideSoftKeyBoard() {
        View view = getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token is used, so the keyboard can
            // still be hidden for this window.
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingView();
        super.onDestroy();
    }
}
