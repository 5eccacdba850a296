// Stand-in for AMap's com.amap.api.location.AMapLocationClientOption: settings of an AMapLocationClient.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * These enums hold only the values the app uses; AMap's also have Battery_Saving and
     * Device_Sensors modes, an HTTPS protocol and the ZH and EN languages.
     */
    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP }

    public enum GeoLanguage { DEFAULT }

    long interval = 2000;
    boolean onceLocation, mockEnable = true;

    public AMapLocationClientOption setInterval(long ms) {
        interval = Math.max(1000, ms);
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean b) {
        onceLocation = b;
        return this;
    }

    /** false: fixes from a mock provider are refused (error 15). */
    public AMapLocationClientOption setMockEnable(boolean b) {
        mockEnable = b;
        return this;
    }

    // Positions come from the GPS provider only (no network, address or cache service here): these are accepted and have no effect.
    public static void setLocationProtocol(AMapLocationProtocol p) { }

    public AMapLocationClientOption setLocationMode(AMapLocationMode m) { return this; }

    public AMapLocationClientOption setGpsFirst(boolean b) { return this; }

    public AMapLocationClientOption setHttpTimeOut(long ms) { return this; }

    public AMapLocationClientOption setNeedAddress(boolean b) { return this; }

    public AMapLocationClientOption setOnceLocationLatest(boolean b) { return this; }

    public AMapLocationClientOption setSensorEnable(boolean b) { return this; }

    public AMapLocationClientOption setWifiScan(boolean b) { return this; }

    public AMapLocationClientOption setLocationCacheEnable(boolean b) { return this; }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage g) { return this; }
}
