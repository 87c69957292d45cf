/*
 * Builds the navigation directions for leaving the help screen. One action opens an article screen
 * and passes the article plus a string resource id, which defaults to the help header. The other
 * action goes to feedback and passes no arguments. Callers get both from the companion factories,
 * and the data class packs its fields into a Bundle each time its arguments are read.
 */
package com.sydadex.alphaguide.redesign.help

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import java.io.Serializable

class HelpFragmentDirections private constructor() {
  data class HelpToHelparticle(
    val article: ContentfulArticle,
    val preText: Int = R.string.hero_help_section_header
  ) : NavDirections {
    override val actionId: Int = R.id.help_to_helparticle

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The article's type is checked when the Bundle is built, not at construction. If
        // ContentfulArticle is neither Parcelable nor Serializable, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(ContentfulArticle::class.java)) {
          result.putParcelable("article", this.article as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContentfulArticle::class.java)) {
          result.putSerializable("article", this.article as Serializable)
        } else {
          throw UnsupportedOperationException(ContentfulArticle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("preText", this.preText)
        return result
      }
  }

  companion object {
    fun helpToHelparticle(article: ContentfulArticle, preText: Int =
        R.string.hero_help_section_header): NavDirections = HelpToHelparticle(article, preText)

    fun helpToFeedback(): NavDirections = ActionOnlyNavDirections(R.id.help_to_feedback)
  }
}
