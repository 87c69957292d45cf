/*
 * Turns server responses that describe native ads into ad objects and hands them either to a
 * registered in-app plugin or to listeners registered per template ID. treatNativeAdResponse is
 * the entry point. Each ad is converted by parseNativeAdResponse and then filtered by
 * isValidFrequency, which keeps a stored delivery count per template and campaign through the data
 * controller. Listeners live in two maps that stay null until the first registration, so a
 * response that arrives before any listener is added reaches only plugins.
 */
package io.emma.android.controllers;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.emma.android.interfaces.EMMABatchNativeAdInterface;
import io.emma.android.interfaces.EMMANativeAdInterface;
import io.emma.android.model.EMMANativeAd;
import io.emma.android.model.EMMAResponse;
import io.emma.android.model.internal.EMMANativeAdFieldResponse;
import io.emma.android.model.internal.EMMANativeAdResponse;
import io.emma.android.plugins.EMMAInAppPlugin;
import io.emma.android.utils.EMMALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMMANativeAdController extends EMMABaseController {
    /**
     * Keyed by template ID with one listener per template, so registering again for the same ID
     * replaces the earlier listener.
     */
    private Map<String, EMMANativeAdInterface> nativeAdInterfaces;
    private Map<String, EMMABatchNativeAdInterface>batchNativeAdsInterfaces;

    public EMMANativeAdController(final EMMAController emmaController) {
        super(emmaController);
    }

    public void treatNativeAdResponse(final EMMAResponse responses, final String jsonResponse) {
        if(responses == null){
            return;
        }
        // When a response carries both a single ad and a batch, only the single ad is processed
        // and the batch is ignored.
        if (responses.nativeAdResponse != null) {
            treatSimpleNativeAdResponse(responses.nativeAdResponse);
        } else if (responses.nativeAdsResponse != null) {
            treatBatchNativeAdResponse(responses.nativeAdsResponse);
        }
    }

    private void processPlugin(final EMMANativeAd nativeActivity) {
        final EMMAInAppPlugin plugin = getMainController().getInAppPluginController().getInAppPlugin(nativeActivity.getTemplateId());
        // While the campaign web view is showing, the ad is parked in the plugin controller's
        // temporary storage instead of being shown over it. An exception thrown by the plugin
        // while showing is logged, not propagated.
        if (getMainController().getCampaignController().getWebViewController().isWebViewVisible())  {
            getMainController().getInAppPluginController().setTemporaryPluginStorage(nativeActivity);
        } else {
            try {
                plugin.show(getMainController().getCurrentActivity(), nativeActivity);
            } catch (Exception e) {
                EMMALog.e(e);
            }
        }
    }

    private void treatBatchNativeAdResponse(final @NonNull List<EMMANativeAdResponse> nativeAdsResponses) {
        if (nativeAdsResponses.isEmpty()) {
            return;
        }

        final List<EMMANativeAd> nativeAdList = new ArrayList<>();

        // Ads without fields come back null from parsing and are dropped. Each remaining ad passes
        // through isValidFrequency, which also raises its stored count, so counts go up even for
        // ads that are not delivered below.
        for (EMMANativeAdResponse response : nativeAdsResponses) {
            EMMANativeAd nativeAd = parseNativeAdResponse(response);
            if (nativeAd != null) {
                if (isValidFrequency(nativeAd.getCampaignID(), nativeAd.getTemplateId(), nativeAd.getTimes())) {
                    nativeAdList.add(nativeAd);
                }
            }
        }

        if (!nativeAdList.isEmpty()) {
            // Routing is decided only by the first surviving ad's template ID. If a plugin exists
            // for it, just that first ad is shown and the rest of the list is discarded. Otherwise
            // the whole list, including ads of other templates, goes to the batch listener for
            // that template, if one is registered.
            final String templateId = nativeAdList.get(0).getTemplateId();

            if (getMainController().getInAppPluginController().isAvailablePlugin(templateId)) {
                processPlugin(nativeAdList.get(0));
                return;
            }

            if (!nativeAdList.isEmpty() && batchNativeAdsInterfaces != null && batchNativeAdsInterfaces.containsKey(templateId)) {
                batchNativeAdsInterfaces.get(templateId).onBatchReceived(nativeAdList);
            }
        }
    }

    private void treatSimpleNativeAdResponse(final EMMANativeAdResponse nativeAdResponse) {
        final EMMANativeAd nativeAd = parseNativeAdResponse(nativeAdResponse);
        if (nativeAd != null) {
            // The frequency count is used up before checking for a plugin or listener, so an ad
            // with no receiver still spends one of its allowed deliveries.
            if (isValidFrequency(nativeAd.getCampaignID(), nativeAd.getTemplateId(), nativeAd.getTimes())) {
                if (getMainController().getInAppPluginController().isAvailablePlugin(nativeAd.getTemplateId())) {
                    processPlugin(nativeAd);
                    return;
                }
                if (nativeAdInterfaces != null && nativeAdInterfaces.containsKey(nativeAd.getTemplateId())) {
                    nativeAdInterfaces.get(nativeAdResponse.getNativeAdTemplateId()).onReceived(nativeAd);
                }
            }
        }
    }

    @Nullable
    private EMMANativeAd parseNativeAdResponse(final EMMANativeAdResponse nativeAdResponse) {
        // Builds the ad field by field, but discards it and returns null when the response has no
        // fields list; callers treat that as a skipped ad.
        final EMMANativeAd nativeAd = new EMMANativeAd();
        nativeAd.setTemplateId(nativeAdResponse.getNativeAdTemplateId());
        try {
            // A campaign ID that is null or not a decimal integer makes parseInt throw, and the ad
            // falls back to campaign 0. All such ads then share one frequency counter per
            // template.
            nativeAd.setCampaignID(Integer.parseInt(nativeAdResponse.getCampaignId()));
        } catch (Exception e) {
            nativeAd.setCampaignID(0);
        }
        nativeAd.setTimes(nativeAdResponse.getTimes());
        nativeAd.setCanClose(nativeAdResponse.getCanClose());
        nativeAd.setShowOn(nativeAdResponse.getShowOn());
        nativeAd.setTag(nativeAdResponse.getTag());
        nativeAd.setParams(nativeAdResponse.getParams());

        // The campaign URL stays unset when the CTA is null or empty.
        if (!TextUtils.isEmpty(nativeAdResponse.getCta())) {
            nativeAd.setCampaignUrl(nativeAdResponse.getCta());
        }
        if(nativeAdResponse.getFields() != null) {
            nativeAd.setFields(EMMANativeAdFieldResponse.parseFields(nativeAdResponse.getFields()));
        } else {
            return null;
        }
        return nativeAd;
    }

    /**
     * Subscribe NativeAdInterface.
     * @param nativeAdInterface Must provide an EMMANativeAdInterface implementation.
     */
    public void addNativeAdInterface(final EMMANativeAdInterface nativeAdInterface, final String templateId) {
        if (nativeAdInterfaces == null) {
            nativeAdInterfaces = new HashMap<>();
        }
        nativeAdInterfaces.put(templateId, nativeAdInterface);
    }

    /**
     * Subscribe BatchNativeAdInterface.
     * @param batchNativeAdInterface Must provide an BatchNativeAdInterface implementation.
     */
    public void addBatchNativeAdInterface(final EMMABatchNativeAdInterface batchNativeAdInterface, final String templateId) {
        if (batchNativeAdsInterfaces == null) {
            batchNativeAdsInterfaces = new HashMap<>();
        }
        batchNativeAdsInterfaces.put(templateId, batchNativeAdInterface);
    }

    private boolean isValidFrequency(final Integer campaignID, final String templateId, final int frequency) {
        // A frequency of 0 means unlimited and touches no storage. Otherwise the count under the
        // template and campaign key starts at 1 and rises on each accepted delivery. With
        // frequency 2, the first call reads 1 and stores 2, the second reads 2 and stores 3, and
        // the third reads 3 and is rejected, so an ad is delivered at most frequency times.
        if (frequency == 0) {
            return true;
        }
        final String key = "EMMA_native_ad_" + templateId + "_" + campaignID;
        final int times = getMainController().getDataController().getIntValueFromKey(key, 1);
        if (times <= frequency) {
            getMainController().getDataController().applyIntValueToKey(key, times + 1);
            return true;
        }
        return false;
    }

    /**
     * Unsubscribe NativeAdInterface
     * @param nativeAdInterface Must provide an already subscribed EMMANativeAdInterface implementation.
     */
    public void removeNativeAdInterface(final EMMANativeAdInterface nativeAdInterface) {
        // Removes one mapping whose value equals the given listener, whatever template it was
        // registered under. The map exists only after addNativeAdInterface has run at least once.
        nativeAdInterfaces.values().remove(nativeAdInterface);
    }

    /**
     * Unsubscribe BatchNativeAdInterface
     * @param batchNativeAdInterface Must provide an already subscribed EMMABatchNativeAdInterface implementation.
     */
    public void removeBatchNativeAdInterface(final EMMABatchNativeAdInterface batchNativeAdInterface) {
        // Removes one mapping holding this listener under any template. The map exists only after
        // addBatchNativeAdInterface has run at least once.
        batchNativeAdsInterfaces.values().remove(batchNativeAdInterface);
    }
}
