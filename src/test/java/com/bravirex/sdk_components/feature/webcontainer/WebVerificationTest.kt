/*
 * Runs the web container steps and the VPN screen under Robolectric, each test inside a backend
 * serving the named flow file. startFromHost builds the host, taps its button and builds
 * VerificationActivity from the intent it started, keeping the controller for lifecycle steps
 * later. The WebView loads no page, so the tests read the URL the fragment loaded. They also call
 * the AndroidBridge JavaScript interface registered on the WebView themselves, through post. clear
 * finishes the activity and clears DependencyProvider after each test. The VPN test opens a second
 * backend while the same activity stays alive.
 */
package com.bravirex.sdk_components.feature.webcontainer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.MetamapSdk
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.iprestrictions.fragment.VpnDetectedFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.currentScreen
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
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
import org.robolectric.android.controller.ActivityController

/**
 * Web container steps (stubs/flows/web.json: a merlin step before a document step; flows/prs.json:
 * a PRS step; flows/web-idemia.json: the IDEMIA step, which asks for the camera, for a merchant
 * with reusage and a returning user) and the VPN screen, from the host's button. Robolectric's
 * WebView loads no page, so the page's calls to window.AndroidBridge are made here as the
 * stand-in's page makes them.
 */
@RunWith(RobolectricTestRunner::class)
class WebVerificationTest {

    /**
     * Kept so a test can take the activity through pause, stop and restart, as a return from the
     * settings app does.
     */
    private lateinit var controller: ActivityController<VerificationActivity>
    private lateinit var flow: VerificationActivity

    private fun startFromHost() {
        startApp()
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        tap(host.button)
        controller = Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        flow = controller.get()
    }

    /**
     * Host button -> start screen: the titles of the steps it lists, once [first] heads them (a web
     * step's row comes only when its title has been fetched).
     */
    private fun startScreenRows(first: String? = null): List<String> {
        startFromHost()
        val steps = waitForScreen<StartVerificationFragment>(flow).requireView().findViewById<RecyclerView>(R.id.rvVerificationStep)
        // rows is a lambda, read again on each call, because the RecyclerView binds its rows after
        // the screen appears.
        val rows = { (0 until steps.childCount).map { steps.getChildAt(it).findViewById<TextView>(R.id.tvVerificationSteps).text.toString() } }
        // Waits until there are rows, none is blank (a web step's title has been fetched) and,
        // when first is given, it heads the list. For web.json that row is "Custom web check".
        waitFor { steps.childCount > 0 && rows().none { it.isEmpty() } && (first == null || rows().first() == first) }
        return rows()
    }

    /** Start -> the first step, a web step; returns its WebView. */
    private fun openWebStep(): WebView {
        // The start screen's button is found through the activity, because it is the only screen
        // showing.
        tap(flow.findViewById(R.id.btnActionPrimary))
        return waitForScreen<WebVerificationFragment>(flow).requireView().findViewById(R.id.wvWebVerification)
    }

    /**
     * Looks up the interface by the name the page calls, window.AndroidBridge. The type goes into
     * the JSON unescaped, so only plain words are passed.
     */
    private fun WebView.post(type: String) =
        (shadowOf(this).getJavascriptInterface("AndroidBridge") as AndroidBridge).postMessage("""{"type":"$type"}""")

    @After
    fun clear() {
        // flow stays uninitialized if a test failed before startFromHost. An activity already
        // destroyed is not finished again.
        if (::flow.isInitialized && !flow.isDestroyed) flow.finish()
        // DependencyProvider holds modules such as toolsModule across tests, so it is cleared for
        // the next one.
        DependencyProvider.clear()
    }

