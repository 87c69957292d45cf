/*
 * Builds the navigation action from the connector screen to the session screen.
 * navigateToSessionScreen wraps the nullable session arguments in NavigateToSessionScreen, which
 * pairs the action id with a Bundle holding the value under
 * "smartRechargeSessionFragmentArguments".
 */
package com.sydadex.alphaguide.smartrecharge.ui.connector

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way to create a direction.
 */
class SmartRechargeConnectorFragmentDirections private constructor() {
  companion object {
    fun navigateToSessionScreen(smartRechargeSessionFragmentArguments: SmartRechargeSessionFragmentArguments?): NavDirections =
        NavigateToSessionScreen(smartRechargeSessionFragmentArguments)
  }

  /**
   * As a data class, two directions with equal arguments compare equal.
   */
  data class NavigateToSessionScreen(
    val smartRechargeSessionFragmentArguments: SmartRechargeSessionFragmentArguments?,
  ) : NavDirections {
    override val actionId: Int = R.id.navigateToSessionScreen

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SmartRechargeSessionFragmentArguments::class.java)) {
          result.putParcelable("smartRechargeSessionFragmentArguments",
              this.smartRechargeSessionFragmentArguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SmartRechargeSessionFragmentArguments::class.java)) {
          result.putSerializable("smartRechargeSessionFragmentArguments",
              this.smartRechargeSessionFragmentArguments as Serializable?)
        } else {
          // Thrown when the class implements neither interface, whether or not the value is null.
          throw
              UnsupportedOperationException(SmartRechargeSessionFragmentArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
