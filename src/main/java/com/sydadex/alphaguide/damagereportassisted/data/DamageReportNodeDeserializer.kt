/*
 * Turns a Gson JSON array into a list of DamageReports, one per array item, pairing the item's
 * market string with node trees built from its damageTypes array. Each damage type object is
 * converted recursively. Its name becomes a DamageReportNode, and every object in its optional
 * children array is parsed the same way and attached with addChildren.
 */
package com.sydadex.alphaguide.damagereportassisted.data

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class DamageReportNodeDeserializer : JsonDeserializer<List<DamageReports>> {


    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): List<DamageReports> {


        val reportsList = mutableListOf<DamageReports>()
        val list = json.asJsonArray

        list.forEach { listItem ->

            val listTwin = mutableListOf<DamageReportNode>()
            val market = listItem.asJsonObject.get("market").asString
            val damageTypes = listItem.asJsonObject.get("damageTypes")

            // When damageTypes is not an array, the market is still added, with an empty node
            // list.
            if (damageTypes.isJsonArray) {

                val damageTypesList = damageTypes.asJsonArray

                damageTypesList.forEach {

                    val jsonObject = it.asJsonObject
                    listTwin.add(parseJsonElementToDamageReportNode(jsonObject))
                }

            }


            reportsList.add(

                DamageReports(
                    market = market,
                    damageReportNode = listTwin
                )
            )
        }

        return reportsList
    }


    private fun parseJsonElementToDamageReportNode(jsonObject: JsonObject): DamageReportNode {

        val damageReportNode: DamageReportNode

            val name = jsonObject.get("name").asString

            // A missing children key gives null here, so the node becomes a leaf.
            val children = jsonObject.get("children")?.asJsonArray
            damageReportNode = DamageReportNode(name = name)

            children?.forEach {
                val jsonChild = it.asJsonObject
                //Recursive
                damageReportNode.addChildren(parseJsonElementToDamageReportNode(jsonObject = jsonChild))

            }

        // Runs once per node, nested ones included, because each recursive call logs its own
        // result.
        Log.d("damageReportNode", "damageReportNode: $damageReportNode")



        return damageReportNode
    }
}
