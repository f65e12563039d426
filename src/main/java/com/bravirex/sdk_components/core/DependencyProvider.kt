/*
 * Holds process-wide singletons for the four dependency modules and one shared prefetch holder.
 * `init` builds tools, api, app and repo in order, because each later module takes the earlier
 * ones. `clear` closes the network client, disconnects the socket, drops the prefetch data and
 * nulls every module. Both run under the object's lock, and the fields are volatile so the getters
 * see their latest state.
 */
package com.bravirex.sdk_components.core

import android.app.Application
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.di.ApiModule
import com.bravirex.sdk_components.di.ApiModuleImpl
import com.bravirex.sdk_components.di.AppModule
import com.bravirex.sdk_components.di.AppModuleImpl
import com.bravirex.sdk_components.di.RepoModule
import com.bravirex.sdk_components.di.RepoModuleImpl
import com.bravirex.sdk_components.di.ToolsModule
import com.bravirex.sdk_components.di.ToolsModuleImpl

internal object DependencyProvider {
    /**
     * Survives `clear`, which only empties it, so the same holder is handed to every later `init`.
     */
    private val prefetchDataHolder = PrefetchDataHolder()

    @Volatile
    private var _toolsModule: ToolsModule? = null

    @Volatile
    private var _apiModule: ApiModule? = null

    @Volatile
    private var _repoModule: RepoModule? = null

    @Volatile
    private var _appModule: AppModule? = null

    /**
     * Calling it again replaces all modules without closing the previous client or socket.
     */
    fun init(application: Application) {
        synchronized(this) {
            _toolsModule = ToolsModuleImpl(application, prefetchDataHolder)
            // Reads back through the non-null getter, which works only because `_toolsModule` was
            // assigned on the line above.
            _apiModule = ApiModuleImpl(application, toolsModule)
            _appModule = AppModuleImpl(application, toolsModule, apiModule)
            _repoModule = RepoModuleImpl(application, toolsModule, appModule, apiModule)
        }
    }

    fun clear() {
        synchronized(this) {
            // Releases resources before the references are dropped; after the fields are nulled
            // nothing here can reach them.
            _apiModule?.client?.close()
            _appModule?.socketManager?.disconnect()
            prefetchDataHolder.clearPrefetchData()

            _toolsModule = null
            _apiModule = null
            _repoModule = null
            _appModule = null
        }
    }

    /**
     * Throws a `NullPointerException` if read before `init` or after `clear`; the other three
     * getters do the same.
     */
    val toolsModule: ToolsModule
        get() {
            return _toolsModule!!
        }

    val apiModule: ApiModule
        get() {
            return _apiModule!!
        }

    val repoModule: RepoModule
        get() {
            return _repoModule!!
        }

    val appModule: AppModule
        get() {
            return _appModule!!
        }
}
