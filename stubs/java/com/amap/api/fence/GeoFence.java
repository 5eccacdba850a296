// Stand-in for AMap's com.amap.api.fence.GeoFence: a polygon fence, its ids and the keys/values of its status broadcast.
package com.amap.api.fence;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFence {
    public static final String BUNDLE_KEY_FENCESTATUS = "event";
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    public static final String BUNDLE_KEY_FENCEID = "fenceid";
    public static final int STATUS_UNKNOWN = 0, STATUS_IN = 1, STATUS_OUT = 2, STATUS_STAYED = 3, STATUS_LOCFAIL = 4;
    public static final int ADDGEOFENCE_SUCCESS = 0, ERROR_CODE_INVALID_PARAMETER = 1;

    final String fenceId, customId;
    final List<DPoint> points;
    int status = STATUS_UNKNOWN;
    long enterTime;
    boolean stayReported;

    GeoFence(String fenceId, String customId, List<DPoint> points) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.points = new ArrayList<>(points);
    }

    /** The outline(s) of the fence: one polygon here. */
    public List<List<DPoint>> getPointList() {
        // This stub always gives a single outline, while AMap can return several for a district
        // fence.
        return Collections.singletonList(points);
    }

    /** Ray casting on latitude/longitude (fine for campus-sized areas). */
    boolean contains(double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            DPoint a = points.get(i), b = points.get(j);
            if ((a.getLatitude() > lat) != (b.getLatitude() > lat)
                    && lng < (b.getLongitude() - a.getLongitude()) * (lat - a.getLatitude()) / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                in = !in;
            }
        }
        return in;
    }
}
