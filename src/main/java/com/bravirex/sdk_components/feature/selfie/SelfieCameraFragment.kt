/*
 * Runs the selfie step: it shows a camera preview, starting on the front lens, and gets a photo
 * either from the in-app camera or, when capture or camera binding fails, from another camera app.
 * Both routes rotate and scale down the image, compress it with its EXIF data to a fresh path, and
 * hand that path to onPictureReady, which logs the upload event and opens the preview screen. If
 * the transformation does not succeed, the user goes to a generic error screen instead. The face
 * detector controls the capture button while the preview runs: it hides the button whenever it
 * reports false.
 */
package com.bravirex.sdk_components.feature.selfie

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCaptureException
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentTakeSelfieBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.biometric.BiometryUploadEvent
import com.bravirex.sdk_components.analytics.events.uploadState.MediaObtained
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.common.models.clean.MediaSource
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.BitmapTransformation
import com.bravirex.sdk_components.core.utils.PhotoCapture
import com.bravirex.sdk_components.core.utils.compressWithExifData
import com.bravirex.sdk_components.core.utils.getImagePath
import com.bravirex.sdk_components.core.utils.rotateAndScaleDown
import com.bravirex.sdk_components.core.utils.takePhotoWithOtherApp
import com.bravirex.sdk_components.core.utils.view_binding.FragmentViewBindingProperty
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.camera.PhotoCameraFragment
import com.bravirex.sdk_components.featue_common.ui.camera.face_detection.CameraFaceDetector
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.error.prepareMediaErrorScreenData
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Selfie camera screen built on PhotoCameraFragment; it also takes the PhotoCapture fallback that
 * launches another camera app.
 */
