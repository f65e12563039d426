/*
 * Shows the CPF entry screen for a national ID document page, with the document title, its country
 * and optional region, and a preview image as the header. The arguments come from the bundle built
 * by destination and are read lazily on first use. For as long as the view exists, states from the
 * CPF field go to a collector that is given this fragment. showAlertDialog offers to skip the
 * entry and moves on to document upload.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentCpfEntryBinding
import com.bravirex.sdk_components.core.utils.loadImageFromFileUrl
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.widget.MetamapIconButton
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import kotlinx.coroutines.launch

internal class CpfEntryFragment : BaseVerificationFragment(R.layout.metamap_fragment_cpf_entry) {

    override val screenName: String = "cpfEntryFragment"

    /**
     * This throws if the arguments lack this key, because the result is forced non-null;
     * destination always writes it.
     */
    val docPageStep: DocPageStep<NationalId> by lazy {
        requireArguments().getParcelable(ARG_DOC_PAGE_STEP)!!
    }

    /**
     * A missing key reads as false, which is the Bundle default.
     */
    val showFrames: Boolean by lazy { requireArguments().getBoolean(ARG_SHOW_FRAMES) }

    val canOmit: Boolean by lazy { requireArguments().getBoolean(ARG_CAN_OMIT) }

    val binding: MetamapFragmentCpfEntryBinding by viewBinding()

    private val appearanceData by lazy { appearanceManager.appearanceData }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setUpListeners()
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(true)
    }

    private fun setupUI() {
        val document = docPageStep.docPage.document
        val countryItem = document.country

        // Example: a country named Brazil with region SP gives "Brazil, SP". A null or blank
        // region gives just "Brazil", and no country gives an empty string.
        val countryStr = when {
            countryItem == null -> ""
            document.region.isNullOrBlank() -> String.format("%s", countryItem.name)
            else -> String.format("%s, %s", countryItem.name, document.region)
        }

        binding.apply {
            tvTitle.text = (requireContext()).getDocTitle(document)
            tvTitleCountry.text = countryStr
            ivCard.loadImageFromFileUrl(docPageStep.previewPath)
        }
    }

    private fun setUpListeners() {
        // Reacts to CPF input state changes while the view is alive
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector is given this fragment, so it can reach the binding, navigation and
            // showAlertDialog.
            binding.etCpf.state.collect(CpfEntryFragmentStateCollector(this@CpfEntryFragment))
        }
    }

    fun showAlertDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.metamap_alert_dialog, null)
        appearanceManager.setUpAppearance(dialogView)

        dialogBuilder.setView(dialogView)

        val dialog = dialogBuilder.create()
        // Skipping passes the original docPageStep, so no CPF metadata is attached, unlike the
        // continue click handler, which copies in the typed text.
        dialogView.findViewById<MetamapIconButton>(R.id.btnSkipSubmit).setOnClickListener {
            dialog.cancel()
            navigation.navigateTo(
                DocumentUploadFragment.destination(
                    docPageStep = docPageStep,
                    showFrames = showFrames,
                    canOmit = canOmit
                )
            )
        }

        dialogView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            // Closing only dismisses the dialog, so the user stays on the CPF entry screen.
            dialog.cancel()
        }

        // A transparent window background replaces the default dialog frame, so only the inflated
        // layout is drawn.
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.show()
    }

    internal companion object {

        /**
         * The stored key text differs from the constant's name, but both the writer and the
         * readers use this constant.
         */
        private const val ARG_DOC_PAGE_STEP = "ARG_DOC_PAGE"
        private const val ARG_SHOW_FRAMES = "ARG_SHOW_FRAMES"
        private const val ARG_CAN_OMIT = "ARG_CAN_OMIT"

        private const val ALPHA_DISABLED_ACTION_BUTTON = 0.5f
        private const val ALPHA_ENABLED_ACTION_BUTTON = 1.0f

        /**
         * showFrames defaults to false. The bundle keys written here must match the ones read by
         * the lazy properties, and actionId selects the navigation action that leads to this
         * screen.
         */
        fun destination(
            docPageStep: DocPageStep<*>,
            showFrames: Boolean = false,
            canOmit: Boolean
        ): MetamapDestination {
            return MetamapDestination(
                actionId = R.id.toCpfEntry,
                args = Bundle().apply {
                    putParcelable(ARG_DOC_PAGE_STEP, docPageStep)
                    putBoolean(ARG_SHOW_FRAMES, showFrames)
                    putBoolean(ARG_CAN_OMIT, canOmit)
                }
            )
        }
    }
}
