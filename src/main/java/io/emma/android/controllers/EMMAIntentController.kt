/*
 * Builds the PendingIntents that notifications use to open EMMAInternalPushActivity with the
 * marshalled notification in the "EMMANotification" extra. The base method serves taps and any
 * caller-supplied intent. The action variant reuses it after tagging the intent with the button's
 * index and id.
 */
package io.emma.android.controllers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import io.emma.android.activities.EMMAInternalPushActivity
import io.emma.android.model.EMMAPushActionButton
import io.emma.android.model.internal.EMMANotification
import io.emma.android.utils.EMMAParcelableUtils
import java.security.SecureRandom
import kotlin.jvm.JvmStatic

class EMMAIntentController {

    companion object {

        private fun getNotificationIntentToExecute(ctx: Context, notificationData: EMMANotification): Intent {

            // NEW_TASK is needed to start an activity from a non-activity context, and NO_HISTORY
            // keeps this activity out of the back stack.
            val intentToExecute = Intent(ctx.applicationContext, EMMAInternalPushActivity::class.java).apply {
                putExtra("EMMANotification", EMMAParcelableUtils.marshall(notificationData))
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            return intentToExecute
        }

        @JvmStatic
        fun getNotificationBaseIntent(ctx: Context, notificationData: EMMANotification, intentToExecute: Intent?): PendingIntent {
            // When a prebuilt intent is given it is used as is, and notificationData is not read.
            val intentToProcess = intentToExecute ?: getNotificationIntentToExecute(ctx, notificationData)

            // A random request code gives every notification its own PendingIntent
            val pendingIntent = PendingIntent
                .getActivity(
                    ctx, SecureRandom().nextInt(), intentToProcess,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            return pendingIntent
        }

        @JvmStatic
        fun getNotificationActionIntent(ctx: Context, notificationData: EMMANotification, actionIndex: Int, actionButton: EMMAPushActionButton) : PendingIntent {
            val notificationIntentToExecute = getNotificationIntentToExecute(ctx, notificationData)
            // The action holds the index as text, so index 2 becomes action "2".
            notificationIntentToExecute.action = actionIndex.toString()
            notificationIntentToExecute.putExtra("EMMAPushActionId", actionButton.id)

            // Passes the prepared intent so that the base method does not build a second one.
            return getNotificationBaseIntent(ctx, notificationData, notificationIntentToExecute)
        }
    }
}
