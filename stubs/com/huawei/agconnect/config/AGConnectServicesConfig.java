// Stand-in for Huawei Mobile Services (not served by Maven Central; this device has no HMS): the members
// the EMMA SDK's files call.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    /** The app has no AppGallery Connect configuration. */
    public String getString(String path) {
        return null;
    }
}
