// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model;

import com.google.gson.JsonElement;

import io.emma.android.model.internal.EMMADashboardEvent;
import io.emma.android.model.internal.EMMAInAppResponse;
import io.emma.android.model.internal.EMMANativeAdResponse;
import io.emma.android.model.internal.EMMARuleResponse;

import java.util.List;

/**
 * The answer to one queued operation (read by Gson): its HTTP-like status and at most one of a
 * triggered rule, an in-app campaign, one or a batch of native ads, the app configuration (the
 * dashboard events) or other data.
 */
public class EMMAResponse {
    public String status;
    public EMMARuleResponse rule;
    public EMMAInAppResponse inAppResponse;
    public EMMANativeAdResponse nativeAdResponse;
    public List<EMMANativeAdResponse> nativeAdsResponse;
    public Config config;
    public JsonElement data;

    public static class Config {
        public List<EMMADashboardEvent> events;
    }
}
