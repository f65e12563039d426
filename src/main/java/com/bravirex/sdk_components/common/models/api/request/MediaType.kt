/*
 * Enumerates kinds of captured media, each pairing a code string with a multipart key.
 */
package com.bravirex.sdk_components.common.models.api.request

internal enum class MediaType(val code: String, val multiPartKey: String) {

    DOCUMENT(code = "document-photo", multiPartKey = "document"),
    CUSTOM_DOCUMENT(code = "custom-document-photo", multiPartKey = "custom-document"),
    SELFIE(code = "selfie-photo", multiPartKey = "selfie"),
    /**
     * VIDEO_LIVENESS, VOICE_LIVENESS and VIDEO_AGREEMENT all share the key "video", so only their
     * code values tell them apart.
     */
    VIDEO_LIVENESS(code = "selfie-video", multiPartKey = "video"),
    VOICE_LIVENESS(code = "voice-video", multiPartKey = "video"),
    VIDEO_AGREEMENT(code = "video-agreement", multiPartKey = "video"),
    ESIGNATURE_IMAGE(code = "electronic-signature-with-full-name", multiPartKey = "media")

}
