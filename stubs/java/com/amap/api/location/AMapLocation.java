// Stand-in for AMap's com.amap.api.location.AMapLocation: an Android Location plus AMap's error code and quality report.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_SIMULATION_LOCATION = 15;
    private final int errorCode;
    private final AMapLocationQualityReport report;

    /** A fix from the device (isMock/isFromMockProvider come with the copy). */
    AMapLocation(Location l, int errorCode, int gpsStatus) {
        super(l);
        this.errorCode = errorCode;
        report = new AMapLocationQualityReport(gpsStatus);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return report;
    }
}
