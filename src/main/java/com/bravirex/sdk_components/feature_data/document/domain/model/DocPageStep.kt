package com.bravirex.sdk_components.feature_data.document.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document

/**
 * A captured page on its way to upload: the page, its document [group], the file that is uploaded
 * ([filePath], a photo or a PDF) and the image shown in the preview ([previewPath]).
 */
data class DocPageStep<T : Document>(
    val docPage: DocPage<T>,
    val group: Int,
    val filePath: String,
    val previewPath: String,
) : Parcelable {
    /**
     * The write order must match createFromParcel: the page first, then group, file path and
     * preview path.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        docPage.writeToParcel(parcel, flags)
        parcel.writeInt(group)
        parcel.writeString(filePath)
        parcel.writeString(previewPath)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocPageStep<*>> {
            // Always rebuilt as DocPageStep<Document>, so T isn't kept across parcelling. Both
            // paths are non-null when written, which the !! reads rely on.
            override fun createFromParcel(parcel: Parcel) = DocPageStep<Document>(
                DocPage(parcel), parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<DocPageStep<*>>(size)
        }
    }
}
