/*
 * Declares the shared helpers other modules draw on: device info, URL handling, countries data, a
 * JSON parser and a prefetch holder; RepoModuleImpl reads only parser and prefetchDataHolder.
 */
package com.bravirex.sdk_components.di

import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.managers.request_manager.UrlManager
import com.bravirex.sdk_components.common.repo.CountriesRepo
import com.bravirex.sdk_components.core.utils.device_info.CommonInfo
import kotlinx.serialization.json.Json

internal interface ToolsModule {
    val commonInfo: CommonInfo
    val urlManager: UrlManager
    val countriesRepo: CountriesRepo
    val parser: Json
    val prefetchDataHolder: PrefetchDataHolder
}
