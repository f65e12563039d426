/*
 * Shows the screen where the user types the one-time code sent by SMS. It reads the phone digits
 * and country from the argument bundle that destination() builds. Code entry goes to
 * SmsCodeInputVM, which is scoped to this fragment. Resend limits and the countdown come from
 * PhoneInputVM, which is shared at activity scope. A single observer on the verification state
 * drives every view change, and a second observer on the timer switches between the resend button
 * and the countdown text.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.R.string
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSmsInputBinding
import com.bravirex.sdk_components.analytics.events.phone.PhoneResent
import com.bravirex.sdk_components.analytics.events.phone.PhoneVerificationEvent
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.uploadState.Processed
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM
import com.bravirex.sdk_components.feature.phonevalidation.vm.SmsCodeInputVM
import com.bravirex.sdk_components.widget.hideKeyboard
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

internal class SmsInputFragment : BaseVerificationFragment(R.layout.metamap_fragment_sms_input){

    internal companion object{
        /**
         * Builds the navigation target for this screen. The bundle keys must match the ones that
         * phoneDigits and selectedCountry read back lazily.
         */
        fun destination(phoneDigits:String, selectedCountry: Country): MetamapDestination {
            val bundle = Bundle()
            bundle.putString(ARG_PHONE_DIGITS,phoneDigits)
            bundle.putParcelable(ARG_COUNTRY,selectedCountry)
            return MetamapDestination(R.id.toSmsInput,bundle)
        }
        private const val ARG_PHONE_DIGITS= "ARG_PHONE_DIGITS"
        private const val ARG_COUNTRY= "ARG_COUNTRY"
    }

    private var toolbar: MetamapToolbar? = null

    override val screenName = SCREEN_NAME

    private val binding by viewBinding<MetamapFragmentSmsInputBinding>()

    /**
     * This is lazy because arguments are only attached after construction. A missing entry falls
     * back to an empty string.
     */
    private val phoneDigits: String by lazy { requireArguments().getString(ARG_PHONE_DIGITS,"") }

    /**
     * The !! throws if the country was not put in the bundle, so this screen must be opened
     * through destination().
     */
    private val selectedCountry: Country by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getParcelable(ARG_COUNTRY)!!
    }

    /**
     * Scoped to this fragment, so each new instance of the screen gets its own verification state
     * and attempt count.
     */
    private val smsCodeInputVM: SmsCodeInputVM by viewModels {
        viewModelFactory {
            initializer {
                SmsCodeInputVM(DependencyProvider.repoModule.phoneVerificationRepo, DependencyProvider.toolsModule.prefetchDataHolder)
            }
        }
    }
    /**
     * Scoped to the activity, so the resend limit and timer are shared with other fragments of the
     * same activity. createSavedStateHandle lets saveState() and restoreStateIfNeeded() survive
     * process death.
     */
    private val phoneInputVM: PhoneInputVM by activityViewModels {
        viewModelFactory {
            initializer {
                PhoneInputVM(
                    DependencyProvider.repoModule.phoneVerificationRepo,
                    DependencyProvider.toolsModule.prefetchDataHolder,
                    createSavedStateHandle()
                )
            }
        }
    }
    private val appearanceData : AppearanceData by lazy {
        appearanceManager.appearanceData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attempts are reset only on first creation, so a recreated view keeps its count.
        if (savedInstanceState == null) smsCodeInputVM.resetAttemptsCount()
        // This runs before setObservers, so the first value the observers receive reflects any
        // restored state.
        phoneInputVM.restoreStateIfNeeded()
        binding.tvSubtitle.text = getString(string.metamap_otp_verification_subtitle) + " " + maskedPhoneDigits()
        setListeners()
        setObservers()
        binding.pcvPassCode.resetBorders()
    }

    /**
     * Keeps the toolbar so the state observer can hide the back arrow while a request is loading.
     */
    override fun initToolbar(metamapToolbar: MetamapToolbar) {
        super.initToolbar(metamapToolbar)
        toolbar = metamapToolbar
    }

    private fun setListeners() {
        // Any edit hides the error hint. Only a complete code hides the keyboard and starts
        // verification.
        binding.pcvPassCode.setOnChangeListener { code, isComplete ->
            binding.tvErrorHint.visibility = View.INVISIBLE
            if (isComplete) {
                hideKeyboard(binding.pcvPassCode)
                smsCodeInputVM.verify(code, phoneDigits, selectedCountry)
            }
        }
        binding.btnActionPrimary.setOnClickListener {
            // Once the resend limit is used up, the button leads to the exhausted screen instead
            // of sending another SMS.
            if (phoneInputVM.resendLimitExhausted){
                navigation.navigateTo(AttemptsExhaustedFragment.destination(AttemptsExhaustedFragment.Error.PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED))
            }else{
                track(PhoneVerificationEvent(PhoneResent()))
                smsCodeInputVM.sendSms(selectedCountry, phoneDigits)
            }
        }
    }

    private fun setObservers() {
        smsCodeInputVM.liveState.observe(viewLifecycleOwner) { state ->
            toolbar?.setBackImageVisible(state != SmsCodeInputVM.State.Loading)
            // A null LiveData value is treated the same as None.
            when (state) {
                is SmsCodeInputVM.State.None, null -> {
                    binding.pbProgress.visibility = View.INVISIBLE
                    binding.btnActionPrimary.visibility = View.INVISIBLE
                    resetPassCodeView()
                }
                SmsCodeInputVM.State.SmsSent -> {
                    binding.pbProgress.visibility = View.INVISIBLE
                    binding.btnActionPrimary.visibility = View.INVISIBLE
                    resetPassCodeView()
                    phoneInputVM.resetCounter()
                }
                SmsCodeInputVM.State.Loading -> {
                    binding.pcvPassCode.isEnabled = false
                    binding.pcvPassCode.isEnabled = false
                    binding.pcvPassCode.isClickable = false
                    binding.pcvPassCode.resetBorders()
                    binding.pbProgress.visibility = View.VISIBLE
                    binding.btnActionPrimary.visibility = View.INVISIBLE
                }

                is SmsCodeInputVM.State.Error -> {
                    binding.pbProgress.visibility = View.INVISIBLE
                    binding.pcvPassCode.showError()
                    binding.pcvPassCode.isEnabled = true
                    binding.pcvPassCode.isClickable = true
                    // After an error, tapping the code view clears it for a new try.
                    // resetPassCodeView removes this listener again.
                    binding.pcvPassCode.setOnClickListener { resetPassCodeView() }
                    binding.tvErrorHint.visibility = View.VISIBLE
                    // A non-empty timer string means a countdown is running. This repeats the
                    // liveTimer observer's logic so that an Error arriving between ticks still
                    // shows the right control.
                    if (phoneInputVM.liveTimer.value!=""){
                        binding.btnActionPrimary.visibility = View.INVISIBLE
                        binding.tvResendTimer.visibility = View.VISIBLE
                        binding.tvResendTimer.text = String.format(
                            getString(string.metamap_label_sms_check_resend_android), phoneInputVM.liveTimer.value
                        )
                    }else{
                        binding.btnActionPrimary.visibility = View.VISIBLE
                        binding.tvResendTimer.visibility = View.INVISIBLE
                    }
                    binding.tvErrorHint.apply {
                        visibility = View.VISIBLE
                        // For example, if ATTEMPT_LIMIT were 5, a remaining count of 1 to 3 shows
                        // the formatted "attempts left" text. A remaining count of 4 or 0 falls
                        // back to the state's errorId message.
                        text = when (smsCodeInputVM.getRemainingAttempts()) {
                            in 1..smsCodeInputVM.ATTEMPT_LIMIT - 2 -> {
                                getString(R.string.metamap_label_attempt_left).format(smsCodeInputVM.getRemainingAttempts())
                            }
                            else -> getString(state.errorId)
                        }
                    }
                }
                is SmsCodeInputVM.State.SmsVerified -> {
                    track(PhoneVerificationEvent(Processed()))
                    navigation.openNextStep()
                }
                is SmsCodeInputVM.State.TryAnotherPhoneNumber -> {
                    // The code view stays disabled here and only the primary button is offered.
                    binding.pbProgress.visibility = View.INVISIBLE
                    binding.pcvPassCode.showError()
                    binding.pcvPassCode.isEnabled = false
                    binding.pcvPassCode.isClickable = false
                    binding.btnActionPrimary.visibility = View.VISIBLE
                    binding.tvResendTimer.visibility = View.INVISIBLE
                    binding.tvErrorHint.apply {
                        visibility = View.VISIBLE
                        setText(string.metamap_lable_no_attempt_left)
                    }
                }
                is SmsCodeInputVM.State.AttemptsExhausted ->{
                    // Leads to the same exhausted screen that the primary button uses when the
                    // resend limit is reached.
                    navigation.navigateTo(AttemptsExhaustedFragment.destination(AttemptsExhaustedFragment.Error.PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED))
                }
            }
        }
        // An empty string means no countdown is running, so the resend button is shown instead.
        phoneInputVM.liveTimer.observe(viewLifecycleOwner){
            if (it!=""){
                binding.btnActionPrimary.visibility = View.INVISIBLE
                binding.tvResendTimer.visibility = View.VISIBLE
                binding.tvResendTimer.text = String.format(
                    getString(string.metamap_label_sms_check_resend_android), it
                )
            }else{
                binding.btnActionPrimary.visibility = View.VISIBLE
                binding.tvResendTimer.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Copies the shared view model's state into its SavedStateHandle along with the fragment's own
     * saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        phoneInputVM.saveState()
    }

    /**
     * Clears the entered code, drops the click listener set in the Error state and re-enables
     * input.
     */
    private fun resetPassCodeView() {
        binding.pcvPassCode.reset()
        binding.pcvPassCode.setOnClickListener(null)
        binding.pcvPassCode.isEnabled = true
        binding.pcvPassCode.isClickable = true
        binding.pcvPassCode.resetBorders()
    }

    // Dialing code followed by the phone digits, all but the trailing ones masked
    private fun maskedPhoneDigits(): String {
        // count goes up once per digit and is compared against the unfiltered length minus 3. For
        // example, "5551234" (length 7) gives "●●●●234", then the "+", dialing code and a space
        // are put in front. Any non-digit characters add to the length, so fewer digits are
        // masked.
        return buildString {
            var count = 0
            phoneDigits.filter { it.isDigit() }.forEach {
                if (count++ < phoneDigits.length - 3) append("●") else append(it)
            }
        }.let { "+" + selectedCountry.dialingCode + " " + it }
    }
}

/**
 * Top-level and private, used as this screen's screenName.
 */
private const val SCREEN_NAME = "phoneInput"
