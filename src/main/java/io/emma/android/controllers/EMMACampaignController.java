/*
 * Routes in-app campaign work between callers, the operations queue and the per-format controllers
 * (banner, strip, ad ball, coupons, native ad, web view) that the constructor creates once. A
 * request passes through getInAppMessage, which first registers the caller's listener. It is then
 * wrapped with the current user and device into an internal request object and queued. Server
 * responses come back through treatInAppResponse, which maps the type and action strings onto a
 * campaign type and hands the built campaign or raw response to the matching controller. Rules
 * from onRuleReceived are shown directly, and the last one is kept so cleanRules can close its ad
 * ball before the next. Shown, hide and close notifications fan out to a shared listener set, and
 * clicks and impressions are tracked as auto events through the event controller.
 */
package io.emma.android.controllers;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.emma.android.enums.CommunicationTypes;
import io.emma.android.interfaces.EMMABatchNativeAdInterface;
import io.emma.android.interfaces.EMMAInAppMessageInterface;
import io.emma.android.interfaces.EMMANativeAdInterface;
import io.emma.android.interfaces.EMMARuleHandler;
import io.emma.android.model.EMMAAdBallCampaign;
import io.emma.android.model.EMMABannerCampaign;
import io.emma.android.model.EMMACampaign;
import io.emma.android.model.EMMAInAppRequest;
import io.emma.android.model.EMMANativeAd;
import io.emma.android.model.EMMANativeAdRequest;
import io.emma.android.model.EMMAResponse;
import io.emma.android.model.EMMAStartViewCampaign;
import io.emma.android.model.EMMAStripCampaign;
import io.emma.android.model.internal.EMMAInAppResponse;
import io.emma.android.model.internal.EMMAInternalAdballRequest;
import io.emma.android.model.internal.EMMAInternalBannerRequest;
import io.emma.android.model.internal.EMMAInternalCancelCouponRequest;
import io.emma.android.model.internal.EMMAInternalCouponRequest;
import io.emma.android.model.internal.EMMAInternalCouponValidRedeems;
import io.emma.android.model.internal.EMMAInternalNativeAdRequest;
import io.emma.android.model.internal.EMMAInternalRedeemCouponRequest;
import io.emma.android.model.internal.EMMAInternalStartViewRequest;
import io.emma.android.model.internal.EMMAInternalStripRequest;
import io.emma.android.model.internal.EMMARule;
import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAUrlUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This Controller is to show InApp messages
 * and communicate with InApp controllers (Ad Ball, Banner...)
 */
public class EMMACampaignController extends EMMABaseController implements EMMARuleHandler {

    /**
     * Built once in the constructor and never reassigned in this class, so every getter below
     * always returns the same instance.
     */
    private EMMABannerController bannerController;
    private EMMAStripController stripController;
    private EMMAAdBallController adBallController;
    private EMMACouponsController couponsController;
    private EMMANativeAdController nativeAdController;
    private EMMAWebViewController webViewController;

    /**
     * General in-app listeners, created on the first add, so it stays null until then and every
     * reader checks for null. The copy-on-write set lets the invoke methods iterate while
     * listeners are added or removed, without a ConcurrentModificationException.
     */
    private CopyOnWriteArraySet<EMMAInAppMessageInterface> inAppMessages;
    /**
     * Created on first use by the synchronized getter; treatInAppResponse drops any response whose
     * id is not among this map's values.
     */
    private HashMap<String, String> requestedInAppMessages;

    /**
     * Rule whose campaign was shown last, or null; showRule sets it after display and cleanRules
     * clears it.
     */
    private EMMARule currentRule;

    public EMMACampaignController(EMMAController mainController){
        super(mainController);
        bannerController = new EMMABannerController(mainController);
        stripController = new EMMAStripController(mainController);
        adBallController = new EMMAAdBallController(mainController);
        couponsController = new EMMACouponsController(mainController);
        nativeAdController = new EMMANativeAdController(mainController);
        webViewController = new EMMAWebViewController(mainController);
    }

