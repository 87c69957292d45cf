/*
 * Maps push action buttons from JSON. The parse method reads a raw JSON array, returning an empty
 * list for null input or after logging any parse error.
 */
package io.emma.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.emma.android.utils.EMMALog

class EMMAPushActionButton(
    @field:SerializedName("id") val id: String,
    @field:SerializedName(value="text") val text: String,
    @field:SerializedName(value="act") val action: String
) {
    /**
     * Gives Gson the generic list type, because erasure hides the element type from a plain class
     * literal.
     */
    private class ListType : TypeToken<ArrayList<EMMAPushActionButton?>?>()

    companion object {
        @JvmStatic
        fun parse(rawButtons: String?): List<EMMAPushActionButton> {
            if (rawButtons == null) return listOf()
            return try {
                Gson().fromJson(rawButtons, ListType().type)
            } catch (e: Exception) {
                EMMALog.e(e)
                listOf()
            }
        }
    }
}
