/*
 * Turns one EMMANotification into a posted Android notification. With no picture, show builds the
 * notification at once on the calling thread; with a picture, the image is downloaded on a private
 * single-thread executor and the build is posted back to the main looper. createNotification gets
 * the base PendingIntent, and makeNotification picks a builder by SDK level; the builder adds
 * style, color, channel and action buttons. showNotification then adds sound, vibration and flags
 * and posts the notification under its tag and id. withNotification must be called before show,
 * otherwise show does nothing.
 */
package io.emma.android.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.emma.android.controllers.EMMAIntentController;
import io.emma.android.model.EMMAPushActionButton;
import io.emma.android.model.internal.EMMANotification;
import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Helper class to create and show an android notification from a {@link EMMANotification} object
 * provided by the PushReceiver.
 *
 * @see EMMANotification
 */
class EMMANotificationService {
	/**
	 * The executor has a single thread, so its tasks run one after another in submission order;
	 * fetchImageAndCreateNotification depends on that order.
	 */
	private final ExecutorService executorService = Executors.newSingleThreadExecutor();
	/**
	 * Set by withNotification and read by every build step; while it is null, show returns without
	 * doing anything.
	 */
	private EMMANotification notificationData;
	private Context context;
	
	/* ************************************************
	 + 											Helpers
	 * $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ */
	
	/**
	 * Create a new instance of the notification service.
	 */
	public EMMANotificationService(Context context) {
		this.context = context;
	}
	
	/**
	 * Sets the notification that should be shown by the Helper.
	 *
	 * @param notificationData the notification that should be shown
	 * @return the instance of the helper
	 */
	public EMMANotificationService withNotification(EMMANotification notificationData) {
		// Returning this allows the chained new
		// EMMANotificationService(context).withNotification(n).show() call that
		// EMMAPushNotificationsManager makes.
		this.notificationData = notificationData;
		
		return this;
	}
	
	/**
	 * Retrieve (if applicable) the image and build and show the notification using the provided
	 * {@link EMMANotification}.
	 */
	public void show() {
		// An icon resource id above zero is required on both paths. For example, icon 0 with a
		// picture URL falls to the error branch and nothing is posted, while a positive icon with
		// no picture builds right away with no image.
		if (notificationData != null) {
			
			// Retrieve the image and build the notification
			if (notificationData.getPicture() == null &&
					notificationData.getIconResource() > 0) {
				createNotification(null);
				
			} else if (notificationData.getIconResource() > 0) {
				fetchImageAndCreateNotification(notificationData.getPicture());
				
			} else {
				EMMALog.e("Error: Notification icon hasn't been added");
			}
		}
	}
	
	/**
	 * Adds the defaults and flags of the notification
	 *
	 * @param notification to add the defaults and flags
	 */
	private void addDefaultsAndFlags(Notification notification) {
		// Sound
		Uri uri = EMMAUtils.getResourceSound(context, notificationData.getSound());
		// When the sound name maps to no resource, the system default sound is used. Otherwise the
		// ringtone plays immediately while the notification is being built, instead of being
		// attached to it, and a null ringtone or a playback error is only logged.
		if (uri == null) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		} else {
			try {
				RingtoneManager.getRingtone(context, uri).play();
			} catch (Exception e) {
				EMMALog.w("Ring Tone Manager error");
			}
		}
		
		// Show flags (lights, cancel automatically if user enters application)
		notification.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
		
