package com.bravirex.sdk_components.common.models.clean

import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import kotlinx.parcelize.Parcelize

/**
 * Carries the host's metadata [config] into VerificationActivity as the ARG_METADATA extra.
 */
@Parcelize
internal class MetadataProxy(val config: Config) : Parcelable
