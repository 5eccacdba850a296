// Stand-in for AMap's com.amap.api.location.AMapLocationClient: hands on to Android's LocationManager (GPS provider).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static boolean privacyShown, privacyAgreed;
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            if (option.onceLocation) stopLocation();
            boolean refused = !option.mockEnable && l.isMock();
            deliver(new AMapLocation(l, refused ? AMapLocation.ERROR_CODE_FAILURE_SIMULATION_LOCATION : AMapLocation.LOCATION_SUCCESS, gpsStatus()));
        }
    };

    /** Refuses to start until the user was shown and agreed to the privacy terms. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) throw new Exception("AMap privacy terms not shown/agreed");
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
        privacyShown = contains && show;
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
        privacyAgreed = agree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        try {
            // Only the GPS provider is asked, with the option's interval as the minimum time
            // between updates; AMap also locates by network and Wi-Fi.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0f, gps, Looper.getMainLooper());
        } catch (SecurityException e) {
            final Location none = new Location(LocationManager.GPS_PROVIDER);
            new Handler(Looper.getMainLooper()).post(() -> deliver(new AMapLocation(none, AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, gpsStatus())));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(gps);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private int gpsStatus() {
        // Only OK or OFF here; AMap also reports a missing GPS provider, power-saving mode and
        // missing GPS permission.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? AMapLocationQualityReport.GPS_STATUS_OK : AMapLocationQualityReport.GPS_STATUS_OFF;
    }

    private void deliver(AMapLocation l) {
        if (listener != null) listener.onLocationChanged(l);
    }
}
