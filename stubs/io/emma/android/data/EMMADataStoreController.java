// Stand-in for the EMMA SDK's data store (the SDK is not served by any registry; the first commit holds
// only part of it): values in the SDK's shared preferences, objects as serialized files in the app's
// files folder, with the members the first commit's files call.
package io.emma.android.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import io.emma.android.model.EMMAPushOptions;
import io.emma.android.model.internal.EMMANotification;
import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAParcelableUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class EMMADataStoreController {

    private static final String PREFS_NAME = "emma_data_store";
    private static final String USER_INFO = "eMMa_UserInfo";
    private static final String INTERNAL_ID = "eMMa_InternalID";
    private static final String NOTIFICATION = "eMMa_Notification";
    private static final String PUSH_OPTIONS = "push_options_file";
    private static final String INSTALL_ATTRIBUTION = "eMMa_InstallAttribution";
    private static final String LANGUAGE = "eMMa_UserLanguage";

    private final Context context;
    private final SharedPreferences preferences;

    public EMMADataStoreController(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public void saveInternalData(JSONObject userInfo) {
        applyStringValueToKey(USER_INFO, userInfo.toString());
    }

    public String getInternalUserInfo() {
        return getStringValueFromKey(USER_INFO, null);
    }

    public void saveInternalID(int id) {
        applyIntValueToKey(INTERNAL_ID, id);
    }

    public int getInternalID() {
        return getIntValueFromKey(INTERNAL_ID, 0);
    }

    /**
     * True when the server has given the user an internal id.
     */
    public boolean loadInternalID() {
        return getInternalID() > 0;
    }

    public String getStringValueFromKey(String key) {
        return getStringValueFromKey(key, null);
    }

    public String getStringValueFromKey(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getIntValueFromKey(String key, Integer defaultValue) {
        return preferences.getInt(key, defaultValue != null ? defaultValue : 0);
    }

    public boolean getBooleanValueFromKey(String key, Boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue != null && defaultValue);
    }

    public Long getLongValueFromKey(String key, Long defaultValue) {
        return preferences.getLong(key, defaultValue != null ? defaultValue : 0L);
    }

    public float getFloatValueFromKey(String key, Float defaultValue) {
        return preferences.getFloat(key, defaultValue != null ? defaultValue : 0f);
    }

    public boolean existKey(String key) {
        return preferences.contains(key);
    }

    public void applyStringValueToKey(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void applyIntValueToKey(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void applyLongValueToKey(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void applyBooleanValueToKey(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveAverageSessionTime(float duration) {
        preferences.edit().putFloat("kAverageSessionTime_1", duration).apply();
    }

    public void saveNumSessions(int numSessions) {
        applyIntValueToKey("kNumSessions_1", numSessions);
    }

    public String getUserLanguage() {
        return getStringValueFromKey(LANGUAGE, null);
    }

    public void saveUserLanguage(String language) {
        applyStringValueToKey(LANGUAGE, language);
    }

    public void saveInstallAttrCampaign(String json) {
        applyStringValueToKey(INSTALL_ATTRIBUTION, json);
    }

    public String getInstallAttrCampaign() {
        return getStringValueFromKey(INSTALL_ATTRIBUTION, null);
    }

    /**
     * The opened push is kept, and marked pending until the app has handled its link.
     */
    public void saveNotificationData(EMMANotification notification) {
        applyStringValueToKey(NOTIFICATION, notification == null ? null
                : Base64.encodeToString(EMMAParcelableUtils.marshall(notification), Base64.NO_WRAP));
        applyBooleanValueToKey("EMMAPushPending", notification != null);
    }

    public EMMANotification getNotificationData() {
        String data = getStringValueFromKey(NOTIFICATION, null);
        return data == null ? null
                : EMMAParcelableUtils.unMarshall(Base64.decode(data, Base64.NO_WRAP), EMMANotification.CREATOR);
    }

    public void savePushOptions(EMMAPushOptions options) {
        saveObject(PUSH_OPTIONS, options);
    }

    public EMMAPushOptions getPushOptions() {
        Object options = loadObject(PUSH_OPTIONS);
        return options instanceof EMMAPushOptions ? (EMMAPushOptions) options : null;
    }

    /**
     * A missing or unreadable file gives null.
     */
    public Object loadObject(String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            EMMALog.e(e);
            return null;
        }
    }

    public void saveObject(String name, Object data) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), name)))) {
            out.writeObject(data);
        } catch (Exception e) {
            EMMALog.e(e);
        }
    }

    /**
     * Forgets the user: every stored value and object.
     */
    public void reset() {
        preferences.edit().clear().apply();
        new File(context.getFilesDir(), PUSH_OPTIONS).delete();
        new File(context.getFilesDir(), "attribution_campaigns_file").delete();
    }
}
