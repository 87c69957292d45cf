// Stand-in for Huawei Mobile Services (not served by Maven Central; this device has no HMS): the members
// the EMMA SDK's files call.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    /** The status for a device without HMS. */
    public static final int SERVICE_MISSING = 1;

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
