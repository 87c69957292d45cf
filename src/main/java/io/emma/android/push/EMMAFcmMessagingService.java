/*
 * Firebase Cloud Messaging entry point: the data map of each received message goes to
 * EMMAPushNotificationsManager.handleNotification, and each new registration token goes to
 * refreshToken marked as an FCM token.
 */
package io.emma.android.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.emma.android.enums.EMMAPushType;

public class EMMAFcmMessagingService extends FirebaseMessagingService {
	
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		EMMAPushNotificationsManager.handleNotification(getApplicationContext(),
				remoteMessage.getData());
	}
	
	@Override
	public void onNewToken(String s) {
		EMMAPushNotificationsManager.refreshToken(getApplicationContext(),
				s, EMMAPushType.FCM);
	}
	
}
