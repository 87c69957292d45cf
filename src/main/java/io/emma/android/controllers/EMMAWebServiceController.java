/*
 * Sends each SDK request as a form POST on a background AsyncTask and keeps failed ones for retry.
 * callURL wraps the parameters with a new persisted sequence number; without a UDID the request
 * goes straight to the failure queue. RequestTask posts to the configured API URL plus the
 * operation value and turns exceptions into TIME_OUT markers. onPostExecute routes each result to
 * failure or response handling, which may flag it for repeat. Failures wait in static lists shared
 * by all instances, and a Timer runs while any are queued to retry them through restartFailed.
 * After three retries a request is dropped, and under some conditions an ID 8 error report is
 * sent.
 */
package io.emma.android.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import io.emma.android.model.internal.EMMADevice;
import io.emma.android.net.EMMACustomRequest;
import io.emma.android.net.EMMARequestDetails;
import io.emma.android.utils.EMMADateUtils;
import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAUtils;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EMMAWebServiceController extends EMMABaseController {

    /**
     * Requests that restartFailed is re-sending; static, so every controller instance shares one
     * queue.
     */
    private static List<EMMACustomRequest> failedRequests;
    /**
     * Collects new failures so that retries failing during restartFailed's loop never modify
     * failedRequests while it is being iterated.
     */
    private static List<EMMACustomRequest> temporalFailedRequests;
    /**
     * Non-null only while retries are scheduled; checkTimerStatus creates and cancels it.
     */
    private static Timer timer;
    /**
     * Milliseconds since the epoch of the last error report; 0 means no time has been loaded or
     * recorded.
     */
    private static long lastTimeError = 0;
    /**
     * Sequence number given to each new request; incremented and persisted by getNewIdRequest.
     */
    private static int idRequest = 0;

    public EMMAWebServiceController(EMMAController mainController) {
        super(mainController);
    }

    /**
     * Sends an ID 8 report of "idws|typeError|date|" followed by the API key and API user. It goes
     * out when no error time is known, or when the known one is more than 3,600,000 ms (one hour)
     * old. With lastTimeError at 10:00, a failure at 10:30 sends nothing and one at 11:01 sends.
     */
    private void sendErrorForWS(Context pContext, int idws, int typeError) {
        // The stored time is read only while the in-memory value is still 0.
        if (lastTimeError == 0) {
            lastTimeError = getMainController().getDataController().getLastTimeError();
        }


        if ((lastTimeError != 0 && (new Date().getTime() - lastTimeError) > 3600000L)
                || (lastTimeError == 0)) {

            // Failures of ID 8 itself are never reported, so an error report cannot trigger
            // another report.
            if (idws != 8) {
                String error = idws + "|" + typeError + "|" + new Date() + "|" +
                        EMMAConfig.getInstance(pContext).getApiKey() + EMMAConfig.getInstance(pContext).getApiUser();

                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("error", error);
                EMMALog.d("Sending error (ID=8) " + parameters);
                callURL(pContext, parameters, 1, null, 8);

                // Records the send time in shared preferences under eMMa_LastTime_Key, where
                // getLastTimeError can read it.
                SharedPreferences.Editor editor = getMainController().getDataController().getSharedPreferences().edit();
                editor.putLong("eMMa_LastTime_Key", new Date().getTime());
                editor.apply();

            }
        }
    }

    /**
     * Merges pending failures into failedRequests, re-sends each one, then clears the list.
     * Requests that fail again come back through addFailRequest into the temporal list, so the
     * clear does not lose them. The final check stops the timer once both lists are empty.
     */
    public synchronized void restartFailed(Context pContext) {
        getFailedRequests().addAll(getTemporalFailedRequests());
        getTemporalFailedRequests().clear();

        EMMALog.d("Restarting failed:" + getFailedRequests().toString());
        for (EMMACustomRequest customRequest : getFailedRequests()) {
            repeatRequest(pContext, customRequest);
        }
        getFailedRequests().clear();
        checkTimerStatus(pContext);
    }

    /**
     * numError counts retries. Values 0, 1 and 2 are incremented and re-sent, so a request is sent
     * again at most three times. At 3 it is dropped, with a possible error report.
     */
    private void repeatRequest(Context pContext, EMMACustomRequest customRequest) {
        int numError = customRequest.getDetails().numError;
        if (numError < 3) {
            int numErrCalculated = numError + 1;
            customRequest.getDetails().numError = numErrCalculated;

            EMMALog.d("Restarting request failed (" + customRequest.getDetails().numError + ")");
            // Still no UDID: the request goes back to the temporal queue. Its count has already
            // been raised, so waiting for a UDID uses up attempts.
            if (getMainController().getDataController().getUDID().equals("")) {
                this.addFailRequest(pContext, customRequest);
            } else {
                if (customRequest.getDetails().parameters.containsKey(EMMAKeysController.ServerKey.UDID)) {
                    customRequest.getDetails().parameters.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.UDID),
                            getMainController().getDataController().getUDID());

                } else if (customRequest.getDetails().parameters.containsKey("json")) {
                    // Rewrites the UDID inside the json payload with the current value, so the
                    // retried body carries it.
                    String jsonString = customRequest.getDetails().parameters.get("json");
                    try {
                        JSONObject jsonParams = new JSONObject(jsonString);
                        jsonParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.UDID),
                                getMainController().getDataController().getUDID());
                        customRequest.getDetails().parameters.put("json", jsonParams.toString());
                    } catch (JSONException e) {
                        EMMALog.e(e);
                    }
                }
                // The new wrapper shares the same details object, so numError and the parameters
                // carry over. Retries run at the lowest thread priority.
                EMMACustomRequest customRequestNew = new EMMACustomRequest(customRequest.getDetails(),
                        customRequest.getUserInfo(), android.os.Process.THREAD_PRIORITY_LOWEST);
                new RequestTask(customRequestNew).execute();
            }
        } else {
            // errorType 0 is always reported. Other types are reported only when the device is
            // offline.
            if (customRequest.getDetails().errorType == 0) {
                EMMALog.d("Request failed with unspecified error");
                this.sendErrorForWS(pContext, customRequest.getDetails().idws, customRequest.getDetails().errorType);

            } else {
                EMMALog.d("Request failed with error:" + customRequest.getDetails().errorType);

                if (!EMMAUtils.isOnline(pContext)) {
                    this.sendErrorForWS(pContext, customRequest.getDetails().idws, customRequest.getDetails().errorType);
                }
            }
        }
    }

    /**
     * Returns the next sequence number after persisting it under eMMa_idRequest; the first call in
     * a process returns 1.
     */
    private int getNewIdRequest() {
        idRequest++;
        SharedPreferences.Editor editor = this.getMainController().getDataController().getSharedPreferences().edit();
        editor.putInt("eMMa_idRequest", idRequest);
        editor.apply();

        return idRequest;
    }

    /**
     * New failures go to the temporal list, which restartFailed merges on its next run. A request
     * already in the temporal list is not added again.
     */
    private void addFailRequest(Context pContext, EMMACustomRequest customRequest) {
        //No add failed requests to send error
        if (customRequest.getDetails().idws != 8) {
            if (!getTemporalFailedRequests().contains(customRequest)) {
                getTemporalFailedRequests().add(customRequest);
            }

            // Starts the retry timer if this is the first pending failure.
            checkTimerStatus(pContext);
            EMMALog.d("Request failed added id: " + customRequest.getDetails().idws + " with count "
                    + getFailedRequests().size() + this.getTemporalFailedRequests().size());
        }
    }

    /**
     * With tracking disabled, the request is dropped before a sequence number is used. Otherwise
     * it is sent now or, without a UDID, queued until a retry finds one.
     */
    private void processCall(Context pContext, Map<String, String> requestParams, int type, Map<String, Object> userInfo, int idws) {
        if (EMMAConfig.getInstance(pContext).isUserTrackingDisabled()) {
            EMMALog.d("Discarded request because user opted out tracking");
            return;
        }

        EMMACustomRequest customRequest = new EMMACustomRequest(new EMMARequestDetails(requestParams, type, idws, getNewIdRequest()),
                userInfo, android.os.Process.THREAD_PRIORITY_BACKGROUND);

        if (!getMainController().getDataController().getUDID().equals("")) { // without a UDID the request waits in the failed queue
            new RequestTask(customRequest).execute();
        } else {
            addFailRequest(pContext, customRequest);
        }
    }

    /**
     * Any exception is logged and not rethrown, so callers never see failures and cannot tell
     * whether the request was sent.
     */
    public void callURL(Context pContext, Map<String, String> requestParams, int type, Map<String, Object> userInfo, int idws) {
        try {
            processCall(pContext, requestParams, type, userInfo, idws);
        } catch (Exception e) {
            EMMALog.e("Error processing call: " + e.getLocalizedMessage());
        }
    }

    /**
     * Runs a single POST off the main thread and hands the body text, or a TIME_OUT marker, to
     * onPostExecute.
     */
    public class RequestTask extends AsyncTask<Void, Void, String> {
        private EMMACustomRequest customRequest;

        public RequestTask(EMMACustomRequest customRequestIn) {
            customRequest = customRequestIn;
        }

        @Override
        public String doInBackground(Void... params) {
            String result = "";

            // Applies the priority stored with the request: background for first sends, lowest for
            // retries.
            android.os.Process.setThreadPriority(customRequest.getPriorityThread());

            Context cntx = getMainController().getApplicationContext();
            String urlToCall = EMMAConfig.getInstance(cntx).getAPIUrl();

            OkHttpClient client = new OkHttpClient();
            // The operation value is appended directly to the base URL, so the configured URL must
            // end where the operation name begins.
            if (customRequest.getDetails().parameters.containsKey("operation")) {
                urlToCall += customRequest.getDetails().parameters.get("operation");
            }

            FormBody.Builder bodyBuilder = new FormBody.Builder();

            EMMALog.d("POST " + urlToCall + " (ID=" + customRequest.getDetails().idws + ")");
            try {
                for (Map.Entry<String, String> pairs : customRequest.getDetails().parameters.entrySet()) {

                    try {
                        // operation is left out of the body because it is already in the URL.
                        // Entries with null values are skipped.
                        if (!pairs.getKey().equals("operation")) {
                            if (pairs.getValue() != null) {
                                bodyBuilder.add(pairs.getKey(), pairs.getValue());
                            }
                        }
                    } catch (Exception e) {
                        EMMALog.w("Error sending parameter:" + pairs.getKey() + " value:" + pairs.getValue()
                                + " to method " + customRequest.getDetails().parameters.get("operation"));
                    }
                }
            } catch (Exception e) {
                EMMALog.e("Error preparing parameters to call method: "
                        + customRequest.getDetails().parameters.get("operation"));
            }

            try {
                RequestBody formBody = bodyBuilder.build();

                Request request = new Request.Builder()
                        .url(urlToCall)
                        .post(formBody)
                        .build();

                Response response = client.newCall(request).execute();

                // The body is returned whatever the HTTP status is, so a server error page reaches
                // the response handlers as normal text.
                result = response.body().string();

            } catch (java.net.UnknownHostException e) {
                EMMALog.e("UnknownHostException " + e.getMessage());
                result = "TIME_OUT UHE";
            } catch (SocketTimeoutException e) {
                EMMALog.e("SocketTimeoutException " + e.getMessage());
                result = "TIME_OUT STE";
            } catch (SocketException e) {
                EMMALog.e("SocketException " + e.getMessage());
                result = "TIME_OUT SE";
            } catch (SSLHandshakeException e) {
                EMMALog.e("SSLHandshakeException " + e.getMessage());
                result = "TIME_OUT SSL";
            } catch (IOException e) {
                EMMALog.e("IOException " + e.getMessage());
                result = "TIME_OUT IOE";
            } catch (Exception e) {
                EMMALog.e(e.getMessage());
                result = "TIME_OUT EX";
            }

            return result;
        }


        @Override
        public void onPostExecute(String responseStr) {
            // Stores the text on the shared details so the handlers and later retries can read it.
            customRequest.getDetails().response = responseStr;

            // Any text starting with TIME_OUT is treated as a transport failure, including a
            // server reply that happens to begin that way.
            if (responseStr.startsWith("TIME_OUT")) {
                onRemoteCallFailed(customRequest);
            } else {
                onRemoteCallComplete(getMainController().getApplicationContext(), customRequest);
            }
        }
    }

    /**
     * Created lazily as a synchronized list; the static field keeps it across controller
     * instances.
     */
    private List<EMMACustomRequest> getFailedRequests() {
        if (failedRequests == null) {
            failedRequests = Collections.synchronizedList(new ArrayList<EMMACustomRequest>());
        }

        return failedRequests;
    }

    private List<EMMACustomRequest> getTemporalFailedRequests() {
        if (temporalFailedRequests == null) {
            temporalFailedRequests = Collections.synchronizedList(new ArrayList<EMMACustomRequest>());
        }

        return temporalFailedRequests;
    }

    //Timer functions
    public void initTimer(Context context) {
        // checkTimerStatus calls this only when timer is null, so at most one schedule is created
        // through that path.
        this.timer = new Timer();

        //Init after 5min and after every 60s check
        this.timer.schedule(new TimerClass(context), 300000L, 60000L);
    }

    /**
     * Keeps the timer running only while failures exist. With both lists empty it is cancelled and
     * dropped; with any pending and no timer, a new one is started.
     */
    public synchronized void checkTimerStatus(Context pContext) {
        try {
            int failedRequestsCount = getFailedRequests().size() + getTemporalFailedRequests().size();
            if (failedRequestsCount == 0 && timer != null) {
                this.timer.cancel();
                this.timer.purge();
                this.timer = null;
            } else if (failedRequestsCount > 0 && timer == null) {
                initTimer(pContext);
            }

        } catch (Exception e) {
            EMMALog.e(e);
        }
    }

    /**
     * Runs on the Timer's thread each period and retries queued requests; a null context makes
     * each run do nothing.
     */
    public class TimerClass extends TimerTask {
        private Context cntx;

        public TimerClass(Context pContext) {
            cntx = pContext;
        }

        @Override
        public void run() {
            if (this.cntx != null) {
                try {
                    restartFailed(cntx);
                } catch (Exception e) {
                    EMMALog.e("Error sending pending request: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Builds the common payload fields. Optional values such as carrier or OS build are added only
     * when non-null, so the JSON omits missing ones. Customer id and email are included only when
     * withUserInfo is true and they are stored.
     */
    private Map<String, Object> getBaseRequestMap(boolean withUserInfo) {
        EMMADevice device = getMainController().getDevice();
        Map<String, Object> headerParams = new HashMap<>();
        headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.UDID), device.getUUID());
        headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.UDID_TYPE), device.getUdidType());
        headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.DEVICE), device.getModel());
        // The timestamp is taken when the map is built; a retry resends the original payload,
        // keeping this time.
        headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.TIMESTAMP), EMMADateUtils.getTimeStamp());

        if (withUserInfo) {
            String customerId = getMainController().getDataController().getCustomerId();
            if (customerId != null) {
                headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.CUSTOMER_ID), customerId);
            }

            String email = getMainController().getDataController().getEmail();
            if (email != null) {
                headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.EMAIL), email);
            }
        }

        headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.APP_VERSION), device.getSoftwareInfo().getAppVersion());
        headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.SDKBUILD), device.getSoftwareInfo().getSdkBuild());
        headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.LANGUAGE), device.getSoftwareInfo().getLanguage());
        headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.OS_VERSION), device.getFirmwareInfo().getOsVersion());
        headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.TIMEZONE), EMMADateUtils.getTimeZone());

        try {
            // A failure to add device info keys only warns; the map is returned without them.
            getMainController().getDeviceController().addDeviceInfoKeys(headerParams);
        } catch (Exception e) {
            EMMALog.w("Cannot obtain device location data");
        }

        if (device.getFirmwareInfo().getOsBuild() != null) {
            headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.OS_BUILD), device.getFirmwareInfo().getOsBuild());
        }

        if (device.getAndroidId() != null) {
            headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.DEVICE_ID), device.getAndroidId());
        }

        if (device.getConnectionInfo().getCarrier() != null) {
            headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.CARRIER), device.getConnectionInfo().getCarrier());
        }

        if (device.getConnectionInfo().getConnectionType() != null) {
            headerParams.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.CONNECTION), device.getConnectionInfo().getConnectionType());
        }

        return headerParams;
    }

    public Map<String, Object> getBaseRequestMapWithUserInfo() {
        return getBaseRequestMap(true);
    }

    public Map<String, Object> getBaseRequestMap() {
        return getBaseRequestMap(false);
    }

    /**
     * Type 0 goes to the JSON handler and type 1 to the status handler. Other types reach neither
     * handler, so needToRepeat keeps its current value. A request flagged for repeat is queued
     * again.
     */
    private void onRemoteCallComplete(Context pContext, EMMACustomRequest afterExecution) {
        switch (afterExecution.getDetails().responseType) {
            case 0:
                handleJSONResponse(afterExecution);
                break;

            case 1:
                handleStatusResponse(afterExecution);
                break;
        }

        if (afterExecution.getDetails().needToRepeat) {
            Context cntx = getMainController().getApplicationContext();

            this.addFailRequest(cntx, afterExecution);
            EMMALog.d("Request finished with ID:" + afterExecution.getDetails().idws + " and FAIL flag");
        } else {
            EMMALog.d("Request finished with ID:" + afterExecution.getDetails().idws);
        }
    }

    /**
     * A reply that is not JSON, or that carries error_eMMa, is marked for repeat with error type
     * 1; the text 666 to ID 1 or 4 is accepted as it is. Otherwise it is repeated when
     * treatDataResponse returns false.
     */
    private void handleJSONResponse(EMMACustomRequest request) {
        JSONObject jsonObj = null;
        boolean badFormat = false;
        try {
            jsonObj = new JSONObject(request.getDetails().response);
        } catch (JSONException e) {
            if ((request.getDetails().idws == 1 || request.getDetails().idws == 4)
                    && "666".equals(request.getDetails().response)) {
                request.getDetails().needToRepeat = false;
                return;
            } else {
                badFormat = true;
            }
        }

        if (badFormat || jsonObj == null || jsonObj.has("error_eMMa")) {
            request.getDetails().needToRepeat = true;
            request.getDetails().errorType = 1;
        } else {
            try {
                // A JSONException from treatDataResponse is only logged and leaves needToRepeat at
                // its current value.
                request.getDetails().needToRepeat = !treatDataResponse(jsonObj, request.getDetails().idws, request.getUserInfo());
            } catch (JSONException e) {
                EMMALog.e(e);
            }
        }
    }

    /**
     * Parses the trimmed body as an integer. A non-numeric body stays 0, which checkStatus treats
     * as failure. "200" clears the repeat flag, and "500" on most IDs sets repeat with errorType
     * 500. ID 13 failures clear the registration id instead of repeating, and ID 6 failures only
     * warn.
     */
    private void handleStatusResponse(EMMACustomRequest pAfterExecution) {
        EMMALog.d("Status response:" + pAfterExecution.getDetails().response + " forID:" + pAfterExecution.getDetails().idws);
        boolean wrongVersion = false;
        int responseStatus = 0;
        try {
            responseStatus = Integer.parseInt(pAfterExecution.getDetails().response.trim());
        } catch (NumberFormatException exception) {
            EMMALog.w("value error " + pAfterExecution.getDetails().response);
        }

        pAfterExecution.getDetails().needToRepeat = false;
        if (checkStatus(responseStatus)) {

            switch (pAfterExecution.getDetails().idws) {
                case 13:
                    wrongVersion = true;
                    break;

                case 6:
                    EMMALog.w("WARNING: Currency Code not accepted. The Order has been tracked with EUR currency code instead.");
                    break;

                default:
                    pAfterExecution.getDetails().needToRepeat = true;
                    pAfterExecution.getDetails().errorType = responseStatus;
            }
        }

        if (wrongVersion) {
            this.getMainController().getDataController().clearRegistrationId();
        }
    }

    /**
     * An SSL handshake failure is not retried; every other transport failure is queued again. Both
     * cases get errorType 2.
     */
    private void onRemoteCallFailed(EMMACustomRequest reqCustom) {
        if (reqCustom.getDetails().response != null && reqCustom.getDetails().response.equals("TIME_OUT SSL")) {
            reqCustom.getDetails().needToRepeat = false;
        } else {
            reqCustom.getDetails().needToRepeat = true;
        }

        reqCustom.getDetails().errorType = 2;
        if (reqCustom.getDetails().needToRepeat) {
            Context cntx = getMainController().getApplicationContext();

            this.addFailRequest(cntx, reqCustom);
        }
        EMMALog.d("Request failed with ID:" + reqCustom.getDetails().idws);
    }

    /**
     * Only ID 4 replies are inspected, through parseUpdateUserResponse; every other ID counts as
     * success, so it is not repeated.
     */
    private boolean treatDataResponse(JSONObject jsonObj, int idws, Map<String, Object> userInfo) throws JSONException {
        boolean retOk = true;

        if (idws == 4) {
            retOk = getMainController().getUserController().parseUpdateUserResponse(jsonObj);
        }
        return retOk;
    }

    // True when the status marks a failed request; 0 stands for a response that was not a number
    private static boolean checkStatus(int statusCode) {
        if (statusCode == 0) {
            return true;
        } else {
            // 204 gives false; 199 and 300 give true, as would a negative value.
            return !(statusCode >= 200) || !(statusCode < 300);
        }
    }
}
