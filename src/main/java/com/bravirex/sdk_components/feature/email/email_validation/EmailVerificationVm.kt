/*
 * Each call moves the state to Loading and then to one result. The fragment drops the state back
 * to Initial after acting on it. Neither call changes the shared send count; the screen records it
 * when it sees CodeResent.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.feature_data.email.data.repo.DefaultEmailVerificationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Checks the code the user typed against the one mailed to them, and sends a new code on request.
 * A locked input counts as verified: the backend already holds a result for it.
 */
internal class EmailVerificationVm(
    private val repository: DefaultEmailVerificationRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
) : ViewModel() {

    private val _state = MutableStateFlow<State>(State.Initial)
    val state: StateFlow<State> get() = _state

    fun verify(email: String, code: String) {
        _state.value = State.Loading
        viewModelScope.launch {
            // Only the error type is used; a response without an error counts as success.
            val error = repository.verifyEmail(prefetchDataHolder.getVerificationId(), email, code).error?.type
            _state.value = when (error) {
                null, MediaVerificationError.INPUT_LOCKED -> State.Verified
                else -> State.Error(error)
            }
        }
    }

    fun resend(email: String) {
        _state.value = State.Loading
        viewModelScope.launch {
            val error = repository.sendEmail(prefetchDataHolder.getVerificationId(), email).error?.type
            // Any error from sending goes to the screen unchanged, so limit errors show there.
            _state.value = if (error == null) State.CodeResent else State.Error(error)
        }
    }

    /**
     * Called after each result is handled, so that a resumed screen does not replay it.
     */
    fun dropState() {
        _state.value = State.Initial
    }

    sealed class State {
        object Initial : State()
        object Loading : State()
        object CodeResent : State()
        object Verified : State()
        data class Error(val error: MediaVerificationError) : State()
    }
}
