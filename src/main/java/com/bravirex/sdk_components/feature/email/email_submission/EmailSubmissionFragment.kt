/*
 * Collects an email address, submits it through EmailSubmissionVm, and redraws the screen from
 * that view model's state stream. The screen switches between initial, loading and error
 * appearances, or moves on to EmailVerificationFragment once the address is accepted.
 * EmailSharedVm is scoped to the activity and holds the last submitted email and the resend lock.
 * The primary button checks that shared state to decide whether to submit, skip straight to
 * verification, or show a lock message. Both editing the field and each handled outcome call
 * dropState, so an old error or success is not acted on again.
 */
package com.bravirex.sdk_components.feature.email.email_submission

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentEmailSubmissionBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.email.EmailObtained
import com.bravirex.sdk_components.analytics.events.email.EmailVerificationEvent
import com.bravirex.sdk_components.analytics.events.uploadState.Started
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.email.EmailSharedVm
import com.bravirex.sdk_components.feature.email.email_validation.EmailVerificationFragment
import com.bravirex.sdk_components.widget.hideKeyboard

internal class EmailSubmissionFragment : BaseVerificationFragment(R.layout.metamap_fragment_email_submission) {

    /**
     * Read lazily because the arguments bundle is only reachable once the fragment exists;
     * requireArguments throws if no bundle was set, and a missing key reads as false.
     */
    private val isOptional: Boolean by lazy {
        requireArguments().getBoolean(ARG_IS_OPTIONAL)
    }

    /**
     * A missing key reads as 0; the value is passed unchanged to the verification screen together
     * with coolDown.
     */
    private val attemptLimit: Int by lazy {
        requireArguments().getInt(ARG_ATTEMPT_LIMIT)
    }

    private val coolDown: Int by lazy {
        requireArguments().getInt(ARG_COOL_DOWN)
    }

    private val binding: MetamapFragmentEmailSubmissionBinding by viewBinding(
        MetamapFragmentEmailSubmissionBinding::bind
    )

    /**
     * Fragment-scoped, so each fragment instance gets its own submission state; its dependencies
     * come from DependencyProvider's modules.
     */
    private val emailSubmissionVm: EmailSubmissionVm by viewModels {
        viewModelFactory {
            initializer {
                EmailSubmissionVm(
                    DependencyProvider.repoModule.defaultEmailVerificationRepository,
                    DependencyProvider.toolsModule.prefetchDataHolder,
                    DependencyProvider.appModule.coroutineDispatcherProvider
                )
            }
        }
    }
    /**
     * Activity-scoped, so lastEmail and the lock survive the move to the verification screen and
     * back. Its SavedStateHandle is seeded from this fragment's arguments only when the
     * activity-level instance is first created.
     */
    private val emailSharedVm by activityViewModels<EmailSharedVm> {
        viewModelFactory {
            initializer {
                EmailSharedVm(SavedStateHandle.createHandle(null, requireArguments()))
            }
        }
    }

