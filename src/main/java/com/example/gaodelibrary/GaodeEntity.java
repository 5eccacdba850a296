/*
 * Wraps an AMap location client for a run. startTrace builds the client once, with 2-second,
 * GPS-first, high-accuracy continuous fixes, and starts it. Each fix goes to onFix, which adds the
 * straight-line distance from the previous good fix to a running total and passes the fix and the
 * total to the listeners. The tracing flag is shared by startTrace, stopTrace and
 * creatNotification and decides whether a built notification is posted. stopTrace clears the flag,
 * forgets the last point and cancels the notification but never resets the total, so a restarted
 * trace keeps adding to it.
 */
package com.example.gaodelibrary;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * A run trace: continuous high-accuracy fixes (every 2 s) handed to the listeners, and an ongoing
 * notification (while tracing) whose tap brings the tracking screen back to the front.
 * The caller draws the track on its map itself.
 */
public class GaodeEntity {
    /**
     * The same id is used for notify and cancel, so each post while tracing replaces the shown
     * notification instead of adding another.
     */
    private static final int NOTIFY_ID = 20210;
    private static final String CHANNEL_ID = "gaode_trace";
    /** The latest notification built by creatNotification. */
    public static Notification notification;
    private final Activity activity;
    private final Class<?> target;
    private final int smallIcon;
    private AMapLocationClient client;
    private OnGaodeLibraryListen.DistanceListen distanceListen;
    private OnGaodeLibraryListen.LocationListen locationListen;
    /**
     * The previous good fix; null before the first good fix of a trace and again after stopTrace.
     */
    private LatLng last;
    /**
     * Metres summed over every trace of this object; only onFix changes it.
     */
    private double distance;
    /**
     * True from startTrace until stopTrace; creatNotification posts only while it is set.
     */
    private boolean tracing;

    public GaodeEntity(Activity activity, Class<?> target, int smallIcon, AMap aMap) {
        // The holder keeps the application context, which the location client is later built with.
        UtilsContextOfGaode.init(activity);
        this.activity = activity;
        this.target = target;
        this.smallIcon = smallIcon;
    }

    public void setDistanceListen(OnGaodeLibraryListen.DistanceListen l) {
        distanceListen = l;
    }

    public void setLocationListen(OnGaodeLibraryListen.LocationListen l) {
        locationListen = l;
    }

    /** Starts (or resumes) the fixes; they arrive later on the main thread. */
    public void startTrace() {
        // The client is built once and then reused, so a second startTrace only restarts location
        // updates.
        if (client == null) {
            // the SDK refuses a client before these two calls
            AMapLocationClient.updatePrivacyShow(activity, true, true);
            AMapLocationClient.updatePrivacyAgree(activity, true);
            try {
                client = new AMapLocationClient(UtilsContextOfGaode.getContext());
            } catch (Exception e) {
                // On failure the client stays null and tracing is left unchanged, so a later
                // startTrace tries again.
                return;
            }
            client.setLocationOption(new AMapLocationClientOption()
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                    .setGpsFirst(true).setInterval(2000).setOnceLocation(false).setMockEnable(true));
            // The listener is registered only when the client is built, so restarts do not add
            // duplicate listeners.
            client.setLocationListener(this::onFix);
        }
        tracing = true;
        client.startLocation();
    }

    public void stopTrace() {
        tracing = false;
        // Dropping the last point keeps the gap between a stop and a later start out of the total.
        last = null;
        if (client != null) client.stopLocation();
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
    }

    private void onFix(AMapLocation l) {
        boolean ok = l.getErrorCode() == AMapLocation.LOCATION_SUCCESS;
        if (ok) {
            LatLng p = new LatLng(l.getLatitude(), l.getLongitude());
            // For example, two good fixes 150 m apart raise distance by 150.
            distance += AMapUtils.calculateLineDistance(last, p);
            last = p;
        }
        // Failed fixes still reach the location listener, but only good fixes notify the distance
        // listener.
        if (locationListen != null) locationListen.getCurrentGaodeLocation(l);
        if (ok && distanceListen != null) distanceListen.getDistance(distance);
    }

    /** Builds the trace notification (clock, effective km); shown while tracing. */
    public Notification creatNotification(String time, String mileage) {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        // Android 8.0 and later need a channel; creating it again with the same id on each call
        // leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "运动定位", NotificationManager.IMPORTANCE_LOW));
            b = new Notification.Builder(activity, CHANNEL_ID);
        } else {
            b = new Notification.Builder(activity);
        }
        // REORDER_TO_FRONT brings an already running target screen forward instead of creating
        // another one.
        Intent open = new Intent(activity, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // setOngoing stops the notification from being swiped away, and setOnlyAlertOnce keeps
        // repeated updates silent; FLAG_UPDATE_CURRENT refreshes the single request-code-0 intent
        // rather than making a new one.
        Notification n = b.setSmallIcon(smallIcon).setContentTitle("运动中 " + time).setContentText("有效里程 " + mileage + " 公里")
                .setOngoing(true).setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(activity, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        // When not tracing, the notification is built and returned but not posted.
        if (tracing) nm.notify(NOTIFY_ID, n);
        return n;
    }
}
