/*
 * Drives the prefetch screen: it requests an auth token and prefetched verification data, then
 * opens a socket and collects the verification flow, inputs and configs into PrefetchDataHolder
 * before reporting Success. Progress goes out through one StateFlow, which starts at Loading and
 * can become states such as ErrorState, VerificationCreateSuccess or Success; socket callbacks can
 * replace it later. Navigation arguments are read lazily from SavedStateHandle.
 * PrefetchDataSaveStateHandler writes the held data back into it, first the prefetch data and then
 * all data once the room join arrives. Loading runs on one dedicated thread, which is closed in
 * onCleared.
 */
package com.bravirex.sdk_components.feature.prefetch

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.managers.LocaleManager
import com.bravirex.sdk_components.common.managers.SignalsManager
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataSaveStateHandler
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import com.bravirex.sdk_components.common.repo.BiometricRuntimeRepo
import com.bravirex.sdk_components.feature_data.prefetch.data.repo.DataPrefetchRepo
import com.bravirex.sdk_components.feature_data.prefetch.domain.model.DataPrefetchState
import com.bravirex.sdk_components.feature_data.prefetch.domain.model.DataPrefetchState.ErrorState
import com.bravirex.sdk_components.feature_data.prefetch.domain.model.DataPrefetchState.Loading
import com.bravirex.sdk_components.feature_data.prefetch.domain.model.DataPrefetchState.Success
import com.bravirex.sdk_components.feature_data.prefetch.domain.model.DataPrefetchState.VerificationCreateSuccess
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

internal class DataPrefetchVm(
    private val savedState: SavedStateHandle,
    private val socketManager: SocketManager,
    private val dataPrefetchRepo: DataPrefetchRepo,
    private val biometricRuntimeRepo: BiometricRuntimeRepo,
    private val prefetchDataSaveStateHandler: PrefetchDataSaveStateHandler,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val signalsManager: SignalsManager,
    private val drawablePrefetchUtil: DrawablePrefetchUtil,
) : ViewModel() {

    /**
     * Each argument is read once, on first use. A missing key gives null, and that null is passed
     * on to the repo as it is.
     */
    private val metadataProxy by lazy { savedState.get<MetadataProxy>("ARG_METADATA") }
    private val clientId by lazy { savedState.get<String>("ARG_CLIENT_ID") }
    private val flowId by lazy { savedState.get<String>("ARG_FLOW_ID") }
    private val configurationId by lazy { savedState.get<String>("ARG_CONFIGURATION_ID") }
    private val encryptionConfigurationId by lazy {
        savedState.get<String>("ARG_ENCRYPTION_CONFIGURATION_ID")
    }

    /**
     * Starts as Loading, so the UI shows progress before any request finishes.
     */
    private val _state = MutableStateFlow<DataPrefetchState>(Loading)
    val state: StateFlow<DataPrefetchState> = _state

    /**
     * On first access, the metadata's config, or null when there is no metadata, is handed to the
     * holder, and the holder's config is returned. The init block makes that first access.
     */
    val config: Config? by lazy {
        prefetchDataHolder.holdConfig(metadataProxy?.config)
        prefetchDataHolder.getConfig()
    }

    /**
     * All flow loading runs on one dedicated thread, so repeated loadFlowData calls are handled
     * one at a time rather than in parallel. The thread ends when the view model is cleared.
     */
    private val flowLoadingContext = newSingleThreadContext("RequestHandler")

    override fun onCleared() {
        super.onCleared()
        // Ends the dedicated loading thread. viewModelScope is cancelled at the same time, so no
        // flow loading is left running on it.
        flowLoadingContext.close()
    }

    init {
        // if locale was passed then apply it for whole flow
        config?.fixedLanguage?.id?.run { LocaleManager.persistLanguage(this) }

        // When the saved state already has a data-prefetch entry, no request is made. Setting
        // Loading again leaves the StateFlow unchanged, since it already holds that value.
        if (savedState.contains("ARG_DATA_PREFETCH")) {
            _state.value = Loading
        } else {
            loadFlowData()
        }
    }

    fun loadFlowData() {
        viewModelScope.launch(flowLoadingContext) {

            // A retry after an error or a success first puts the UI back into Loading.
            if (_state.value !is Loading) {
                _state.value = Loading
            }

            val prefetchDataState = dataPrefetchRepo.createAuthTokenIfNeeded(
                clientId,
                flowId,
                metadataProxy,
                config,
                configurationId,
                encryptionConfigurationId
            )
            // Every repo result is published, including errors. Only the success case continues
            // below.
            _state.value = prefetchDataState

            if (prefetchDataState is VerificationCreateSuccess) {
                // The voice text and the prefetched data are stored before loadVerificationFlow
                // runs, because it saves and reads the holder's prefetch data.
                biometricRuntimeRepo.voiceDataText = prefetchDataState.voiceDataText
                prefetchDataHolder.holdPrefetchData(prefetchDataState.prefetchedData)
                loadVerificationFlow()
            }
        }
    }

    private suspend fun loadVerificationFlow() {
        // The prefetch data is saved before the socket work starts, so it is in the saved state
        // even if the room join never arrives.
        prefetchDataSaveStateHandler.putPrefetchData(prefetchDataHolder, savedState)

        // create socket connection
        socketManager.connect()

        socketManager.onEventSocketConnected {
            // Signals are sent only when the holder has prefetched data, keyed by its verification
            // id.
            prefetchDataHolder.getPrefetchedDataOrNull()?.let { prefetchData ->
                val signalsData =
                    signalsManager.createSignalsDataBody(prefetchData.verificationId)
                socketManager.enqueueAnalytics(signalsData.name, signalsData.data)
            }
        }

        socketManager.onConnectionError {
            _state.value = ErrorState(MediaVerificationError.SOCKET_ERROR)
        }

        socketManager.onJsonParseException {
            _state.value = ErrorState(MediaVerificationError.JSON_PARSE_EXCEPTION)
        }

        // coroutineScope returns only after both collectors finish. Until then, the loadFlowData
        // coroutine stays active while these flows keep emitting.
        coroutineScope {

            launch {
                socketManager.countries.filterNotNull().collect {
                    prefetchDataHolder.countries = it
                }
            }

            launch {
                socketManager.joinRoomData.filterNotNull().collect {
                    prefetchDataHolder.apply {
                        // The verification flow must be held before
                        // fetchAndHoldWebContainerImages, which reads it back from the holder. A
                        // null sdkConfig leaves any held SDK config as it was.
                        holdVerificationFlow(it.verificationFlow)
                        holdInitialInputs(it.inputs)
                        holdWebContainerConfigs(it.webContainerConfig)
                        fetchAndHoldWebContainerImages()
                        if (it.sdkConfig != null) holdSdkConfig(it.sdkConfig)
                    }
                    // The data is saved and Success is emitted only after the image caching has
                    // been awaited. Each joinRoomData emission repeats this whole step.
                    prefetchDataSaveStateHandler.putAllData(prefetchDataHolder, savedState)
                    _state.value = Success
                }
            }
        }
    }

    /**
     * Caches the icon of each web step, one after another. For example, a flow with two
     * WebVerificationSteps and one other step makes two cacheRemoteImage calls.
     */
    private suspend fun fetchAndHoldWebContainerImages() {
        prefetchDataHolder.getVerificationFlow().verificationSteps
            .filterIsInstance<WebVerificationStep>()
            .forEach { webVerificationStep ->
                drawablePrefetchUtil.cacheRemoteImage(webVerificationStep.iconURI)
            }
    }
}
