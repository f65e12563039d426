/*
 * Records an upload analytics event for a document page, sends the page to DocUploadRepository on
 * the IO dispatcher, and publishes the outcome through a StateFlow of Loading, Success or Error.
 * startUpload is the entry point: it picks the custom-document or the regular upload path from the
 * page's document type. Both paths set Loading first and replace it with the result when the
 * coroutine finishes. An INPUT_LOCKED error counts as success on both paths. The class also passes
 * country lookups through and appends uploaded documents to the runtime list that the consent
 * check reads.
 */
package com.bravirex.sdk_components.feature.document.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.analytics.events.document.DocumentUploadEvent
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.uploadState.Uploaded
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import com.bravirex.sdk_components.common.repo.CountriesRepo
import com.bravirex.sdk_components.common.repo.DocumentConsentRuntimeRepo
import com.bravirex.sdk_components.feature.document.analyticsMapper.toDocPageAnalyticsData
import com.bravirex.sdk_components.feature_data.document.data.repo.DocUploadRepository
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DocUploadVm internal constructor(
    private val docUploadRepository: DocUploadRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val documentConsentRuntimeRepo: DocumentConsentRuntimeRepo,
    private val countryRepo: CountriesRepo,

    ) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Success(val data: InputProcessedData? = null) : State()
        data class Error(val error: VerificationError) : State()
    }

    /**
     * The flow starts as Loading, so an observer sees Loading before startUpload is ever called,
     * not only while an upload runs.
     */
    private val _state = MutableStateFlow<State>(
        State.Loading
    )

    val state: StateFlow<State> = _state

    /**
     * The analytics event is tracked before the upload begins, so it is recorded even when the
     * upload later fails.
     */
    fun startUpload(docPageStep: DocPageStep<*>) {
        track(
            DocumentUploadEvent(
                uploadState = Uploaded(),
                group = docPageStep.group,
                docPage = docPageStep.docPage.toDocPageAnalyticsData()
            )
        )
        if (docPageStep.docPage.document is CustomDoc) {
            // This cast is unchecked; it depends on the document type test on the line above.
            uploadCustomDocument(docPageStep as DocPageStep<CustomDoc>)
        } else
            uploadDocument(docPageStep)
    }


    private fun uploadDocument(docPageStep: DocPageStep<*>) {
        // Loading is set on the calling thread before the launch, so observers see it before any
        // result arrives.
        _state.value = State.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val res = docUploadRepository
                .uploadDoc(
                    prefetchDataHolder.getVerificationId(), docPageStep
                )
            // An INPUT_LOCKED error is reported as success
            _state.value = if (res.error != null && res.error.type != MediaVerificationError.INPUT_LOCKED) State.Error(
                res.error
            )
            else
                State.Success(res.data)
        }
    }

    private fun uploadCustomDocument(docPageStep: DocPageStep<CustomDoc>) {
        _state.value = State.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val res = docUploadRepository
                .uploadCustomDoc(
                    prefetchDataHolder.getVerificationId(), docPageStep
                )
            // This uses the same error rule as uploadDocument, but Success is built without data,
            // so observers of a custom upload always get data as null.
            _state.value = if (res.error != null && res.error.type != MediaVerificationError.INPUT_LOCKED)
                State.Error(
                    res.error
                )
            else
                State.Success()
        }
    }
    fun getCountryByCode(countryCode: String) = countryRepo.getCountryByCode(countryCode)
    /**
     * Each call appends, so a duplicate document is kept twice;
     * DocumentConsentViewModel.shouldShowConsent scans this uploadedDocList for credit-check
     * documents.
     */
    fun addDocumentsToDocumentConsentRuntimeRepo(doc: Document){
        documentConsentRuntimeRepo.uploadedDocList.add(doc)
    }
}