    /**
     * Clears the previous rule first, so its ad ball is closed before the new campaign appears.
     * The exact class comparison sends only EMMAStartViewCampaign itself, not a subclass, to the
     * web view controller's response handling; every other campaign goes through show.
     */
    private void showRule(EMMARule rule){
        cleanRules();

        if (rule.getCampaign().getClass().equals(EMMAStartViewCampaign.class)){
            getWebViewController().treatWebViewResponse(rule.getCampaign());
        } else {
            show(rule.getCampaign());
        }

        // Assigned only after display, so the cleanRules call above acted on the previous rule,
        // not this one.
        currentRule = rule;
    }

    /**
     * Reset when finish matching rules
     */
    public void cleanRules(){
        // Only an ad ball is actively closed; for other campaign types just the reference is
        // dropped. With no current rule this does nothing.
        if (currentRule != null){
            if (currentRule.getCampaign() instanceof EMMAAdBallCampaign){
                getAdBallController().closeAdBall();
            }
            currentRule = null;
        }
    }

    /**
     * Shows the InApp message to the user
     * @param campaign Campaign to show
     */
    public void show(EMMACampaign campaign) {
        // Separate instanceof checks rather than else-if; a campaign matching none of the four
        // types is ignored and shows nothing.
        if(campaign instanceof EMMAStartViewCampaign){
            getWebViewController().showStartView((EMMAStartViewCampaign)campaign);
        }
        if(campaign instanceof EMMABannerCampaign){
            getBannerController().showBanner((EMMABannerCampaign) campaign);
        }
        if(campaign instanceof EMMAStripCampaign){
            getStripController().showStrip((EMMAStripCampaign) campaign);
        }
        if(campaign instanceof EMMAAdBallCampaign){
            getAdBallController().show((EMMAAdBallCampaign) campaign);
        }
    }


    @Override
    public void onRuleReceived(EMMARule rule) {
        showRule(rule);
    }

    /**
     * Send a click operation for the given campaign
     * @param communicationId Communication Id
     * @param campaign EMMACampaign
     */
    public void sendClick(int communicationId, EMMACampaign campaign) {
        // Ids are sent as strings. The type key tells clicks from impressions under the shared
        // auto event name, and the final false is passed to trackEvent unchanged.
        Map<String, Object> data = new HashMap<>();
        data.put("e_inapp_type", "e_click");
        data.put("e_inapp_communication_id", String.valueOf(communicationId));
        data.put("e_inapp_campaign_id", String.valueOf(campaign.getCampaignID()));
        getMainController().getEventController().trackEvent("emma_auto_event", data, false);
    }

    /**
     * Send a click operation for the given campaign
     * @param communicationId Communication Id
     * @param campaign EMMACampaign
     */
    public void sendDismissedClick(int communicationId, EMMACampaign campaign) {
        // Same payload as sendClick plus a boolean dismissed flag, so the event is still a click
        // but marked as dismissed.
        Map<String, Object> data = new HashMap<>();
        data.put("e_inapp_type", "e_click");
        data.put("e_inapp_communication_id", String.valueOf(communicationId));
        data.put("e_inapp_campaign_id", String.valueOf(campaign.getCampaignID()));
        data.put("e_inapp_dismissed", true);
        getMainController().getEventController().trackEvent("emma_auto_event", data, false);
    }

    /**
     * Send an impression operation for the given campaign
     * @param communicationId Communication Id
     * @param campaign EMMACampaign
     */
    public void sendImpression(int communicationId, EMMACampaign campaign) {
        // Differs from sendClick only in the type value, which marks an impression.
        Map<String, Object> data = new HashMap<>();
        data.put("e_inapp_type", "e_impression");
        data.put("e_inapp_communication_id", String.valueOf(communicationId));
        data.put("e_inapp_campaign_id", String.valueOf(campaign.getCampaignID()));
        getMainController().getEventController().trackEvent("emma_auto_event", data, false);
    }

