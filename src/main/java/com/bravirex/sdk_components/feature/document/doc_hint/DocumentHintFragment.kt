/*
 * Shows the hint screen for one page of a document and lets the user take a photo, pick a file
 * from the gallery, skip, or omit the step. The page, group and flags come from the argument
 * bundle that destination() builds, and they are read lazily. onCreate narrows the MIME types the
 * gallery picker accepts. onViewCreated wires the buttons and collects DocSkipVm state: Initial
 * renders the hint, InProgress swaps the actions for a progress bar, SkipSuccess moves on, and
 * Error shows a toast. A gallery pick is copied to the cache, converted from PDF if needed,
 * rotated, scaled and compressed on the IO dispatcher, then tracked and sent to the preview screen
 * on the main thread.
 */
package com.bravirex.sdk_components.feature.document.doc_hint

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentHintBinding
import com.bravirex.sdk_components.analytics.events.document.DocumentUploadEvent
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.uploadState.MediaObtained
import com.bravirex.sdk_components.analytics.events.uploadState.Started
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.isBrazilianDrivingLicence
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.MediaSource
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.BitmapTransformation
import com.bravirex.sdk_components.core.utils.GetContentForMimeTypes
import com.bravirex.sdk_components.core.utils.ImagePicker
import com.bravirex.sdk_components.core.utils.PdfToImageTransformation
import com.bravirex.sdk_components.core.utils.compressWithExifData
import com.bravirex.sdk_components.core.utils.copyContentToCache
import com.bravirex.sdk_components.core.utils.getImagePath
import com.bravirex.sdk_components.core.utils.getMinDimensionFor
import com.bravirex.sdk_components.core.utils.isPdf
import com.bravirex.sdk_components.core.utils.loadImageResource
import com.bravirex.sdk_components.core.utils.pickImage
import com.bravirex.sdk_components.core.utils.rotateAndScaleDown
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.tryConvertPdfToImage
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.feature.document.analyticsMapper.toDocPageAnalyticsData
import com.bravirex.sdk_components.feature.document.doc_hint.DocSkipVm.State
import com.bravirex.sdk_components.feature.document.dynamicinput.Convertors.toDynamicImageResponseDTO
import com.bravirex.sdk_components.feature.document.dynamicinput.Convertors.toDynamicInputResponseDTO
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputFragment
import com.bravirex.sdk_components.feature.document.dynamicinput.custom.CommonExtensionAndUtils.getDocNameFromDocId
import com.bravirex.sdk_components.feature.document.fragment.DocumentCameraFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentPreviewFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectPorTypeFragment
import com.bravirex.sdk_components.feature.document.fragment.getDocTitle
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.MetamapIconButton
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

internal class DocumentHintFragment : BaseVerificationFragment(R.layout.metamap_fragment_document_hint), ImagePicker {

    override val screenName: String = "documentHint"
    /**
     * Read from the bundle on first access, with a non-null assertion, so the fragment has to be
     * created with arguments from destination(); without them this access throws.
     */
    internal val docPage: DocPage<*> by lazy { requireArguments().getParcelable(ARG_DOC_PAGE)!! }
    /**
     * getInt yields 0 when the key is absent; the value is passed unchanged to skip, omit,
     * analytics and every next destination.
     */
    internal val group by lazy { requireArguments().getInt(ARG_DOCUMENT_GROUP) }
    private val skippable by lazy { requireArguments().getBoolean(ARG_SKIPPABLE) }
    /**
     * Passed on to the camera and preview destinations so later screens of this page keep the same
     * omit option.
     */
    internal val canOmitFlow by lazy { requireArguments().getBoolean(ARG_CAN_OMIT) }
    internal val binding by viewBinding(MetamapFragmentDocumentHintBinding::bind)
    /**
     * The factory builds DocSkipVm from the shared DependencyProvider modules; being a
     * fragment-scoped ViewModel, it outlives view recreation, so a new view resumes from its
     * current state.
     */
    internal val docSkipVm by viewModels<DocSkipVm>(factoryProducer = {
        viewModelFactory {
            initializer {
                createSavedStateHandle()
                DocSkipVm(
                    docHintRepository = DependencyProvider.repoModule.docHintRepository,
                    prefetchDataHolder = DependencyProvider.toolsModule.prefetchDataHolder,
                )
            }
        }
    })

