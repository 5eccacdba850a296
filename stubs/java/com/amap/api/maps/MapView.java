// Stand-in for AMap's com.amap.api.maps.MapView: a plain View that draws its AMap's overlays (no tiles).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;

public class MapView extends View {
    private static final String KEY_CAMERA = "amap_camera";
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle state) {
        double[] cam = state == null ? null : state.getDoubleArray(KEY_CAMERA);
        if (cam != null) {
            map.target = new LatLng(cam[0], cam[1]);
            map.zoom = (float) cam[2];
        }
    }

    public void onSaveInstanceState(Bundle out) {
        out.putDoubleArray(KEY_CAMERA, new double[]{map.target.latitude, map.target.longitude, map.zoom});
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
        // nothing runs in the background: drawing happens only on invalidation
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no tiles and no touch handling, the user cannot pan or zoom as on AMap's MapView;
        // only the overlays are redrawn on each invalidation.
        map.draw(canvas, getWidth(), getHeight());
    }
}