    /**
     * Registers the listener where it belongs, then queues the request. A native request without a
     * template id returns before anything is registered or queued. If a native listener implements
     * the wrong interface, it is logged and not registered, but the request is still queued. A
     * null listener skips registration without stopping the request.
     */
    public void getInAppMessage(EMMAInAppRequest request, EMMAInAppMessageInterface inAppInterface) {
        if (request instanceof EMMANativeAdRequest) {
            EMMANativeAdRequest nativeRequest = (EMMANativeAdRequest) request;
            if (nativeRequest.getTemplateId() == null) {
                EMMALog.w("Request params cannot be null. Template id is mandatory");
                return;
            }

            // NativeAd/Batch have its own interface
            if (inAppInterface != null) {
                // Batch requests need the batch interface and single requests the plain one; each
                // is handed to the native ad controller together with the template id.
                if (nativeRequest.isBatch()) {
                    if (inAppInterface instanceof EMMABatchNativeAdInterface) {
                        addNativeAdBatchInterface((EMMABatchNativeAdInterface) inAppInterface, nativeRequest.getTemplateId());
                    } else {
                        EMMALog.w("Batch native ad must be implement EMMABatchNativeAdInterface");
                    }
                } else {
                    if (inAppInterface instanceof EMMANativeAdInterface) {
                        addNativeAdInterface((EMMANativeAdInterface) inAppInterface, nativeRequest.getTemplateId());
                    } else {
                        EMMALog.w("Native ad must be implement EMMANativeAdInterface");
                    }
                }
            }
        } else {
            if (inAppInterface != null) {
                addInAppMessageInterface(inAppInterface);
            }
        }

        getInAppMessage(request);
    }

    /**
     * Builds one internal request per campaign type, carrying the current user, the device and the
     * caller's request, and adds it to the main controller's operations queue; nothing is sent
     * from here directly. Coupon variants also carry the customer id. A type absent from the
     * switch queues nothing.
     */
    private void getInAppMessage(@NonNull EMMAInAppRequest request) {
        switch (request.getType()) {
            case STARTVIEW:
                EMMAInternalStartViewRequest svRequest = new EMMAInternalStartViewRequest(
                        getMainController().getUserController().getUser(), getMainController().getDevice(), request);
                getMainController().getOperationsQueue().addObjectToQueue(svRequest);
                break;
            case ADBALL:
                EMMAInternalAdballRequest adballRequest = new EMMAInternalAdballRequest(
                        getMainController().getUserController().getUser(), getMainController().getDevice(), request);
                getMainController().getOperationsQueue().addObjectToQueue(adballRequest);
                break;
            case BANNER:
                EMMAInternalBannerRequest bannerRequest = new EMMAInternalBannerRequest(
                        getMainController().getUserController().getUser(), getMainController().getDevice(), request);
                getMainController().getOperationsQueue().addObjectToQueue(bannerRequest);
                break;
            case STRIP:
                EMMAInternalStripRequest stripRequest = new EMMAInternalStripRequest(
                        getMainController().getUserController().getUser(), getMainController().getDevice(), request);
                getMainController().getOperationsQueue().addObjectToQueue(stripRequest);
                break;
            case COUPON:
                EMMAInternalCouponRequest couponRequest = new EMMAInternalCouponRequest(getMainController().getUserController().getUser(), getMainController().getDevice(), getMainController().getDataController().getCustomerId(), request);
                getMainController().getOperationsQueue().addObjectToQueue(couponRequest);
                break;
            case REDEEM_COUPON:
                // Redeem, cancel and valid-redeems all need the in-app message id; without it they
                // only log a warning and queue nothing.
                if (request.getInAppMessageId() != null) {
                    EMMAInternalRedeemCouponRequest redeemCouponsRequest = new EMMAInternalRedeemCouponRequest(
                            getMainController().getUserController().getUser(), getMainController().getDevice(), getMainController().getDataController().getCustomerId(), request);
                    getMainController().getOperationsQueue().addObjectToQueue(redeemCouponsRequest);
                } else {
                    EMMALog.w("Redeem coupon operation needs coupon id parameter");
                }
                break;
            case CANCEL_COUPON:
                if (request.getInAppMessageId() != null) {
                    EMMAInternalCancelCouponRequest cancelCouponRequest = new EMMAInternalCancelCouponRequest(
                            getMainController().getUserController().getUser(), getMainController().getDevice(), getMainController().getDataController().getCustomerId(), request);
                    getMainController().getOperationsQueue().addObjectToQueue(cancelCouponRequest);
                } else {
                    EMMALog.w("Cancel coupon operation needs coupon id parameter");
                }
                break;
            case COUPON_VALID_REDEEMS:
                if (request.getInAppMessageId() != null) {
                    EMMAInternalCouponValidRedeems validRedeemsRequest = new EMMAInternalCouponValidRedeems(
                            getMainController().getUserController().getUser(), getMainController().getDevice(), getMainController().getDataController().getCustomerId(), request);
                    getMainController().getOperationsQueue().addObjectToQueue(validRedeemsRequest);
                } else {
                    EMMALog.w("Valid validRedeems coupon operation needs coupon id parameter");
                }
                break;
            // This private method checks the cast and the template id again itself rather than
            // relying on the public caller's earlier check.
            case NATIVEAD:
                if (request instanceof EMMANativeAdRequest) {
                    EMMANativeAdRequest nativeRequest = (EMMANativeAdRequest) request;
                    if (nativeRequest.getTemplateId() != null) {
                        EMMAInternalNativeAdRequest nativeAdRequest = new EMMAInternalNativeAdRequest(getMainController().getUserController().getUser(),
                                getMainController().getDevice(), nativeRequest);
                        getMainController().getOperationsQueue().addObjectToQueue(nativeAdRequest);
                    } else {
                        EMMALog.w("Native ad request must include template id parameter");
                    }
                } else {
                    EMMALog.w("Native ad request must be instance of EMMANativeAdRequest");
                }
                break;
        }
    }

