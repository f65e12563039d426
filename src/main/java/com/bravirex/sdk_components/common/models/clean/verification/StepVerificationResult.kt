package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The outcome of one step's upload: what the backend returned for it ([data], typed per step) and
 * the error if it failed; a null error means the step passed.
 */
data class StepVerificationResult<out T>(
    val data: T? = null,
    val error: VerificationError? = null,
)

/** A failed step: which error screen to show ([type]) and step-specific [details]. */
@Parcelize
data class VerificationError(
    val type: MediaVerificationError,
    val details: ErrorDetails? = null,
) : Parcelable

/**
 * Details the backend adds to an error: a message [text] (voice liveness shows it) and the
 * attempts the user has left (IP restrictions).
 */
@Serializable
@Parcelize
data class VerificationErrorDetail(
    val text: String? = null,
    val attemptsLeft: Int? = null,
) : Parcelable

/** One document of an e-signature step: its id, sent back when signed, and its PDF's url. */
data class DocToSign(val id: String, val url: String) : Parcelable {
    /**
     * Must write in the same order createFromParcel reads: id, then url.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocToSign> {
            // Both strings are read with !!, which holds because writeToParcel only writes the two
            // non-null properties.
            override fun createFromParcel(parcel: Parcel) = DocToSign(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DocToSign?>(size)
        }
    }
}
