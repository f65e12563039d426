/*
 * Runs the location step of a verification flow. It tracks the permission result, collects fixes
 * from LocationServiceProvider and keeps the most accurate one. It uploads a fix as soon as one
 * meets the configured accuracy, or when the countdown timer ends. Callers start updates with
 * startLocationUpdate and the timer with createAndStartTimer. An accurate-enough fix in the
 * callback stops both before uploading. Upload progress and outcome are published through
 * locationAPIState. Fetch failures arrive as one-off events on the events channel. Upload success
 * is stored in the runtime repo rather than in this object.
 */
package com.bravirex.sdk_components.feature.location.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.CoroutineDispatcherProvider
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.core.utils.LocationExtensions.toMilliSecond
import com.bravirex.sdk_components.core.utils.LocationExtensions.updateIfDifferent
import com.bravirex.sdk_components.core.utils.metamaptimer.MetaMapCountDownTimer
import com.bravirex.sdk_components.core.utils.metamaptimer.MetaMapTicker
import com.bravirex.sdk_components.core.utils.metamaptimer.MetaMapTimerMetadata
import com.bravirex.sdk_components.core.utils.metamaptimer.TimerCallback
import com.bravirex.sdk_components.feature.location.MetaMapLocationData
import com.bravirex.sdk_components.feature.location.locationservice.LocationServiceCallback
import com.bravirex.sdk_components.feature.location.locationservice.LocationServiceProvider
import com.bravirex.sdk_components.feature_data.location.domain.model.toLocationIntelligenceRequestBody
import com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUpdateRuntimeRepo
import com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUploadRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