    /**
     * Maps the server's type string to a campaign type and uses the action only for coupons. For
     * example, "coupon" with action "redeem" gives REDEEM_COUPON, while a null or unlisted action
     * gives plain COUPON. Matching is exact and case-sensitive, and an unknown type returns null.
     * The type must not be null, because a switch on a null String throws NullPointerException;
     * the caller checks for this.
     */
    private EMMACampaign.Type getCampaignType(String type, String param) {
        switch (type) {
            case "native_ad":
                return EMMACampaign.Type.NATIVEAD;
            case "startview":
                return EMMACampaign.Type.STARTVIEW;
            case "strip":
                return EMMACampaign.Type.STRIP;
            case "adball":
                return EMMACampaign.Type.ADBALL;
            case "banner":
                return EMMACampaign.Type.BANNER;
            case "coupon":
                if (param != null && param.equals("redeem")) {
                    return EMMACampaign.Type.REDEEM_COUPON;
                } else if (param != null && param.equals("cancel")) {
                    return EMMACampaign.Type.CANCEL_COUPON;
                } else if(param != null && param.equals("validredeems")) {
                    return EMMACampaign.Type.COUPON_VALID_REDEEMS;
                } else {
                    return EMMACampaign.Type.COUPON;
                }
            default:
                return null;
        }

    }

    /**
     * Handle the response and launch the desired In App Message according to the data sent from the server
     * @param response Server Response
     * @param id Id of the event
     */
    public void treatInAppResponse(EMMAResponse response, String id) {
        // Responses whose id is absent from the requested messages map's values are dropped.
        // Native payloads, single or batch, go to the native ad controller. Everything else is
        // handled from the inner in-app response, with response.status passed as the id argument.
        if(!getRequestedInAppMessages().containsValue(id)) return;
        // Native ads Response
        if (response.nativeAdResponse != null || response.nativeAdsResponse != null) {
            getNativeAdController().treatNativeAdResponse(response, response.status);
        } else {
            treatInAppResponse(response.inAppResponse, response.status);
        }
    }

