package com.bravirex.sdk_components.feature.iprestrictions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.iprestrictions.data.mapper.VpnDetectMapper
import com.bravirex.sdk_components.feature_data.iprestrictions.data.remote.ConnectionApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Re-runs the connection check for a user told that a VPN was detected. Nothing is emitted until
 * the user asks for a new check, as the screen opens on the failed one; the last state is replayed
 * to a screen that resumes later.
 */
internal class VpnDetectedVM(
    private val netManager: NetManager,
    private val connectionApi: ConnectionApi,
    private val prefetchDataHolder: PrefetchDataHolder,
) : ViewModel() {

    /**
     * There is no initial state to hold, so this is a shared flow. Replay 1 hands the latest
     * Loading or Loaded to any collector that subscribes later.
     */
    private val _stateFlow = MutableSharedFlow<State>(replay = 1)
    val stateFlow: SharedFlow<State> get() = _stateFlow

    /**
     * Each call launches its own check, and nothing cancels an earlier one still running.
     */
    fun tryAgain() {
        viewModelScope.launch {
            // Loading goes out before the request, so the screen can show progress while the check
            // runs.
            _stateFlow.emit(State.Loading)
            val result = netManager.processVerification(VerificationType.CONNECTION_DATA, VpnDetectMapper()) {
                connectionApi.connect(prefetchDataHolder.getVerificationId())
            }
            // Loaded is emitted whatever the outcome, so the screen always leaves Loading.
            _stateFlow.emit(State.Loaded(result.error))
        }
    }

    sealed class State {
        object Loading : State()
        /** The check is done; [error] is null when the connection now passes. */
        data class Loaded(val error: VerificationError?) : State()
    }
}
