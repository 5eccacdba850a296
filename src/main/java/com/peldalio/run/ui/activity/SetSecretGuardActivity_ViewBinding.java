/*
 * Generated view binding for SetSecretGuardActivity. The constructor finds the title texts, the
 * six question and answer fields, the two switchable layouts and the two new-password fields, and
 * assigns each one to the activity's field with the same name. The back and next buttons both go
 * to onViewClicked, which tells them apart by view id. unbind must run at most once; it clears
 * every field it set and removes both click listeners.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class SetSecretGuardActivity_ViewBinding implements Unbinder {
    private SetSecretGuardActivity target;

    private View reBackView;
    private View btnNextView;

    /**
     * Searches from the decor view, which covers the activity's whole content.
     */
    public SetSecretGuardActivity_ViewBinding(SetSecretGuardActivity target){
        this(target,target.getWindow().getDecorView());
    }

    public SetSecretGuardActivity_ViewBinding(final SetSecretGuardActivity target,View source){
        this.target=target;

        // Every lookup here is required, so a layout missing any of these ids, or holding a view
        // of a different type, throws during binding instead of leaving a field null.
        target.tv_title = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tv_title'", TextView.class);
        target.tv_psd_title = Utils.findRequiredViewAsType(source,R.id.tv_psd_title,"field 'tv_psd_title'", TextView.class);

        target.et_one = Utils.findRequiredViewAsType(source,R.id.et_one,"field 'et_one'", EditText.class);
        target.et_aw_one = Utils.findRequiredViewAsType(source,R.id.et_aw_one,"field 'et_aw_one'", EditText.class);
        target.et_two = Utils.findRequiredViewAsType(source,R.id.et_two,"field 'et_two'", EditText.class);
        target.et_aw_two = Utils.findRequiredViewAsType(source,R.id.et_aw_two,"field 'et_aw_two'", EditText.class);
        target.et_three = Utils.findRequiredViewAsType(source,R.id.et_three,"field 'et_three'", EditText.class);
        target.et_aw_three = Utils.findRequiredViewAsType(source,R.id.et_aw_three,"field 'et_aw_three'", EditText.class);

        target.type_two = Utils.findRequiredViewAsType(source,R.id.type_two,"field 'type_two'", LinearLayout.class);
        target.ll_change_password = Utils.findRequiredViewAsType(source,R.id.ll_change_password,"field 'll_change_password'", LinearLayout.class);
        // The new-password fields are bound as TextView, which matches the field types declared in
        // the activity.
        target.et_new_password = Utils.findRequiredViewAsType(source,R.id.et_new_password,"field 'et_new_password'", TextView.class);
        target.et_new_password_again = Utils.findRequiredViewAsType(source,R.id.et_new_password_again,"field 'et_new_password_again'", TextView.class);

        reBackView = Utils.findRequiredView(source, R.id.reBack, "method 'onViewClicked'");
        // Both buttons share one handler through separate debouncing listeners, so quick repeated
        // taps on either button call onViewClicked only once.
        reBackView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clicked){
                target.onViewClicked(clicked);
            }
        });
        btnNextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        btnNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }
    /**
     * Throws IllegalStateException if the bindings were already cleared, so a repeated unbind is
     * reported instead of being silently ignored.
     */
    @Override
    public void unbind(){
        SetSecretGuardActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.tv_psd_title = null;

        target.et_one = null;
        target.et_aw_one = null;
        target.et_two = null;
        target.et_aw_two = null;
        target.et_three = null;
        target.et_aw_three = null;

        target.type_two = null;
        target.ll_change_password = null;
        target.et_new_password = null;
        target.et_new_password_again = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // refer back to the activity through the anonymous listeners.
        reBackView.setOnClickListener(null);
        reBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