internal class LocationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val locationUploadRepository: LocationUploadRepository,
    private val dispatcher: CoroutineDispatcherProvider,
    private val locationRuntimeRepo: LocationUpdateRuntimeRepo,
    private val locationService: LocationServiceProvider
) : ViewModel(), TimerCallback {

    /**
     * Currently running countdown; null before createAndStartTimer and after
     * cancelAndReleaseTimer.
     */
    private var countDownTimer: MetaMapTicker? = null
    /**
     * Copied from the flow's accuracy each time startLocationUpdate runs.
     */
    var desiredAccuracy = 0F
    /**
     * Most accurate reading so far, read when the countdown finishes to decide between uploading
     * and a timeout.
     */
    private var bestLocationData: MetaMapLocationData? = null

    private val _permissionState =
        MutableStateFlow<PermissionState>(PermissionState.Initial)

    private val _locationAPIState =
        MutableStateFlow<State>(State.Initial)

    /**
     * Capacity 1 buffers one event until it is received; a second send suspends its coroutine
     * until the first is taken.
     */
    private val _events = Channel<Event>(1)
    val events: ReceiveChannel<Event> = _events

    /**
     * Read from the saved navigation arguments on first use; a missing argument falls back to
     * defaultLocationIntelligenceData.
     */
    private val locationIntelligenceFlowMetadata: LocationIntelligenceFlowData by lazy {
        savedStateHandle.get<LocationIntelligenceFlowData>("argLocationIntelligenceKey") ?: run {
            defaultLocationIntelligenceData()
        }
    }

    val permissionState: StateFlow<PermissionState>
        get() = _permissionState

    sealed class PermissionState {
        data class Granted(
            val permission: String? = null
        ) : PermissionState()

        data class Deny(
            val permission: String? = null
        ) : PermissionState()

        data class NeverAskAgain(
            val permission: String? = null
        ) : PermissionState()

        object Initial : PermissionState()
    }

    val locationAPIState: StateFlow<State>
        get() = _locationAPIState

    fun isMandatory() = locationIntelligenceFlowMetadata.isMandatory

    sealed class State {
        object Progress : State()
        object Success : State()
        data class Error(val error: VerificationError) : State()
        object Initial : State()
        object FetchLocationTimeOut : State()
    }

    sealed class Event {
        object OnFetchFail: Event()
    }

    private val locationServiceCallback = object : LocationServiceCallback {
        override fun onLocationChange(locationData: MetaMapLocationData) {

            // keep the most accurate reading received so far
            if (bestLocationData == null || locationData.accuracyInMeter <= bestLocationData?.accuracyInMeter ?: 0F)
                bestLocationData = locationData

            // A reading within the configured accuracy ends collection right away. Updates and the
            // timer stop before the upload, so neither later callbacks nor the timer's end can
            // trigger a second upload.
            if (locationData.accuracyInMeter <= locationIntelligenceFlowMetadata.accuracy) {
                stopLocationUpdateAndTimer()
                uploadLocation(locationData)
            }
        }

        // Only updates stop here; the timer keeps running, so its end can still upload the best
        // reading or report a timeout.
        override fun onLocationFetchException(exception: Exception) {
            stopLocationUpdate()
            viewModelScope.launch {
                _events.send(Event.OnFetchFail)
            }
        }
    }

    fun updatePermissionState(newState: PermissionState) {
        _permissionState.updateIfDifferent(newState)
    }

    /**
     * Progress is set on the calling thread before the coroutine starts. The request and the final
     * Success or Error state then run on the IO dispatcher.
     */
    fun uploadLocation(
        locationData: MetaMapLocationData,
        isSkipStep: Boolean = false
    ) {
        updateLocationAPIState(State.Progress)
        viewModelScope.launch(dispatcher.io) {
            val requestBody = locationData.toLocationIntelligenceRequestBody()
            val response = locationUploadRepository.uploadLocation(
                requestBody,
                isSkipStep
            )
            val state = if (response.error == null) {
                // Writes through the property setter into locationRuntimeRepo, so the flag
                // outlives this ViewModel instance.
                isLocationUploaded = true
                State.Success
            } else {
                isLocationUploaded = false
                State.Error(error = response.error)
            }

            updateLocationAPIState(state)

        }
    }

    /**
     * Same upload path as uploadLocation, but isSkipStep defaults to true.
     */
    fun skipUploadLocation(
        locationData: MetaMapLocationData,
        isSkipStep: Boolean = true
    ) {
        uploadLocation(locationData, isSkipStep)
    }

    fun startLocationUpdate() {
        // Clears any earlier Success, Error or timeout state before a new collection begins.
        updateLocationAPIState(State.Initial)
        desiredAccuracy = locationIntelligenceFlowMetadata.accuracy
        locationService.startLocationUpdates(locationServiceCallback)
    }

    fun stopLocationUpdate() {
        locationService.stopLocationUpdates()
    }

    fun isInitial() = permissionState.value == PermissionState.Initial

    fun updateLocationAPIState(state: State) {
        _locationAPIState.updateIfDifferent(state)
    }

    fun clearLocationApiStateToInitial() {
        updateLocationAPIState(State.Initial)
    }

    /**
     * Backed by locationRuntimeRepo rather than a field; each read and write goes to the repo.
     */
    var isLocationUploaded: Boolean
        get() = locationRuntimeRepo.isLocationUploaded()
        set(status) {
            locationRuntimeRepo.setLocationUploaded(status)
        }

    /**
     * Fallback when no argument was saved. Float.MIN_VALUE is the smallest positive Float, not a
     * negative number.
     */
    fun defaultLocationIntelligenceData(): LocationIntelligenceFlowData =
        LocationIntelligenceFlowData(false, Float.MIN_VALUE, Int.MIN_VALUE)

    fun createAndStartTimer() {
        // Timer length comes from the flow's locationTimeOut; both it and the tick are converted
        // from seconds to milliseconds.
        val countDownMetadata = MetaMapTimerMetadata(
            locationIntelligenceFlowMetadata.locationTimeOut,
        )
        countDownTimer = getNewCounterObject(
            totalTime = countDownMetadata.timeoutInSec.toMilliSecond(),
            tickTime = countDownMetadata.tickInSecond.toMilliSecond(),
            callback = this
        )
        countDownTimer?.start()
    }

    /**
     * Builds the countdown; its ticks and its end call back into the given TimerCallback, which is
     * this ViewModel in createAndStartTimer.
     */
    fun getNewCounterObject(
        totalTime: Long,
        tickTime: Long,
        callback: TimerCallback
    ): MetaMapTicker = MetaMapCountDownTimer(
        totalTime = totalTime,
        tickTime = tickTime,
        callback = callback
    )

    /**
     * Cancels the timer and drops the reference so the next createAndStartTimer builds a fresh
     * one; with no timer, only the null assignment runs.
     */
    fun cancelAndReleaseTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onTick(secondsRemaining: Long) {
        // do nothing.
    }

    /**
     * Runs when the full timeout passes without an accurate-enough fix having stopped the timer.
     */
    override fun onCountDownFinished() {
        when (val locationFromGPS = bestLocationData) {
            null -> {
                // No reading arrived at all. Location updates are not stopped on this path.
                updateLocationAPIState(State.FetchLocationTimeOut)
                cancelAndReleaseTimer()
            }
            else -> {
                // The best reading's own accuracy is passed as the threshold, so the comparison
                // holds for any non-NaN accuracy and the best fix collected so far is uploaded.
                uploadLocationIfDesiredAccuracy(locationFromGPS, locationFromGPS.accuracyInMeter)
            }
        }
    }

    /**
     * Stops updates first, then cancels the timer, so neither a later fix nor the timer's end
     * triggers another upload after this point.
     */
    fun stopLocationUpdateAndTimer() {
        stopLocationUpdate()
        cancelAndReleaseTimer()
    }

    fun uploadLocationIfDesiredAccuracy(
        locationDataFromGPS: MetaMapLocationData,
        desiredAccuracy: Float
    ) {
        if (isReceivedAccuracyMeetsCriteria(locationDataFromGPS, desiredAccuracy)) {
            stopLocationUpdateAndTimer()
            uploadLocation(locationDataFromGPS)
        }
    }

    /**
     * Inclusive comparison: a 10.0 m fix against a 10.0 m threshold passes, while 10.1 m does not.
     */
    fun isReceivedAccuracyMeetsCriteria(
        locationDataFromGPS: MetaMapLocationData,
        desiredAccuracy: Float
    ) =
        locationDataFromGPS.accuracyInMeter <= desiredAccuracy
}
