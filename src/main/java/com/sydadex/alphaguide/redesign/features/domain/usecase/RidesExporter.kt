/*
 * Exports a list of ride registrations as a spreadsheet file and returns an intent for sharing it.
 * downloadRides sorts the rides, turns them into a JSON body with trip numbers that restart each
 * day, and passes it to the Listener's suspend exportRides. A successful response body is written
 * into an exports folder under the app's files directory inside an Rx Single, then wrapped in an
 * ACTION_SEND intent through FileProvider. Every listener callback is sent through uiLaunch, and
 * onDestroy cancels coroutines started on the scope.
 */
package com.sydadex.alphaguide.redesign.features.domain.usecase

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.RideRegistrationModel
import com.sydadex.alphaguide.car.Car
import com.sydadex.alphaguide.utils.RxUtils
import com.sydadex.alphaguide.utils.uiLaunch
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.apache.commons.io.IOUtils
import org.apache.commons.lang3.StringUtils
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RidesExporter(private val context: Context) {
    /**
     * The SupervisorJob keeps one failed export from cancelling the scope, and because onDestroy
     * only cancels children, the scope can still launch later.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun downloadRides(
        items: List<RideRegistrationModel>,
        listener: Listener
    ) {
        // An empty list is never sent to the server; the user sees the export failure message and
        // is sent back instead.
        if (items.isNotEmpty()) {
            scope.launch {
                listener.exportRides(items.buildJsonObject())
                    .onSuccess { success(it, listener) }
                    .onFailure { fail(it, listener) }
            }
        } else {
            uiLaunch {
                listener.showNotification(context.getString(R.string.rideregistration_export_failure_alert_message))
                listener.goBack()
            }
        }
    }

    private fun fail(throwable: Throwable, listener: Listener) {
        uiLaunch {
            listener.failure(throwable)
        }
    }

    private fun success(response: Response<ResponseBody>, listener: Listener) {
        // A non-2xx response reports failure(null) without goBack, unlike the missing-body case
        // below.
        if (response.isSuccessful.not()) {
            uiLaunch {
                listener.failure(null)
            }
            return
        }
        val body = response.body()
        if (body != null) {
            val data = body.byteStream()
            val contentDisposition = response.headers()["Content-Disposition"]; //filename=<filename>
            // Example: for a header of attachment; filename=rides.xlsx, substringAfter gives
            // rides.xlsx and substringBeforeLast gives "rides.", so the name becomes rides.xlsx
            // after re-appending. Any characters after the last "xlsx" are dropped. If "filename="
            // is absent, substringAfter yields an empty string, so the default name is used.
            val filename = if (StringUtils.isNotEmpty(contentDisposition) && StringUtils.isNotEmpty(
                    StringUtils.substringBeforeLast(
                        StringUtils.substringAfter(contentDisposition, "filename="),
                        "xlsx"
                    )
                )
            ) {
                StringUtils.substringBeforeLast(
                    StringUtils.substringAfter(contentDisposition, "filename="),
                    "xlsx"
                ) + "xlsx"
            } else {
                "ride_export.xlsx"
            }
            triggerDownload(data, filename, listener)
        } else {
            uiLaunch {
                listener.failure(null)
                listener.goBack()
            }
        }
    }

    private fun triggerDownload(
        data: InputStream,
        filename: String,
        listener: Listener
    ) {
        val downloadSingle = Single.create<File> {
            var file: File
            val subfolder = "/exports/"
            // Every file already in the exports folder is deleted first, so only the newest export
            // is kept there.
            file = File(context.filesDir, subfolder)
            file.mkdirs()
            file.listFiles()!!.forEach {
                it.delete()
            }
            // Taking only the name part of the header value keeps the file directly inside the
            // exports folder even if the value contains path separators.
            file = File(file, File(filename).name)
            try {
                FileOutputStream(file).use { output ->
                    IOUtils.copy(data, output)
                }
            } catch (e: IOException) {
                Log.e("RRExp", "err", e)
                it.onError(e)
            }
            it.onSuccess(file)
        }
        downloadSingle
            .compose(RxUtils.applySingleSchedulers())
            .subscribe({ file ->
                val contentUri =
                    FileProvider.getUriForFile(context, "com.sydadex.alphaguide.app", file)
                val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                    // This flag lets the receiving app read the content URI without broader
                    // storage access.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                    putExtra(Intent.EXTRA_SUBJECT, filename)
                    putExtra(Intent.EXTRA_STREAM, contentUri)
                }

                uiLaunch {
                    listener.success(sharingIntent)
                }

            }) {
                uiLaunch {
                    listener.failure(it)
                }
            }
    }

    private fun List<RideRegistrationModel>.buildJsonObject(): JsonObject {
        val obj = JsonObject()
        val rides = JsonArray()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        var currentDay: Date? = null
        var tripNr = 1

        // sort() uses RideRegistrationModel's own compareTo. The per-day trip numbering is only
        // correct if that ordering keeps rides from the same day next to each other.
        val sortedRides = this.toMutableList().apply { sort() }
        for (r in sortedRides) {
            JsonObject().apply {
                // The first ride always resets, since currentDay starts as null. Example: rides on
                // Mon 08:00, Mon 17:00 and Tue 09:00 get tripNr 1, 2 and 1.
                if (!sameDay(currentDay, r.startTime)) {
                    currentDay = r.startTime
                    tripNr = 1
                }
                addProperty("date", format.format(r.startTime))
                addProperty("tripNr", tripNr++)
                addProperty("startMeter", r.startOdometer)
                addProperty("stopMeter", r.endOdometer)
                addProperty("distance", r.distance)
                addProperty("startAddress", r.startLocation)
                addProperty("stopAddress", r.endLocation)
                addProperty("deviation", r.deviationReason)
                addProperty("tripType", r.type)
                addProperty("privateDistance", r.deviation)
                addProperty("visitingAddress", r.purpose)
                // Times use the default locale's short format, while the date above is fixed to
                // yyyy-MM-dd in Locale.US.
                addProperty(
                    "startTime",
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(r.startTime)
                )
                addProperty(
                    "stopTime",
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(r.endTime)
                )
                addProperty("car", r.car?.rrCarName() ?: "")
            }.also {
                rides.add(it)
            }
        }
        return obj.apply { add("rides", rides) }
    }

    /**
     * Example: license AB-12 with make Volvo gives "AB-12 Volvo". A missing license gives just
     * "Volvo". The result is cut to its first 30 characters.
     */
    private fun Car.rrCarName() =
        ("" + (if (licenseNumber.isNullOrEmpty()) "" else licenseNumber) + (if (licenseNumber.isNullOrEmpty()) "" else " ") + (if (make.isNullOrEmpty()) "" else make))
            .let {
                if (it.length > 30) {
                    it.substring(0, 30)
                } else it
            }

    /**
     * Days are compared by year, month and day of month in the default time zone. A null on either
     * side counts as a different day.
     */
    private fun sameDay(currentDay: Date?, startTime: Date?): Boolean {
        if (currentDay == null || startTime == null) return false

        val c1 = Calendar.getInstance()
        val c2 = Calendar.getInstance()
        c1.time = currentDay
        c2.time = startTime
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)
    }

    fun onDestroy() {
        // Only coroutines on scope are cancelled. The Rx subscription made in triggerDownload is
        // not kept here.
        scope.coroutineContext.cancelChildren()
    }

    companion object

    /**
     * The host supplies the network call and the UI reactions. failure(null) is used when the HTTP
     * status is an error or the body is missing, and failure(throwable) is used when exportRides
     * returns a failed Result or writing the file fails.
     */
    interface Listener {
        fun showNotification(text: String)
        fun goBack()
        fun failure(throwable: Throwable?)
        fun success(sharingIntent: Intent)
        suspend fun exportRides(body: JsonObject): Result<Response<ResponseBody>>
    }
}
