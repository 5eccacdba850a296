/*
 * Helpers for the run screens on an AMap map. They pick the checkpoint closest to a position, give
 * the style of the guide polyline, and turn a track into a JSON array of lat/lng objects and back.
 * The last one draws a finished track with start and end markers and fits the camera to it.
 * lineToStr and strToLine use the same "lat" and "lng" field names, so text written by one parses
 * with the other.
 */
package com.peldalio.run.util;

import android.graphics.Color;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.peldalio.run.R;
import com.peldalio.run.bean.Fence;
import com.peldalio.run.bean.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Track and checkpoint helpers of the run screens.
 */
public class locationUtils {

    /**
     * The place nearest to the position (by its marker coordinates); null for an empty list.
     */
    public static Places getLateLyPlaces(LatLng position, List<Places> places) {
        Places nearest = null;
        // Starting at Float.MAX_VALUE lets the first place win. The strict less-than keeps the
        // earlier place when two are equally close.
        float best = Float.MAX_VALUE;
        for (Places p : places) {
            // Each place's marker coordinates are measured as a straight-line distance from the
            // position.
            float d = AMapUtils.calculateLineDistance(position, new LatLng(p.getLatitude(), p.getLongitude()));
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    /** Style of the guide line from the last checkpoint to the next one. */
    public static PolylineOptions GetPolylineOptions() {
        return new PolylineOptions().width(10).color(Color.parseColor("#FF9800"));
    }

    /** The track as MotionTrack text: [{"lat":..,"lng":..},...]. */
    public static String lineToStr(List<LatLng> points) {
        JSONArray array = new JSONArray();
        for (LatLng p : points) {
            // The ordered JSONObject keeps insertion order, so each entry is written lat first,
            // then lng.
            JSONObject o = new JSONObject(true);
            o.put("lat", p.latitude);
            o.put("lng", p.longitude);
            array.add(o);
        }
        return array.toJSONString();
    }

    /** MotionTrack text back to points; empty for null or empty text. */
    public static List<LatLng> strToLine(String motionTrack) {
        List<LatLng> points = new ArrayList<>();
        if (motionTrack != null && !motionTrack.isEmpty()) {
            // Each array element is bound to Fence, and only its lat and lng are used to build the
            // point.
            for (Fence f : JSONArray.parseArray(motionTrack, Fence.class)) {
                points.add(new LatLng(f.getLat(), f.getLng()));
            }
        }
        return points;
    }

    /** Draws a finished run: green line, start and end markers, camera on the track. */
    public static void drawTrack(AMap aMap, List<LatLng> points) {
        // An empty track draws nothing and leaves the camera alone. It also keeps get(0) below
        // from failing.
        if (points.isEmpty()) {
            return;
        }
        aMap.addPolyline(new PolylineOptions().addAll(points).color(Color.GREEN).width(18).useGradient(false));
        aMap.addMarker(new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_start)));
        // The last point takes the end marker. A one-point track gets both markers on the same
        // spot.
        aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_end)));
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (LatLng p : points) {
            b.include(p);
        }
        // The bounds include every point, and 16 is the padding in pixels between the track and
        // the map edge.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 16));
    }
}
