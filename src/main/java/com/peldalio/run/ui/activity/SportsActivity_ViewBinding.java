/*
 * Binds a SportsActivity to its layout by finding 26 required views, storing each in a field of
 * the activity, and attaching debounced click listeners to four of them. btStart is both a field
 * and a click target and calls the no-argument onViewClicked(), while tv_run_setting, btn_cancel
 * and btn_sure all call onclick(View) with the clicked view. The four click-bound views are also
 * held here so unbind() can remove their listeners; unbind() then forgets the target, and a second
 * call throws.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalio.run.R;
import com.peldalio.run.view.CircularProgressView;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class SportsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); null means the bindings are gone.
     */
    private SportsActivity target;

    /**
     * One field per click-bound view, kept only for detaching listeners in unbind().
     */
    private View view7f0900bf;
    private View view7f09048f;
    private View view7f0900ca;
    private View view7f0900da;

    public SportsActivity_ViewBinding(SportsActivity target) {
        // Uses the decor view as root so ids anywhere in the activity window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public SportsActivity_ViewBinding(final SportsActivity target, View source) {
        this.target = target;

        View view;
        // Several field names differ from their layout ids; for example, tvSportMile comes from
        // tv_sport_distance, so renaming either side means editing this mapping. Each lookup
        // throws if the id is missing or the view has another type, and the quoted text names the
        // field in that error.
        target.tvSportMile = Utils.findRequiredViewAsType(source, R.id.tv_sport_distance, "field 'tvSportMile'", TextView.class);
        target.tvSportCount = Utils.findRequiredViewAsType(source, R.id.tv_sport_count, "field 'tvSportCount'", TextView.class);
        target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tvSportTime'", TextView.class);
        // btStart is looked up once as a View, then cast for the field and given a listener, so
        // both bindings share the same view.
        view = Utils.findRequiredView(source, R.id.btStart, "field 'btStart' and method 'onViewClicked'");
        target.btStart = Utils.castView(view, R.id.btStart, "field 'btStart'", Button.class);
        view7f0900bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked() takes no view, as btStart is its only source in this binding.
                target.onViewClicked();
            }
        });
        target.tv_today_s_count = Utils.findRequiredViewAsType(source, R.id.tv_today_s_count, "field 'tv_today_s_count'", TextView.class);
        target.tv_excellent_distance = Utils.findRequiredViewAsType(source, R.id.tv_excellent_distance, "field 'tv_excellent_distance'", TextView.class);
        // Bound from id cpro as the custom CircularProgressView type; a layout change to a
        // different class would make this lookup throw.
        target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.cpro, "field 'circularProgressView'", CircularProgressView.class);
        target.tv_s_level = Utils.findRequiredViewAsType(source, R.id.s_level, "field 'tv_s_level'", TextView.class);
        target.tv_s_achievement = Utils.findRequiredViewAsType(source, R.id.s_achievement, "field 'tv_s_achievement'", TextView.class);
        target.tv_s_distance = Utils.findRequiredViewAsType(source, R.id.tv_s_distance, "field 'tv_s_distance'", TextView.class);
        target.tvRunspeed = Utils.findRequiredViewAsType(source, R.id.run_speed, "field 'tvRunspeed'", TextView.class);
        // The drawer, the three tab controls and the rows ll_one to ll_three are only fields here
        // and get no click listener from this binding.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
        target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
        target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
        target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
        target.mTabControlViewOne = Utils.findRequiredViewAsType(source, R.id.select_range, "field 'mTabControlViewOne'", TabControlView.class);
        target.mTabControlViewTwo = Utils.findRequiredViewAsType(source, R.id.select_state, "field 'mTabControlViewTwo'", TabControlView.class);
        target.mTabControlViewThree = Utils.findRequiredViewAsType(source, R.id.select_line, "field 'mTabControlViewThree'", TabControlView.class);
        target.iv_line = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'iv_line'", ImageView.class);
        target.tv_sport_tips = Utils.findRequiredViewAsType(source, R.id.tv_sport_tips, "field 'tv_sport_tips'", TextView.class);
        target.tv_today_wc_distance = Utils.findRequiredViewAsType(source, R.id.tv_today_wc_distance, "field 'tv_today_wc_distance'", TextView.class);
        target.tv_today_sy_distance = Utils.findRequiredViewAsType(source, R.id.tv_today_sy_distance, "field 'tv_today_sy_distance'", TextView.class);
        // These four image views are requested as AppCompatImageView, so the layout must provide
        // that class or a subclass.
        target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", AppCompatImageView.class);
        target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", AppCompatImageView.class);
        target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", AppCompatImageView.class);
        target.iv_good = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_run_setting, "method 'onclick'");
        view7f09048f = view;
        // tv_run_setting, btn_cancel and btn_sure share onclick(View), which receives the clicked
        // view so it can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onclick'");
        view7f0900ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onclick'");
        view7f0900da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SportsActivity target = this.target;
        // unbind() is single-use: the target check throws on repeat calls instead of touching
        // already nulled fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSportMile = null;
        target.tvSportCount = null;
        target.tvSportTime = null;
        target.btStart = null;
        target.tv_today_s_count = null;
        target.tv_excellent_distance = null;
        target.circularProgressView = null;
        target.tv_s_level = null;
        target.tv_s_achievement = null;
        target.tv_s_distance = null;
        target.tvRunspeed = null;
        target.drawerLayout = null;
        target.ll_one = null;
        target.ll_two = null;
        target.ll_three = null;
        target.mTabControlViewOne = null;
        target.mTabControlViewTwo = null;
        target.mTabControlViewThree = null;
        target.iv_line = null;
        target.tv_sport_tips = null;
        target.tv_today_wc_distance = null;
        target.tv_today_sy_distance = null;
        target.iv_one = null;
        target.iv_two = null;
        target.iv_three = null;
        target.iv_good = null;

        // Listeners are removed after the fields are cleared, so the views no longer call back
        // into an activity whose view fields are now null.
        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
        view7f09048f.setOnClickListener(null);
        view7f09048f = null;
        view7f0900ca.setOnClickListener(null);
        view7f0900ca = null;
        view7f0900da.setOnClickListener(null);
        view7f0900da = null;
    }
}
