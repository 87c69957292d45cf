// Stand-in for the EMMA SDK's key table (the SDK is not served by any registry; the first commit holds
// only part of it): the form and JSON field names the SDK sends, one per server key, and the user
// attribute names the SDK reserves for itself. The names are this build's own, read by the EMMA
// server stand-in (stubs/alphaguide/backend/EmmaRoutes.kt).
package io.emma.android.controllers;

import java.util.Locale;

public class EMMAKeysController {

    public enum ServerKey {
        ADBALL_LABEL, ADDPURCHASE, APP_VERSION, BANNER_LABEL, CARRIER, CITY, CONNECTION, COUNTRY,
        COUPON_ID, CUSTOMER_ID, DELETETOKEN, DEVICE, DEVICE_ID, EMAIL, EMMA_IMPRESSION_DELEGATE,
        EMMA_RULES, ESTADO, EVENT_ATTRIBUTES, EVENT_NAME, FIRSTLOGIN, INSTALL_BEGIN_TIMESTAMP,
        INSTALL_CLICK_TIMESTAMP, LANGUAGE, LATITUDE, LONGITUDE, NATIVEAD_BATCH, NATIVEAD_LABEL,
        NATIVEAD_TEMPLATE_ID, NEWREGISTER, ORDER_ID, OS, OS_BUILD, OS_VERSION, PUSHID, PUSH_ACTION_ID,
        REFERER_ID, RETRIEVE_USER_INFO, SDKBUILD, SDKUSERID, SESSION_END_TIME, SESSION_START_TIME,
        SESSION_TIME, SETVIEWED, STATE, STRIP_LABEL, TIMESTAMP, TIMEZONE, TOKEN, TOKEN_TYPE, UDID,
        UDID_TYPE, UPDATEPURCHASE, UPDATEUSER, UTM_CONTENT, UTM_SOURCE, UTM_TERM, WEBVIEW_LABEL
    }

    private static final EMMAKeysController INSTANCE = new EMMAKeysController();

    public static EMMAKeysController getInstance() {
        return INSTANCE;
    }

    public static String get(ServerKey key) {
        return INSTANCE.getKey(key);
    }

    /**
     * The field name of a key: its enum name in lower case, e.g. EVENT_NAME is "event_name".
     */
    public String getKey(ServerKey key) {
        return key.name().toLowerCase(Locale.ROOT);
    }

    /**
     * A user attribute may not take the name of a field the SDK sends itself.
     */
    public boolean isReservedKey(String key) {
        for (ServerKey serverKey : ServerKey.values()) {
            if (getKey(serverKey).equals(key)) {
                return true;
            }
        }
        return false;
    }
}