    /**
     * Its mimeTypes are filled in onCreate, before the user can press the gallery button, and the
     * launcher below uses this same instance.
     */
    private val getContentContract = GetContentForMimeTypes()

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment reaches the started state.
     */
    override val itemPickResultLauncher =
        registerForActivityResult(getContentContract) { contentUri ->
            val context = context ?: return@registerForActivityResult
            // A null Uri means the picker was closed without a choice; copying and bitmap work
            // block, so they run on the IO dispatcher inside the view lifecycle scope.
            if (contentUri != null) viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // When the content cannot be copied to the cache, the pick ends silently with no
                // message.
                val uriCopyResult = copyContentToCache(contentUri) ?: return@launch
                val uriCopyPath = uriCopyResult.path
                val isPdf = uriCopyResult.isPdf()
                // Called for every pick, not only PDFs; when the result is not Success and not a
                // failure, the cached copy itself is used as the image path below.
                val imageFromPdfResult = context.tryConvertPdfToImage(
                    file = uriCopyResult,
                    minDimension = docPage.document.id.getMinDimensionFor(isPdf),
                )
                // showErrorIfFailure returns true when it has handled a failed result, and the
                // pick then stops here without navigating.
                if (showErrorIfFailure(imageFromPdfResult)) return@launch
                val uriCopyPathAndConverted =
                    (imageFromPdfResult as? PdfToImageTransformation.Success)?.imagePath ?: uriCopyPath

                // The same minimum dimension as the PDF conversion, taken from the document type
                // and from whether the source was a PDF.
                val rotateAndScaleResult = uriCopyPathAndConverted.rotateAndScaleDown(
                    minDimension = docPage.document.id.getMinDimensionFor(isPdf),
                )
                // After this check, the cast to Success two lines below relies on every
                // non-failure result being a Success.
                if (showErrorIfFailure(rotateAndScaleResult)) return@launch
                // The compressed bitmap goes to a new path from getImagePath, and EXIF data is
                // taken from the pre-compression image.
                val outPath = context.getImagePath()
                (rotateAndScaleResult as BitmapTransformation.Success).bitmap.compressWithExifData(
                    sourceImagePath = uriCopyPathAndConverted,
                    rotatedScaledDownImagePath = outPath
                )
                // Tracking, navigation and toasts touch the UI, so the work switches back to the
                // main thread.
                withContext(Dispatchers.Main) {
                    val document = docPage.document
                    // Branch choice: a Passport, or a CustomDoc with singleFile false, takes the
                    // first branch; a singleFile CustomDoc whose cached copy has extension exactly
                    // "pdf" takes the second; any other singleFile upload gets the format error
                    // toast.
                    when {
                        document !is CustomDoc || !document.singleFile -> {
                            track(
                                DocumentUploadEvent(
                                    docPage = docPage.toDocPageAnalyticsData(),
                                    uploadState = MediaObtained(MediaSource.GALLERY.id),
                                )
                            )
                            // The preview gets the converted image path and the rotated,
                            // compressed output at outPath.
                            navigation.navigateTo(
                                DocumentPreviewFragment.destination(DocPageStep(docPage, group, uriCopyPathAndConverted, outPath), false, canOmitFlow)
                            )
                        }

                        uriCopyResult.extension == SINGLE_FILE_VALID_EXTENSION -> {
                            track(
                                DocumentUploadEvent(
                                    docPage = docPage.toDocPageAnalyticsData(),
                                    uploadState = MediaObtained(MediaSource.GALLERY.id)
                                )
                            )
                            // Unlike the first branch, the second path given to the preview is the
                            // cached original file, not the compressed output.
                            navigation.navigateTo(
                                DocumentPreviewFragment.destination(DocPageStep(docPage, group, uriCopyPathAndConverted, uriCopyPath), false, canOmitFlow)
                            )
                        }

                        else -> Toast.makeText(
                            context,
                            getString(R.string.metamap_error_message_wrong_multi_custom_doc_file_format),
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            }
        }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // The back arrow is shown only on the front side; the back-press handling in setListeners
        // covers the back side.
        toolbar.setBackImageVisible(docPage.isFrontSide)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started is tracked only on first creation, not when the fragment is recreated from saved
        // state.
        if (savedInstanceState == null) {
            track(DocumentUploadEvent(Started(), group))
        }
        val document = docPage.document
        // Single-file custom documents accept only PDFs, and every other document accepts images
        // or PDFs. This has to run before any pick, which onCreate guarantees.
        if (document is CustomDoc && document.singleFile) {
            getContentContract.mimeTypes = arrayOf("application/pdf")
        } else {
            getContentContract.mimeTypes = arrayOf("image/*", "application/pdf")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        setObserver()
    }

    private fun setObserver() {
        // Collection is bound to the view lifecycle scope, so it stops with the view and restarts
        // for a new view, which redraws from the current state.
        viewLifecycleOwner.lifecycleScope.launch {
            docSkipVm.state.collect { state ->
                when (state) {
                    is State.Initial -> setValues()
                    is State.InProgress -> showProgressBar()
                    is State.SkipSuccess -> if (state.docUploadResponse?.documentFields != null && state.docUploadResponse!!.isDynamicInputRequired == true) {
                        // Image DTOs built from the front and back URLs come before the field
                        // DTOs; without imagesDynamicInputExtract, only the field DTOs are passed.
                        val dynamicInputFields =
                            state.docUploadResponse!!.documentFields?.toDynamicInputResponseDTO()
                                ?.let { dynamicInputDtoList ->
                                    state.docUploadResponse?.imagesDynamicInputExtract?.let { imagesDynamicInputExtract ->
                                        toDynamicImageResponseDTO(
                                            imagesDynamicInputExtract.frontUrl,
                                            imagesDynamicInputExtract.backUrl
                                        ) + dynamicInputDtoList
                                    } ?: dynamicInputDtoList
                                }?.toTypedArray()
                        navigation.navigateTo(
                            DynamicInputFragment.destination(
                                dynamicInputs = dynamicInputFields!!,
                                documentCountry = docPage.document.country?.name.orEmpty(),
                                documentName = getDocNameFromDocId(
                                    docPage.document.id,
                                    requireContext()
                                ),
                                groupId = group,
                                documentType = docPage.document.id
                            )
                        )
                    } else {
                        navigation.openNextStep()
                    }

                    is State.Error -> {
                        // The toast appears once for each Error value collected; after it, the
                        // ViewModel is told to drop that state.
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.metamap_label_something_went_wrong),
                            Toast.LENGTH_LONG,
                        ).show()
                        docSkipVm.dropState()
                    }
                }
            }
        }
    }

