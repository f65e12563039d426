/*
 * Each constant pairs a step kind with a fixed hyphenated string id. Names and ids differ, for
 * example LIVENESS is "selfie-video" and DOCUMENT is "document-photo", so matching by id must use
 * the string and not the constant name.
 */
package com.bravirex.sdk_components.common.models.clean.verification

internal enum class VerificationType(val id: String) {
    CONNECTION_DATA("connection-data"),
    DOCUMENT("document-photo"),
    CUSTOM_DOCUMENT("custom-document-photo"),
    SELFIE("selfie-photo"),
    LIVENESS("selfie-video"),
    VOICE_LIVENESS("voice-video"),
    PHONE_VERIFICATION("phone-number-with-confirmation-code"),
    EMAIL_VERIFICATION("email-address-with-confirmation-code"),
    E_SIGN("electronic-signature-with-full-name"),
    ADDITIONAL_CONSENT("additional-consents"),
    LOCATION("geolocation-data"),
    VIDEO_AGREEMENT("video-agreement"),
    DYNAMIC_USER_INPUT("dynamic-user-inputs")
}