    override val screenName: String
        get() = "emailInput"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null savedInstanceState means first creation, so Started is not tracked again after
        // the view is restored.
        if (savedInstanceState == null) track(EmailVerificationEvent(Started()))
        setListeners()
        observeState()
    }

    private fun setListeners() = with(binding) {
        utvSkip.setSingleClickListener {
            emailSubmissionVm.skip()
            track(UserActionEvent(Clicked(), screenName, "skipButton"))
        }
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Redraws directly when the state is already Initial, so the lock message and
                // input enablement refresh even though the state itself does not change.
                if (emailSubmissionVm.state.value is EmailSubmissionVm.State.Initial) showInitialState()
                binding.etEmail.setError(false)
                // Any edit discards a pending Error or Success, so typing after a failure clears
                // it.
                emailSubmissionVm.dropState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The Done key hides the keyboard and runs the same click path as the button, returning
        // true to consume the action; other actions are left to the default handling.
        etEmail.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.hideKeyboard()
                tvActionPrimary.performClick()
                true
            } else false
        }
        tvActionPrimary.setSingleClickListener { onPrimaryBtnClick() }
    }

    private fun observeState() {
        // Collection pauses while the view is not resumed, so the navigation triggered by Success
        // or Error only runs in the resumed state.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            emailSubmissionVm.state.collect { state ->
                when (state) {
                    is EmailSubmissionVm.State.Initial -> showInitialState()
                    is EmailSubmissionVm.State.Loading -> showLoadingState()
                    is EmailSubmissionVm.State.Error -> showRequestFailureState(state.error)
                    is EmailSubmissionVm.State.Success -> onEmailSubmitted(state.email)
                }
            }
        }
    }

    /**
     * Also serves as the base layout for showError. When resend is locked, the primary button
     * stays visible because onPrimaryBtnClick then navigates with the stored email instead of
     * submitting.
     */
    internal fun showInitialState() {
        binding.pbProgress.visibility = View.INVISIBLE
        binding.utvSkip.isVisible = isOptional
        binding.tvActionPrimary.visibility = View.VISIBLE
        if (emailSharedVm.resendLocked) {
            binding.tvError.text = getString(MediaVerificationError.EMAIL_TOO_MANY_RESENDS.subtitle)
            binding.tvError.visibility = View.VISIBLE
            binding.etEmail.isEnabled = false
        } else {
            binding.tvError.visibility = View.INVISIBLE
            binding.etEmail.isEnabled = true
        }
    }

    internal fun showLoadingState() = with(binding) {
        tvError.visibility = View.INVISIBLE
        pbProgress.visibility = View.VISIBLE
        // When optional, skip keeps its layout space while hidden; otherwise it is removed, which
        // matches the GONE set by isVisible in showInitialState.
        utvSkip.visibility = if (isOptional) View.INVISIBLE else View.GONE
        tvActionPrimary.visibility = View.INVISIBLE
        etEmail.isEnabled = false
    }

    /**
     * Calls showInitialState first, which hides progress and re-enables input unless locked, then
     * overrides the error text and highlight.
     */
    internal fun showError(message: String) = with(binding) {
        showInitialState()
        etEmail.setError(true)
        tvError.text = message
        tvError.visibility = View.VISIBLE
    }

    /**
     * INPUT_LOCKED moves to the next step without showing anything. Unlisted errors drop the state
     * before opening the error screen, so returning here does not reopen it.
     */
    internal fun showRequestFailureState(error: MediaVerificationError) {
        when (error) {
            MediaVerificationError.INVALID_EMAIL -> showError(getString(error.subtitle))
            MediaVerificationError.INPUT_LOCKED -> navigation.openNextStep()
            MediaVerificationError.EMAIL_TOO_MANY_RESENDS -> showError(getString(error.subtitle))
            else -> {
                emailSubmissionVm.dropState()
                navigation.navigateTo(BaseErrorFragment.destination(error.toErrorScreenData(requireContext())))
            }
        }
    }

    /**
     * Stores the email before navigating so lastEmail is set on return; dropState stops Success
     * from navigating a second time when collection resumes.
     */
    internal fun onEmailSubmitted(email: String) {
        emailSharedVm.onNewEmailSubmitted(email)
        emailSubmissionVm.dropState()
        navigation.navigateTo(EmailVerificationFragment.destination(email, attemptLimit, coolDown))
    }

    /**
     * When resendLocked is true, lastEmail must be non-null, or the !! below throws. When resend
     * is neither locked nor allowed, only an exact match with lastEmail continues.
     */
    private fun onPrimaryBtnClick() {
        val email: String? = emailSharedVm.lastEmail
        if (emailSharedVm.resendLocked) {
            track(EmailVerificationEvent(EmailObtained()))
            track(UserActionEvent(Clicked(), screenName, "sendButton"))
            navigation.navigateTo(EmailVerificationFragment.destination(email!!, attemptLimit, coolDown))
        } else if (emailSharedVm.resendIsAllowed()) {
            emailSubmissionVm.process(binding.etEmail.text.toString())
        } else {
            // Resending is not allowed: only the previously submitted email may continue
            if (!email.isNullOrEmpty() && email == binding.etEmail.text.toString().trim()) {
                navigation.navigateTo(EmailVerificationFragment.destination(email, attemptLimit, coolDown))
            } else {
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.setText(R.string.metamap_email_error_resend_locked)
            }
        }
    }

    companion object {
        private const val ARG_IS_OPTIONAL = "ARG_IS_OPTIONAL"
        private const val ARG_ATTEMPT_LIMIT = "ARG_ATTEMPT_LIMIT"
        private const val ARG_COOL_DOWN = "ARG_COOL_DOWN"

        /**
         * Builds the navigation target; its keys must match the ones the lazy getters read.
         */
        fun destination(isOptional: Boolean, attemptLimit: Int, coolDown: Int) = MetamapDestination(
            R.id.toEmailSubmission,
            Bundle().apply {
                putBoolean(ARG_IS_OPTIONAL, isOptional)
                putInt(ARG_ATTEMPT_LIMIT, attemptLimit)
                putInt(ARG_COOL_DOWN, coolDown)
            }
        )
    }
}
