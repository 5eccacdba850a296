// Stand-in for AMap's com.amap.api.fence.GeoFenceListener: told when a fence was added (errorCode 0) or refused.
package com.amap.api.fence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> fences, int errorCode, String customId);
}
