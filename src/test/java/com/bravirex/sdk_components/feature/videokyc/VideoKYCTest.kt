/*
 * Drives the video KYC step end to end under Robolectric, with the backend answering from the
 * named flow file inside a use block that closes it after each test. openVideoKYC taps the host's
 * button, builds VerificationActivity from the intent the host started, passes the start screen
 * and checks that the camera screen shows the agreement. The tests then tap record.
 * answerPermissions answers the request that tap made by reading the activity's last request, so
 * it only works after the tap. recordWithCameraApp answers the video capture intent with a small
 * file, and the backend log is searched for the upload or the screen that follows.
 */
package com.bravirex.sdk_components.feature.videokyc

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.sdk_components.feature.videokyc.fragment.RationaleFragment
import com.bravirex.sdk_components.feature.videokyc.fragment.VideoKYCCameraFragment
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video KYC step (stubs/flows/videokyc.json): permissions, a recording from the camera app, its upload. */
@RunWith(RobolectricTestRunner::class)
class VideoKYCTest {

    @Test
    fun grantedPermissionsAndARecordingAreUploadedAndTheFlowSucceeds() {
        StandInBackend("flows/videokyc.json").use { backend ->
            val flow = openVideoKYC()
            // Tapping record is what raises the permission request that answerPermissions reads
            // next.
            tap(flow.findViewById(R.id.recordButton))
            // Camera and microphone come in one request, in this order.
            assertEquals(listOf(CAMERA, RECORD_AUDIO), flow.answerPermissions(granted = true))
            flow.recordWithCameraApp()

            waitForScreen<VerificationSuccessFragment>(flow)
            // The 2048 comes from the byte array that recordWithCameraApp writes. The whole log is
            // joined into the failure message, so a miss shows every request the backend saw.
            assertTrue(backend.log.joinToString("\n"), backend.log.any { "video-agreement: video=" in it && "(2048 bytes)" in it })
        }
    }

    @Test
    fun aDeniedPermissionShowsTheRationaleWhichAsksAgainThenTheDenialScreen() {
        StandInBackend("flows/videokyc.json").use {
            val flow = openVideoKYC()
            val packages = shadowOf(flow.packageManager)
            // With the rationale flag set for the camera, the denial that follows leads to
            // RationaleFragment rather than to the denial screen.
            packages.setShouldShowRequestPermissionRationale(CAMERA, true)
            tap(flow.findViewById(R.id.recordButton))
            // Kept so the test can show later that a new request was made, not the old one read
            // again.
            val firstRequest = shadowOf(flow).lastRequestedPermission
            flow.answerPermissions(granted = false)

            val rationale = waitForScreen<RationaleFragment>(flow).requireView()
            assertEquals("We need your camera to take photos of your documents and of you.",
                rationale.findViewById<TextView>(R.id.ivMessageSubtitle).text.toString())
            assertEquals(View.GONE, rationale.findViewById<View>(R.id.btnActionSecondary).visibility)
            tap(rationale.findViewById(R.id.btnActionPrimary)) // "Allow access": back, asked again
            waitForScreen<VideoKYCCameraFragment>(flow)
            // assertNotSame compares identity, so a different request object proves that the
            // permissions were asked for again.
            assertNotSame(firstRequest, shadowOf(flow).lastRequestedPermission)

            // With the flag cleared, the next denial counts as final and opens
            // PermissionDenialInfoFragment.
            packages.setShouldShowRequestPermissionRationale(CAMERA, false) // refused for good
            // Answers the second request, the one made after the rationale.
            flow.answerPermissions(granted = false)
            waitForScreen<PermissionDenialInfoFragment>(flow)
        }
    }

    @Test
    fun aFailedUploadOpensItsErrorScreenWhoseRetryReturnsToTheRecording() {
        // This flow file makes the backend fail the video upload.
        StandInBackend("flows/videokyc-upload-error.json").use {
            val flow = openVideoKYC()
            tap(flow.findViewById(R.id.recordButton))
            flow.answerPermissions(granted = true)
            flow.recordWithCameraApp()

            val error = waitForScreen<BaseErrorFragment>(flow).requireView()
            assertEquals("Something went wrong", error.findViewById<TextView>(R.id.tvErrorTitle).text.toString())
            tap(error.findViewById(R.id.btnActionPrimary))
            // Retry goes back to the camera screen for a new recording, not to a second upload of
            // the same file.
            waitForScreen<VideoKYCCameraFragment>(flow)
        }
    }

    /** Host button -> start screen -> the video KYC screen, showing the agreement to read aloud. */
    private fun openVideoKYC(): FragmentActivity {
        startApp()
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        tap(host.button)
        // The intent the host started for result is reused here, so the flow activity gets the
        // host's extras.
        val flow = Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        tap(waitForScreen<StartVerificationFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))
        val screen = waitForScreen<VideoKYCCameraFragment>(flow).requireView()
        assertEquals("I, the undersigned, agree to the terms of service.", screen.findViewById<TextView>(R.id.tvMessage).text.toString())
        return flow
    }

    /** Answers the last permission request, all its permissions alike; returns what it asked for. */
    private fun FragmentActivity.answerPermissions(granted: Boolean): List<String> {
        val request = shadowOf(this).lastRequestedPermission
        // Only on a grant are the permissions also given to the application, so that later
        // permission checks match the result reported below.
        if (granted) shadowOf(application).grantPermissions(*request.requestedPermissions)
        // One result per requested permission, all the same. A granted [CAMERA, RECORD_AUDIO]
        // request gives [GRANTED, GRANTED].
        val results = IntArray(request.requestedPermissions.size) {
            if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        // The request's own code is passed back, so the callback can match it to the request that
        // was made.
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        return request.requestedPermissions.toList()
    }

    /** The camera app was opened to record a video; it returns a small recording. */
    private fun FragmentActivity.recordWithCameraApp() {
        // nextStartedActivityForResult takes the intent off Robolectric's list. That intent is
        // also the key receiveResult needs.
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.intent.action)
        // The 2048 bytes count up from zero and wrap through the negative bytes. Only their number
        // is checked, in the backend log.
        val video = File(cacheDir, "recording.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // The recording comes back as a file URI in the result's data, as a camera app returns it.
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
    }
}
