/*
 * Carries one verification flow's configuration across Android parcels. writeToParcel lays the
 * fields out in a fixed order and the Parcel constructor reads them back in exactly that order, so
 * any change on one side must be mirrored on the other. The optional IP validation is preceded by
 * a 1/0 presence marker, the patterns go inline, and the appearance goes with its class name.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.ip_validation.IpValidation
import java.util.ArrayList

internal data class VerificationFlow(
    val id: String,
    val name: String,
    val verificationSteps: List<VerificationStep>,
    val denyUploadsFromMobileGallery: Boolean = false,
    val pinnedCountries: List<String>? = null,
    val supportedCountries: List<String> = emptyList(),
    val logoUrl: String? = null,
    val ipValidation: IpValidation?,
    val verificationPatterns: VerificationPatterns,
    val appearanceData: AppearanceData

) : Parcelable {
    /**
     * The list is built as List<Any?> and cast without checking its elements, so a value that is
     * not a VerificationStep only fails later, when it is used as one.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        // steps are written as a count followed by one value per step
        parcel.readInt().let { size ->
            ArrayList<Any?>(size).apply {
                // readValue needs a class loader to resolve the step classes that writeList
                // recorded for each value.
                repeat(size) { add(parcel.readValue(VerificationFlow::class.java.classLoader)) }
            }
        } as List<VerificationStep>,
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else IpValidation.CREATOR.createFromParcel(parcel),
        VerificationPatterns.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(AppearanceData::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeList(verificationSteps)
        // The Boolean goes as 1 or 0, and the reader turns it back with != 0.
        parcel.writeInt(if (denyUploadsFromMobileGallery) 1 else 0)
        // A null list is written as -1, and createStringArrayList gives null back for it, so a
        // missing pinned list stays null.
        parcel.writeStringList(pinnedCountries)
        parcel.writeStringList(supportedCountries)
        parcel.writeString(logoUrl)
        // The reader checks this marker before calling the IpValidation creator: 1 means the
        // content follows, 0 means null.
        ipValidation?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Nested objects are written with no null marker, so both must be non-null here. The
        // patterns go inline for their own creator; the appearance, whose creator is generated and
        // not reachable from Kotlin, goes with its class name.
        verificationPatterns.writeToParcel(parcel, flags)
        parcel.writeParcelable(appearanceData, flags)
    }

    /**
     * Returning 0 declares that no file descriptors are inside.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationFlow> =
            object : Parcelable.Creator<VerificationFlow> {
                override fun createFromParcel(parcel: Parcel): VerificationFlow {
                    return VerificationFlow(parcel)
                }

                override fun newArray(size: Int): Array<VerificationFlow?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
