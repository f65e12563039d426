/*
 * Mirrors the PrefetchDataHolder contents into an AndroidX SavedStateHandle so they survive
 * recreation. handle works key by key. A missing key gets the holder's value copied in; an
 * existing key has its saved value copied back into the holder. So the first call on a handle
 * saves, and later calls restore. putAllData and putPrefetchData overwrite keys unconditionally to
 * refresh the saved copy after the holder changes.
 */
package com.bravirex.sdk_components.common.managers.prefetch

import androidx.lifecycle.SavedStateHandle
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.common.models.clean.reusage.ReusageData
import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig

internal class PrefetchDataSaveStateHandler {

    /**
     * When the keys for prefetched data, verification flow, inputs and web container configs are
     * missing, the holder must already have those values, because their getters throw on null.
     * contains treats a key stored with a null value as present.
     */
    fun handle(prefetchDataHolder: PrefetchDataHolder, savedStateHandle: SavedStateHandle) {
        if (!savedStateHandle.contains("ARG_DATA_PREFETCH")) {
            savedStateHandle.set(
                "ARG_DATA_PREFETCH",
                prefetchDataHolder.getPrefetchedData()
            )
        } else {
            savedStateHandle.get<PrefetchedData>("ARG_DATA_PREFETCH")
                ?.let { prefetchDataHolder.holdPrefetchData(it) }
        }
        if (!savedStateHandle.contains("ARG_VERIFICATION_FLOW")) {
            savedStateHandle.set(
                "ARG_VERIFICATION_FLOW",
                prefetchDataHolder.getVerificationFlow()
            )
        } else {
            // A saved flow is restored only when the holder has none, so a flow already in memory
            // is kept.
            savedStateHandle.get<VerificationFlow>("ARG_VERIFICATION_FLOW")
                ?.let {
                    if (!prefetchDataHolder.hasVerificationFlow) {
                        prefetchDataHolder.holdVerificationFlow(it)
                    }
                }
        }
        if (!savedStateHandle.contains("ARG_INPUTS")) {
            savedStateHandle.set(
                "ARG_INPUTS",
                prefetchDataHolder.getInitialInputs()
            )
        } else {
            savedStateHandle.get<List<Input>>("ARG_INPUTS")?.let {
                prefetchDataHolder.holdInitialInputs(it)
            }
        }
        if (!savedStateHandle.contains("ARG_WEB_CONTAINER_CONFIG")) {
            savedStateHandle.set(
                "ARG_WEB_CONTAINER_CONFIG",
                prefetchDataHolder.getWebContainerConfig()
            )
        } else {
            savedStateHandle.get<List<WebContainerConfig>>("ARG_WEB_CONTAINER_CONFIG")
                ?.let { prefetchDataHolder.holdWebContainerConfigs(it) }
        }
        if (!savedStateHandle.contains("ARG_COUNTRIES")) {
            savedStateHandle.set(
                "ARG_COUNTRIES",
                prefetchDataHolder.countries
            )
        } else {
            // Unlike the other keys, the saved value is assigned even when it is null. For
            // example, a null stored on the first call clears countries on every later call.
            prefetchDataHolder.countries =
                savedStateHandle.get<List<Country>>("ARG_COUNTRIES")
        }
        if (!savedStateHandle.contains("ARG_SDK_CONFIG")) {
            savedStateHandle.set(
                "ARG_SDK_CONFIG",
                prefetchDataHolder.getSdkConfig()
            )
        } else {
            // A stored null is skipped by let, so the holder keeps its current SDK config. Reuse
            // data below behaves the same way.
            savedStateHandle.get<SdkConfig>("ARG_SDK_CONFIG")
                ?.let { prefetchDataHolder.holdSdkConfig(it) }
        }
        if (!savedStateHandle.contains("ARG_RE_USAGE_DATA")) {
            savedStateHandle.set(
                "ARG_RE_USAGE_DATA",
                prefetchDataHolder.getReusageData()
            )
        } else {
            savedStateHandle.get<ReusageData>("ARG_RE_USAGE_DATA")
                ?.let { prefetchDataHolder.holdReusageData(it) }
        }
    }

    /**
     * Countries are not written here, so the ARG_COUNTRIES entry keeps whatever handle stored.
     */
    fun putAllData(prefetchDataHolder: PrefetchDataHolder, savedStateHandle: SavedStateHandle) {
        savedStateHandle["ARG_DATA_PREFETCH"] =
            prefetchDataHolder.getPrefetchedData()
        savedStateHandle["ARG_VERIFICATION_FLOW"] =
            prefetchDataHolder.getVerificationFlow()
        savedStateHandle["ARG_INPUTS"] =
            prefetchDataHolder.getInitialInputs()
        savedStateHandle["ARG_WEB_CONTAINER_CONFIG"] =
            prefetchDataHolder.getWebContainerConfig()
        savedStateHandle["ARG_SDK_CONFIG"] =
            prefetchDataHolder.getSdkConfig()
        savedStateHandle["ARG_RE_USAGE_DATA"] =
            prefetchDataHolder.getReusageData()
    }

    /**
     * Refreshes only the prefetched data entry, and throws if the holder has none.
     */
    fun putPrefetchData(prefetchDataHolder: PrefetchDataHolder, savedStateHandle: SavedStateHandle) {
        savedStateHandle["ARG_DATA_PREFETCH"] =
            prefetchDataHolder.getPrefetchedData()
    }
}