internal class SelfieCameraFragment : PhotoCameraFragment(R.layout.metamap_fragment_take_selfie),
    PhotoCapture {

    override val screenName: String = "selfieCamera"
    private val binding by FragmentViewBindingProperty { fragment: SelfieCameraFragment ->
        MetamapFragmentTakeSelfieBinding.bind(fragment.requireView())
    }

    /**
     * Starts on the front lens; flipHorizontally reads this value, so front-lens captures are
     * mirrored.
     */
    override var lensFacing: Int = CameraSelector.LENS_FACING_FRONT
    override var latestTmpUri: Uri? = null

    /**
     * Registered as a field initializer, which runs before the fragment is created, as the
     * Activity Result API requires. It handles the photo returned by another camera app.
     */
    override val takePhotoResultLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess && latestTmpUri != null) {
                context?.let { context ->
                    val pTemp = context.getImagePath("temp")
                    val transformationResult = pTemp.rotateAndScaleDown()
                    // Any result other than Success, such as a failed decode or rotation, leads to
                    // the OTHER media error screen.
                    when (transformationResult) {
                        is BitmapTransformation.Success -> {
                            val rotatedScaledDownImagePath = context.getImagePath()
                            // Writes the transformed bitmap to a new path and copies EXIF data
                            // from the source file, so the preview gets the processed copy.
                            transformationResult.bitmap.compressWithExifData(
                                sourceImagePath = pTemp,
                                rotatedScaledDownImagePath = rotatedScaledDownImagePath
                            )

                            onPictureReady(rotatedScaledDownImagePath, MediaSource.NATIVE_CAMERA)
                        }
                        else -> {
                            val error = MediaVerificationError.OTHER
                            navigation.navigateTo(
                                BaseErrorFragment.destination(error.toErrorScreenData(requireContext()))
                            )
                        }
                    }
                }
            }
        }

    /**
     * Read from DependencyProvider on each access rather than stored in the fragment.
     */
    private val cameraFaceDetector: CameraFaceDetector
        get() = DependencyProvider.appModule.cameraFaceDetector

    override val flipHorizontally: Boolean
        get() = lensFacing == CameraSelector.LENS_FACING_FRONT

    override val viewFinder get() = binding.pvPreviewView

    /**
     * getViewLifecycleOwner throws when there is no view, so a capture that finishes after the
     * view is destroyed is dropped.
     */
    override fun onImageSaved(file: File) {
        if (view == null) return
        // Rotate and downscale off the main thread, then continue on the main thread
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // A fragment detached while the job starts skips processing, because context is null.
            context?.let { ctx ->
                val pTemp = file.absolutePath
                val transformationResult = pTemp.rotateAndScaleDown()
                when (transformationResult) {
                    is BitmapTransformation.Success -> {
                        val rotatedScaledDownImagePath = ctx.getImagePath()
                        transformationResult.bitmap.compressWithExifData(
                            sourceImagePath = pTemp,
                            rotatedScaledDownImagePath = rotatedScaledDownImagePath
                        )
                        // Navigation and tracking go back to the main thread; only decoding and
                        // compression run on IO.
                        withContext(Dispatchers.Main) {
                            onPictureReady(rotatedScaledDownImagePath, MediaSource.NATIVE_CAMERA)
                        }
                    }
                    else -> {
                        withContext(Dispatchers.Main) {
                            val error = MediaVerificationError.OTHER
                            navigation.navigateTo(
                                BaseErrorFragment.destination(error.toErrorScreenData(requireContext()))
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-enables the capture button that the click listener disabled, waiting until the fragment
     * is resumed, then falls back to another camera app.
     */
    override fun onImageCaptureException(exc: ImageCaptureException) {
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            binding.ivActionCapture.isEnabled = true
        }
        takePhotoWithOtherApp()
    }

    /**
     * If the camera use cases cannot be bound, the in-app camera cannot be used, so the photo
     * comes from another app.
     */
    override fun onUseCaseBindingFailed(exc: Exception) {
        takePhotoWithOtherApp()
    }

    /**
     * Adds face-detection image analysis alongside the base class's use cases on the same
     * selector. The capture button shows only while the detector reports true.
     */
    override fun onUseCaseBindingSuccess(cameraSelector: CameraSelector) {
        val imageAnalysis = cameraFaceDetector.createImageAnalysis()
        cameraProvider?.bindToLifecycle(this, cameraSelector, imageAnalysis)
        cameraFaceDetector.onResult {
            binding.ivActionCapture.isInvisible = !it
        }
    }

    /**
     * An ordinary denial shows the rationale; a permanent denial (below) opens the permission info
     * screen.
     */
    override fun onPermissionDenied(vararg permissions: String) {
        onPermissionRationaleShown()
    }

    override fun onPermissionPermanentlyDenied(permission: String) {
        navigation.navigateTo(PermissionDenialInfoFragment.destination(permission))
    }

    /**
     * With neither a front nor a back camera, shows a hardware error screen with a retry label.
     */
    override fun onFrontBackCamerasNotFound() {
        val title = getString(R.string.metamap_hardware_error_heading)
        val description = getString(R.string.metamap_hardware_error_desc)
        val buttonLabel = getString(R.string.metamap_label_retry)
        navigation.navigateTo(
            BaseErrorFragment.destination(
                prepareMediaErrorScreenData(
                    title = title,
                    description = description,
                    buttonLabel = buttonLabel
                )
            )
        )
    }

    companion object {
        /**
         * The selfie camera needs no arguments, so the bundle is empty.
         */
        fun destination() = MetamapDestination(R.id.toSelfieCamera, Bundle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivActionCapture.setOnClickListener {
            // Disabled at once to block double taps. In this class it is turned back on only in
            // onImageCaptureException.
            it.isEnabled = false
            track(
                UserActionEvent(
                    userAction = Clicked(),
                    screenName = screenName,
                    elementName = "capturePhotoButton"
                )
            )
            // takePhoto runs only while the fragment is attached to an activity; otherwise the
            // button stays disabled.
            activity?.let { _ ->
                takePhoto()
            }
        }
        binding.ivActionRotateCamera.setOnClickListener {
            flipCamera()
        }
    }

    override fun onDestroyView() {
        // Stops face detection before the base class tears down the view, so no detector result
        // touches the binding after that.
        cameraFaceDetector.stop()
        super.onDestroyView()
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.changeTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isDarkMode: Boolean) {
        // isDarkMode is ignored and the powered-by view always gets the light setting.
        super.initPoweredByView(poweredBy, false)
    }

    /**
     * Tracks the selfie as obtained from the given source, then navigates to the preview with the
     * processed image path.
     */
    private fun onPictureReady(pPath: String, source: MediaSource) {
        track(
            BiometryUploadEvent(
                state = MediaObtained(source.id),
                type = BiometryType.SELFIE.id
            )
        )
        navigation.navigateTo(SelfiePreviewFragment.destination(pPath))
    }
}
