/*
 * Keeps SDK configuration in one private SharedPreferences file and reads it back through instance
 * getters. The static saveConfig writes a whole configuration from a Context, while the instance
 * save methods change single values; every save commits with apply, which writes asynchronously.
 * The base URL also lives in a mutable static field that saveConfig and saveBaseUrl update
 * alongside the stored value. getInstance creates one object on its first call and returns that
 * same object afterwards.
 */
package io.emma.android.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import io.emma.android.EMMA;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Manage SDK configuration and preferences
 */
public class EMMAConfig {

    /**
     * All keys below live in this one file; renaming a key string leaves values saved under the
     * old name unread.
     */
    final private static String PREFS_NAME = "EMMA_configuration_preferences";
    private static final String CONFIGURATION_PREF_SESSION_KEY = "configuration_session_key";
    private static final String CONFIGURATION_PREF_EMMA_DISABLED = "configuration_emma_disabled_user_tracking";
    private static final String CONFIGURATION_PREF_TRACK_SCREEN_EVENTS = "configuration_track_screen_events";
    private static final String CONFIGURATION_PREF_BASE_URL = "configuration_base_url";
    private static final String CONFIGURATION_PREF_POWLINK_DOMAINS = "configuration_powlink_domains";
    private static final String CONFIGURATION_PREF_SHORT_POWLINK_DOMAINS = "configurations_short_powlink_domains";
    private static final String CONFIGURATION_PREF_API_KEY = "configuration_api_key";
    private static final String CONFIGURATION_PREF_API_USER = "configuration_api_user";
    private static final String CONFIGURATION_PREF_QUEUE_TIME = "configuration_queue_time";
    private static final String CONFIGURATION_FAMILIES_POLICY_TREATMENT = "configuration_families_policy_treatment";

    /**
     * Returned by getQueueTime when no queue time has been saved.
     */
    private final int DEFAULT_QUEUE_TIME = 10;
    private static final boolean DEFAULT_TRACK_SCREEN_EVENTS = false;
    /**
     * Static and mutable. saveConfig and saveBaseUrl overwrite it, and saveConfig stores whatever
     * it holds, so a configuration without a URL base persists the current value.
     */
    public static String BASE_URL = "https://api.emma.io/ws/";

    public static final String SDK_VERSION = "4.15.6";
    public static final int SDK_BUILD = 155;

    private final SharedPreferences configPreferences;
    /**
     * volatile, so threads reading it see the instance once it is assigned under the lock.
     */
    private static volatile EMMAConfig INSTANCE = null;
    private static final Object lock = new Object();

    private EMMAConfig(Context context){
        configPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context opens the preferences file; contexts passed later are ignored.
     */
    public static synchronized EMMAConfig getInstance(Context context){
        synchronized(lock) {
            if (INSTANCE == null){
                INSTANCE = new EMMAConfig(context);
            }
        }
        return INSTANCE;
    }

    /**
     * Opens the file straight from the context, so it does not need getInstance. Session key, API
     * user and API key are written even when null, and putString with null removes the key, so
     * their getters then return null. Queue time, domain sets and the families flag are written
     * only when given, keeping earlier values, and track screen events falls back to false. All
     * edits go through one editor and are applied together.
     */
    public static void saveConfig(Context context, EMMA.Configuration configuration) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        //Save EMMA configuration
        if (configuration.getUrlBase() != null){
            BASE_URL = configuration.getUrlBase();
        }

        if (configuration.getQueueTime() != null) {
            editor.putInt(CONFIGURATION_PREF_QUEUE_TIME, configuration.getQueueTime());
        }

        String sessionKey = configuration.getSessionKey();
        String apiKey = configuration.getApiKey();
        String apiUser = configuration.getApiUser();

        // Written after the optional update above, so the stored URL matches the static field.
        editor.putString(CONFIGURATION_PREF_BASE_URL, BASE_URL);
        editor.putString(CONFIGURATION_PREF_SESSION_KEY, sessionKey);
        editor.putString(CONFIGURATION_PREF_API_USER, apiUser);
        editor.putString(CONFIGURATION_PREF_API_KEY, apiKey);

        if (configuration.getPowlinkDomains() != null) {
            // Turned into a set, so duplicate domains collapse and their order is lost.
            Set<String> domains = new HashSet<>(Arrays.asList(configuration.getPowlinkDomains()));
            editor.putStringSet(CONFIGURATION_PREF_POWLINK_DOMAINS, domains);
        }

        editor.putBoolean(CONFIGURATION_PREF_TRACK_SCREEN_EVENTS,
                (configuration.trackScreenEvents() != null)
                ? configuration.trackScreenEvents()
                : DEFAULT_TRACK_SCREEN_EVENTS);

        if (configuration.getShortPowlinkDomains() != null) {
            Set<String> domains = new HashSet<>(Arrays.asList(configuration.getShortPowlinkDomains()));
            editor.putStringSet(CONFIGURATION_PREF_SHORT_POWLINK_DOMAINS, domains);
        }

        if (configuration.isFamiliesPolicyTreatmentActive() != null) {
            editor.putBoolean(CONFIGURATION_FAMILIES_POLICY_TREATMENT, configuration.isFamiliesPolicyTreatmentActive());
        }

        editor.apply();
    }

