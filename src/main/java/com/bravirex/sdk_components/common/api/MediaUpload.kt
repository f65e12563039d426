package com.bravirex.sdk_components.common.api

import com.bravirex.sdk_components.common.managers.request_manager.UrlManager
import com.bravirex.sdk_components.common.models.api.request.MediaType
import io.ktor.client.request.forms.InputProvider
import io.ktor.client.request.forms.formData
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import io.ktor.http.defaultForFile
import io.ktor.utils.io.streams.asInput
import java.io.File
import kotlinx.serialization.json.JsonObject

/**
 * Address of a media upload: the media host, not the API host, so large files go where the
 * backend stores them. Every upload of [mediaType] for a verification goes to
 * `https://<upload host>/verifications/<verificationId>/inputs/<mediaType.code>`.
 */
internal fun UrlManager.mediaUploadUrl(verificationId: String, mediaType: MediaType): String =
    "https://${defineUrls().uploadUrl}/verifications/$verificationId/inputs/${mediaType.code}"

/**
 * Multipart body of one media upload: the input id under "inputId", the input's [data] as JSON
 * text under "data" (when it has any) and the file under the media's multipart key. The file is
 * read only while the request is sent, so a missing file fails that request, and the catching
 * helpers report it, instead of throwing at the caller.
 */
internal fun mediaFormData(
    mediaType: MediaType,
    filePath: String,
    data: JsonObject? = null,
): List<PartData> {
    // Only the path is wrapped here; the file itself is opened inside the InputProvider when the
    // body is written.
    val file = File(filePath)
    return formData {
        append("inputId", mediaType.code)
        // With no data the "data" part is left out rather than sent empty.
        data?.let { append("data", it.toString()) }
        // The declared length is taken now from file.length(), which is 0 for a file that does not
        // exist.
        append(
            mediaType.multiPartKey,
            InputProvider(file.length()) { file.inputStream().asInput() },
            Headers.build {
                // The content type is guessed from the file's extension, e.g. "photo.jpg" gives
                // image/jpeg.
                append(HttpHeaders.ContentType, ContentType.defaultForFile(file).toString())
                append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
            },
        )
    }
}
