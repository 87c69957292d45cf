/*
 * Builds the navigation action that opens the tyre-management location screen and packs the chosen
 * StorageLocation into a Bundle under the key "poi". Callers use the companion factory, and the
 * navigation component then reads actionId and arguments.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.repository.user.StorageLocation
import java.io.Serializable

class TyreManagementFragmentDirections private constructor() {
  data class ActionToTyreManagementPoi(
    val poi: StorageLocation
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_tyreManagementPoi

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the class, not the instance: Parcelable is tried first, then
        // Serializable, and any other type throws only when arguments is read, not when the action
        // is built.
        if (Parcelable::class.java.isAssignableFrom(StorageLocation::class.java)) {
          result.putParcelable("poi", this.poi as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StorageLocation::class.java)) {
          result.putSerializable("poi", this.poi as Serializable)
        } else {
          throw UnsupportedOperationException(StorageLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToTyreManagementPoi(poi: StorageLocation): NavDirections =
        ActionToTyreManagementPoi(poi)
  }
}
