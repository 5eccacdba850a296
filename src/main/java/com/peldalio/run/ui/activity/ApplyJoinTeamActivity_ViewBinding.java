/*
 * Links the activity's annotated fields to views found under a root view, and routes clicks on the
 * join button and the back view to the activity's onClick. Each lookup requires the view to exist
 * with the expected type. unbind undoes this exactly once: it clears every field and both click
 * listeners, and a second call throws.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class ApplyJoinTeamActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private ApplyJoinTeamActivity target;
    /**
     * The two view fields keep the join and back views so unbind can detach their listeners.
     */
    private View view2131296462;
    private View view2131297041;

    public ApplyJoinTeamActivity_ViewBinding(ApplyJoinTeamActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyJoinTeamActivity_ViewBinding(final ApplyJoinTeamActivity target, View source) {
        this.target = target;

        View view;
        target.txSpinner = Utils.findRequiredViewAsType(source, R.id.tv_club_tx, "field 'txSpinner'", MaterialSpinner.class);
        target.leaderSpinner = Utils.findRequiredViewAsType(source, R.id.tv_club_leader, "field 'leaderSpinner'", MaterialSpinner.class);
        target.sp_team_leader = Utils.findRequiredViewAsType(source, R.id.sp_team_leader, "field 'sp_team_leader'", MaterialSpinner.class);
        target.tv_team_name = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tv_team_name'", MaterialSpinner.class);
        target.sc_btn = Utils.findRequiredViewAsType(source, R.id.sc_btn, "field 'sc_btn'", ScrollView.class);
        target.sc_code = Utils.findRequiredViewAsType(source, R.id.sc_code, "field 'sc_code'", ScrollView.class);
        target.tv_club_item = Utils.findRequiredViewAsType(source, R.id.tv_club_item, "field 'tv_club_item'", TextView.class);
        target.tv_club_name = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tv_club_name'", TextView.class);
        target.tv_club_code = Utils.findRequiredViewAsType(source, R.id.tv_club_code, "field 'tv_club_code'", TextView.class);
        target.tv_club_manage = Utils.findRequiredViewAsType(source, R.id.tv_club_manage, "field 'tv_club_manage'", TextView.class);
        target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
        target.team_tx = Utils.findRequiredViewAsType(source, R.id.team_tx, "field 'team_tx'", TextView.class);
        target.team_leader = Utils.findRequiredViewAsType(source, R.id.team_leader, "field 'team_leader'", TextView.class);
        target.tv_campus = Utils.findRequiredViewAsType(source, R.id.tv_campus, "field 'tv_campus'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        // The join view is looked up once and serves both as the btn_join field and as a click
        // target.
        view = Utils.findRequiredView(source, R.id.btn_join, "field 'btn_join' and method 'onClick'");
        target.btn_join = Utils.castView(view, R.id.btn_join, "field 'btn_join'", Button.class);
        view2131296462 = view;
        // A debouncing listener drops a click that follows another too quickly before calling
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The back view is bound only for clicks and is stored in no activity field.
        view = Utils.findRequiredView(source, R.id.reBack, "method 'onClick'");
        view2131297041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyJoinTeamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the guard above.
        this.target = null;

        target.txSpinner = null;
        target.leaderSpinner = null;
        target.sp_team_leader = null;
        target.tv_team_name = null;
        target.sc_btn = null;
        target.sc_code = null;
        target.tv_club_item = null;
        target.tv_club_name = null;
        target.tv_club_code = null;
        target.tv_club_manage = null;
        target.team_name = null;
        target.team_tx = null;
        target.team_leader = null;
        target.tv_campus = null;
        target.tv_name = null;
        target.tv_class = null;
        target.tv_number = null;
        target.tv_sex = null;
        target.btn_join = null;

        // Removing the listeners stops the views from calling into the released activity.
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
        view2131297041.setOnClickListener(null);
        view2131297041 = null;
    }
}
