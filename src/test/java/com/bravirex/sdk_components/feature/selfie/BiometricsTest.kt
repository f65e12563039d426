package com.bravirex.sdk_components.feature.selfie

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.sdk_components.feature.video_liveness.VideoLivenessHintFragment
import com.bravirex.sdk_components.feature.voice_liveness.VoiceLivenessFragment
import com.bravirex.sdk_components.feature.voice_liveness.VoiceLivenessHintFragment
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The biometry steps from the host's button: selfie photo, selfie video and voice liveness (flows
 * stubs/flows/selfie.json, liveness.json, voice.json). CameraX can't run here, so each falls back to
 * the device camera app, whose result the test gives.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the preview decodes the photo (ImageDecoder)
class BiometricsTest {

    /** FileProvider keeps its roots across tests, but each test has its own data directory. */
    @Before
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /** Host button -> start screen -> the step's first screen, camera and microphone allowed. */
    private fun openStep(): FragmentActivity {
        startApp()
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        // Camera and microphone are granted before the flow starts, so no step asks for them.
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        tap(host.button)
        val flow = Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        tap(waitForScreen<StartVerificationFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))
        return flow
    }

    /** The camera app was opened for [action]; [write] makes what it records, then it returns. */
    private fun FragmentActivity.cameraApp(action: String, result: Intent? = null, write: () -> Unit) {
        // The camera app is started asynchronously. peek does not consume it, so the next line
        // still gets it.
        assertTrue(waitFor { shadowOf(this).peekNextStartedActivityForResult() != null })
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        // The file is written before the result arrives, since the SDK reads it when the result
        // comes.
        write()
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    /** A selfie taken with the camera app (into the SDK's temp file), kept on the preview and uploaded. */
    private fun FragmentActivity.takeSelfie() {
        waitForScreen<SelfieCameraFragment>(this)
        cameraApp(MediaStore.ACTION_IMAGE_CAPTURE) {
            // A 640×480 black JPEG in the SDK's temp file, which the photo result points to
            // without any data.
            ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", File(AppFileManager.getDataDir(this), "temp.jpg"))
        }
        tap(waitForScreen<SelfiePreviewFragment>(this, 30_000).requireView().findViewById(R.id.ivUploadCTA))
    }

    /** A video recorded with the camera app, returned by its URI. */
    private fun FragmentActivity.recordVideo() {
        // The recording lives in the cache dir and is handed back as the result's data URI.
        val video = File(cacheDir, "recording.mp4")
        cameraApp(MediaStore.ACTION_VIDEO_CAPTURE, Intent().setData(Uri.fromFile(video))) {
            // 4096 bytes, byte i being i wrapped to a signed byte; the upload checks look for
            // "(4096 bytes)".
            video.writeBytes(ByteArray(4096) { it.toByte() })
        }
    }

    private fun FragmentActivity.recordVideoSelfie() {
        val hint = waitForScreen<VideoLivenessHintFragment>(this).requireView()
        assertEquals("How to record the video selfie", hint.findViewById<TextView>(R.id.tvTitle).text.toString())
        tap(hint.findViewById(R.id.btnActionPrimary))
        recordVideo()
    }

    @Test
    fun selfiePhotoIsUploadedAndTheFlowMovesOn() {
        StandInBackend("flows/selfie.json").use { backend ->
            val flow = openStep()
            flow.takeSelfie()
            waitForScreen<VerificationSuccessFragment>(flow, 30_000)
            // The whole log is the failure message, so a failure shows what was uploaded.
            assertTrue(backend.log.joinToString("\n"), backend.log.any { "selfie-photo: selfie=" in it })
        }
    }

    @Test
    fun selfieVideoIsUploadedAndTheFlowMovesOn() {
        StandInBackend("flows/liveness.json").use { backend ->
            val flow = openStep()
            flow.recordVideoSelfie()
            waitForScreen<VerificationSuccessFragment>(flow, 30_000)
            assertTrue(backend.log.joinToString("\n"), backend.log.any { "selfie-video: video=" in it && "(4096 bytes)" in it })
        }
    }

    @Test
    fun voiceRecordingOfTheNumbersIsUploadedAndTheSelfieVideoFollows() {
        StandInBackend("flows/voice.json").use { backend ->
            val flow = openStep()
            val hint = waitForScreen<VoiceLivenessHintFragment>(flow).requireView()
            // The numbers come from voice.json; the hint and the recording screen must show the
            // same ones.
            assertEquals("3 5 7 2 9 1", hint.findViewById<TextView>(R.id.tvLivenessNumbers).text.toString())
            tap(hint.findViewById(R.id.btnActionPrimary))
            val screen = waitForScreen<VoiceLivenessFragment>(flow).requireView()
            assertEquals("3 5 7 2 9 1", screen.findViewById<TextView>(R.id.tvLivenessNumbers).text.toString())
            flow.recordVideo()
            // After the voice upload the flow continues to the video selfie hint.
            waitForScreen<VideoLivenessHintFragment>(flow, 30_000)
            assertTrue(backend.log.joinToString("\n"), backend.log.any { "voice-video: video=" in it && "(4096 bytes)" in it })
        }
    }

    /** Multiple faces in the selfie photo, no face in the selfie video: each opens its own error screen. */
    @Test
    fun faceResultsOpenTheirErrorScreens() {
        // Each flow file is paired with the error it should produce; each gets its own backend and
        // flow.
        for ((file, error) in listOf("faces" to MediaVerificationError.SELFIE_PHOTO_MULTIPLE_FACES, "noface" to MediaVerificationError.SELFIE_VIDEO_NO_FACE)) {
            StandInBackend("flows/$file.json").use {
                val flow = openStep()
                if (file == "faces") flow.takeSelfie() else flow.recordVideoSelfie()
                val screen = waitForScreen<BaseErrorFragment>(flow, 30_000).requireView()
                assertEquals(flow.getString(error.title), screen.findViewById<TextView>(R.id.tvErrorTitle).text.toString())
                tap(screen.findViewById(R.id.btnActionPrimary)) // a new one is needed: retrying goes back to the screen that took it
                if (file == "faces") waitForScreen<SelfieCameraFragment>(flow) else waitForScreen<VideoLivenessHintFragment>(flow)
            }
        }
    }
}
