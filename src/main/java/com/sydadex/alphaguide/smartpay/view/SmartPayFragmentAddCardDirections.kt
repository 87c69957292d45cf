/*
 * Supplies the single argument-free navigation action that leads from the add-card screen to the
 * success destination.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class SmartPayFragmentAddCardDirections private constructor() {
      companion object {
        fun navigateToSuccessFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.navigateToSuccessFragment)

      }
  }
