package com.bravirex.sdk_components.feature.document.fragment

import android.content.Context
import androidx.annotation.DrawableRes
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency

/**
 * The name a document is shown with: a national id with a subtype shows the subtype's title and a
 * custom document its own name; the other kinds have a fixed label.
 */
internal fun Context.getDocTitle(document: Document): String = when (document) {
    is Passport -> getString(R.string.metamap_label_passport)
    is NationalId -> document.documentSubtypeTitle ?: getString(R.string.metamap_label_national_id)
    is DrivingLicense -> getString(R.string.metamap_label_drivers_license)
    is ProofOfResidency -> getString(R.string.metamap_label_proof_of_address)
    is CustomDoc -> document.name
    else -> document.id
}

/**
 * The square icon that stands for a document kind in lists and headers; unknown kinds use the
 * custom-document icon.
 */
@DrawableRes
internal fun Document.getDocRoundIcon(): Int = when (this) {
    is Passport -> R.drawable.metamap_ic_passport_square
    is NationalId -> R.drawable.metamap_ic_national_id_square
    is DrivingLicense -> R.drawable.metamap_ic_driving_licence_square
    is ProofOfResidency -> R.drawable.metamap_ic_por_square
    else -> R.drawable.metamap_ic_custom_doc_square
}
