/*
 * Builds user requests and passes them to the web service controller. Login and register send the
 * customer id and email as request IDs 3 and 2. Extra info and plain updates go out as ID 4. Each
 * request starts from a base map of device fields and gets the stored internal user id when one
 * exists. The map is serialized to JSON and posted alongside apiUser, apiKey and an operation key.
 * Customer id and email are persisted in the data controller under fixed preference keys, and the
 * getters read them back to build an EMMAUser snapshot. parseUpdateUserResponse reads ID 4 JSON
 * replies and stores the internal id the server returns.
 */
package io.emma.android.controllers;

import io.emma.android.model.internal.EMMAInternalResetUser;
import io.emma.android.model.internal.EMMAUser;
import io.emma.android.utils.EMMALog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EMMAUserController extends EMMABaseController {

    public EMMAUserController(EMMAController mainController) {
        super(mainController);
    }

    /**
     * Sends the FIRSTLOGIN operation as ID 3 through loginRegister; any params follow as a
     * separate ID 4 extras update.
     */
    public void loginUser(String userId, String email, Map<String, String> params) {
        loginRegister(userId, email, params, true);
    }

    /**
     * Sends the NEWREGISTER operation as ID 2 through loginRegister; any params follow as a
     * separate ID 4 extras update.
     */
    public void registerUser(String userId, String email, Map<String, String> params) {
        loginRegister(userId, email, params, false);
    }

    /**
     * Validates every key before sending anything. The first reserved key logs a warning and
     * returns, so valid keys in the same map are not sent either. A null map passes the check but
     * sends nothing.
     */
    public void trackExtraUserInfo(Map<String, String> extraInfo) {
        try {
            if (extraInfo != null) {

                for (String key : extraInfo.keySet()) {
                    if (EMMAKeysController.getInstance().isReservedKey(key)) {
                        EMMALog.w("Tag " + key + " invalid. Use another key name not reserved by eMMa");
                        return;
                    }
                }
            }

            EMMALog.i("Tracking extra info");
            if (extraInfo != null) {
                // Copies into a Map<String, Object> to match updateUserWithExtras. fetchUserInfo
                // is false, so once an internal id is stored the request uses type 1.
                Map<String, Object> newExtraInfo = new HashMap<String, Object>();
                for (Map.Entry<String, String> pairs : extraInfo.entrySet()) {
                    newExtraInfo.put(pairs.getKey(), pairs.getValue());
                }


                this.updateUserWithExtras(newExtraInfo, false);
            }
        } catch (Exception e) {
            EMMALog.e(e);
        }
    }

    /**
     * Builds an ID 4 update from the base map with customer id and email, device keys, the stored
     * internal id and the usable extras. The extras map is also handed to callURL as the request's
     * user info. Any exception is logged and the update is dropped.
     */
    public void updateUserWithExtras(Map<String, Object> extraInfo, boolean fetchUserInfo) {
        try {
            Map<String, Object> baseRequestMap = getMainController().getWebServiceController().getBaseRequestMapWithUserInfo();
            getMainController().getDeviceController().addDeviceInfoKeys(baseRequestMap);

            if (getMainController().getDataController().loadInternalID()) {
                baseRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.SDKUSERID),
                        getMainController().getDataController().getInternalID());
            }

            if (extraInfo != null) {

                for (Map.Entry<String, Object> pairs : extraInfo.entrySet()) {
                    String keyName = pairs.getKey();
                    // Values are sent as their toString, so an Integer 5 becomes "5". A null or
                    // empty value is skipped with a warning, and the other extras still go out.
                    String value = pairs.getValue() != null ? pairs.getValue().toString() : null;
                    if ((value == null) || (value.isEmpty())) {
                        EMMALog.w("Tag " + keyName + " has an invalid value.");
                    } else {
                        baseRequestMap.put(keyName, value);
                    }
                }
            }

            // A JSONException while adding user info is only logged, so the request is still sent
            // without that data.
            try {
                getMainController().getDeviceController().addDataToUserInfo(baseRequestMap);
            } catch (JSONException e) {
                EMMALog.e(e);
            }

            int typeRequest;

            // Type 1 is used only when an internal id is already stored and no fetch was asked
            // for. Otherwise the retrieve-user-info flag is set to "yes" and type 0 is used. On a
            // first update, with no id yet, the server is asked to return user info.
            if (getMainController().getDataController().loadInternalID() && !fetchUserInfo) {
                typeRequest = 1;
            } else {
                baseRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.RETRIEVE_USER_INFO), "yes");
                typeRequest = 0;
            }

            // The whole map, device fields included, travels as one JSON string in the json form
            // field. apiUser, apiKey and operation are separate fields, and RequestTask appends
            // operation to the URL instead of posting it.
            JSONObject jsonUpdateExtras = new JSONObject(baseRequestMap);
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("apiUser", EMMAConfig.getInstance(getMainController().getApplicationContext()).getApiUser());
            paramMap.put("apiKey", EMMAConfig.getInstance(getMainController().getApplicationContext()).getApiKey());
            paramMap.put("operation", EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.UPDATEUSER));
            paramMap.put("json", jsonUpdateExtras.toString());

            EMMALog.i("Updating user (ID=4) " + baseRequestMap.toString());
            getMainController().getWebServiceController().callURL(this.getMainController().getApplicationContext(), paramMap, typeRequest, extraInfo, 4);

        } catch (Exception e) {
            EMMALog.e(e);
        }
    }

    /**
     * A null userId aborts before anything is stored or sent. The customer id, and the email when
     * given, are persisted before the request goes out, so later base maps built with user info
     * include them.
     */
    private void loginRegister(String userId, String email, Map<String, String> params, boolean isLogin) {
        try {
            Map<String, Object> baseRequestMap = getMainController().getWebServiceController().getBaseRequestMap();

            if (userId == null) {
                EMMALog.w("userId cannot be null");
                return;
            } else {
                getMainController().getDataController().applyStringValueToKey("eMMa_UserID", userId);
                baseRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.CUSTOMER_ID), userId);
            }
            if (email != null) {
                baseRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.EMAIL), email);
                getMainController().getDataController().applyStringValueToKey("eMMa_User_Mail", email);
            }

            getMainController().getAttributionController().addAttributionCampaignIfNeeded(baseRequestMap);

            // A device-info failure only logs a warning; the login or register request is still
            // sent without those keys.
            try {
                getMainController().getDeviceController().addDeviceInfoKeys(baseRequestMap);
            } catch (Exception e) {
                EMMALog.w("Cannot obtain device location data");
            }

            if (getMainController().getDataController().loadInternalID()) {
                baseRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.SDKUSERID),
                        getMainController().getDataController().getInternalID());
            }

            String keyForMethod;
            int requestType;
            // Login and register differ only in the operation key and the request ID (3 or 2); the
            // rest of the payload is the same.
            if (isLogin) {
                keyForMethod = EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.FIRSTLOGIN);
                requestType = 3;
            } else {
                keyForMethod = EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.NEWREGISTER);
                requestType = 2;
            }

            JSONObject jsonUpdateExtras = new JSONObject(baseRequestMap);
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("apiUser", EMMAConfig.getInstance(getMainController().getApplicationContext()).getApiUser());
            paramMap.put("apiKey", EMMAConfig.getInstance(getMainController().getApplicationContext()).getApiKey());
            paramMap.put("operation", keyForMethod);
            paramMap.put("json", jsonUpdateExtras.toString());

            EMMALog.i("Updating user (ID=" + requestType + ") " + baseRequestMap.toString());
            // Sent with type 1 and no user info. When params are present, a second request (ID 4)
            // follows immediately, so the server receives two calls.
            getMainController().getWebServiceController().callURL(this.getMainController().getApplicationContext(), paramMap, 1, null, requestType);

            if (params != null) {
                // Collections.unmodifiableMap exposes the String map as a read-only Map<String,
                // Object> without copying, which matches the extras parameter type.
                Map<String, Object> extraInfo = Collections.unmodifiableMap(params);
                // fetchUserInfo is false here, so a second update only asks for user info when no
                // internal id is stored yet.
                getMainController().getUserController().updateUserWithExtras(extraInfo, false);
            }
        } catch (Exception e) {
            EMMALog.e("Error login/register user " + e.getMessage());
        }
    }

    /**
     * Sends an ID 4 update with only the base fields and no extras.
     */
    public void updateUser(boolean fetchUserInfo) {
        updateUserWithExtras(null, fetchUserInfo);
    }

    public String getUserUDID() {
        return getMainController().getDataController().getUDID();
    }

    /**
     * Returns false only when status and response are both present and error is not "0". A reply
     * lacking either key counts as success. With both keys present but no error key, getString
     * throws JSONException to the caller.
     */
    public boolean parseUpdateUserResponse(JSONObject jsonObject) throws JSONException {
        boolean retOk = true;

        if (jsonObject.has("status") && jsonObject.has("response")) {
            String errorCode = jsonObject.getString("error");

            if ((errorCode != null) && (errorCode.equals("0"))) {
                jsonObject = jsonObject.getJSONObject("response");
                if (jsonObject.has("info")) {
                    // ideMMaUser is read and saved before info is processed. If that key is
                    // missing, getInt throws out of the method and nothing is saved.
                    int userId = jsonObject.getInt("ideMMaUser");
                    getMainController().getDataController().saveInternalID(userId);

                    // A failure while the device controller processes info is only logged; the
                    // internal id saved above stays.
                    try {
                        JSONObject object = jsonObject.getJSONObject("info");
                        getMainController().getDeviceController().processUpdateUserInfoData(object);

                    } catch (Exception e) {
                        EMMALog.e(e);
                    }
                }

            } else {
                retOk = false;
            }
        } else {
            retOk = true; //We assume no error
        }
        return retOk;
    }

    /**
     * Queues a reset operation holding a snapshot of the current user and the device; the reset
     * runs when the operations queue processes it.
     */
    public void resetUser() {
        EMMAInternalResetUser userReset = new EMMAInternalResetUser(getUser(), getMainController().getDevice());
        getMainController().getOperationsQueue().addObjectToQueue(userReset);
    }

    public int getUserId() {
        return getMainController().getDataController().getInternalID();
    }

    public String getCustomerId() {
        return getMainController().getDataController().getCustomerId();
    }

    public String getEmail() {
        return getMainController().getDataController().getEmail();
    }

    /**
     * A null id is ignored. Otherwise the id is stored under the same key loginRegister uses, then
     * an ID 4 update without extras or fetch is sent.
     */
    public void setCustomerId(String customerId) {

        if (customerId != null) {
            getMainController().getDataController().applyStringValueToKey("eMMa_UserID", customerId);

            updateUser(false);
        }
    }

    /**
     * Builds a new EMMAUser from the stored values on each call, so later changes do not show up
     * in an earlier snapshot.
     */
    public EMMAUser getUser() {
        int userId = this.getUserId();
        String customerId = this.getCustomerId();
        String email = this.getEmail();

        return new EMMAUser(userId, email, customerId);
    }
}
