/*
 * Handles a tap on a notification. It reads the serialized EMMANotification from the launching
 * intent, cancels the notification in the system tray and marks the push as seen. It then stores
 * the notification and its action, and starts the notification's target activity as a new task.
 * The activity shows no UI and finishes inside onCreate whatever the outcome.
 */
package io.emma.android.activities

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import io.emma.android.controllers.EMMADataController
import io.emma.android.controllers.EMMAPushController
import io.emma.android.model.internal.EMMANotification
import io.emma.android.utils.EMMAParcelableUtils

/**
 * Utility activity that handles the opening of a notification: it removes the notification,
 * marks the push as seen, stores the notification data and starts the activity to execute
 * declared in the notification.
 */
internal class EMMAInternalPushActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // A missing or empty byte array, or one that does not unmarshal into a notification,
            // skips all handling and goes straight to finish().
            it.getByteArrayExtra("EMMANotification")?.let { serializedArray ->
                if (serializedArray.isNotEmpty()) {
                    EMMAParcelableUtils.unMarshall(serializedArray, EMMANotification.CREATOR)?.let { emmaNotification ->
                        val pushActionId = it.getStringExtra("EMMAPushActionId")
                        removeNotification(emmaNotification)
                        EMMAPushController.markPushAsSeen(applicationContext, emmaNotification.id, pushActionId)
                        val activity = emmaNotification.activityToExecute
                        val intent = Intent(this, activity).apply {
                            putExtra("EMMAPushActionId", pushActionId)
                            // The original action is copied so the target activity gets the same
                            // action string that is also parsed and stored below.
                            action = it.action
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        // The action string is parsed as an Int; with no action, -1 is stored
                        // under EMMAPushOpenFromAction.
                        val openFromAction = it.action?.toInt() ?: -1

                        with(EMMADataController(applicationContext)) {
                            saveNotificationData(emmaNotification)
                            applyIntValueToKey("EMMAPushOpenFromAction", openFromAction)
                        }

                        startActivity(intent)
                    }
                }
            }
        }

        finish()
    }

    private fun removeNotification(notification: EMMANotification) {
        (getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(
            notification.systemTag,
            notification.systemId
        )
    }
}
