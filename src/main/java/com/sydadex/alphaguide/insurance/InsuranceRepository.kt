/*
 * Downloads an insurance card PDF for a vehicle category, stores it in a folder under the app's
 * files directory, and opens stored cards in a PDF viewer. requestInsuranceCard calls the API on
 * the IO dispatcher. handleImicResponse reads the expiry header and a file name from
 * Content-Disposition. saveDataToFile writes the body and records that name for the category in
 * SettingsUtils, and saveExpiryDate records the expiry. The companion functions read the recorded
 * name back to find and show the file, so showInsurance only finds a card after a save has stored
 * its name.
 */
package com.sydadex.alphaguide.insurance

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.model.ImicCardRequestModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.logErr
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.logWarn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.apache.commons.io.IOUtils
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class InsuranceRepository(
    private val context: Context,
    aladinServiceContract: AladinServiceContract
) {
    private val api = aladinServiceContract.aladinService

    companion object {

        const val REQUEST_MODEL_ARGUMENT = "request_model"

        fun dir(context: Context): File {
            // Resolves to filesDir/imic, and every stored card sits directly in this folder, which
            // saveDataToFile enforces.
            return File(context.filesDir, "/imic")
        }

        internal fun showPdfFile(context: Context, insuranceFile: File) {
            // The authority must match a FileProvider configured for the app, and the file must
            // lie in a path that provider exposes, or getUriForFile throws
            // IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                context,
                "com.sydadex.alphaguide.app",
                insuranceFile
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            // Without this flag the receiving viewer could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        }

        /**
         * Returns false when no name is recorded or the recorded file is gone, and true once the
         * viewer intent has been started.
         */
        fun showInsurance(context: Context, vehicleCategory: VehicleCategory): Boolean {
            // check if it exists
            val insuranceFile = getExistingInsuranceFile(context, vehicleCategory) ?: return false
            showPdfFile(context, insuranceFile)
            return true
        }

        /**
         * Looks up the stored name for the category and resolves it against dir. Returns null when
         * no name is stored or the path is not a regular file, e.g. a stale name whose file was
         * deleted.
         */
        internal fun getExistingInsuranceFile(context: Context, vehicleCategory: VehicleCategory): File? {
            val d = dir(context)
            val filename = when (vehicleCategory) {
                VehicleCategory.CAR -> SettingsUtils.getCarInsuranceFileName(context)
                VehicleCategory.CARAVAN -> SettingsUtils.getCaravanInsuranceFileName(context)
            } ?: return null
            val f = File(d, filename)
            if (f.exists() && f.isFile) {
                return f
            }
            return null
        }

        internal fun storeExistingInsuranceFilename(context: Context, filename: String, vehicleCategory: VehicleCategory) {
            when (vehicleCategory) {
                VehicleCategory.CAR -> SettingsUtils.setCarInsuranceFileName(context, filename)
                VehicleCategory.CARAVAN -> SettingsUtils.setCaravanInsuranceFileName(context, filename)
            }
        }

    }

    internal fun saveDataToFile(
        context: Context,
        data: InputStream,
        filename: String,
        vehicleCategory: VehicleCategory
    ): Either<String, File> {
        logInfo(this, "saveDataToFile")

        // create dir if it doesn't exist
        val d = dir(context)
        // The folder is created on first save, and a false result from mkdirs ends the save with a
        // Failure.
        if (!d.exists()) {
            if (!d.mkdirs()) {
                logErr(this, "failed to make storage dir")
                return Either.Failure("Failed to create folder")
            }
        }

        // Existing file, deleted only once the new one has been saved
        val oldFile = getExistingInsuranceFile(context, vehicleCategory)

        // oldFile was looked up before the new name is stored, since afterwards it would resolve
        // to the new file itself.
        try {
            // save file
            val f = File(d, filename)
            // Comparing canonical paths rejects names that leave d, e.g. "../x.pdf", or nested
            // ones such as "a/b.pdf", whose parent is d/a rather than d.
            if (f.canonicalFile.parentFile?.canonicalPath != d.canonicalPath) {
                logErr(this, "invalid file name $filename")
                return Either.Failure("Invalid file name")
            }
            logInfo(this, "Downloading to ${f.absolutePath}")
            // Written to a temporary file first, so an existing file of the same name is kept if
            // the copy fails.
            val tmp = File(d, "$filename.part")
            // A false result, meaning tmp already exists, is ignored because FileOutputStream
            // truncates it anyway.
            tmp.createNewFile()
            FileOutputStream(tmp).use { fout ->
                IOUtils.copy(data, fout)
            }
            // If the rename fails, the partial temp file is removed and the stored name is left
            // unchanged, so the previous card stays current.
            if (!tmp.renameTo(f)) {
                logErr(this, "failed to rename ${tmp.absolutePath}")
                tmp.delete()
                return Either.Failure("Error saving file")
            }

            // The name is recorded only after the rename, so getExistingInsuranceFile never points
            // at a half-written file.
            storeExistingInsuranceFilename(context, filename, vehicleCategory)

            // Deletion is skipped when the old and new cards share a path, since it would remove
            // the file just written, and a failed delete only logs a warning.
            oldFile?.takeIf { it.canonicalPath != f.canonicalPath }?.also {
                logInfo(this, "Deleting file ${it.absolutePath}")
                if(!it.delete()) {
                    logWarn(this, "Delete file ${it.absolutePath} failed.")
                }
            }

            return Either.Success(f)
        } catch (err: IOException) {
            logErr(this, "imic save err", err)
            // An IOException from canonicalisation, file creation or the copy becomes a Failure
            // carrying its message or a fallback text.
            return Either.Failure(err.message ?: "Error saving file")

        }
    }

    /**
     * Runs the API call and the file write on Dispatchers.IO. A non-2xx reply becomes a Failure
     * with its status, e.g. "Server error 404", while exceptions thrown by the call reach the
     * caller.
     */
    internal suspend fun requestInsuranceCard(cardRequestModel: ImicCardRequestModel): Either<String, File> = withContext(Dispatchers.IO) {

        val response = api.getImicCard(cardRequestModel)
        if (!response.isSuccessful) {
            return@withContext Either.Failure("Server error ${response.code()}")
        }

        handleImicResponse(response, VehicleCategory.fromString(cardRequestModel.vehicleCategory))
    }

    private fun handleImicResponse(response: Response<ResponseBody>, vehicleCategory: VehicleCategory): Either<String, File> {
        // A missing body maps to Failure before any header is read.
        val stream = response.body()?.byteStream() ?: return Either.Failure("No data")

        // use closes the stream on every return path, including the early return for a missing
        // expiry header.
        stream.use {
            // Get filename and expiry date
            val expiryDate = response.headers()["IMIC-Expiry-Date"] ?: run {
                logErr(this, "missing header IMIC-Expiry-Date")
                return Either.Failure("missing header IMIC-Expiry-Date")
            }
            // The default name is built from the category's string form.
            var filename = "${vehicleCategory}_insurance_card.pdf"
            val disposition = response.headers()["Content-Disposition"]
            disposition?.also {
                // Keeps the text after the last '=' and only its final path segment, e.g.
                // "attachment; filename=a/card.pdf" gives "card.pdf". An empty name, "." or ".."
                // keeps the default.
                val name = File(it.substringAfterLast('=')).name
                if (name.isNotEmpty() && name != "." && name != "..") {
                    filename = name
                }
            }

            val result = saveDataToFile(context, stream, filename, vehicleCategory)
            // The expiry is stored only after a successful write. If storing it fails, the call
            // returns Failure even though the PDF and its name are already saved.
            if (result is Either.Success && !saveExpiryDate(context, expiryDate, vehicleCategory)) {
                logErr(this, "failed to save pdf expiry date")
                return Either.Failure("failed to save pdf expiry date")
            }
            return result
        }
    }

    /**
     * Returns the success flag from SettingsUtils for the two categories, and false for anything
     * else.
     */
    private fun saveExpiryDate(context: Context, expiryDate: String?, vehicleCategory: VehicleCategory): Boolean {
        return if (vehicleCategory == VehicleCategory.CAR) {
            SettingsUtils.setCarInsuranceCardExpiryDate(context, expiryDate)
        } else if (vehicleCategory == VehicleCategory.CARAVAN) {
            SettingsUtils.setCaravanInsuranceCardExpiryDate(context, expiryDate)
        } else {
            false
        }
    }


}
