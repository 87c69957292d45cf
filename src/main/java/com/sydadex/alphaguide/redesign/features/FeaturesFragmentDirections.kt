/*
 * Builds the NavDirections for three navigation actions, each pairing a resource action id with a
 * Bundle of its arguments. The private constructor means callers go through the companion
 * factories. These return either a data class that carries arguments or an ActionOnlyNavDirections
 * with an empty argument set.
 */
package com.sydadex.alphaguide.redesign.features

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class FeaturesFragmentDirections private constructor() {
    data class ActionFeaturesToCardeliverydialog(
        val title: String,
        val body: String,
        val button: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_features_to_cardeliverydialog

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
                  get() {
            // The Bundle is rebuilt on every read, so each navigation gets a fresh copy of title,
            // body and button.
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("body", this.body)
            result.putString("button", this.button)
            return result
        }
    }

    data class ActionToConnectContractFragment(
        val popTo: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_connectContractFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
                  get() {
            val result = Bundle()
            result.putInt("popTo", this.popTo)
            return result
        }
    }

    companion object {
        /**
         * This action takes no arguments, so the plain action id is enough.
         */
        fun actionFeaturesToNordic(): NavDirections =
                ActionOnlyNavDirections(R.id.action_features_to_nordic)

        fun actionFeaturesToCardeliverydialog(
            title: String,
            body: String,
            button: String,
        ): NavDirections = ActionFeaturesToCardeliverydialog(title, body, button)

        fun actionToConnectContractFragment(popTo: Int): NavDirections =
                ActionToConnectContractFragment(popTo)
    }
}
