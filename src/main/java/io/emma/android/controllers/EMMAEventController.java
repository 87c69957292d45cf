/*
 * Turns event requests into internal event objects and adds them to the operations queue. Each
 * object carries the current user and device, and the attribution controller may add a campaign to
 * it. Dashboard screen-event rules decide which events are flagged as rules; until
 * parseScreenEvents first runs, every event is flagged. The session-start event is queued at most
 * once per controller instance.
 */
package io.emma.android.controllers;

import androidx.annotation.NonNull;

import io.emma.android.model.EMMAEventRequest;
import io.emma.android.model.internal.EMMADashboardEvent;
import io.emma.android.model.internal.EMMAInternalEventRequest;
import io.emma.android.model.internal.EMMAStartSessionEvent;
import io.emma.android.utils.EMMALog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class EMMAEventController extends EMMABaseController {
    private AtomicBoolean isSessionStarted = new AtomicBoolean(false);
    private List<EMMADashboardEvent> screenEvents;

    public EMMAEventController(EMMAController mainController) {
        super(mainController);
    }

    /**
     * Requests without a token are dropped, with only an error log.
     */
    public void trackEvent(@NonNull EMMAEventRequest eventRequest) {
        if (eventRequest.getToken() != null) {

            EMMAInternalEventRequest eventObject = new EMMAInternalEventRequest(getMainController().getUserController().getUser(), getMainController()
                    .getDevice(), eventRequest);

            if(isScreenEvent(eventRequest.getToken()))
                eventObject.setRule(true);

            getMainController().getAttributionController().addAttributionCampaignIfNeeded(eventObject);
            getMainController().getOperationsQueue().addObjectToQueue(eventObject);
        } else {
            EMMALog.e("Token cannot be null");
        }
    }

    /**
     * Flagged as a rule when the caller asks for it or when the name matches an active screen
     * event. Null parameters leave the attributes unset.
     */
    public void trackEvent(String name, Map<String, Object> parameters, boolean isRule) {

        EMMAInternalEventRequest event = new EMMAInternalEventRequest(getMainController().getUserController().getUser(),
                getMainController().getDevice(), name, isRule);

        if(parameters != null)
            event.setAttributes(parameters);

        if(isScreenEvent(name) || isRule)
            event.setRule(true);

        getMainController().getAttributionController().addAttributionCampaignIfNeeded(event);
        getMainController().getOperationsQueue().addObjectToQueue(event);
    }

    /**
     * Replaces the list with the active screen events only. After the first call the list is
     * non-null even if empty, so isScreenEvent stops flagging every event; an empty input means no
     * token matches.
     */
    public void parseScreenEvents(List<EMMADashboardEvent> dashboardEvents) {
        if (screenEvents == null) {
            screenEvents = new ArrayList<>();
        }
        screenEvents.clear();

        for(EMMADashboardEvent event : dashboardEvents) {
            if(event.isActive() && event.isScreenEvent()) {
                screenEvents.add(event);
            }
        }
    }

    private boolean isScreenEvent(final String eventToken) {
        /*
            Until the rules are loaded, every event is treated as a screen event so none is lost
        */
        if (screenEvents == null)
            return true;

        // Matching depends on EMMADashboardEvent equality against an event built from the token
        // alone.
        return screenEvents.contains(new EMMADashboardEvent(eventToken));
    }

    /**
     * compareAndSet lets only the first caller queue the start event, even across threads; nothing
     * in this class resets the flag.
     */
    public void sendStartSessionEventIfNeeded() {
        //It will check if the session has been started, we dont want to add more than one session start
        if (isSessionStarted.compareAndSet(false, true)) {

            EMMAStartSessionEvent event = new EMMAStartSessionEvent(getMainController().getUserController().getUser(),
                    getMainController().getDevice());

            getMainController().getAttributionController().addAttributionCampaignIfNeeded(event);
            getMainController().getOperationsQueue().addObjectToQueue(event);
        }
    }
}
