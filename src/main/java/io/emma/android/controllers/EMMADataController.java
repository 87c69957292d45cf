/*
 * Gives the rest of the SDK one place to read and write persisted values. Most calls pass straight
 * through to a data store controller built on the application context. The install date and the
 * install-attribution-sent flag go to a separate no-backup store. A few methods add logic of their
 * own: attribution campaigns are kept as one serialized map that is loaded, changed and saved
 * whole, and the install attribution campaign is stored as a Gson JSON string. getSoftwareInfo and
 * getUserID combine stored data with the package manager, the SDK config or the current activity.
 */
package io.emma.android.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.emma.android.data.EMMADataStoreController;
import io.emma.android.data.EMMANoBackupDataStoreController;
import io.emma.android.interfaces.EMMAUserInfoInterface;
import io.emma.android.model.AttributionCampaign;
import io.emma.android.model.EMMAInstallAttribution;
import io.emma.android.model.EMMAPushOptions;
import io.emma.android.model.internal.EMMANotification;
import io.emma.android.model.internal.EMMASoftwareInfo;
import io.emma.android.utils.EMMALog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EMMADataController extends EMMABaseController {

    /**
     * Holds almost all values, keyed by the string constants used in the methods below.
     */
    private final EMMADataStoreController dataStoreController;

    /**
     * Holds only the install date and the install-attribution-sent flag, kept apart from the main
     * store.
     */
    private final EMMANoBackupDataStoreController noBackupDataStoreController;

    /**
     * Passes no main controller to the base class, unlike the constructor below. Only the two
     * stores are set up, from the given context.
     */
    public EMMADataController(Context context) {
        dataStoreController = new EMMADataStoreController(context);
        noBackupDataStoreController = new EMMANoBackupDataStoreController(context);
    }

    /**
     * The main controller's context must already be set, since both stores are built from it here.
     */
    public EMMADataController(EMMAController mainController) {
        super(mainController);
        dataStoreController = new EMMADataStoreController(mainController.getApplicationContext());
        noBackupDataStoreController = new EMMANoBackupDataStoreController(mainController.getApplicationContext());
    }

    public void saveInternalData(JSONObject jsonObject) {
        dataStoreController.saveInternalData(jsonObject);
    }

    public String getInternalUserInfo() {
        return dataStoreController.getInternalUserInfo();
    }

    public void saveInternalID(int ID) {
        dataStoreController.saveInternalID(ID);
    }

    public int getInternalID() {
        return dataStoreController.getInternalID();
    }

    public boolean loadInternalID() {
        return dataStoreController.loadInternalID();
    }

    public void saveLastPushId(String messageId) {
        dataStoreController.applyStringValueToKey("kEMMALastPushId", messageId);
    }

    public String getLastPushId() {
        return dataStoreController.getStringValueFromKey("kEMMALastPushId");
    }

    /**
     * Returns an empty string, not null, when no id has been stored. getUdidType behaves the same
     * way.
     */
    public String getUDID() {
        return dataStoreController.getStringValueFromKey("eMMa_GoogleAID", "");
    }

    public String getUdidType() {
        return dataStoreController.getStringValueFromKey("EMMAUdidType", "");
    }

    /**
     * Delivers the stored internal id through a callback instead of returning it, and only when
     * the current activity implements EMMAUserInfoInterface. Otherwise nothing is delivered and a
     * warning is logged.
     */
    public void getUserID() {
        if (getMainController().getCurrentActivity() instanceof EMMAUserInfoInterface) {
            ((EMMAUserInfoInterface)getMainController().getCurrentActivity()).OnGetUserID(dataStoreController.getInternalID());
        } else {
            EMMALog.w("getUserId: current activity does not implement EMMAUserInfoInterface");
        }
    }
    /**
     * Returns 0 when the key has never been written.
     */
    public Long getLastTimeError() {
        return dataStoreController.getLongValueFromKey("eMMa_LastTime_Key", 0L);
    }

    public String getStringValueFromKey(String key) {
        return getStringValueFromKey(key, null);
    }

    public String getStringValueFromKey(String key, String defaultValue) {
        return dataStoreController.getStringValueFromKey(key, defaultValue);
    }

    public boolean getBooleanValueFromKey(String key) {
        return getBooleanValueFromKey(key, null);
    }

    public int getIntValueFromKey(String key, Integer defaultValue) {
        return dataStoreController.getIntValueFromKey(key, defaultValue);
    }

    public boolean getBooleanValueFromKey(String key, Boolean defaultValue) {
        return dataStoreController.getBooleanValueFromKey(key, defaultValue);
    }

    public boolean existKey(String key) {
        return dataStoreController.existKey(key);
    }

    public Long getLongValueFromKey(String key, Long defaultValue) {
        return dataStoreController.getLongValueFromKey(key, defaultValue);
    }

    public void applyStringValueToKey(String key, String value) {
        dataStoreController.applyStringValueToKey(key, value);
    }

    public void applyIntValueToKey(String key, int value) {
        dataStoreController.applyIntValueToKey(key, value);
    }

    public void applyLongValueToKey(String key, long value) {
        dataStoreController.applyLongValueToKey(key, value);
    }

    public void applyBooleanValueToKey(String key, boolean value) {
        dataStoreController.applyBooleanValueToKey(key, value);
    }

    public Object loadObject(String name) {
        return dataStoreController.loadObject(name);
    }

    public void saveObject(String name, Object data) {
        dataStoreController.saveObject(name, data);
    }

    public void saveNotificationData(EMMANotification notification) {
        dataStoreController.saveNotificationData(notification);
    }

    public EMMANotification getNotificationData() {
        return dataStoreController.getNotificationData();
    }

    /**
     * The app version comes from the package manager's versionName for this app and becomes
     * "Undefined" if the package cannot be found. The SDK build comes from EMMAConfig and the
     * language from the stored user language.
     */
    public EMMASoftwareInfo getSoftwareInfo() {
        EMMASoftwareInfo softwareInfo = new EMMASoftwareInfo();

        String sdkVersion = "";
        try {
            sdkVersion = getMainController().getApplicationContext().getPackageManager().getPackageInfo(getMainController().getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            EMMALog.e(e);
            sdkVersion = "Undefined";
        }
        softwareInfo.setAppVersion(sdkVersion);
        softwareInfo.setSdkBuild(String.valueOf(EMMAConfig.getInstance(getMainController().getApplicationContext()).getSDKBuild()));
        softwareInfo.setLanguage(dataStoreController.getUserLanguage());

        return softwareInfo;
    }

    /**
     * Synchronized so that concurrent token saves are applied one after another.
     * clearRegistrationId writes an empty string to the same key rather than removing it.
     */
    public synchronized void savePushToken(String registrationID) {
        dataStoreController.applyStringValueToKey("dm_registration", registrationID);
    }

    public String getPushToken() {
        return dataStoreController.getStringValueFromKey("dm_registration");
    }

    /**
     * An empty stored value is returned as null, so callers need only a null check. getEmail does
     * the same.
     */
    public String getCustomerId() {
        String customer_id = dataStoreController.getStringValueFromKey("eMMa_UserID");
        if(!TextUtils.isEmpty(customer_id)){
            return customer_id;
        }
        return null;
    }

    public String getEmail() {
        String user_email = dataStoreController.getStringValueFromKey("eMMa_User_Mail");
        if(!TextUtils.isEmpty(user_email)){
            return user_email;
        }
        return null;
    }

    public void clearRegistrationId() {
        dataStoreController.applyStringValueToKey("dm_registration", "");
    }

    public void savePushOptions(EMMAPushOptions options) {
        dataStoreController.savePushOptions(options);
    }

    public EMMAPushOptions getPushOptions() {
        return dataStoreController.getPushOptions();
    }

    /**
     * Loads the whole map, removes the key and writes the whole map back. Removing a key that is
     * absent still rewrites the file.
     */
    public void removeAttributionCampaign(String key) {
        HashMap<String, AttributionCampaign> dict = getAttributionCampaigns();
        dict.remove(key);
        saveAttributionCampaigns(dict);
    }

    /**
     * The stored object is cast to a HashMap without a type check. A missing file gives a new
     * empty map, so callers never receive null.
     */
    public HashMap<String, AttributionCampaign> getAttributionCampaigns() {
        HashMap<String, AttributionCampaign> dict = (HashMap<String, AttributionCampaign>)dataStoreController.loadObject("attribution_campaigns_file");
        if (dict == null) {
            dict = new HashMap<>();
        }

        return dict;
    }


    /**
     * Keyed by the campaign's hash source, so saving a campaign with the same hash source replaces
     * the earlier one.
     */
    public void saveAttributionCampaigns(AttributionCampaign campaign) {
        HashMap<String,AttributionCampaign> mDict = getAttributionCampaigns();
        mDict.put(campaign.getHashSource() , campaign);

        dataStoreController.saveObject("attribution_campaigns_file", mDict);
    }

    /**
     * Replaces the whole stored map with dict.
     */
    public void saveAttributionCampaigns(Map<String, AttributionCampaign> dict) {
        dataStoreController.saveObject("attribution_campaigns_file", dict);
    }

    /**
     * Resets only the main store. The install date and the attribution-sent flag in the no-backup
     * store are left as they are.
     */
    public void reset() {
        dataStoreController.reset();
    }

    public void applyInstallAttributionAsSent() {
        noBackupDataStoreController.applyInstallAttributionAsSent();
    }

    public boolean isInstallAttributionSent() {
        return noBackupDataStoreController.isInstallAttributionSent();
    }

    /**
     * Serializes the JSON tree to a string with Gson. getInstallAttrCampaign parses that string
     * back into an EMMAInstallAttribution.
     */
    public void saveInstallAttrCampaign(JsonObject mainJson) {
        dataStoreController.saveInstallAttrCampaign(new Gson().toJson(mainJson));
    }

    /**
     * Returns null when nothing has been stored.
     */
    public EMMAInstallAttribution getInstallAttrCampaign() {
        String json = dataStoreController.getInstallAttrCampaign();
        if (json == null) return null;
        Gson gson = new Gson();
        return gson.fromJson(json, EMMAInstallAttribution.class);
    }

    /**
     * Defaults to 0 before any session time has been saved.
     */
    public float getAverageSessionTime() {
        return dataStoreController.getFloatValueFromKey("kAverageSessionTime_1", 0f);
    }

    /**
     * Defaults to 0 before any session count has been saved.
     */
    public int getNumSessions() {
        return dataStoreController.getIntValueFromKey("kNumSessions_1", 0);
    }

    public void saveAverageSessionTime(float duration) {
        dataStoreController.saveAverageSessionTime(duration);
    }

    public void saveNumSessions(int numSessions) {
        dataStoreController.saveNumSessions(numSessions);
    }

    /**
     * The install date lives in the no-backup store. EMMAController treats a null value from
     * installDate as the first session.
     */
    public void applyInstallDate(String installDate) {
        noBackupDataStoreController.applyInstallDate(installDate);
    }

    public String installDate() {
        return noBackupDataStoreController.installDate();
    }

    public SharedPreferences getSharedPreferences() {
        return dataStoreController.getSharedPreferences();
    }

    public void saveUserLanguage(String language) {
        dataStoreController.saveUserLanguage(language);
    }

    private final String ATTRIBUTION_CAMPAIGNS_FILE = "attribution_campaigns_file";
}
