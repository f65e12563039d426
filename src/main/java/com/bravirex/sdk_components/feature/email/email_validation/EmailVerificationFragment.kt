/*
 * Code typed into the pass-code view is checked by the screen-scoped EmailVerificationVm, and its
 * results are collected only while the screen is resumed. A resent code is first recorded in the
 * activity-scoped EmailSharedVm, which then drives the button and countdown shown by
 * showResendState. Code-related errors stay on this screen under the code view, and any other
 * error opens the common error screen. Each result is dropped back to Initial once handled, so it
 * is never acted on twice.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentEmailVerificationBinding
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.email.EmailSharedVm
import com.bravirex.sdk_components.widget.hideKeyboard
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Second screen of the email step: the user types the code mailed to [email]. A new code can be
 * asked for once the cool-down after the last one is over (a countdown shows until then) and until
 * the allowed number of codes is used up; [EmailSharedVm] keeps that count for both email screens.
 */
internal class EmailVerificationFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_email_verification) {

    override val screenName: String = "emailVerification"

    internal val binding: MetamapFragmentEmailVerificationBinding by viewBinding(
        MetamapFragmentEmailVerificationBinding::bind
    )

    private val email: String by lazy { requireArguments().getString(ARG_EMAIL).orEmpty() }

    /**
     * Lazy without locking, so it is resolved on first use from the main thread; the verification
     * view model's store and creation extras both come from this one owner.
     */
    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(ViewModelOwnerFragment(this)))

    private val emailVerificationVm: EmailVerificationVm by createViewModelLazy(
        EmailVerificationVm::class,
        OwnerViewModelStore(ownerDelegate),
        OwnerCreationExtrasProducer(null, ownerDelegate),
        EmailVerificationVmFactory,
    )

    /**
     * Lives in the activity's store, so this screen sees the same sent count and last-sent time
     * that the submission screen recorded.
     */
    private val emailSharedVm: EmailSharedVm by createViewModelLazy(
        EmailSharedVm::class,
        ActivityViewModelStoreProducer(this),
        ActivityCreationExtrasProducer(null, this),
        {
            InitializerViewModelFactoryBuilder().apply {
                // The initializer builds the instance from this fragment, whose arguments carry
                // the attempt limit and cool-down keys that EmailSharedVm reads.
                addInitializer(EmailSharedVm::class, EmailSharedVmInitializer(this@EmailVerificationFragment))
            }.build()
        },
    )

    private var timerJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSubtitle.text = "%s %s".format(getString(R.string.metamap_subtitle_prefix_email_verification), email)
        binding.pcvPassCode.resetBorders()
        // Any edit hides a shown error; verification starts only once every digit is entered.
        binding.pcvPassCode.setOnChangeListener { code, isComplete ->
            binding.tvError.visibility = View.INVISIBLE
            if (isComplete) {
                binding.pcvPassCode.hideKeyboard()
                emailVerificationVm.verify(email, code)
            }
        }
        binding.btnActionPrimary.setOnClickListener {
            // When a resend is not allowed, the button and timer are refreshed to match the
            // current lock or cool-down instead.
            if (emailSharedVm.resendIsAllowed()) emailVerificationVm.resend(email) else showResendState()
        }
        // Restores the button or the countdown for a cool-down that began before this screen was
        // created.
        showResendState()
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            emailVerificationVm.state.collect { state ->
                binding.pbProgress.isVisible = state is EmailVerificationVm.State.Loading
                // The code cannot be changed while a request is running.
                binding.pcvPassCode.isEnabled = state !is EmailVerificationVm.State.Loading
                when (state) {
                    is EmailVerificationVm.State.Initial, is EmailVerificationVm.State.Loading -> Unit
                    is EmailVerificationVm.State.CodeResent -> {
                        // The send is recorded first, so that showResendState reads the new count
                        // and time and starts a full cool-down.
                        emailSharedVm.onNewEmailSubmitted(email)
                        resetPassCode()
                        showResendState()
                    }
                    is EmailVerificationVm.State.Verified -> navigation.openNextStep()
                    is EmailVerificationVm.State.Error -> showError(state.error)
                }
                // Each result is acted on once, also when the screen is resumed again.
                if (state !is EmailVerificationVm.State.Initial && state !is EmailVerificationVm.State.Loading) {
                    emailVerificationVm.dropState()
                }
            }
        }
    }

    private fun showError(error: MediaVerificationError) {
        when (error) {
            // Only these three errors are shown inline; every other error leaves the screen.
            MediaVerificationError.EMAIL_WRONG_CONFIRMATION_CODE,
            MediaVerificationError.EMAIL_TOO_MANY_RESENDS,
            MediaVerificationError.EMAIL_RESEND_LOCKED -> {
                binding.pcvPassCode.showError()
                // Tapping the code after an error clears it for a new try.
                binding.pcvPassCode.setOnClickListener { resetPassCode() }
                binding.tvError.text = getString(error.subtitle)
                binding.tvError.visibility = View.VISIBLE
            }
            else -> navigation.navigateTo(BaseErrorFragment.destination(error.toErrorScreenData(requireContext())))
        }
    }

    private fun resetPassCode() = with(binding.pcvPassCode) {
        reset()
        setOnClickListener(null)
        resetBorders()
    }

    /**
     * Shows the resend button, or the countdown to it while the cool-down runs; neither once no
     * code may be sent any more.
     */
    private fun showResendState() {
        // Stops any running countdown, so that two loops never update the same views.
        timerJob?.cancel()
        if (emailSharedVm.resendLocked) {
            binding.btnActionPrimary.isInvisible = true
            binding.tvResendTimer.isInvisible = true
            return
        }
        val updateTimer = ResendTimerUpdater(this)
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            // The time left is read again from the clock after each wait, so the display does not
            // drift.
            var left = emailSharedVm.coolDownLeft()
            binding.btnActionPrimary.isInvisible = left > 0
            binding.tvResendTimer.isInvisible = left == 0L
            while (left > 0) {
                // Rounds up to whole seconds, for example left = 61500 gives 62 and shows "01:02".
                val seconds = (left + 999) / 1000
                updateTimer("%02d:%02d".format(seconds / 60, seconds % 60))
                // Waits until the next whole second: with 61500 left it waits 500 ms, then 61000
                // gives 61 and a full 1000 ms wait.
                delay(left - (seconds - 1) * 1000)
                left = emailSharedVm.coolDownLeft()
            }
            // Reached when the cool-down ends, or at once when none was running.
            binding.tvResendTimer.isInvisible = true
            binding.btnActionPrimary.isInvisible = false
        }
    }

    companion object {
        private const val ARG_EMAIL = "ARG_EMAIL"
        // Same keys as the submission screen's, which EmailSharedVm reads.
        private const val ARG_ATTEMPT_LIMIT = "ARG_ATTEMPT_LIMIT"
        private const val ARG_COOL_DOWN = "ARG_COOL_DOWN"

        /**
         * coolDown is read by EmailSharedVm in milliseconds.
         */
        fun destination(email: String, attemptLimit: Int, coolDown: Int) = MetamapDestination(
            R.id.toEmailVerification,
            bundleOf(ARG_EMAIL to email, ARG_ATTEMPT_LIMIT to attemptLimit, ARG_COOL_DOWN to coolDown)
        )
    }
}
