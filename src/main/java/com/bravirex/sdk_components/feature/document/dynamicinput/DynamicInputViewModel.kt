/*
 * Loads localized labels for the input rows passed in through saved state, then seeds an editable
 * list of UiModel rows and moves the state from Loading to Initial. The screen edits rows through
 * updateData, and sendDynamicInputData compares each original row with its edited counterpart,
 * skips image rows, and posts the result through the repository, ending in Success or Error. The
 * request built there is kept and reused by every upload analytics event, so those events need
 * sendDynamicInputData to have run first. A retry counter kept in memory is reported with failure
 * events.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.analytics.events.dynamicinputcapture.DynamicInputUpdateRequestBody
import com.bravirex.sdk_components.analytics.events.dynamicinputcapture.DynamicInputUploadEvent
import com.bravirex.sdk_components.analytics.events.dynamicinputcapture.toDynamicInputUpdateRequestBody
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.uploadState.Failed
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.feature.document.dynamicinput.domain.usecase.GetLocalizedLabelsUseCase
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputImageDto
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputExtractedData
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputUpdateRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class DynamicInputViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dynamicInputRepo: DynamicInputRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val getLocalizedLabelsUseCase: GetLocalizedLabelsUseCase
) : ViewModel() {

    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    val state: StateFlow<State> = _state
    /**
     * The language argument must be present in saved state; the non-null assertion throws while
     * the view model is being built otherwise.
     */
    private val language = savedStateHandle.get<String>("ARG_LANGUAGE")!!
    /**
     * Backed by SavedStateHandle, so edits survive recreation, and populateData leaves an existing
     * list in place.
     */
    val modifiedInputs: MutableLiveData<List<UiModel>> =
        savedStateHandle.getLiveData<List<UiModel>>(ARG_MODIFIED_DYNAMIC_INPUT_DATA)

    init {
        // Label lookup runs off the main thread, while the saved-state writes below switch to Main
        // because they update LiveData, which must be set from the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val localizedList = getLocalizedLabelsUseCase(
                originalInputs,
                language
            )
            withContext(Dispatchers.Main) {
                savedStateHandle["ARG_LOCALIZED_ORIGINAL_DYNAMIC_INPUT_DATA"] = localizedList
                populateData()
                // Initial is set only after the rows exist, so the screen can read modifiedInputs
                // once it leaves Loading.
                _state.value = State.Initial
            }

        }
    }

    /**
     * Re-read from saved state on every access and converted from the stored array; it throws if
     * the argument is missing.
     */
    private val originalInputs: List<BaseDynamicInputDto>
        get() = savedStateHandle.get<Array<BaseDynamicInputDto>>("ARG_ORIGINAL_DYNAMIC_INPUT_DATA")!!.toList()

    private val localizedOriginalInputs: List<BaseDynamicInputDto>
        get() = savedStateHandle.get<List<BaseDynamicInputDto>>("ARG_LOCALIZED_ORIGINAL_DYNAMIC_INPUT_DATA")!!

    fun setHasUserSeenAllInputField() {

    }

    /**
     * The request is built on the caller's thread before the coroutine starts, because it reads
     * modifiedInputs.value; it is also stored for the analytics events.
     */
    fun sendDynamicInputData(isSkip: Boolean = false, groupId: Int, docType: String) {
        _state.value = State.Loading
        requestBodyForAnalytics = generateDynamicRequestBody(isSkip, docType)
        viewModelScope.launch(Dispatchers.IO) {
            val verificationId = prefetchDataHolder.getVerificationId()
            val result = dynamicInputRepo.updateDynamicInput(
                verificationId = verificationId,
                dynamicInputs = requestBodyForAnalytics,
                groupId = groupId
            )
            // A non-null error from the repository result gives Error; otherwise the state becomes
            // Success.
            result.error?.let {
                _state.value = State.Error(error = it)
            } ?: run {
                _state.value = State.Success
            }
        }
    }

    /**
     * isValid is computed from the row whenever a UiModel is created here, and showError is set to
     * true in every shown case.
     */
    data class UiModel(
        val input: BaseDynamicInputDto,
        val isValid: Boolean,
        val showError: Boolean
    )

    sealed class State {
        object Initial : State()
        object Loading : State()
        object Success : State()

        data class Error(val error: VerificationError) : State()
    }

    companion object {
        private const val ARG_MODIFIED_DYNAMIC_INPUT_DATA = "ARG_MODIFIED_DYNAMIC_INPUT_DATA"
    }

    /**
     * Assigned only in sendDynamicInputData; reading it earlier, through getLastAPIRequestBody,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var requestBodyForAnalytics: DynamicInputUpdateRequest

    fun sendSubmitAPIEvent() {
        track(
            DynamicInputUploadEvent(
                uploadState = DynamicInputFragment.Companion.API_UPLOAD_STATE_SUBMITTING(),
                requestBody = getLastAPIRequestBody()
            )
        )
    }

    fun sendSkipAPIEvent() {
        track(
            DynamicInputUploadEvent(
                uploadState = DynamicInputFragment.Companion.API_UPLOAD_STATE_SKIPPED(),
                requestBody = getLastAPIRequestBody()
            )
        )
    }

    /**
     * The failure event carries the error's id and name plus the current retry count from
     * incrementErrorRetryCount.
     */
    fun sendAPIErrorEvent(type: MediaVerificationError) {
        track(
            DynamicInputUploadEvent(
                uploadState = Failed(
                    errorCode = type.id,
                    message = type.name,
                    numberOfRetries = errorRetryCount
                ),
                requestBody = getLastAPIRequestBody()
            )
        )
    }

    fun sendAPICompletedEvent() {
        track(
            DynamicInputUploadEvent(
                uploadState = DynamicInputFragment.Companion.API_UPLOAD_STATE_COMPLETED(),
                requestBody = getLastAPIRequestBody()
            )
        )
    }

    fun sendSubmitClickEvent(screenName: String) {
        track(
            UserActionEvent(
                userAction = Clicked(),
                screenName = screenName,
                elementName = "submitButton"
            )
        )
    }

    fun sendSkipClickEvent(screenName: String) {
        track(
            UserActionEvent(
                userAction = Clicked(),
                screenName = screenName,
                elementName = "skipButton"
            )
        )
    }

    /**
     * Seeds the list only when no saved copy exists, so a restored list keeps the user's edits;
     * each localized row goes through copyDynamicInputListRowBaseClass before it is wrapped.
     */
    private fun populateData() {
        if (!savedStateHandle.contains(ARG_MODIFIED_DYNAMIC_INPUT_DATA)) {
            val initialList = localizedOriginalInputs.map {
                val newItem = it.copyDynamicInputListRowBaseClass()
                UiModel(newItem, isValid(newItem), true)
            }
            savedStateHandle[ARG_MODIFIED_DYNAMIC_INPUT_DATA] = initialList
        }
    }

    /**
     * Only rows with dynamicInputRequired exactly true need a value: a required row with "" or
     * null is invalid, while a row whose flag is false or null is always valid.
     */
    private fun isValid(base: BaseDynamicInputDto): Boolean {
        return if (base.dynamicInputRequired == true) {
            !base.value.isNullOrEmpty()
        } else true
    }

    private fun generateDynamicRequestBody(
        isInputSkip: Boolean,
        docType: String
    ): DynamicInputUpdateRequest {
        // Rows are paired by position, so both lists must keep the same order; zip stops at the
        // shorter list.
        val dynamicInputData: Map<String, DynamicInputExtractedData> =
            originalInputs.zip(modifiedInputs.value!!)
                .filterNot {
                    val original = it.first
                    val new = it.second.input
                    // An image on either side drops the pair, so image rows never reach the
                    // request data.
                    original is DynamicInputImageDto || new is DynamicInputImageDto
                }
                .associate {
                    val original = it.first
                    val new = it.second.input
                    // For example, original value "A" edited to "B" gives original "A", value "B"
                    // and isEdited true; the label comes from the edited row, so it is the
                    // localized one.
                    val data = DynamicInputExtractedData(
                        original = original.value.orEmpty(),
                        value = new.value.orEmpty(),
                        isEdited = original.value != new.value,
                        isOriginalDataRequired = original.required,
                        isUserModifiedDataRequired = original.dynamicInputRequired,
                        label = new.label
                    )
                    original.id to data
                }
        return DynamicInputUpdateRequest(
            skipped = isInputSkip,
            data = dynamicInputData,
            documentType = docType
        )
    }

    /**
     * position must be a valid index into the current list; a new list is assigned so observers
     * receive a fresh value, and this must run on the main thread.
     */
    fun updateData(position: Int, newValue: BaseDynamicInputDto) {
        val list = modifiedInputs.value!!.toMutableList()
        list[position] = UiModel(newValue, isValid(newValue), true)
        modifiedInputs.value = list.toList()
    }

    /**
     * Clear old Created image from media folder
     */
    fun clearOldData() {
        // Only image inputs own files; both the front and back image files are removed when
        // present.
        originalInputs.filterIsInstance<DynamicInputImageDto>()
            .forEach {
                it.frontImageUri?.let { file -> AppFileManager.removeFile(file) }
                it.backImageUri?.let { file -> AppFileManager.removeFile(file) }
            }
    }

    /**
     * Returns the screen to its idle state, for example after an Error or Success has been
     * handled.
     */
    fun resetState() {
        _state.value = State.Initial
    }

    private fun getLastAPIRequestBody(): DynamicInputUpdateRequestBody {
        return requestBodyForAnalytics.toDynamicInputUpdateRequestBody()
    }

    /**
     * Reads the in-memory counter, which starts at 0 and is not reset in the shown code.
     */
    private val errorRetryCount: Int
        get() = errorCount

    /**
     * Increment API request error retry count.
     * It is used for error retry analytics event,
     * @returns api request error retry count
     * */
    fun incrementErrorRetryCount(): Int {
        // Pre-increment returns the updated count, so the first call returns 1.
        return ++errorCount
    }

    private var errorCount: Int = 0
}
