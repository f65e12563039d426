/*
 * Runs the phone-number entry screen of a verification flow. It shows the country code and digits
 * held by a PhoneInputVM that lives at activity scope, and sends every edit and cursor position
 * back to it. It reacts to each state the view model emits by toggling the progress, button, skip
 * and error views, or by moving to the SMS code, error, next-step or attempts-exhausted screens.
 * On first creation it picks a starting country unless the view model restored saved state.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.analytics.events.phone.PhoneVerificationEvent
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.uploadState.Skipped
import com.bravirex.sdk_components.analytics.events.uploadState.Started
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.repo.CountriesRepo
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM.State
import com.bravirex.sdk_components.widget.hideKeyboard
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPhoneInputBinding

class PhoneInputFragment : BaseVerificationFragment(R.layout.metamap_fragment_phone_input) {

    override val screenName = "phoneInput"

    /**
     * Lazy, so arguments are read only after the fragment is attached. The flag comes from the
     * bundle built by destination.
     */
    private val isOptional by lazy { requireArguments().getBoolean(ARG_OPTIONAL) }
    private val binding by viewBinding(MetamapFragmentPhoneInputBinding::bind)
    /**
     * Scoped to the host activity, so the same instance and its state outlive this fragment's view
     * when navigating to other screens and back. The factory runs only when the activity scope has
     * no instance yet.
     */
    private val phoneInputVM: PhoneInputVM by activityViewModels {
        viewModelFactory {
            initializer {
                PhoneInputVM(
                    DependencyProvider.repoModule.phoneVerificationRepo,
                    DependencyProvider.toolsModule.prefetchDataHolder,
                    createSavedStateHandle(),
                )
            }
        }
    }

    private val countriesRepo: CountriesRepo by lazy { DependencyProvider.toolsModule.countriesRepo }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start event is tracked only on a fresh creation, not when the fragment is re-created
        // with saved state.
        if (savedInstanceState == null) {
            track(PhoneVerificationEvent(Started()))
        }
        setListeners()
        setUpObservers()
        val isRestored = phoneInputVM.restoreStateIfNeeded()
        // Restored state already holds a country and digits, so seeding a country here would
        // overwrite them.
        if (isRestored) return
        val liveState = phoneInputVM.liveState.value
        // Null or None means nothing has been chosen yet. Any other state, such as one set from
        // the country picker, keeps its country.
        val stateNotInitialized = liveState == null || liveState == State.None
        if (stateNotInitialized) {
            // Prefer the country of the first uploaded input that resolves, otherwise the repo default
            val uploadedCountry =
                verificationVm.initialInputs
                    .mapNotNull { it.inputData?.countryCode }
                    .firstNotNullOfOrNull(countriesRepo::getCountryByCode)
            // For example, inputs with codes [none, "ZZ", "MX"] drop the missing one, then try
            // "ZZ" and "MX" in order; the first that getCountryByCode resolves wins. With none
            // resolved, the repo default is used.
            val initialCountry = uploadedCountry ?: countriesRepo.defaultFirstCountry
            // With neither an uploaded nor a default country, no country is set and the state
            // stays uninitialized.
            if (initialCountry != null) {
                phoneInputVM.setCountryCode(initialCountry)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Hands the view model's state off for saving, so restoreStateIfNeeded can bring it back
        // in a later onViewCreated.
        phoneInputVM.saveState()
    }

    /**
     * The Error state passes false so the message it is about to show is not hidden. The skip link
     * appears only when the step is optional.
     */
    private fun showDefaultState(resetErrorView: Boolean = true) {
        binding.utvSkip.visibility = if (isOptional) View.VISIBLE else View.GONE
        binding.btnActionPrimary.visibility = View.VISIBLE
        binding.pbPrimaryProgress.visibility = View.GONE
        if (resetErrorView) {
            binding.tvError.visibility = View.INVISIBLE
        }
    }

    private fun setPhoneViewData(state: State.PhoneInput) = with(binding) {
        val phoneDigits = state.phoneDigits
        val selectedCountry = state.selectedCountry
        val selection = state.selection
        val isSelectionInTheEnd = state.isSelectionInTheEnd
        etPhone.run {
            setText(phoneDigits)
            // setSelection throws if the index is past the text length, so it is clamped. For
            // example, with digits "5551234" (length 7) a selection of 9 becomes 7, and 3 stays 3
            // unless isSelectionInTheEnd is set.
            setSelection(
                if (selection > phoneDigits.length || isSelectionInTheEnd) {
                    phoneDigits.length
                } else {
                    selection
                },
            )
        }
        // Renders like "MX  +52 ", with two spaces between the code and the dialing prefix.
        tvCountryCode.text = "${selectedCountry.code}  +${selectedCountry.dialingCode} "
    }

    private fun setUpObservers() {
        phoneInputVM.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.SkipError -> {
                    // LiveData hands its current value to each new observer. A SkipError left in
                    // place would therefore navigate again when this view is re-created.
                    phoneInputVM.dropState()
                    navigation.navigateTo(
                        BaseErrorFragment.destination(
                            state.error.type.toErrorScreenData(requireContext())
                        )
                    )
                }

                is State.SkipSuccess -> navigation.openNextStep()
                is State.PhoneInput -> {
                    showDefaultState()
                    setPhoneViewData(state)
                }

                is State.Loading -> {
                    // INVISIBLE keeps the button's layout space while the progress bar takes its
                    // place. The skip link is removed during the request.
                    binding.pbPrimaryProgress.visibility = View.VISIBLE
                    binding.btnActionPrimary.visibility = View.INVISIBLE
                    binding.tvError.visibility = View.INVISIBLE
                    binding.utvSkip.visibility = View.GONE
                }

                is State.Error -> {
                    showDefaultState(resetErrorView = false)
                    binding.clPhoneNumberDisplayContainer.setError(true)
                    val etPhone = binding.etPhone
                    // This listener is installed only on entering Error. On focus it re-sends the
                    // current text and cursor to the view model, then opens the keyboard.
                    etPhone.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
                        if (hasFocus) {
                            phoneInputVM.setPhoneDigits(
                                etPhone.text.toString(),
                                etPhone.selectionStart
                            )
                            requireContext().getSystemService<InputMethodManager>()
                                ?.showSoftInput(v, 0)
                        }
                    }
                    binding.tvError.run {
                        setText(state.errorMessage)
                        visibility = View.VISIBLE
                    }
                }

                is State.SmsSent -> {
                    // The country is written back to the view model before navigating, so it stays
                    // selected when the user returns from code entry.
                    phoneInputVM.setCountryCode(state.selectedCountry)
                    navigation.navigateTo(
                        SmsInputFragment.destination(state.phoneDigits, state.selectedCountry)
                    )
                }

                is State.AttemptsExhausted -> {
                    navigation.navigateTo(
                        AttemptsExhaustedFragment.destination(
                            AttemptsExhaustedFragment.Error.PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED,
                        )
                    )
                }
                else -> Unit
            }
        }
    }

    private fun setListeners() {
        binding.btnActionPrimary.setSingleClickListener {
            track(UserActionEvent(Clicked(), screenName, "sendButton"))
            // Only a PhoneInput state is acted on. Clicks during Loading, Error or other states do
            // nothing.
            phoneInputVM.liveState.value
                .takeIf { it is State.PhoneInput }
                ?.let { it as State.PhoneInput }
                ?.run {
                    when {
                        // Checks run in order. When resends are exhausted, the user goes straight
                        // to code entry without sending.
                        phoneInputVM.resendLimitExhausted -> navigateToEnterOtpScreen(
                            selectedCountry,
                            phoneDigits
                        )

                        // While a resend timer runs, the same number reuses the code already sent.
                        // A different number gets the resend-locked message instead of a new
                        // request.
                        isTimerRunning() -> if (phoneInputVM.isSamePhoneNumber()) {
                            navigateToEnterOtpScreen(selectedCountry, phoneDigits)
                        } else {
                            binding.tvError.run {
                                visibility = View.VISIBLE
                                setText(R.string.metamap_email_error_resend_locked)
                            }
                        }

                        else -> phoneInputVM.verifyPhone()
                    }
                }
        }
        binding.utvSkip.setSingleClickListener {
            // The result comes back through the observer as SkipSuccess or SkipError.
            phoneInputVM.skip()
            track(UserActionEvent(Clicked(), screenName, "skipButton"))
            track(PhoneVerificationEvent(Skipped()))
        }
        binding.tvCountryCode.setOnClickListener {
            navigation.navigateTo(SelectPhoneCodeFragment.destination())
        }
        binding.etPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId in listOf(KeyEvent.KEYCODE_ENTER, EditorInfo.IME_ACTION_DONE)) {
                // Moving focus to the catcher view takes it off the phone field before the
                // keyboard is hidden. Returning false lets the action go on to default handling.
                binding.vFocusCatcher.run {
                    requestFocus()
                    requireContext().getSystemService<InputMethodManager>()
                        ?.hideSoftInputFromWindow(windowToken, 0)
                }
            }
            false
        }
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit clears the error highlight set by the Error state. The new digits and
                // cursor go to the view model, which drives the next PhoneInput render.
                binding.clPhoneNumberDisplayContainer.setError(false)
                phoneInputVM.setPhoneDigits(s.toString(), binding.etPhone.selectionStart)
            }
        })
        // On Done this hides the keyboard and runs the same send logic as the primary button, then
        // consumes the action. Other actions are passed on.
        binding.etPhone.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.hideKeyboard()
                binding.btnActionPrimary.performClick()
                true
            } else {
                false
            }
        }
    }

    private fun isTimerRunning(): Boolean {
        // A null or empty timer text means no resend countdown is running.
        return !phoneInputVM.liveTimer.value.isNullOrEmpty()
    }

    private fun navigateToEnterOtpScreen(selectedCountry: Country, phoneDigits: String) {
        navigation.navigateTo(SmsInputFragment.destination(phoneDigits, selectedCountry))
    }

    companion object {
        private const val ARG_OPTIONAL = "ARG_OPTIONAL"
        /**
         * Builds the navigation target with the optional flag that isOptional later reads.
         */
        fun destination(optional: Boolean): MetamapDestination {
            return MetamapDestination(
                R.id.toPhoneInput,
                Bundle().apply { putBoolean(ARG_OPTIONAL, optional) },
            )
        }
    }
}
