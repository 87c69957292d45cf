/*
 * Builds and keeps the device profile (identifier, model, OS, network, software and location), and
 * manages the device identifier and stored user info. The constructor picks Google or Huawei
 * services, then fills currentDevice from the data controller and system services;
 * onDeviceInfoUpdated fills it again. obtainDeviceId first merges base request data into user
 * info, then either reports a stored advertising ID to the main controller or starts
 * FetchDeviceIds on a new thread. That thread stores an ID and its type and then calls
 * onObtainedDeviceId. User info lives as JSON text in the data controller and is merged key by key
 * through addDataToUserInfo.
 */
package io.emma.android.controllers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.emma.android.interfaces.EMMADeviceIdListener;
import io.emma.android.interfaces.EMMADeviceInfoUpdated;
import io.emma.android.interfaces.EMMAUserInfoInterface;
import io.emma.android.interfaces.EMMAUserLocationChangedInterface;
import io.emma.android.model.internal.EMMAConnectionInfo;
import io.emma.android.model.internal.EMMADevice;
import io.emma.android.model.internal.EMMAFirmwareInfo;
import io.emma.android.model.internal.EMMALocationPrecision;
import io.emma.android.model.internal.EMMASoftwareInfo;
import io.emma.android.model.internal.EMMAUserLocationInfo;
import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location updates and device-info-updated callbacks arrive through the two interfaces implemented
 * here, and both write into currentDevice.
 */
