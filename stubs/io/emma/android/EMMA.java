// Stand-in for the EMMA SDK facade, written for this build: no server and no push system. It keeps
// the configuration, push options and whitelist, records tracked events and user info in memory,
// and answers in-app and native-ad requests with nothing (there are no campaigns).
package io.emma.android;

import android.content.Context;
import android.content.Intent;

import io.emma.android.activities.CommunicationActivity;
import io.emma.android.controllers.EMMASecurityController;
import io.emma.android.enums.CommunicationTypes;
import io.emma.android.interfaces.EMMAInAppMessageInterface;
import io.emma.android.model.EMMACampaign;
import io.emma.android.model.EMMAEventRequest;
import io.emma.android.model.EMMAInAppRequest;
import io.emma.android.model.EMMANativeAd;
import io.emma.android.model.EMMANativeAdRequest;
import io.emma.android.model.EMMAPushOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class EMMA {

    private static final EMMA INSTANCE = new EMMA();

    private Configuration configuration;
    private EMMAPushOptions pushOptions;
    private boolean userTrackingDisabled;
    private final List<EMMAEventRequest> trackedEvents = new ArrayList<>();
    private final Map<String, String> extraUserInfo = new HashMap<>();
    private final Set<EMMAInAppMessageInterface> inAppListeners = new CopyOnWriteArraySet<>();

    public static EMMA getInstance() {
        return INSTANCE;
    }

    /**
     * The app starts one session per process, and what is recorded here lives in the process, so
     * a new session starts with an empty record and tracking enabled.
     */
    public synchronized void startSession(Configuration configuration) {
        this.configuration = configuration;
        userTrackingDisabled = false;
        trackedEvents.clear();
        extraUserInfo.clear();
    }

    public synchronized void startPushSystem(EMMAPushOptions pushOptions) {
        this.pushOptions = pushOptions;
    }

    /**
     * Events are only recorded while user tracking is enabled.
     */
    public synchronized void trackEvent(EMMAEventRequest request) {
        if (!userTrackingDisabled) {
            trackedEvents.add(request);
        }
    }

    public synchronized void trackExtraUserInfo(Map<String, String> info) {
        if (!userTrackingDisabled) {
            extraUserInfo.putAll(info);
        }
    }

    /**
     * Stops tracking for the rest of the process; deleteUser also drops what was recorded.
     */
    public synchronized void disableUserTracking(boolean deleteUser) {
        userTrackingDisabled = true;
        if (deleteUser) {
            trackedEvents.clear();
            extraUserInfo.clear();
        }
    }

    public synchronized List<EMMAEventRequest> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    public synchronized Map<String, String> getExtraUserInfo() {
        return new HashMap<>(extraUserInfo);
    }

    public void setWhitelist(List<String> whitelist) {
        EMMASecurityController.getInstance().setWhitelist(whitelist);
    }

    /**
     * There are no campaigns, so no request is ever answered.
     */
    public void getInAppMessage(EMMAInAppRequest request) {
    }

    /**
     * A listener given with a plain in-app request is kept for the shown/hide/close callbacks;
     * native-ad listeners would only be called with received ads, and none are received.
     */
    public void getInAppMessage(EMMAInAppRequest request, EMMAInAppMessageInterface listener) {
        if (!(request instanceof EMMANativeAdRequest) && listener != null) {
            inAppListeners.add(listener);
        }
        getInAppMessage(request);
    }

    public Set<EMMAInAppMessageInterface> getInAppListeners() {
        return inAppListeners;
    }

    public void sendInAppImpression(CommunicationTypes type, EMMACampaign campaign) {
        CommunicationActivity.sendImpression(type.getCommunicationId(),
                String.valueOf(campaign.getCampaignID()));
    }

    public void sendInAppClick(CommunicationTypes type, EMMACampaign campaign) {
        CommunicationActivity.sendClick(type.getCommunicationId(),
                String.valueOf(campaign.getCampaignID()));
    }

    /**
     * Reports the click on the ad; a null ad is ignored.
     */
    public void openNativeAd(EMMANativeAd nativeAd) {
        if (nativeAd != null) {
            sendInAppClick(CommunicationTypes.NATIVE_AD, nativeAd);
        }
    }

    /**
     * No push system here, so there is never a pending rich-push URL.
     */
    public void checkForRichPushUrl() {
    }

    /**
     * No push system here, so an intent never carries an EMMA notification.
     */
    public void onNewNotification(Intent intent, boolean checkRichPush) {
    }

    /**
     * No push system here, so no notification permission is asked for.
     */
    public void requestNotificationPermission() {
    }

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
