/*
 * Lets the user pick a proof-of-residency type from a spinner, then sends the document page, with
 * that type copied into its document, to the hint screen. The bundle built by destination supplies
 * the page, group and omit flag, which are read lazily from the arguments. The current choice
 * lives in porType. onCreate restores or defaults it, the spinner listener updates it, and
 * onSaveInstanceState writes it back. onCreate must set porType before onViewCreated, because the
 * spinner's first selection reads it.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelectPorTypeBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.PorType
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment

internal class SelectPorTypeFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_select_por_type) {

    /**
     * The !! throws if the fragment was opened without the bundle from destination.
     */
    private val docPage: DocPage<ProofOfResidency> by lazy {
        requireArguments().getParcelable(ARG_DOC_PAGE)!!
    }
    /**
     * Bundle.getInt gives 0 when the key is absent, so a missing group quietly becomes 0.
     */
    private val group: Int by lazy { requireArguments().getInt(ARG_DOCUMENT_GROUP) }

    private val canOmit: Boolean by lazy { requireArguments().getBoolean(ARG_DOCUMENT_OMITABLE) }

    private val binding by viewBinding(MetamapFragmentSelectPorTypeBinding::bind)

    /**
     * Always assigned in onCreate, before any view code reads it.
     */
    private lateinit var porType: PorType

    override val screenName: String = "SelectProofOfResidencyType"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value is restored by enum name, and valueOf throws if the stored name matches no
        // PorType constant.
        savedInstanceState?.getString(ARG_POR_TYPE)?.let {
            porType = PorType.valueOf(it)
        } ?: run {
            porType = PorType.UTILITY_BILL
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpSpinner()
        val document = docPage.document
        binding.tvTitle.text = requireContext().getDocTitle(docPage.document)

        // country must be non-null. For a country named X, an empty region gives "X" and region Y
        // gives "X, Y".
        binding.tvSubtitle.text = if (document.region.isNullOrEmpty()) {
            String.format("%s", document.country!!.name)
        } else {
            String.format("%s, %s", document.country!!.name, document.region)
        }

        binding.btnActionPrimary.setOnClickListener {
            track(UserActionEvent(Clicked(), screenName, "nextButton"))
            // Inside run, document means docPage.document, so only porType changes and every other
            // field of the page is kept.
            val page = docPage.run {
                copy(document = document.copy(porType = porType))
            }
            navigation.navigateTo(
                ProofOfResidenceHintFragment.destination(
                    page,
                    group,
                    canOmit
                )
            )
        }
    }

    private fun setUpSpinner() {
        binding.spinnerProofOfOptionList.apply {
            // The listener uses the spinner position as an index into this array, so the adapter
            // must list its items in PorType.values() order.
            val types = PorType.values()
            val adapter = PorItemsAdapter(requireContext(), appearanceManager)
            setAdapter(adapter)

            // Restores the saved or default choice. indexOf cannot return -1 here because porType
            // is always a PorType constant.
            setSelection(types.indexOf(porType))
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    porType = types[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads, so the choice survives recreation.
        outState.putString(ARG_POR_TYPE, porType.name)
    }

    companion object {
        @JvmStatic
        fun destination(
            docPage: DocPage<ProofOfResidency>,
            group: Int,
            isOmitable:Boolean
        ): MetamapDestination {
            // These keys must match the ones the lazy properties read, or those reads fail or fall
            // back to defaults.
            return MetamapDestination(R.id.toSelectPorType, Bundle().apply {
                putParcelable(ARG_DOC_PAGE, docPage)
                putInt(ARG_DOCUMENT_GROUP, group)
                putBoolean(ARG_DOCUMENT_OMITABLE, isOmitable)
            })
        }

        /**
         * Used only for saved state. It must stay distinct from the argument keys below it.
         */
        private const val ARG_POR_TYPE = "ARG_DOCUMENT_TYPE"
        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_DOCUMENT_GROUP = "ARG_DOCUMENT_GROUP"
        private const val ARG_DOCUMENT_OMITABLE = "ARG_DOCUMENT_OMITABLE"
    }
}
