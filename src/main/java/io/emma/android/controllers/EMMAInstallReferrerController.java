/*
 * Gets install attribution data from the install referrer client the device supports (Google or
 * Huawei), saves its UTM parameters and timestamps in private shared preferences, and queues one
 * attribution request. Control starts at startInstallReferrerConnection. It stops if attribution
 * was already sent, resends from stored preferences when a utm_medium value exists, or else starts
 * a background thread that connects the client. Client results come back through
 * onInstallReferrerSetupFinished or onInstallReferrerServiceDisconnected. On success the response
 * is cached in memory for getCurrentReferrerParams and written to preferences, and
 * sendAttributionReferrer rebuilds the request body from those preferences.
 */
package io.emma.android.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import io.emma.android.enums.EMMAReferrerType;
import io.emma.android.exceptions.NoReferrerFoundException;
import io.emma.android.interfaces.InstallReferrerStateListenerWrapper;
import io.emma.android.model.internal.EMMAReferrerAttrRequest;
import io.emma.android.model.internal.InstallReferrerClientWrapper;
import io.emma.android.model.internal.ReferrerDetailsWrapper;
import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The objective of this class is to abstract the Android Install Referrer operation from the
 * EMMAController
 */
public class EMMAInstallReferrerController extends EMMABaseController implements InstallReferrerStateListenerWrapper {
    /**
     * Holds the last non-null client response. It is written on the client callback path and read
     * by getCurrentReferrerParams, and both go through synchronized methods on this instance.
     */
    private ReferrerDetailsWrapper currentReferrerDetails;
    /**
     * These are the only referrer keys storeReferrerParams persists and the exact keys
     * removePreviousReferrerParams clears. The stored utm_medium also decides the organic and emma
     * branches when the request is built.
     */
    private static final List<String> EXPECTED_PARAMETERS = Arrays.asList("utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign");

    /**
     * Returns the parsed referrer parameters of the cached referrer details
     * @return Map with the referrer parameters and timestamps
     * @throws NoReferrerFoundException Exception is thrown when there are no referrer parameters available
     */
    public synchronized Map<String, String> getCurrentReferrerParams() throws NoReferrerFoundException {
        // Nothing is cached until installReferrerSuccessResponse receives a non-null response.
        if (currentReferrerDetails == null)
            throw new NoReferrerFoundException();
        String installReferrer = currentReferrerDetails.getInstallReferrer();
        // Every key in the referrer is kept here, not only the UTM ones. For example
        // "utm_source=a&x=b" gives {utm_source=a, x=b}.
        HashMap<String, String> parsedParams = parseReferrerQueryParameters(installReferrer);
        if (parsedParams == null)
            throw new NoReferrerFoundException();
        // The timestamps are added as decimal strings under server keys and overwrite any referrer
        // parameter with the same key.
        parsedParams.put(EMMAKeysController.get(EMMAKeysController.ServerKey.INSTALL_CLICK_TIMESTAMP),
                String.valueOf(currentReferrerDetails.getReferrerClickTimestampSeconds()));
        parsedParams.put(EMMAKeysController.get(EMMAKeysController.ServerKey.INSTALL_BEGIN_TIMESTAMP),
                String.valueOf(currentReferrerDetails.getInstallBeginTimestampSeconds()));
        return parsedParams;
    }

    /**
     * Returns null when decoding throws or a pair has no value. The caller treats that the same
     * as having no referrer.
     */
    private static HashMap<String, String> parseReferrerQueryParameters(String referrer) {
        try {
            HashMap<String, String> yourHashMap = new HashMap<>();
            // The whole string is decoded before splitting, so encoded separators such as %26 and
            // %3D become real separators; "a%3Db" is read as the pair a=b.
            referrer = URLDecoder.decode(referrer, "UTF-8");
            String[] keyValuePairs = referrer.split("&");
            for (String pair : keyValuePairs) {
                // String.split drops trailing empty strings, so "a" and "a=" both give a
                // one-element array. The next line then throws, and the whole result becomes null.
                // For "a=b=c" only "b" is kept, and a repeated key keeps its last value.
                String[] entry = pair.split("="); //split the pair to get key and value
                yourHashMap.put(entry[0], entry[1]); //put them in the map
            }

            return yourHashMap;
        } catch (UnsupportedEncodingException e) {
            EMMALog.w("Referrer unsupported encoding exception.");
        } catch (UnsupportedCharsetException e) {
            EMMALog.w("Referrer unsupported charset exception.");
        } catch (ArrayIndexOutOfBoundsException e) {
            EMMALog.w("Referrer unsupported format.");
        }
        // Reached only when one of the exceptions above was caught.
        return null;
    }

