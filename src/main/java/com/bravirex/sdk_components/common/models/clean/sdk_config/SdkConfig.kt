package com.bravirex.sdk_components.common.models.clean.sdk_config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The SDK configuration sent with the joined room. The flow keeps it (and its saved state) so that
 * it is known a configuration came; no setting of it is read yet.
 */
@Parcelize
class SdkConfig : Parcelable
