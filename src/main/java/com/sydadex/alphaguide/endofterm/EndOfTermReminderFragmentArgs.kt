/*
 * Carries the single required reminderData argument of a navigation destination and converts it to
 * and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle store the value under
 * the key "reminderData", choosing Parcelable or Serializable storage by what
 * EndOfTermReminderData implements, and fromBundle and fromSavedStateHandle read that same key
 * back. Both readers reject a missing key or a null value with IllegalArgumentException. Every
 * method throws UnsupportedOperationException when the type implements neither interface.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class EndOfTermReminderFragmentArgs(
    val reminderData: EndOfTermReminderData
) : NavArgs {
    /**
     * The branch depends on the class, not the instance, so every call takes the same path.
     * Parcelable is checked first, so a type that implements both interfaces is stored as
     * Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
            result.putParcelable("reminderData", this.reminderData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
            result.putSerializable("reminderData", this.reminderData as Serializable)
        } else {
            throw UnsupportedOperationException(EndOfTermReminderData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle with the same key and checks, so fromSavedStateHandle can read back what
     * this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
            result.set("reminderData", this.reminderData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
            result.set("reminderData", this.reminderData as Serializable)
        } else {
            throw UnsupportedOperationException(EndOfTermReminderData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EndOfTermReminderFragmentArgs {
            // The class loader is set before any read so that unparcelling the value can resolve
            // the app's own class.
            bundle.setClassLoader(EndOfTermReminderFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("reminderData")) {
                throw IllegalArgumentException("Required argument \"reminderData\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java) &&
                !Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
                throw UnsupportedOperationException(EndOfTermReminderData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that holds a null value passes the containsKey check above and is rejected
            // here instead.
            val reminderData = bundle.get("reminderData") as EndOfTermReminderData?
                ?: throw IllegalArgumentException("Argument \"reminderData\" is marked as non-null but was passed a null value.")
            return EndOfTermReminderFragmentArgs(reminderData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EndOfTermReminderFragmentArgs {
            if (!savedStateHandle.contains("reminderData")) {
                throw IllegalArgumentException("Required argument \"reminderData\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(EndOfTermReminderData::class.java) &&
                !Serializable::class.java.isAssignableFrom(EndOfTermReminderData::class.java)) {
                throw UnsupportedOperationException(EndOfTermReminderData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the contains check, this also rejects a key that was stored with a null
            // value.
            val reminderData = savedStateHandle.get<EndOfTermReminderData?>("reminderData")
                ?: throw IllegalArgumentException("Argument \"reminderData\" is marked as non-null but was passed a null value")
            return EndOfTermReminderFragmentArgs(reminderData)
        }
    }
}