    @Test
    fun merlinStepLoadsItsPageWithTheVerificationAndItsSuccessMovesTheFlowOn() {
        StandInBackend("flows/web.json").use { backend ->
            assertEquals("Custom web check", startScreenRows("Custom web check").first())
            val web = openWebStep()
            val url = Uri.parse(shadowOf(web).lastLoadedUrl)
            // The query is cleared so the base URL can be compared apart from its parameters.
            assertEquals("https://product.sdk-backend.example/web-steps/custom-web-check/index.html", url.buildUpon().clearQuery().toString())
            // The ids come from the backend's creation log line. Each is the text after "identity
            // " or "verification " up to the next space.
            val created = backend.log.first { "created for identity" in it }
            assertEquals(
                listOf("true", "en", "example-client", "web-flow", created.substringAfter("identity ").substringBefore(" "),
                    created.substringAfter("verification ").substringBefore(" ")),
                listOf("mobile", "locale", "merchantToken", "flowId", "identityId", "verificationId").map { url.getQueryParameter(it) }
            )

            // Handshake first, then success. The flow goes on to the document step that web.json
            // puts after the web step.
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
            // The prefix shows that the build URL's own query is kept, with its & still encoded,
            // and that mobile=true follows it.
            assertTrue(url, url.startsWith("https://product-frontend-builds.sdk-builds.example/builds/custom-prs/1.0.0/step/index.html?v=2&from=a%26b&mobile=true&"))

            web.post("failure")
            val error = waitForScreen<BaseErrorFragment>(flow).requireView()
            assertEquals("Something went wrong", error.findViewById<TextView>(R.id.tvErrorTitle).text.toString())

            // Retry: back on the page, whose next answer is heard
            tap(error.findViewById(R.id.btnActionPrimary))
            waitForScreen<WebVerificationFragment>(flow)
            // waitFor returns false when its condition never holds. Here that means the web screen
            // stayed shown for the whole two seconds.
            assertFalse(waitFor(2_000) { currentScreen(flow) !is WebVerificationFragment })
            // Posting through the WebView taken before the error still moves the flow on after the
            // retry.
            web.post("success")
            waitForScreen<VerificationSuccessFragment>(flow)
        }
    }

    @Test
    fun onlyTheStepsPageGetsTheCameraAndACancelledFileChoiceIsAnswered() {
        StandInBackend("flows/web.json").use {
            startScreenRows("Custom web check")
            val chrome = shadowOf(openWebStep()).webChromeClient
            // A PermissionRequest that only records the answer. deny records an empty list, so
            // null would mean it got no answer.
            fun cameraFor(page: String) = object : PermissionRequest() {
                var granted: List<String>? = null
                override fun getOrigin() = Uri.parse(page)
                override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
                override fun grant(resources: Array<String>) { granted = resources.toList() }
                override fun deny() { granted = emptyList() }
            }
            // A request from the step's own host is granted video capture.
            assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE),
                cameraFor("https://product.sdk-backend.example/").also(chrome::onPermissionRequest).granted)
            // A request from any other origin is denied.
            assertEquals(emptyList<String>(), cameraFor("https://ads.other.example/").also(chrome::onPermissionRequest).granted)

