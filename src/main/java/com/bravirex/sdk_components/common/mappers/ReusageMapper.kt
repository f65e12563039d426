/*
 * Maps a reusage response to clean ReusageData, turning a null found flag into false and null
 * inputs into an empty list.
 */
package com.bravirex.sdk_components.common.mappers

import com.bravirex.sdk_components.common.models.clean.reusage.ReusageData
import com.bravirex.sdk_components.common.models.socket.response.reusage.ReusageDataResponse

internal fun ReusageDataResponse.toReusageData(): ReusageData {
    return ReusageData(
        found = found ?: false,
        inputs = inputs?.toInputList() ?: emptyList(),
        phoneNumber = phoneNumber,
        profileId = profileId,
    )
}
