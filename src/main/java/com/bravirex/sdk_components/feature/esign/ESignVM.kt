package com.bravirex.sdk_components.feature.esign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.esign.data.repo.ESignRepo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Drives the e-signature step, shared by the host and its one-per-document screens: downloads each
 * document to sign ([screenStateFlow]), records when each was read to the end and passed
 * ([next]), tells the host which document to show ([navigationFlow]), and finally signs them all
 * with the typed name ([accept], [verificationStateFlow]).
 */
internal class ESignVM(
    private val eSignRepo: ESignRepo,
    prefetchDataHolder: PrefetchDataHolder,
) : ViewModel() {

    /**
     * first() throws when the flow has no e-signature step, so this view model needs a flow that
     * has one.
     */
    private val step = prefetchDataHolder.getVerificationFlow().verificationSteps
        .filterIsInstance<ESignVerificationStep>().first()
    /**
     * Every document index used below is a position in this list.
     */
    private val docs = step.docsToSign

    /** Downloaded file of each document, by index. */
    private val paths = mutableMapOf<Int, String>()

    /** Signing time of each document passed so far, by document id, in reading order. */
    private val signedDocs = linkedMapOf<String, String>()

    private val _screenState = MutableStateFlow<State>(State.Initial)
    val screenStateFlow: StateFlow<State> get() = _screenState

    private val _verificationState = MutableStateFlow<State>(State.Initial)
    val verificationStateFlow: StateFlow<State> get() = _verificationState

    // A channel, so that each move to the next document is acted on once.
    private val navigation = Channel<Int>(Channel.BUFFERED)
    val navigationFlow: Flow<Int> = navigation.receiveAsFlow()

    val stepCount: Int get() = docs.size

    fun isLastPage(docIndex: Int) = docIndex == docs.lastIndex

    fun isTouchSignatureAlsoRequired() = step.isTouchSignRequired

    fun getDocumentPathByIndex(docIndex: Int): String? = paths[docIndex]

    fun startDownload(docIndex: Int) {
        // A document already downloaded is shown again without a new request.
        paths[docIndex]?.let {
            _screenState.value = State.Success(it)
            return
        }
        _screenState.value = State.Loading
        viewModelScope.launch {
            val path = eSignRepo.downloadDoc(docs[docIndex])
            // Only successful downloads are kept, so a failed one is requested again on the next
            // call.
            if (path != null) paths[docIndex] = path
            _screenState.value = path?.let { State.Success(it) } ?: State.ErrorDownloadPdf
        }
    }

    fun next(docIndex: Int) {
        sign(docIndex)
        // After the last document there is nothing to move to, but it is still recorded as signed.
        if (!isLastPage(docIndex)) navigation.trySend(docIndex + 1)
    }

    fun accept(name: String, docIndex: Int) {
        // The current document is recorded before the request, so the map that is sent includes
        // it.
        val signedAt = sign(docIndex)
        _verificationState.value = State.Loading
        viewModelScope.launch {
            // A copy of the map is sent, so records made after this point don't reach the request.
            val result = eSignRepo.accept(name, signedDocs.toMap(), signedAt)
            _verificationState.value = result.error?.let { State.Error(it) } ?: State.SignSuccess.also {
                // Downloaded files are removed only once signing succeeded. After an error they
                // stay for another try.
                eSignRepo.clearPdfDir()
            }
        }
    }

    /** Records the document at [docIndex] as signed now and returns that time. */
    private fun sign(docIndex: Int): String {
        val (id, signedAt) = eSignRepo.next(docs[docIndex])
        // Signing a document again replaces its time but keeps its first place in the order.
        signedDocs[id] = signedAt
        return signedAt
    }

    sealed class State {
        object Initial : State()
        object Loading : State()
        data class Success(val pdfPath: String) : State()
        object ErrorDownloadPdf : State()
        object SignSuccess : State()
        data class Error(val error: VerificationError) : State()
    }
}
