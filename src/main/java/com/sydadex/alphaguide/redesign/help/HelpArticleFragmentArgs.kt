/*
 * Holds the help article screen's two arguments, a ContentfulArticle and a string resource id
 * shown above the title, and converts them to and from a Bundle or a SavedStateHandle under the
 * keys "article" and "preText". On writing, a runtime check on which interface ContentfulArticle
 * implements picks Parcelable or Serializable storage. On reading, "article" must be present and
 * non-null, and a missing "preText" falls back to help_list_detail_subtitle. The fragment gets an
 * instance through navArgs, which reads the fragment's argument Bundle.
 */
package com.sydadex.alphaguide.redesign.help

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * When a caller omits preText, help_list_detail_subtitle is used, the same default the readers
 * below fall back to.
 */
data class HelpArticleFragmentArgs(
    val article: ContentfulArticle,
    val preText: Int = com.sydadex.alphaguide.R.string.help_list_detail_subtitle
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable; if it implements neither, the call throws before anything is put in the
        // Bundle.
        if (Parcelable::class.java.isAssignableFrom(ContentfulArticle::class.java)) {
            result.putParcelable("article", this.article as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContentfulArticle::class.java)) {
            result.putSerializable("article", this.article as Serializable)
        } else {
            throw UnsupportedOperationException(
                ContentfulArticle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // preText is always written, even when it equals the default.
        result.putInt("preText", this.preText)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ContentfulArticle::class.java)) {
            // Same interface choice as toBundle, so both forms hold the article the same way.
            result.set("article", this.article as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContentfulArticle::class.java)) {
            result.set("article", this.article as Serializable)
        } else {
            throw UnsupportedOperationException(ContentfulArticle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("preText", this.preText)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HelpArticleFragmentArgs {
            // Sets the class loader so a parceled article can be rebuilt with the app's own
            // classes.
            bundle.classLoader = HelpArticleFragmentArgs::class.java.classLoader
            val __article : ContentfulArticle?
            if (bundle.containsKey("article")) {
                if (Parcelable::class.java.isAssignableFrom(ContentfulArticle::class.java) || Serializable::class.java.isAssignableFrom(ContentfulArticle::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of another type.
                    __article = bundle.get("article") as ContentfulArticle?
                    if (__article == null) {
                        // A key that is present but mapped to null is rejected, just like a
                        // missing key.
                        throw IllegalArgumentException("Argument \"article\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ContentfulArticle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"article\" is missing and does not have an android:defaultValue")
            }
            return HelpArticleFragmentArgs(
                __article, if (bundle.containsKey("preText")) bundle.getInt(
                    "preText"
                ) else com.sydadex.alphaguide.R.string.help_list_detail_subtitle
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HelpArticleFragmentArgs {
            val __article : ContentfulArticle?
            if (savedStateHandle.contains("article")) {
                if (Parcelable::class.java.isAssignableFrom(ContentfulArticle::class.java) || Serializable::class.java.isAssignableFrom(ContentfulArticle::class.java)) {
                    // Unlike fromBundle, no class loader is set; the value is read as it is held
                    // in the handle.
                    __article = savedStateHandle.get<ContentfulArticle?>("article")
                    if (__article == null) {
                        throw IllegalArgumentException("Argument \"article\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ContentfulArticle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"article\" is missing and does not have an android:defaultValue")
            }
            val preText : kotlin.Int?
            val preText2: kotlin.Int?
            preText = if (savedStateHandle.contains("preText")) {
                // An explicit null stored for "preText" is an error here, while a missing key
                // falls back to the default.
                preText2 = savedStateHandle.get<Int?>("preText")
                preText2 ?: throw IllegalArgumentException("Argument \"preText\" of type reference does not support null values")

            } else com.sydadex.alphaguide.R.string.help_list_detail_subtitle
            // Both values are non-null here, since every null path above has thrown.
            return HelpArticleFragmentArgs(__article, preText)
        }
    }
}
