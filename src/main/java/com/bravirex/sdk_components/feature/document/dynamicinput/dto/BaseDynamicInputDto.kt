/*
 * Common base for the dynamic input rows. Each row is Parcelable, carries an id, a label, required
 * flags and a value, and supplies the comparison and copy hooks that its subclasses implement.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import android.os.Parcelable

abstract class BaseDynamicInputDto : Parcelable {
    abstract val id: String
    open val label: String = ""
    open val required: Boolean = false
    open val dynamicInputRequired: Boolean? = false

    /**
     * The value is a var, so it can be set on a row after construction.
     */
    open var value: String? = null
    open val format: String? = null
    open val errorMessage: String? = null

    abstract fun areItemsTheSame(newItem: BaseDynamicInputDto): Boolean
    abstract fun areContentsTheSame(newItem: BaseDynamicInputDto): Boolean
    abstract fun copyDynamicInputListRowBaseClass(): BaseDynamicInputDto // <-- generic copy,
}
