/*
 * Generated view binding for SelectSchoolActivity: the constructor looks up four required views in
 * the layout, stores them in the activity's fields, and wires the back and search buttons to the
 * activity's single onClick handler. unbind reverses this. It nulls the activity's fields and
 * detaches both listeners, so the activity stops holding references to views that are being torn
 * down.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;

public class SelectSchoolActivity_ViewBinding implements Unbinder {
    private SelectSchoolActivity target;

    private View reBackView;
    private View btnSearchView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's whole
     * inflated layout can be found.
     */
    public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target){
        this(target,target.getWindow().getDecorView());
    }

    public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity target,View source){
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type, rather than
        // leaving the field null.
        target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
        target.tv_school = Utils.findRequiredViewAsType(source, R.id.school, "field 'tv_school'", TextView.class);
        target.rv_school = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'rv_school'", ListView.class);
        target.ll_have = Utils.findRequiredViewAsType(source, R.id.ll_have, "field 'll_have'", RelativeLayout.class);

        reBackView = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
        // The debouncing listener lets only one of several quick taps through, so a double tap
        // does not run onClick twice.
        reBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        btnSearchView = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        btnSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    /**
     * The target is cleared before any field is reset, so a second call sees null and throws
     * instead of running the cleanup twice.
     */
    @Override
    public void unbind(){
        SelectSchoolActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.autoCompleteTextView = null;
        target.tv_school = null;
        target.rv_school = null;
        target.ll_have = null;

        reBackView.setOnClickListener(null);
        reBackView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
