/*
 * Bundles prefetched session data into one Parcelable value that Android can pass between
 * components; flowId, config and consentData may be null.
 */
package com.bravirex.sdk_components.common.models.clean.prefetch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class PrefetchedData(
    val clientId: String,
    val flowId: String?,
    val accessToken: String,
    val verificationId: String,
    val identityId: String,
    val config: Config?,
    val consentData: List<ConsentData>?,
    val tokenData: TokenData
) : Parcelable