public class EMMADeviceController extends EMMABaseController implements EMMAUserLocationChangedInterface,
        EMMADeviceInfoUpdated {

    /**
     * UUID made from two zero longs; an ID whose string form equals its string is treated as no
     * usable ID, both when read from storage and when returned by an advertising ID client.
     */
    private static final UUID ZERO_UUID = new UUID(0L, 0L);
    private EMMALocationController locationController;
    private EMMADevice currentDevice;
    /**
     * Caller parked by getDeviceId(listener) when no UDID existed yet; onDeviceInfoUpdated
     * notifies it once and then clears it.
     */
    private EMMADeviceIdListener deviceIdListener;
    /**
     * Chosen once in the constructor and handed to every FetchDeviceIds run, so a running instance
     * never switches provider.
     */
    private DeviceType deviceType;

    public enum DeviceType {
        ANDROID, HUAWEI
    }

    /**
     * The strings are what FetchDeviceIds stores under the EMMAUdidType key and writes to the log.
     */
    public enum UdidType {
        GAID("gaid"), AUTO("auto"), OAID("oaid");

        private final String type;

        UdidType(String type) {
            this.type = type;
        }

        public String get() {
            return type;
        }
    }

    public EMMADeviceController(EMMAController mainController) {
        super(mainController);
        locationController = new EMMALocationController(mainController);
        currentDevice = new EMMADevice();
        deviceType = getDeviceType();
        // Must come after currentDevice is created above, because getDeviceData writes its fields
        // into that object.
        getDeviceData();
    }

    public String getUDID() {
        return getDataController().getUDID();
    }

    public String getUdidType() {
        return getDataController().getUdidType();
    }

    @SuppressLint("HardwareIds")
    public String getAndroidDeviceId(){
        String deviceId = getDataController().getStringValueFromKey("eMMa_DeviceID", "Undefined");
        if(deviceId.equals("Undefined")) {
            deviceId = Settings.Secure.getString(getMainController().getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // A null setting, or one equal to the hard-coded value compared here, is replaced by
            // the UDID.
            if (deviceId == null || "9774d56d682e549c".equals(deviceId)) {
                deviceId = getUDID();
            }

            // The fallback value is cached too, so later calls return it even if the system
            // setting changes.
            getMainController().getDataController().applyStringValueToKey("eMMa_DeviceID", deviceId);
        }

        return deviceId;
    }

    public String getModel() {
        String model = Build.MODEL;
        return model != null ? model : "Undefined";
    }


    /**
     * Runs at construction and on every device-info update. Each run builds new firmware and
     * connection objects. When the families policy is active, the device ID is not set, and OS
     * build, carrier and connection type stay null. UDID, its type, model, OS version and software
     * info are filled in both cases.
     */
    private void getDeviceData() {
        String udid = getUDID();
        String firmwareId = null;
        String carrier = null;
        String connectionType = null;
        String deviceIdv;

        currentDevice.setUUID(udid);
        currentDevice.setUidType(getUdidType());
        currentDevice.setModel(getModel());
        EMMAConfig config = EMMAConfig.getInstance(getMainController().getApplicationContext());
        if(!config.isFamiliesPolicyTreatmentActive()) {
            deviceIdv = getAndroidDeviceId();
            currentDevice.setDeviceId(deviceIdv);
            firmwareId = getOsBuild();
            carrier = getNetworkCarrier();
            connectionType = getConnectionType();
        }

        // firmwareId is still null here when the policy branch was skipped, so only the OS version
        // is reported.
        EMMAFirmwareInfo firmware = new EMMAFirmwareInfo(getOSVersion(), firmwareId);
        EMMASoftwareInfo software = getMainController().getDataController().getSoftwareInfo();
        EMMAConnectionInfo connection = new EMMAConnectionInfo(carrier, connectionType);

        currentDevice.setConnectionInfo(connection);
        currentDevice.setFirmwareInfo(firmware);
        currentDevice.setSoftwareInfo(software);
    }

    /**
     * With RELEASE "13" this returns "Android 13"; a null or empty RELEASE gives "Android
     * undefined".
     */
    private String getOSVersion() {
        String version = Build.VERSION.RELEASE;
        if(version != null && !version.isEmpty()) {
            version = "Android " + version;
        } else {
            version = "Android undefined";
        }

        return version;
    }

    private String getOsBuild(){
        return Build.ID;
    }

    public EMMADevice getCurrentDevice() {
        return currentDevice;
    }

    /**
     * Operator name as the telephony service reports it.
     */
    private String getNetworkCarrier() {
        TelephonyManager telephonyManager = (TelephonyManager) getMainController().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperatorName();
    }

    /**
     * Wi-Fi is checked first, so a device connected on both networks reports "wifi". Any connected
     * mobile network reports "3g" whatever its generation. Nothing connected gives "undefined".
     */
    private String getConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) getMainController().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            return "wifi";
        }

        networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            return "3g";
        }

        return "undefined";
    }

    /**
     * This controller is registered as the callback, so each location update ends up in
     * currentDevice through userLocationChangedListener.
     */
    public void trackLocation(EMMALocationPrecision locationPrecision) {
        locationController.startTrackingLocation(locationPrecision);
        locationController.setUserLocationUpdatedCallback(this);
    }

    public void stopTrackLocation() {
        locationController.stopTrackingLocation();
    }

    public void startTrackingLocationWithPermissions() {
        locationController.startTrackingLocationWithPermission();
    }

    /**
     * Replaces the location held on currentDevice; addDeviceInfoKeys later reads it from there.
     */
    @Override
    public void userLocationChangedListener(EMMAUserLocationInfo mUserLocationInfo) {
        this.getCurrentDevice().setLocationInfo(mUserLocationInfo);
    }

    /**
     * A pending listener gets the current UDID at most once, then currentDevice is rebuilt with
     * the new data.
     */
    @Override
    public void onDeviceInfoUpdated() {
        String deviceId = getUDID();

        if(deviceIdListener != null) {
            deviceIdListener.onObtained(deviceId);
            deviceIdListener = null;
        }

        getDeviceData();
    }

    /**
     * UUID.randomUUID().toString() gives 36 characters with four hyphens; stripping them and
     * upper-casing leaves 32 upper-case hex characters.
     */
    public String generateRandomID() {
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "").toUpperCase();
    }

    /**
     * Adds location fields to the given map under the server key names. Each field is added only
     * when it is non-null, and latitude and longitude go in as strings. With no location info, the
     * map is left untouched.
     */
    public void addDeviceInfoKeys(Map<String, Object> object) {
        if (currentDevice != null && currentDevice.getLocationInfo() != null) {

            if (currentDevice.getLocationInfo().getLocation() != null) {
                object.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.LATITUDE),
                        String.valueOf(currentDevice.getLocationInfo().getLocation().getLatitude()));
                object.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.LONGITUDE),
                        String.valueOf(currentDevice.getLocationInfo().getLocation().getLongitude()));
            }

            if (currentDevice.getLocationInfo().getCity() != null) {
                object.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.CITY),
                        currentDevice.getLocationInfo().getCity());
            }

            if (currentDevice.getLocationInfo().getCountry() != null) {
                object.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.COUNTRY),
                        currentDevice.getLocationInfo().getCountry());
            }

            if (currentDevice.getLocationInfo().getState() != null) {
                object.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.STATE),
                        currentDevice.getLocationInfo().getState());
            }
        }
    }

    /**
     * The parsed info reaches the caller only through the current activity, and only if that
     * activity implements EMMAUserInfoInterface; otherwise a warning is logged and nothing is
     * delivered.
     */
    public void getUserInfo() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(getMainController().getDataController().getInternalUserInfo());
        } catch (JSONException e) {
            // unparseable user info is passed on as null
        }

        if (getMainController().getCurrentActivity() instanceof EMMAUserInfoInterface) {
            ((EMMAUserInfoInterface) getMainController().getCurrentActivity()).OnGetUserInfo(jsonObject);
        } else {
            EMMALog.w("getUserInfo: current activity does not implement EMMAUserInfoInterface");
        }
    }

    /**
     * Synchronized so two merges cannot interleave their read, change and save of the stored JSON.
     * Null or empty stored text starts a fresh object. Keys in param overwrite stored keys, and
     * with org.json a null value removes the key. Stored text that is not valid JSON throws
     * JSONException, and nothing is saved.
     */
    public synchronized void addDataToUserInfo(Map<String, ?> param) throws JSONException {

        JSONObject currentUserInfo;
        String internalUserInfo = getMainController().getDataController().getInternalUserInfo();
        if (internalUserInfo != null && !internalUserInfo.isEmpty()) {
            currentUserInfo = new JSONObject(internalUserInfo);
        } else {
            currentUserInfo = new JSONObject();
        }

        // Add all data to the internal user info (replaces values if necessary)
        for (Map.Entry<String, ?> entry : param.entrySet()) {
            currentUserInfo.put(entry.getKey(), entry.getValue());
        }

        getMainController().getDataController().saveInternalData(currentUserInfo);
    }

    /**
     * TOKEN is removed before the merge, so it never enters stored user info. Gson turns the JSON
     * into a map of generic values, so nested objects become maps or lists and every number
     * becomes a Double.
     */
    public void processUpdateUserInfoData(JSONObject usrinf) throws JSONException {
        if (usrinf.has("TOKEN")) {
            usrinf.remove("TOKEN");
        }

        Gson gson = new Gson();
        HashMap<String, ?> map = gson.fromJson(usrinf.toString(), new TypeToken<HashMap<String, ?>>() {
        }.getType());

        addDataToUserInfo(map);
    }

    /**
     * Base request data is merged into user info before the ID check, so it happens on every call,
     * whichever branch follows.
     */
    public void obtainDeviceId() {
        /*
            Retrieves the required stored values.
        */

        String udid = getDataController().getStringValueFromKey("eMMa_GoogleAID");

        saveInitialUserInfo();// Sets device info on user info

        /*
            Fetches a new UDID if one of the following conditions is met:
            1) no previous value has been stored
            2) the previous value was the ZERO value
         */
        if (TextUtils.isEmpty(udid)) {
            new Thread(new FetchDeviceIds(deviceType)).start();
        } else {
            // A stored zero-value ID saves internal ID 0 before a new fetch is started.
            if (udid.equals(ZERO_UUID.toString())) {
                getMainController().getDataController().saveInternalID(0);
                new Thread(new FetchDeviceIds(deviceType)).start();
            } else {
                // In case we already have a UDID, authenticate with it
                getMainController().onObtainedDeviceId();
            }
        }

    }

    /**
     * Merge errors are only logged, so obtainDeviceId carries on to the ID check.
     */
    private void saveInitialUserInfo() {
        Map<String, Object> initialUserInfo = getMainController().getWebServiceController().getBaseRequestMapWithUserInfo();
        try {
            addDataToUserInfo(initialUserInfo);
        } catch (JSONException e) {
            EMMALog.e(e);
        }
    }

    private EMMADataController getDataController() {
        return getMainController().getDataController();
    }

    /**
     * Google services take priority when both are present. If neither is found, ANDROID is
     * returned, so FetchDeviceIds tries the Google client; if that throws, it falls back to a
     * random AUTO ID.
     */
    private DeviceType getDeviceType() {
        if (EMMAUtils.checkGooglePlayServices(getMainController().getApplicationContext())) {
            return DeviceType.ANDROID;
        } else if (EMMAUtils.checkHuaweiPlayServices(getMainController().getApplicationContext())) {
            return DeviceType.HUAWEI;
        } else {
            // Neither service detected: fall back to the Google flow
            return DeviceType.ANDROID;
        }
    }

    /**
     * Obtains the advertising ID from the Google or Huawei APIs in background
     */
    public class FetchDeviceIds implements Runnable {
        private DeviceType deviceType;

        public FetchDeviceIds(DeviceType deviceType) {
            this.deviceType = deviceType;
        }

        /**
         * The limit-ad-tracking flag is read through reflection, then the ID is fetched directly.
         * Returns null when tracking is limited, when the ID is null, or when it equals
         * ZERO_UUID's string. The client call blocks, so it runs inside run() on its own thread.
         */
        @Nullable
        private String getGoogleAdvertisingId(Context context) throws Exception {
            String adId = null;

            Method advertisingAPIMethod = AdvertisingIdClient.class.getMethod("getAdvertisingIdInfo", Context.class);
            Object adInfo = advertisingAPIMethod.invoke(null, context);
            Method isLimitEnabledMethod = adInfo.getClass().getMethod("isLimitAdTrackingEnabled");
            Boolean limitPermission = (Boolean) isLimitEnabledMethod.invoke(adInfo);

            if (limitPermission == null || !limitPermission) {
                AdvertisingIdClient.Info adInfoM = AdvertisingIdClient.getAdvertisingIdInfo(context);
                String adIdM = adInfoM.getId();
                if(!(adIdM == null || adIdM.equals(ZERO_UUID.toString()))) {
                    adId = adIdM;
                }
            }

            return adId;
        }

        @Nullable
        private String getHmsOaId(Context context) throws Exception{
            String adId = null;
            Method advertisingAPIMethod =
                    Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient").getMethod(
                            "getAdvertisingIdInfo", Context.class);
            Object adInfo = advertisingAPIMethod.invoke(null, context);
            Method isLimitEnabledMethod = adInfo.getClass().getMethod("isLimitAdTrackingEnabled");
            Boolean limitPermission = (Boolean) isLimitEnabledMethod.invoke(adInfo);

            if (limitPermission == null || !limitPermission) {
                String adIdHW = com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                if(!(adIdHW == null || adIdHW.equals(ZERO_UUID.toString()))) {
                    adId = adIdHW;
                }
            }

            return adId;
        }

        @Override
        public void run() {
            Context context = getMainController().getApplicationContext();
            if (context != null) {
                String deviceId = null;
                UdidType udidType = UdidType.AUTO;
                EMMAConfig config = EMMAConfig.getInstance(context);

                if(config.isFamiliesPolicyTreatmentActive()) {
                    deviceId = generateRandomID();
                } else {
                    try {
                         if (DeviceType.ANDROID == deviceType) {
                            udidType = UdidType.GAID;
                            deviceId = getGoogleAdvertisingId(context);
                         } else if (DeviceType.HUAWEI == deviceType) {
                             udidType = UdidType.OAID;
                             deviceId = getHmsOaId(context);
                         }
                    } catch (Throwable e) {
                        EMMALog.w("Error recovering " + udidType.get() + ":" + e.getLocalizedMessage());
                    }

                     /*
                        If the UDID obtained is null we generate an AUTO UDID so we make sure we have one
                     */
                     if (deviceId == null) {
                         deviceId = generateRandomID();
                         udidType = UdidType.AUTO;
                     }
                 }

                // Type and ID are both saved before the main controller is told the ID was
                // obtained.
                getDataController().applyStringValueToKey("EMMAUdidType", udidType.get());
                getDataController().applyStringValueToKey("eMMa_GoogleAID", deviceId);
                EMMALog.d("Obtained new udid:  " + deviceId + " type:" + udidType.get());
                getMainController().onObtainedDeviceId();
            }
        }
    }

    /**
     * Answers at once when a UDID exists. Otherwise the listener waits for onDeviceInfoUpdated and
     * replaces any listener already waiting.
     */
    public void getDeviceId(EMMADeviceIdListener deviceIdListener) {
        String id = getUDID();

        if(!TextUtils.isEmpty(id)){
            deviceIdListener.onObtained(id);
        } else {
            this.deviceIdListener = deviceIdListener;
        }
    }

    public String getDeviceId(){
       return getUDID();
    }

    /**
     * Null or empty input is ignored. Otherwise the language is persisted, set on the software
     * info already on currentDevice, and pushed with updateUser(false).
     */
    public void setUserLanguage(String language) {
        if(language != null && !language.isEmpty()) {
            getDataController().saveUserLanguage(language);
            currentDevice.getSoftwareInfo().setLanguage(language);
            getMainController().getUserController().updateUser(false);
        }
    }

}
