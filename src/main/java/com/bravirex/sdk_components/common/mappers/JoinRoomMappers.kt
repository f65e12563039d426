package com.bravirex.sdk_components.common.mappers

import android.app.Application
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DocumentSubtype
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.input.InputData
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.input.InputStatus
import com.bravirex.sdk_components.common.models.clean.ip_validation.IpValidation
import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig
import com.bravirex.sdk_components.common.models.clean.verification.DocToSign
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.VideoKYCStep
import com.bravirex.sdk_components.common.models.clean.videokyc.VideoKycFlowData
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig
import com.bravirex.sdk_components.common.models.socket.response.countries.CountryResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.CustomDocumentResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.ElectronicSignatureResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.IpValidationResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.LocationIntelligenceFlowMetadataResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.SdkConfigResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationFlowResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.VideoAgreementResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.WebContainerConfigResponse
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * The inputs of a joined room (or of a reused profile). An entry without an id cannot be matched
 * to a step, so it is left out.
 */
internal fun List<InputProcessedResponse>.toInputList(): List<Input> = mapNotNull { response ->
    val id = response.id ?: return@mapNotNull null
    // The response's optional flag goes only into the error, and a missing flag counts as not
    // optional. An input with no status and no error keeps both null, so filterInputs treats it as
    // not yet finished.
    Input(
        id = id,
        status = response.status?.let { InputStatus(it) },
        error = response.error?.let { InputError(it.code, response.optional ?: false, it.details) },
        group = response.group,
        inputData = response.data?.let { InputData(countryCode = it.countryCode) },
    )
}

/**
 * SdkConfig is built from the response's privacyPolicyUri.
 */
internal fun SdkConfigResponse.toSdkConfig(): SdkConfig = SdkConfig(privacyPolicyUri)

/**
 * documentSubtypes stays null when the response has none instead of becoming an empty list, so an
 * absent list remains distinguishable from an empty one.
 */
internal fun List<CountryResponse>.toCountries(): List<Country> = map { response ->
    Country(
        code = response.code,
        name = response.name,
        dialingCode = response.dialingCode,
        unsupported = response.unsupported,
        documentSubtypes = response.documentSubtypes?.map { DocumentSubtype(it.id, it.title) },
    )
}

/** Web container steps; any order but "after" puts the step before the native ones. */
internal fun List<WebContainerConfigResponse>.toWebContainerConfigList(): List<WebContainerConfig> =
    map { response ->
        WebContainerConfig(
            inputID = response.inputId,
            retrievingURI = response.retrievingUri,
            iconURI = response.iconUri,
            translationURI = response.translationUri,
            order = if (response.order == ORDER_AFTER) WebContainerConfig.Order.AFTER
            else WebContainerConfig.Order.BEFORE,
        )
    }

/**
 * The flow's colours: each one the merchant set in the flow's style properties (as "#RRGGBB" or
 * "#AARRGGBB") replaces the SDK's default colour; a value that does not parse keeps the default.
 * hasAccentColor tells whether the merchant chose an accent colour of their own.
 */
