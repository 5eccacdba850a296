/*
 * Detects emulator-like devices by matching Build fields against known emulator strings and by
 * checking for missing sensors. signs builds the list of matches, each written as field:value.
 * isSimulator is true when any sign is found, and getSimulatorInfo returns the raw Build fields
 * together with that list. Both run the checks again on every call.
 */
package com.peldalio.run.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Emulator heuristics from Build fields and sensors. The result is only reported with a run, never
 * used to block it.
 */
public class CheckSimulator {

    public static boolean isSimulator(Context context) {
        return !signs(context).isEmpty();
    }

    /**
     * The device fields and the emulator signs found, e.g. {"model":..,"signs":["hardware:ranchu"]}.
     */
    public static Object getSimulatorInfo(Context context) {
        JSONObject info = new JSONObject();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("product", Build.PRODUCT);
        info.put("hardware", Build.HARDWARE);
        info.put("fingerprint", Build.FINGERPRINT);
        info.put("signs", signs(context));
        return info;
    }

    private static JSONArray signs(Context context) {
        JSONArray signs = new JSONArray();
        // lower maps a null field to an empty string, so a missing Build value simply matches
        // nothing.
        String fp = lower(Build.FINGERPRINT), model = lower(Build.MODEL), hw = lower(Build.HARDWARE), product = lower(Build.PRODUCT);
        // && binds tighter than ||, so test-keys counts only together with sdk, while a generic or
        // unknown prefix alone is enough.
        if (fp.startsWith("generic") || fp.startsWith("unknown") || fp.contains("test-keys") && fp.contains("sdk")) {
            signs.add("fingerprint:" + Build.FINGERPRINT);
        }
        if (model.contains("google_sdk") || model.contains("emulator") || model.contains("android sdk built for")) {
            signs.add("model:" + Build.MODEL);
        }
        if (lower(Build.MANUFACTURER).contains("genymotion")) {
            signs.add("manufacturer:" + Build.MANUFACTURER);
        }
        // Brand and device must both start with generic; a generic brand on its own adds no sign.
        if (lower(Build.BRAND).startsWith("generic") && lower(Build.DEVICE).startsWith("generic")) {
            signs.add("brand:" + Build.BRAND);
        }
        if (product.equals("sdk") || product.startsWith("sdk_") || product.contains("google_sdk") || product.contains("vbox86p")) {
            signs.add("product:" + Build.PRODUCT);
        }
        if (hw.equals("goldfish") || hw.equals("ranchu") || hw.contains("vbox86") || hw.contains("nox")) {
            signs.add("hardware:" + Build.HARDWARE);
        }
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Only the absence of both a light sensor and an accelerometer counts, so a device missing
        // just one is not flagged; when the sensor service is unavailable, this check is skipped.
        if (sm != null && sm.getDefaultSensor(Sensor.TYPE_LIGHT) == null && sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            signs.add("sensors:none");
        }
        return signs;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }
}
