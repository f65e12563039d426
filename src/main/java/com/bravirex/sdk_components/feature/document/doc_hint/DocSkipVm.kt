/*
 * Runs a document-step skip or omit against the repository for the verification id taken from the
 * prefetch holder, and publishes the outcome through a state flow. Each call sets InProgress at
 * once, makes the request on the IO dispatcher, then switches to Main to post either Error or
 * SkipSuccess. Calls are not serialized, so overlapping calls each post their own final state, and
 * the last one to finish wins. Calling dropState returns the flow to Initial.
 */
package com.bravirex.sdk_components.feature.document.doc_hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import com.bravirex.sdk_components.feature_data.document.data.repo.DocHintRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class DocSkipVm(
    private val docHintRepository: DocHintRepository,
    private val prefetchDataHolder: PrefetchDataHolder
) : ViewModel() {

    private val _state = MutableStateFlow<State>(State.Initial)
    /**
     * Read-only view of the mutable flow; collectors see only the latest state, not every
     * intermediate one.
     */
    val state: StateFlow<State> get() = _state

    fun dropState() {
        _state.value = State.Initial
    }

    fun skip(id: String, group: Int) {
        // Set before the coroutine starts, so observers see InProgress even if the request
        // finishes quickly.
        _state.value = State.InProgress
        viewModelScope.launch(Dispatchers.IO) {
            val response = docHintRepository.skip(
                prefetchDataHolder.getVerificationId(),
                id,
                group
            )
            _state.value = withContext(Dispatchers.Main) {
                // An error whose type is INPUT_SKIPPED is not reported as Error and falls through
                // to SkipSuccess, as if no error had occurred.
                if (response.error != null && response.error.type != MediaVerificationError.INPUT_SKIPPED) {
                    State.Error(response.error)
                } else {
                    // The response data may be null and is passed on as is; omit at 149 posts
                    // SkipSuccess with no data.
                    State.SkipSuccess(response.data)
                }
            }
        }
    }

    fun omit(documentType: String, group: Int) {
        _state.value = State.InProgress
        viewModelScope.launch(Dispatchers.IO) {
            val response = docHintRepository.omitStep(
                verificationId = prefetchDataHolder.getVerificationId(),
                group = group,
                documentType = documentType
            )
            _state.value = withContext(Dispatchers.Main) {
                if (response.error != null && response.error.type != MediaVerificationError.INPUT_SKIPPED) {
                    State.Error(response.error)
                } else {
                    State.SkipSuccess()
                }
            }
        }
    }

    sealed class State {
        object Initial : State()
        object InProgress : State()
        /**
         * The null default lets omit signal success without any processed-input data.
         */
        data class SkipSuccess(val docUploadResponse: InputProcessedData? = null) : State()
        data class Error(val error: VerificationError) : State()
    }
}
