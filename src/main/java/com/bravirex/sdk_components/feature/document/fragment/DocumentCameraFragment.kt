/*
 * A camera screen that captures one page of an identity document and hands it to
 * DocumentPreviewFragment. The page can come from three sources: the in-app CameraX preview, a
 * gallery or file pick, or an external camera app used as a fallback. Each source rotates and
 * scales the image to a minimum size for the document type. It then compresses the result with
 * EXIF data, builds a DocPageStep from docPage, group and the file paths, and navigates on with
 * canOmitFlow. When smart capture is enabled, the shared documentSmartProcessor analyses frames,
 * draws the detected outline and can trigger takePhoto by itself. It is flagged before each
 * capture, settled in onImageSaved and stopped in onDestroyView.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentCameraBinding
import com.bravirex.sdk_components.analytics.events.document.DocumentUploadEvent
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.uploadState.MediaObtained
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.isBrazilianDrivingLicence
import com.bravirex.sdk_components.common.managers.smart_capture.SmartCaptureManager
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.MediaSource
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.BitmapTransformation
import com.bravirex.sdk_components.core.utils.GetContentForMimeTypes
import com.bravirex.sdk_components.core.utils.ImagePicker
import com.bravirex.sdk_components.core.utils.PdfToImageTransformation
import com.bravirex.sdk_components.core.utils.PhotoCapture
import com.bravirex.sdk_components.core.utils.compressWithExifData
import com.bravirex.sdk_components.core.utils.copyContentToCache
import com.bravirex.sdk_components.core.utils.getImagePath
import com.bravirex.sdk_components.core.utils.getMinDimensionFor
import com.bravirex.sdk_components.core.utils.isPdf
import com.bravirex.sdk_components.core.utils.pickImage
import com.bravirex.sdk_components.core.utils.rotateAndScaleDown
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.takePhotoWithOtherApp
import com.bravirex.sdk_components.core.utils.tryConvertPdfToImage
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.camera.PhotoCameraFragment
import com.bravirex.sdk_components.featue_common.ui.camera.smart_capture.DocumentSmartProcessor
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.error.prepareMediaErrorScreenData
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.feature.document.analyticsMapper.toDocPageAnalyticsData
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uses the two result launchers below for the ImagePicker and PhotoCapture paths, and overrides
 * the PhotoCameraFragment callbacks to route capture results, camera failures and permission
 * outcomes.
 */
