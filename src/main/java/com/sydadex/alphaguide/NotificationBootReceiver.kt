/*
 * Schedules and posts insurance-expiry reminders for a car and a caravan. setupAlarm reads both
 * stored expiry dates. For each date still more than 30 days away, it sets an alarm at expiry
 * minus 30 days. The alarm's broadcast comes back to this receiver carrying a prebuilt
 * Notification and an id. onReceive either reschedules after a reboot or posts that notification
 * under its id. cancelAlarms rebuilds the same pending intents by request code so AlarmManager can
 * match and cancel them.
 */
package com.sydadex.alphaguide

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import com.sydadex.alphaguide.insurance.InsuranceActivity
import com.sydadex.alphaguide.utils.SettingsUtils
import java.text.DateFormat
import java.util.Date

/**
 * Extra keys shared by createPendingIntent, which writes them, and onReceive, which reads them
 * back.
 */
const val NOTIFICATION = "notification"
const val NOTIFICATION_ID = "notification-id"

/**
 * The receiver gets triggered when the device boots up or the actual notification alarm rings
 */
class NotificationBootReceiver : BroadcastReceiver() {
    companion object {

        /**
         * Set up notifications at the alarm manager, one for car, one for caravan insurance
         */
        @JvmStatic
        fun setupAlarm(context: Context) {
            // the notification channel is created with every setup of the alarm, even if no notification gets scheduled
            createNotificationChannel(context)
            // Id 0 marks the car reminder and 1 the caravan one; the same ids serve as broadcast
            // request codes and as notification ids.
            val carInsuranceExpiryDate = SettingsUtils.getCarInsuranceExpiryDate(context)
            if (isExpiryDateValid(carInsuranceExpiryDate)) {
                scheduleNotification(context, 0, carInsuranceExpiryDate)
            }
            val caravanInsuranceExpiryDate = SettingsUtils.getCaravanInsuranceExpiryDate(context)
            if (isExpiryDateValid(caravanInsuranceExpiryDate)) {
                scheduleNotification(context, 1, caravanInsuranceExpiryDate)
            }
        }

        /**
         * Cancels the scheduled car and caravan insurance alarms
         */
        @JvmStatic
        fun cancelAlarms(context: Context) {
            // Cancellation matches pending intents by request code and intent target, not by
            // extras, so rebuilding them with the current stored dates finds the alarms set
            // earlier even if the notification text differs.
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val carPendingIntent = createPendingIntent(
                context,
                0,
                SettingsUtils.getCarInsuranceExpiryDate(context)
            )
            alarmManager.cancel(carPendingIntent)
            val caravanPendingIntent = createPendingIntent(
                context,
                1,
                SettingsUtils.getCaravanInsuranceExpiryDate(context)
            )
            alarmManager.cancel(caravanPendingIntent)
        }

        internal fun isExpiryDateValid(expiryDate: Long): Boolean {
            // True only when the expiry is more than 30 days (2,592,000,000 ms) ahead: an expiry
            // 40 days out leaves 10 days and passes, while one 20 days out fails and gets no
            // alarm.
            return expiryDate - 30L * 24L * 3600L * 1000L > System.currentTimeMillis()
        }

        fun getExpiryDateString(expiryDate: Long): String {
            // Short date style of the default locale, used to fill the notification body.
            return DateFormat.getDateInstance(DateFormat.SHORT).format(Date(expiryDate))
        }

        internal fun createNotificationChannel(context: Context) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is built only when it is missing, keyed by the same id the notification
            // builder uses below.
            if (notificationManager.getNotificationChannel("AlphaGuideNotificationChannel") == null) {
                val channelName =
                    context.getString(R.string.notifications_channel_insurance_display_name)
                val channelDescription =
                    context.getString(R.string.notifications_channel_insurance_description_text)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(
                    "AlphaGuideNotificationChannel",
                    channelName,
                    importance
                )
                channel.description = channelDescription
                notificationManager.createNotificationChannel(channel)
            }
        }

        /**
         * The notification starts the App with the InsuranceActivity
         */
        fun createNotification(context: Context, contentText: String): Notification {
            val title = context.getString(R.string.insurance_expiry_notitification_title)
            // Both reminders share one tap intent with request code 0 that opens
            // InsuranceActivity; auto-cancel removes the notification once tapped.
            val notificationBuilder = NotificationCompat.Builder(context, "AlphaGuideNotificationChannel")
                .setContentTitle(title)
                .setContentText(contentText)
                .setSmallIcon(R.drawable.alphaguide_notification_icon)
                .setStyle(NotificationCompat.BigTextStyle())
                .setAutoCancel(true)
                // Set the intent that will fire when the user taps the notification
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent(
                            context,
                            InsuranceActivity::class.java
                        ),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            return notificationBuilder.build()
        }

        internal fun scheduleNotification(context: Context, notificationId: Int, expiryDate: Long) {
            val notification = createPendingIntent(context, notificationId, expiryDate)
            // schedule a fired intent to be triggered one month prior to the expiry date
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC uses wall-clock time and does not wake the device, so the alarm fires at the
            // next wake after its time; setting the same pending intent again replaces the earlier
            // alarm.
            alarmManager.set(
                AlarmManager.RTC,
                expiryDate - 30L * 24L * 3600L * 1000L,
                notification
            )
        }

        internal fun createPendingIntent(
            context: Context,
            notificationId: Int,
            expiryDate: Long
        ): PendingIntent {
            val contentText = context.getString(
                R.string.insurancecard_expiry_notification_body_format,
                getExpiryDateString(expiryDate)
            )
            val notificationIntent = Intent(context, NotificationBootReceiver::class.java)
            // The whole Notification is built now and travels as a parcelable extra, so its text
            // holds the date as formatted at scheduling time.
            notificationIntent.putExtra(NOTIFICATION, createNotification(context, contentText))
            notificationIntent.putExtra(NOTIFICATION_ID, notificationId)
            // the request code keeps the car and caravan pending intents apart
            val notification = PendingIntent.getBroadcast(
                context,
                notificationId,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            return notification
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any action other than boot completion is treated as the alarm firing.
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            // If the alarm has been set, upon reboot it must be re-set
            setupAlarm(context)
        } else {
            // when the alarm rings, a broadcast with the relevant intent triggers this code to fire the notification
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            // From API 33 the typed getter is used; older versions cast the untyped result, and a
            // missing or mistyped extra yields null, so nothing is posted.
            val notification: Notification? = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(NOTIFICATION, Notification::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(NOTIFICATION) as? Notification
            }
            if (notification != null) {
                // Posting under the stored id means a later reminder for the same vehicle replaces
                // its earlier notification; a missing id falls back to 0, the car slot.
                notificationManager.notify(
                    intent.getIntExtra(
                        NOTIFICATION_ID,
                        0
                    ), notification
                )
            }
        }
    }

}
