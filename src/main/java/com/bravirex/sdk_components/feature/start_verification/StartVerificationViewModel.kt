package com.bravirex.sdk_components.feature.start_verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import com.bravirex.sdk_components.featue_common.translations.TranslationsRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Web container steps carry no title of their own: it is fetched from each step's translation
 * address. This view model fills [WebVerificationStep.translation] for the steps that lack one and
 * then reports [State.TranslationsFilled], so the start screen rebuilds its step list.
 */
internal class StartVerificationViewModel(
    private val translationsRepo: TranslationsRepo,
) : ViewModel() {

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> get() = _state

    fun fillWebContainerStepsTranslations(verificationFlow: VerificationFlow) {
        // Steps are picked before the launch, and ones that already have a title are skipped, so a
        // repeat call fetches only the missing titles.
        val steps = verificationFlow.verificationSteps
            .filterIsInstance<WebVerificationStep>()
            .filter { it.translation == null }
        viewModelScope.launch {
            // Fetched side by side; a step whose translation can't be had keeps a null title.
            steps.map { step ->
                async { step.translation = translationsRepo.getTranslation(step.translationURI) }
            }.awaitAll()
            // This is reported even when no step needed a fetch, so the start screen always leaves
            // Loading.
            _state.value = State.TranslationsFilled
        }
    }

    sealed class State {
        object Loading : State()
        object TranslationsFilled : State()
    }
}