    /**
     * For display formats, a campaign object is built from the response and handed to its
     * controller. Coupon operations pass the raw response, and the three coupon actions also pass
     * the id. A null response, a null type or an unmappable type is ignored, and NATIVEAD has no
     * case here.
     */
    public void treatInAppResponse(EMMAInAppResponse response, String id) {
        if (response == null || response.type == null) return;

        EMMACampaign.Type type = getCampaignType(response.type, response.action);
        if (type != null) {
            switch (type){
                case BANNER:
                    EMMABannerCampaign bannerCampaign = EMMABannerCampaign.fromResponse(response);
                    getBannerController().treatBannerResponse(bannerCampaign);
                    break;
                case STARTVIEW:
                    EMMAStartViewCampaign startViewCampaign = EMMAStartViewCampaign.fromResponse(response);
                    getWebViewController().treatWebViewResponse(startViewCampaign);
                    break;
                case STRIP:
                    EMMAStripCampaign stripCampaign = EMMAStripCampaign.fromResponse(response);
                    getStripController().treatStripResponse(stripCampaign);
                    break;
                case ADBALL:
                    EMMAAdBallCampaign adBallCampaign = EMMAAdBallCampaign.fromResponse(response);
                    getAdBallController().treatAdBallResponse(adBallCampaign);
                    break;
                case COUPON:
                    getCouponsController().treatCouponsResponse(response);
                    break;
                case REDEEM_COUPON:
                    getCouponsController().treatRedeemResponse(response, id);
                    break;
                case CANCEL_COUPON:
                    getCouponsController().treatCancelCouponResponse(response, id);
                    break;
                case COUPON_VALID_REDEEMS:
                    getCouponsController().treatValidRedeemsResponse(response, id);
                    break;
            }
        }
    }

    /**
     * Add a inapp message listener
     * @param inAppMessageCallback
     */
    public void addInAppMessageInterface(EMMAInAppMessageInterface inAppMessageCallback) {
        // Null is ignored; the contains check keeps each listener at most once.
        if (inAppMessageCallback != null) {
            if (inAppMessages == null) {
                inAppMessages = new CopyOnWriteArraySet<>();
            }
            if (!inAppMessages.contains(inAppMessageCallback)) {
                inAppMessages.add(inAppMessageCallback);
            }
        }
    }

    public void addNativeAdInterface(EMMANativeAdInterface nativeAdCallback, String templateId) {
        getNativeAdController().addNativeAdInterface(nativeAdCallback, templateId);
    }

    public void addNativeAdBatchInterface(EMMABatchNativeAdInterface nativeAdCallback, String templateId) {
        getNativeAdController().addBatchNativeAdInterface(nativeAdCallback, templateId);
    }

    /**
     * Calling this with null, or before any listener was ever added, does nothing.
     */
    public void removeInAppMessageInterface(EMMAInAppMessageInterface inAppMessageCallback) {
        if (inAppMessageCallback != null && inAppMessages != null && inAppMessages.contains(inAppMessageCallback)) {
            inAppMessages.remove(inAppMessageCallback);
        }
    }

    public void removeNativeAdInterface(EMMANativeAdInterface nativeAdInterface) {
        if (nativeAdInterface != null) {
            getNativeAdController().removeNativeAdInterface(nativeAdInterface);
        }
    }

    public void removeBatchNativeAdInterface(EMMABatchNativeAdInterface batchNativeAdInterface) {
        if (batchNativeAdInterface != null) {
            getNativeAdController().removeBatchNativeAdInterface(batchNativeAdInterface);
        }
    }

    public Set<EMMAInAppMessageInterface> getInAppListeners() {
        // Returns the live set when it exists, so changes made through it reach later
        // notifications; before the first add it returns a fresh empty HashSet that is not kept.
        return (inAppMessages == null) ? new HashSet<EMMAInAppMessageInterface>() : inAppMessages;
    }

    /**
     * Invoke EMMAInAppMessageInterface methods to inform about shown campaign
     */
    public void invokeShownInAppMessage(@NonNull EMMACampaign campaign){
        // Each listener gets onShown in the set's iteration order; with no listeners, nothing
        // happens. A copy-on-write iterator reads a snapshot, so a listener removing itself
        // mid-call does not disturb the loop.
        if (inAppMessages != null) {
            for (EMMAInAppMessageInterface inAppMessageCallback : inAppMessages) {
                if (inAppMessageCallback != null) {
                    inAppMessageCallback.onShown(campaign);
                }
            }
        }
    }

