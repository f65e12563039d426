package com.bravirex.sdk_components.feature.voice_liveness

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.registerVideoRecording
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.liveness.VideoUploadFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import java.io.File

/**
 * Voice liveness capture: the user reads the shown numbers aloud while the front camera records
 * video and sound. The record button starts and stops the recording; a finished recording goes to
 * the upload screen. Camera and microphone permissions are asked for first; a refusal leads to the
 * screen that explains how to grant them. Where CameraX can't run, the device camera app records
 * instead (its result goes to the same upload screen).
 *
 * The layout has no binding class, so its views are found by id: previewView (a PreviewView),
 * recordButton, ivRecordingIndicator and tvLivenessNumbers (a TextView).
 */
internal class VoiceLivenessFragment : BaseVerificationFragment(R.layout.metamap_fragment_voice_liveness) {

    override val screenName: String = "voiceLiveness"

    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null

    /**
     * Registered as a property because the launcher must exist before the fragment is started. One
     * refused permission is enough for the denial screen, which gets the first refused one in the
     * results.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val denied = results.entries.firstOrNull { !it.value }?.key
            if (denied == null) startCamera() else navigation.navigateTo(PermissionDenialInfoFragment.destination(denied))
        }

    /** The device camera app's recording, used when CameraX can't run; its URI is copied to the cache. */
    private val recordWithCameraApp = registerVideoRecording { file ->
        file?.let { navigation.navigateTo(VideoUploadFragment.destination(it.path, 0, true, BiometryType.VOICE_LIVENESS)) } ?: showError()
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.changeTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isDarkMode: Boolean) {
        super.initPoweredByView(poweredBy, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<TextView>(view, R.id.tvLivenessNumbers).text =
            DependencyProvider.repoModule.biometricRuntimeRepo.getVoiceDataText()
        ViewCompat.requireViewById<View>(view, R.id.recordButton).setOnClickListener { onRecordClicked() }
        // The recording indicator stays hidden until a recording actually starts.
        showRecording(false)
        // Asks only for what isn't granted yet; with both granted, no dialog shows and the camera
        // starts at once.
        val missing = PERMISSIONS.filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) startCamera() else permissionLauncher.launch(missing.toTypedArray())
    }

    override fun onDestroyView() {
        // Stopping here finalizes the file, but the finalize event then finds no view and is ignored.
        recording?.stop()
        // Cleared so a new view starts with nothing recording and the record button starts a fresh
        // recording.
        recording = null
        super.onDestroyView()
    }

    private fun startCamera() {
        val context = requireContext()
        val previewView = ViewCompat.requireViewById<PreviewView>(requireView(), R.id.previewView)
        // getInstance throwing is the case where CameraX can't run; the return hands over to the
        // camera app and no listener is added.
        val providerFuture = runCatching { ProcessCameraProvider.getInstance(context) }
            .getOrElse { return recordWithCameraApp() }
        providerFuture.addListener({
            // The future can complete after the view is gone, when viewLifecycleOwner would throw,
            // so the listener just returns.
            if (view == null) return@addListener
            // Any failure in getting or binding the camera falls back to the camera app.
            runCatching {
                val provider = providerFuture.get()
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
                val capture = VideoCapture.withOutput(
                    Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.SD)).build()
                )
                // Drops use cases bound by an earlier call, so this preview and capture are the
                // only ones bound.
                provider.unbindAll()
                provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview, capture)
                // Set only after a successful bind; until then a record click does nothing.
                videoCapture = capture
            }.onFailure { recordWithCameraApp() }
        }, ContextCompat.getMainExecutor(context))
    }

    @SuppressLint("MissingPermission") // Recording starts only once both permissions are granted.
    private fun onRecordClicked() {
        // A click while recording stops it; the file is handled in the Finalize event, not here.
        recording?.let {
            it.stop()
            recording = null
            return
        }
        val capture = videoCapture ?: return
        // Tracked only when a recording starts, not when one is stopped.
        track(UserActionEvent(Clicked(), screenName, "recordButton"))
        val context = requireContext()
        // The timestamp gives each recording its own file in the cache.
        val file = File(context.cacheDir, "voice_liveness_${System.currentTimeMillis()}.mp4")
        // Events arrive on the main thread, so the callback can touch views directly.
        recording = capture.output
            .prepareRecording(context, FileOutputOptions.Builder(file).build())
            .withAudioEnabled()
            .start(ContextCompat.getMainExecutor(context)) { event ->
                if (event is VideoRecordEvent.Finalize && view != null) onRecordingFinished(event, file)
            }
        showRecording(true)
    }

    private fun onRecordingFinished(event: VideoRecordEvent.Finalize, file: File) {
        recording = null
        showRecording(false)
        if (event.hasError()) {
            // A failed recording's file is removed before the error screen shows.
            file.delete()
            showError()
            return
        }
        // The upload screen shows the frame from the middle of the recording.
        val frameTime = (event.recordingStats.recordedDurationNanos / 2 / 1_000_000).toInt()
        navigation.navigateTo(
            VideoUploadFragment.destination(file.path, frameTime, true, BiometryType.VOICE_LIVENESS)
        )
    }

    private fun showRecording(isRecording: Boolean) {
        // Does nothing once the view is gone.
        view?.let { ViewCompat.requireViewById<View>(it, R.id.ivRecordingIndicator).isVisible = isRecording }
    }

    private fun showError() {
        navigation.navigateTo(
            BaseErrorFragment.destination(MediaVerificationError.OTHER.toErrorScreenData(requireContext()))
        )
    }

    companion object {
        private val PERMISSIONS = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        fun destination() = MetamapDestination(R.id.toVoiceLiveness, bundleOf())
    }
}
