package com.bravirex.sdk_components.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers that view models launch their work on; injected so that a test can run that work
 * on its own dispatcher.
 */
interface CoroutineDispatcherProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}

/**
 * The platform dispatchers, used by the app module.
 */
internal class DefaultDispatchers : CoroutineDispatcherProvider {
    /**
     * Each dispatcher is read on every access rather than held by the instance.
     */
    override val main: CoroutineDispatcher get() = Dispatchers.Main
    override val io: CoroutineDispatcher get() = Dispatchers.IO
    override val default: CoroutineDispatcher get() = Dispatchers.Default
}
