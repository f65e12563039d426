/*
 * Shows a document's dynamic inputs (date, text, image and dropdown fields) in a list and lets the
 * user submit them or skip them. The arguments bundle built by destination becomes the view
 * model's SavedStateHandle. The view model's modifiedInputs list is fed into the adapter. Edits
 * from the adapter delegates go back to the view model through updateData with their list
 * position. The view model's state drives the spinner and navigation: Success opens the next step,
 * and Error opens an error screen and then resets the state.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDynamicInputBinding
import com.bravirex.sdk_components.analytics.events.uploadState.SimpleUploadState
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.common.managers.LocaleManager
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.document.dynamicinput.delegate.DynamicInputDateAdapterDelegate
import com.bravirex.sdk_components.feature.document.dynamicinput.delegate.DynamicInputDropdownAdapterDelegate
import com.bravirex.sdk_components.feature.document.dynamicinput.delegate.DynamicInputEditTextAdapterDelegate
import com.bravirex.sdk_components.feature.document.dynamicinput.delegate.DynamicInputImageAdapterDelegate
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

internal class DynamicInputFragment : BaseVerificationFragment(R.layout.metamap_fragment_dynamic_input) {

    override val screenName: String = ANALYTICS_SCREEN_NAME

    private val viewBinding: MetamapFragmentDynamicInputBinding by viewBinding(MetamapFragmentDynamicInputBinding::bind)

    /**
     * The factory wraps the fragment arguments in a SavedStateHandle, so the view model sees the
     * ARG_ and DOCUMENT_ keys that destination puts in the bundle; viewModels caches the instance,
     * so the initializer runs only on first access.
     */
    private val viewModel: DynamicInputViewModel by viewModels {
        viewModelFactory {
            initializer {
                DynamicInputViewModel(
                    SavedStateHandle.createHandle(null, requireArguments()),
                    DependencyProvider.repoModule.dynamicInputRepo,
                    DependencyProvider.toolsModule.prefetchDataHolder,
                    DependencyProvider.repoModule.getLocalizedLabelsUseCase
                )
            }
        }
    }

    /**
     * These lazy reads fall back to an empty string (or -1 for the group id) when a key is absent,
     * and they run on first use, after the arguments are attached.
     */
    private val documentName by lazy { requireArguments().getString(DOCUMENT_NAME, "") }
    private val docType by lazy { requireArguments().getString(DOCUMENT_TYPE, "") }
    private val groupId by lazy { requireArguments().getInt(DOCUMENT_GROUP_ID, -1) }
    private val countryName by lazy { requireArguments().getString(DOCUMENT_BELONGS_TO_COUNTRY, "") }

    /**
     * Built on first access in setView; the date, text and dropdown delegates report edits through
     * inputUpdateHandler, while the image delegate opens a preview instead.
     */
    private val adapter by lazy {
        DynamicInputRecyclerAdapter().also {
            it.addDelegate(DynamicInputDateAdapterDelegate(appearanceManager, ::inputUpdateHandler))
            it.addDelegate(DynamicInputEditTextAdapterDelegate(appearanceManager, ::inputUpdateHandler))
            it.addDelegate(DynamicInputImageAdapterDelegate(appearanceManager, ::onImageClickHandler))
            it.addDelegate(DynamicInputDropdownAdapterDelegate(appearanceManager, ::inputUpdateHandler))
        }
    }

    /**
     * position is the item's index in the adapter list, and the view model uses it to replace that
     * entry with changedValue.
     */
    private fun inputUpdateHandler(
        changedValue: BaseDynamicInputDto,
        position: Int
    ) {
        viewModel.updateData(position, changedValue)
    }

    private fun onImageClickHandler(uri: String, heading: String) {
        // Any exception from formatting the title or navigating is printed and swallowed, so a
        // failed preview leaves the user on this screen.
        try {
            val title = resources.getString(R.string.metamap_title_custominput_preview_fullImage, heading)
            navigation.navigateTo(FullImagePreviewFragment.destination(uri, title))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setView()
        setObservable()
        // The callback is tied to viewLifecycleOwner and is removed with the view; back always
        // leads to the exit screen, never to the previous step.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigation.navigateTo(ExitFragment.destination())
            }
        })
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        with(toolbar) {
            // The back arrow is hidden and the close icon shown, which matches back presses going
            // to the exit screen.
            setBackImageVisible(false)
            setCloseImageVisible(true)
        }
    }

    private fun setView() {
        viewBinding.rvDynamicInput.adapter = adapter
        // For example, documentName "Passport" and countryName "Chile" give the title "Passport
        // (Chile)".
        viewBinding.tvTitleCustomInputOfDocument.text = "$documentName ($countryName)"
        viewBinding.btnActionPrimary.setSingleClickListener {
            // The first argument marks whether the data is skipped: false here and true for the
            // skip button. The data request is sent before the analytics events.
            viewModel.sendDynamicInputData(false, groupId, docType)
            viewModel.sendSubmitClickEvent(screenName)
            viewModel.sendSubmitAPIEvent()
        }
        viewBinding.utvSkip.setSingleClickListener {
            viewModel.sendDynamicInputData(true, groupId, docType)
            viewModel.sendSkipClickEvent(screenName)
            viewModel.sendSkipAPIEvent()
        }
    }

    private fun setObservable() {
        viewModel.modifiedInputs.observe(viewLifecycleOwner) {
            // A null or empty list is ignored, so the adapter and both buttons keep their previous
            // state.
            if (it.isNullOrEmpty()) {
                return@observe
            }
            adapter.submitList(it)
            // Skipping is only offered when no input is required
            viewBinding.utvSkip.visibility = if (it.none { dto -> dto.input.dynamicInputRequired == true }) View.VISIBLE else View.GONE
            // Submit is enabled only when every input is valid; with three inputs and one invalid,
            // it stays disabled.
            viewBinding.btnActionPrimary.isEnabled = it.all { dto -> dto.isValid }
        }
        // Collection suspends while the view is below RESUMED, so states are handled only while
        // this screen is in front.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.state.collect { state ->
                when (state) {
                    is DynamicInputViewModel.State.Loading -> {
                        updateProgressStatus(true)
                    }
                    is DynamicInputViewModel.State.Success -> {
                        // Progress is hidden and old data cleared before moving on, so later
                        // returns do not see stale inputs.
                        viewModel.sendAPICompletedEvent()
                        updateProgressStatus(false)
                        viewModel.clearOldData()
                        navigation.openNextStep()
                    }
                    is DynamicInputViewModel.State.Error -> {
                        // The retry count goes up before the error event is sent, and the state is
                        // reset after navigating to the error screen.
                        viewModel.incrementErrorRetryCount()
                        updateProgressStatus(false)
                        viewModel.sendAPIErrorEvent(state.error.type)
                        navigation.navigateTo(
                            BaseErrorFragment.destination(
                                state.error.type.toErrorScreenData(
                                    requireContext()
                                )
                            )
                        )
                        viewModel.resetState()
                    }
                    DynamicInputViewModel.State.Initial -> {
                        updateProgressStatus(false)
                    }
                }
            }
        }
    }

    /**
     * Loading disables the views and shows the spinner; any other state re-enables them and hides
     * it.
     */
    private fun updateProgressStatus(showProgress: Boolean) {
        if (showProgress) {
            disableViews()
            viewBinding.progress.visibility = View.VISIBLE
        } else {
            enableViews()
            viewBinding.progress.visibility = View.GONE
        }
    }

    companion object {
        const val ANALYTICS_SCREEN_NAME = "dynamicInputFragment"

        const val ANALYTICS_CTA_NAME_SUBMIT = "submitButton"
        const val ANALYTICS_CTA_NAME_SKIP = "skipButton"

        /**
         * These keys are not read in this fragment; they reach the view model through the
         * SavedStateHandle made from the arguments.
         */
        const val ARG_ORIGINAL_DYNAMIC_INPUT_DATA = "ARG_ORIGINAL_DYNAMIC_INPUT_DATA"
        const val ARG_LANGUAGE = "ARG_LANGUAGE"
        const val ARG_LOCALIZED_ORIGINAL_DYNAMIC_INPUT_DATA = "ARG_LOCALIZED_ORIGINAL_DYNAMIC_INPUT_DATA"
        const val DOCUMENT_NAME = "DocumentName"
        const val DOCUMENT_BELONGS_TO_COUNTRY = "DocumentBelongsToCountry"
        const val DOCUMENT_TYPE = "documentType"
        const val DOCUMENT_GROUP_ID = "documentGroupId"

        fun destination(
            dynamicInputs: Array<BaseDynamicInputDto>,
            documentCountry: String,
            documentName: String,
            groupId: Int,
            documentType: String

        ): MetamapDestination = MetamapDestination(
            R.id.toDynamicInputFragment,
            Bundle().apply {
                putParcelableArray(ARG_ORIGINAL_DYNAMIC_INPUT_DATA, dynamicInputs)
                // The language id is captured when the destination is built, not when the screen
                // opens.
                putString(ARG_LANGUAGE, LocaleManager.getLanguageId())
                putString(DOCUMENT_NAME, documentName)
                putString(DOCUMENT_BELONGS_TO_COUNTRY, documentCountry)
                putString(DOCUMENT_TYPE, documentType)
                putInt(DOCUMENT_GROUP_ID, groupId)
            }
        )

        /**
         * Analytics upload-state values for a completed, submitting or skipped upload.
         */
        class API_UPLOAD_STATE_COMPLETED : SimpleUploadState("completed")
        class API_UPLOAD_STATE_SUBMITTING : SimpleUploadState("submitting")
        class API_UPLOAD_STATE_SKIPPED : SimpleUploadState("skipped")
    }
}
