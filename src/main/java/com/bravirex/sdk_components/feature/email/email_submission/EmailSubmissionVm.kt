package com.bravirex.sdk_components.feature.email.email_submission

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.CoroutineDispatcherProvider
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.feature_data.email.data.repo.DefaultEmailVerificationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Sends the typed address so that a code is mailed to it, or skips the optional email step. A
 * locked input needs nothing more from the user, so a skip that went through is reported as
 * [MediaVerificationError.INPUT_LOCKED], on which the screen moves on.
 */
internal class EmailSubmissionVm(
    private val repository: DefaultEmailVerificationRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val dispatcher: CoroutineDispatcherProvider,
) : ViewModel() {

    private val _state = MutableStateFlow<State>(State.Initial)
    val state: StateFlow<State> get() = _state

    fun process(input: String) {
        // Surrounding spaces are dropped, so the trimmed address is both checked and sent.
        val email = input.trim()
        // An address the pattern rejects fails here, and no request is made.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            _state.value = State.Error(MediaVerificationError.INVALID_EMAIL)
            return
        }
        _state.value = State.Loading
        viewModelScope.launch(dispatcher.io) {
            val error = repository.sendEmail(prefetchDataHolder.getVerificationId(), email).error
            // Success carries the trimmed address as it was sent.
            _state.value = if (error == null) State.Success(email) else State.Error(error.type)
        }
    }

    fun skip() {
        _state.value = State.Loading
        viewModelScope.launch(dispatcher.io) {
            val error = repository.skip(prefetchDataHolder.getVerificationId()).error?.type
            // A skip that went through and an input that was already skipped both end as
            // INPUT_LOCKED. Only other errors are shown as errors.
            _state.value = when (error) {
                null, MediaVerificationError.INPUT_SKIPPED -> State.Error(MediaVerificationError.INPUT_LOCKED)
                else -> State.Error(error)
            }
        }
    }

    /** Back to [State.Initial], so that the same result can be shown again later. */
    fun dropState() {
        _state.value = State.Initial
    }

    sealed class State {
        object Initial : State()
        object Loading : State()
        data class Success(val email: String) : State()
        data class Error(val error: MediaVerificationError) : State()
    }
}
