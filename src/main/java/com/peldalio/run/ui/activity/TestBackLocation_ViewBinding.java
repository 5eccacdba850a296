/*
 * Binds a TestBackLocation to its layout by storing the mapView and clear views in the activity's
 * mapView and button fields. It adds no listeners, so unbind() only nulls those two fields and
 * forgets the target, throwing if called again.
 */
package com.peldalio.run.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.peldalio.run.R;

public class TestBackLocation_ViewBinding implements Unbinder {
    private TestBackLocation target;

    public TestBackLocation_ViewBinding(TestBackLocation target) {
        this(target, target.getWindow().getDecorView());
    }

    public TestBackLocation_ViewBinding(TestBackLocation target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.clear, "field 'button'", Button.class);
    }

    @Override
    public void unbind() {
        TestBackLocation target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mapView = null;
        target.button = null;
    }
}
