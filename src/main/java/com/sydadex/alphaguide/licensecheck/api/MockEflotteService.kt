/*
 * Implements the service interface without network calls and always returns fixed successful
 * responses. verify builds one license record whose ids are parsed from the code, and upload
 * reports success whatever it is given.
 */
package com.sydadex.alphaguide.licensecheck.api

import com.sydadex.alphaguide.licensecheck.model.LicenseCheckVerifyResponse
import com.sydadex.alphaguide.licensecheck.model.LicenseCheckVerifyResponseData
import com.sydadex.alphaguide.licensecheck.model.UploadResponse
import okhttp3.MultipartBody
import retrofit2.Response

class MockEflotteService : EflotteService {
    override suspend fun verify(code: String): Response<LicenseCheckVerifyResponse> =
        Response.success(
            LicenseCheckVerifyResponse(
                recordingAppActive = true,
                dataLicenseCheck = listOf(
                    LicenseCheckVerifyResponseData(
                        idSenior = code.split("-")[0].toInt(),
                        idDriver = code.split("-")[1].toInt(),
                        idActivity = 1,
                        typeActivity = "Berlin",
                        carChassis = "123456789",
                        typeRecorder = 0,
                        manufacturer = "null",
                        email = "test@test.com"
                    )
                )
            )
        )

    /**
     * All three arguments are ignored, so the file contents never affect the result.
     */
    override suspend fun upload(
        idactivity: String,
        mimeType: String,
        file: MultipartBody.Part
    ): Response<UploadResponse> = Response.success(
        UploadResponse(
            result = true,
            _id = "",
            examId = 200
        )
    )
}
