package com.bravirex.sdk_components.common.models.clean.input

import android.os.Parcel
import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.verification.VerificationErrorDetail
import kotlinx.parcelize.Parcelize

/**
 * The state of one input of the verification (a document group, the selfie, the phone...): its
 * [id] (an InputIdType id), the document [group] it belongs to, the [status] the backend gave it,
 * its [error] if it failed and the data the backend kept ([inputData]). An input with data has
 * been uploaded. Parcelable because reusage data and saved state carry inputs.
 */
data class Input(
    val id: String,
    val status: InputStatus? = null,
    val error: InputError? = null,
    val group: Int? = null,
    val inputData: InputData? = null,
) : Parcelable {
    /**
     * Must write in the same order createFromParcel reads: id, status, error, group, inputData.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(status, flags)
        parcel.writeParcelable(error, flags)
        // writeValue keeps a null group as null; writeInt could not carry null.
        parcel.writeValue(group)
        parcel.writeParcelable(inputData, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Input> {
        override fun createFromParcel(parcel: Parcel): Input {
            // Nested parcelables are read with the SDK's own class loader, which also loads their
            // classes.
            val loader = Input::class.java.classLoader
            // id is read with !! because writeToParcel always writes the non-null id.
            return Input(
                parcel.readString()!!,
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                parcel.readValue(loader) as Int?,
                parcel.readParcelable(loader),
            )
        }

        override fun newArray(size: Int): Array<Input?> = arrayOfNulls(size)
    }
}

/**
 * The HTTP-like status code of an input: 200 once it is accepted. Kept as a code, not an enum,
 * so that any code the backend sends survives.
 */
@Parcelize
data class InputStatus(val code: Int) : Parcelable {
    companion object {
        /**
         * InputStatus is a data class, so a status compares equal to SUCCESS whenever its code is
         * 200.
         */
        val SUCCESS = InputStatus(200)
        val ERROR = InputStatus(400)
    }
}

/**
 * Why an input failed: the error [code], whether the input may be left failed ([optional]) and
 * details such as the attempts left.
 */
@Parcelize
data class InputError(
    val code: String?,
    val optional: Boolean,
    val inputErrorDetail: VerificationErrorDetail? = null,
) : Parcelable

/** What the backend kept of an uploaded input; the phone step reads the country code used. */
@Parcelize
data class InputData(val countryCode: String? = null) : Parcelable
