/*
 * Labels the device phone or tablet from the configuration of whichever Context is passed, reading
 * it fresh on every call.
 */
package com.ixlero.ownsdk.Utils;

import android.content.Context;

public class DeviceUtils {

    /** "tablet" when the screen's smallest width is 600dp or more, else "phone". */
    public static String getDeviceType(Context context) {
        if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return "tablet";
        }
        return "phone";
    }
}
