/*
 * Default date pattern for DateUtils when no other format is given.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.custom

internal const val DATE_PICKER_RETURN_DATE_FORMAT_DEFAULT = "yyyy-MM-dd"
