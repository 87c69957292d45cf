/*
 * Writes a fine's PDF into a "fines" folder under the app's private files directory and returns
 * only the file name. The incoming stream is read completely as Base64 text and decoded to the
 * bytes that are written. The folder is emptied before each write, so at most one fine PDF is kept
 * at a time. Directory or write failures surface as PdfCreationFailedException.
 */
package com.sydadex.alphaguide.fines

import android.content.Context
import android.util.Base64
import com.sydadex.alphaguide.utils.logErr
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import org.apache.commons.io.IOUtils

class FinePdfUtils(val context: Context) : FinePdfUtilsContract {

    @Throws(PdfCreationFailedException::class)
    override fun buildPdf(fineId: String, byteStream: InputStream): String {
        val fileName = "Fine-$fineId.pdf"
        val dir =
            File(context.filesDir, FINES_DIR_NAME)
        if (!dir.exists()) {
            // mkdirs returning false means the folder could not be created, so the method stops
            // before any file work.
            if (!dir.mkdirs()) {
                throw PdfCreationFailedException("Could not create directory to store PDF file")
            }
        }
        try {
            // Deletes every file already in the folder, including a previous copy of this fine. A
            // SecurityException is only logged, so the new file is still written.
            dir.listFiles()?.forEach { it.delete() }
        } catch (e: SecurityException) {
            logErr("error deleting old fine PDF files")
        }
        val pdfFile =
            File(
                dir,
                fileName
            )
        if (pdfFile.exists()) {
            pdfFile.delete()
        }
        try {
            val stream =
                FileOutputStream(
                    File(
                        dir,
                        fileName
                    )
                )
            // The whole stream is buffered in memory and then Base64-decoded. use closes the
            // output stream even if the write throws.
            stream.use { it.write(Base64.decode(IOUtils.toByteArray(byteStream), Base64.DEFAULT)) }
            // Returns the bare name, such as "Fine-42.pdf" for id "42". Callers must rebuild the
            // path from filesDir and FINES_DIR_NAME.
            return fileName
        } catch (e: IOException) {
            throw PdfCreationFailedException("Could not create PDF file")
        }
    }

    companion object {
        const val FINES_DIR_NAME = "/fines/"
    }
}
