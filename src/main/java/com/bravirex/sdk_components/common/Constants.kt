/*
 * Shared compile-time constants: a temp file name, legal links, MIME types, an analytics validator
 * version, ARG_ keys whose values equal their names, and a document-skip tag.
 */
package com.bravirex.sdk_components.common

object Constants {

    const val TEMP_FILE_NAME = "temp"
    const val PRIVACY_POLICY_LINK = "https://vendor.example/privacypolicy"
    const val TERMS_AND_CONDITIONS_LINK = "https://vendor.example/termsofservice"
    const val MIME_TYPE_PDF = "application/pdf"
    const val MIME_TYPE_IMAGE = "image/*"
    const val ANALYTICS_VALIDATOR_VERSION = 2

    const val ARG_CLIENT_ID = "ARG_CLIENT_ID"
    const val ARG_FLOW_ID = "ARG_FLOW_ID"
    const val ARG_PROFILE_ID = "ARG_PROFILE_ID"
    const val ARG_IDENTITY_ID = "ARG_IDENTITY_ID"
    const val ARG_VERIFICATION_ID = "ARG_VERIFICATION_ID"
    const val ARG_PHONE = "ARG_PHONE"
    const val ARG_CONFIGURATION_ID = "ARG_CONFIGURATION_ID"
    const val ARG_METADATA = "ARG_METADATA"
    const val ARG_ENCRYPTION_CONFIGURATION_ID = "ARG_ENCRYPTION_CONFIGURATION_ID"

    const val TAG_OMIT_DOC = "can-skip-document-verification"

    /**
     * Unlike every other member, this is a var rather than a const, so it can be assigned at
     * runtime.
     */
    var VERSION_NAME: String = ""
}
