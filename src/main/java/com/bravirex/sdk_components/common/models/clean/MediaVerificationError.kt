/*
 * Maps the error ids reported during a verification to what an error screen needs: icon, title,
 * subtitle and button-label resources, the action the button triggers, and an error type. Each
 * enum entry is one row of that table. byId in the companion turns an incoming id string into its
 * entry by scanning entries in declaration order, and falls back to OTHER when nothing matches.
 * Every property is a var on a process-wide singleton, so a value written on an entry is seen by
 * every later reader of that entry until it is written again; byId does this when it stores an
 * unknown id on OTHER.
 */
package com.bravirex.sdk_components.common.models.clean

import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.socket.response.join_room.CreateVerificationErrorResponse

/**
 * Every entry passes its first five constructor arguments by position: id, drawable id, title
 * string id, subtitle string id and button label string id. The sixth, verificationErrorAction,
 * defaults to RETRY, and only the entries that close instead pass it by position. Entries that
 * change verificationErrorType pass it by name, which skips responseCode. No entry here sets
 * responseCode or serverResponseErrorMessage, so both start null and hold a value only if code
 * later assigns one to the shared entry.
 */
enum class MediaVerificationError(
    var id: String,
    var iconId: Int,
    var title: Int,
    var subtitle: Int,
    var primaryButtonLabel: Int,
    var verificationErrorAction: VerificationErrorAction = VerificationErrorAction.RETRY,
    var responseCode: Int? = null,
    var verificationErrorType: VerificationErrorType = VerificationErrorType.ScreenName,
    var serverResponseErrorMessage: CreateVerificationErrorResponse? = null
) {
    /**
     * INPUT_NOT_FOUND through VALIDATION_ERROR share one generic icon, title, subtitle and retry
     * label. They differ only in id, so byId still tells them apart even though the screen looks
     * the same.
     */
    INPUT_NOT_FOUND(
        "input.not.found", R.drawable.metamap_ic_error_other,
        R.string.metamap_label_something_went_wrong,
        R.string.metamap_please_try_again,
        R.string.metamap_label_retry
    ),
    INPUT_SKIPPED(
        "input.skipped", R.drawable.metamap_ic_error_other,
        R.string.metamap_label_something_went_wrong,
        R.string.metamap_please_try_again,
        R.string.metamap_label_retry
    ),
    INPUT_LOCKED(
        "input.locked", R.drawable.metamap_ic_error_other,
        R.string.metamap_label_something_went_wrong,
        R.string.metamap_please_try_again,
        R.string.metamap_label_retry
    ),
    MEDIA_NOT_FOUND(
        "media.not.found", R.drawable.metamap_ic_error_other,
        R.string.metamap_label_something_went_wrong,
        R.string.metamap_please_try_again,
        R.string.metamap_label_retry
    ),
    VALIDATION_ERROR(
        "validation.error", R.drawable.metamap_ic_error_other,
        R.string.metamap_label_something_went_wrong,
        R.string.metamap_please_try_again,
        R.string.metamap_label_retry
    ),
    /**
     * The id here is the text "413", not a dotted key. byId compares it as a string, so
     * byId("413") returns this entry, and an Int code has to be turned into that string before the
     * lookup.
     */
    DOCUMENT_LARGE_IMAGE(
        "413", R.drawable.metamap_ic_large_file_error,
        R.string.metamap_label_large_image_error, R.string.metamap_label_select_image_smaller_then,
        R.string.metamap_label_retry
    ),
    /**
     * Shares its drawable with DOCUMENT_LARGE_IMAGE, BITMAP_DECODING_ERROR and
     * DOCUMENT_PDF_TRANSFORMATION_FAILURE. Only the title and subtitle resources set the too-small
     * case apart.
     */
    DOCUMENT_SMALL_IMAGE_SIZE(
        "documentPhoto.smallImageSize", R.drawable.metamap_ic_large_file_error,
        R.string.metamap_error_too_small_image_title, R.string.metamap_label_select_image_larger_then,
        R.string.metamap_label_retry
    ),
    BITMAP_DECODING_ERROR(
        "bitmap.decodingError", R.drawable.metamap_ic_large_file_error,
        R.string.metamap_label_something_went_wrong, R.string.metamap_label_selected_image_decoding_error,
        R.string.metamap_label_retry
    ),
    DOCUMENT_PDF_TRANSFORMATION_FAILURE(
        "pdf.transformationError",
        R.drawable.metamap_ic_large_file_error,
        R.string.metamap_error_pdf_transformation,
        R.string.metamap_label_pdf_transformation_failed,
        R.string.metamap_label_retry
    ),
    /**
     * Uses the same icon as DOCUMENT_NO_FACE but has its own title and subtitle.
     */
    DOCUMENT_UNREADABLE_DATA(
        "documentPhoto.noDocument",
        R.drawable.metamap_ic_noface_doc_error,
        R.string.metamap_label_nodocument_error_title,
        R.string.metamap_label_nodocument_error_description,
        R.string.metamap_label_retry
    ),
    /**
     * DOCUMENT_IDENTICAL_IMAGES and DOCUMENT_SIMILAR_IMAGES point at the same icon and strings, so
     * the user sees one screen for both ids.
     */
    DOCUMENT_IDENTICAL_IMAGES(
        "documentPhoto.identicalImages",
        R.drawable.metamap_ic_same_side,
        R.string.metamap_baseErrorScreen_fileMatchError_title,
        R.string.metamap_baseErrorScreen_fileMatchError_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_SIMILAR_IMAGES(
        "documentPhoto.similarImages",
        R.drawable.metamap_ic_same_side,
        R.string.metamap_baseErrorScreen_fileMatchError_title,
        R.string.metamap_baseErrorScreen_fileMatchError_description,
        R.string.metamap_label_retry
    ),
    /**
     * DOCUMENT_SCREEN_PHOTO and DOCUMENT_GRAYSCALE render identically; the id is the only field
     * that differs.
     */
    DOCUMENT_SCREEN_PHOTO(
        "documentPhoto.screenPhoto", R.drawable.metamap_ic_physical_doc_error,
        R.string.metamap_label_physical_error_title, R.string.metamap_label_physical_error_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_GRAYSCALE(
        "documentPhoto.grayscaleImage", R.drawable.metamap_ic_physical_doc_error,
        R.string.metamap_label_physical_error_title, R.string.metamap_label_physical_error_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_BLURRY_TEXT(
        "documentPhoto.blurryText", R.drawable.metamap_ic_document_blurry_error,
        R.string.metamap_label_document_blurryText_error_title,
        R.string.metamap_label_document_blurryText_error_description,
        R.string.metamap_label_retry
    ),
    /**
     * DOCUMENT_BAD_TEXT, DOCUMENT_NO_TEXT and DOCUMENT_MISSING_FIELDS render identically.
     * DOCUMENT_NO_PDF_417 and DOCUMENT_BAD_PDF_417 keep the same strings with a different icon.
     * The two MRZ entries keep the same title but change the icon and subtitle.
     */
    DOCUMENT_BAD_TEXT(
        "documentPhoto.badText", R.drawable.metamap_ic_doc_no_text_error,
        R.string.metamap_label_document_badText_error_title,
        R.string.metamap_label_document_badText_error_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_NO_TEXT(
        "documentPhoto.noText", R.drawable.metamap_ic_doc_no_text_error,
        R.string.metamap_label_document_badText_error_title,
        R.string.metamap_label_document_badText_error_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_MISSING_FIELDS(
        "documentPhoto.missingFields", R.drawable.metamap_ic_doc_no_text_error,
        R.string.metamap_label_document_badText_error_title,
        R.string.metamap_label_document_badText_error_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_NO_PDF_417(
        "documentPhoto.noPdf417", R.drawable.metamap_ic_incorrect_document,
        R.string.metamap_label_document_badText_error_title,
        R.string.metamap_label_document_badText_error_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_BAD_PDF_417(
        "documentPhoto.badPdf417", R.drawable.metamap_ic_incorrect_document,
        R.string.metamap_label_document_badText_error_title,
        R.string.metamap_label_document_badText_error_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_NO_MRZ(
        "documentPhoto.noMrz", R.drawable.metamap_ic_mrz_error,
        R.string.metamap_label_document_badText_error_title,
        R.string.metamap_label_document_mrz_error_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_BAD_MRZ(
        "documentPhoto.badMrz", R.drawable.metamap_ic_mrz_error,
        R.string.metamap_label_document_badText_error_title,
        R.string.metamap_label_document_mrz_error_description,
        R.string.metamap_label_retry
    ),
    /**
     * byId scans in declaration order, so the id documentPhoto.typeMismatch resolves to this entry
     * rather than to DOCUMENT_REUSE_TYPE_MISMATCH further down, which has the same id. The same
     * holds for DOCUMENT_COUNTRY_MISMATCH and its reuse counterpart.
     */
    DOCUMENT_TYPE_MISMATCH(
        "documentPhoto.typeMismatch", R.drawable.metamap_ic_incorrect_document,
        R.string.metamap_label_document_typeMismatch_error_title,
        R.string.metamap_label_document_typeMismatch_error_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_COUNTRY_MISMATCH(
        "documentPhoto.countryMismatch", R.drawable.metamap_ic_country_mismatch,
        R.string.metamap_label_document_countryMismatch_error_title,
        R.string.metamap_label_document_countryMismatch_error_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_NO_FACE(
        "documentPhoto.noFace", R.drawable.metamap_ic_noface_doc_error,
        R.string.metamap_label_document_noFace_error_title,
        R.string.metamap_label_document_noFace_error_description,
        R.string.metamap_label_retry
    ),
    /**
     * Uses the MRZ icon while keeping its own title and subtitle.
     */
    DOCUMENT_CROPPED(
        "documentPhoto.croppedDocument", R.drawable.metamap_ic_mrz_error,
        R.string.metamap_label_document_image_cropped_error_title,
        R.string.metamap_label_document_cropped_description,
        R.string.metamap_label_retry
    ),
    /**
     * DOCUMENT_REUSE_TYPE_MISMATCH and DOCUMENT_REUSE_COUNTRY_MISMATCH repeat ids declared above,
     * so with these ids as declared byId returns the earlier entries. Code that wants their
     * distinct icons and messages must name the reuse entry directly. For example,
     * byId("documentPhoto.countryMismatch") yields DOCUMENT_COUNTRY_MISMATCH.
     */
    DOCUMENT_REUSE_TYPE_MISMATCH(
        "documentPhoto.typeMismatch", R.drawable.metamap_document_revision_incorrect_document,
        R.string.metamap_label_document_typeMismatch_error_title,
        R.string.metamap_label_document_typeMismatch_error_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_REUSE_COUNTRY_MISMATCH(
        "documentPhoto.countryMismatch", R.drawable.metamap_document_revision_incorrect_country,
        R.string.metamap_label_document_countryMismatch_error_title,
        R.string.metamap_reuse_document_incorrect_country_error_message,
        R.string.metamap_label_retry
    ),
    /**
     * DOCUMENT_REUSE_SIDE_MISMATCH and DOCUMENT_REUSE_SUBTYPE_MISMATCH have ids that no other
     * entry uses, so byId can reach them.
     */
    DOCUMENT_REUSE_SIDE_MISMATCH(
        "documentPhoto.sideMismatch", R.drawable.metamap_document_revision_incorrect_documenttype,
        R.string.metamap_reuse_document_sidemismatch_error_heading,
        R.string.metamap_reuse_document_sidemismatch_error_message, R.string.metamap_label_retry
    ),
    DOCUMENT_REUSE_SUBTYPE_MISMATCH(
        "documentPhoto.subTypeMismatch",
        R.drawable.metamap_document_revision_incorrect_document,
        R.string.metamap_label_document_typeMismatch_error_title,
        R.string.metamap_label_document_typeMismatch_error_description,
        R.string.metamap_label_retry
    ),
    DOCUMENT_PHOTO_DUPLICATE_INPUT(
        "documentPhoto.duplicateInput",
        R.drawable.metamap_duplicate_image_uploaded,
        R.string.metamap_error_heading_duplicate_document_upload_detected,
        R.string.metamap_document_error_message_duplicate_input,
        R.string.metamap_label_retry
    ),
    DOCUMENT_OCCLUDE(
        "documentPhoto.occludedDocument",
        R.drawable.metamap_document_occlude,
        R.string.metamap_error_heading_document_obstructed,
        R.string.metamap_error_message_document_obstructed,
        R.string.metamap_label_retry
    ),
    /**
     * Keeps the selfie no-face icon but shows the generic title and subtitle.
     */
    SELFIE_VIDEO_CONVERSION_FAILED(
        "selfieVideo.conversionFailed", R.drawable.metamap_ic_noface_selfie_error,
        R.string.metamap_label_something_went_wrong, R.string.metamap_please_try_again,
        R.string.metamap_label_retry
    ),
    /**
     * The multiple-faces entries for selfie video, selfie photo and voice video share one icon and
     * one pair of strings. The three mask-detected entries do the same, so the capture channel
     * shows only in the id.
     */
    SELFIE_VIDEO_MULTIPLE_FACES(
        "selfieVideo.multipleFaces", R.drawable.metamap_ic_selfie_multiple_faces_error,
        R.string.metamap_multiple_faces_detected, R.string.metamap_multiple_face_description,
        R.string.metamap_label_retry
    ),
    SELFIE_VIDEO_NO_FACE(
        "selfieVideo.noFace", R.drawable.metamap_ic_noface_selfie_error,
        R.string.metamap_label_error_vl_noface, R.string.metamap_label_noface_descr_document_error,
        R.string.metamap_label_retry
    ),
    SELFIE_VIDEO_MASK_DETECTED(
        "selfieVideo.maskDetected", R.drawable.metamap_ic_selfie_mask_error,
        R.string.metamap_error_title_biometric_mask_detected,
        R.string.metamap_error_desc_biometric_mask_detected, R.string.metamap_label_retry
    ),
    SELFIE_PHOTO_MASK_DETECTED(
        "selfiePhoto.maskDetected", R.drawable.metamap_ic_selfie_mask_error,
        R.string.metamap_error_title_biometric_mask_detected,
        R.string.metamap_error_desc_biometric_mask_detected, R.string.metamap_label_retry
    ),
    SELFIE_PHOTO_VALIDATION_ERROR(
        "selfiePhoto.validationError", R.drawable.metamap_ic_selfie_validation_error,
        R.string.metamap_face_not_detected_selfie_error,
        R.string.metamap_face_not_detected_selfie_description, R.string.metamap_label_retry
    ),
    SELFIE_PHOTO_NO_FACE(
        "selfiePhoto.noFace", R.drawable.metamap_ic_noface_selfie_error,
        R.string.metamap_label_biometric_face_not_detected,
        R.string.metamap_label_noface_descr_document_error,
        R.string.metamap_label_retry
    ),
    SELFIE_PHOTO_MULTIPLE_FACES(
        "selfiePhoto.multipleFaces", R.drawable.metamap_ic_selfie_multiple_faces_error,
        R.string.metamap_multiple_faces_detected, R.string.metamap_multiple_face_description,
        R.string.metamap_label_retry
    ),
    /**
     * This id has no dot separator, unlike its neighbours. byId matches with == on strings, which
     * is exact and case-sensitive, so only this spelling finds the entry.
     */
    VOICELIVENESS_TIMEOUT(
        "VoiceLivenessTimeout", R.drawable.metamap_ic_timeout_error,
        R.string.metamap_label_timeout, R.string.metamap_label_error_vl_timeout,
        R.string.metamap_label_retry
    ),
    VOICELIVENESS_NOFACE(
        "voiceVideo.noFace", R.drawable.metamap_ic_noface_selfie_error,
        R.string.metamap_label_error_vl_noface, R.string.metamap_label_error_vl_noface_description,
        R.string.metamap_label_retry
    ),
    VOICELIVENESS_MASK_DETECTED(
        "voiceVideo.maskDetected", R.drawable.metamap_ic_selfie_mask_error,
        R.string.metamap_error_title_biometric_mask_detected,
        R.string.metamap_error_desc_biometric_mask_detected,
        R.string.metamap_label_retry
    ),
    VOICELIVENESS_MULTIPLE_FACES(
        "voiceVideo.multipleFaces", R.drawable.metamap_ic_selfie_multiple_faces_error,
        R.string.metamap_multiple_faces_detected, R.string.metamap_multiple_face_description,
        R.string.metamap_label_retry
    ),
    /**
     * One of six entries that set verificationErrorType to Common(); the others are TIMEOUT,
     * NO_INTERNET_CONNECTION, SERVER_ERROR, SOCKET_ERROR and JSON_PARSE_EXCEPTION. Each Common()
     * call builds its own instance once, when the enum is initialized, while every other entry
     * shares the default ScreenName value.
     */
    SYSTEM_INTERNAL_ERROR(
        "system.internalError", R.drawable.metamap_ic_error_other,
        R.string.metamap_label_something_went_wrong,
        R.string.metamap_please_try_again,
        R.string.metamap_label_retry,
        verificationErrorType = VerificationErrorType.Common()
    ),
    /**
     * Fallback of byId. Its id starts as "other" but byId overwrites it with each unknown id it
     * receives, so reading OTHER.id gives the last unmatched id rather than a fixed key.
     */
    OTHER(
        "other", R.drawable.metamap_ic_error_other,
        R.string.metamap_label_something_went_wrong,
        R.string.metamap_please_try_again,
        R.string.metamap_label_retry
    ),
    /**
     * Unlike the three network timeout entries below, this one uses the timeout icon and title and
     * is marked Common().
     */
    TIMEOUT(
        "timeout", R.drawable.metamap_ic_timeout_error,
        R.string.metamap_label_timeout,
        R.string.metamap_please_try_again,
        R.string.metamap_label_retry,
        verificationErrorType = VerificationErrorType.Common()
    ),
    /**
     * Each email entry has its own title and subtitle, drawn over one shared email icon.
     */
    INVALID_EMAIL(
        "emailAddressWithConfirmationCode.invalidEmail", R.drawable.metamap_ic_email_verification_step,
        R.string.metamap_error_title_invalid_email, R.string.metamap_error_description_invalid_email,
        R.string.metamap_label_retry
    ),
    EMAIL_RESEND_LOCKED(
        "emailAddressWithConfirmationCode.resendLocked", R.drawable.metamap_ic_email_verification_step,
        R.string.metamap_error_title_email_resend_locked,
        R.string.metamap_error_description_email_resend_locked,
        R.string.metamap_label_retry
    ),
    EMAIL_TOO_MANY_RESENDS(
        "emailAddressWithConfirmationCode.tooManyResends", R.drawable.metamap_ic_email_verification_step,
        R.string.metamap_error_title_too_many_resends,
        R.string.metamap_error_description_too_many_resends,
        R.string.metamap_label_retry
    ),
    EMAIL_WRONG_CONFIRMATION_CODE(
        "emailAddressWithConfirmationCode.wrongConfirmationCode",
        R.drawable.metamap_ic_email_verification_step,
        R.string.metamap_error_title_wrong_email_confirmation_code,
        R.string.metamap_error_description_wrong_email_confirmation_code,
        R.string.metamap_label_retry
    ),
    EMAIL_CONFIRMATION_CODE_TOO_MANY_ATTEMPTS(
        "emailAddressWithConfirmationCode.tooManyAttempts",
        R.drawable.metamap_ic_email_verification_step,
        R.string.metamap_error_title_email_confirmation_code_too_many_attempts,
        R.string.metamap_error_description_email_confirmation_code_too_many_attempts,
        R.string.metamap_label_retry
    ),
    /**
     * Only this phone entry has a distinct title. The phone entries after it, and PHONE_RISK, use
     * one string resource for both title and subtitle, so they all render the same screen.
     */
    PHONE_WRONG_CONFIRMATION_CODE(
        "phoneNumberWithConfirmationCode.wrongConfirmationCode",
        R.drawable.metamap_ic_phone,
        R.string.metamap_lable_wrong_code,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_retry
    ),
    PHONE_RESEND_LOCKED(
        "phoneNumberWithConfirmationCode.resendLocked",
        R.drawable.metamap_ic_phone,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_retry
    ),

    PHONE_TOO_MANY_ATTEMPTS(
        "phoneNumberWithConfirmationCode.tooManyAttempts",
        R.drawable.metamap_ic_phone,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_retry
    ),
    PHONE_TOO_MANY_RESENDS(
        "phoneNumberWithConfirmationCode.tooManyResends",
        R.drawable.metamap_ic_phone,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_retry
    ),
    PHONE_NOT_ENOUGH_PARAMS(
        "phoneNumberWithConfirmationCode.notEnoughParams",
        R.drawable.metamap_ic_phone,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_retry
    ),
    PHONE_INVALID_PHONE_NUMBER(
        "phoneNumberWithConfirmationCode.invalidPhoneNumber",
        R.drawable.metamap_ic_phone,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_retry
    ),
    PHONE_RISK(
        "phone.risk", R.drawable.metamap_ic_phone,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_sms_check_code_incorrect,
        R.string.metamap_label_retry
    ),
    /**
     * Both connection-data entries keep the default RETRY action and ScreenName type and differ in
     * icon and strings.
     */
    CONNECTION_DATA_RESTRICTED(
        "connectionData.restricted", R.drawable.metamap_ic_country_restricted,
        R.string.metamap_label_ip_title,
        R.string.metamap_label_ip_description,
        R.string.metamap_label_retry
    ),
    CONNECTION_DATA_VPN_DETECTED(
        "connectionData.vpnDetected", R.drawable.metamap_ic_vpn_detected,
        R.string.metamap_label_vpn_title,
        R.string.metamap_label_vpn_description,
        R.string.metamap_label_retry
    ),
    /**
     * Marked Common(), like the socket and server entries below and unlike the network timeout
     * entries.
     */
    NO_INTERNET_CONNECTION(
        "no.internet.connection", R.drawable.metamap_bg_no_connection,
        R.string.metamap_label_no_internet_connection_title, R.string.metamap_label_check_your_internet,
        R.string.metamap_label_retry,
        verificationErrorType = VerificationErrorType.Common()
    ),

    /**
     * Passes CLOSE as the sixth positional argument, so its button closes instead of retrying.
     * SOCKET_ERROR below shares its icon and title but keeps RETRY.
     */
    SERVER_ERROR(
        "server.error",
        R.drawable.metamap_bg_server_error,
        R.string.metamap_something_wrong_socket_title,
        R.string.metamap_label_server_error_description,
        R.string.metamap_label_close,
        VerificationErrorAction.CLOSE,
        verificationErrorType = VerificationErrorType.Common()
    ),

    SOCKET_ERROR(
        "socket.error",
        R.drawable.metamap_bg_server_error,
        R.string.metamap_something_wrong_socket_title,
        R.string.metamap_something_wrong_socket_message,
        R.string.metamap_label_retry,
        verificationErrorType = VerificationErrorType.Common()
    ),

    /**
     * The three network timeout entries render the generic screen with RETRY and the default
     * ScreenName type. Only the id tells them apart.
     */
    NETWORK_TIMEOUT(
        "http.request.timeout",
        R.drawable.metamap_ic_error_other,
        R.string.metamap_label_something_went_wrong,
        R.string.metamap_please_try_again,
        R.string.metamap_label_retry
    ),
    NETWORK_CONNECT_TIMEOUT(
        "http.connect.timeout",
        R.drawable.metamap_ic_error_other,
        R.string.metamap_label_something_went_wrong,
        R.string.metamap_please_try_again,
        R.string.metamap_label_retry
    ),
    NETWORK_SOCKET_TIMEOUT(
        "http.socket.timeout",
        R.drawable.metamap_ic_error_other,
        R.string.metamap_label_something_went_wrong,
        R.string.metamap_please_try_again,
        R.string.metamap_label_retry
    ),

    /**
     * Shows the same icon, title and subtitle as SOCKET_ERROR but closes, like SERVER_ERROR.
     */
    JSON_PARSE_EXCEPTION(
        "json.parseException",
        R.drawable.metamap_bg_server_error,
        R.string.metamap_something_wrong_socket_title,
        R.string.metamap_something_wrong_socket_message,
        R.string.metamap_label_close,
        VerificationErrorAction.CLOSE,
        verificationErrorType = VerificationErrorType.Common()
    ),

    /**
     * BLOCK and BLOCK_CUSTOM pass CLOSE by position with a close button label and differ in icon
     * and in one string. They keep the default ScreenName type, not Common().
     */
    BLOCK(
        "block", R.drawable.metamap_tryagain_few_hour ,
        R.string.metamap_error_message_sdk_cooldown_user_block,
        R.string.metamap_error_heading_sdk_cooldown_user_block,
        R.string.metamap_btn_close,
        VerificationErrorAction.CLOSE
    ),
    BLOCK_CUSTOM(
        "block-custom",R.drawable.metamap_tryagain_couple_of_min,
        R.string.metamap_error_message_sdk_cooldown_user_block_custom,
        R.string.metamap_error_heading_sdk_cooldown_user_block,
        R.string.metamap_btn_close,
        VerificationErrorAction.CLOSE
    );



    /**
     * Holds the only lookup from an incoming id string to an entry.
     */
    companion object {
        // Unknown ids fall back to OTHER, which then carries the requested id.
        fun byId(id: String?): MediaVerificationError {
            // A null id skips the search and goes straight to the fallback without writing
            // anything, so OTHER keeps whatever id it held before.
            if (id != null) {
                // entries lists the constants in declaration order, and firstOrNull stops at the
                // first id match, so with duplicate ids the earlier entry wins. The comparison is
                // plain String equality, so case and spacing must agree.
                entries.firstOrNull { it.id == id }?.let { return it }
            }
            // Writes the requested id onto the shared OTHER constant before returning it. Trace:
            // byId("x.y") finds no match, sets OTHER.id to "x.y" and returns OTHER. A later
            // byId("other") then finds no entry whose id is "other", falls back to OTHER again and
            // writes "other" back, so both calls return OTHER.
            return OTHER.also { error -> id?.let { error.id = it } }
        }
    }
}
