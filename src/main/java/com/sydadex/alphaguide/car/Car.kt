/*
 * Describes a car record that Gson can read under current or "m"-prefixed field names and that
 * Java serialization can store. Two cars count as equal when their licence numbers match, whatever
 * the other fields hold.
 */
package com.sydadex.alphaguide.car

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Car(@SerializedName(value = "make", alternate = ["mMake"]) val make: String?,
               @SerializedName(value = "licenseNumber", alternate = ["mLicense"]) val licenseNumber: String?,
               @SerializedName(value = "_odometer", alternate = ["mOdometer"]) private val _odometer: String?,
               @SerializedName(value = "vinNumber", alternate = ["mVinNumber"]) val vinNumber: String?,
               @SerializedName(value = "isFromContract", alternate = ["mFromContract"]) val isFromContract: Boolean = false) : Serializable {

    // An empty odometer reading is reported as "0"
    var odometer: String? = _odometer
        get() = field?.let { if (it.isEmpty()) "0" else it }

    companion object {
        const val serialVersionUID = 6628738772832113127L
    }

    /**
     * Declared outside the constructor, so copy() and the generated component functions leave it
     * out.
     */
    var isChecked = false

    override fun toString(): String = "$make $licenseNumber"

    override fun equals(other: Any?): Boolean {
        if (other !is Car) return false
        // Case is ignored, and two null licence numbers also compare equal.
        return this.licenseNumber.equals(other.licenseNumber, ignoreCase = true)
    }

    override fun hashCode(): Int {
        return licenseNumber?.hashCode() ?: 0
    }
}
