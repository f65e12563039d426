/*
 * Shows a captured document page so the user can accept it or retake it. The fragment's arguments
 * are written by destination() and read lazily from the same bundle keys. On accept, the front
 * side of a driving licence, a passport or a national ID (except the Brazilian migratorio national
 * ID) is first checked for a face. If no face is found, the user is sent to an error screen;
 * otherwise navigateToCorrespondingScreen picks the next step. Retake and system back both delete
 * the temporary capture at filePath and go back, while the overlay and image layout depend on
 * showFrames, smart capture and auto capture state.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentPreviewBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.isBrazilianDrivingLicence
import com.bravirex.sdk_components.common.isBrazilianMigratorioNationalId
import com.bravirex.sdk_components.common.isBrazilianNationalId
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.common.managers.smart_capture.SmartCaptureManager
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.Util
import com.bravirex.sdk_components.core.utils.loadImageFromFileUrl
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.camera.face_detection.DocumentFaceDetector
import com.bravirex.sdk_components.featue_common.ui.camera.smart_capture.DocumentSmartProcessor
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

import kotlinx.coroutines.launch

class DocumentPreviewFragment : BaseVerificationFragment(R.layout.metamap_fragment_document_preview) {

    override val screenName: String = "documentPreview"

    /**
     * The non-null assertion means the fragment must be opened through destination(); without the
     * argument, the first access throws. filePath is the temporary capture that gets decoded or
     * deleted, while previewPath is only used for display.
     */
    private val docPageStep: DocPageStep<*> by lazy {
        requireArguments().getParcelable<DocPageStep<*>>(ARG_DOC_PAGE_STEP)!!
    }

    /**
     * Bundle.getBoolean returns false when the key is absent, so a missing argument means no
     * frames.
     */
    private val showFrames by lazy {
        requireArguments().getBoolean(ARG_SHOW_FRAMES)
    }

    private val canOmit: Boolean by lazy {
        requireArguments().getBoolean(ARG_CAN_OMIT)
    }

    private val binding: MetamapFragmentDocumentPreviewBinding by viewBinding()

    /**
     * These getters look the dependency up in DependencyProvider on every access instead of
     * caching it, so this fragment uses the app module's shared instances.
     */
    private val documentSmartProcessor: DocumentSmartProcessor
        get() = DependencyProvider.appModule.documentSmartProcessor

    private val smartCaptureManager: SmartCaptureManager
        get() = DependencyProvider.appModule.smartCaptureManager

    private val documentFaceDetector: DocumentFaceDetector
        get() = DependencyProvider.appModule.documentFaceDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and created enabled, so it replaces
        // the default back behaviour only while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // delete temp file which is not needed anymore
                AppFileManager.removeFile(docPageStep.filePath)
                navigation.back()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpOverlay()
        setUpImageView()
        setUpListeners()
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.changeTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isDarkMode: Boolean) {
        // Force light theme
        super.initPoweredByView(poweredBy, isDarkMode = false)
    }

    /**
     * The face detector is stopped before the view is torn down, because detection runs against
     * this screen's button and progress views.
     */
    override fun onDestroyView() {
        documentFaceDetector.stop()
        super.onDestroyView()
    }

    private fun setUpOverlay() {
        // CustomDoc hides both overlays. A Brazilian driving licence uses its own overlay, which
        // is visible only when frames are requested and smart capture is unavailable. For example,
        // showFrames true with hasSmartCapture() true leaves it hidden.
        when (val document = docPageStep.docPage.document) {
            is CustomDoc -> {
                binding.dcoOverlayBrazilianDL.isVisible = false
                binding.dcoOverlay.isVisible = false
            }
            else -> {
                if (document.isBrazilianDrivingLicence()) {
                    binding.dcoOverlayBrazilianDL.isVisible = showFrames && !smartCaptureManager.hasSmartCapture()
                    // preserve space by setting invisible instead of gone
                    binding.dcoOverlay.isInvisible = true
                } else {
                    binding.dcoOverlay.isVisible = showFrames && !smartCaptureManager.hasSmartCapture()
                }
            }
        }
    }

    /**
     * This runs after setUpOverlay, so it can override the dcoOverlay visibility chosen there.
     * When frames are off or the image was auto captured, clone copies the current layout so that
     * only ivMain's top and bottom anchors change. The bottom is anchored to root with the _100sdp
     * margin, and the top to tvTitle with 20dp.
     */
    private fun setUpImageView() {
        if (!showFrames || documentSmartProcessor.isAutoCaptured) {
            // Hide overlay for auto capture preview
            binding.dcoOverlay.isInvisible = true
            // Remove constraint for frame and move iv upwards
            ConstraintSet().apply {
                clone(binding.root)
                val bottomMargin = resources.getDimension(R.dimen._100sdp).toInt()
                connect(R.id.ivMain, ConstraintSet.BOTTOM, R.id.root, ConstraintSet.BOTTOM, bottomMargin)
                connect(R.id.ivMain, ConstraintSet.TOP, R.id.tvTitle, ConstraintSet.BOTTOM, Util.dpToPx(requireContext(), 20f))
                applyTo(binding.root)
            }
            // Make iv bigger
            binding.ivMain.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // The preview is loaded in every case, whatever layout branch ran above.
        binding.ivMain.loadImageFromFileUrl(docPageStep.previewPath)
    }

    private fun setUpListeners() {
        binding.ivUploadCTA.setSingleClickListener {
            track(UserActionEvent(Clicked(), screenName, "primaryButton"))
            // Detection runs inside a coroutine bound to the fragment's lifecycle, so it is
            // cancelled if the fragment is destroyed before it finishes.
            lifecycleScope.launch {
                when (val document = docPageStep.docPage.document) {
                    is DrivingLicense, is Passport -> {
                        if (docPageStep.docPage.isFrontSide) {
                            // The progress bar is shown and the button made unclickable while
                            // detection runs, which blocks repeated taps. Both are restored before
                            // either navigation path.
                            binding.pbProgress.isVisible = true
                            binding.ivUploadCTA.isClickable = false
                            // BitmapFactory.decodeFile returns null when the file cannot be
                            // decoded.
                            val bitmap = BitmapFactory.decodeFile(docPageStep.filePath)
                            val faceDetected = documentFaceDetector.detectFace(bitmap)
                            binding.pbProgress.isVisible = false
                            binding.ivUploadCTA.isClickable = true
                            if (!faceDetected) {
                                navigation.navigateTo(
                                    destination =
                                        BaseErrorFragment.destination(
                                            MediaVerificationError.DOCUMENT_NO_FACE.toErrorScreenData(requireContext()),
                                        ),
                                )
                            } else {
                                navigateToCorrespondingScreen(document)
                            }
                        } else {
                            navigateToCorrespondingScreen(document)
                        }
                    }
                    is NationalId -> {
                        // check face capture
                        val hasPrimaryFullCapture = document.isBrazilianMigratorioNationalId()
                        if (docPageStep.docPage.isFrontSide && !hasPrimaryFullCapture) {
                            binding.pbProgress.isVisible = true
                            binding.ivUploadCTA.isClickable = false
                            val bitmap = BitmapFactory.decodeFile(docPageStep.filePath)
                            val faceDetected = documentFaceDetector.detectFace(bitmap)
                            binding.pbProgress.isVisible = false
                            binding.ivUploadCTA.isClickable = true
                            if (!faceDetected) {
                                navigation.navigateTo(
                                    destination =
                                        BaseErrorFragment.destination(
                                            MediaVerificationError.DOCUMENT_NO_FACE.toErrorScreenData(requireContext()),
                                        ),
                                )
                            } else {
                                navigateToCorrespondingScreen(document)
                            }
                        } else {
                            navigateToCorrespondingScreen(document)
                        }
                    }
                    else -> {
                        // Custom and other document types go straight to the next screen without
                        // face detection.
                        navigateToCorrespondingScreen(document)
                    }
                }
            }
        }

        // Retake mirrors the system back handling: it deletes the temporary capture, then pops
        // back.
        binding.ivRetryCTA.setSingleClickListener {
            track(UserActionEvent(Clicked(), screenName, "retakeButton"))
            // delete temp file which is not needed anymore
            AppFileManager.removeFile(docPageStep.filePath)
            navigation.back()
        }
    }

    /**
     * A front side always leads to DocumentUploadFragment. A back side leads to CpfEntryFragment
     * only for a Brazilian national ID, and to DocumentUploadFragment otherwise. The same step and
     * flags are forwarded unchanged.
     */
    internal fun navigateToCorrespondingScreen(document: Document) {
        if (docPageStep.docPage.isFrontSide) {
            navigation.navigateTo(DocumentUploadFragment.destination(docPageStep, showFrames, canOmit))
        } else {
            if (document.isBrazilianNationalId()) {
                navigation.navigateTo(CpfEntryFragment.destination(docPageStep, showFrames, canOmit))
            } else {
                navigation.navigateTo(DocumentUploadFragment.destination(docPageStep, showFrames, canOmit))
            }
        }
    }

    companion object {
        /**
         * These keys are shared by destination() and the lazy readers above, so they must stay
         * identical in both places.
         */
        private const val ARG_DOC_PAGE_STEP = "ARG_DOC_PAGE"
        private const val ARG_SHOW_FRAMES = "ARG_SHOW_FRAMES"
        private const val ARG_CAN_OMIT = "ARG_CAN_OMIT"
        const val BOTTOM_MARGIN_MAIN_IV_IN_DP = 20f

        /**
         * showFrames defaults to false, but canOmit has no default and must be passed explicitly.
         * The step travels as a Parcelable in the argument bundle.
         */
        fun destination(
            docPageStep: DocPageStep<*>,
            showFrames: Boolean = false,
            canOmit: Boolean,
        ): MetamapDestination {
            return MetamapDestination(
                R.id.toDocumentPreview,
                Bundle().apply {
                    putParcelable(ARG_DOC_PAGE_STEP, docPageStep)
                    putBoolean(ARG_SHOW_FRAMES, showFrames)
                    putBoolean(ARG_CAN_OMIT, canOmit)
                },
            )
        }
    }
}
