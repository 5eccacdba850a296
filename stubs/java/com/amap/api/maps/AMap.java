// Stand-in for AMap's com.amap.api.maps.AMap: keeps the overlays and camera of a MapView, which draws them.
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    // overlays may be added from any thread (the app adds polygons from a worker)
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final List<Polygon> polygons = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions o) {
        Marker m = new Marker(view, o);
        markers.add(m);
        view.postInvalidate();
        return m;
    }

    public Polyline addPolyline(PolylineOptions o) {
        Polyline p = new Polyline(view, polylines, o);
        polylines.add(p);
        view.postInvalidate();
        return p;
    }

    public Polygon addPolygon(PolygonOptions o) {
        Polygon p = new Polygon(o);
        polygons.add(p);
        view.postInvalidate();
        return p;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
        view.postInvalidate();
    }

    public void moveCamera(CameraUpdate u) {
        if (u.bounds != null) {
            LatLngBounds b = u.bounds;
            if (b.southwest == null) return;
            target = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2, (b.southwest.longitude + b.northeast.longitude) / 2);
            double dx = Projection.x(b.northeast) - Projection.x(b.southwest), dy = Projection.y(b.southwest) - Projection.y(b.northeast);
            int w = view.getWidth() - 2 * u.padding, h = view.getHeight() - 2 * u.padding;
            if (w > 0 && h > 0) {
                double z = Math.log(Math.min(w / Math.max(dx, 1e-9), h / Math.max(dy, 1e-9))) / Math.log(2);
                zoom = (float) Math.max(3, Math.min(20, z));
            }
        } else {
            if (u.target != null) target = u.target;
            if (!Float.isNaN(u.zoom)) zoom = Math.max(3, Math.min(20, u.zoom));
        }
        view.postInvalidate();
    }

    // The my-location layer is not drawn (see MyLocationStyle); positions come from AMapLocationClient.
    public void setMyLocationEnabled(boolean enabled) { }

    public void setMyLocationStyle(MyLocationStyle style) { }

    void draw(Canvas c, int w, int h) {
        // A plain background with no map tiles. Polygons always lie under polylines, which lie
        // under markers, because overlays here carry no z-index.
        c.drawColor(0xfff2efe9);
        Projection p = new Projection(target, zoom, w, h);
        for (Polygon o : polygons) o.draw(c, p, paint);
        for (Polyline o : polylines) o.draw(c, p, paint);
        for (Marker o : markers) o.draw(c, p, paint);
    }
}
