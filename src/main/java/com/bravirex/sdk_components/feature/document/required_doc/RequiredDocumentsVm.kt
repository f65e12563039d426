package com.bravirex.sdk_components.feature.document.required_doc

import androidx.lifecycle.ViewModel
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Gives the required-documents screen the document steps of the flow, in flow order, to list
 * before the first of them starts.
 */
internal class RequiredDocumentsVm(prefetchDataHolder: PrefetchDataHolder) : ViewModel() {

    /**
     * The steps are read once, when the view model is made. Steps of other kinds are dropped, and
     * the document steps keep their flow order.
     */
    private val _state = MutableStateFlow<State>(
        State.SetupWithSteps(
            prefetchDataHolder.getVerificationFlow().verificationSteps.filterIsInstance<DocumentVerificationStep>()
        )
    )
    val state: StateFlow<State> get() = _state

    sealed class State {
        data class SetupWithSteps(val documentSteps: List<DocumentVerificationStep>) : State()
    }
}
