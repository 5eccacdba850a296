// Stand-in for AMap's com.amap.api.fence.GeoFenceClient: polygon fences checked against GPS positions, status changes broadcast.
package com.amap.api.fence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1, GEOFENCE_OUT = 2, GEOFENCE_STAYED = 4;
    private static final long STAY_MS = 10 * 60 * 1000;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private String action;
    private int activateAction = GEOFENCE_IN | GEOFENCE_STAYED;
    private boolean listening;
    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            for (GeoFence f : new ArrayList<>(fences)) check(f, l.getLatitude(), l.getLongitude());
        }
    };

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The broadcast action of the status changes (sent to this app only). */
    public void createPendingIntent(String action) {
        this.action = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /** Which changes are broadcast: GEOFENCE_IN / OUT / STAYED, or-ed. */
    public void setActivateAction(int action) {
        activateAction = action;
    }

    public void addGeoFence(List<DPoint> points, final String customId) {
        final GeoFence f = points == null || points.size() < 3 ? null : new GeoFence(String.valueOf(fences.size() + 1), customId, points);
        if (f != null) {
            fences.add(f);
            listen();
        }
        main.post(() -> {
            if (listener == null) return;
            if (f == null) listener.onGeoFenceCreateFinished(new ArrayList<GeoFence>(), GeoFence.ERROR_CODE_INVALID_PARAMETER, customId);
            else listener.onGeoFenceCreateFinished(Collections.singletonList(f), GeoFence.ADDGEOFENCE_SUCCESS, customId);
        });
    }

    /** Removes every fence and stops checking positions. */
    public void removeGeoFence() {
        fences.clear();
        if (listening) ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gps);
        listening = false;
    }

    private void listen() {
        if (listening) return;
        try {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, gps, Looper.getMainLooper());
            listening = true;
        } catch (SecurityException e) {
            // Without location permission nothing starts. Each fence added so far gets a
            // STATUS_LOCFAIL broadcast and listening stays false, so the next addGeoFence tries
            // again.
            for (GeoFence f : fences) send(f, GeoFence.STATUS_LOCFAIL);
        }
    }

    private void check(GeoFence f, double lat, double lng) {
        int status = f.contains(lat, lng) ? GeoFence.STATUS_IN : GeoFence.STATUS_OUT;
        long t = SystemClock.elapsedRealtime();
        if (status != f.status) {
            f.status = status;
            f.enterTime = t;
            f.stayReported = false;
            if ((activateAction & (status == GeoFence.STATUS_IN ? GEOFENCE_IN : GEOFENCE_OUT)) != 0) send(f, status);
        } else if (status == GeoFence.STATUS_IN && !f.stayReported && t - f.enterTime >= STAY_MS && (activateAction & GEOFENCE_STAYED) != 0) {
            f.stayReported = true;
            send(f, GeoFence.STATUS_STAYED);
        }
    }

    private void send(GeoFence f, int status) {
        if (action == null) return;
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                .putExtra(GeoFence.BUNDLE_KEY_FENCESTATUS, status)
                .putExtra(GeoFence.BUNDLE_KEY_CUSTOMID, f.customId)
                .putExtra(GeoFence.BUNDLE_KEY_FENCEID, f.fenceId));
    }
}