    /**
     * Sets current referrer object in cache
     * @param currentReferrerDetails Referrer client instance to set in cache
     */
    public synchronized void setCurrentReferrerOnCache(ReferrerDetailsWrapper currentReferrerDetails) {
        this.currentReferrerDetails = currentReferrerDetails;
    }

    /**
     * Chosen once in the constructor. It decides whether a connection is attempted and which
     * source label is stored.
     */
    @NonNull
    private EMMAReferrerType type;
    /**
     * Built for the chosen type, so success and disconnect codes are compared against that
     * client's own values.
     */
    @NonNull
    private InstallReferrerClientWrapper installReferrerClient;
    /**
     * Instance for asynchronous referrer client operation
     */
    private Thread referrerClientThread;

    /**
     * These internal codes are passed to installReferrerResponseError, which only logs them.
     */
    private final int INSTALL_REFERRER_CONNECTION_ERROR = 100;
    private final int INSTALL_REFERRER_PROCESS_RESPONSE_ERRORS = 101;

    /**
     * Default constructor
     *
     * @param mainController Instance variable for the main emma controller
     */
    public EMMAInstallReferrerController(EMMAController mainController) {
        super(mainController);
        // Created here but started only by startInstallReferrerConnection. run reads
        // installReferrerClient when it executes, and by then the constructor below has assigned
        // it.
        referrerClientThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Passing this controller as the listener makes the client report through the
                    // two callback methods below.
                    installReferrerClient.startConnection(EMMAInstallReferrerController.this);
                } catch (Exception e) {
                    EMMALog.e("Install referrer start connection error", e);
                    // A throw from startConnection ends the attempt as a failure, so nothing is
                    // sent.
                    installReferrerResponseError(INSTALL_REFERRER_CONNECTION_ERROR);
                }
            }
        };
        // The type must be known before the client wrapper is built, because the wrapper takes it.
        type = this.obtainReferrerType();
        installReferrerClient = new InstallReferrerClientWrapper(getMainController().getApplicationContext(), type);
    }

    private EMMAReferrerType obtainReferrerType() {
        // Google is checked first and wins when both are available. Each branch needs both the
        // services check and the client class on the classpath, so a missing library dependency
        // yields NONE.
        if (EMMAUtils.checkGooglePlayServices(getMainController().getApplicationContext()) &&
                EMMAUtils.existClass("com.android.installreferrer.api.InstallReferrerClient"))
            return EMMAReferrerType.GOOGLE;
        if (EMMAUtils.checkHuaweiPlayServices(getMainController().getApplicationContext()) &&
                EMMAUtils.existClass("com.huawei.hms.ads.installreferrer.api.InstallReferrerClient"))
                return EMMAReferrerType.HUAWEI;
        return EMMAReferrerType.NONE;
    }

    /**
     * Stores all the referrer client information to be consumed by getReferrerParamsToRequest()
     * @param context Instance variable for Android context
     * @param type Type of referrer client
     * @param referrer Referrer client query parameters
     * @param clickTimestampSeconds Referrer client click timestamp
     * @param installBeginTimestampSeconds Referrer client installation begin timestamp
     */
    public static void storeReferrerClientParams(Context context,
                                                 @NonNull EMMAReferrerType type,
                                                 @NonNull String referrer,
                                                 long clickTimestampSeconds,
                                                 long installBeginTimestampSeconds) {
        // Any type other than GOOGLE, including NONE, is labelled "hms_api".
        String source = EMMAReferrerType.GOOGLE == type ? "google_play_api" : "hms_api";
        EMMAInstallReferrerController.storeReferrerParams(context, referrer, source);
        // The timestamps go through their own editor, so they are saved even when
        // storeReferrerParams returns early after a decode failure.
        EMMAInstallReferrerController.saveTimestamps(context, clickTimestampSeconds, installBeginTimestampSeconds);
    }

    /**
     * Removes all the referrer information stored in the receives shared preferences editor
     * @param editor Instance variable for shared preferences to remove install referrer information from
     */
    public static void removePreviousReferrerParams(SharedPreferences.Editor editor) {
        // On an Android editor, putString with null removes the key. The timestamps are reset to
        // 0, the same default the getters return.
        for (String param : EXPECTED_PARAMETERS)
            editor.putString(param, null);
        editor.putLong("referrer_click_timestamp_seconds", 0L);
        editor.putLong("install_begin_timestamp_seconds", 0L);
    }

    /**
     * Stores referrer client query parameters in kEMMAFilesName file
     * @param context Instance variable for Android context
     * @param referrer Referrer client query parameters
     * @param referrerSource Referrer client source
     */
    public static void storeReferrerParams(Context context, @NonNull String referrer, @NonNull String referrerSource) {
        // This is the same preference file that every static getter below reads.
        SharedPreferences sharedPref = context.getSharedPreferences("kEMMAFilesName", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        String referrerDecoded = null;
        try {
            referrerDecoded = URLDecoder.decode(referrer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            EMMALog.w("Referrer unsupported encoding exception.");
        } catch (UnsupportedCharsetException e) {
            EMMALog.w("Referrer unsupported charset exception.");
        }
        // If decoding failed, nothing is cleared or written, so values from an earlier referrer
        // stay.
        if (referrerDecoded == null)
            return;
        // Clearing in the same editor before writing means UTM keys missing from the new referrer
        // cannot survive from an earlier one.
        removePreviousReferrerParams(editor);
        String[] keyValuePairs = referrerDecoded.split("&");
        for (String pair : keyValuePairs) {
            String[] entry = pair.split("=");
            String key = entry[0];
            // Unlike parseReferrerQueryParameters, a pair without a value is skipped instead of
            // failing. "utm_source=x&foo" stores only utm_source=x.
            String value = entry.length > 1 ? entry[1] : null;
            try {
                // Kept values are decoded a second time, so a doubly encoded "%2520" ends as a
                // space. A malformed escape throws, and only that pair is skipped.
                if (EXPECTED_PARAMETERS.contains(key) && value != null)
                    editor.putString(key, URLDecoder.decode(value));
            } catch (Exception e) {
                EMMALog.e("Referrer unsupported format.");
            }
        }
        // The label records which client API supplied the referrer.
        editor.putString("referrer_source", referrerSource);
        // apply writes to disk asynchronously, but reads of this preference file in the same
        // process see the new values at once.
        editor.apply();
    }

    /**
     * These writes replace the zero timestamps left by removePreviousReferrerParams.
     */
    private static void saveTimestamps(
            Context context,
            long clickTimestampSeconds,
            long installBeginTimestampSeconds) {
        SharedPreferences sharedPref = context.getSharedPreferences("kEMMAFilesName", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("referrer_click_timestamp_seconds", clickTimestampSeconds);
        editor.putLong("install_begin_timestamp_seconds", installBeginTimestampSeconds);
        editor.apply();
    }

    /**
     * The match is exact and case-sensitive, and a missing medium gives false.
     */
    private static boolean isCampaignFromEmma(Context context) {
        String userIdName = EMMAInstallReferrerController.getReferrerMedium(context);
        return "emma".equals(userIdName);
    }

    /**
     * A medium of exactly "organic" makes getReferrerParamsToRequest return null.
     */
    private static boolean isOrganic(Context context) {
        String userIdName = EMMAInstallReferrerController.getReferrerMedium(context);
        return "organic".equals(userIdName);
    }

    private static String getReferrerCampaign(Context context) {
        SharedPreferences pref = context.getSharedPreferences("kEMMAFilesName", Context.MODE_PRIVATE);
        return pref.getString("utm_campaign", null);
    }

    private static String getReferrerMedium(Context context) {
        SharedPreferences pref = context.getSharedPreferences("kEMMAFilesName", Context.MODE_PRIVATE);
        return pref.getString("utm_medium", null);
    }

    private static String getReferrerTerm(Context context) {
        SharedPreferences pref = context.getSharedPreferences("kEMMAFilesName", Context.MODE_PRIVATE);
        return pref.getString("utm_term", null);
    }

    private static String getReferrerContent(Context context) {
        SharedPreferences pref = context.getSharedPreferences("kEMMAFilesName", Context.MODE_PRIVATE);
        return pref.getString("utm_content", null);
    }

    /**
     * Returns 0 when no timestamp has been stored.
     */
    private static long getClickTimestamp(Context context) {
        SharedPreferences pref = context.getSharedPreferences("kEMMAFilesName", Context.MODE_PRIVATE);
        return pref.getLong("referrer_click_timestamp_seconds", 0);
    }

    private static long getInstallBeginTimestamp(Context context) {
        SharedPreferences pref = context.getSharedPreferences("kEMMAFilesName", Context.MODE_PRIVATE);
        return pref.getLong("install_begin_timestamp_seconds", 0);
    }

    /**
     * The source field is read from the stored utm_source key.
     */
    private static String getReferrerSource(Context context) {
        SharedPreferences pref = context.getSharedPreferences("kEMMAFilesName", Context.MODE_PRIVATE);
        return pref.getString("utm_source", null);
    }

    /**
     * Returns null for an organic medium, or for an "emma" medium whose campaign is missing or
     * "-1". Otherwise it returns an object that always has both timestamps, even when nothing was
     * stored. For example, with medium "emma" and campaign "123" it adds REFERER_ID=123; with
     * medium "cpc" it has no referrer id but still has any term, content and source.
     */
    public static JsonObject getReferrerParamsToRequest(Context context) {
        JsonObject attribution = new JsonObject();
        if (EMMAInstallReferrerController.isOrganic(context))
            return null;
        if (EMMAInstallReferrerController.isCampaignFromEmma(context)) {
            String userIdValue = EMMAInstallReferrerController.getReferrerCampaign(context);
            // A campaign of "-1" is rejected the same way as a missing one.
            if (userIdValue == null || userIdValue.equals("-1"))
                return null;
            attribution.addProperty(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.REFERER_ID), userIdValue);
        }
        String utmTerm = EMMAInstallReferrerController.getReferrerTerm(context);
        String utmContent = EMMAInstallReferrerController.getReferrerContent(context);
        String utmSource = EMMAInstallReferrerController.getReferrerSource(context);
        // The primitive results are boxed so they can go to JsonObject.addProperty, which takes a
        // Number.
        Long clickTimestamp = EMMAInstallReferrerController.getClickTimestamp(context);
        Long installBeginTimestamp = EMMAInstallReferrerController.getInstallBeginTimestamp(context);
        if (utmTerm != null)
            attribution.addProperty(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.UTM_TERM), utmTerm);
        if (utmContent != null)
            attribution.addProperty(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.UTM_CONTENT), utmContent);
        if (utmSource != null)
            attribution.addProperty(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.UTM_SOURCE), utmSource);

        // The timestamps are added unconditionally and are 0 when never stored.
        attribution.addProperty(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.INSTALL_CLICK_TIMESTAMP), clickTimestamp);
        attribution.addProperty(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.INSTALL_BEGIN_TIMESTAMP), installBeginTimestamp);
        return attribution;
    }

    private boolean existsValidReferrerParams() {
        // Only the presence of utm_medium counts. A stored referrer that lacks it makes
        // startInstallReferrerConnection query the client again.
        return EMMAInstallReferrerController.getReferrerMedium(getMainController().getApplicationContext()) != null;
    }

    /**
     * Handles the result of the referrer client setup
     */
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        EMMALog.d("Install referrer setup finished with code " + responseCode);
        // The success code comes from the wrapper, so one comparison works for both client types.
        if (responseCode == installReferrerClient.getSuccessCode())
            installReferrerSuccessResponse();
        else
            installReferrerResponseError(responseCode);
    }

    /**
     * Handle errors when connecting with referrer client
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
        EMMALog.i("Install referrer service disconnected");
        // A disconnect is handled like a failed setup, and nothing is sent.
        installReferrerResponseError(installReferrerClient.getDisconnectedCode());
    }

    /**
     * Initiate referrer connection and create a background thread to prevent blocking the main thread
     */
    public void startInstallReferrerConnection() {
        // The sent flag is checked first so nothing is queued twice. The stored parameters are
        // checked before the type, so a device with type NONE can still send what was stored
        // earlier.
        if (isInstallAttributionSent())
            return;
        if (existsValidReferrerParams()) {
            this.sendAttributionReferrer();
            return;
        }
        if (this.type == EMMAReferrerType.NONE) {
            EMMALog.w("There is no compatible install referrer for this device. Check dependencies.");
            return;
        }
        // The connection runs off the calling thread, and the result arrives on the listener
        // callbacks.
        referrerClientThread.start();
    }

    private void installReferrerSuccessResponse() {
        EMMALog.i("Install referrer success response");
        ReferrerDetailsWrapper referrerClientResponse = null;
        String referrerClientUrl = null;
        try {
            referrerClientResponse = installReferrerClient.getInstallReferrer();
            // The response is cached whenever it is non-null, even if its referrer string is null.
            if (referrerClientResponse != null)
                setCurrentReferrerOnCache(referrerClientResponse);
            if (referrerClientResponse != null)
                referrerClientUrl = referrerClientResponse.getInstallReferrer();
            if (referrerClientUrl != null) {
                EMMALog.d("Install referrer: " + referrerClientUrl);
                long installTimestamp = referrerClientResponse.getInstallBeginTimestampSeconds();
                long clickTimestamp = referrerClientResponse.getReferrerClickTimestampSeconds();
                EMMALog.d("Install referrer timestamps: [" + clickTimestamp + "," + installTimestamp + "]");
                // The stored source label follows this controller's type.
                EMMAInstallReferrerController.storeReferrerClientParams(this.getMainController().getApplicationContext(), this.type,
                        referrerClientUrl, clickTimestamp, installTimestamp);
            }
            // Reports success only when both the response and its referrer string exist. The
            // request is then rebuilt from preferences, not from this string.
            this.installReferrerNotifyFinish(referrerClientResponse != null && referrerClientUrl != null);
        } catch (IOException e) {
            EMMALog.w("Install referrer error process response: " + e.getMessage());
            this.installReferrerResponseError(INSTALL_REFERRER_PROCESS_RESPONSE_ERRORS);
        } catch (Exception e) {
            // The catch-all also covers runtime failures from storing or queueing, and reports
            // them with the same processing code.
            EMMALog.e("Install referrer error process response ", e);
            this.installReferrerResponseError(INSTALL_REFERRER_PROCESS_RESPONSE_ERRORS);
        } finally {
            // Runs for every outcome, so the client connection is closed after both success and
            // failure.
            installReferrerClient.endConnection();
        }
    }

    private void installReferrerResponseError(int errorCode) {
        EMMALog.d("Install referrer response error with code " + errorCode);
        // Errors only log their code, and no retry happens here.
        installReferrerNotifyFinish(false);
    }

    private void installReferrerNotifyFinish(boolean hasSuccess) {
        // A false result ends the flow without further action.
        if (hasSuccess) {
            // Sends the install attribution data
            this.sendAttributionReferrer();
        }
    }

    private boolean isInstallAttributionSent() {
        // The data controller owns the flag that makes startInstallReferrerConnection return
        // early.
        return getMainController().getDataController().isInstallAttributionSent();
    }

    public void applyInstallAttributionAsSent() {
        // After this, startInstallReferrerConnection returns at once on later calls.
        getMainController().getDataController().applyInstallAttributionAsSent();
    }

    /**
     * Fake a testing referrer to the receptor controller and send attribution to server
     * Warning: This method should only be used to fake referrer for debugging purposes
     *
     * @param referrer Fake referrer client data
     */
    public void testReferrer(@NonNull String referrer) {
        // Each call creates its own Timer, and the cancel inside the task ends that timer's thread
        // after its single run.
        Timer delay = new Timer();
        delay.schedule(new TimerTask() {
            @Override
            public void run() {
                EMMALog.d("Processing test referrer " + referrer);
                // The task runs once after 2000 ms on a Timer thread. The install-begin value is
                // the click value plus 15 seconds, both in seconds.
                long now = System.currentTimeMillis() / 1000;
                EMMAInstallReferrerController.storeReferrerClientParams(getMainController().getApplicationContext(),
                        EMMAInstallReferrerController.this.type, referrer, now, now + 15);
                // Sends directly without checking the sent flag, unlike
                // startInstallReferrerConnection.
                EMMAInstallReferrerController.this.sendAttributionReferrer();
                delay.cancel();
            }
        }, 2000);
    }

    /**
     * Sends the current referrer client to the server
     */
    public void sendAttributionReferrer() {
        // The body is built from preferences at call time, not when the delayed task runs.
        JsonObject attributionData = getReferrerParamsToRequest(getMainController().getApplicationContext());
        if (attributionData == null)
            return;
        // Each call gets a new single-thread executor. Calling shutdown right after scheduling
        // still lets the delayed task run, because the scheduled executor by default keeps delayed
        // tasks that are already queued.
        ScheduledExecutorService executor
                = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor's thread 3000 ms after scheduling.
                sendAttributionReferrerAsync(attributionData);
            }
        }, 3000, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    private void sendAttributionReferrerAsync(JsonObject attributionData) {

        // The request combines the main controller's device data with the attribution body and
        // goes on the main controller's operations queue.
        EMMAReferrerAttrRequest emmaReferrerAttrRequest = new EMMAReferrerAttrRequest(
                getMainController().getDevice(),
                attributionData);
        getMainController().getOperationsQueue().addObjectToQueue(emmaReferrerAttrRequest);
    }

}
