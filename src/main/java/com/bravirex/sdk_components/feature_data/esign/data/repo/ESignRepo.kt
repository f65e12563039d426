/*
 * Downloads each document to sign into a temporary PDF, timestamps a signature and submits the
 * signed documents for the e-sign verification step. Downloaded files share one lazily resolved
 * directory, which clearPdfDir deletes as a whole and downloadDoc recreates before writing. accept
 * sends the name, the signed documents and the time string through NetManager.processVerification,
 * reading the verification id from PrefetchDataHolder when the call runs.
 */
package com.bravirex.sdk_components.feature_data.esign.data.repo

import android.app.Application
import com.bravirex.sdk_components.common.api.MediaDownloadApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.verification.DocToSign
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.esign.data.mapper.ESignMapper
import com.bravirex.sdk_components.feature_data.esign.data.remote.ESignApi
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class ESignRepo(
    application: Application,
    private val eSignApi: ESignApi,
    private val netManager: NetManager,
    private val mediaDownloadApi: MediaDownloadApi,
    private val prefetchDataHolder: PrefetchDataHolder
) {

    /**
     * Resolved on first access, so the Application is only used once a PDF is written or the
     * directory is cleared.
     */
    private val pdfDirectory by lazy {
        createPdfDirectory(application)
    }

    suspend fun downloadDoc(
        docToSign: DocToSign
    ): String? {

        // The media path is carried in the "location" query parameter of the document url
        val mediaPath = docToSign.url.substringAfter("location=")

        val resp = mediaDownloadApi.downloadMedia(mediaPath)


        // Any non-Success response gives null, so callers cannot tell one failure kind from
        // another.
        return if (resp is ApiResponse.Success) {

            // Needed on every download because clearPdfDir deletes the directory itself.
            pdfDirectory.mkdirs()

            // A random part is inserted between the id prefix and ".pdf", so repeated downloads of
            // one document never overwrite each other; an id shorter than three characters makes
            // this throw.
            File.createTempFile(
                docToSign.id,
                ".pdf",
                pdfDirectory
            ).apply {
                writeBytes(resp.data)
            }.path
        } else null


    }

    suspend fun accept(
        name: String,
        signedDocs: Map<String, String>,
        signedAt: String,
    ): StepVerificationResult<String> {

        return netManager.processVerification(
            VerificationType.E_SIGN,
            ESignMapper()
        ) {

            eSignApi.accept(
                prefetchDataHolder.getVerificationId(),
                name,
                signedDocs ,
                signedAt,
            )
        }

    }








    fun next(
        docToSign: DocToSign
    ): Pair<String, String> {
        // The 'Z' is a quoted literal, so the output is only correct because the zone is set to
        // GMT on the next line.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
        val signedAt = simpleDateFormat.format(Date())

        return docToSign.id to signedAt
    }

    fun clearPdfDir() {
        pdfDirectory.apply {
            mkdirs()
            // Removes the directory and every PDF in it, so the paths returned by downloadDoc stop
            // pointing to files.
            deleteRecursively()
        }
    }


}
