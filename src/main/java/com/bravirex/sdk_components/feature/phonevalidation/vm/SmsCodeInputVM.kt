/*
 * Holds the state of the SMS verification screen: sendSms asks the repository to send a code,
 * verify checks a four-digit code, and each result becomes a State posted to mutableLiveState.
 * liveState mirrors that source, swapping in TryAnotherPhoneNumber once the attempt limit is met,
 * and is the value the screen observes. Both flows share attemptsCount: every finished verify call
 * adds one, and a successful send sets it back to zero.
 */
package com.bravirex.sdk_components.feature.phonevalidation.vm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.analytics.events.phone.PhoneCodeDenied
import com.bravirex.sdk_components.analytics.events.phone.PhoneCodeObtained
import com.bravirex.sdk_components.analytics.events.phone.PhoneVerificationEvent
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.feature_data.phonevalidation.data.repo.PhoneVerificationRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SmsCodeInputVM(
    private val phoneVerificationRepo: PhoneVerificationRepo,
    private val prefetchDataHolder: PrefetchDataHolder,
) : ViewModel() {

    val ATTEMPT_LIMIT = 5

    private val mutableLiveState = MutableLiveData<State>()
    private var attemptsCount = 0
    val liveState = MediatorLiveData<State>()

    init {
        mutableLiveState.postValue(State.None)
        // Once the attempt limit is reached, every state but a verified code is replaced by
        // TryAnotherPhoneNumber
        liveState.addSource(mutableLiveState) {
            liveState.postValue(
                if (attemptsCount >= ATTEMPT_LIMIT && it != State.SmsVerified) State.TryAnotherPhoneNumber else it
            )
        }
    }

    /**
     * Counts down from the limit, so after two finished verify calls it returns 3. verify does not
     * check the limit, so the result can drop below zero if more calls finish.
     */
    fun getRemainingAttempts(): Int {
        return ATTEMPT_LIMIT - attemptsCount
    }

    fun resetAttemptsCount() {
        mutableLiveState.postValue(State.None)
        attemptsCount = 0
    }

    /**
     * Drops a state equal to the current value. The object states compare by identity and Error
     * compares by its id, so a repeat of the same Error is not posted again.
     */
    private fun updateStateIfNeeded(newState: State) {
        if (newState != mutableLiveState.value) {
            mutableLiveState.postValue(newState)
        }
    }

    /**
     * A code of any length other than 4 is ignored and the state stays as it was. The repository
     * call runs on the IO dispatcher, which is why results go out with postValue.
     */
    fun verify(code: String, phoneDigits: String, selectedCountry: Country) {
        if (code.length != 4) {
            return
        }
        track(PhoneVerificationEvent(PhoneCodeObtained()))
        updateStateIfNeeded(State.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val result = phoneVerificationRepo.verifyPhoneNumber(
                prefetchDataHolder.getVerificationId(),
                phoneDigits,
                selectedCountry,
                code
            )
            // An attempt counts even when the code is accepted, and the count is raised before the
            // resulting state reaches the liveState filter.
            attemptsCount++
            updateStateIfNeeded(
                when (result.error?.type) {
                    // An INPUT_LOCKED error counts as a verified code, the same as no error.
                    MediaVerificationError.INPUT_LOCKED, null -> State.SmsVerified

                    MediaVerificationError.PHONE_TOO_MANY_ATTEMPTS,
                    MediaVerificationError.PHONE_TOO_MANY_RESENDS,
                    MediaVerificationError.PHONE_NOT_ENOUGH_PARAMS,
                    MediaVerificationError.PHONE_INVALID_PHONE_NUMBER,
                    -> {
                        // attemptsCount has already been raised here, so the first rejected code
                        // reports 1.
                        track(PhoneVerificationEvent(PhoneCodeDenied(attemptsCount)))
                        State.TryAnotherPhoneNumber
                    }

                    // A server error also asks for another number, but unlike the four types above
                    // it sends no PhoneCodeDenied event. Any other type becomes an Error that
                    // carries that type's title as its id.
                    MediaVerificationError.SERVER_ERROR -> State.TryAnotherPhoneNumber

                    else -> State.Error(result.error!!.type.title)
                }
            )
        }
    }

    fun sendSms(selectedCountry: Country, phoneDigits: String) {
        viewModelScope.launch {
            updateStateIfNeeded(State.Loading)
            val result = phoneVerificationRepo.sendSms(
                prefetchDataHolder.getVerificationId(),
                selectedCountry,
                phoneDigits
            )
            // A successful send starts a new round of 5 verification attempts. The reset goes first:
            // its None post would otherwise replace the pending SmsSent, and the timer not restart.
            if (result.error == null || result.error.type == MediaVerificationError.INPUT_LOCKED) {
                resetAttemptsCount()
                updateStateIfNeeded(State.SmsSent)
            } else {
                // Any other send failure shows a generic message and leaves the attempt count as
                // it was.
                updateStateIfNeeded(State.Error(R.string.metamap_label_something_went_wrong))
            }
        }
    }

    sealed class State {
        object None : State()
        object SmsSent : State()
        object Loading : State()
        data class Error(val errorId: Int) : State()
        object SmsVerified : State()
        object TryAnotherPhoneNumber : State()
        object AttemptsExhausted : State()
    }
}