internal fun VerificationFlowResponse.toAppearanceData(application: Application): AppearanceData {
    // Style properties become a name-to-value map. An entry that lacks either its name or its
    // value is dropped, and if a name repeats, toMap keeps the last entry.
    val properties = appearance?.appearancePropertiesResponse.orEmpty()
        .mapNotNull { p -> p.name?.let { name -> p.value?.let { name to it } } }
        .toMap()

    // A missing property, or one that Color.parseColor rejects (e.g. "#zz0000" throws
    // IllegalArgumentException, which runCatching swallows), falls back to the resource colour.
    // "#FF0000", for example, is used as given.
    fun color(name: String, defaultRes: Int): Int =
        properties[name]?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            ?: ContextCompat.getColor(application, defaultRes)

    // hasAccentColor is true exactly when accentColor is set and parses, which are the same cases
    // in which the accent colour is not the default. The subtitle property is read under the key
    // "subtitleTextColor". shouldDisplayedPoweredByMetamap is true when the flow has no appearance
    // or leaves the flag unset.
    return AppearanceData(
        hasAccentColor = properties["accentColor"]?.let { runCatching { Color.parseColor(it) }.isSuccess } == true,
        accentColor = color("accentColor", R.color.metamap_appearance_accent_color),
        errorColor = color("errorColor", R.color.metamap_appearance_error_color),
        warningColor = color("warningColor", R.color.metamap_appearance_warning_color),
        successColor = color("successColor", R.color.metamap_appearance_success_color),
        progressBarColor = color("progressBarColor", R.color.metamap_appearance_spinner_color),
        backgroundColor = color("backgroundColor", R.color.metamap_appearance_background_color),
        backgroundAltColor = color("backgroundAltColor", R.color.metamap_background_color_light),
        bodyTextColor = color("bodyTextColor", R.color.metamap_appearance_body_text_color),
        titleTextColor = color("titleTextColor", R.color.metamap_appearance_title_text_color),
        subTitleTextColor = color("subtitleTextColor", R.color.metamap_appearance_subtitle_text_color),
        labelTextColor = color("labelTextColor", R.color.metamap_appearance_label_text_color),
        lineColor = color("lineColor", R.color.metamap_appearance_line_color),
        borderColor = color("borderColor", R.color.metamap_appearance_border_color),
        shouldDisplayedPoweredByMetamap = appearance?.shouldDisplayedPoweredByMetamap ?: true,
    )
}

/**
 * The flow's document groups, each a list of the documents the user may choose from. Types the
 * SDK does not know are left out, and so is a group left with none; a custom document type is
 * looked up among the flow's custom documents, each decoded on its own so that a malformed one
 * drops only itself.
 */
internal fun toDocuments(response: VerificationFlowResponse, json: Json): List<List<Document>> {
    val customDocs = response.customDocumentConfig.orEmpty().mapNotNull { element ->
        try {
            json.decodeFromJsonElement(CustomDocumentResponse.serializer(), element).toCustomDoc()
        } catch (e: SerializationException) {
            null
        }
    }
    // Built-in types are matched before custom ones, so a custom document that reuses a built-in
    // id is never chosen. For example, the groups [[A, X], [X]], where A is a built-in id and X is
    // unknown, give [[A]]: the second group ends up empty and is removed. The order of groups and
    // of documents within a group is kept.
    return response.verificationSteps.orEmpty()
        .map { group ->
            group.mapNotNull { type ->
                listOf(NationalId(), Passport(), DrivingLicense(), ProofOfResidency())
                    .firstOrNull { it.id == type }
                    ?: customDocs.firstOrNull { it.id == type }
            }
        }
        .filter { it.isNotEmpty() }
}

/**
 * Copies the decoded custom document field by field. Of the hint images, only their list of URLs
 * is kept.
 */
private fun CustomDocumentResponse.toCustomDoc() = CustomDoc(
    id = id,
    name = name,
    description = description,
    skippable = skippable,
    hintImageUrls = hintImages.urls,
    pages = pages,
    singleFile = singleFile,
)

/**
 * A missing list of allowed regions becomes an empty list.
 */
internal fun IpValidationResponse.toIpValidation() = IpValidation(allowedRegions.orEmpty())

/**
 * Passes the metadata's mandatory flag, accuracy and location timeout unchanged into the step's
 * flow data.
 */
internal fun LocationIntelligenceFlowMetadataResponse.toLocationIntelligenceStep() =
    LocationIntelligenceStep(LocationIntelligenceFlowData(isMandatory, accuracy, locationTimeOut))

/** Null when there is no document to sign. */
internal fun ElectronicSignatureResponse.toESignVerificationStep(): ESignVerificationStep? =
    electronicSignatureTemplatesResponse?.documents?.takeIf { it.isNotEmpty() }?.let { docs ->
        ESignVerificationStep(
            docsToSign = docs.map { DocToSign(it.id, it.url) },
            isTouchSignRequired = acceptanceCriteria?.isTouchSignRequired ?: false,
        )
    }

/**
 * A missing agreement text is passed on as empty text instead of null.
 */
internal fun VideoAgreementResponse.toVideoKYCStep() = VideoKYCStep(VideoKycFlowData(agreementText.orEmpty()))

/**
 * The comparison is case-sensitive, so "After" or "AFTER" yields Order.BEFORE.
 */
private const val ORDER_AFTER = "after"
