// Stand-in for the EMMA SDK facade (the SDK is not served by any registry; the first commit holds its
// controllers but not this class): the calls the app and the SDK's own files make, each handed on to the
// first commit's controllers (EMMAController and the controllers it builds), which queue the requests
// and send them to the EMMA server (-Dalphaguide.backend points it at the backend stand-in).
package io.emma.android;

import android.content.Context;
import android.content.Intent;

import com.sydadex.alphaguide.aladinservice.api.AladinApiClientKt;

import io.emma.android.controllers.EMMAConfig;
import io.emma.android.controllers.EMMAController;
import io.emma.android.controllers.EMMASecurityController;
import io.emma.android.enums.CommunicationTypes;
import io.emma.android.interfaces.EMMAInAppMessageInterface;
import io.emma.android.model.EMMACampaign;
import io.emma.android.model.EMMAEventRequest;
import io.emma.android.model.EMMAInAppRequest;
import io.emma.android.model.EMMANativeAd;
import io.emma.android.model.EMMAPushOptions;
import io.emma.android.utils.EMMALog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMMA {

    private static final EMMA INSTANCE = new EMMA();

    private EMMAController controller;

    public static EMMA getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the configuration, builds the controllers and starts the session (device id, user
     * update, activity tracking).
     */
    public synchronized void startSession(Configuration configuration) {
        Context context = configuration.context.getApplicationContext();
        EMMALog.setLevel(configuration.debugActive ? EMMALog.VERBOSE : EMMALog.WARN);
        EMMAConfig.saveConfig(context, configuration);
        controller = new EMMAController(context);
        controller.startSession(null);
    }

    public void startPushSystem(EMMAPushOptions pushOptions) {
        controller.getPushController().startPushSystem(pushOptions);
    }

    public void trackEvent(EMMAEventRequest request) {
        controller.getEventController().trackEvent(request);
    }

    public void trackExtraUserInfo(Map<String, String> info) {
        controller.getUserController().updateUserWithExtras(new HashMap<String, Object>(info), false);
    }

    /**
     * Stops all tracking; deleteUser first asks the server to reset the user and sends that at once.
     */
    public void disableUserTracking(boolean deleteUser) {
        if (deleteUser) {
            controller.getUserController().resetUser();
            controller.getOperationsQueue().flush();
        }
        EMMAConfig.getInstance(controller.getApplicationContext()).saveUserTracking(true);
    }

    public void setWhitelist(List<String> whitelist) {
        EMMASecurityController.getInstance().setWhitelist(whitelist);
    }

    public void getInAppMessage(EMMAInAppRequest request) {
        getInAppMessage(request, null);
    }

    public void getInAppMessage(EMMAInAppRequest request, EMMAInAppMessageInterface listener) {
        controller.getCampaignController().getInAppMessage(request, listener);
    }

    public Set<EMMAInAppMessageInterface> getInAppListeners() {
        return controller.getCampaignController().getInAppListeners();
    }

    public void sendInAppImpression(CommunicationTypes type, EMMACampaign campaign) {
        controller.getCampaignController().sendImpression(type.getCommunicationId(), campaign);
    }

    public void sendInAppClick(CommunicationTypes type, EMMACampaign campaign) {
        controller.getCampaignController().sendClick(type.getCommunicationId(), campaign);
    }

    public void openNativeAd(EMMANativeAd nativeAd) {
        controller.getCampaignController().openNativeAd(nativeAd);
    }

    public void checkForRichPushUrl() {
        controller.getPushController().checkForRichPushUrl();
    }

    public void onNewNotification(Intent intent, boolean checkRichPush) {
        controller.getPushController().onNewNotification(intent, checkRichPush);
    }

    public void requestNotificationPermission() {
        controller.getPushController().checkPushNotificationPermission(null);
    }

    /**
     * The settings of a session. The server's URL is the SDK's own, or this machine's backend when
     * the one setting (alphaguide.backend) is given; the API user and key are the session key.
     */
    public static class Configuration {
        private final Context context;
        private final String sessionKey;
        private final boolean trackScreenEvents;
        private final boolean debugActive;

        private Configuration(Builder builder) {
            this.context = builder.context;
            this.sessionKey = builder.sessionKey;
            this.trackScreenEvents = builder.trackScreenEvents;
            this.debugActive = builder.debugActive;
        }

        public String getSessionKey() {
            return sessionKey;
        }

        public String getApiUser() {
            return sessionKey;
        }

        public String getApiKey() {
            return sessionKey;
        }

        public String getUrlBase() {
            return AladinApiClientKt.backendUrl(EMMAConfig.BASE_URL);
        }

        public Integer getQueueTime() {
            return null;
        }

        public Boolean trackScreenEvents() {
            return trackScreenEvents;
        }

        public String[] getPowlinkDomains() {
            return null;
        }

        public String[] getShortPowlinkDomains() {
            return null;
        }

        public Boolean isFamiliesPolicyTreatmentActive() {
            return null;
        }

        public static class Builder {
            private final Context context;
            private String sessionKey;
            private boolean trackScreenEvents;
            private boolean debugActive;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder setSessionKey(String sessionKey) {
                this.sessionKey = sessionKey;
                return this;
            }

            public Builder trackScreenEvents(boolean trackScreenEvents) {
                this.trackScreenEvents = trackScreenEvents;
                return this;
            }

            public Builder setDebugActive(boolean debugActive) {
                this.debugActive = debugActive;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}
