/*
 * Wraps the one required session argument for navigation and moves it to and from a Bundle or a
 * SavedStateHandle under the key "smartRechargeSessionFragmentArguments". toBundle and
 * toSavedStateHandle store it as Parcelable if its class implements Parcelable, otherwise as
 * Serializable, and throw if it is neither. fromBundle and fromSavedStateHandle read it back with
 * the same type check. They throw IllegalArgumentException when the key is absent or holds null.
 * Writers and readers share that key literal, so it must change everywhere at once or the round
 * trip breaks.
 */
package com.sydadex.alphaguide.smartrecharge.ui.session

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments
import java.io.Serializable

data class SmartRechargeSessionFragmentArgs(
    val smartRechargeSessionFragmentArguments: SmartRechargeSessionFragmentArguments
) : NavArgs {
    @Suppress("CHECKRESULT")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the declared class, not on the runtime instance. Parcelable is tested
        // first, so a class implementing both interfaces is always stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SmartRechargeSessionFragmentArguments::class.java)) {
            result.putParcelable("smartRechargeSessionFragmentArguments",
                    this.smartRechargeSessionFragmentArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SmartRechargeSessionFragmentArguments::class.java)) {
            result.putSerializable("smartRechargeSessionFragmentArguments",
                    this.smartRechargeSessionFragmentArguments as Serializable)
        } else {
            throw UnsupportedOperationException(SmartRechargeSessionFragmentArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CHECKRESULT")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The handle is new and holds only this one entry, using the same
        // Parcelable-before-Serializable order as toBundle.
        if (Parcelable::class.java.isAssignableFrom(SmartRechargeSessionFragmentArguments::class.java)) {
            result.set("smartRechargeSessionFragmentArguments",
                    this.smartRechargeSessionFragmentArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SmartRechargeSessionFragmentArguments::class.java)) {
            result.set("smartRechargeSessionFragmentArguments",
                    this.smartRechargeSessionFragmentArguments as Serializable)
        } else {
            throw UnsupportedOperationException(SmartRechargeSessionFragmentArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmartRechargeSessionFragmentArgs {
            // Gives the Bundle this class's loader so it can resolve the argument's own Parcelable
            // class when it unparcels the value. Without it, reading back can fail to find that
            // class.
            bundle.classLoader = SmartRechargeSessionFragmentArgs::class.java.classLoader
            val __smartRechargeSessionFragmentArguments : SmartRechargeSessionFragmentArguments?
            if (bundle.containsKey("smartRechargeSessionFragmentArguments")) {
                if (Parcelable::class.java.isAssignableFrom(SmartRechargeSessionFragmentArguments::class.java) ||
                        Serializable::class.java.isAssignableFrom(SmartRechargeSessionFragmentArguments::class.java)) {
                    // The cast is to the nullable type, so a stored null passes to the null check
                    // below instead of failing here. A value of another type would throw
                    // ClassCastException.
                    __smartRechargeSessionFragmentArguments =
                            bundle.get("smartRechargeSessionFragmentArguments") as
                                    SmartRechargeSessionFragmentArguments?
                } else {
                    throw UnsupportedOperationException(SmartRechargeSessionFragmentArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is handled apart from a missing key. Both
                // end in IllegalArgumentException, each with its own message.
                if (__smartRechargeSessionFragmentArguments == null) {
                    throw IllegalArgumentException("Argument \"smartRechargeSessionFragmentArguments\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"smartRechargeSessionFragmentArguments\" is missing and does not have an android:defaultValue")
            }
            return SmartRechargeSessionFragmentArgs(__smartRechargeSessionFragmentArguments)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SmartRechargeSessionFragmentArgs {
            val __smartRechargeSessionFragmentArguments : SmartRechargeSessionFragmentArguments?
            if (savedStateHandle.contains("smartRechargeSessionFragmentArguments")) {
                if (Parcelable::class.java.isAssignableFrom(SmartRechargeSessionFragmentArguments::class.java) ||
                        Serializable::class.java.isAssignableFrom(SmartRechargeSessionFragmentArguments::class.java)) {
                    // The typed get hands back whatever the handle holds for the key. As with the
                    // Bundle path, only a null result is rejected below.
                    __smartRechargeSessionFragmentArguments =
                            savedStateHandle.get<SmartRechargeSessionFragmentArguments?>("smartRechargeSessionFragmentArguments")
                } else {
                    throw UnsupportedOperationException(SmartRechargeSessionFragmentArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__smartRechargeSessionFragmentArguments == null) {
                    throw IllegalArgumentException("Argument \"smartRechargeSessionFragmentArguments\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"smartRechargeSessionFragmentArguments\" is missing and does not have an android:defaultValue")
            }
            return SmartRechargeSessionFragmentArgs(__smartRechargeSessionFragmentArguments)
        }
    }
}
