/*
 * Starts the in-app web view activity for rich push, start view and standard campaigns. It also
 * opens URLs in Chrome when Chrome can handle them, and decides whether a promo web view campaign
 * may still be shown. Each show method reads the current activity from the main controller, sets
 * the visible flag and starts EMMAWebViewActivity with an intent it builds. closeWebView finishes
 * only the activity registered through setCurrentWebViewActivity.
 */
package io.emma.android.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.emma.android.activities.EMMAWebViewActivity;
import io.emma.android.model.EMMACampaign;
import io.emma.android.model.EMMAStartViewCampaign;
import io.emma.android.utils.EMMALog;

public class EMMAWebViewController extends EMMABaseController {

    /**
     * Every show method sets this to true before launching; only setWebViewVisible sets it back to
     * false.
     */
    private boolean isWebViewVisible;

    private Activity currentWebViewActivity;

    public EMMAWebViewController(EMMAController mainController) {
        super(mainController);
        isWebViewVisible = false;
    }

    /**
     * Does nothing when no web view activity was registered, or when it is already finishing or
     * destroyed.
     */
    public void closeWebView() {
        if (currentWebViewActivity != null && !currentWebViewActivity.isDestroyed() && !currentWebViewActivity.isFinishing()) {
            currentWebViewActivity.finish();
        }
    }

    public void showRichPushWebView(final EMMACampaign campaign) {
        final Activity activity = getMainController().getCurrentActivity();
        if (activity == null) {
            EMMALog.i("No activity found for rich push webview");
            return;
        }
        final Intent intent = EMMAWebViewActivity.makeIntent(activity, campaign, campaign.getCanClose());
        isWebViewVisible = true;
        // startActivity is posted to the UI thread, so the flag above is already true before the
        // activity starts.
        activity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        activity.startActivity(intent);
                    }
                }
        );
    }

    public void showStartView(EMMAStartViewCampaign campaign) {
        if (getMainController().getCurrentActivity() == null){
            EMMALog.i("No activity found for startview");
            return;
        }

        isWebViewVisible = true;

        getMainController().getCurrentActivity().startActivity(EMMAWebViewActivity.makeIntent(getMainController().getCurrentActivity(), campaign));
    }

    public void showStandardWebView(EMMACampaign campaign) {
        showStandardWebView(campaign, campaign.getCanClose());
    }

    /**
     * The caller must make sure a current activity exists, because this method reads it twice
     * without checking for null.
     */
    public void showStandardWebView(EMMACampaign campaign, boolean allowCancel) {
        isWebViewVisible = true;
        getMainController().getCurrentActivity().startActivity(EMMAWebViewActivity.makeIntent(getMainController().getCurrentActivity(), campaign, allowCancel));
    }

    public void showUrlOnChrome(Context context, String url) {
        // The url is appended to the Chrome scheme as it is; if no app resolves that intent, the
        // plain url is opened instead with the same view action.
        Uri uri = Uri.parse("googlechrome://navigate?url=" + url);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);

        if (i.resolveActivity(context.getPackageManager()) == null) {
            i.setData(Uri.parse(url));
        }
        context.startActivity(i);
    }

    public void setCurrentWebViewActivity(Activity currentWebViewActivity) {
        this.currentWebViewActivity = currentWebViewActivity;
    }

    public void treatWebViewResponse(EMMACampaign campaign) {
        // Campaigns without an ID are ignored, as are campaigns whose URL is not whitelisted.
        if (campaign.getCampaignID() != null) {
            if (!EMMASecurityController.getInstance().urlInWhitelist(campaign.getCampaignUrl())) {
                EMMALog.d("URL of webview is not whitelisted: " + campaign.getCampaignUrl());
                return;
            }

            // A times value of 0 shows the campaign on every call and keeps no count.
            if (campaign.getTimes() == 0) {
                getMainController().showCampaign(campaign);
            } else {
                String key = "eMMa_promoview_" + campaign.getCampaignID();
                // -1 means the campaign has never been shown. Example with times 2: the first call
                // stores 1 and shows, the second stores 2 and shows, and the third finds 2 not
                // below 2 and shows nothing.
                int times = getMainController().getDataController().getIntValueFromKey(key, -1);

                boolean showCampaign = true;
                if (times != -1) {
                    if (times < campaign.getTimes()) {
                        times++;
                    } else {
                        showCampaign = false;
                    }
                } else {
                    times = 1;
                }

                if (showCampaign) {
                    getMainController().getDataController().applyIntValueToKey(key, times);
                    getMainController().showCampaign(campaign);
                }
            }
        }
    }

    public boolean isWebViewVisible() {
        return isWebViewVisible;
    }

    public void setWebViewVisible(boolean webViewVisible) {
        isWebViewVisible = webViewVisible;
    }
}
