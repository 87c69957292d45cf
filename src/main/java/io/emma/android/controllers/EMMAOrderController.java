/*
 * Builds purchase-tracking requests and sends them through the web service controller. One order
 * at a time is kept in currentOrder: startOrder creates it, addProduct appends products to it, and
 * trackOrder merges its map into a request carrying user, push, customer, attribution, device and
 * SDK user data. cancelOrder does not use that state and sends a status update for a given order
 * ID. Both requests send the API credentials from the app configuration, an operation name from
 * the key table, and the request map serialized as JSON.
 */
package io.emma.android.controllers;

import android.os.Build;

import io.emma.android.model.internal.EMMAOrder;
import io.emma.android.utils.EMMADateUtils;
import io.emma.android.utils.EMMALog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EMMAOrderController extends EMMABaseController {
    /**
     * Null until startOrder succeeds. trackOrder reads it without clearing it, so a later
     * trackOrder resends the same order until another startOrder replaces it.
     */
    private EMMAOrder currentOrder;

    public EMMAOrderController(final EMMAController emmaController) {
        super(emmaController);
    }

    public void trackOrder() {
        final Map<String, Object> eventRequestMap = getMainController().getWebServiceController().getBaseRequestMapWithUserInfo();
        // With no started order this yields null, and the request is sent with only the base,
        // user, device and attribution fields.
        final Map<String, Object> orderMap = parseOrderToMap();

        if (orderMap != null) {
            eventRequestMap.putAll(orderMap);
        }

        // The current notification ID, when present, is sent as a one-element JSON array under the
        // push ID key.
        final String notificationID = EMMAPushController.getCurrentNotificationId();
        if (notificationID != null) {
            eventRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.PUSHID), new JSONArray(Collections.singletonList(notificationID)));
        }

        final String customerID = getMainController().getDataController().getCustomerId();
        if (customerID != null) {
            eventRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.CUSTOMER_ID), customerID);
        }

        getMainController().getAttributionController().addAttributionCampaignIfNeeded(eventRequestMap);
        getMainController().getDeviceController().addDeviceInfoKeys(eventRequestMap);

        // The SDK user ID is added only when loadInternalID reports that it loaded one.
        if (getMainController().getDataController().loadInternalID()) {
            eventRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.SDKUSERID), getMainController().getDataController().getInternalID());
        }

        if (eventRequestMap != null) {
            // Any failure while serializing or sending is logged, and the order is then not
            // tracked.
            try {
                final JSONObject json = new JSONObject(eventRequestMap);
                // Parameters are the API user and key from the configuration, the operation name
                // looked up for the add-purchase key, and the whole request map as a JSON string.
                final Map<String, String> params = new HashMap<>();
                params.put("apiUser", EMMAConfig.getInstance(getMainController().getApplicationContext()).getApiUser());
                params.put("apiKey", EMMAConfig.getInstance(getMainController().getApplicationContext()).getApiKey());
                params.put("operation", EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.ADDPURCHASE));
                params.put("json", json.toString());

                EMMALog.i("Tracking order (ID=6) " + eventRequestMap.toString());
                getMainController().getWebServiceController().callURL(getMainController().getApplicationContext(), params, 1, null, 6);
            } catch (Exception e) {
                EMMALog.e(e);
            }
        }
    }

    private Map<String, Object> parseOrderToMap() {
        if (currentOrder == null) {
            return null;
        }
        return currentOrder.toMap();
    }

    public void cancelOrder(final String orderID) {
        // Nothing is sent when no customer ID is stored; a cancel request is built only for a
        // known customer.
        final String customerID = getMainController().getDataController().getCustomerId();
        if (customerID != null) {
            final String UDID = getMainController().getDeviceController().getUDID();
            // The device model is sent as the device name and replaced by Undefined when the
            // platform reports none.
            String deviceName = android.os.Build.MODEL;
            if (deviceName == null) {
                deviceName = "Undefined";
            }
            final Map<String, Object> eventRequestMap = getMainController().getWebServiceController().getBaseRequestMapWithUserInfo();

            eventRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.UDID), UDID);
            eventRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.DEVICE), deviceName);
            eventRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.ORDER_ID), orderID);
            eventRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.CUSTOMER_ID), customerID);
            // Sends a fixed status value of 1 together with the order ID, customer ID and current
            // timestamp under the update-purchase operation.
            eventRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.ESTADO), "1");
            eventRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.TIMESTAMP), EMMADateUtils.getTimeStamp());

            if (getMainController().getDataController().loadInternalID()) {
                eventRequestMap.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.SDKUSERID), getMainController().getDataController().getInternalID());
            }

            try {
                final JSONObject json = new JSONObject(eventRequestMap);
                final Map<String, String> params = new HashMap<>();
                params.put("apiUser", EMMAConfig.getInstance(getMainController().getApplicationContext()).getApiUser());
                params.put("apiKey", EMMAConfig.getInstance(getMainController().getApplicationContext()).getApiKey());
                params.put("operation", EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.UPDATEPURCHASE));
                params.put("json", json.toString());

                EMMALog.i("Canceling order (ID=7) " + eventRequestMap.toString());
                getMainController().getWebServiceController().callURL(getMainController().getApplicationContext(), params, 1, null, 7);
            } catch (Exception e) {
                EMMALog.e(e);
            }
        }
    }

    public void startOrder(final String orderID, final String customerID, final float totalAmount, final String currency, final Map<String, String> additionalFields) {
        EMMALog.i("Starting order");

        // Any previous order is discarded first, even if the new one then cannot be created.
        if (currentOrder != null) {
            EMMALog.d("Emptying previous order");
            currentOrder = null;
        }

        // A null customerID falls back to the stored customer ID. If both are null, no order is
        // created and addProduct will only log a warning.
        final String customerIdOrDefault = customerID == null ? getMainController().getDataController().getCustomerId() : customerID;

        if (customerIdOrDefault != null) {
            EMMALog.d("Creating order for customerID:" + customerIdOrDefault);
            currentOrder = new EMMAOrder(orderID, customerIdOrDefault, totalAmount, currency, additionalFields);
        }
    }

    public void addProduct(final String productID, final String productTitle, final float productPrice, final float quantity, final Map<String, String> additionalFields) {
        // Products go only into an order that has already been started; without one, the product
        // is dropped with a warning.
        if (currentOrder != null) {
            currentOrder.addProduct(productID, productTitle, productPrice, quantity, additionalFields);
            EMMALog.d("Product added. CurrentOrder:" + currentOrder.toMap().toString());
        } else {
            EMMALog.w("Error: Order not started");
        }
    }
}
