/*
 * Two single-method callbacks that GaodeEntity calls from its fix handler: one receives the
 * running metre total after each good fix, the other every raw fix.
 */
package com.example.gaodelibrary;

import com.amap.api.location.AMapLocation;

/** Callbacks of a GaodeEntity trace, delivered on the main thread. */
public interface OnGaodeLibraryListen {

    interface DistanceListen {
        /** Metres covered by the trace so far (sum between consecutive good fixes). */
        void getDistance(double distance);
    }

    interface LocationListen {
        /** Every fix, failed ones (errorCode != 0) included. */
        void getCurrentGaodeLocation(AMapLocation location);
    }
}
