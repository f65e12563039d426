/*
 * Shows a recorded video clip on a TextureView, held at one chosen frame, while a view model built
 * from the same file path drives the upload screen's state. The companion's destination packs the
 * path, lens flag, frame time and biometry type into arguments, which the lazy properties read
 * back. The texture listener owns the MediaPlayer and its Surface: it creates both when a surface
 * becomes available and releases both when that surface is destroyed. State is collected for the
 * view's lifetime and passed to VideoKYCUploadFragmentStateCollector, and both the back button and
 * the cancel icon go to the exit screen.
 */
package com.bravirex.sdk_components.feature.videokyc.fragment

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVideoKycUploadBinding
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.centerCropMirrored
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.feature.videokyc.viewmodel.VideoKYCViewModel
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import kotlinx.coroutines.launch

internal class VideoKYCUploadFragment : BaseVerificationFragment(R.layout.metamap_fragment_video_kyc_upload) {

    private val binding: MetamapFragmentVideoKycUploadBinding by viewBinding()
    private var mediaPlayer: MediaPlayer? = null
    private var surfaceInstance: Surface? = null

    private val path: String by lazy {
        // The non-null assertion throws if the argument is absent; arguments built by destination
        // always contain it.
        requireArguments().getString(ARG_VIDEO_PATH)!!
    }

    private val isFrontLens: Boolean by lazy {
        requireArguments().getBoolean(ARG_FRONT_LENS)
    }

    /**
     * getInt yields 0 when the key is absent, which would place the preview at the clip's start.
     */
    private val frameTime: Int by lazy {
        requireArguments().getInt(ARG_VIDEO_FRAME_TIME)
    }

    /**
     * The factory runs on first access and reads path, so the fragment's arguments must already be
     * set by then.
     */
    private val videoKYCViewModel by viewModels<VideoKYCViewModel> {
        viewModelFactory {
            initializer {
                VideoKYCViewModel(
                    DependencyProvider.repoModule.videoKYCRepo,
                    path,
                    DependencyProvider.toolsModule.prefetchDataHolder,
                    DependencyProvider.appModule.coroutineDispatcherProvider
                )
            }
        }
    }

    override val screenName: String
        get() = "videoUpload"

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.changeTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isDarkMode: Boolean) {
        // Always passes false, so the powered-by view uses light styling whatever mode the caller
        // reports.
        super.initPoweredByView(poweredBy, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // A new player is created each time a surface becomes available; it and its
                // Surface are released when that surface is destroyed.
                val vMediaPlayer = MediaPlayer().also { mediaPlayer = it }
                // The Surface is kept in a field so the destroyed callback can release it along
                // with the player.
                vMediaPlayer.setSurface(Surface(surface).also { surfaceInstance = it })
                vMediaPlayer.setDataSource(requireContext(), Uri.parse(path))
                vMediaPlayer.setOnPreparedListener { mediaPlayer ->
                    binding.textureView.centerCropMirrored(mediaPlayer, isFrontLens)
                    // Show the recorded frame as a preview; exact-frame seeking needs API 26+
                    // SEEK_CLOSEST and the two-argument seekTo exist only from API 26, so older
                    // devices fall back to seekTo(ms), which may land on a nearby sync frame
                    // instead of the exact one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        // For example, a frameTime of 1500 seeks to 1.5 seconds. Nothing here
                        // calls start(), so the view shows that frame rather than playing the
                        // clip.
                        mediaPlayer.seekTo(frameTime.toLong(), MediaPlayer.SEEK_CLOSEST)
                    else
                        mediaPlayer.seekTo(frameTime)
                }
                // This prepare() call is synchronous and throws if the path cannot be read. The
                // prepared listener is registered before it is called.
                vMediaPlayer.prepare()
            }
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mediaPlayer?.release()
                mediaPlayer = null
                surfaceInstance?.release()
                surfaceInstance = null
                // Returning true lets the TextureView release the SurfaceTexture itself, since
                // nothing here uses it after this point.
                return true
            }
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

        // The view lifecycle scope cancels this collection when the view is destroyed, so the
        // collector never touches a binding that has already been torn down.
        viewLifecycleOwner.lifecycleScope.launch {
            videoKYCViewModel.state.collect(VideoKYCUploadFragmentStateCollector(this@VideoKYCUploadFragment))
        }
        registerBackPressedListener()
        binding.ivCancel.setSingleClickListener {
            navigation.navigateTo(
                ExitFragment.destination()
            )
        }
    }

    private fun registerBackPressedListener() {
        // Binding the callback to viewLifecycleOwner removes it with the view. Because it is
        // created enabled, every back press on this screen goes to the exit screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigation.navigateTo(
                        ExitFragment.destination()
                    )
                }
            })
    }

    companion object {
        fun destination(
            path: String,
            frameTime: Int,
            isFrontLens: Boolean,
            type: BiometryType
        ): MetamapDestination {
            return MetamapDestination(
                R.id.toVideoKYCUpload,
                Bundle().apply {
                    putString(ARG_VIDEO_PATH, path)
                    putBoolean(ARG_FRONT_LENS, isFrontLens)
                    putInt(ARG_VIDEO_FRAME_TIME, frameTime)
                    // The biometry type is stored by its enum name. This fragment never reads it
                    // back.
                    putString(ARG_BIOMETRY_TYPE, type.name)
                }
            )
        }

        /**
         * These keys are private, so only destination can build arguments that this fragment reads
         * correctly.
         */
        private const val ARG_VIDEO_PATH = "ARG_VIDEO_PATH"
        private const val ARG_FRONT_LENS = "ARG_FRONT_LENS"
        private const val ARG_VIDEO_FRAME_TIME = "ARG_VIDEO_FRAME_TIME"
        private const val ARG_BIOMETRY_TYPE = "ARG_BIOMETRY_TYPE"
    }
}