    private String[] loadCustomPowlinkDomains() {
        Set<String> defaults = null;
        // A missing key yields null, not an empty array; the array follows the set's iteration
        // order.
        Set<String> powlinkDomains = configPreferences.getStringSet(CONFIGURATION_PREF_POWLINK_DOMAINS, defaults);
        if (powlinkDomains != null) {
            return powlinkDomains.toArray(new String[powlinkDomains.size()]);
        }
        return null;
    }

    private String[] loadCustomShortPowlinkDomains() {
        Set<String> defaults = null;
        Set<String> powlinkDomains = configPreferences.getStringSet(CONFIGURATION_PREF_SHORT_POWLINK_DOMAINS, defaults);
        if (powlinkDomains != null) {
            return powlinkDomains.toArray(new String[powlinkDomains.size()]);
        }
        return null;
    }

    public void saveUserTracking(boolean isTrackingDisabled){
        SharedPreferences.Editor editor = configPreferences.edit();
        // True means tracking is off; isUserTrackingDisabled reads this key with false as default.
        editor.putBoolean(CONFIGURATION_PREF_EMMA_DISABLED, isTrackingDisabled);
        editor.apply();
    }

    public void saveBaseUrl(String url) {
        // Updates the static field and the stored value together, so BASE_URL and getAPIUrl agree
        // afterwards.
        BASE_URL = url;
        SharedPreferences.Editor editor = configPreferences.edit();
        editor.putString(CONFIGURATION_PREF_BASE_URL, url);
        editor.apply();
    }

    public void savePowlinkDomains(String... domains) {
        SharedPreferences.Editor editor = configPreferences.edit();
        // Replaces the whole stored set; with no arguments an empty set is stored, and
        // getPowlinkDomains then returns an empty array instead of null.
        Set<String> powlinkDomains = new HashSet<>(Arrays.asList(domains));
        editor.putStringSet(CONFIGURATION_PREF_POWLINK_DOMAINS, powlinkDomains);
        editor.apply();
    }



    public void saveShortPowlinkDomains(String... domains){
        SharedPreferences.Editor editor = configPreferences.edit();
        Set<String> shortPowlinkDomains = new HashSet<>(Arrays.asList(domains));
        editor.putStringSet(CONFIGURATION_PREF_SHORT_POWLINK_DOMAINS, shortPowlinkDomains);
        editor.apply();
    }

    // Default Value false
    public void saveTrackScreenEvents(boolean trackScreenEvents) {
        SharedPreferences.Editor editor = configPreferences.edit();
        editor.putBoolean(CONFIGURATION_PREF_TRACK_SCREEN_EVENTS, trackScreenEvents);
        editor.apply();
    }

    public void saveFamiliesPolicyTreatment(boolean treatment){
        SharedPreferences.Editor editor = configPreferences.edit();
        editor.putBoolean(CONFIGURATION_FAMILIES_POLICY_TREATMENT,treatment);
        editor.apply();
    }
    
    public String getAPIUrl() {
        // Reads the stored value, not the static field.
        return configPreferences.getString(CONFIGURATION_PREF_BASE_URL, "https://api.emma.io/ws/");
    }

    public String getSessionKey() {
        return configPreferences.getString(CONFIGURATION_PREF_SESSION_KEY, null);
    }

    public String[] getPowlinkDomains() {
        return loadCustomPowlinkDomains();
    }

    public String[] getShortPowlinkDomains() {
        return loadCustomShortPowlinkDomains();
    }

    public int getQueueTime() {
        return configPreferences.getInt(CONFIGURATION_PREF_QUEUE_TIME, DEFAULT_QUEUE_TIME);
    }

    public String getApiKey() {
        return configPreferences.getString(CONFIGURATION_PREF_API_KEY, null);
    }

    public String getApiUser() {
        return configPreferences.getString(CONFIGURATION_PREF_API_USER, null);
    }

    public boolean isUserTrackingDisabled(){
        return configPreferences.getBoolean(CONFIGURATION_PREF_EMMA_DISABLED, false);
    }

    public boolean trackScreenEvents() {
        return configPreferences.getBoolean(CONFIGURATION_PREF_TRACK_SCREEN_EVENTS, false);
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }

    public boolean isFamiliesPolicyTreatmentActive(){
        return configPreferences.getBoolean(CONFIGURATION_FAMILIES_POLICY_TREATMENT, false);
    }

    public boolean isSessionKeyAvailable() {
        // True once a non-null session key has been stored, for example by saveConfig.
        return getSessionKey() != null;
    }

    public int getSDKBuild() {
        return SDK_BUILD;
    }
}