    /**
     * Uses INVISIBLE for each control that setValues would show and GONE for each one it would
     * hide, so the layout keeps its space while the upload runs.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showProgressBar() {
        val document = docPage.document
        val isSinglePdf = document is CustomDoc && document.singleFile
        binding.btnActionPrimary.visibility = if (isSinglePdf) View.GONE else View.INVISIBLE
        binding.btnActionSecondary.visibility =
            if (verificationFlow.denyUploadsFromMobileGallery) View.GONE else View.INVISIBLE
        binding.utvSkip.visibility = if (skippable) View.INVISIBLE else View.GONE
        binding.utvOmit.visibility = if (canOmitFlow && docPage.isFrontSide) View.INVISIBLE else View.GONE
        binding.pbProgressUpload.isVisible = true
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setValues() {
        binding.btnActionPrimary.isVisible = true
        binding.pbProgressUpload.isVisible = false
        binding.btnActionPrimary.text = requireContext().getString(R.string.metamap_label_take_photo)
        if (verificationFlow.denyUploadsFromMobileGallery) {
            binding.btnActionSecondary.isVisible = false
        } else {
            binding.btnActionSecondary.isVisible = true
            binding.btnActionSecondary.setSingleClickListener{
                track(
                    UserActionEvent(Clicked(), screenName, "pickFromGalleryButton")
                )
                pickImage()
            }
        }
        val doc = docPage.document
        // Example: country "Mexico" with a blank region gives "Mexico"; with region "Jalisco" it
        // gives "Mexico, Jalisco"; with no country the title stays empty.
        var title = ""
        if (doc.country != null) {
            title = if (doc.region.isNullOrBlank()) {
                "%s".format(doc.country?.name)
            } else {
                "%s, %s".format(doc.country?.name, doc.region)
            }
        }
        binding.tvTitleCountryDocumentHint.text = title
        binding.tvTitleDocumentHint.text = requireContext().getDocTitle(doc)
        val isCustomDoc = doc is CustomDoc
        // A Brazilian driving licence is drawn as a single image with no side label, even when
        // bothSidesNeeded is true.
        val shouldBeUploadedBothSided =
            doc.bothSidesNeeded && !doc.isBrazilianDrivingLicence()
        // The description view is only made visible here and is never hidden in this method, so it
        // stays hidden for other documents only if the layout hides it.
        if (doc is CustomDoc && doc.description.isNotEmpty()) {
            binding.tvDescDocumentHint.isVisible = true
            binding.tvDescDocumentHint.text = doc.description
        }
        if (shouldBeUploadedBothSided) {
            binding.tvDocSide.text =
                requireContext().getString(if (docPage.isFrontSide) R.string.metamap_label_front_side else R.string.metamap_label_back_side)
        }
        // Only the bundled drawables are tinted with the line colour; remote custom-document
        // images keep their own colours.
        if (!isCustomDoc) binding.ivDocumentImage.setColorFilter(appearanceManager.appearanceData.lineColor)
        when (doc) {
            is Passport -> {
                // Passports are the only type whose secondary button reads as file attach rather
                // than gallery.
                binding.btnActionSecondary.text =
                    requireContext().getString(R.string.metamap_label_attach_file)
                binding.btnActionSecondary.setIconResource(R.drawable.metamap_ic_attachfileicon)
                binding.ivDocumentImage.loadImageResource(R.drawable.metamap_ic_passport)
            }

            is NationalId -> {
                binding.btnActionSecondary.setIconResource(R.drawable.metamap_ic_gallery)
                binding.btnActionSecondary.text =
                    requireContext().getString(R.string.metamap_label_gallery)
                setDocumentImages(
                    shouldBeUploadedBothSided,
                    R.drawable.metamap_ic_national_id_back
                )
            }

            is DrivingLicense -> {
                binding.btnActionSecondary.text =
                    requireContext().getString(R.string.metamap_label_gallery)
                binding.btnActionSecondary.setIconResource(R.drawable.metamap_ic_gallery)
                // The dedicated Brazilian drawable is set directly; every other licence goes
                // through setDocumentImages.
                if(docPage.document.isBrazilianDrivingLicence()) binding.ivDocumentImage.setImageResource(R.drawable.metamap_ic_br_driving_licence) else
                setDocumentImages(
                    shouldBeUploadedBothSided,
                    R.drawable.metamap_ic_driving_license_back
                )
            }

            is CustomDoc -> {
                if (doc.singleFile) {
                    // Single-file custom documents hide the camera button, leaving the gallery as
                    // the only way in.
                    binding.btnActionPrimary.visibility = View.GONE
                }
                binding.btnActionSecondary.text =
                    requireContext().getString(R.string.metamap_label_gallery)
                binding.btnActionSecondary.setIconResource(R.drawable.metamap_ic_gallery)
                binding.pbProgressPhoto.isVisible = true
                // first hint image is the front side, second one the back side
                val imageUrl = doc.hintImageUrls[if (docPage.isFrontSide) 0 else 1]
                with(binding.ivDocumentImage) {
                    val imageLoader = Coil.imageLoader(this.context)
                    val request =
                        ImageRequest.Builder(this.context).data(imageUrl).target(this)
                    // A Coil request keeps one target, so setting this one below replaces the view
                    // target given on the builder above.
                    val target = object : Target {
                        override fun onStart(placeholder: Drawable?) {
                            // no-op
                        }

                        // On error the photo progress bar stays visible, because only onSuccess
                        // hides it.
                        override fun onError(error: Drawable?) {
                            // no-op
                        }

                        override fun onSuccess(result: Drawable) {
                            this@with.setImageDrawable(result)
                            binding.pbProgressPhoto.isInvisible = true
                        }
                    }
                    request.target(target)
                    // Loads asynchronously; onSuccess later writes into the view and binding.
                    imageLoader.enqueue(request.build())
                }
            }
            else -> throw IllegalArgumentException("Document type not found")
        }
        // Set after the type branches so these flags decide visibility whatever the document type.
        binding.utvSkip.isVisible = skippable
        binding.utvOmit.isVisible = canOmitFlow && docPage.isFrontSide
    }

    /**
     * For two-sided pages, the middle image shows the current side and the other side appears
     * beside it. A front page shows front in the middle and the back at the end with the start
     * hidden; a back page shows the back in the middle and the front at the start with the end
     * hidden.
     */
    private fun setDocumentImages(shouldUploadBothSided: Boolean, backSideImage: Int) {
        if (shouldUploadBothSided) {
            binding.ivDocumentImage.isVisible = false
            binding.ivTwoSidedDocumentMiddleImage.isVisible = true
            // true.xor(x) is !x: the start image is visible only on the back side.
            binding.ivTwoSidedDocumentStartImage.isVisible = true.xor(docPage.isFrontSide)
            binding.ivTwoSidedDocumentEndImage.isVisible = true.xor(docPage.isFrontSide.not())

            if (docPage.isFrontSide) {
                // Every type uses the national ID front drawable for its front side; only the back
                // drawable is given by the caller.
                binding.ivTwoSidedDocumentMiddleImage.loadImageResource(R.drawable.metamap_ic_national_id_front)
                binding.ivTwoSidedDocumentEndImage.loadImageResource(backSideImage)
            } else {
                binding.ivTwoSidedDocumentMiddleImage.loadImageResource(backSideImage)
                binding.ivTwoSidedDocumentStartImage.loadImageResource(R.drawable.metamap_ic_national_id_front)
            }
        } else {
            val documentImage = if (docPage.isFrontSide) {
                R.drawable.metamap_ic_national_id_front
            } else {
                backSideImage
            }
            binding.ivDocumentImage.loadImageResource(documentImage)
        }
    }

