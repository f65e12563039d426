/*
 * Drives a phone-number entry and SMS verification screen by keeping a single State in LiveData.
 * Typed digits are reformatted for the selected country with PhoneNumberUtils, and the cursor is
 * moved to match. Country changes are collected from the repo in init and applied to whatever
 * digits the current state holds. verifyPhone validates the number and checks the resend limit,
 * then sendSms calls the repo and starts a one-minute countdown published as "mm:ss" text.
 * saveState and restoreStateIfNeeded move the state and timer text through SavedStateHandle, and
 * skip reports its outcome as SkipSuccess or SkipError.
 */
package com.bravirex.sdk_components.feature.phonevalidation.vm

import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.analytics.events.phone.PhoneObtained
import com.bravirex.sdk_components.analytics.events.phone.PhoneVerificationEvent
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.phonevalidation.data.repo.PhoneVerificationRepo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.parcelize.Parcelize

internal class PhoneInputVM(
    private val phoneVerificationRepo: PhoneVerificationRepo,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The getter never reads the backing field, so assigning this has no effect; it is true once
     * the repo's resend count reaches 3 or more.
     */
    var resendLimitExhausted: Boolean = false
        get() = phoneVerificationRepo.getResendCount() >= 3

    /**
     * One minute, counted down by resetCounter before another resend.
     */
    private val ATTEMPT_DELAY_MS = 60000
    var ticker: ReceiveChannel<Unit>? = null
    /**
     * Dialing code followed by the digits of the last send that reached SmsSent, for example 52
     * and "5512345678" give "525512345678"; isSamePhoneNumber compares against it.
     */
    private var lastSmsSentToPhone: String = ""
    /**
     * postValue is asynchronous, so value can still be null right after construction;
     * setCountryCode then takes its else branch.
     */
    private val mutableLiveState = MutableLiveData<State>().apply { postValue(State.None) }
    private val mutableLiveTimer: MutableLiveData<String> = MutableLiveData()
    /**
     * UTC keeps Date(delta) from shifting by the local offset, so a delta of 75000 ms formats as
     * "01:15".
     */
    private val formatter = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    init {
        viewModelScope.launch {
            phoneVerificationRepo.countrySelectionFlow.collect {
                setCountryCode(it)
            }
        }
    }

    val liveTimer: LiveData<String>
        get() = mutableLiveTimer

    val liveState: MutableLiveData<State>
        get() = mutableLiveState

    fun setCountryCode(givenCountry: Country, selection: Int = 0) {
        // PhoneInput and SmsSent keep their digits, reformatted for the new country, and both
        // become PhoneInput; any other state, or null, starts again from empty digits.
        when (val stateValue = liveState.value) {
            is State.PhoneInput -> {
                updateIfNeeded(formatPhoneDigits(givenCountry, stateValue.phoneDigits, selection))
            }
            is State.SmsSent -> {
                updateIfNeeded(formatPhoneDigits(givenCountry, stateValue.phoneDigits, selection))
            }
            else -> {
                updateIfNeeded(formatPhoneDigits(givenCountry, "", selection))
            }
        }
    }

    fun setPhoneDigits(givenPhoneDigits: String, selection: Int) {
        val stateValue = liveState.value
        // Only Error and PhoneInput accept edits. From Error the digits are always reformatted,
        // which also clears the error.
        when (stateValue) {
            is State.Error -> {
                mutableLiveState.postValue(
                    formatPhoneDigits(
                        stateValue.selectedCountry,
                        givenPhoneDigits,
                        selection
                    )
                )
            }
            is State.PhoneInput -> {
                // Skips posting when the text equals the stored formatted digits.
                if (stateValue.phoneDigits != givenPhoneDigits) {
                    mutableLiveState.postValue(
                        formatPhoneDigits(
                            stateValue.selectedCountry,
                            givenPhoneDigits,
                            selection
                        )
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Non-PhoneInput states reset to None; an invalid number becomes Error with its digits kept;
     * the resend limit is checked before any SMS is sent.
     */
    fun verifyPhone() {
        (liveState.value as? State.PhoneInput)?.let { phoneInputState ->
            if (phoneInputState.isValid) {
                if (resendLimitExhausted) {
                    updateIfNeeded(State.AttemptsExhausted)
                    return
                }

                sendSms(phoneInputState.selectedCountry, phoneInputState.phoneDigits)
            } else {
                updateIfNeeded(
                    State.Error(
                        selectedCountry = phoneInputState.selectedCountry,
                        phoneDigits = phoneInputState.phoneDigits,
                        errorMessage = R.string.metamap_error_invalid_phone_number,
                    )
                )
            }
        } ?: updateIfNeeded(State.None)
    }

    fun saveState() {
        // Works because State is Parcelable through @Parcelize.
        savedStateHandle[SAVED_STATE_KEY] = mutableLiveState.value
        savedStateHandle[SAVED_COUNTER_KEY] = mutableLiveTimer.value
    }

    fun restoreStateIfNeeded(): Boolean {
        var wasRestored = false

        // remove makes restoring one-shot: a second call without a new saveState finds nothing and
        // returns false.
        savedStateHandle.remove<State>(SAVED_STATE_KEY)?.let {
            wasRestored = true
            mutableLiveState.postValue(it)
        }

        savedStateHandle.remove<String>(SAVED_COUNTER_KEY)?.let {
            mutableLiveTimer.postValue(it)
        }

        return wasRestored
    }

    private fun sendSms(selectedCountry: Country, phoneDigits: String) {
        viewModelScope.launch {
            // Loading is posted before the repo call, so it can be shown while the request runs.
            updateIfNeeded(State.Loading)
            val result = phoneVerificationRepo.sendSms(
                prefetchDataHolder.getVerificationId(),
                selectedCountry,
                phoneDigits
            )
            // An INPUT_LOCKED error is handled like success: it moves to SmsSent and restarts the
            // countdown.
            if (result.error != null && result.error.type != MediaVerificationError.INPUT_LOCKED) {
                updateIfNeeded(
                    State.Error(
                        selectedCountry = selectedCountry,
                        phoneDigits = phoneDigits,
                        errorMessage = R.string.metamap_error_invalid_phone_number,
                    )
                )
            } else {
                val filteredDigits = phoneDigits.filter { it.isDigit() }
                lastSmsSentToPhone = selectedCountry.dialingCode.toString() + filteredDigits
                updateIfNeeded(
                    State.SmsSent(
                        selectedCountry,
                        filteredDigits
                    )
                )
                resetCounter()
            }
        }

        // Runs as soon as sendSms is called, outside the coroutine, so it fires before the result
        // is known and whatever the outcome.
        track(
            PhoneVerificationEvent(
                PhoneObtained(
                    isoCode = selectedCountry.code
                )
            )
        )
    }

    /**
     * Returns a PhoneInput whose selection is the cursor position in the formatted text.
     * isSelectionInTheEnd compares the caller's selection with the raw input length, not the
     * formatted length.
     */
    private fun formatPhoneDigits(
        selectedCountry: Country,
        phoneDigits: String,
        selection: Int
    ): State {
        return try {
            val filteredDigits = phoneDigits.filter { it.isDigit() }
            // The "+dialing code" prefix is removed only when the formatted text starts with it.
            val updatedPhoneNumber = PhoneNumberUtils.formatNumber(filteredDigits, selectedCountry.code)
                .removePrefix("+${selectedCountry.dialingCode}")

            val cursorAfterFormattingDigits = getCursorAfterFormattingDigits(phoneDigits, updatedPhoneNumber, selection)
            // Valid only when the formatted text has nothing but digits, spaces, parentheses and
            // hyphens; a leftover "+" from a different prefix makes it invalid.
            val isValidNumber = updatedPhoneNumber.all {
                it.isDigit() || it in " ()-"
            }

            State.PhoneInput(
                selectedCountry,
                updatedPhoneNumber,
                cursorAfterFormattingDigits,
                isValidNumber,
                selection == phoneDigits.length
            )
        } catch (e: Exception) {
            // If formatting throws, the raw input and cursor are kept unformatted and marked
            // invalid.
            State.PhoneInput(
                selectedCountry,
                phoneDigits,
                selection,
                false,
                selection == phoneDigits.length
            )
        }
    }

    // Finds where the cursor belongs in the formatted number, matching the digits typed before it
    private fun getCursorAfterFormattingDigits(
        phoneDigits: String,
        formattedDigits: String,
        selection: Int
    ): Int {
        // Collects only the digits typed before the cursor. Example: raw "5512" with selection 3
        // gives "551".
        var rawDigits = ""
        (0 until selection).forEach { index ->
            if (phoneDigits.length > index && phoneDigits[index].isDigit()) {
                rawDigits += phoneDigits[index]
            }
        }
        var cursorAfterFormattingDigits = 0

        // Walks the formatted text, consuming each matching digit and moving the cursor past
        // separators. With "55 12" the cursor ends at 4, just after "55 1"; a selection of 0
        // returns 0.
        formattedDigits.forEachIndexed { index, c ->
            if (rawDigits.isEmpty()) {
                // Only skips this character; once every digit is matched, the remaining ones are
                // all skipped too.
                return@forEachIndexed
            }
            if (rawDigits.first() == c) {
                rawDigits = rawDigits.drop(1)
            }
            cursorAfterFormattingDigits = index + 1
        }
        return cursorAfterFormattingDigits
    }

    private fun updateIfNeeded(newState: State) {
        // Uses data-class equality against value, which may not yet reflect an earlier postValue
        // still pending.
        if (newState != mutableLiveState.value) {
            mutableLiveState.postValue(newState)
        }
    }

    // Publishes the remaining resend delay every second until it runs out
    fun resetCounter() {
        // Fixed before the coroutine starts, so the countdown measures from the moment of the
        // call.
        val finishTime = System.currentTimeMillis() + ATTEMPT_DELAY_MS
        viewModelScope.launch {
            // Cancels any running countdown so that only one ticker posts timer text.
            ticker?.cancel()
            // With an initial delay of 0 the first tick arrives immediately, then one per second.
            // For example, a delta of 59400 ms shows "00:59".
            ticker = ticker(1000, 0)
            ticker?.consume {
                for (event in this) {
                    val delta = finishTime - System.currentTimeMillis()
                    if (delta > 0) {
                        mutableLiveTimer.postValue(formatter.format(Date(delta)))
                    } else {
                        // Cancelling the channel ends the for loop, and the empty string marks
                        // that resending is allowed again.
                        ticker?.cancel()
                        mutableLiveTimer.postValue("")
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the same dialing code plus digits key as sendSms. Any state other than PhoneInput
     * or SmsSent returns false.
     */
    fun isSamePhoneNumber(): Boolean {
        liveState.value.let { currentState ->
            if (currentState is State.PhoneInput) {
                val filteredDigits = currentState.phoneDigits.filter { it.isDigit() }
                return lastSmsSentToPhone == currentState.selectedCountry.dialingCode.toString() + filteredDigits
            } else if (currentState is State.SmsSent) {
                val filteredDigits = currentState.phoneDigits.filter { it.isDigit() }
                return lastSmsSentToPhone == currentState.selectedCountry.dialingCode.toString() + filteredDigits
            }
        }
        return false
    }

    fun skip() {
        // Setting value directly is synchronous, so this must be called on the main thread; the
        // result is posted from the IO dispatcher.
        mutableLiveState.value =  State.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val result = phoneVerificationRepo.skip(prefetchDataHolder.getVerificationId())
            mutableLiveState.postValue(
                if (result.error != null && result.error.type != MediaVerificationError.INPUT_SKIPPED) {
                    State.SkipError(
                        result.error
                    )
                } else {
                    State.SkipSuccess
                }
            )
        }
    }

    fun dropState() {
        // Synchronous reset to None, unlike the postValue updates elsewhere.
        mutableLiveState.value = State.None
    }

    /**
     * Parcelable so a state can be stored in SavedStateHandle and restored later.
     */
    sealed class State : Parcelable {
        @Parcelize
        object None : State()

        @Parcelize
        data class PhoneInput(
            val selectedCountry: Country,
            val phoneDigits: String,
            val selection: Int,
            val isValid: Boolean,
            val isSelectionInTheEnd: Boolean
        ) : State()

        @Parcelize
        object Loading : State()

        @Parcelize
        object SkipSuccess : State()

        @Parcelize
        data class SkipError(
            val error: VerificationError
        ) : State()

        @Parcelize
        data class SmsSent(
            val selectedCountry: Country,
            val phoneDigits: String
        ) : State()

        /**
         * errorMessage holds a string resource id.
         */
        @Parcelize
        data class Error(
            val selectedCountry: Country,
            val phoneDigits: String,
            val errorMessage: Int
        ) : State()

        @Parcelize
        object AttemptsExhausted : State()
    }

    companion object {
        /**
         * Keys used by saveState and restoreStateIfNeeded.
         */
        const val SAVED_STATE_KEY = "saved_state_key"
        const val SAVED_COUNTER_KEY = "saved_counter_key"
    }
}
