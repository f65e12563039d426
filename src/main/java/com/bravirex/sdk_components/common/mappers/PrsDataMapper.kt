/*
 * Converts join-room product responses into clean PRS product models. The list extension handles a
 * null list and hands each element to toPrsProduct, which first nests the step and settings
 * responses into a PrsBuildConfig. It then places that config beside the build name, the three
 * build URIs and the version inside PrsConfig.
 */
package com.bravirex.sdk_components.common.mappers

import com.bravirex.sdk_components.common.models.clean.prs.PrsBuildConfig
import com.bravirex.sdk_components.common.models.clean.prs.PrsConfig
import com.bravirex.sdk_components.common.models.clean.prs.PrsProduct
import com.bravirex.sdk_components.common.models.clean.prs.PrsSettings
import com.bravirex.sdk_components.common.models.clean.prs.PrsStep
import com.bravirex.sdk_components.common.models.socket.response.join_room.PrsProductResponse

internal fun List<PrsProductResponse>?.toPrsProductList(): List<PrsProduct> {
    // A null list maps to an empty list, so callers never get null; an empty list also comes back
    // empty through map.
    if (this == null) return emptyList()

    return map { it.toPrsProduct() }
}

internal fun PrsProductResponse.toPrsProduct(): PrsProduct {
    // The nested with blocks scope names to the build config response; step and settings are built
    // first because PrsBuildConfig needs both.
    val buildConfig = with(prsConfigResponse.buildConfigResponse) {
        val step = with(stepResponse) {
            PrsStep(
                iconUri = iconUri,
                translationsUri = translationsUri,
                params = params,
            )
        }

        val settings = with(settingsResponse) {
            PrsSettings(inputs = inputs)
        }

        PrsBuildConfig(step = step, settings = settings)
    }

    return PrsProduct(
        name = name,
        prsConfig = PrsConfig(
            buildConfig = buildConfig,
            buildName = prsConfigResponse.buildName,
            resultsBuildUri = prsConfigResponse.resultsBuildUri,
            settingsBuildUri = prsConfigResponse.settingsBuildUri,
            stepBuildUri = prsConfigResponse.stepBuildUri,
            version = prsConfigResponse.version,
        ),
    )
}
