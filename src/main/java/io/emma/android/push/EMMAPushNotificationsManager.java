/*
 * Entry point for incoming push data and token changes. handleNotification passes the raw payload
 * map to prepareNotification, which drops maps that lack the "eMMa" key and answers keep-alive
 * messages by tracking an event and resetting the operations queue. Any other message is built
 * into an EMMANotification from the payload and the stored push options, and only a non-null
 * result is handed to EMMANotificationService. refreshToken forwards a new token to the server
 * only when a session key is available.
 */
package io.emma.android.push;

import android.content.Context;

import io.emma.android.controllers.EMMAConfig;
import io.emma.android.controllers.EMMAController;
import io.emma.android.controllers.EMMADataController;
import io.emma.android.enums.EMMAPushType;
import io.emma.android.model.EMMAPushOptions;
import io.emma.android.model.internal.EMMANotification;
import io.emma.android.utils.EMMALog;

import java.util.Map;

public class EMMAPushNotificationsManager {
	
	public static void handleNotification(Context context, Map<String, String> msg) {
		
		final EMMANotification notification = prepareNotification(context, msg);
		if (notification != null) {
			
			new EMMANotificationService(context)
					.withNotification(notification)
					.show();
		}
		
	}
	
	/**
	 * Writes each entry as "key: value" on its own line for the debug log; an empty map gives an
	 * empty string.
	 */
	private static String printPayload(Map<String, String> msgPayload) {
		StringBuilder s = new StringBuilder();
		for (Map.Entry<String, String> entry : msgPayload.entrySet()) {
			s.append(entry.getKey())
					.append(": ")
					.append(entry.getValue())
					.append("\n");
		}
		
		return s.toString();
	}
	
	
	private static EMMANotification prepareNotification(Context context, final Map<String, String> msg) {
		EMMADataController dataController = new EMMADataController(context);
		
		// The "eMMa" key must be present, and "keep-alive" is checked before anything else, so a
		// keep-alive message never shows a notification and returns null.
		String eMMaTag = msg.get("eMMa");
		String keepAlive = msg.get("keep-alive");
		
		//checking if is a notification received from eMMa
		if (eMMaTag == null) {
			EMMALog.w("Push message Received and discarded, it not contains eMMa filter tag");
		} else if (keepAlive != null) {
			// Send a keep alive to eMMa
			EMMAController emma = new EMMAController(context);
			emma.getEventController().trackEvent("emma_im_alive", null, false);
			emma.getOperationsQueue().reset();
		} else {
			EMMALog.i("EMMA push notification received");
			
			String message = msg.get("message");
			String productId = msg.get("productId");
			String campaignId = msg.get("id");
			String url = msg.get("url");
			String picture = msg.get("richPicture");
			String sound = msg.get("sound");
			String params = msg.get("params");
			String buttons = msg.get("buttons");
			String title = msg.get("title"); // optional value
			
			EMMALog.d(printPayload(msg));
			
			final EMMAPushOptions pushOptions = dataController.getPushOptions();
			
			// A payload without "id", or an app with no stored push options, gives null and
			// nothing is shown; the other fields are passed on even when they are absent.
			if (campaignId == null || pushOptions == null) return null;
			
			final EMMANotification.Builder notificationBuilder = new EMMANotification.Builder(
					campaignId,
					url,
					message,
					productId,
					picture,
					sound
			);
			
			// Set push options to the notification.
			notificationBuilder.setIconResource(pushOptions.getNotificationIcon());
			// Icon, color, target activity and channel come from the stored push options rather
			// than the payload, so every notification follows the app's own configuration.
			notificationBuilder.setNotificationColor(pushOptions.getNotificationColor());
			notificationBuilder.setActivityForOpen(pushOptions.getActivityToOpen());
			notificationBuilder.setNotificationChannelId(pushOptions.getNotificationChannelId());
			notificationBuilder.setNotificationChannelName(pushOptions.getNotificationChannelName());
			
			notificationBuilder.setTitle(title);
			// Params and buttons are handed to the builder as the raw payload strings, without
			// parsing here.
			notificationBuilder.setRawParams(params);
			notificationBuilder.setRawActionButtons(buttons);
			
			return notificationBuilder.build();
		}
		
		return null;
	}
	
	public static void refreshToken(Context context, String refreshedToken, EMMAPushType pushType) {
		// Errors from reading the config or sending the token are caught and logged so the
		// messaging-service callback never throws; without a session key the token is not sent.
		try {
			if (EMMAConfig.getInstance(context).isSessionKeyAvailable()) {
				EMMAController controller = new EMMAController(context);
				controller.getPushController().sendTokenToServer(refreshedToken, pushType);
			}
		} catch (Throwable ex) {
			EMMALog.e(ex);
		}
	}
	
}