    private fun setListeners() {
        // The camera destination gets the same page, group and omit flag, so the photo continues
        // this page.
        binding.btnActionPrimary.setSingleClickListener {
            track(UserActionEvent(Clicked(), screenName, "capturePhotoButton"))
            navigation.navigateTo(
                DocumentCameraFragment.destination(docPage, group, canOmitFlow)
            )
        }

        binding.utvSkip.setSingleClickListener {
            // Custom documents skip at once; every other type asks for confirmation first.
            if (docPage.document is CustomDoc) {
                docSkipVm.skip(docPage.document.id, group)
            } else {
                showAlertDialog()
            }
        }
        binding.utvOmit.setSingleClickListener {
            // Omit has no confirmation step, unlike skip for non-custom documents.
            docSkipVm.omit(docPage.document.id, group)
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view and is not added
        // twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // On a back page, back opens the exit screen instead of returning to the
                    // front; on a front page, the inherited blockBackToPreviousStep decides.
                    if (docPage.isFrontSide.not()) {
                        navigation.navigateTo(ExitFragment.destination())
                    } else {
                        blockBackToPreviousStep.handleOnBackPressed()
                    }
                }
            },
        )
    }

    /**
     * Confirmation before skipping a non-custom document: the confirm button closes the dialog and
     * then asks the ViewModel to skip; the close icon only dismisses.
     */
    private fun showAlertDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        // Inflated with a null parent because the dialog supplies its own container once setView
        // is applied.
        val view = layoutInflater.inflate(R.layout.metamap_alert_dialog, null)
        dialogBuilder.setView(view)
        val alertDialog: AlertDialog = dialogBuilder.create()
        val tvTitle = view.findViewById<View>(R.id.tvTextTitle)
        // The title view is hidden, so only the description and the button are shown.
        tvTitle.visibility = View.GONE
        val tvDescription = view.findViewById<TextView>(R.id.tvTextDescription)
        tvDescription.text = getString(R.string.metamap_skip_back_alert_description)
        val btnSkipSubmit = view.findViewById<MetamapIconButton>(R.id.btnSkipSubmit)
        btnSkipSubmit.text = getString(R.string.metamap_skip_back_alert_button_text)
        btnSkipSubmit.isEnabled = true
        btnSkipSubmit.setOnClickListener {
            alertDialog.cancel()
            docSkipVm.skip(docPage.document.id, group)
        }
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            alertDialog.cancel()
        }
        // A fully transparent window, so only the inflated layout's own background shows around
        // the dialog content.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    companion object {
        /**
         * Compared exactly against the cached file's extension, so only a lowercase "pdf"
         * extension passes the single-file check.
         */
        private const val SINGLE_FILE_VALID_EXTENSION = "pdf"
        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_DOCUMENT_GROUP = "ARG_DOCUMENT_GROUP"
        private const val ARG_SKIPPABLE = "ARG_SKIPPABLE"
        private const val ARG_CAN_OMIT = "ARG_CAN_OMIT"

        @JvmStatic
        fun <T : Document> destination(
            docPage: DocPage<T>,
            groupId: Int,
            skippable: Boolean = false,
            canOmit: Boolean,
        ): MetamapDestination {
            return if (docPage.document is ProofOfResidency) {
                // The unchecked cast is backed by the is-check on the document just above.
                @Suppress("UNCHECKED_CAST") SelectPorTypeFragment.destination(docPage as DocPage<ProofOfResidency>, groupId, canOmit)
            } else {
                // The bundle keys here must match the ones read by the lazy properties at the top
                // of the class.
                MetamapDestination(
                    R.id.toDocumentHint,
                    bundleOf(
                        ARG_DOC_PAGE to docPage,
                        ARG_DOCUMENT_GROUP to groupId,
                        ARG_SKIPPABLE to skippable,
                        ARG_CAN_OMIT to canOmit,
                    )
                )
            }
        }
    }
}
