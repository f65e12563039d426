package com.bravirex.sdk_components.featue_common.ui.camera

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.core.utils.getImagePath
import com.bravirex.sdk_components.core.utils.hasPermission
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import java.io.File

/**
 * Base of the screens that take a photo with the in-app camera (documents, selfie). Once the
 * camera permission is granted it shows the preview of the [lensFacing] camera in [viewFinder]
 * (the other one when the device lacks it) and takes photos into the SDK's data directory,
 * mirrored when [flipHorizontally]. Subclasses get the results and failures through the abstract
 * callbacks and may bind more use cases (analysis) to [cameraProvider] once binding succeeded.
 */
internal abstract class PhotoCameraFragment(@LayoutRes layoutId: Int) : BaseVerificationFragment(layoutId), PermissionManager {

    /**
     * This is a var because bindUseCases overwrites it with the lens actually found on the device.
     */
    abstract var lensFacing: Int
    abstract val flipHorizontally: Boolean
    abstract val viewFinder: PreviewView

    protected var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null

    /**
     * Registered while the fragment is constructed, because registerForActivityResult must be
     * called before the fragment is created.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        when {
            granted -> startCamera()
            // After a refusal, a permitted rationale means the system will still ask. False means
            // no more system dialogs, so the refusal is handled as permanent.
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> onPermissionDenied(Manifest.permission.CAMERA)
            else -> onPermissionPermanentlyDenied(Manifest.permission.CAMERA)
        }
    }

    abstract fun onImageSaved(file: File)
    abstract fun onImageCaptureException(exc: ImageCaptureException)
    abstract fun onUseCaseBindingFailed(exc: Exception)
    abstract fun onFrontBackCamerasNotFound()

    /** A taken photo that could not be decoded: shows the generic media error screen. */
    protected fun onImageTransformFailed() =
        navigation.navigateTo(BaseErrorFragment.destination(MediaVerificationError.OTHER.toErrorScreenData(requireContext())))

    /** Preview and capture are bound to [cameraSelector]; extra use cases go on the same selector. */
    open fun onUseCaseBindingSuccess(cameraSelector: CameraSelector) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked on every view creation, so a permission revoked while the user was away is asked
        // for again.
        checkPermissionAndPerformAction(Manifest.permission.CAMERA)
    }

    override fun checkPermissionAndPerformAction(permissionString: String) {
        // When the permission is already granted, the camera starts without the system dialog.
        if (requireContext().hasPermission(permissionString)) startCamera() else cameraPermissionLauncher.launch(permissionString)
    }

    /** Shows why the camera is needed, with the chance to allow it. */
    fun onPermissionRationaleShown() = onPermissionRationaleShown(Manifest.permission.CAMERA)

    /** Switches between the front and back camera and binds the preview again. */
    fun flipCamera() {
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK
        else CameraSelector.LENS_FACING_FRONT
        // Rebinds at once. If the new lens is missing, bindUseCases falls back to the other one,
        // which is the camera already in use.
        bindUseCases()
    }

    /** Takes a photo into a new file; the result arrives in [onImageSaved] or [onImageCaptureException]. */
    open fun takePhoto() {
        // Until a bind has succeeded, a capture request does nothing.
        val capture = imageCapture ?: return
        val file = File(requireContext().getImagePath())
        // Mirroring is written into the saved photo through the metadata. The preview is not
        // affected.
        val metadata = ImageCapture.Metadata().apply { isReversedHorizontal = flipHorizontally }
        val options = ImageCapture.OutputFileOptions.Builder(file).setMetadata(metadata).build()
        // Results arrive on the main thread, so the subclass callbacks may touch views.
        capture.takePicture(options, ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) = this@PhotoCameraFragment.onImageSaved(file)
            override fun onError(exception: ImageCaptureException) = onImageCaptureException(exception)
        })
    }

    private fun startCamera() {
        // Without a usable CameraX (no camera implementation, or its start fails) the subclass
        // falls back as for a binding failure: to the device camera app.
        val future = runCatching { ProcessCameraProvider.getInstance(requireContext()) }
            .getOrElse { return onUseCaseBindingFailed(Exception(it)) }
        future.addListener({
            // The view may be destroyed before the provider is ready. Binding then would target a
            // view that is gone.
            if (view == null) return@addListener
            cameraProvider = runCatching { future.get() }.getOrElse { return@addListener onUseCaseBindingFailed(Exception(it)) }
            bindUseCases()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindUseCases() {
        val provider = cameraProvider ?: return
        // The wanted lens, else the other one; the one found becomes lensFacing, so a flip
        // always changes camera.
        val lens = listOf(lensFacing, otherLens(lensFacing)).firstOrNull { lens ->
            runCatching { provider.hasCamera(selectorOf(lens)) }.getOrDefault(false)
        } ?: return onFrontBackCamerasNotFound()
        // For example, FRONT asked on a device with only a back camera gives BACK here. The next
        // flip asks for FRONT and falls back to BACK again.
        lensFacing = lens
        val selector = selectorOf(lens)
        try {
            // This removes every earlier binding, including use cases a subclass added. Those must
            // be bound again in onUseCaseBindingSuccess.
            provider.unbindAll()
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(viewFinder.surfaceProvider) }
            // Capture speed is preferred over image quality.
            val capture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
            // Bound to the fragment's own lifecycle. onDestroyView unbinds explicitly when the
            // view goes.
            provider.bindToLifecycle(this, selector, preview, capture)
            // Set only after a successful bind.
            imageCapture = capture
            onUseCaseBindingSuccess(selector)
        } catch (exc: Exception) {
            onUseCaseBindingFailed(exc)
        }
    }

    private fun selectorOf(lens: Int) = CameraSelector.Builder().requireLensFacing(lens).build()

    private fun otherLens(lens: Int) =
        if (lens == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT

    override fun onDestroyView() {
        // Releases the camera together with the view. The provider is kept and rebound by the next
        // startCamera.
        cameraProvider?.unbindAll()
        imageCapture = null
        super.onDestroyView()
    }
}
