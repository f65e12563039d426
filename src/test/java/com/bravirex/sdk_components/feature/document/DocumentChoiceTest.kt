package com.bravirex.sdk_components.feature.document

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.featue_common.ui.country_picker.CountryPickFragment
import com.bravirex.sdk_components.featue_common.ui.country_picker.StateProvincePickFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.document.adapter.country.ItemPickAdapter
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.document.fragment.CpfEditText
import com.bravirex.sdk_components.feature.document.fragment.SelectCountryFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectDocumentFragment
import com.bravirex.sdk_components.feature.document.required_doc.RequiredDocumentsFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.currentScreen
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The document step's choosing screens (stubs/flows/document.json): the skippable custom document
 * is skipped, then a country, a state and a national id picked lead to the hint of its front side.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentChoiceTest {

    @Test
    fun countryStateAndNationalIdLeadToTheFrontSideHint() {
        StandInBackend("flows/document.json").use { backend ->
            startApp()
            val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
            tap(host.button)
            val flow = Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
            tap(waitForScreen<StartVerificationFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))
            tap(waitForScreen<RequiredDocumentsFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))

            // Only the skippable custom document offers a skip; skipping it goes to the next step.
            val skip = waitForScreen<DocumentHintFragment>(flow).requireView().findViewById<View>(R.id.utvSkip)
            assertTrue(skip.isShown)
            tap(skip)
            val select = waitForScreen<SelectDocumentFragment>(flow).requireView()
            assertTrue(backend.log.joinToString("\n"), backend.log.any { "custom-document-photo skip" in it })
            assertFalse(select.findViewById<View>(R.id.utvSkip).isShown)

            // Brazil is in the countries list but not among the flow's supported countries.
            tap(select.findViewById(R.id.tvSelectedCountry))
            val countries = waitForScreen<CountryPickFragment>(flow).requireView().findViewById<RecyclerView>(R.id.rvCountries)
            val names = (countries.adapter as ItemPickAdapter<*>).currentList.mapNotNull { (it.wrappedItem as? Country)?.name }
            assertEquals(listOf("United States", "United States", "Mexico"), names)
            pick(countries, "United States")

            val documents = waitForScreen<SelectDocumentFragment>(flow).requireView().findViewById<RecyclerView>(R.id.rvDocuments)
            pick(documents, "National ID")
            tap(currentScreen(flow)!!.requireView().findViewById(R.id.btnActionPrimary))

            val region = waitForScreen<SelectCountryFragment>(flow).requireView().findViewById<TextView>(R.id.tvCountryRegion)
            tap(region)
            val states = waitForScreen<StateProvincePickFragment>(flow).requireView()
            states.findViewById<TextView>(R.id.etSearchCountry).text = "tex"
            pick(states.findViewById(R.id.rvCountries), "Texas")
            val country = waitForScreen<SelectCountryFragment>(flow).requireView()
            assertEquals("Texas", country.findViewById<TextView>(R.id.tvCountryRegion).text.toString())
            tap(country.findViewById(R.id.btnActionPrimary))

            val hint = waitForScreen<DocumentHintFragment>(flow)
            assertTrue(hint.docPage.document is NationalId && hint.docPage.isFrontSide)
            assertEquals("United States, TX", hint.binding.tvTitleCountryDocumentHint.text.toString())
            assertEquals("Front side", hint.binding.tvDocSide.text.toString())
        }
    }

    /** A CPF is taken only with both check digits right and not all one digit. */
    @Test
    fun cpfIsFilledOnlyWithRightCheckDigits() {
        val cpf = CpfEditText(RuntimeEnvironment.getApplication())
        val fields = listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).map { cpf.findViewById<TextView>(it) }
        fun type(number: String) = (number.split('.', '-') + List(4) { "" }).zip(fields).forEach { (part, field) -> field.text = part }
        mapOf(
            "529.982.247-25" to CpfEditText.State.Filled,
            "529.982.247-24" to CpfEditText.State.NotComplete,
            "529.982.247-35" to CpfEditText.State.NotComplete,
            "111.111.111-11" to CpfEditText.State.NotComplete,
            "529.982.2" to CpfEditText.State.NotComplete,
        ).forEach { (number, state) -> type(number); assertEquals(number, state, cpf.state.value) }
    }

    /** Taps the row of [list] that shows [text]. */
    private fun pick(list: RecyclerView, text: String) {
        val row = { (0 until list.childCount).map(list::getChildAt).firstOrNull { text in texts(it) } }
        assertTrue("$text not listed", waitFor { row() != null })
        tap(row()!!)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
