package com.bravirex.sdk_components.common.models.clean.verification

/**
 * Each inputId is the wire string for its step; renaming a constant is harmless, but changing a
 * string changes what is sent and matched.
 */
enum class InputIdType(val inputId: String) {
    /**
     * Document Photo
     * */
    DOCUMENT_PHOTO("document-photo"),

    /**
     * Dynamic User Input
     * */
    DYNAMIC_USER_INPUT("dynamic-user-inputs"),

    /**
     * Voice Video
     * */
    VOICE_VIDEO("voice-video"),

    /**
     * Selfie Video
     * */
    SELFIE_VIDEO("selfie-video"),

    /**
     * Selfie Photo
     * */
    SELFIE_PHOTO("selfie-photo"),

    /**
     * Custom Document Photo
     * */
    CUSTOM_DOCUMENT_PHOTO("custom-document-photo"),

    /**
     * Phone Number with Confirmation Code
     * */
    PHONE_NUMBER_WITH_CONFIRMATION_CODE("phone-number-with-confirmation-code"),

    /**
     * Email Address with Confirmation Code
     * */
    EMAIL_ADDRESS_WITH_CONFIRMATION_CODE("email-address-with-confirmation-code"),

    /**
     * Additional Consents
     * */
    ADDITIONAL_CONSENTS("additional-consents"),

    /**
     * Electronic Signature with Full Name
     * */
    ELECTRONIC_SIGNATURE_WITH_FULL_NAME("electronic-signature-with-full-name"),

    /**
     * Location Intelligence
     * */
    GEOLOCATION_DATA("geolocation-data"),

    /**
     * Video Agreement
     * */
    VIDEO_AGREEMENT("video-agreement"),

    /**
     * idEMIA web (Mobile) SDK
     * */
    IDEMIA_WEB_CONFIG_ID("liveness-nist")
}
