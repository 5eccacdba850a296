/*
 * Wires a SportResultActivity to its layout. The constructor looks up eight views, stores them in
 * the activity's fields and attaches debounced click listeners to three views, all of which
 * forward to onViewClicked(View). Those three views are also kept in this object's own fields,
 * because unbind() must detach their listeners after it has nulled the activity's fields. unbind()
 * may run only once, and the target reference serves as the bound/cleared flag.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.peldalio.run.R;

public class SportResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which sets it to null, so a second call throws.
     */
    private SportResultActivity target;

    /**
     * Click-bound views are kept here only so unbind() can remove their listeners.
     */
    private View view7f090428;
    private View view7f09023f;
    private View view7f09022d;

    public SportResultActivity_ViewBinding(SportResultActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public SportResultActivity_ViewBinding(final SportResultActivity target, View source) {
        this.target = target;

        View view;
        target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.ivStar1, "field 'ivStar1'", ImageView.class);
        target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.ivStar2, "field 'ivStar2'", ImageView.class);
        target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.ivStar3, "field 'ivStar3'", ImageView.class);
        // tvResult is both a field and a click target, so it is found once as a plain View, cast
        // for the field, then given a listener.
        view = Utils.findRequiredView(source, R.id.tvResult, "field 'tvResult' and method 'onViewClicked'");
        target.tvResult = Utils.castView(view, R.id.tvResult, "field 'tvResult'", TextView.class);
        view7f090428 = view;
        // Clicks pass the clicked view, so onViewClicked can tell tvResult, ll_share and
        // ll_details apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDistancet = Utils.findRequiredViewAsType(source, R.id.tvDistancet, "field 'tvDistancet'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tvCalorie, "field 'tvCalorie'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
        view7f09023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_details, "method 'onViewClicked'");
        view7f09022d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SportResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivStar1 = null;
        target.ivStar2 = null;
        target.ivStar3 = null;
        target.tvResult = null;
        target.tvDistancet = null;
        target.tvDuration = null;
        target.tvCalorie = null;
        target.mapView = null;

        view7f090428.setOnClickListener(null);
        view7f090428 = null;
        view7f09023f.setOnClickListener(null);
        view7f09023f = null;
        view7f09022d.setOnClickListener(null);
        view7f09022d = null;
    }
}
