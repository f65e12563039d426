package com.bravirex.sdk_components.common.models.clean.web_config

import android.Manifest
import com.bravirex.sdk_components.common.models.clean.verification.InputIdType

/**
 * Only the IDEMIA web config needs a permission (camera); every other input id yields null.
 */
fun WebContainerConfig.getRequiredPermission(): Permission? {
    val permission = if (inputID == InputIdType.IDEMIA_WEB_CONFIG_ID.inputId) {
        Permission(InputIdType.IDEMIA_WEB_CONFIG_ID.inputId, Manifest.permission.CAMERA)
    } else {
        null
    }
    return permission
}