		// Vibration
		notification.defaults |= Notification.DEFAULT_VIBRATE;
	}
	
	/**
	 * Shows the notification using the android Notification Manager. Uses the tag and id provided by
	 * the EMMANotification.
	 * @param notification The notification that should be displayed.
	 */
	private void showNotification(Notification notification) {
		final NotificationManager nm = (NotificationManager)context.getSystemService(
				Context.NOTIFICATION_SERVICE
		);
		
		// Add flags, sound and vibration to the notification
		addDefaultsAndFlags(notification);
		
		// addDefaultsAndFlags has already run, so the sound, vibration and flags are in place when
		// the notification is posted. Posting with the tag and id of a notification that is still
		// showing replaces it rather than adding a second one.
		if (nm != null) {
			nm.notify(
					notificationData.getSystemTag(),
					notificationData.getSystemId(),
					notification
			);
		}
	}
	
	/**
	 * Handles the asynchronous task that fetches the notification image from the network.
	 *
	 * @param imageUrl whose image will be fetched
	 */
	private void fetchImageAndCreateNotification(String imageUrl) {
		// The download is submitted first, so the waiting task executed next on the same single
		// thread starts only after the download has finished.
		final Future<Bitmap> futureResponse = executorService.submit(
				new ImageDownloadTask(imageUrl)
		);
		
		// get() waits off the main thread until the download ends, and the notification is then
		// built on the main thread. Any failure falls back to a notification without an image, for
		// example a null URL, a network error or an interrupt.
		executorService.execute(() -> {
			Bitmap image = null;
			try {
				image = futureResponse.get();
			} catch (Throwable e) {
				EMMALog.e(e.getMessage());
			}
			// Copied into a final local because the lambda posted below can only capture
			// effectively final variables.
			final Bitmap notificationImage = image;
			// Posting to the main looper makes createNotification, and the channel and
			// NotificationManager calls it leads to, run on the main thread.
			new Handler(Looper.getMainLooper()).post(() -> createNotification(notificationImage));
		});
	}
	
	/**
	 * Creates a notification with the notification image.
	 *
	 * @param notificationImage the notification image
	 */
	private void createNotification(Bitmap notificationImage) {
		// The base intent becomes the notification's tap action and is built by
		// EMMAIntentController from this notification's data.
		final PendingIntent prepareBaseIntent =
				EMMAIntentController.getNotificationBaseIntent(context.getApplicationContext(),
						notificationData,
						null);
		
		final Notification notification = makeNotification(
				prepareBaseIntent,
				notificationImage
		);
		
		showNotification(notification);
	}
	
	/* ************************************************
	 + 											Helpers
	 * $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ */
	
	/**
	 * Asynchronous task to get an image from the URL provider.
	 *
	 */
	public static class ImageDownloadTask implements Callable<Bitmap> {
		/**
		 * Kept as the raw string and parsed only when call runs, so a null or malformed value
		 * fails there and reaches the waiting task as an exception from get().
		 */
		private String url;
		
		public ImageDownloadTask(String _url) {
			url = _url;
		}
		
		@Override
		public Bitmap call() throws Exception {
			final URL urlConnection = new URL(url);
			
			final HttpURLConnection connection = (HttpURLConnection)urlConnection.openConnection();
			try {
				connection.setDoInput(true);
				connection.connect();
				
				try (InputStream inputStream = connection.getInputStream()) {
					// decodeStream returns null when the bytes are not a decodable image; that
					// null leads to a text-only notification.
					return BitmapFactory.decodeStream(inputStream);
				}
			} finally {
				// Disconnects whether decoding succeeded or threw; the inner try-with-resources
				// has already closed the stream by then.
				connection.disconnect();
			}
		}
		
	}
	
	/* ************************************************
	 + 					Show/Create/Build Notification
	 * $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ */
	
	/**
	 * Build a notification using the provided intent with the PushReceiver.
	 *
	 * @param intent the intent to be started by the notification.
	 * @param image  the image of the notification or null if there isn't.
	 * @return the notification to be showed
	 */
	private Notification makeNotification(@NonNull PendingIntent intent, @Nullable Bitmap image) {
		// API 31 and later use the builder that keeps the picture visible when collapsed; every
		// lower level goes through the API 26 builder, which also sets the channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			return makeNotification31OrHigher(intent, image, notificationData.getNotificationColor());
		}
		
		return makeNotification26OrHigher(intent, image, notificationData.getNotificationColor());
	}
	
	@TargetApi(16)
	private Notification makeNotification16OrHigher(@NonNull PendingIntent intent,
	                                                @Nullable Bitmap image) {
		final String title = notificationData.getTitle() != null ?
				notificationData.getTitle() :
				EMMAUtils.getApplicationLabel(context);
		// Main notification builder
		Notification.Builder builder = new Notification.Builder(context)
				.setTicker(notificationData.getMessage())
				.setContentTitle(title)
				.setContentText(notificationData.getMessage())
				.setSmallIcon(notificationData.getIconResource())
				.setContentIntent(intent);
		
		if (image != null) { // Picture
			builder.setStyle(new Notification.BigPictureStyle()
					.setBigContentTitle(title)
					.setSummaryText(notificationData.getMessage())
					.bigLargeIcon(image)
					.bigPicture(image));
		} else { // Big text
			builder.setStyle(new Notification.BigTextStyle()
					.bigText(notificationData.getMessage()));
		}
		
		return builder.build();
	}
	
	@TargetApi(21)
	private Notification makeNotification21OrHigher(@NonNull PendingIntent intent,
	                                                @Nullable Bitmap image, int color) {
		final String title = notificationData.getTitle() != null ?
				notificationData.getTitle() :
				EMMAUtils.getApplicationLabel(context);
		// Main notification builder
		Notification.Builder mBuilder = new Notification.Builder(context)
				.setStyle(
						new Notification.BigTextStyle()
								.bigText(notificationData.getMessage())
				)
				.setTicker(notificationData.getMessage())
				.setContentTitle(title)
				.setContentText(notificationData.getMessage())
				.setSmallIcon(notificationData.getIconResource())
				.setContentIntent(intent);
		
		if (image != null) {
			mBuilder
					.setStyle(new Notification.BigPictureStyle()
							.setBigContentTitle(title)
							.setSummaryText(notificationData.getMessage())
							.bigLargeIcon(image)
							.bigPicture(image));
		} else {
			mBuilder.setStyle(new Notification.BigTextStyle()
					.bigText(notificationData.getMessage()));
		}
		
		if (color != -1) {
			mBuilder.setColor(color);
		}
		
		addNotificationActions(mBuilder);
		
		return mBuilder.build();
	}
	
	@TargetApi(24)
	private Notification makeNotification24rHigher(@NonNull PendingIntent intent,
	                                               @Nullable Bitmap image, int color) {
		Notification.BigPictureStyle bigPictureStyle = null;
		
		// Main notification builder
		Notification.Builder mBuilder = new Notification.Builder(context)
				.setStyle(new Notification.BigTextStyle()
						.bigText(notificationData.getMessage()))
				.setTicker(notificationData.getMessage())
				.setContentText(notificationData.getMessage())
				.setSmallIcon(notificationData.getIconResource())
				.setContentIntent(intent);
		
		if (notificationData.getTitle() != null) {
			mBuilder.setContentTitle(notificationData.getTitle());
		}
		
		if (image != null) {
			mBuilder.setLargeIcon(image);
			
			bigPictureStyle = new Notification.BigPictureStyle()
					.setSummaryText(notificationData.getMessage())
					.bigLargeIcon(image)
					.bigPicture(image);
			
			if (notificationData.getTitle() != null) {
				bigPictureStyle.setBigContentTitle(notificationData.getTitle());
			}
			
			mBuilder.setStyle(bigPictureStyle);
		} else {
			mBuilder.setStyle(new Notification.BigTextStyle()
					.bigText(notificationData.getMessage()));
		}
		
		if (color != -1) {
			mBuilder.setColor(color);
		}
		
		addNotificationActions(mBuilder);
		
		return mBuilder.build();
	}
	
	
	/**
	 * Unlike the API 26 builder, this one sets no large icon and shows the big picture in the
	 * collapsed view as well.
	 */
	@TargetApi(31)
	private Notification makeNotification31OrHigher(@NonNull PendingIntent intent,
	                                                @Nullable Bitmap image, int color) {
		Notification.BigPictureStyle bigPictureStyle = null;
		
		// Main notification builder
		Notification.Builder mBuilder = new Notification.Builder(context)
				.setStyle(new Notification.BigTextStyle()
						.bigText(notificationData.getMessage()))
				.setTicker(notificationData.getMessage())
				.setContentText(notificationData.getMessage())
				.setSmallIcon(notificationData.getIconResource())
				.setContentIntent(intent);
		
		// With no title, no content title is set at all; the application label is not used as a
		// fallback here.
		if (notificationData.getTitle() != null) {
			mBuilder.setContentTitle(notificationData.getTitle());
		}
		
		// A builder keeps only its last style, so the BigText style set above is replaced by
		// whichever style is set here.
		if (image != null) {
			
			bigPictureStyle = new Notification.BigPictureStyle()
					.setSummaryText(notificationData.getMessage())
					.showBigPictureWhenCollapsed(true)
					.bigPicture(image);
			
			if (notificationData.getTitle() != null) {
				bigPictureStyle.setBigContentTitle(notificationData.getTitle());
			}
			
			mBuilder.setStyle(bigPictureStyle);
		} else {
			mBuilder.setStyle(new Notification.BigTextStyle()
					.bigText(notificationData.getMessage()));
		}
		// Only -1 skips the color. Because -1 is the int form of opaque white 0xFFFFFFFF, that
		// exact color is never applied, while any other value is.
		if (color != -1) {
			mBuilder.setColor(color);
		}
		
		// The channel whose id is built from the app label is deleted each time, and then the
		// configured channel is opened. openNotificationChannel returns null only when no
		// NotificationManager is available, and in that case no channel is set.
		this.removeOldNotificationChannel();
		final String channelId = this.openNotificationChannel();
		if (channelId != null) {
			mBuilder.setChannelId(channelId);
		}
		
		addNotificationActions(mBuilder);
		
		return mBuilder.build();
	}
	
	/**
	 * Used for every SDK level below 31. The picture is set both as the large icon, shown as a
	 * thumbnail in the collapsed view, and as the big picture in the expanded view.
	 */
	@TargetApi(26)
	private Notification makeNotification26OrHigher(@NonNull PendingIntent intent,
	                                                @Nullable Bitmap image, int color) {
		Notification.BigPictureStyle bigPictureStyle;
		
		// Main notification builder
		Notification.Builder mBuilder = new Notification.Builder(context)
				.setStyle(new Notification.BigTextStyle()
						.bigText(notificationData.getMessage()))
				.setTicker(notificationData.getMessage())
				.setContentText(notificationData.getMessage())
				.setSmallIcon(notificationData.getIconResource())
				.setContentIntent(intent);
		
		if (notificationData.getTitle() != null) {
			mBuilder.setContentTitle(notificationData.getTitle());
		}
		
		if (image != null) {
			mBuilder.setLargeIcon(image);
			
			bigPictureStyle = new Notification.BigPictureStyle()
					.setSummaryText(notificationData.getMessage())
					.bigLargeIcon(image)
					.bigPicture(image);
			
			if (notificationData.getTitle() != null) {
				bigPictureStyle.setBigContentTitle(notificationData.getTitle());
			}
			
			mBuilder.setStyle(bigPictureStyle);
		} else {
			mBuilder.setStyle(new Notification.BigTextStyle()
					.bigText(notificationData.getMessage()));
		}
		
		if (color != -1) {
			mBuilder.setColor(color);
		}
		
		// Same channel steps as the API 31 builder: delete the label-based channel, then open the
		// configured one.
		this.removeOldNotificationChannel();
		final String channelId = this.openNotificationChannel();
		if (channelId != null) {
			mBuilder.setChannelId(channelId);
		}
		
		addNotificationActions(mBuilder);
		
		return mBuilder.build();
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
	private void addNotificationActions(Notification.Builder mBuilder) {
		// Any failure, such as a null button list, is caught and logged so the notification is
		// still built; buttons added before the failure stay on it.
		try {
			final List<EMMAPushActionButton> actionButtons = notificationData.getActionButtons();
			
			// Add button clicks
			for (int i = 0; i < actionButtons.size(); i++) {
				EMMAPushActionButton actionButton = actionButtons.get(i);
				
				// The button's index is passed with it, so each button gets its own intent tied to
				// its position.
				final PendingIntent actionIntent =
						EMMAIntentController.getNotificationActionIntent(context.getApplicationContext(),
								notificationData, i, actionButton);
				
				// Icon 0 gives an action with no icon, only the button text.
				int actionIcon = 0;
				mBuilder.addAction(
						new Notification.Action(actionIcon, actionButton.getText(), actionIntent)
				);
			}
		} catch (Throwable e) {
			EMMALog.e(e);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.O)
	private String openNotificationChannel() {
		final NotificationManager nm = (NotificationManager)context.getSystemService(
				Context.NOTIFICATION_SERVICE);
		if (nm != null) {
			// A configured id that already exists on the device is reused: its name is updated
			// when a name is configured, and it is registered again to store the change. A
			// configured id that does not exist yet, or the fixed id used when none is configured,
			// falls through to be created.
			String channelId = notificationData.getNotificationChannelId();
			String channelName = notificationData.getNotificationChannelName();
			
			if (channelId != null) {
				NotificationChannel channel = nm.getNotificationChannel(channelId);
				if (channel != null) {
					if (channelName != null) {
						channel.setName(channelName);
					}
					
					nm.createNotificationChannel(channel);
					return channelId;
				}
			} else {
				channelId = "emma_ch";
			}
			
			if (channelName == null) {
				// Without a configured name, the application label becomes the channel name.
				channelName = EMMAUtils.getApplicationLabel(context);
			}
			
			// High importance lets notifications on a newly created channel appear as heads-up.
			int importance = NotificationManager.IMPORTANCE_HIGH;
			
			nm.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
			
			return channelId;
		}
		
		// Null tells the builders to leave the channel unset.
		return null;
	}
	
	@TargetApi(Build.VERSION_CODES.O)
	private String removeOldNotificationChannel() {
		final NotificationManager nm = (NotificationManager)context.getSystemService(
				Context.NOTIFICATION_SERVICE
		);
		// The deleted id is the prefix plus the application label; for example, a label of "Shop"
		// gives "emma_channel_Shop".
		final String channelName =
				"emma_channel_" + EMMAUtils.getApplicationLabel(context);
		
		if (nm != null) {
			nm.deleteNotificationChannel(channelName);
		}
		
		// Both callers ignore the returned id.
		return channelName;
	}
	
}