    /**
     * Invoke EMMAInAppMessageInterface methods to inform about hide campaign
     */
    public void invokeHideInAppMessage(@NonNull EMMACampaign campaign){
        // Same fan-out as invokeShownInAppMessage, calling onHide.
        if (inAppMessages != null) {
            for (EMMAInAppMessageInterface inAppMessageCallback : inAppMessages) {
                if (inAppMessageCallback != null) {
                    inAppMessageCallback.onHide(campaign);
                }
            }
        }
    }

    /**
     * Invoke EMMAInAppMessageInterface methods to inform about closed campaign
     */
    public void invokeCloseInAppMessage(@NonNull EMMACampaign campaign){
        // Same fan-out as invokeShownInAppMessage, calling onClose.
        if (inAppMessages != null) {
            for (EMMAInAppMessageInterface inAppMessageCallback : inAppMessages) {
                if (inAppMessageCallback != null) {
                    inAppMessageCallback.onClose(campaign);
                }
            }
        }
    }

    /**
     * Records a click for every non-null ad, then opens its call-to-action only if one is set. A
     * separate closable campaign carrying just the id and the call-to-action as URL is built for
     * the web view. showUrlOnChrome is used only when the ad does not ask for a web view and the
     * call-to-action passes EMMAUrlUtils.isWebAddress; otherwise the standard web view shows it.
     */
    public void openNativeAd(EMMANativeAd nativeAd) {
        if (nativeAd == null) {
            EMMALog.e("NativeAd can not be null");
            return;
        }

        sendClick(CommunicationTypes.NATIVE_AD.getCommunicationId(), nativeAd);

        if (!TextUtils.isEmpty(nativeAd.getCta())) {
            EMMACampaign campaign = new EMMANativeAd();
            campaign.setCanClose(true);
            campaign.setCampaignID(nativeAd.getCampaignID());
            campaign.setCampaignUrl(nativeAd.getCta());
            if (!nativeAd.showOnWebView() && EMMAUrlUtils.isWebAddress(nativeAd.getCta())) {
                getWebViewController().showUrlOnChrome(getMainController().getCurrentActivity(),
                        campaign.getCampaignUrl());
            } else {
                getWebViewController().showStandardWebView(campaign);
            }
        }
    }

    public void cancelInAppMessage(String requestId) {
        // Removes the entry stored under this key; an unknown id leaves the map unchanged.
        getRequestedInAppMessages().remove(requestId);
    }

    public EMMABannerController getBannerController() {
        return bannerController;
    }

    public EMMAAdBallController getAdBallController(){
        return adBallController;
    }

    public EMMAStripController getStripController(){
        return stripController;
    }

    public EMMACouponsController getCouponsController() {
        return couponsController;
    }

    public EMMANativeAdController getNativeAdController() {
        return nativeAdController;
    }

    public EMMAWebViewController getWebViewController(){
        return webViewController;
    }

    /**
     * Synchronized so two threads cannot each create a map on first use; callers then share the
     * returned plain HashMap directly.
     */
    synchronized public Map<String, String> getRequestedInAppMessages() {
        if (requestedInAppMessages == null) {
            requestedInAppMessages = new HashMap<>();
        }
        return requestedInAppMessages;
    }

    /**
     * Closes only the format matching the type; any other type does nothing. An exception from a
     * sub-controller is caught and logged as a warning, so it never reaches the caller.
     */
    public void closeInAppMessage(EMMACampaign.Type type) {
        try {
            if (type == EMMACampaign.Type.ADBALL) adBallController.closeAdBall();
            else if (type == EMMACampaign.Type.BANNER) bannerController.closeBanner();
            else if (type == EMMACampaign.Type.STRIP) stripController.closeStrip();
            else if (type == EMMACampaign.Type.STARTVIEW) webViewController.closeWebView();
        } catch (Exception ex) {
            EMMALog.w("Error closing inapp type" + ex.getMessage());
        }
    }
}
