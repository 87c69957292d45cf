// Stand-in for Huawei Mobile Services (not served by Maven Central; this device has no HMS): the members
// the EMMA SDK's files call.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    /** Without HMS there is no advertising id. */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Huawei Mobile Services are not available");
    }

    public static class Info {
        public String getId() {
            return null;
        }

        public boolean isLimitAdTrackingEnabled() {
            return true;
        }
    }
}
