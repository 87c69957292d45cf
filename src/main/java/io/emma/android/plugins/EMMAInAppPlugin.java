/*
 * Base for custom in-app formats that show native-ad campaigns: subclasses display the content in
 * show, remove it in dismiss and identify themselves in getId. The static helpers let a subclass
 * report its lifecycle; each forwards to CommunicationActivity, either reporting an impression,
 * click or dismissal click under the native-ad communication type, or firing the shown, hide or
 * close listeners for the campaign.
 */
package io.emma.android.plugins;

import android.app.Activity;

import androidx.annotation.NonNull;

import io.emma.android.activities.CommunicationActivity;
import io.emma.android.enums.CommunicationTypes;
import io.emma.android.model.EMMACampaign;
import io.emma.android.model.EMMANativeAd;

public abstract class EMMAInAppPlugin {
	
	public EMMAInAppPlugin() {
		super();
	}
	
	public abstract void show(Activity activity, EMMANativeAd data);
	
	public abstract void dismiss();
	
	public abstract String getId();
	
	/* ************************************************
	 + 							Auxiliary methods
	 * $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ */
	public static void sendImpression(EMMACampaign campaign) {
		// The campaign ID is sent as text, so campaign 42 is reported as "42"; both click helpers
		// below convert it the same way.
		CommunicationActivity.sendImpression (CommunicationTypes.NATIVE_AD.getCommunicationId(),
				String.valueOf(campaign.getCampaignID() ));
	}
	
	
	public static void sendInAppClick(EMMACampaign campaign) {
		CommunicationActivity.sendClick(CommunicationTypes.NATIVE_AD.getCommunicationId(),
				String.valueOf(campaign.getCampaignID() ));
	}
	
	
	public static void sendInAppDismissedClick(EMMACampaign campaign) {
		CommunicationActivity.sendDismissedClick (CommunicationTypes.NATIVE_AD.getCommunicationId(),
				String.valueOf(campaign.getCampaignID() ));
	}
	
	
	public static void invokeShownListeners(@NonNull EMMACampaign campaign) {
		CommunicationActivity.invokeShownListeners(campaign);
	}
	
	
	public static void invokeHideListeners(@NonNull EMMACampaign campaign) {
		CommunicationActivity.invokeHideListeners(campaign);
	}
	
	
	public static void invokeCloseListener(@NonNull EMMACampaign campaign) {
		CommunicationActivity.invokeCloseListener(campaign);
	}
	
}
