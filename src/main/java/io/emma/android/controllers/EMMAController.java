/*
 * Acts as the hub of the SDK: it builds one instance of each feature controller, most of them
 * given a reference back to this object, and hands them out through getters so they can reach one
 * another. A session starts with startSession or startSessionBackground, and both ask the device
 * controller for a device id. Once the id is available, onObtainedDeviceId refreshes device data,
 * flushes the operation queue and updates the user. For foreground sessions only, it then notifies
 * the listener and, on the first run, records the install event. The backgroundSession flag
 * carries the session kind between those two steps.
 */
package io.emma.android.controllers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import io.emma.android.activities.EMMAInternalPushActivity;
import io.emma.android.activities.EMMAWebViewActivity;
import io.emma.android.appbehavior.EMMAActivityLifecycleCallbacks;
import io.emma.android.exceptions.NoReferrerFoundException;
import io.emma.android.interfaces.EMMADeviceInfoUpdated;
import io.emma.android.interfaces.EMMASessionStartListener;
import io.emma.android.model.EMMACampaign;
import io.emma.android.model.internal.EMMADevice;
import io.emma.android.net.EMMAOperationQueue;
import io.emma.android.utils.EMMADateUtils;
import io.emma.android.utils.EMMALog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMMAController implements EMMADeviceInfoUpdated{
    /**
     * Set from outside. Callers such as the data controller's getUserID check whether it
     * implements a callback interface before calling back into the app.
     */
    private Activity currentActivity;

    private EMMAAppController appController;
    private EMMADataController dataController;
    private EMMADeviceController deviceController;
    private EMMASessionController sessionController;
    private EMMACampaignController campaignController;
    private EMMAPermissionsController permissionsController;
    private EMMAOrderController orderController;
    private EMMAUserController userController;
    private EMMAWebServiceController webServiceController;
    private EMMAPushController pushController;
    private EMMAEventController eventController;
    private EMMAAttributionController attributionController;
    private EMMAInstallAttributionController installAttributionController;
    private EMMAInstallReferrerController referrerController;
    private EMMAInAppPluginController inAppPluginController;

    private EMMAOperationQueue operationsQueue;

    /**
     * Written by the two start methods and read in onObtainedDeviceId. When true, that step skips
     * the session listener and the install event.
     */
    private boolean backgroundSession = false;

    private Context appContext;

    /**
     * Kept across sessions, because startSession replaces it only when given a non-null listener.
     */
    private EMMASessionStartListener sessionStartListener;

    /**
     * Stays null until the first successful registration. The null check in
     * registerActivityLifecycleCallbacks stops a second instance from being registered on the
     * Application.
     */
    private EMMAActivityLifecycleCallbacks activityLifecycleCallbacks;

    public EMMAController(Context context) {
        // The context must be stored before initControllers runs, because the data controller's
        // constructor reads it through getApplicationContext.
        this.appContext = context;

        initControllers();

        // Created after initControllers so that the campaign controller passed as rule handler is
        // already built.
        operationsQueue = new EMMAOperationQueue(this);
        operationsQueue.setRuleHandler(campaignController);
    }

    /**
     * Every controller except the in-app plugin controller receives this object, so it can reach
     * its siblings through the getters below.
     */
    private void initControllers() {
        dataController = new EMMADataController(this);
        appController = new EMMAAppController(this);
        sessionController = new EMMASessionController(this);
        deviceController = new EMMADeviceController(this);
        campaignController = new EMMACampaignController(this);
        permissionsController = new EMMAPermissionsController(this);
        orderController = new EMMAOrderController(this);
        userController = new EMMAUserController(this);
        webServiceController = new EMMAWebServiceController(this);
        pushController = new EMMAPushController(this);
        eventController = new EMMAEventController(this);
        attributionController = new EMMAAttributionController(this);
        installAttributionController = new EMMAInstallAttributionController(this);
        referrerController = new EMMAInstallReferrerController(this);
        inAppPluginController = new EMMAInAppPluginController();
    }

    public EMMAAppController getAppController() {
        return appController;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    @Override
    public void onDeviceInfoUpdated() {
        // Device data is refreshed first so that the flush below sends the queued operations with
        // the current device.
        deviceController.onDeviceInfoUpdated();
        operationsQueue.flushOperationsCache(deviceController.getCurrentDevice());
    }

    /**
     * A null campaign is ignored. Any exception thrown while showing is logged with the campaign
     * id and type and is not rethrown, so the caller never sees the failure.
     */
    public void showCampaign(EMMACampaign campaign){
        if (campaign!=null){
            try{
                campaignController.show(campaign);
            }catch (Exception e){
                EMMALog.e("Error on campaign show "+campaign.getCampaignID()+" "+campaign.getType(),e);
            }
        }
    }

    /**
     * True until an install date has been stored in the no-backup store, which
     * sendInstallAutoEvent does.
     */
    private boolean isFirstSession(){
        return dataController.installDate() == null;
    }

    /**
     * Stores the install date before tracking, so isFirstSession turns false and later sessions do
     * not send the event again. Referrer parameters are copied after the two fixed keys, so a
     * referrer key with the same name replaces them. A missing referrer, or any failure while
     * reading it, is logged and the event is still tracked without those parameters.
     */
    private synchronized void sendInstallAutoEvent(Date installDate){
        String installDateString = EMMADateUtils.dateToString(installDate);
        dataController.applyInstallDate(EMMADateUtils.dateToString(installDate));
        Map<String, Object> eventData = new HashMap<>();

        eventData.put("e_install_date", installDateString);
        eventData.put("e_auto_event_type", "e_install_event");
        try {
            Map<String, String> currentReferrerParams = referrerController.getCurrentReferrerParams();
            if (currentReferrerParams != null) {
                for (Map.Entry<String, String> entry : currentReferrerParams.entrySet()) {
                    eventData.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (NoReferrerFoundException e) {
            EMMALog.i("No referrer in this session");
        } catch (Exception e) {
            EMMALog.e("Error parsing referrer parameters");
        }
        getEventController().trackEvent("emma_auto_event", eventData, false);
    }

    public void startSessionBackground(){
        // Does not register lifecycle callbacks. The flag makes onObtainedDeviceId skip the
        // listener and the install event.
        backgroundSession = true;
        EMMALog.d("Starting EMMA session: " + EMMAConfig.getInstance(appContext).getSessionKey() + "in background");
        getDeviceController().obtainDeviceId();
    }

    public void startSession(@Nullable EMMASessionStartListener listener){
        backgroundSession = false;
        // A null listener keeps whichever listener an earlier call set.
        if (listener != null) {
            this.sessionStartListener = listener;
        }
        EMMALog.d("Starting EMMA session: " + EMMAConfig.getInstance(appContext).getSessionKey());
        getDeviceController().obtainDeviceId();
        // Only the first call registers a callbacks instance on the Application.
        registerActivityLifecycleCallbacks();
    }

    private void registerActivityLifecycleCallbacks() {
        // With a non-Application context nothing is registered and the field stays null. Each
        // later startSession therefore tries again and logs the message again.
        if (getApplicationContext() instanceof Application) {
            if (activityLifecycleCallbacks == null) {
                activityLifecycleCallbacks = new EMMAActivityLifecycleCallbacks(this);
                ((Application) getApplicationContext())
                        .registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            }
        } else {
            EMMALog.i("Context is not an Application");
        }
    }

    /**
     * Forces executing delegate implemented methods
     */
    public void checkDelegateMethods() {
        // getUserID, for example, calls back only when the current activity implements
        // EMMAUserInfoInterface, and otherwise logs a warning.
        getDeviceController().getUserInfo();
        getDataController().getUserID();
        getPushController().getNotificationInfo();
        getPushController().getPushToken();
    }

    /**
     * Device info is updated and queued operations are flushed before the user update. The session
     * listener then runs before the install event is tracked. In a background session only the
     * first steps run, so the install event waits for the first foreground session.
     */
    public void onObtainedDeviceId(){
        onDeviceInfoUpdated();
        userController.updateUser(true);

        if(!backgroundSession){
            if(sessionStartListener != null){
                EMMALog.i("Executed session started listener");
                sessionStartListener.onSessionStarted();
            }
            if (isFirstSession()) {
                sendInstallAutoEvent(new Date());
            }
        }
    }

    public EMMADeviceController getDeviceController() {
        return deviceController;
    }

    public EMMAPermissionsController getPermissionsController() {
        return permissionsController;
    }

    public EMMADevice getDevice() {
        return getDeviceController().getCurrentDevice();
    }

    public EMMACampaignController getCampaignController() {
        return campaignController;
    }

    public EMMAOrderController getOrderController() {
        return orderController;
    }

    public EMMAUserController getUserController() {
        return userController;
    }

    public EMMASessionController getSessionController() {
        return sessionController;
    }

    public EMMAPushController getPushController() {
        return pushController;
    }

    public EMMAWebServiceController getWebServiceController() {
        return webServiceController;
    }

    public EMMAEventController getEventController() {
        return eventController;
    }

    public EMMAAttributionController getAttributionController() {
        return attributionController;
    }

    public EMMAInstallAttributionController getInstallAttributionController() {
        return installAttributionController;
    }

    public EMMACouponsController getCouponsController() {
        // The coupons controller is held by the campaign controller, not by this class.
        return campaignController.getCouponsController();
    }

    public EMMAOperationQueue getOperationsQueue() {
        return operationsQueue;
    }

    public EMMADataController getDataController() {
        return dataController;
    }

    /**
     * Built with double-brace initialisation, which creates an anonymous ArrayList subclass.
     * getSystemActivities returns this same list, so a change made by one caller is seen by every
     * later caller.
     */
    private final List<Class> systemActivities = new ArrayList<Class>() {
        {
            add(EMMAWebViewActivity.class);
            add(EMMAInternalPushActivity.class);
            add(EMMALinkController.class);
        }
    };

    public List<Class> getSystemActivities() {
        return systemActivities;
    }

    public EMMAInstallReferrerController getReferrerController() {
        return referrerController;
    }

    public EMMAInAppPluginController getInAppPluginController() {
        return inAppPluginController;
    }

    public Context getApplicationContext() {
        return appContext;
    }
}
