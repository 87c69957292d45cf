/*
 * Carries the three required, non-null strings of FullScreenDialog (title, body and button)
 * between a Bundle or SavedStateHandle and a typed object. toBundle and toSavedStateHandle write
 * each field under its own key. fromBundle and fromSavedStateHandle read the fields back under the
 * same keys, so the key strings must match on both sides. Reading checks title, body and button in
 * that order. It throws IllegalArgumentException at the first one that is absent or null.
 */
package com.sydadex.alphaguide.redesign.customview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FullScreenDialogArgs(
    val title: String,
    val body: String,
    val button: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The fields are non-null, so a bundle built here always passes fromBundle's checks.
        result.putString("title", this.title)
        result.putString("body", this.body)
        result.putString("button", this.button)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // set accepts null, but the fields are non-null, so the null checks in
        // fromSavedStateHandle never fail for a handle built here.
        result.set("title", this.title)
        result.set("body", this.body)
        result.set("button", this.button)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FullScreenDialogArgs {
            bundle.setClassLoader(FullScreenDialogArgs::class.java.classLoader)
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __body : String?
            if (bundle.containsKey("body")) {
                __body = bundle.getString("body")
                if (__body == null) {
                    throw IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"body\" is missing and does not have an android:defaultValue")
            }
            val __button : String?
            if (bundle.containsKey("button")) {
                __button = bundle.getString("button")
                if (__button == null) {
                    throw IllegalArgumentException("Argument \"button\" is marked as non-null but was passed a null value.")
                }
            } else {
                // For example, a bundle holding title and body but no button passes the first two
                // checks and fails here.
                throw IllegalArgumentException("Required argument \"button\" is missing and does not have an android:defaultValue")
            }
            // Each local is known to be non-null at this point, so the non-null constructor
            // accepts it.
            return com.sydadex.alphaguide.redesign.customview.FullScreenDialogArgs(__title, __body, __button)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FullScreenDialogArgs {
            // Mirrors fromBundle, checking presence with contains and reading with the indexed
            // get.
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __body : String?
            if (savedStateHandle.contains("body")) {
                __body = savedStateHandle["body"]
                if (__body == null) {
                    throw IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"body\" is missing and does not have an android:defaultValue")
            }
            val __button : String?
            if (savedStateHandle.contains("button")) {
                __button = savedStateHandle["button"]
                // A handle whose button key was set to null fails here rather than in the
                // missing-key branch.
                if (__button == null) {
                    throw IllegalArgumentException("Argument \"button\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"button\" is missing and does not have an android:defaultValue")
            }
            return com.sydadex.alphaguide.redesign.customview.FullScreenDialogArgs(__title, __body, __button)
        }
    }
}
