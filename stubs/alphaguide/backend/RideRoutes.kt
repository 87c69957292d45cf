// Stand-in for the backend's ride export, written for this build: POST ride/export takes the driver's
// rides ({"rides": [{date, tripNr, startTime, ...}]}) and answers them as a spreadsheet (xlsx: one header row of
// the rides' keys, one row per ride), as an attachment named after the first and last date. The exports a user
// made are counted on the user ("rideExports"). GET maps/calculate-distance: the distance of a ride between two
// addresses given as "lat, lng" (as the app writes the device's place when no street address is known), great-circle,
// in km or miles.
package alphaguide.backend

import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class RideRoutes(state: BackendState) : Routes(state) {

    override fun owns(method: String, path: String) = "$method $path" in setOf("POST ride/export", "GET maps/calculate-distance")

    override fun answer(request: RecordedRequest, path: String, body: String, user: JsonObject, market: String): MockResponse? {
        if (path == "maps/calculate-distance") return distance(request.requestUrl!!)
        val rides = jsonBody(body)?.getAsJsonArray("rides")?.map { it.asJsonObject }
        if (rides.isNullOrEmpty()) return failure(400, "INVALID_INPUT", "No rides to export")
        val columns = rides.flatMap { it.keySet() }.distinct()
        val rows = listOf(columns.map { Cell(it, false) }) + rides.map { ride ->
            columns.map { key ->
                val value = ride.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
                Cell(value?.asString.orEmpty(), value?.isNumber == true)
            }
        }
        user.addProperty("rideExports", (user.get("rideExports")?.asInt ?: 0) + 1)
        val dates = rides.mapNotNull { it.get("date")?.asString }.sorted()
        return MockResponse().setResponseCode(200)
            .setHeader("Content-Type", XLSX)
            .setHeader("Content-Disposition", "attachment; filename=rides_${dates.first()}_${dates.last()}.xlsx")
            .setBody(Buffer().write(workbook(rows)))
    }

    private fun distance(url: HttpUrl): MockResponse {
        fun place(name: String) = url.queryParameter(name)?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
        val from = place("originAddress") ?: return failure(404, "NOT_FOUND", "Unknown origin address")
        val to = place("destinationAddress") ?: return failure(404, "NOT_FOUND", "Unknown destination address")
        val kilometres = km(from[0], from[1], to[0], to[1])
        val miles = url.queryParameter("distanceUnit")?.startsWith("mile") == true
        return json(200, JsonObject().apply { addProperty("distance", if (miles) kilometres / 1.609344 else kilometres) })
    }

    private class Cell(val text: String, val number: Boolean)

    /** The smallest workbook spreadsheet programs open: one sheet, its cells inline. */
    private fun workbook(rows: List<List<Cell>>): ByteArray {
        val sheet = rows.joinToString("", "<sheetData>", "</sheetData>") { row ->
            row.joinToString("", "<row>", "</row>") {
                if (it.number) "<c><v>${it.text}</v></c>" else "<c t=\"inlineStr\"><is><t>${escape(it.text)}</t></is></c>"
            }
        }
        val parts = linkedMapOf(
            "[Content_Types].xml" to "<Types xmlns=\"$PKG/content-types\"><Default Extension=\"rels\" " +
                "ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/><Default Extension=\"xml\" " +
                "ContentType=\"application/xml\"/><Override PartName=\"/xl/workbook.xml\" " +
                "ContentType=\"$OFFICE.spreadsheetml.sheet.main+xml\"/><Override PartName=\"/xl/worksheets/sheet1.xml\" " +
                "ContentType=\"$OFFICE.spreadsheetml.worksheet+xml\"/></Types>",
            "_rels/.rels" to relationships("officeDocument", "xl/workbook.xml"),
            "xl/workbook.xml" to "<workbook xmlns=\"$MAIN\" xmlns:r=\"$REL\"><sheets><sheet name=\"Rides\" sheetId=\"1\" " +
                "r:id=\"rId1\"/></sheets></workbook>",
            "xl/_rels/workbook.xml.rels" to relationships("worksheet", "worksheets/sheet1.xml"),
            "xl/worksheets/sheet1.xml" to "<worksheet xmlns=\"$MAIN\">$sheet</worksheet>",
        )
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            parts.forEach { (name, xml) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>$xml").toByteArray())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    private fun relationships(type: String, target: String) =
        "<Relationships xmlns=\"$PKG/relationships\"><Relationship Id=\"rId1\" Type=\"$REL/$type\" Target=\"$target\"/></Relationships>"

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    companion object {
        const val XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        private const val PKG = "http://schemas.openxmlformats.org/package/2006"
        private const val OFFICE = "application/vnd.openxmlformats-officedocument"
        private const val MAIN = "http://schemas.openxmlformats.org/spreadsheetml/2006/main"
        private const val REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships"
    }
}
