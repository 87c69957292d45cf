// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks that the app declares the SDK's messaging services.
 */
public class ManifestInfo {

    public static boolean checkIfServiceInManifest(Context context, Class<?> service) {
        try {
            context.getPackageManager().getServiceInfo(new ComponentName(context, service), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getFcmPushMisconfigured() {
        return "EMMAFcmMessagingService is not declared in the manifest";
    }

    public static String getHmsPushMisconfigured() {
        return "EMMAHmsMessagingService is not declared in the manifest";
    }
}
