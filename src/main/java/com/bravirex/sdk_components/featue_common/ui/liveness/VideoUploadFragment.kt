/*
 * Shows one frame of a recorded liveness video on a TextureView and runs the upload view model,
 * whose state a VideoUploadFragmentCollector handles while the view is resumed. The arguments
 * packed by destination are read lazily and pick the repository, the file, the mirroring and the
 * frame to show. A MediaPlayer is built when the TextureView's surface becomes available, released
 * in onStop, and rebuilt in onStart only if that surface still exists. Back presses go to the exit
 * screen.
 */
package com.bravirex.sdk_components.featue_common.ui.liveness

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVideoUploadBinding
import com.bravirex.sdk_components.common.logger.LoggerFactory
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.centerCropMirrored
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

internal class VideoUploadFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_video_upload) {
    /**
     * Owned by this fragment; null before a surface exists and after every onStop, so onStart can
     * tell whether a rebuild is needed.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Wraps the TextureView's SurfaceTexture; non-null only between the available and destroyed
     * callbacks.
     */
    private var surfaceInstance: Surface? = null

    companion object {
        private const val ARG_VIDEO_PATH = "ARG_VIDEO_PATH"
        private const val ARG_FRONT_LENS = "ARG_FRONT_LENS"
        private const val ARG_VIDEO_FRAME_TIME = "ARG_VIDEO_FRAME_TIME"
        private const val ARG_BIOMETRY_TYPE = "ARG_BIOMETRY_TYPE"

        val UNRECOVERABLE_ERRORS: List<MediaVerificationError> = listOf(
            MediaVerificationError.SELFIE_VIDEO_MULTIPLE_FACES,
            MediaVerificationError.SELFIE_VIDEO_NO_FACE,
            MediaVerificationError.SELFIE_VIDEO_MASK_DETECTED,
        )

        /**
         * The biometry type travels as its enum name, e.g. SELFIE_VIDEO as "SELFIE_VIDEO", so
         * biometryType can restore it with valueOf.
         */
        fun destination(
            path: String,
            frameTime: Int,
            isFrontLens: Boolean,
            type: BiometryType,
        ): MetamapDestination {
            return MetamapDestination(
                actionId = R.id.toVideoUpload,
                args = bundleOf(
                    ARG_VIDEO_PATH to path,
                    ARG_FRONT_LENS to isFrontLens,
                    ARG_VIDEO_FRAME_TIME to frameTime,
                    ARG_BIOMETRY_TYPE to type.name
                )
            )
        }
    }

    private val binding: MetamapFragmentVideoUploadBinding by viewBinding()

    internal val path: String by lazy {
        // The !! throws if the fragment was created without the bundle that destination builds.
        requireArguments().getString(ARG_VIDEO_PATH)!!
    }

    private val isFrontLens: Boolean by lazy {
        requireArguments().getBoolean(ARG_FRONT_LENS)
    }

    private val frameTime: Int by lazy {
        requireArguments().getInt(ARG_VIDEO_FRAME_TIME)
    }

    internal val biometryType: BiometryType by lazy {
        // valueOf throws IllegalArgumentException if the stored string is not a constant name.
        BiometryType.valueOf(requireArguments().getString(ARG_BIOMETRY_TYPE)!!)
    }

    private val videoUploadVm: VideoUploadVm by viewModels {
        viewModelFactory {
            initializer {
                // SELFIE_VIDEO uploads through the video liveness repo; every other type goes to
                // the voice liveness repo.
                val videoRepo = when (biometryType) {
                    BiometryType.SELFIE_VIDEO -> DependencyProvider.repoModule.videoLivenessRepo
                    else -> DependencyProvider.repoModule.voiceLivenessRepo
                }
                VideoUploadVm(
                    videoRepo = videoRepo,
                    filePath = path,
                    prefetchDataHolder = DependencyProvider.toolsModule.prefetchDataHolder,
                    biometricRuntimeRepo = DependencyProvider.repoModule.biometricRuntimeRepo,
                )
            }
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.changeTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isDarkMode: Boolean) {
        // Always passes false, so the dark-mode flag given here has no effect.
        super.initPoweredByView(poweredBy, false)
    }

    override val screenName = "VideoUpload"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpObservers()
        setUpListeners()
    }

    override fun onStart() {
        super.onStart()
        // Covers a return from the background while the texture survived; if no surface exists
        // yet, onSurfaceTextureAvailable builds the player instead, and the null check keeps a
        // second player from being made.
        if (surfaceInstance != null && mediaPlayer == null) {
            setUpMediaPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer?.release()
        // Clearing the field is what lets onStart rebuild later.
        mediaPlayer = null
    }

    private fun setUpObservers() {
        // Collection is tied to the view lifecycle and suspends below RESUMED, so the collector
        // never runs against a destroyed view.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            videoUploadVm.state
                .collect(VideoUploadFragmentCollector(this@VideoUploadFragment))
        }
    }

    private fun setUpMediaPlayer() {
        // The field is assigned after apply returns, so if any step throws, the error is only
        // logged and the field still holds this unprepared player.
        mediaPlayer = MediaPlayer().apply {
            try {
                setSurface(surfaceInstance)
                // MediaPlayer opens a Uri with no scheme or a file scheme as a plain file path.
                setDataSource(requireContext(), Uri.parse(path))
                prepare()
                // Scaling comes after prepare because the video size is known only then; the image
                // is mirrored when the front lens recorded it.
                binding.tvTextureView.centerCropMirrored(this, isFrontLens)
                seekToFrame(mediaPlayer = this, frameTime = frameTime)
            } catch (ex: Exception) {
                LoggerFactory.logError(ex.stackTraceToString())
            }
        }
    }

    private fun setUpListeners() {
        binding.tvTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
                // A new Surface is made each time the texture becomes available, since the
                // previous one was released when the texture was destroyed.
                surfaceInstance = Surface(surface)
                // a player that onStart built is released before this surface gets its own
                mediaPlayer?.release()
                setUpMediaPlayer()
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself once it is
            // destroyed; the Surface over it is released here and not used again.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                surfaceInstance?.release()
                surfaceInstance = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
        // Bound to the view lifecycle so the callback is removed with the view; back opens the
        // exit screen instead of popping this one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigation.navigateTo(ExitFragment.destination())
                }
            })
    }

    private fun seekToFrame(mediaPlayer: MediaPlayer, frameTime: Int) {
        // The seek mode overload needs API 26; SEEK_CLOSEST lands on the exact frame even between
        // sync frames, while the older seekTo may stop at a nearby sync frame. frameTime is in
        // milliseconds, e.g. 1500 shows the frame at 1.5 s.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(frameTime.toLong(), MediaPlayer.SEEK_CLOSEST)
        } else {
            mediaPlayer.seekTo(frameTime)
        }
    }
}
