/*
 * Both passes only read the input and build new lists, so the caller's points are never changed;
 * empty or null input gives an empty list.
 */
package com.peldalio.run.sport_motion;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a GPS track for drawing: drops jitter points (closer than DRIFT_M to the last kept point),
 * then averages each inner point with its neighbours within the intensity window. Ends stay as recorded.
 */
public class PathSmoothTool {
    private static final float DRIFT_M = 2f;
    private int intensity = 3;

    public void setIntensity(int intensity) {
        // Values below 1 become 1; the window reaches intensity/2 points on each side, so 1 turns
        // averaging off and an even value acts like the odd value above it (2 like 3).
        this.intensity = Math.max(1, intensity);
    }

    public List<LatLng> pathOptimize(List<LatLng> points) {
        List<LatLng> kept = new ArrayList<>();
        if (points == null || points.isEmpty()) {
            return kept;
        }
        int n = points.size();
        for (int i = 0; i < n; i++) {
            LatLng p = points.get(i);
            // The last point is always kept, even within DRIFT_M, so the drawn track ends where
            // the run ended.
            if (kept.isEmpty() || i == n - 1 || AMapUtils.calculateLineDistance(kept.get(kept.size() - 1), p) >= DRIFT_M) {
                kept.add(p);
            }
        }
        int half = intensity / 2;
        List<LatLng> out = new ArrayList<>(kept.size());
        for (int i = 0; i < kept.size(); i++) {
            // Near the ends the window is cut short, e.g. with half 2 the second point averages
            // indexes 0 to 3, four points.
            int from = Math.max(0, i - half), to = Math.min(kept.size() - 1, i + half);
            if (i == 0 || i == kept.size() - 1 || half == 0) {
                out.add(kept.get(i));
                continue;
            }
            double lat = 0, lng = 0;
            for (int j = from; j <= to; j++) {
                lat += kept.get(j).latitude;
                lng += kept.get(j).longitude;
            }
            out.add(new LatLng(lat / (to - from + 1), lng / (to - from + 1)));
        }
        return out;
    }
}
