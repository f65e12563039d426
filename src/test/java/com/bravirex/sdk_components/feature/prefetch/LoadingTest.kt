/*
 * Robolectric tests of the loading screen shown when the flow starts. On success it reaches the
 * start screen, which lists the steps. It shows an error block with Retry when nothing answers, or
 * with Close on a 500, and it ends its loading thread when the flow closes. The screens appear in
 * the language chosen on the start screen or fixed in the metadata. startFromHost builds every
 * flow and records its controller in flows, and closeFlows tears them down and resets the shared
 * dependency and language state. loadingError returns null until the error block shows, so waitFor
 * can poll it.
 */
package com.bravirex.sdk_components.feature.prefetch

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.Metadata
import com.bravirex.metamap_sdk.MetamapSdk
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.metadata.MetamapLanguage
import com.bravirex.metamap_sdk.metadata.UIConfig
import com.bravirex.sdk_components.common.managers.LocaleManager
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.document.required_doc.RequiredDocumentsFragment
import com.bravirex.sdk_components.feature.location.fragment.VerifyLocationFragment
import com.bravirex.sdk_components.feature.start_verification.LanguageSelectFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.currentScreen
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import java.io.File
import java.net.Socket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Loading (DataPrefetch): from the host's button to the start screen, the error screens when the
 * backend can't be reached or refuses the verification, and the language the flow is shown in.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingTest {

    /**
     * Holds every controller that startFromHost builds, so closeFlows can end them; the language
     * test reads the last one to reach the recreated activity.
     */
    private val flows = mutableListOf<ActivityController<VerificationActivity>>()

    /** The flow as the host starts it: with its MetamapButton, or [metadata] given to createFlowIntent. */
    private fun startFromHost(metadata: Metadata? = null): VerificationActivity {
        startApp()
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        // With metadata, the intent comes from createFlowIntent; otherwise the host's button is
        // tapped and the intent Robolectric recorded is used.
        val intent = if (metadata != null) {
            MetamapSdk.createFlowIntent(host, "example-client", "example-flow", metadata, null, null)
        } else {
            tap(host.button)
            shadowOf(host).nextStartedActivityForResult.intent
        }
        // The controller is recorded before setup, so closeFlows still reaches it if setup throws.
        return Robolectric.buildActivity(VerificationActivity::class.java, intent).also { flows += it }.setup().get()
    }

    /** The texts of the error block that the loading screen shows. */
    private fun loadingError(flow: VerificationActivity): List<String>? {
        // Null while the current screen is not the loading fragment, has no view, or hides its
        // error block; otherwise the title, message and button texts, in that order.
        val view = (currentScreen(flow) as? DataPrefetchFragment)?.view ?: return null
        if (!view.findViewById<View>(R.id.errorComponent).isShown) return null
        return listOf(R.id.tvErrorTitle, R.id.tvErrorMessage, R.id.btnActionPrimary)
            .map { view.findViewById<TextView>(it).text.toString() }
    }

    /**
     * Closes the flows and clears what the SDK loaded, as finishing the flow does (a flow recreated
     * by the language choice is another instance), and forgets the chosen language.
     */
    @After
    fun closeFlows() {
        // Flows already destroyed, such as the one the thread test ends itself, are skipped; the
        // rest are finished and driven through pause, stop and destroy.
        flows.filterNot { it.get().isDestroyed }.forEach { it.get().finish(); it.pause().stop().destroy() }
        DependencyProvider.clear()
        LocaleManager.persistLanguage(MetamapLanguage.ENGLISH.id)
    }

    /** A flow file like the sample whose verification creation the stand-in answers with a 500. */
    private fun serverErrorFlow() = File.createTempFile("server-error", ".json").apply {
        deleteOnExit()
        writeText(File("stubs/flows/sample.json").readText()
            .replace("\"createVerificationError\": null", "\"createVerificationError\": {\"status\": 500}"))
    }

    @Test
    fun loadingSignsInCreatesTheVerificationJoinsTheRoomAndShowsTheFlowSteps() {
        StandInBackend().use { backend ->
            val flow = startFromHost()
            val start = waitForScreen<StartVerificationFragment>(flow)
            val steps = start.requireView().findViewById<RecyclerView>(R.id.rvVerificationStep)
            // Reads only the rows laid out as child views, which are the first visible steps; the
            // full step count comes from the adapter below.
            val rows = { (0 until steps.childCount)
                .map { steps.getChildAt(it).findViewById<TextView>(R.id.tvVerificationSteps).text.toString() } }
            val first = listOf("Location", "Document", "Document")
            // The wait's result is not used; the assertion after it reports the rows that were
            // actually found.
            waitFor { rows().take(3) == first }
            assertEquals(first, rows().take(3))
            assertTrue("${steps.adapter!!.itemCount} steps", steps.adapter!!.itemCount >= 7)

            // The analytics line is awaited first, for up to 5 s; the other lines are then looked
            // up in one joined log.
            assertTrue(waitFor(5_000) { backend.log.any { "[analytics] trackSignals" in it } })
            val log = backend.log.joinToString("\n")
            listOf("token for client example-client", "created for identity", "joinRoom ", "-> joinRoom.completed")
                .forEach { assertTrue("$it not in the stand-in's log", it in log) }
        }
    }

    @Test
    fun withoutTheBackendTheLoadingScreenShowsAnErrorAndRetryLoadsTheFlow() {
        // Fails fast if a connection to local port 443 succeeds, because this flow must load with
        // nothing answering.
        check(runCatching { Socket("127.0.0.1", 443).close() }.isFailure) { "something else listens on 443" }
        val flow = startFromHost()
        assertTrue(waitFor { loadingError(flow) != null })
        assertEquals(listOf("Something went wrong", "Please try again.", "Retry"), loadingError(flow))

        // The backend opens only after the error shows, so Retry must load the flow again and
        // reach the start screen.
        StandInBackend().use {
            tap(flow.findViewById(R.id.btnActionPrimary))
            waitForScreen<StartVerificationFragment>(flow)
        }
    }

    @Test
    fun aServerErrorOnCreatingTheVerificationShowsTheServerErrorAndCloseEndsTheFlow() {
        StandInBackend(serverErrorFlow().absolutePath).use { backend ->
            val flow = startFromHost()
            assertTrue(waitFor { loadingError(flow) != null })
            assertEquals(
                listOf("Connection lost (500)", "Our server ran into a problem. Please try again.", "Close"),
                loadingError(flow)
            )
            assertTrue(backend.log.any { "<- 500" in it })
            tap(flow.findViewById(R.id.btnActionPrimary))
            assertTrue(waitFor(5_000) { flow.isFinishing })
        }
    }

    @Test
    fun closingTheFlowWhileItLoadsEndsItsLoadingThread() {
        // Counts live threads named RequestHandler; the count taken before the flow is the
        // baseline, so threads that already exist do not change the expectation.
        val loadingThreads = { Thread.getAllStackTraces().keys.count { it.name == "RequestHandler" && it.isAlive } }
        val before = loadingThreads()
        StandInBackend().use {
            val flow = startFromHost()
            waitForScreen<DataPrefetchFragment>(flow)
            flow.finish()
            // The flow goes through the end of its lifecycle while the loading screen is still up.
            flows.last().pause().stop().destroy()
            assertTrue(waitFor(5_000) { loadingThreads() == before })
        }
    }

    @Test
    fun languageChosenOnTheStartScreenShowsTheScreensInIt() {
        StandInBackend().use {
            val flow = startFromHost()
            waitForScreen<StartVerificationFragment>(flow)
            tap(flow.findViewById(R.id.ivLanguage))
            val select = waitForScreen<LanguageSelectFragment>(flow).requireView()
            val languages = select.findViewById<RecyclerView>(R.id.rvLanguages)
            waitFor { languages.findViewWithTag<View>("es") != null }
            tap(languages.findViewWithTag("es"))
            tap(select.findViewById(R.id.btnActionPrimary))
            // Idling the main looper runs the work the language choice posted before the stored
            // language id is read.
            shadowOf(android.os.Looper.getMainLooper()).idle()

            assertEquals("es", LocaleManager.getLanguageId())
            // After the choice, the last recorded controller is taken as holding the activity
            // recreated in Spanish.
            val recreated = flows.last().get()
            val start = waitForScreen<StartVerificationFragment>(recreated).requireView()
            assertEquals(
                listOf("Verifica tu identidad", "Comenzar"),
                listOf(R.id.tvTitle, R.id.btnActionPrimary).map { start.findViewById<TextView>(it).text.toString() }
            )

            // The recreated activity still hears the backend: the location step's upload is answered.
            tap(start.findViewById(R.id.btnActionPrimary))
            val location = waitForScreen<VerifyLocationFragment>(recreated).requireView()
            val title = location.findViewById<TextView>(R.id.tvTitle)
            // The expected title comes from the recreated activity's resources, so it is compared
            // in the chosen language.
            assertTrue(waitFor { title.text.toString() == recreated.getString(R.string.metamap_please_allow_location_access) })
            tap(location.findViewById(R.id.btnPrimaryAction))
            shadowOf(recreated.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val request = shadowOf(recreated).lastRequestedPermission
            recreated.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            assertTrue(waitFor { title.text.toString() == recreated.getString(R.string.metamap_thankyou_providing_location) })
            val gps = shadowOf(recreated.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            tap(location.findViewById(R.id.btnPrimaryAction))
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 19.4326; longitude = -99.1332; accuracy = 12f; time = System.currentTimeMillis()
            })
            waitForScreen<RequiredDocumentsFragment>(recreated)
        }
    }

    @Test
    fun fixedLanguageAndColoursFromTheMetadataReachTheScreens() {
        val metadata = Metadata.Builder().uiConfig(
            UIConfig.Builder().fixedLanguage(MetamapLanguage.FRENCH).titleTextColor(Color.RED).build()
        ).build()
        // The server-error flow keeps the loading screen on its error block, where the title
        // colour and locale can be read.
        StandInBackend(serverErrorFlow().absolutePath).use {
            val flow = startFromHost(metadata)
            assertTrue(waitFor { loadingError(flow) != null })
            assertEquals(Color.RED, flow.findViewById<TextView>(R.id.tvErrorTitle).currentTextColor)
            assertEquals("fr", LocaleManager.getLanguageId())
            // Both the stored language id and the activity's resource locale must be French.
            assertEquals("fr", flow.resources.configuration.locales[0].language)
        }
        // A second backend serves the normal flow, so the start screen loads under the same
        // metadata.
        StandInBackend().use {
            val flow = startFromHost(metadata)
            val start = waitForScreen<StartVerificationFragment>(flow).requireView()
            assertEquals("Vérifiez votre identité", start.findViewById<TextView>(R.id.tvTitle).text.toString())
            // With a fixed language, the language button is not shown on the start screen.
            assertFalse(flow.findViewById<View>(R.id.ivLanguage).isShown)
            // no fonts in the metadata: a bold label keeps its weight
            val bold = TextView(flow).apply { typeface = Typeface.DEFAULT_BOLD }
            DependencyProvider.appModule.appearanceManager.setUpFonts(bold)
            assertSame(Typeface.DEFAULT_BOLD, bold.typeface)
        }
    }
}