            // chosen starts non-null, so null afterwards proves the callback ran and was given
            // null.
            var chosen: Array<Uri>? = emptyArray()
            chrome.onShowFileChooser(null, { chosen = it }, object : WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf("image/*")
                override fun isCaptureEnabled() = false
                override fun getTitle(): CharSequence? = null
                override fun getFilenameHint(): String? = null
                override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            })
            // Cancels the chooser's activity with no data. The chooser must still answer the page,
            // here with null.
            shadowOf(flow).receiveResult(shadowOf(flow).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
            assertEquals(null, chosen)
        }
    }

    @Test
    fun aVpnFoundByTheIpCheckOpensTheVpnScreenAndRetryOnceItClearsGoesOn() {
        // Copies web.json with a connectionDataError field put just after its first brace.
        // replaceFirst changes only that first "{", the top-level object.
        val vpnFlow = File.createTempFile("vpn", ".json").apply {
            deleteOnExit()
            writeText(File("stubs/flows/web.json").readText().replaceFirst("{", "{\"connectionDataError\": \"connectionData.vpnDetected\","))
        }
        StandInBackend(vpnFlow.absolutePath).use {
            startFromHost()
            val vpn = waitForScreen<VpnDetectedFragment>(flow).requireView()
            assertEquals("VPN detected", vpn.findViewById<TextView>(R.id.tvErrorTitle).text.toString())
            // The VPN screen offers close but no skip.
            assertTrue(vpn.findViewById<View>(R.id.btnActionClose).isShown && !vpn.findViewById<View>(R.id.btnActionSkip).isShown)
        }
        // A second backend on the plain flow, with no VPN error, while the same activity stays
        // open. The check waits until the socket has joined the room again, before retry is
        // tapped.
        StandInBackend("flows/web.json").use { backend ->
            check(waitFor { backend.log.any { "joinRoom " in it } }) { "the socket did not join again" }
            tap(flow.findViewById(R.id.btnActionTryAgain))
            // Try again sends the connection data again, and the backend logs that it processed
            // it.
            assertTrue(waitFor { backend.log.any { "verification.input.processed connection-data" in it } })
            waitForScreen<StartVerificationFragment>(flow)
        }
    }

    @Test
    fun theIdemiaStepAsksForTheCameraADenialOpensTheDenialScreenAndAccessGrantedInSettingsLoadsThePage() {
        StandInBackend("flows/web-idemia.json").use {
            startScreenRows()
            tap(flow.findViewById(R.id.btnActionPrimary))
            waitForScreen<WebVerificationFragment>(flow)
            // Opening this step makes the activity ask for the camera alone.
            val request = shadowOf(flow).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
            flow.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

            val denial = waitForScreen<PermissionDenialInfoFragment>(flow).requireView()
            assertEquals("Camera access denied", denial.findViewById<TextView>(R.id.tvTitle).text.toString())
            tap(denial.findViewById(R.id.btnActionPrimary))
            // The denial screen's button opens the app's settings page.
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(flow).nextStartedActivity.action)
            shadowOf(flow.application).grantPermissions(Manifest.permission.CAMERA)
            // Grants the camera as if in settings, then plays the lifecycle of returning from
            // them. After that the web page loads.
            controller.pause().stop().restart().start().resume()
            val web = waitForScreen<WebVerificationFragment>(flow).requireView().findViewById<WebView>(R.id.wvWebVerification)
            // The URL may still be null before loading, which == true covers.
            assertTrue(waitFor { shadowOf(web).lastLoadedUrl?.contains("/web-steps/liveness-nist/index.html?mobile=true") == true })
        }
    }

    @Test
    fun aReturningUsersProfileMovesTheIdemiaStepFirstSkipsWhatItHoldsAndReachesTheHostsResult() {
        StandInBackend("flows/web-idemia.json").use { backend ->
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            assertEquals("Face liveness", startScreenRows("Face liveness").first())
            val web = openWebStep()
            // the page sends its face input to the backend itself, which finds the returning user by it
            val page = Uri.parse(shadowOf(web).lastLoadedUrl)
            (URL("https://api.sdk-backend.example/v2/verifications/${page.getQueryParameter("verificationId")}/inputs/liveness-nist")
                .openConnection() as HttpURLConnection).run { requestMethod = "POST"; check(responseCode == 200) }
            // The backend logs that it matched the input to profile-7.
            assertTrue(waitFor { backend.log.any { "verification.reusage.profile profile-7: liveness-nist" in it } })
            // Waits until the reusage data has reached prefetchDataHolder before success is
            // posted, so the next screen is built with it.
            check(waitFor { DependencyProvider.toolsModule.prefetchDataHolder.getReusageData() != null }) // it reached the SDK
            web.post("success")

            val welcome = waitForScreen<StartVerificationFragment>(flow).requireView()
            // The start screen comes back titled for a returning user, with the steps the profile
            // covers skipped.
            assertEquals("Welcome back", welcome.findViewById<TextView>(R.id.tvTitle).text.toString())
            tap(welcome.findViewById(R.id.btnActionPrimary))
            tap(waitForScreen<VerificationSuccessFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))
            // The result intent is read only once the activity is finishing.
            waitFor { flow.isFinishing }
            val result = shadowOf(flow).resultIntent
            assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
            // The phone number and profile id come from profile-7 and reach the host as extras
            // under MetamapSdk's keys.
            assertEquals(listOf("+15550100"), result.getStringArrayListExtra(MetamapSdk.ARG_PHONE))
            assertEquals("profile-7", result.getStringExtra(MetamapSdk.ARG_PROFILE_ID))
        }
    }
}
