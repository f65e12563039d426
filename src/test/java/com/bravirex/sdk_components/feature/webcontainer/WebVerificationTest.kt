package com.bravirex.sdk_components.feature.webcontainer

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.iprestrictions.fragment.VpnDetectedFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Web container steps (stubs/flows/web.json: a merlin step before a document step; flows/prs.json:
 * a PRS step) and the VPN screen, from the host's button. Robolectric's WebView loads no page, so
 * the page's calls to window.AndroidBridge are made here as the stand-in's page makes them.
 */
@RunWith(RobolectricTestRunner::class)
class WebVerificationTest {

    private lateinit var flow: VerificationActivity

    private fun startFromHost() {
        startApp()
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        tap(host.button)
        flow = Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
    }

    /** Host button -> start screen: the titles of the steps it lists, once all are known. */
    private fun startScreenRows(): List<String> {
        startFromHost()
        val steps = waitForScreen<StartVerificationFragment>(flow).requireView().findViewById<RecyclerView>(R.id.rvVerificationStep)
        val rows = { (0 until steps.childCount).map { steps.getChildAt(it).findViewById<TextView>(R.id.tvVerificationSteps).text.toString() } }
        waitFor(5_000) { steps.childCount > 0 && rows().none { it.isEmpty() } }
        return rows()
    }

    /** Start -> the first step, a web step; returns its WebView. */
    private fun openWebStep(): WebView {
        tap(flow.findViewById(R.id.btnActionPrimary))
        return waitForScreen<WebVerificationFragment>(flow).requireView().findViewById(R.id.wvWebVerification)
    }

    private fun WebView.post(type: String) =
        (shadowOf(this).getJavascriptInterface("AndroidBridge") as AndroidBridge).postMessage("""{"type":"$type"}""")

    @After
    fun clear() {
        if (::flow.isInitialized && !flow.isDestroyed) flow.finish()
        DependencyProvider.clear()
    }

    @Test
    fun merlinStepLoadsItsPageWithTheVerificationAndItsSuccessMovesTheFlowOn() {
        StandInBackend("flows/web.json").use { backend ->
            assertEquals("Custom web check", startScreenRows().first())
            val web = openWebStep()
            val url = Uri.parse(shadowOf(web).lastLoadedUrl)
            assertEquals("https://product.sdk-backend.example/web-steps/custom-web-check/index.html", url.buildUpon().clearQuery().toString())
            val created = backend.log.first { "created for identity" in it }
            assertEquals(
                listOf("true", "en", "example-client", "web-flow", created.substringAfter("identity ").substringBefore(" "),
                    created.substringAfter("verification ").substringBefore(" ")),
                listOf("mobile", "locale", "merchantToken", "flowId", "identityId", "verificationId").map { url.getQueryParameter(it) }
            )

            web.post("handshake")
            web.post("success")
            waitForScreen<DocumentHintFragment>(flow)
        }
    }

    @Test
    fun prsStepLoadsItsBuildsPageAndAFailureReportedByThePageOpensTheErrorScreen() {
        StandInBackend("flows/prs.json").use {
            startScreenRows()
            val web = openWebStep()
            val url = shadowOf(web).lastLoadedUrl
            assertTrue(url, url.startsWith("https://product-frontend-builds.sdk-builds.example/builds/custom-prs/1.0.0/step/index.html?v=2&mobile=true&"))

            web.post("failure")
            val error = waitForScreen<BaseErrorFragment>(flow).requireView()
            assertEquals("Something went wrong", error.findViewById<TextView>(R.id.tvErrorTitle).text.toString())
        }
    }

    @Test
    fun aVpnFoundByTheIpCheckOpensTheVpnScreenAndRetryOnceItClearsGoesOn() {
        val vpnFlow = File.createTempFile("vpn", ".json").apply {
            deleteOnExit()
            writeText(File("stubs/flows/web.json").readText().replaceFirst("{", "{\"connectionDataError\": \"connectionData.vpnDetected\","))
        }
        StandInBackend(vpnFlow.absolutePath).use {
            startFromHost()
            val vpn = waitForScreen<VpnDetectedFragment>(flow).requireView()
            assertEquals("VPN detected", vpn.findViewById<TextView>(R.id.tvErrorTitle).text.toString())
            assertTrue(vpn.findViewById<View>(R.id.btnActionClose).isShown && !vpn.findViewById<View>(R.id.btnActionSkip).isShown)
        }
        StandInBackend("flows/web.json").use { backend ->
            check(waitFor { backend.log.any { "joinRoom " in it } }) { "the socket did not join again" }
            tap(flow.findViewById(R.id.btnActionTryAgain))
            assertTrue(waitFor { backend.log.any { "verification.input.processed connection-data" in it } })
            waitForScreen<StartVerificationFragment>(flow)
        }
    }
}
