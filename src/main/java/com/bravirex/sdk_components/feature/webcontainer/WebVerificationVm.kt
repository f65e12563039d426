package com.bravirex.sdk_components.feature.webcontainer

import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravirex.sdk_components.common.managers.LocaleManager
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class WebVerificationVm(
    private val webVerificationStep: WebVerificationStep,
    private val prefetchDataHolder: PrefetchDataHolder,
) : ViewModel() {
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> get() = _state

    fun createWebUrl(): String {
        val prefetchedData = prefetchDataHolder.getPrefetchedData()
        // The stored URL is parsed as it is: its encoded parts stay encoded, and only the appended
        // query parameters are encoded.
        return Uri.parse(webVerificationStep.retrievingUrl)
            .buildUpon()
            .appendQueryParameter("mobile", "true")
            .appendQueryParameter("color", getMetamapColorInWebContainerFormat())
            .appendQueryParameter("locale", LocaleManager.getLanguageId())
            .appendQueryParameter("merchantToken", prefetchedData.clientId)
            .appendQueryParameter("flowId", prefetchDataHolder.getVerificationFlow().id)
            .appendQueryParameter("identityId", prefetchedData.identityId)
            .appendQueryParameter("verificationId", prefetchedData.verificationId)
            .build()
            .toString()
    }

    /**
     * Set by the handshake (onHandShake, handShake); the timeout checks it, so later states such as Success do not stop
     * a timeout unless a handshake came first.
     */
    private var isPageLoaded = false

    init {
        // The timer starts when the view model is created, not when the page starts loading, so
        // the 30 seconds include WebView setup time.
        scheduleTimerOnLoading()
    }

    // Reports a timeout if the page has not completed its handshake in time
    private fun scheduleTimerOnLoading() {
        viewModelScope.launch {
            delay(PAGE_LOADING_TIMEOUT)
            // Runs once per view model; resetState does not restart the timer, and a late
            // handshake cannot undo an ErrorTimeOut already set.
            if (!isPageLoaded) _state.value = State.ErrorTimeOut
        }
    }

    /** The screen has shown the page after its handshake; from then on no timeout is reported. */
    fun handShake() {
        isPageLoaded = true
    }

    fun resetState() {
        _state.value = State.Loading
    }

    private fun getMetamapColorInWebContainerFormat(): String? {
        return prefetchDataHolder.getConfig()?.accentColor?.let { color ->
            String.format("%06x", color and 0x00FFFFFF)
        }
    }

    /**
     * Each callback overwrites the state with no ordering check, so the last call wins.
     */
    inner class WebCallback {

        fun onHandShake() {
            _state.value = State.HandShake
            isPageLoaded = true
        }

        fun onSuccess() {
            _state.value = State.Success
        }

        fun onInterrupt() {
            _state.value = State.Interrupt
        }

        fun onFailure() {
            _state.value = State.Error
        }

        fun onSkip() {
            _state.value = State.Skip
        }
    }

    sealed class State {
        object Loading : State()
        object Success : State()
        object HandShake : State()
        object ErrorTimeOut : State()
        object Skip : State()
        object Interrupt : State()
        object Error : State()
    }

    companion object {
        /**
         * Timeout in milliseconds (30 seconds).
         */
        private const val PAGE_LOADING_TIMEOUT = 30000L
    }
}
