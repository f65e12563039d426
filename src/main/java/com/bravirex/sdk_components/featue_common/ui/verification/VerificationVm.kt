/*
 * A view model that ties a verification screen to the socket connection and to the prefetched data
 * holder. On creation it restores held data from the saved state, starts analytics, registers a
 * crash handler in the production flavor and connects the socket. It then collects three socket
 * flows: analytics errors become a true/false stream, connection-data verification results replace
 * the matching input in the inputs state, and each room join sets the analytics session id and
 * logs events. Inputs and flow data are read from the holder, so it must be filled before they are
 * first read.
 */
package com.bravirex.sdk_components.featue_common.ui.verification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.analytics.AnalyticsRegistry
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataSaveStateHandler
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.mappers.toVerificationResult
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.core.utils.FlavorConfig
import com.bravirex.sdk_components.core.utils.FlavorType
import com.bravirex.sdk_components.crash_reporter.reporter.CrashReporter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class VerificationVm internal constructor(
    private val analyticsRegistry: AnalyticsRegistry,
    private val savedStateHandle: SavedStateHandle,
    private val prefetchDataSaveStateHandler: PrefetchDataSaveStateHandler,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val socketManager: SocketManager
) : ViewModel() {

    private val reporter by lazy { CrashReporter() }
    /**
     * Built on first access, which comes after registerComponents has run the saved-state handler
     * in init, so it is seeded from the holder's inputs after any restore.
     */
    internal val mutableInputsFlow by lazy { MutableStateFlow(prefetchDataHolder.getInitialInputs()) }
    private val mutableAnalyticsValidationErrorFlow by lazy { MutableSharedFlow<Boolean>() }

    /**
     * A getter rather than a cached value, so each read asks the holder again.
     */
    internal val verificationFlow: VerificationFlow get() = prefetchDataHolder.getVerificationFlow()
    /**
     * Cached on first access and kept apart from mutableInputsFlow, so socket updates applied to
     * the flow never change this list.
     */
    val initialInputs by lazy { prefetchDataHolder.getInitialInputs() }
    internal val prefetchedData: PrefetchedData by lazy { prefetchDataHolder.getPrefetchedData() }
    val inputsFlow: StateFlow<List<Input>> get() = mutableInputsFlow
    val analyticsValidationErrorFlow: SharedFlow<Boolean> get() = mutableAnalyticsValidationErrorFlow

    init {
        registerComponents()

        viewModelScope.launch {
            socketManager.analyticsErrorFlow.collect {
                // A non-null error emits true and a null emits false, so a null after an error
                // clears the error state.
                mutableAnalyticsValidationErrorFlow.emit(it != null)
            }
        }

        viewModelScope.launch {
            // Only connection-data results pass the filter; the matching input is swapped in
            // place, keeping list order, e.g. [A, B] with a result for B gives [A, B'], and a
            // result whose id matches no input leaves every entry unchanged.
            socketManager.verificationResult
                .filterNotNull()
                .map { it.toVerificationResult() }
                .filter { it.inputId == VerificationType.CONNECTION_DATA.id }
                .map { it.asCleanInput() }
                .collect { cleanInput ->
                    mutableInputsFlow.value = mutableInputsFlow.value.map { input ->
                        if (input.id == cleanInput.id) cleanInput else input
                    }
                }
        }

        viewModelScope.launch {
            socketManager.joinRoomData.filterNotNull().collect {
                // The session id is set before the two events are logged, and every non-null join
                // repeats all three calls.
                analyticsRegistry.setSdkSessionId(it.sessionId)
                analyticsRegistry.logAnalyticsEvent(AnalyticsRegistry.VERIFICATION_ENGINE_STARTED)
                analyticsRegistry.logAnalyticsEvent(AnalyticsRegistry.VERIFICATION_FLOW_RECEIVED)
            }
        }
    }

    /**
     * Runs the same restore call that init makes, for callers that need it again later.
     */
    fun restoreIfNeeded() {
        prefetchDataSaveStateHandler.handle(prefetchDataHolder, savedStateHandle)
    }

    fun holdCurrentScreenName(screenName: String) {
        prefetchDataHolder.holdScreenName(screenName)
    }

    private fun registerComponents() {
        prefetchDataSaveStateHandler.handle(prefetchDataHolder, savedStateHandle)
        analyticsRegistry.initAnalytics()
        // The handler is only registered in the production flavor, and onCleared checks the same
        // flavor so that unregistering pairs with it.
        if (FlavorConfig.flavor == FlavorType.PROD) {
            reporter.registerUncaughtExceptionHandler()
        }
        // Connects only after the restore and analytics setup; the collectors in init are launched
        // after this returns.
        socketManager.connect()
    }

    override fun onCleared() {
        if (FlavorConfig.flavor == FlavorType.PROD) {
            reporter.unregisterUncaughtExceptionHandler()
        }
        super.onCleared()
    }
}
