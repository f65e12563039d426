/*
 * Pairs an input id with an Android manifest permission name and parcels them as two strings in
 * that order. createFromParcel reads them back in the same order and asserts each non-null.
 */
package com.bravirex.sdk_components.common.models.clean.web_config

import android.os.Parcel
import android.os.Parcelable

data class Permission(val inputID: String, val manifestPermission: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inputID)
        parcel.writeString(manifestPermission)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: Parcel): Permission {
            return Permission(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }
}