internal class DocumentCameraFragment :
    PhotoCameraFragment(R.layout.metamap_fragment_document_camera),
    ImagePicker,
    PhotoCapture {

    override val screenName = "documentCamera"

    /**
     * The non-null assertion throws if the fragment was not created with a bundle holding
     * ARG_DOC_PAGE, so create it only through destination().
     */
    private val docPage: DocPage<*> by lazy { requireArguments().getParcelable<DocPage<*>>(ARG_DOC_PAGE)!! }
    private val document: Document get() = docPage.document
    /**
     * getInt yields 0 when the key is absent, so a fragment built without destination() silently
     * uses group 0.
     */
    private val group by lazy { requireArguments().getInt(ARG_DOC_GROUP) }
    private val canOmitFlow by lazy { requireArguments().getBoolean(ARG_CAN_OMIT_FLOW) }

    private val binding by viewBinding(MetamapFragmentDocumentCameraBinding::bind)
    /**
     * Read by takePhotoResultLauncher, which ignores a successful result while this is still null.
     */
    override var latestTmpUri: Uri? = null

    /**
     * Uses the back lens without mirroring, so the saved photo keeps the document's real
     * orientation.
     */
    override var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    override val flipHorizontally: Boolean get() = false
    override val viewFinder: PreviewView get() = binding.pvPreviewView

    /**
     * Both getters go back to DependencyProvider on every access rather than caching, so each call
     * sees whatever instance the app module currently holds.
     */
    private val smartCaptureManager: SmartCaptureManager get() = DependencyProvider.appModule.smartCaptureManager
    private val documentSmartProcessor: DocumentSmartProcessor get() = DependencyProvider.appModule.documentSmartProcessor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setValues()
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.changeTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isDarkMode: Boolean) {
        super.initPoweredByView(poweredBy, false)
    }

    /**
     * Adds a frame-analysis use case only when smart capture is on; without it the screen works as
     * a plain camera with the manual button. The analysis is sized to the scan view's current
     * width and height, which is where detected points are drawn.
     */
    override fun onUseCaseBindingSuccess(cameraSelector: CameraSelector) {
        if (!smartCaptureManager.hasSmartCapture()) return
        val analysis =
            documentSmartProcessor.createDocumentAnalysis(
                binding.documentScanView.width,
                binding.documentScanView.height
            )
        cameraProvider?.bindToLifecycle(this, cameraSelector, analysis)

        // A null result or an invalid frame clears the drawn outline, and an invalid frame also
        // cancels any pending auto-capture. A valid frame schedules auto-capture once, with the
        // guard stopping each new frame from rescheduling it, and redraws the outline.
        documentSmartProcessor.onResult {
            if (it != null) {
                if (!it.isValidImage) {
                    binding.documentScanView.clearShape()
                    documentSmartProcessor.cancelAutoCapture()
                } else {
                    if (!documentSmartProcessor.isAutoCaptureScheduled) {
                        documentSmartProcessor.scheduleAutoCapture()
                    }
                    binding.documentScanView.showShape(
                        it.previewWidth,
                        it.previewHeight,
                        it.points
                    )
                }
            } else {
                binding.documentScanView.clearShape()
            }
        }
        // Auto-capture ends in the same takePhoto override as the manual button, so isCapturing is
        // set on both paths.
        documentSmartProcessor.onTakePhoto {
            takePhoto()
        }
    }

    private fun setValues() {
        setUpCaptureButton()
        setUpInfoLabel()
        setUpOverlay()
        setUpGalleryIv()
    }

    private fun setUpCaptureButton() {
        // Disables the button before capturing so repeated taps cannot start parallel captures; in
        // this file it is re-enabled only in onImageCaptureException.
        binding.ivActionCaptureImage.setOnClickListener { view ->
            view.isEnabled = false
            track(UserActionEvent(Clicked(), screenName, "capturePhotoButton"))
            takePhoto()
        }
    }

    private fun setUpInfoLabel() {
        val context = requireContext()
        var docTitle = context.getDocTitle(document)
        when (document) {
            is DrivingLicense, is NationalId, is CustomDoc -> {
                val sideTypeStringRes = when {
                    document.bothSidesNeeded && !document.isBrazilianDrivingLicence() ->
                        if (docPage.isFrontSide) R.string.metamap_label_front_side else R.string.metamap_label_back_side
                    else -> null
                }
                if (sideTypeStringRes != null) {
                    docTitle = "${getString(sideTypeStringRes)} : $docTitle"
                }
            }
        }

        val docRegion = document.region
        // With a blank or null region the line shows only the country name, or nothing if the
        // country is null. With a region it shows "Country, Region", and the non-null assertion
        // then requires a country to be set.
        val countryTitle = if (docRegion.isNullOrBlank()) {
            "${document.country?.name.orEmpty()}"
        } else {
            "${document.country!!.name}, ${document.region}"
        }

        // Title and country line are shown as two lines in the same label.
        binding.tvInfoTakeDoc.text = "$docTitle\n$countryTitle"
    }

    private fun setUpOverlay() {
        // Custom documents have no outline artwork, so both overlays are hidden and no preview
        // image is loaded.
        if (document is CustomDoc) {
            binding.dcoOverlayBrazilianDL.visibility = View.GONE
            binding.dcoOverlay.visibility = View.GONE
            return
        }

        val isCustomSmartCaptureEnabled = smartCaptureManager.hasSmartCapture()
        val isBrazilianDl = document.isBrazilianDrivingLicence()
        // Brazilian licences use their own overlay, shown only when smart capture is off, since
        // the detected outline replaces it. The generic overlay is made INVISIBLE rather than
        // GONE, so it keeps its layout space.
        if (isBrazilianDl) {
            binding.dcoOverlayBrazilianDL.visibility = if (!isCustomSmartCaptureEnabled) View.VISIBLE else View.GONE
            binding.dcoOverlay.visibility = View.INVISIBLE
            binding.dcoOverlayBrazilianDL.documentPreviewImage = AppCompatResources.getDrawable(requireContext(), R.drawable.metamap_ic_dl_br_camera)
        } else {
            binding.dcoOverlayBrazilianDL.visibility = View.INVISIBLE
            binding.dcoOverlay.showOnlyPreviewImage = isCustomSmartCaptureEnabled
            // Only licence, national ID, passport and proof-of-residency pages reach this mapping;
            // any other non-custom document type throws IllegalArgumentException here.
            val previewImageRes = when {
                document is DrivingLicense || document is NationalId ->
                    if (docPage.isFrontSide) R.drawable.metamap_ic_dl_camera else R.drawable.metamap_ic_dl_camera_back
                document is Passport -> R.drawable.metamap_ic_passport_camera
                document is ProofOfResidency -> R.drawable.metamap_ic_por_camera
                else -> throw IllegalArgumentException("Unhandled document")
            }
            val previewImage = AppCompatResources.getDrawable(requireContext(), previewImageRes)
            binding.dcoOverlay.documentPreviewImage = previewImage
            // Removes the sample image after DOCUMENT_IMAGE_AUTO_HIDE_DELAY. Launching in the
            // view's lifecycle scope cancels the job if the view is destroyed first, so the
            // binding is not touched afterwards.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(DOCUMENT_IMAGE_AUTO_HIDE_DELAY)
                binding.dcoOverlay.documentPreviewImage = null
            }
        }
    }

    private fun setUpGalleryIv() {
        // When the verification flow forbids gallery uploads, the button is hidden and no click
        // listener is attached.
        if (verificationFlow.denyUploadsFromMobileGallery) {
            binding.ivActionOpenGallery.visibility = View.GONE
        } else {
            binding.ivActionOpenGallery.visibility = View.VISIBLE
            binding.ivActionOpenGallery.setSingleClickListener {
                track(UserActionEvent(Clicked(), screenName, "pickFromGalleryButton"))
                pickImage()
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * as the Activity Result API requires. On success it reads the image from getImagePath("temp")
     * and scales it to the minimum for the document id, then writes a compressed copy to a fresh
     * path. That single path is used for both DocPageStep paths. A failed or cancelled capture
     * does nothing, and a failed transformation opens the generic OTHER media error screen.
     */
    override val takePhotoResultLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess && latestTmpUri != null) {
                latestTmpUri?.let {
                    // The result can be delivered while the fragment is detached; it is then
                    // dropped without navigation.
                    val context = context ?: return@let
                    val outputImgPath = context.getImagePath("temp")
                    val transformation = outputImgPath.rotateAndScaleDown(document.id.getMinDimensionFor())
                    when (transformation) {
                        is BitmapTransformation.Success -> {
                            val compressedPhotoPath = context.getImagePath()
                            transformation.bitmap.compressWithExifData(outputImgPath, compressedPhotoPath)
                            track(DocumentUploadEvent(MediaObtained(MediaSource.NATIVE_CAMERA.id), docPage = docPage.toDocPageAnalyticsData()))
                            val docPageStep = DocPageStep(docPage, group, compressedPhotoPath, compressedPhotoPath)
                            navigation.navigateTo(DocumentPreviewFragment.destination(docPageStep, canOmit = canOmitFlow))
                        }
                        else -> {
                            val error = MediaVerificationError.OTHER
                            navigation.navigateTo(BaseErrorFragment.destination(error.toErrorScreenData(requireContext())))
                        }
                    }
                }
            }
        }

    /**
     * Accepts images and PDFs only; a null uri means the picker returned nothing, and the screen
     * stays as it is.
     */
    override val itemPickResultLauncher =
        registerForActivityResult(
            GetContentForMimeTypes().apply {
                mimeTypes =
                    arrayOf(
                        "image/*",
                        "application/pdf"
                    )
            }
        ) { uri ->
            if (uri == null) {
                return@registerForActivityResult
            }
            // File copying, PDF rendering and bitmap work run on the IO dispatcher, and only
            // navigation switches back to Main. If the copy to cache fails or the fragment lost
            // its context, processing stops silently.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val inputFile = this@DocumentCameraFragment.copyContentToCache(uri) ?: return@launch
                val context = context ?: return@launch
                // A true return from showErrorIfFailure ends processing, so each of the two
                // transformation steps can abort the pick independently.
                val bitmapTransformation =
                    context.tryConvertPdfToImage(inputFile, document.id.getMinDimensionFor(inputFile.isPdf()))
                if (showErrorIfFailure(bitmapTransformation)) {
                    return@launch
                }
                // A successfully rendered PDF is replaced by its image file; any other non-failing
                // result keeps the cached input file as the image to rotate.
                val fileToRotate = if (bitmapTransformation is PdfToImageTransformation.Success) {
                    bitmapTransformation.imagePath
                } else {
                    inputFile.path
                }
                val rotateResult =
                    fileToRotate.rotateAndScaleDown(document.id.getMinDimensionFor(inputFile.isPdf()))
                if (showErrorIfFailure(rotateResult)) {
                    return@launch
                }
                val outputFile = context.getImagePath()
                // The cast assumes the preceding check let only BitmapTransformation.Success
                // through.
                val bitmap = (rotateResult as BitmapTransformation.Success).bitmap
                bitmap.compressWithExifData(fileToRotate, outputFile)
                withContext(Dispatchers.Main) {
                    // Unlike the camera-app path, the first path here is the uncompressed source
                    // image and the second is the compressed output.
                    val step = DocPageStep(
                        docPage,
                        group,
                        fileToRotate,
                        outputFile
                    )
                    navigation.navigateTo(DocumentPreviewFragment.destination(step, canOmit = canOmitFlow))
                }
            }
        }

    /**
     * Handles a photo saved by the in-app CameraX capture, whether started by the button or by
     * auto-capture. Rotation, scaling and optional cropping run on IO, then analytics and
     * navigation run on Main. It records the same NATIVE_CAMERA media source as the external
     * camera path.
     */
    override fun onImageSaved(file: File) {
        // Let the processor settle its auto-capture state before the view check, so the processor
        // is reset even when the view is already gone.
        documentSmartProcessor.handleImageSaved()
        // The capture callback can arrive after onDestroyView; touching the binding or
        // viewLifecycleOwner without a view would throw.
        view ?: return
        binding.documentScanView.clearShape()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The fragment may detach while this job waits to run, so a missing context ends it
            // without navigating.
            val context = context ?: return@launch
            val transformation =
                file.absolutePath.rotateAndScaleDown(document.id.getMinDimensionFor(file.isPdf()))
            when (transformation) {
                is BitmapTransformation.Success -> {
                    val outputImgPath = context.getImagePath()
                    var bitmapToSave: Bitmap? = transformation.bitmap
                    // Auto-capture crops to the detected document outline; if cropBitmap returns
                    // null, the whole photo is written to outputImgPath instead.
                    if (documentSmartProcessor.isAutoCaptured) {
                        bitmapToSave = documentSmartProcessor.cropBitmap(transformation.bitmap) ?: transformation.bitmap
                    }
                    bitmapToSave?.compressWithExifData(file.absolutePath, outputImgPath)
                    // Auto-captured shots are previewed cropped, manual ones as the original file
                    val path = if (documentSmartProcessor.isAutoCaptured) {
                        outputImgPath
                    } else {
                        file.absolutePath
                    }
                    val step = DocPageStep(
                        docPage,
                        group,
                        path,
                        outputImgPath
                    )
                    // Tracking and navigation must run on Main because navigation touches the
                    // fragment manager.
                    withContext(Dispatchers.Main) {
                        track(DocumentUploadEvent(MediaObtained(MediaSource.NATIVE_CAMERA.id), docPage = docPage.toDocPageAnalyticsData()))
                        navigation.navigateTo(
                            DocumentPreviewFragment.destination(step, true, canOmitFlow)
                        )
                    }
                }
                else -> {
                    // Any non-success transformation is reported through onImageTransformFailed on
                    // the main thread.
                    withContext(Dispatchers.Main) {
                        onImageTransformFailed()
                    }
                }
            }
        }
    }

    /**
     * Without a view this returns before re-enabling the button and before falling back to the
     * external camera app. With a view, the button is re-enabled and the external camera app is
     * launched.
     */
    override fun onImageCaptureException(exc: ImageCaptureException) {
        view ?: return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            binding.ivActionCaptureImage.isEnabled = true
        }
        takePhotoWithOtherApp()
    }

    /**
     * If the CameraX use cases cannot be bound, capture goes straight to the external camera app.
     */
    override fun onUseCaseBindingFailed(exc: Exception) {
        takePhotoWithOtherApp()
    }

    /**
     * Every ordinary denial shows the rationale, while a permanent denial leads to a separate info
     * screen for that permission.
     */
    override fun onPermissionDenied(vararg permission: String) {
        onPermissionRationaleShown()
    }

    override fun onPermissionPermanentlyDenied(permission: String) {
        navigation.navigateTo(PermissionDenialInfoFragment.destination(permission))
    }

    /**
     * With no front or back camera available, an error screen with title, description and retry
     * label is shown.
     */
    override fun onFrontBackCamerasNotFound() {
        val titleMessage = getString(R.string.metamap_hardware_error_heading)
        val errorMessage = getString(R.string.metamap_hardware_error_desc)
        val retryButtonText = getString(R.string.metamap_label_retry)
        navigation.navigateTo(
            BaseErrorFragment.destination(
                prepareMediaErrorScreenData(
                    title = titleMessage,
                    description = errorMessage,
                    buttonLabel = retryButtonText
                )
            )
        )
    }

    override fun onDestroyView() {
        // Stopped while the binding still exists; the processor's callbacks registered above read
        // binding.documentScanView and call takePhoto.
        documentSmartProcessor.stop()
        super.onDestroyView()
    }

    override fun takePhoto() {
        // Flags the processor before the capture starts, for both manual and automatic captures.
        documentSmartProcessor.isCapturing = true
        super.takePhoto()
    }

    companion object {

        /**
         * 3000 ms, so the sample document image stays visible for three seconds.
         */
        private const val DOCUMENT_IMAGE_AUTO_HIDE_DELAY = 3000L

        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_DOC_GROUP = "ARG_DOC_GROUP"
        private const val ARG_CAN_OMIT_FLOW = "ARG_CAN_OMIT_FLOW"

        /**
         * The only place the three argument keys are written; they must match the lazy reads
         * above. DocPage goes into the bundle as a Parcelable and is read back with getParcelable.
         */
        fun destination(
            docPage: DocPage<*>,
            group: Int,
            canOmitFlow: Boolean,
        ): MetamapDestination =
            MetamapDestination(
                actionId = R.id.toDocumentCamera,
                args =
                    bundleOf(
                        ARG_DOC_PAGE to docPage,
                        ARG_DOC_GROUP to group,
                        ARG_CAN_OMIT_FLOW to canOmitFlow,
                    )
            )
    }
}
