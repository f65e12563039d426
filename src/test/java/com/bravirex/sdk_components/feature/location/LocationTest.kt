/*
 * Robolectric tests of the location step. The person is asked for fine location, the device finds
 * a position, and the position is uploaded before the flow moves on. The helpers nest:
 * openLocationStep reaches the screen and triggers the permission request, and answerPermission
 * answers it with the request Robolectric recorded. openLocationStepAndAllow grants it, and
 * findPosition turns GPS on, taps the primary button and feeds a fix through
 * ShadowLocationManager. Timeouts are passed by idling the main looper, and the backend's log
 * shows what was uploaded.
 */
package com.bravirex.sdk_components.feature.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.location.fragment.VerifyLocationFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.currentScreen
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.title
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLocationManager
import java.io.File
import java.time.Duration

/** The location step: the user allows location, the position goes to the backend, the flow moves on. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {

    @Test
    fun grantedPositionIsUploadedAndTheFlowSucceeds() {
        StandInBackend("flows/location.json").use { backend ->
            val (flow, screen) = openLocationStepAndAllow()
            findPosition(flow, screen)

            waitForScreen<VerificationSuccessFragment>(flow)
            // The joined log is the failure message; the upload line must carry the coordinates
            // that findPosition fed in.
            assertTrue(backend.log.joinToString("\n"), backend.log.any {
                "geolocation-data:" in it && "\"latitude\":19.4326" in it && "\"longitude\":-99.1332" in it
            })
        }
    }

    @Test
    fun aPositionWithinTheAccuracyIsUploadedOnceThoughTheTimerRunsOutBeforeTheAnswer() {
        StandInBackend("flows/location.json").use { backend ->
            val (flow, screen) = openLocationStepAndAllow()
            findPosition(flow, screen)
            // The main looper passes the step's timeout after the position was already found, so a
            // late timer must not upload it again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))

            waitForScreen<VerificationSuccessFragment>(flow)
            val uploads = { backend.log.count { "geolocation-data:" in it && "\"latitude\":19.4326" in it } }
            // A second upload gets up to 2 s to appear; the wait's result is not used, because the
            // next line requires exactly one upload.
            waitFor(2_000) { uploads() > 1 }
            assertEquals(1, uploads())
        }
    }

    @Test
    fun afterAFailedUploadsErrorScreenTheStepIsBackAndStillTellsThatLocationServicesAreOff() {
        // A temp flow file is built from location.json with an inputErrors entry for
        // geolocation-data. replaceFirst puts it just inside the first brace, so {"a":1} becomes
        // {"inputErrors": {...},"a":1}; the trailing comma needs the file to start with an object
        // that has at least one key.
        val failing = File.createTempFile("location", ".json").apply {
            deleteOnExit()
            writeText(File("stubs/flows/location.json").readText()
                .replaceFirst("{", "{\"inputErrors\": {\"geolocation-data\": \"geolocation.failed\"},"))
        }
        StandInBackend(failing.absolutePath).use {
            val (flow, screen) = openLocationStepAndAllow()
            val gps = findPosition(flow, screen)
            // The failing upload leads to an error screen, and its primary button leads back to
            // the location step.
            tap(waitForScreen<BaseErrorFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))

            val again = waitForScreen<VerifyLocationFragment>(flow)
            // waitFor must return false: for 2 s the flow stays on the location screen instead of
            // moving on by itself.
            assertFalse(waitFor(2_000) { currentScreen(flow) !is VerifyLocationFragment })
            // The shadow returned by findPosition is reused to turn both providers off, so the
            // next tap finds location services off.
            gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
            gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
            tap(again.requireView().findViewById(R.id.btnPrimaryAction))
            assertTrue(waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTextDescription)?.isShown == true })
        }
    }

    @Test
    fun withLocationServicesOffTheGpsNeededDialogShows() {
        StandInBackend("flows/location.json").use {
            val (flow, screen) = openLocationStepAndAllow()
            val manager = shadowOf(flow.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
            manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
            tap(screen.requireView().findViewById(R.id.btnPrimaryAction))

            // ShadowDialog holds the latest dialog shown; the wait ends once that dialog has a
            // description view.
            assertTrue(waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTextDescription) != null })
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertEquals("Location services are turned off. Turn them on to share your location.",
                dialog.findViewById<TextView>(R.id.tvTextDescription).text.toString())
            assertEquals("Turn on location services", dialog.findViewById<TextView>(R.id.btnActionPrimary).text.toString())
        }
    }

    @Test
    fun noPositionBeforeTheTimeoutOpensTheTimeoutScreen() {
        StandInBackend("flows/location.json").use {
            val (flow, screen) = openLocationStepAndAllow()
            // GPS is on but no position is ever simulated, so the fetch can end only by its
            // timeout.
            shadowOf(flow.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            tap(screen.requireView().findViewById(R.id.btnPrimaryAction))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)) // the flow's locationTimeOut is 30 s

            val error = waitForScreen<BaseErrorFragment>(flow)
            assertEquals("We could not get your location", title(error.view))
            // Inside none, it is each log line; it.log is read with the outer it, the backend,
            // before that lambda shadows it.
            assertTrue(it.log.none { "geolocation-data:" in it })
        }
    }

    @Test
    fun deniedPermissionShowsTheLocationOffViewWhoseButtonAsksAgain() {
        StandInBackend("flows/location.json").use {
            val (flow, screen) = openLocationStep()
            val view = screen.requireView()
            val button = view.findViewById<TextView>(R.id.btnPrimaryAction)
            // Set before the denial, so the activity reports that a rationale should be shown when
            // the screen checks after it.
            shadowOf(flow.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
            // The first request is kept, so after the tap a different request object proves the
            // permission was asked for again.
            val asked = shadowOf(flow).lastRequestedPermission
            answerPermission(flow, PackageManager.PERMISSION_DENIED)
            assertTrue(waitFor { button.text.toString() == "Grant location access" })
            assertEquals("Location access is turned off. Please allow it to continue.", view.findViewById<TextView>(R.id.tvSubtitle).text.toString())

            tap(button)
            assertTrue(shadowOf(flow).lastRequestedPermission !== asked)
            assertTrue(it.log.none { "geolocation-data:" in it })
        }
    }

    /** Host button -> start screen -> location screen; taps "Allow location access". */
    private fun openLocationStep(): Pair<FragmentActivity, VerifyLocationFragment> {
        startApp()
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        tap(host.button)
        val started = shadowOf(host).nextStartedActivityForResult
        val flow = Robolectric.buildActivity(VerificationActivity::class.java, started.intent).setup().get()
        val start = waitForScreen<StartVerificationFragment>(flow)
        tap(start.requireView().findViewById(R.id.btnActionPrimary))

        val screen = waitForScreen<VerifyLocationFragment>(flow)
        val view = screen.requireView()
        // The title shows the screen has bound its content; the tap then starts the permission
        // request that answerPermission answers.
        assertTrue(waitFor { view.findViewById<TextView>(R.id.tvTitle).text.toString() == "Please allow location access" })
        tap(view.findViewById(R.id.btnPrimaryAction))
        return flow to screen
    }

    /** Location services on, Continue tapped (fetching starts) and a position within the step's accuracy found. */
    private fun findPosition(flow: FragmentActivity, screen: VerifyLocationFragment): ShadowLocationManager {
        // The shadow of the application's LocationManager decides which providers count as enabled
        // and delivers the simulated fixes.
        val gps = shadowOf(flow.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        tap(screen.requireView().findViewById(R.id.btnPrimaryAction))
        // Accuracy 12 m and a current timestamp; the upload tests search the log for these two
        // coordinates.
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 19.4326; longitude = -99.1332; accuracy = 12f; time = System.currentTimeMillis()
        })
        return gps
    }

    /** Answers the pending location permission request as the person did. */
    private fun answerPermission(flow: FragmentActivity, result: Int) {
        val request = shadowOf(flow).lastRequestedPermission
        // Fails unless the pending request asks for ACCESS_FINE_LOCATION alone.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // On a grant the application's permission is set too, so a later permission check agrees
        // with the result passed in; a denial leaves it unset.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(flow.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The request code and the permissions are echoed from the recorded request, as the
        // platform would do.
        flow.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    /** [openLocationStep], then grants the permission. */
    private fun openLocationStepAndAllow(): Pair<FragmentActivity, VerifyLocationFragment> {
        val (flow, screen) = openLocationStep()
        answerPermission(flow, PackageManager.PERMISSION_GRANTED)
        val title = screen.requireView().findViewById<TextView>(R.id.tvTitle)
        assertTrue(waitFor { title.text.toString() == "Thank you for sharing your location" })
        return flow to screen
    }
}
