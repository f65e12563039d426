package com.bravirex.sdk_components.common.models.clean.web_config

import android.Manifest
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.bravirex.sdk_components.common.models.clean.verification.InputIdType

/**
 * Only the IDEMIA web config needs a permission (camera); every other input id yields null.
 */
fun WebContainerConfig.getRequiredPermission(): Permission? {
    return if (inputID == InputIdType.IDEMIA_WEB_CONFIG_ID.inputId) {
        Permission(InputIdType.IDEMIA_WEB_CONFIG_ID.inputId, Manifest.permission.CAMERA)
    } else {
        null
    }
}

/**
 * A web container (merlin) step as configured for the flow: the input it fills, the URIs of its
 * page, icon and translations, and whether it goes [Order.AFTER] the native steps or before them.
 */
@Parcelize
data class WebContainerConfig(
    val inputID: String,
    val retrievingURI: String,
    val iconURI: String,
    val translationURI: String,
    val order: Order,
) : Parcelable {
    enum class Order { BEFORE, AFTER }
}
