/*
 * Connects the SDK to a device push system and reports push activity to the EMMA server.
 * startPushSystem saves the options and picks FCM or HMS through getPushType. The chosen start
 * method fetches a token asynchronously and hands it to sendTokenToServer, which passes it to any
 * registered token delegate and then to the user update. markPushAsSeen records the opened push id
 * in a static field, sends a viewed request and saves the id so syncWithSDKWeb can later place it
 * in a cookie. The persisted "EMMAPushPending" flag gates checkForRichPushUrl and
 * onNewNotification, which build a campaign from the stored notification data through
 * getCurrentPushCampaign and then open its URL or notify the current activity.
 */
package io.emma.android.controllers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;

import io.emma.android.enums.EMMAPushType;
import io.emma.android.interfaces.EMMANotificationInterface;
import io.emma.android.interfaces.EMMAPermissionInterface;
import io.emma.android.interfaces.EMMAPushTokenInterface;
import io.emma.android.model.EMMAPushActionButton;
import io.emma.android.model.EMMAPushCampaign;
import io.emma.android.model.EMMAPushOptions;
import io.emma.android.model.internal.EMMANotification;
import io.emma.android.push.EMMAFcmMessagingService;
import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAUrlUtils;
import io.emma.android.utils.EMMAUtils;
import io.emma.android.utils.ManifestInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EMMAPushController extends EMMABaseController {

  /**
   * Class names checked with EMMAUtils.existClass to see whether the HMS and Firebase messaging
   * libraries are on the classpath at run time.
   */
  private static final String HMS_CLASS_NAME = "com.huawei.hms.push.HmsMessaging";
  private static final String FCM_CLASS_NAME = "com.google.firebase.messaging.FirebaseMessagingService";
  private static final String FCM_EMMA_CLASS_NAME = "io.emma.android.push.EMMAFcmMessagingService";
  private static final String FCM_INSTALLATION_ID = "com.google.firebase.messaging.FirebaseMessaging";

  /**
   * Static, so it is shared by every controller instance; getPushToken sets it from the current
   * activity and sendTokenToServer reads it.
   */
  private static EMMAPushTokenInterface pushTokenInterface = null;

  /**
   * Static id of the last push passed to markPushAsSeen, shared across instances.
   */
  private static String currentNotificationId;

  public EMMAPushController(EMMAController controller) {
    super(controller);
  }

  /**
   * Static so it can run without a controller instance. The id is stored before the server call,
   * so getCurrentNotificationId already returns it even if the request below fails.
   */
  public static void markPushAsSeen(final Context context, String pushId, @Nullable String actionId) {
    setCurrentNotificationId(pushId);

    setPushViewed(context, pushId, actionId);
  }

  /**
   * Builds the base user-info map and adds the push id, the internal user id when loadInternalID
   * succeeds, and a non-empty action id. It then sends the map as JSON under the SETVIEWED
   * operation with the API credentials. Any exception is only logged, so a failure never reaches
   * the caller.
   */
  private static void setPushViewed(Context context, String pushId, @Nullable String actionId) {
    try {
      EMMAController controller = new EMMAController(context);

      EMMADataController dataController = controller.getDataController();

      Map<String, Object> mainDicSET = controller
        .getWebServiceController()
        .getBaseRequestMapWithUserInfo();

      mainDicSET.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.PUSHID), pushId);

      if (dataController.loadInternalID()) {
        mainDicSET.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.SDKUSERID), dataController.getInternalID());
      }

      // Null and empty action ids are both left out of the request.
      if (actionId != null && !actionId.isEmpty()) {
        mainDicSET.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.PUSH_ACTION_ID), actionId);
      }

      JSONObject jsonSET = new JSONObject(mainDicSET);

      Map<String, String> mapSET = new HashMap<>();
      mapSET.put("apiUser", EMMAConfig.getInstance(context).getApiUser());
      mapSET.put("apiKey", EMMAConfig.getInstance(context).getApiKey());
      mapSET.put("operation", EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.SETVIEWED));
      mapSET.put("json", jsonSET.toString());

      EMMALog.i("Setting push viewed (ID=11) " + mainDicSET.toString());
      new EMMAController(context).getWebServiceController().callURL(context, mapSET, 1, null, 11);
      // Saved only after callURL returns without throwing; syncWithSDKWeb reads this id back for
      // the push_id cookie and then clears it.
      dataController.saveLastPushId(pushId);
    } catch (Exception e) {
      EMMALog.e(e);
    }
  }

  /**
   * Sends a DELETETOKEN request for the stored push token, adding the internal id when one loads.
   * If the stored token is null or empty, nothing is sent. The stored token itself is not cleared
   * here.
   */
  public void unregisterPush(final Context context) {
    String tokenToDelete = getMainController().getDataController().getPushToken();

    if (tokenToDelete == null || tokenToDelete.isEmpty()) return;

    Map<String, Object> mainDicDEL = new HashMap<>();
    mainDicDEL.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.TOKEN), getMainController().getDataController().getPushToken());

    if (getMainController().getDataController().loadInternalID()) {
      mainDicDEL.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.SDKUSERID), getMainController().getDataController().getInternalID());
    }

    JSONObject jsonObjectDEL = new JSONObject(mainDicDEL);

    Map<String, String> mapDEL = new HashMap<>();
    mapDEL.put("apiUser", EMMAConfig.getInstance(getMainController().getApplicationContext()).getApiUser());
    mapDEL.put("apiKey", EMMAConfig.getInstance(getMainController().getApplicationContext()).getApiKey());
    mapDEL.put("operation", EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.DELETETOKEN));
    mapDEL.put("json", jsonObjectDEL.toString());

    EMMALog.i("Deleting push token (ID=13) " + mainDicDEL.toString());
    getMainController().getWebServiceController().callURL(context, mapDEL, 1, null, 13);
  }

  /**
   * Prefers FCM when Google Play Services is available and the Firebase service class exists, and
   * HMS when Huawei services and the HmsMessaging class exist. FCM is also the fallback: a device
   * with neither returns FCM, and startPushSystem only starts it if the Firebase class is present.
   */
  public EMMAPushType getPushType() {
    if (EMMAUtils.checkGooglePlayServices(getMainController().getApplicationContext()) && EMMAUtils.existClass(FCM_CLASS_NAME)) {
      return EMMAPushType.FCM;
    }
    else if (EMMAUtils.checkHuaweiPlayServices(getMainController().getApplicationContext()) && EMMAUtils.existClass(HMS_CLASS_NAME)) {
      return EMMAPushType.HMS;
    }
    return EMMAPushType.FCM;
  }

  public void sendTokenToServer(String token, EMMAPushType pushType) {
    // Reading the static field once means the null check and the call use the same object, even if
    // getPushToken replaces it meanwhile. This matters because this method can also run on the HMS
    // token thread.
    final EMMAPushTokenInterface localPushTokenInterface = pushTokenInterface; // Create local copy of delegate

    //if a delegate is registered, pass the token to it
    if (localPushTokenInterface != null) {
      localPushTokenInterface.onReceived(token);
    }

    // Store data
    Map<String, Object> extras = new HashMap<>();
    extras.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.OS), '1');
    extras.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.TOKEN), token);
    // The push type is sent as the string form of pushType.get().
    extras.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.TOKEN_TYPE), String.valueOf(pushType.get()));

    //Call user update from Data Controller
    getMainController().getUserController().updateUserWithExtras(extras, false);
  }

  /**
   * Returns at once; the token arrives later in the Task listener. An unsuccessful task or a null
   * token is dropped without logging, so nothing reaches sendTokenToServer.
   */
  private void startFirebasePush() {
    try {
      //Make sure the messaging service class is initialized
      try {
        // Loading the class by name runs its static initialisation before the manifest check.
        Class.forName(EMMAFcmMessagingService.class.getName());
      } catch (ClassNotFoundException e) {
        // Ignored: the manifest check below reports a misconfigured service
      }

      // A missing manifest declaration only logs a warning; the token is still requested.
      if(!ManifestInfo.checkIfServiceInManifest(getMainController().getApplicationContext(), EMMAFcmMessagingService.class)) {
        EMMALog.w(ManifestInfo.getFcmPushMisconfigured());
      }

      //We get the token from the FireBase's API
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
        @Override
        public void onComplete(@NonNull Task<String> task) {
          if (!task.isSuccessful()) {
            return;
          }
          // Get new FCM registration token
          String token = task.getResult();

          if (token != null) {
            EMMALog.i("Obtained FCM push token");
            // Send token to EMMA server
            sendTokenToServer(token, EMMAPushType.FCM);
          }
        }
      });
    } catch (Throwable e) {
      // Catching Throwable rather than Exception also covers Errors, such as a Firebase class
      // missing at run time, so push setup never throws into startPushSystem.
      EMMALog.w("Error obtaining push token FCM", e);
    }
  }

  private void startHmsPushSystem() {
    // Make sure the service is declared
    try {
      Class<?> cls = Class.forName("io.emma.android.push.EMMAHmsMessagingService");

      // As on the FCM path, a missing service declaration or class only logs, and the token is
      // still requested.
      if(!ManifestInfo.checkIfServiceInManifest(getMainController().getApplicationContext(), cls)) {
        EMMALog.w(ManifestInfo.getHmsPushMisconfigured());
      }
    } catch (ClassNotFoundException e) {
      EMMALog.e(e);
    }

    //We get the token from the HMS API
    new Thread(new Runnable() {
      @Override
      public void run() {
        // getToken returns the token directly rather than through a callback, so the call runs on
        // a new thread to keep the wait off the caller's thread. sendTokenToServer and the token
        // delegate are then called on that thread.
        try {
          AGConnectServicesConfig agConnectConfig = AGConnectServicesConfig.fromContext(getMainController().getApplicationContext());
          // The app id is read from the AppGallery Connect config under "client/app_id" and passed
          // to getToken together with the fixed "HCM" value.
          String appId = agConnectConfig.getString("client/app_id");
          String token = HmsInstanceId.getInstance(getMainController().getApplicationContext()).getToken(appId, "HCM");
          // TextUtils.isEmpty treats null and empty alike, so neither is sent to the server.
          if (!TextUtils.isEmpty(token)) {
            EMMALog.i("Obtained HMS push token");

            // Send token to EMMA server
            sendTokenToServer(token, EMMAPushType.HMS);
          }
        } catch (Throwable e) {
          EMMALog.w("Error obtaining push token HMS", e);
        }
      }
    }).start();
  }

  /**
   * The options are saved before the type check, so they persist even when no push system starts.
   */
  public void startPushSystem(EMMAPushOptions options) {
    EMMALog.i("Enabling push");

    // Store options
    getMainController().getDataController().savePushOptions(options);

    // Pick the push system available on the device
    EMMAPushType pushType = getPushType();
    // The class check repeats the one in getPushType because FCM is also the fallback there. For
    // example, with neither library present, only the warning in the else branch runs.
    if (EMMAPushType.FCM == pushType && EMMAUtils.existClass(FCM_CLASS_NAME)) {
      // Init FCM System
      startFirebasePush();
    } else if (EMMAPushType.HMS == pushType && EMMAUtils.existClass(HMS_CLASS_NAME)) {
      startHmsPushSystem();
    } else {
      EMMALog.w("Push disabled. Push systems does not meet the conditions");
    }
  }

  /**
   * Runs only while EMMAPushPending is set. A campaign with an empty URL, or with a URL that fails
   * the whitelist, is not opened, but the flag is still cleared. When no campaign can be built,
   * the flag stays set.
   */
  public void checkForRichPushUrl() {
    EMMADataController dataController = getMainController().getDataController();
    if (dataController.getBooleanValueFromKey("EMMAPushPending", false)) {

      boolean checkedUrlWhitelist;

      EMMAPushCampaign campaign = getCurrentPushCampaign();
      if (campaign != null) {
        String url = campaign.getCampaignUrl();
        if (url != null && !url.equals("")) {
          // urlInWhitelist also returns true when no whitelist has been set, so every URL is
          // opened in that case.
          checkedUrlWhitelist = EMMASecurityController.getInstance().urlInWhitelist(url);
          if (checkedUrlWhitelist) {
            //The URL is valid and matches the white list
            openRichPush(campaign);
          } else {
            //The URL requires whitelisting, it is automatically skipped
            EMMALog.w("URL in push is not whitelisted: " + url);
          }
        }
        dataController.applyBooleanValueToKey("EMMAPushPending", false);
      }
    }
  }

  /**
   * Web addresses open in the SDK's rich push web view, marked as closable; any other URL is
   * passed to a new EMMALinkController.
   */
  private void openRichPush(EMMAPushCampaign campaign) {
    EMMALog.d("Rich push url " + campaign.getCampaignUrl());
    if (EMMAUrlUtils.isWebAddress(campaign.getCampaignUrl())) {
      campaign.setCanClose(true);
      getMainController().getCampaignController().getWebViewController().showRichPushWebView(campaign);
    } else {
      EMMALinkController linkController = new EMMALinkController(getMainController().getApplicationContext());
      linkController.execute(campaign.getCampaignUrl());
    }
  }

  /**
   * <p>
   * Retrieve push token through EMMAPushTokenInterface callback
   * </p>
   */
  public void getPushToken() {
    // Store delegate
    if (getMainController().getCurrentActivity() != null) {
      // Only an activity implementing EMMAPushTokenInterface is stored; that static reference then
      // receives every later token passed to sendTokenToServer. With no current activity, nothing
      // is stored or logged.
      if (getMainController().getCurrentActivity() instanceof EMMAPushTokenInterface) {
        pushTokenInterface = (EMMAPushTokenInterface) getMainController().getCurrentActivity();
      } else {
        EMMALog.w("getGcmInfo: context is not an EMMAGCMRegistrationInterface!");
      }
    }
  }

  /**
   * When callDelegateFirst is true, the rich push URL is checked before the delegates, and that
   * check may already clear EMMAPushPending. The flag is cleared again afterwards in every case,
   * so the same push is not handled twice.
   */
  public void onNewNotification(Intent intent, boolean callDelegateFirst) {
    EMMADataController dataController = getMainController().getDataController();
    if (dataController.getBooleanValueFromKey("EMMAPushPending", false)) {
      if (callDelegateFirst) {
        checkForRichPushUrl();
      }
      getMainController().checkDelegateMethods();
      dataController.applyBooleanValueToKey("EMMAPushPending", false);
    }
  }

  /**
   * The webViewDirPath value is used as the URL the cookies are set for. The last push id is
   * cleared right away, but its value has already been captured, so the asynchronous cookie
   * callback still sets it.
   */
  public void syncWithSDKWeb(String webViewDirPath) {
    CookieManager.getInstance().setAcceptCookie(true);
    cookieInjection(webViewDirPath, getMainController().getDeviceController().getUDID(), getMainController().getDataController().getLastPushId());

    //Delete last pushId
    getMainController().getDataController().saveLastPushId("");
  }

  private void legacyCookieInjection(final String url, final String udid, final String lastPushId) {
    CookieManager.getInstance().setCookie(url, "emma_udid=" + udid);
    //The cookie field is sent if it is not empty
    if (!lastPushId.equals("")) {
      CookieManager.getInstance().setCookie(url, "push_id=" + lastPushId);
    }
    EMMALog.d("EMMA cookie manager sync: " + udid + " pushId: " + lastPushId);
  }

  @TargetApi(21)
  private void cookieInjection(final String url, final String udid, final String lastPushId) {
    CookieManager mCookieManager = CookieManager.getInstance();
    // Session cookies are removed first. The new cookies are set inside the completion callback so
    // the removal cannot wipe them, and flush then writes them to storage.
    mCookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
      @Override
      public void onReceiveValue(final Boolean success) {

        CookieManager.getInstance().setCookie(url, "emma_udid=" + udid);
        //The cookie field is sent if it is not empty
        if (!lastPushId.equals("")) {
          CookieManager.getInstance().setCookie(url, "push_id=" + lastPushId);
        }

        CookieManager.getInstance().flush();
        EMMALog.d("EMMA cookie sync: " + success + " - " + udid + " - " + lastPushId);
      }
    });
  }

  @Nullable
  private EMMAPushCampaign getCurrentPushCampaign() {
    EMMADataController dataController = getMainController().getDataController();
    EMMANotification notification = dataController.getNotificationData();
    // -1 is the default when no index is stored under EMMAPushOpenFromAction.
    int buttonIndex = dataController.getIntValueFromKey("EMMAPushOpenFromAction", -1);

    if (notification != null && notification.getId() != null && !notification.getId().isEmpty()) {

      //Check correct Id from push
      if (Integer.parseInt(notification.getId()) > 0) {

        //Create pushCampaign to send to Delegate
        EMMAPushCampaign pushCampaign = new EMMAPushCampaign(Integer.parseInt(notification.getId()));
        pushCampaign.setMessage(notification.getMessage());
        pushCampaign.setTag(notification.getProductId());

        //Take the correspondent ActionButton to the selected ID
        EMMAPushActionButton selectedActionButton = notification.getActionButtonAtIndex(buttonIndex);
        //If there is an ActionButton we set the corresponding URL
        //if there is no URL we check if there is a url for the main notification
        String campaingUrl = notification.getUrl();
        // A selected button's action replaces the main URL even when that action is null or empty;
        // in that case the campaign gets no URL.
        if (selectedActionButton != null) {
          campaingUrl = selectedActionButton.getAction();
        }
        if (campaingUrl != null && !campaingUrl.isEmpty()) {
          pushCampaign.setCampaignUrl(campaingUrl);
        }

        pushCampaign.setParams(notification.getParams());

        // Add action button if clicked
        pushCampaign.setOpenedFromAction(selectedActionButton);

        return pushCampaign;
      }
    }
    return null;
  }

  /**
   * The delegate is called only while kEMMAPushOpenInterfacePending is false. The flag is set to
   * true only after onPushOpen has run, so each stored push open reaches the delegate at most once
   * through this path.
   */
  public void getNotificationInfo() {
    EMMADataController dataController = getMainController().getDataController();
    if (!dataController.getBooleanValueFromKey("kEMMAPushOpenInterfacePending")) {
      EMMAPushCampaign pushCampaign = getCurrentPushCampaign();

      if (pushCampaign != null) {
        EMMANotificationInterface notificationInterface = null;
        //The Delegate does not always want to be called, the return of the interface is validated
        if (getMainController().getCurrentActivity() instanceof EMMANotificationInterface) {
          notificationInterface = (EMMANotificationInterface) getMainController().getCurrentActivity();
        } else {
          EMMALog.w("getNotificationInfo: context is not an EMMANotificationInterface!");
        }
        //Notification delegate invoked
        if (notificationInterface != null) {

          notificationInterface.onPushOpen(pushCampaign);

          //After invoking delegate we set to true so that it does not occur again
          dataController.applyBooleanValueToKey("kEMMAPushOpenInterfacePending", true);
        }
      }
    }
  }

  /**
   * Returns the notification ID.
   *
   * @return A String containing the notification ID.
   */
  public static String getCurrentNotificationId() {
    return currentNotificationId;
  }

  /**
   * Sets the notification ID.
   *
   * @param notificationId A String containing the notification ID.
   */
  public static void setCurrentNotificationId(String notificationId) {
    currentNotificationId = notificationId;
  }

  /**
   * A null interface is replaced with one that only logs each outcome, so the POST_NOTIFICATIONS
   * check runs either way.
   */
  public void checkPushNotificationPermission(EMMAPermissionInterface permissionInterface) {
    if (permissionInterface == null) {
      getMainController().getPermissionsController().checkPermission("android.permission.POST_NOTIFICATIONS", new EMMAPermissionInterface() {
        @Override
        public void onPermissionGranted(@NonNull String permission, boolean firstTime) {
          EMMALog.d("Notification permission granted isFirstTime: " + firstTime);
        }

        @Override
        public void onPermissionDenied(@NonNull String permission) {
          EMMALog.d("Notification permission denied");
        }

        @Override
        public void onPermissionWaitingForAction(@NonNull String permission) {
          EMMALog.d("Notification permission waiting for user action");
        }

        @Override
        public void onPermissionShouldShowRequestPermissionRationale(@NonNull String permission) {
          EMMALog.d("Notification permission should show request rationale");
        }
      });
    } else {
      getMainController().getPermissionsController().checkPermission("android.permission.POST_NOTIFICATIONS", permissionInterface);
    }
  }
}
