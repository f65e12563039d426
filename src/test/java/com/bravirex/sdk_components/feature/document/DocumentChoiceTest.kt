/*
 * Drives the document step's choosing screens end to end under Robolectric, each test building the
 * host and VerificationActivity by hand and serving a StandInBackend flow file. start() opens the
 * flow and passes the start screen; pickImage() answers the gallery request with a freshly written
 * PNG and confirms its preview; pick() taps a list row by its visible text. Tests then wait for
 * each screen in turn and check its views and the lines the backend logged for what was sent. The
 * last test exercises CpfEditText on its own, with no flow at all.
 */
package com.bravirex.sdk_components.feature.document

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.featue_common.ui.country_picker.CountryPickFragment
import com.bravirex.sdk_components.featue_common.ui.country_picker.StateProvincePickFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.feature.document.adapter.country.ItemPickAdapter
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.document.fragment.CpfEditText
import com.bravirex.sdk_components.feature.document.fragment.CpfEntryFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentConsentFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentPreviewFragment
import com.bravirex.sdk_components.feature.document.fragment.ProofOfResidenceHintFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectCountryFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectDocumentFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectPorTypeFragment
import com.bravirex.sdk_components.feature.email.email_submission.EmailSubmissionFragment
import com.bravirex.sdk_components.feature.document.required_doc.RequiredDocumentsFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.testing.ShadowFaceDetector
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.currentScreen
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The document step's choosing screens (stubs/flows/document.json): the skippable custom document
 * is skipped, then a country, a state and a national id picked lead to the hint of its front side;
 * a proof of residence's kind and hint; a Brazilian id's CPF and the credit check consent.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentChoiceTest {

    /**
     * JUnit runs this after every test, including failed ones, so DependencyProvider.clear()
     * follows each flow before the next test's startApp().
     */
    @After
    fun clear() = DependencyProvider.clear()

    /** Host button -> VerificationActivity -> start screen tapped. */
    private fun start(): FragmentActivity {
        // startApp() comes first, before the host activity is built and its button tapped.
        startApp()
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        tap(host.button)
        // Robolectric records started activities instead of launching them, so the flow activity
        // is built here from the intent the host's tap recorded; nextStartedActivityForResult
        // takes that record off the queue.
        val flow = Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        tap(waitForScreen<StartVerificationFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))
        return flow
    }

    /** Picks a fresh image from the gallery on the current hint screen and confirms its preview. */
    private fun pickImage(flow: FragmentActivity, name: String) {
        // The file goes to the app's cache dir under the given name, so the picked URI points to a
        // file the app can read; the 800 x 520 PNG is rewritten on every call.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(800, 520, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        tap(currentScreen(flow)!!.requireView().findViewById(R.id.btnActionSecondary))
        // Must follow the tap above: that tap queues the gallery intent that is popped here and
        // answered with RESULT_OK and the file's URI.
        shadowOf(flow).receiveResult(shadowOf(flow).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The longer wait (30_000) covers reading and processing the picked image before the
        // preview shows.
        tap(waitForScreen<DocumentPreviewFragment>(flow, 30_000).requireView().findViewById(R.id.ivUploadCTA))
    }

    @Test
    fun countryStateAndNationalIdLeadToTheFrontSideHint() {
        // use closes the backend when the block ends, even when an assertion throws.
        StandInBackend("flows/document.json").use { backend ->
            val flow = start()
            tap(waitForScreen<RequiredDocumentsFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))

            // Only the skippable custom document offers a skip; skipping it goes to the next step.
            val skip = waitForScreen<DocumentHintFragment>(flow).requireView().findViewById<View>(R.id.utvSkip)
            assertTrue(skip.isShown)
            tap(skip)
            val select = waitForScreen<SelectDocumentFragment>(flow).requireView()
            // The whole backend log is the assertion message, so a failure shows what was actually
            // sent.
            assertTrue(backend.log.joinToString("\n"), backend.log.any { "custom-document-photo skip" in it })
            assertFalse(select.findViewById<View>(R.id.utvSkip).isShown)

            // Brazil is in the countries list but not among the flow's supported countries.
            tap(select.findViewById(R.id.tvSelectedCountry))
            val countries = waitForScreen<CountryPickFragment>(flow).requireView().findViewById<RecyclerView>(R.id.rvCountries)
            // mapNotNull keeps only rows that wrap a Country, so the expected list, with United
            // States twice and Mexico, holds no Brazil.
            val names = (countries.adapter as ItemPickAdapter<*>).currentList.mapNotNull { (it.wrappedItem as? Country)?.name }
            assertEquals(listOf("United States", "United States", "Mexico"), names)
            // pick() only searches rows that are laid out, so the list is scrolled to its end to
            // bring the last row, Mexico, on screen.
            countries.scrollToPosition(countries.adapter!!.itemCount - 1)
            pick(countries, "Mexico")
            pick(waitForScreen<SelectDocumentFragment>(flow).requireView().findViewById(R.id.rvDocuments), "Passport")

            // Another country: the document chosen for the first one is no longer chosen
            tap(currentScreen(flow)!!.requireView().findViewById(R.id.tvSelectedCountry))
            pick(waitForScreen<CountryPickFragment>(flow).requireView().findViewById(R.id.rvCountries), "United States")
            val documents = waitForScreen<SelectDocumentFragment>(flow).requireView()
            // The choice made for Mexico does not carry over, so with no document chosen yet the
            // primary button stays disabled.
            assertFalse(documents.findViewById<View>(R.id.btnActionPrimary).isEnabled)
            pick(documents.findViewById(R.id.rvDocuments), "National ID")
            tap(currentScreen(flow)!!.requireView().findViewById(R.id.btnActionPrimary))

            val region = waitForScreen<SelectCountryFragment>(flow).requireView().findViewById<TextView>(R.id.tvCountryRegion)
            tap(region)
            val states = waitForScreen<StateProvincePickFragment>(flow).requireView()
            // Typing "tex" filters the state list; pick() then waits until a row showing Texas is
            // laid out.
            states.findViewById<TextView>(R.id.etSearchCountry).text = "tex"
            pick(states.findViewById(R.id.rvCountries), "Texas")
            val country = waitForScreen<SelectCountryFragment>(flow).requireView()
            assertEquals("Texas", country.findViewById<TextView>(R.id.tvCountryRegion).text.toString())
            tap(country.findViewById(R.id.btnActionPrimary))

            val hint = waitForScreen<DocumentHintFragment>(flow)
            assertTrue(hint.docPage.document is NationalId && hint.docPage.isFrontSide)
            // The title joins the country name and the state's code: United States with Texas
            // gives "United States, TX".
            assertEquals("United States, TX", hint.binding.tvTitleCountryDocumentHint.text.toString())
            assertEquals("Front side", hint.binding.tvDocSide.text.toString())
        }
    }

    /** A proof of residence's kind picked gives its hint; the bill picked from the gallery is sent as that kind. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun proofOfResidenceKindLeadsToItsHintAndTheBillIsUploaded() {
        StandInBackend("flows/document-por.json").use { backend ->
            val flow = start()
            val select = waitForScreen<SelectPorTypeFragment>(flow).requireView()
            // Index 1 is the spinner's second option, which this flow shows as "Bank statement".
            select.findViewById<Spinner>(R.id.spinnerProofOfOptionList).setSelection(1)
            // Draining the main looper lets the spinner's selection reach the screen before the
            // primary button is tapped.
            shadowOf(Looper.getMainLooper()).idle()
            tap(select.findViewById(R.id.btnActionPrimary))
            val hint = waitForScreen<ProofOfResidenceHintFragment>(flow).requireView()
            assertEquals("Bank statement", hint.findViewById<TextView>(R.id.tvTitle).text.toString())
            assertEquals(flow.getString(R.string.metamap_select_por_second_hint_bank_statement), hint.findViewById<TextView>(R.id.tvSecondHint).text.toString())
            pickImage(flow, "bill.png")
            waitForScreen<EmailSubmissionFragment>(flow, 30_000)
            // Both the country and the kind must be on one log line, so the bill is sent as a bank
            // statement for MX.
            assertTrue(backend.log.joinToString("\n"), backend.log.any { "document-photo proof-of-residency country MX front" in it && "kind bank_statement" in it })
        }
    }

    /** A Brazilian id's back side asks for the CPF, sent with it; the credit check consent accepted is sent and the flow ends. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [ShadowFaceDetector::class])
    fun brazilianIdSendsTheTypedCpfAndTheAcceptedConsent() {
        StandInBackend("flows/document-cpf-consent.json").use { backend ->
            val flow = start()
            waitForScreen<DocumentHintFragment>(flow)
            pickImage(flow, "front.png")
            // After the front is uploaded the same hint screen class returns for the back; check
            // fails with "no back-side hint" if isFrontSide never turns false.
            check(waitFor(30_000) { (currentScreen(flow) as? DocumentHintFragment)?.docPage?.isFrontSide == false }) { "no back-side hint" }
            pickImage(flow, "back.png")

            val cpf = waitForScreen<CpfEntryFragment>(flow, 30_000).binding
            // The four fields get 529, 982, 247 and 25, so the full number typed is
            // 529.982.247-25.
            listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).zip(listOf("529", "982", "247", "25")).forEach { (id, part) -> cpf.etCpf.findViewById<TextView>(id).text = part }
            // The button is enabled with the text "Submit" only once a valid CPF is in; the test
            // waits for both.
            assertTrue(waitFor { cpf.btnSkipSubmit.isEnabled && cpf.btnSkipSubmit.text == "Submit" })
            tap(cpf.btnSkipSubmit)

            val consent = waitForScreen<DocumentConsentFragment>(flow, 30_000).requireView()
            // The typed CPF is sent with the back side, formatted with dots and a dash.
            assertTrue(backend.log.any { "national-id country BR back" in it && "taxpayer number 529.982.247-25" in it })
            assertTrue("Sample business" in consent.findViewById<TextView>(R.id.tvConsentMessage).text)
            assertFalse(consent.findViewById<View>(R.id.btnActionPrimary).isEnabled)
            // performClick toggles the checkbox, and the primary button becomes enabled only after
            // this click.
            consent.findViewById<CheckBox>(R.id.cbUserConsent).performClick()
            assertTrue(consent.findViewById<View>(R.id.btnActionPrimary).isEnabled)
            tap(consent.findViewById(R.id.btnActionPrimary))
            waitForScreen<VerificationSuccessFragment>(flow, 30_000)
            // The consent goes out as JSON in an "additional-consents:" log line, with accepted
            // set to true.
            assertTrue(backend.log.any { "additional-consents:" in it && "\"consentId\":\"serasa-credit-check\",\"accepted\":true" in it })
        }
    }

    /** A CPF is taken only with both check digits right and not all one digit. */
    @Test
    fun cpfIsFilledOnlyWithRightCheckDigits() {
        // The widget is built straight on the application context, with no activity or flow.
        val cpf = CpfEditText(RuntimeEnvironment.getApplication())
        val fields = listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).map { cpf.findViewById<TextView>(it) }
        // Appending four empty strings before zip fills all four fields every time: "529.982.2"
        // splits into 529, 982 and 2, and the fourth field gets "", clearing the 25 left by the
        // previous number.
        fun type(number: String) = (number.split('.', '-') + List(4) { "" }).zip(fields).forEach { (part, field) -> field.text = part }
        // By the standard CPF mod-11 rule, 529982247 gets a first check digit of 2 (weighted sum
        // 295, 295 mod 11 = 9, 11 - 9 = 2) and a second of 5 (sum 347, mod 11 = 6, 11 - 6 = 5), so
        // -25 passes, -24 breaks the second digit and -35 the first. 111.111.111-11 meets both
        // digits but must still be refused for being all one digit. mapOf keeps insertion order,
        // so the numbers are typed one after another into the same fields.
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
        // The lambda looks again on each call and searches only the children the RecyclerView has
        // laid out, so a row off screen is not found.
        val row = { (0 until list.childCount).map(list::getChildAt).firstOrNull { text in texts(it) } }
        // waitFor retries until the row shows up; the message names the missing text.
        assertTrue("$text not listed", waitFor { row() != null })
        tap(row()!!)
    }

    /**
     * Depth-first, this collects the text of every TextView under the view, including buttons and
     * edit fields since they extend TextView; views of any other type add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
