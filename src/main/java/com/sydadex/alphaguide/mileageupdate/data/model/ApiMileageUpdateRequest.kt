/*
 * Request body that carries a new mileage reading as an Int.
 */
package com.sydadex.alphaguide.mileageupdate.data.model

data class ApiMileageUpdateRequest(
    val mileage: Int,
)
