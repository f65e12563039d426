/*
 * Shows the preview of a captured document page while DocUploadVm uploads it, then routes the
 * verification flow from the upload result. onCreate starts the upload with the step read from the
 * arguments. onViewCreated lays out the preview and overlays, collects the view model state and
 * intercepts back presses. On success the page may be swapped for a server-revised document type,
 * then the flow moves to the next step, a skip, a back-side hint or dynamic input. On error a
 * failed event is tracked, a retry counter kept in the arguments is raised, and an error screen
 * opens.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentUploadBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.document.DocumentUploadEvent
import com.bravirex.sdk_components.analytics.events.uploadState.Failed
import com.bravirex.sdk_components.analytics.events.uploadState.Processed
import com.bravirex.sdk_components.common.isBrazilianDrivingLicence
import com.bravirex.sdk_components.common.managers.smart_capture.SmartCaptureManager
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.Util
import com.bravirex.sdk_components.core.utils.loadImageFromFileUrl
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.camera.smart_capture.DocumentSmartProcessor
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.feature.document.analyticsMapper.toDocPageAnalyticsData
import com.bravirex.sdk_components.feature.document.doc_hint.DocSkipVm
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.document.dynamicinput.Convertors.toDynamicImageResponseDTO
import com.bravirex.sdk_components.feature.document.dynamicinput.Convertors.toDynamicInputResponseDTO
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputFragment
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.feature.document.viewmodel.DocUploadVm
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.error.prepareMediaProcessingErrorScreenData

/**
 * Arguments are written only by the companion destination function, which never sets
 * ARG_RETRY_COUNT, so a freshly built fragment starts counting retries from 0.
 */
