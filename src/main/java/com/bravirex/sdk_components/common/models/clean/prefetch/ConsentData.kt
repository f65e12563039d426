package com.bravirex.sdk_components.common.models.clean.prefetch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A consent the created verification asks the user to sign (a credit check), by its id; the
 * signed consent is uploaded with this id.
 */
@Parcelize
internal data class ConsentData(val id: String) : Parcelable
