/*
 * Shows the proof-of-residence hint screen for one document page and lets the user get that page
 * either from the camera or by picking an image or PDF file. destination() packs the page, group
 * and canOmit flag into the arguments, which are read lazily and forwarded by both paths to the
 * next screen. onViewCreated fills the title, the country/region subtitle, the hints and a bold
 * validity date, then wires the two buttons. A picked file is copied to cache, converted to an
 * image if it is a PDF, rotated and scaled, and compressed to a new path on the IO dispatcher; it
 * is then tracked and handed to the preview screen on the main thread.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPorHintBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.document.DocumentUploadEvent
import com.bravirex.sdk_components.analytics.events.uploadState.MediaObtained
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.MediaSource
import com.bravirex.sdk_components.common.models.clean.PorType
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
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
import com.bravirex.sdk_components.feature.document.analyticsMapper.toDocPageAnalyticsData
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProofOfResidenceHintFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_por_hint),
    ImagePicker {

    companion object {
        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_DOCUMENT_GROUP = "ARG_DOCUMENT_GROUP"
        private const val ARG_CAN_OMIT = "ARG_CAN_OMIT"

        /**
         * Negative because getValidityDate passes it straight to Calendar.add, so the shown date
         * lies three months before today.
         */
        private const val MONTHS_TO_BE_VALID = -3
        /**
         * Unpadded day, abbreviated month name and four-digit year, localized by the default
         * Locale in getValidityDate.
         */
        private const val VALIDITY_DATE_FORMAT = "d MMM, yyyy"

        /**
         * The keys written here must match the ones read by the lazy docPage, group and canOmit
         * properties below.
         */
        @JvmStatic
        fun destination(docPage: DocPage<ProofOfResidency>, group: Int, canOmit: Boolean) =
            MetamapDestination(
                R.id.toProofOfResidencyHint,
                Bundle().apply {
                    putParcelable(ARG_DOC_PAGE, docPage)
                    putInt(ARG_DOCUMENT_GROUP, group)
                    putBoolean(ARG_CAN_OMIT, canOmit)
                }
            )
    }

    private val binding by viewBinding(MetamapFragmentPorHintBinding::bind)

    /**
     * Read once on first use, so colors come from appearanceManager as it stands when the view is
     * first styled.
     */
    private val appearanceData by lazy {
        appearanceManager.appearanceData
    }

    /**
     * Sent as the screen name in the click events tracked by both buttons.
     */
    override val screenName = "proofOfResidencyHint"

    /**
     * The !! throws if the fragment was opened without ARG_DOC_PAGE; destination() always puts it.
     */
    internal val docPage by lazy { requireArguments().getParcelable<DocPage<ProofOfResidency>>(ARG_DOC_PAGE)!! }
    internal val group by lazy { requireArguments().getInt(ARG_DOCUMENT_GROUP) }
    internal val canOmit by lazy { requireArguments().getBoolean(ARG_CAN_OMIT) }

    /**
     * Created as a field initializer, so registration happens while the fragment is being created,
     * as the Activity Result API requires.
     */
    override val itemPickResultLauncher =
        registerForActivityResult(
            GetContentForMimeTypes().apply { mimeTypes = arrayOf("image/*", "application/pdf") }
        ) { uri ->
            uri?.let {
                // Tied to the view lifecycle, so the work is cancelled if the view is destroyed;
                // IO keeps the file copying and bitmap work off the main thread.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // A failed copy ends the coroutine silently, with no error shown.
                    val file = copyContentToCache(uri) ?: return@launch
                    val result = requireContext().tryConvertPdfToImage(
                        file = file,
                        minDimension = docPage.document.id.getMinDimensionFor(file.isPdf())
                    )
                    // When showErrorIfFailure returns true, processing stops here and no
                    // navigation happens.
                    if (showErrorIfFailure(result)) return@launch

                    // A converted PDF goes on as its rendered image path; an image file goes on
                    // from its cached copy.
                    val filePath = if (result is PdfToImageTransformation.Success) {
                        result.imagePath
                    } else {
                        file.path
                    }

                    val scaleDownResult = filePath.rotateAndScaleDown(
                        minDimension = docPage.document.id.getMinDimensionFor(file.isPdf())
                    )
                    if (showErrorIfFailure(scaleDownResult)) return@launch
                    // Reached only when showErrorIfFailure returned false for the scale-down
                    // result, and the result is then cast to Success.
                    val rotated = (scaleDownResult as BitmapTransformation.Success).bitmap

                    val outputFilePath = requireContext().getImagePath()
                    // filePath is passed as the source so EXIF data can be carried over into the
                    // compressed file at outputFilePath.
                    rotated.compressWithExifData(filePath, outputFilePath)

                    // Both the uncompressed source path and the compressed output path are passed
                    // to the preview screen.
                    val documentPageStepData = DocPageStep(docPage, group, filePath, outputFilePath)
                    // Tracking and navigation touch the UI and fragment state, so they run back on
                    // the main thread.
                    withContext(Dispatchers.Main) {
                        track(
                            DocumentUploadEvent(
                                uploadState = MediaObtained(MediaSource.GALLERY.id),
                                docPage = docPage.toDocPageAnalyticsData()
                            )
                        )
                        navigation.navigateTo(
                            DocumentPreviewFragment.destination(
                                documentPageStepData,
                                canOmit = canOmit
                            )
                        )
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val document = docPage.document
        binding.tvTitle.text = requireContext().getString(document.porType!!.titleRes)
        val region = document.region
        // A null or blank region leaves only the country name; otherwise the region follows the
        // country after a comma, as in "Country, Region".
        binding.tvSubtitle.text = if (region.isNullOrBlank()) {
            "%s".format(document.country!!.name)
        } else {
            "%s, %s".format(document.country!!.name, document.region)
        }
        binding.ivMain.loadImageResource(R.drawable.metamap_ic_proof_noborder)
        binding.ivMain.setColorFilter(appearanceData.lineColor)

        // Each PorType gets its own second hint text.
        binding.tvSecondHint.text = when (document.porType) {
            PorType.UTILITY_BILL -> getString(R.string.metamap_select_por_second_hint_utility_bill)
            PorType.BANK_STATEMENT -> getString(R.string.metamap_select_por_second_hint_bank_statement)
        }
        setUpValidityHint()

        binding.btnActionPrimary.text = requireContext().getString(R.string.metamap_label_take_photo)
        // The camera path receives the raw page arguments, while the gallery path goes straight to
        // the preview screen.
        binding.btnActionPrimary.setSingleClickListener {
            track(UserActionEvent(Clicked(), screenName, "primaryButton"))
            navigation.navigateTo(
                DocumentCameraFragment.destination(docPage, group, canOmit)
            )
        }

        setUpSecondaryAction()
        binding.btnActionSecondary.text = requireContext().getString(R.string.metamap_label_attach_file)

        binding.tvFirstHint.backgroundTintList = ColorStateList.valueOf(appearanceData.backgroundAltColor)
        binding.tvSecondHint.backgroundTintList = ColorStateList.valueOf(appearanceData.backgroundAltColor)
        binding.tvThirdHint.backgroundTintList = ColorStateList.valueOf(appearanceData.backgroundAltColor)
        binding.tvFourthHint.backgroundTintList = ColorStateList.valueOf(appearanceData.backgroundAltColor)
    }

    private fun setUpSecondaryAction() {
        with(binding.btnActionSecondary) {
            // With gallery uploads denied, the attach button is hidden, leaving the camera as the
            // only way forward from this screen.
            if (verificationFlow.denyUploadsFromMobileGallery) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setSingleClickListener {
                    track(UserActionEvent(Clicked(), screenName, "pickFromGalleryButton"))
                    pickImage()
                }
            }
        }
    }

    private fun setUpValidityHint() {
        val prefix = getString(R.string.metamap_label_por_document_validity)
        val date = getValidityDate()
        val text = SpannableString("$prefix $date")
        // The span starts at prefix.length, so the joining space and the whole date are bold while
        // the prefix stays normal.
        text.setSpan(
            StyleSpan(Typeface.BOLD),
            prefix.length,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvValidityHint.text = text
    }

    // Today's date shifted back by MONTHS_TO_BE_VALID months
    private fun getValidityDate(): String {
        // Built on each call with the current default Locale, so month names follow the device
        // language.
        val formatter = SimpleDateFormat(VALIDITY_DATE_FORMAT, Locale.getDefault())
        val validityDate = Calendar.getInstance()
        // Calendar.add clamps the day to the target month, so day 31 shifted back three months
        // into a 30-day month becomes day 30.
        validityDate.add(Calendar.MONTH, MONTHS_TO_BE_VALID)
        return formatter.format(validityDate.time)
    }
}