class DocumentUploadFragment : BaseVerificationFragment(
    R.layout.metamap_fragment_document_upload
) {
    override val screenName: String = "documentUpload"

    private val binding by viewBinding(MetamapFragmentDocumentUploadBinding::bind)

    /**
     * Set in onCreate and possibly replaced in the Success branch before openDynamicInput reads
     * it, so it is always initialised before any state is handled.
     */
    private lateinit var finalDocPageStep: DocPageStep<*>

    /**
     * The non-null assertion throws on first access if the arguments lack a step, which happens as
     * early as onCreate.
     */
    private val originalDocPageStep: DocPageStep<*> by lazy {
        requireArguments().getParcelable(ARG_DOC_PAGE_STEP)!!
    }

    /**
     * Both flags fall back to false when the key is absent; showFrames drives overlay layout, and
     * canOmit is only passed on to DocumentHintFragment.
     */
    private val showFrames: Boolean by lazy {
        requireArguments().getBoolean(ARG_SHOW_FRAMES)
    }

    private val canOmit: Boolean by lazy {
        requireArguments().getBoolean(ARG_CAN_OMIT)
    }

    /**
     * Built through a factory because DocUploadVm takes repositories from DependencyProvider; the
     * fragment-scoped store keeps it across configuration changes.
     */
    private val docUploadVm: DocUploadVm by viewModels {
        viewModelFactory {
            initializer {
                DocUploadVm(
                    docUploadRepository = DependencyProvider.repoModule.docUploadRepository,
                    prefetchDataHolder = DependencyProvider.toolsModule.prefetchDataHolder,
                    documentConsentRuntimeRepo = DependencyProvider.repoModule.documentConsentRuntimeRepo,
                    countryRepo = DependencyProvider.toolsModule.countriesRepo,
                )
            }
        }
    }

    /**
     * Used only in the Brazilian driving licence branch of the Success handler.
     */
    private val docSkipVm by viewModels<DocSkipVm> {
        viewModelFactory {
            initializer {
                DocSkipVm(
                    docHintRepository = DependencyProvider.repoModule.docHintRepository,
                    prefetchDataHolder = DependencyProvider.toolsModule.prefetchDataHolder,
                )
            }
        }
    }

    /**
     * Read fresh from the arguments on every access, so it reflects the latest incrementRetryCount
     * write.
     */
    private val retryCount: Int
        get() = requireArguments().getInt(ARG_RETRY_COUNT, 0)

    /**
     * Both getters look the instance up in DependencyProvider on each access instead of caching
     * it.
     */
    private val documentSmartProcessor: DocumentSmartProcessor
        get() = DependencyProvider.appModule.documentSmartProcessor

    private val smartCaptureManager: SmartCaptureManager
        get() = DependencyProvider.appModule.smartCaptureManager

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.changeTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isDarkMode: Boolean) {
        // always light mode, regardless of isDarkMode
        super.initPoweredByView(poweredBy, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finalDocPageStep = originalDocPageStep
        // Started in onCreate, not onViewCreated, so returning to a recreated view does not start
        // a second upload.
        docUploadVm.startUpload(originalDocPageStep)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpImageView()
        setUpObserver()
        setUpListeners()
    }

    private fun setUpObserver() {
        // Collection pauses while the fragment is not resumed and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            docUploadVm.state.collect { state ->
                when (state) {
                    is DocUploadVm.State.Loading -> {
                        // Nothing
                    }

                    is DocUploadVm.State.Error -> {
                        // The error type id is mapped to a MediaVerificationError, whose icon and
                        // string resources supply the error screen's icon, title and subtitle.
                        val screenData = state.error.type
                            .let { MediaVerificationError.byId(it.id) }
                            .let { error ->
                                Triple(
                                    error.iconId,
                                    requireContext().getString(error.title),
                                    requireContext().getString(error.subtitle),
                                )
                            }

                        // navigation.back is called once for every error, and a second time for
                        // the reuse, duplicate and occlusion errors in imageRecaptureErrorList.
                        navigation.back()
                        if (state.error.type in imageRecaptureErrorList) {
                            navigation.back()
                        }

                        // The error type id becomes the tracked error code; no message is passed,
                        // so the failed event carries null.
                        handleError(
                            BaseErrorFragment.destination(
                                preparedData = prepareMediaProcessingErrorScreenData(
                                    icon = screenData.first,
                                    title = screenData.second,
                                    subtitle = screenData.third,
                                    buttonTitle = getString(R.string.metamap_label_retry),
                                    type = state.error.type,
                                )
                            ),
                            state.error.type.id
                        )
                    }

                    is DocUploadVm.State.Success -> {
                        // The processed event uses the original step, so analytics report the page
                        // as captured even when the server revises its type.
                        track(
                            DocumentUploadEvent(
                                uploadState = Processed(),
                                group = originalDocPageStep.group,
                                docPage = originalDocPageStep.docPage.toDocPageAnalyticsData(),
                            )
                        )

                        // Example: revisionDocumentType "national-id" on page 0 gives
                        // DocPage(NationalId(country), 0); an unrecognised type makes
                        // getRevisedDocPage return null and the original page is kept.
                        finalDocPageStep = if(state.data?.revisionDocumentType != null) {
                            DocPageStep(
                                docPage = getRevisedDocPage(state.data, originalDocPageStep.docPage.page)
                                    ?: originalDocPageStep.docPage,
                                previewPath = originalDocPageStep.previewPath,
                                group = originalDocPageStep.group,
                                filePath = originalDocPageStep.filePath,
                            )
                        } else {
                            originalDocPageStep
                        }

                        val docPage = finalDocPageStep.docPage

                        // dtos is null when data or documentFields is null; image inputs are put
                        // in front of the field inputs only when field inputs exist.
                        val dtos = state.data?.let { data ->
                            val dynamicInputDtos = data.documentFields?.toDynamicInputResponseDTO()

                            var allInputs = dynamicInputDtos
                            if (dynamicInputDtos != null) {
                                data.imagesDynamicInputExtract?.let {
                                    allInputs = toDynamicImageResponseDTO(it.frontUrl, it.backUrl)
                                        .plus(dynamicInputDtos)
                                }
                            }

                            allInputs?.toTypedArray()
                        }

                        // Uses the final step, so the repository gets the revised document type
                        // when there is one.
                        docUploadVm.addDocumentsToDocumentConsentRuntimeRepo(finalDocPageStep.docPage.document)

                        // Branch order matters: a completed upload is handled first and never
                        // reaches the Brazilian licence or back-side branches.
                        when {
                            state.data?.isCompleted == true -> {
                                if (state.data.isDynamicInputRequired == true) {
                                    openDynamicInput(dtos!!)
                                } else {
                                    navigation.openNextStep()
                                }
                            }

                            docPage.document.isBrazilianDrivingLicence() -> {
                                // Brazilian driving licence: mark the document as skipped and move on
                                docSkipVm.skip(docPage.document.id, finalDocPageStep.group)
                                navigation.openNextStep()
                            }

                            // Example without revision: front page 0 of a two-sided document opens
                            // the hint for page 1, marked skippable only when isBackPageOptional
                            // is true.
                            docPage.document.bothSidesNeeded && docPage.isFrontSide -> {
                                // For a revised type the back page comes from getRevisedDocPage with
                                // page + 1, so a passport revision advances two pages from this
                                // one.
                                val newDocPage: DocPage<out Document> = if(state.data?.revisionDocumentType != null) {
                                    getRevisedDocPage(state.data, docPage.page + 1)
                                        ?: finalDocPageStep.docPage.copy(page = docPage.page + 1)
                                } else {
                                    finalDocPageStep.docPage.copy(page = docPage.page + 1)
                                }

                                navigation.navigateTo(
                                    DocumentHintFragment.destination(
                                        docPage = newDocPage,
                                        groupId = finalDocPageStep.group,
                                        skippable = state.data?.isBackPageOptional == true,
                                        canOmit = canOmit,
                                    )
                                )
                            }

                            // Reached only when the upload is not complete and no earlier branch
                            // applies.
                            state.data?.isDynamicInputRequired == true -> {
                                openDynamicInput(dtos!!)
                            }

                            else -> {
                                navigation.openNextStep()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The country name becomes an empty string when the document has no country; every value is
     * taken from finalDocPageStep, so a revised type is what the dynamic input screen shows.
     */
    private fun openDynamicInput(inputs: Array<BaseDynamicInputDto>) {
        navigation.navigateTo(
            DynamicInputFragment.destination(
                dynamicInputs = inputs,
                documentCountry = finalDocPageStep.docPage.document.country?.name.orEmpty(),
                documentName = requireContext().getDocTitle(finalDocPageStep.docPage.document),
                groupId = finalDocPageStep.group,
                documentType = finalDocPageStep.docPage.document.id,
            )
        )
    }

    /**
     * Builds the page for the document type reported by the server, looking up the revision
     * country by code; a missing country code gives a null country.
     */
    private fun getRevisedDocPage(processedData: InputProcessedData, previousPageNumber: Int): DocPage<out Document>? {
        // No revision country code means a null country, so the revised document is built without
        // one.
        val country: Country? = processedData.revisionCountry?.let { docUploadVm.getCountryByCode(it) }
        // A passport returned by revision moves the page number one past previousPageNumber, while
        // national-id and driving-license keep it; for any other revision type there is no page,
        // and the caller keeps the document it has.
        return when (processedData.revisionDocumentType) {
            "passport" -> DocPage(Passport(country), previousPageNumber + 1)
            "national-id" -> DocPage(NationalId(country), previousPageNumber)
            "driving-license" -> DocPage(DrivingLicense(country), previousPageNumber)
            else -> null
        }
    }

    private fun setUpImageView() {
        // Runs when frames are off or the page was auto-captured: the frame overlay is hidden and
        // the preview is re-anchored to fill the space.
        if (showFrames.not() || documentSmartProcessor.isAutoCaptured) {
            binding.dcoOverlay.isInvisible = true

            // anchor ivDocumentUpload to the root bottom and below the title
            ConstraintSet().apply {
                // Cloning copies the root's current constraints, so only the two connections below
                // change when the set is applied.
                clone(binding.root)
                connect(
                    R.id.ivDocumentUpload,
                    ConstraintSet.BOTTOM,
                    R.id.root,
                    ConstraintSet.BOTTOM,
                    resources.getDimension(R.dimen._100sdp).toInt()
                )
                connect(
                    R.id.ivDocumentUpload,
                    ConstraintSet.TOP,
                    R.id.tvTitle,
                    ConstraintSet.BOTTOM,
                    Util.dpToPx(requireContext(), 20f),
                )
                applyTo(binding.root)
            }

            // FIT_CENTER keeps the whole page visible inside the re-anchored bounds.
            binding.ivDocumentUpload.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // Runs after the block above, so for an auto-captured page with frames on, the else branch
        // can make dcoOverlay visible again when hasSmartCapture is false.
        if (showFrames) {
            val doc = originalDocPageStep.docPage.document
            when {
                // Custom documents get neither overlay.
                doc is CustomDoc -> {
                    binding.dcoOverlayBrazilianDL.isVisible = false
                    binding.dcoOverlay.isVisible = false
                }

                // Brazilian licences use their own overlay, shown only without smart capture,
                // while the generic one stays invisible but keeps its space.
                doc.isBrazilianDrivingLicence() -> {
                    binding.dcoOverlayBrazilianDL.isVisible =
                        smartCaptureManager.hasSmartCapture().not()
                    binding.dcoOverlay.isInvisible = true
                }

                else -> binding.dcoOverlay.isVisible =
                    smartCaptureManager.hasSmartCapture().not()
            }
        }

        // The preview comes from previewPath, which the Success branch copies unchanged into any
        // revised step.
        binding.ivDocumentUpload.loadImageFromFileUrl(originalDocPageStep.previewPath)
    }

    private fun setUpListeners() {
        // Tied to the view lifecycle, so the callback is removed with the view; while registered,
        // back opens the exit screen instead of leaving the upload.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigation.navigateTo(ExitFragment.destination())
                }
            }
        )
    }

    /**
     * The event records retryCount before it is incremented, so the first failure reports 0 and
     * stores 1 for the next attempt.
     */
    private fun handleError(destination: MetamapDestination, code: String, message: String? = null) {
        track(
            DocumentUploadEvent(
                uploadState = Failed(
                    errorCode = code,
                    message = message,
                    numberOfRetries = retryCount
                ),
                group = originalDocPageStep.group,
                docPage = originalDocPageStep.docPage.toDocPageAnalyticsData(),
            )
        )

        incrementRetryCount()
        navigation.navigateTo(destination)
    }

    private fun incrementRetryCount() {
        // Writes into this fragment's own arguments bundle; retryCount reads from that same
        // bundle.
        requireArguments().putInt(ARG_RETRY_COUNT, retryCount + 1)
    }

    companion object {
        private const val ARG_DOC_PAGE_STEP = "ARG_DOC_PAGE_STEP"
        private const val ARG_SHOW_FRAMES = "ARG_SHOW_FRAMES"
        private const val ARG_CAN_OMIT = "ARG_CAN_OMIT"
        private const val ARG_RETRY_COUNT = "ARG_RETRY_COUNT"

        /**
         * Errors for which the Error branch steps back twice instead of once.
         */
        private val imageRecaptureErrorList = listOf(
            MediaVerificationError.DOCUMENT_REUSE_TYPE_MISMATCH,
            MediaVerificationError.DOCUMENT_REUSE_COUNTRY_MISMATCH,
            MediaVerificationError.DOCUMENT_REUSE_SIDE_MISMATCH,
            MediaVerificationError.DOCUMENT_REUSE_SUBTYPE_MISMATCH,
            MediaVerificationError.DOCUMENT_PHOTO_DUPLICATE_INPUT,
            MediaVerificationError.DOCUMENT_OCCLUDE
        )

        /**
         * Shown frames and omission are fixed per destination; the retry count is left out and
         * starts at 0.
         */
        fun destination(docPageStep: DocPageStep<*>, showFrames: Boolean, canOmit: Boolean) =
            MetamapDestination(
                actionId = R.id.toDocumentUpload,
                args = Bundle().apply {
                    putParcelable(ARG_DOC_PAGE_STEP, docPageStep)
                    putBoolean(ARG_SHOW_FRAMES, showFrames)
                    putBoolean(ARG_CAN_OMIT, canOmit)
                },
            )
    }
}
