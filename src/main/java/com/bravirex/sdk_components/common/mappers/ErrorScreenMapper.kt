package com.bravirex.sdk_components.common.mappers

import android.content.Context
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.featue_common.ui.error.prepareBaseErrorScreenData

/** The error screen that shows this error: its icon, texts and button, in the given context. */
internal fun MediaVerificationError.toErrorScreenData(context: Context) = prepareBaseErrorScreenData(
    iconId,
    context.getString(title),
    context.getString(subtitle),
    context.getString(primaryButtonLabel),
    errorType = this,
)
