package com.bravirex.sdk_components.di

import android.app.Application
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.managers.request_manager.UrlManager
import com.bravirex.sdk_components.common.repo.CountriesRepo
import com.bravirex.sdk_components.core.utils.device_info.CommonInfo
import kotlinx.serialization.json.Json

/**
 * Builds the shared helpers once, when the module is built; the prefetch holder is the one
 * DependencyProvider keeps across modules.
 */
internal class ToolsModuleImpl(
    application: Application,
    override val prefetchDataHolder: PrefetchDataHolder,
) : ToolsModule {
    /**
     * Built eagerly with the module. urlManager and countriesRepo share the holder passed in, so
     * they read the same prefetched data.
     */
    override val commonInfo: CommonInfo = CommonInfo(application)
    override val urlManager: UrlManager = UrlManager(prefetchDataHolder)
    override val countriesRepo: CountriesRepo = CountriesRepo(prefetchDataHolder)

    /**
     * Lenient towards the backend (unknown keys, loose literals) and writes default values, so
     * that request bodies carry every field.
     */
    override val parser: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
        // Null properties are left out of output. encodeDefaults still writes non-null defaults,
        // so a field whose default is null is omitted.
        explicitNulls = false
    }
}
