/*
 * Reads the provider's text once at construction and parses it with Gson into a list of per-market
 * entries. Tree lookups are then answered from that stored list.
 */
package com.sydadex.alphaguide.damagereportassisted.data

import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class DamageReportRepositoryImpl(damageReportProviderContract: DamageReportProviderContract) :
    DamageReportRepository {

    private val itemType = object : TypeToken<List<DamageReports>>() {}.type

    /**
     * The custom deserializer is registered for the whole list type, so Gson hands the fromJson
     * call below to it.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(itemType,
            DamageReportNodeDeserializer()
        )
        .create()

    @VisibleForTesting
    val damageReports: List<DamageReports> = gson.fromJson<List<DamageReports>>(
        damageReportProviderContract.getDamageReports(),
        itemType
    )

    override fun getDamageReportTree(market: String): List<DamageReportNode> {

        // Takes the first entry whose market matches exactly; first throws NoSuchElementException
        // when none matches.
        return damageReports.first { it.market == market }.damageReportNode
    }


}
