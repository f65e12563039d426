/*
 * Shows a captured selfie from a file path while a view model uploads it, then reacts to the
 * upload result. The path and retry count come in as fragment arguments built by destination, and
 * the view model is created with that same path. On success the fragment moves to the next step,
 * records a processed biometry event and deletes the file. On error it turns the error type into
 * an icon and strings, records a failed event and replaces this screen with an error screen. Back
 * presses open the exit screen instead of leaving.
 */
package com.bravirex.sdk_components.feature.selfie

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelfieUploadBinding
import com.bravirex.sdk_components.analytics.events.biometric.BiometryUploadEvent
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.uploadState.Failed
import com.bravirex.sdk_components.analytics.events.uploadState.Processed
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.error.prepareMediaProcessingErrorScreenData
import com.bravirex.sdk_components.feature.selfie.SelfieUploadVm.State
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import java.io.File

class SelfieUploadFragment : BaseVerificationFragment(R.layout.metamap_fragment_selfie_upload) {

    override val screenName: String = "selfieUpload"

    /**
     * Read once on first use; requireArguments throws without arguments and the !! throws if
     * ARG_PATH is absent, so this screen must be opened with the bundle from destination.
     */
    private val path by lazy { requireArguments().getString(ARG_PATH)!! }

    private val binding: MetamapFragmentSelfieUploadBinding by viewBinding(MetamapFragmentSelfieUploadBinding::bind)
    private val selfieUploadVm by viewModels<SelfieUploadVm> {
        viewModelFactory {
            initializer {
                SelfieUploadVm(
                    path = path,
                    selfieRepo = DependencyProvider.repoModule.selfieRepo,
                    prefetchDataHolder = DependencyProvider.toolsModule.prefetchDataHolder
                )
            }
        }
    }
    /**
     * Read from the arguments on every access and falls back to 0 when the key is absent; it is
     * only reported in failed-upload events.
     */
    private val retryCount: Int
        get() = requireArguments().getInt(ARG_RETRY_COUNT, 0)

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.changeTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isDarkMode: Boolean) {
        // Always passes false, so the powered-by view gets the light styling whatever isDarkMode
        // says.
        super.initPoweredByView(poweredBy, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local file is shown right away, before the upload result arrives.
        binding.ivMain.setImageURI(Uri.fromFile(File(path)))
        setUpObserver()
        setUpListeners()
    }

    private fun setUpObserver() {
        // launchWhenResumed pauses collection while the fragment is not resumed, so navigation
        // caused by a state only happens while this screen is in front.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            selfieUploadVm.state.collect {
                when (it) {
                    is State.Loading -> Unit
                    is State.Success -> {
                        // The file is deleted only on this success path, after navigating and
                        // tracking; the error path deletes it only for retake errors.
                        navigation.openNextStep()
                        track(
                                BiometryUploadEvent(
                                        state = Processed(),
                                        type = BiometryType.SELFIE.id,
                                )
                        )
                        AppFileManager.removeFile(path)
                    }
                    is State.Error -> {
                        // Looks up the MediaVerificationError entry by the id of the error's type.
                        // It resolves that entry's title and subtitle resources into strings, and
                        // the labeled receivers keep the entry's fields apart from the fragment's
                        // context.
                        val (iconId, title, subtitle) = MediaVerificationError
                                .byId(it.error.type.id)
                                .run {
                                    Triple(
                                            this@run.iconId,
                                            this@SelfieUploadFragment.requireContext().getString(this@run.title),
                                            this@SelfieUploadFragment.requireContext().getString(this@run.subtitle),
                                    )
                                }
                        val retryAction = getString(R.string.metamap_label_retry)
                        val errorScreenData = prepareMediaProcessingErrorScreenData(
                                icon = iconId,
                                title = title,
                                subtitle = subtitle,
                                buttonTitle = retryAction,
                                type = it.error.type
                        )
                        // No message is passed, so the failed event carries a null message.
                        handleError(BaseErrorFragment.destination(errorScreenData), it.error.type)
                    }
                }
            }
        }
    }

    /**
     * Records the failure, removes this screen from the back stack and then opens dest, so the
     * error screen takes this screen's place.
     */
    private fun handleError(
        dest: MetamapDestination,
        error: MediaVerificationError,
        message: String? = null,
    ) {
        track(
                BiometryUploadEvent(
                        state = Failed(error.id, message, retryCount),
                        type = BiometryType.SELFIE.id
                )
        )
        // This first pop always removes the upload screen itself.
        navigation.back()
        // Errors that need a new selfie go back one more step and discard the captured photo
        if (error in selfieRetakeServerError) {
            // For example, SELFIE_PHOTO_NO_FACE pops twice, so the error screen opens above the
            // entry two steps back. Any error not in the list pops once.
            navigation.back()
            AppFileManager.removeFile(path)
        }
        navigation.navigateTo(dest)
    }

    private fun setUpListeners() {
        // Bound to the view lifecycle owner, so the callback is removed when the view is
        // destroyed. It is enabled from the start.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        navigation.navigateTo(ExitFragment.destination())
                    }
                })
    }

    companion object {

        /**
         * Membership is checked with `in` inside handleError.
         */
        val selfieRetakeServerError = listOf(
                MediaVerificationError.SELFIE_PHOTO_MASK_DETECTED,
                MediaVerificationError.SELFIE_PHOTO_VALIDATION_ERROR,
                MediaVerificationError.SELFIE_PHOTO_NO_FACE,
                MediaVerificationError.SELFIE_PHOTO_MULTIPLE_FACES,
        )

        private const val ARG_PATH = "ARG_PATH"
        private const val ARG_RETRY_COUNT = "ARG_RETRY_COUNT"

        /**
         * Puts the path and retry count under the same keys that path and retryCount read back.
         */
        fun destination(pPhotoPath: String, retryCount: Int): MetamapDestination =
                MetamapDestination(
                        actionId = R.id.toSelfieUpload,
                        args = Bundle().apply {
                            putString(ARG_PATH, pPhotoPath)
                            putInt(ARG_RETRY_COUNT, retryCount)
                        }
                )
    }
}
