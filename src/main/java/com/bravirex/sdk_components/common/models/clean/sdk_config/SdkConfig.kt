package com.bravirex.sdk_components.common.models.clean.sdk_config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The SDK configuration sent with the joined room. The flow keeps it (and its saved state); the
 * start and consent screens open its [privacyPolicyUri], falling back to a fixed address without it.
 */
@Parcelize
data class SdkConfig(val privacyPolicyUri: String? = null) : Parcelable
