package com.bravirex.sdk_components.feature.videokyc.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Activity-scoped relay from the rationale screen to the video KYC screen that opened it: the
 * rationale screen only reports which button was pressed, the opener decides what follows.
 */
class VideoKYCRationaleFragmentViewModel : ViewModel() {

    /**
     * Starts Idle so a screen that begins collecting sees no click until the rationale screen
     * reports one.
     */
    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> get() = _state

    /**
     * StateFlow skips a value equal to the current one, so the same click set twice in a row is
     * emitted only once.
     */
    fun setState(state: State) {
        _state.value = state
    }

    sealed class State {
        object Idle : State()
        object PrimaryButtonClick : State()
        object SecondaryButtonClick : State()
    }
}
