/*
 * Decides whether a credit-check consent screen is needed, and uploads the signed consent.
 * shouldShowConsent checks the documents collected so far against the Brazilian and Colombian
 * credit-check flags and against the prefetched consent data. uploadConsent sends the first
 * consent entry with the signing time and moves the state from Initial to Progress, then to
 * Success or Error.
 */
package com.bravirex.sdk_components.feature.document.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.CoroutineDispatcherProvider
import com.bravirex.sdk_components.common.isBrazilianDrivingLicence
import com.bravirex.sdk_components.common.isBrazilianNationalId
import com.bravirex.sdk_components.common.isColombianNationalId
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.feature_data.document.data.repo.DocUploadRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DocumentConsentViewModel(
    private val docUploadRepository: DocUploadRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val dispatcher: CoroutineDispatcherProvider,
) : ViewModel() {

    /**
     * This is resolved lazily from DependencyProvider on first use, not passed in through the
     * constructor.
     */
    private val documentConsentRuntimeRepo by lazy { DependencyProvider.repoModule.documentConsentRuntimeRepo }

    sealed class State {
        object Progress : State()
        object Initial : State()
        object Success : State()
        data class Error(val error: VerificationError) : State()
    }

    private val _state = MutableStateFlow<State>(
        State.Initial
    )

    val state: StateFlow<State> = _state

    fun uploadConsent(signedAt: String) {
        // This throws if consentData is null or empty, before the state changes; a true result
        // from shouldShowConsent guarantees a non-empty list.
        val consentData = prefetchDataHolder.getPrefetchedData().consentData!!.first()
        _state.value = State.Progress
        viewModelScope.launch(dispatcher.io) {
            val res = docUploadRepository.uploadConsent(
                prefetchDataHolder.getVerificationId(), consentData, signedAt
            )
            _state.value = if (res.error != null) State.Error(
                res.error
            )
            else
                State.Success
        }
    }


    fun shouldShowConsent(): Boolean {
        val consentData = prefetchDataHolder.getPrefetchedData().consentData
        val verificationPatterns = prefetchDataHolder.getVerificationFlow().verificationPatterns
        val uploadedDocList = documentConsentRuntimeRepo.uploadedDocList

        // Since && binds tighter than ||, a document matches its own country's rule only when that
        // country's flag is on; for example, with brazilCreditCheck true and colombianCreditCheck
        // false, a Colombian national id does not match.
        val shouldCheck = uploadedDocList.any { document ->
            verificationPatterns.brazilCreditCheck && (document.isBrazilianDrivingLicence() || document.isBrazilianNationalId()) ||
                    verificationPatterns.colombianCreditCheck && document.isColombianNationalId()
        }
        // A matching document still gives false when no consent data was prefetched.
        return shouldCheck && !consentData.isNullOrEmpty()
    }

}
