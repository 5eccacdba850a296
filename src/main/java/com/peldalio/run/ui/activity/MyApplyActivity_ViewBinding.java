/*
 * Connects MyApplyActivity's fields and click handling to the views of its layout through
 * ButterKnife's Utils lookups. The constructor finds each required view by id and casts it into
 * the matching target field. Ten of the views also get a debouncing listener that forwards to
 * target.onClick, and those ten are kept in this object's own fields. unbind reverses all of this
 * once: it nulls the twenty target fields, detaches the ten listeners and drops its own
 * references, so the activity's views are not held after teardown.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class MyApplyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings were already
     * released.
     */
    private MyApplyActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; backView, historyView and
     * resetView have no matching target field and exist solely for that.
     */
    private View typeView;
    private View stageView;
    private View stagesView;
    private View testView;
    private View startTimeView;
    private View endTimeView;
    private View submitView;
    private View backView;
    private View historyView;
    private View resetView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set,
     * otherwise the required lookups find nothing and throw.
     */
    public MyApplyActivity_ViewBinding(MyApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it; every id is searched for
     * inside source.
     */
    public MyApplyActivity_ViewBinding(final MyApplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source, using
        // the quoted description in its message, and castView throws likewise if the view is not a
        // TextView; the same view is then kept in typeView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        typeView = view;
        // DebouncingOnClickListener filters rapid repeat taps; all ten clickable views forward to
        // the same target.onClick, so only the clicked view passed in tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Layout-only fields are bound without a listener and need no local reference for unbind.
        target.llStage = Utils.findRequiredViewAsType(source, R.id.ll_stage, "field 'llStage'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_stage, "field 'tvStage' and method 'onClick'");
        target.tvStage = Utils.castView(view, R.id.tv_stage, "field 'tvStage'", TextView.class);
        stageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stages, "field 'tvStages' and method 'onClick'");
        target.tvStages = Utils.castView(view, R.id.tv_stages, "field 'tvStages'", TextView.class);
        stagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'llTest'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_test, "field 'tvTest' and method 'onClick'");
        target.tvTest = Utils.castView(view, R.id.tv_test, "field 'tvTest'", TextView.class);
        testView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
        target.tvSchoolYear = Utils.findRequiredViewAsType(source, R.id.tv_school_year, "field 'tvSchoolYear'", TextView.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        // The field star_time and the id star_time are matched exactly as written; startTimeView
        // holds the same view for listener removal.
        view = Utils.findRequiredView(source, R.id.star_time, "field 'star_time' and method 'onClick'");
        target.star_time = Utils.castView(view, R.id.star_time, "field 'star_time'", SuperTextView.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'onClick'");
        target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", SuperTextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", MultiLineEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // reBack, iv_history and btn_reset are bound for clicks only, with no target field, so
        // their listener is the sole binding.
        view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_history, "method 'onClick'");
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target first makes a second unbind fail fast with
        // IllegalStateException instead of touching cleared views.
        MyApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target fields stops the activity from keeping its view hierarchy reachable
        // after unbinding.
        target.tvType = null;
        target.llStage = null;
        target.tvStage = null;
        target.tvStages = null;
        target.llTest = null;
        target.tvTest = null;
        target.recyclerView = null;
        target.tvName = null;
        target.tvNum = null;
        target.tvYuan = null;
        target.tvMajor = null;
        target.tvClass = null;
        target.tvSex = null;
        target.tvMember = null;
        target.tvSchoolYear = null;
        target.llTime = null;
        target.star_time = null;
        target.end_time = null;
        target.etReason = null;
        target.btn_submit = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture target and the views would otherwise keep the activity reachable
        // through them.
        typeView.setOnClickListener(null);
        typeView = null;
        stageView.setOnClickListener(null);
        stageView = null;
        stagesView.setOnClickListener(null);
        stagesView = null;
        testView.setOnClickListener(null);
        testView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
