package com.bravirex.sdk_components.feature.selfie

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelfiePreviewBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import java.io.File

/**
 * Shows the selfie just taken so the user can keep it (it goes to the upload screen) or take
 * another (back to the camera, dropping this photo). How many uploads were tried from here is kept
 * in the arguments, since a failed upload returns to this screen, and is reported with the next.
 */
internal class SelfiePreviewFragment : BaseVerificationFragment(R.layout.metamap_fragment_selfie_preview) {

    override val screenName: String = "selfiePreview"

    private val binding by viewBinding(MetamapFragmentSelfiePreviewBinding::bind)

    /**
     * The path is a required argument; a destination without it fails on first use.
     */
    private val path: String by lazy { requireArguments().getString(ARG_PATH)!! }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.changeTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isDarkMode: Boolean) {
        // False is always passed, so the light variant shows whatever the dark-mode setting.
        super.initPoweredByView(poweredBy, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivMain.setImageURI(Uri.fromFile(File(path)))
        binding.ivRetryCTA.setOnClickListener {
            track(UserActionEvent(Clicked(), screenName, "retakeButton"))
            // The photo is deleted before going back, so a retake leaves no stale file behind.
            AppFileManager.removeFile(path)
            navigation.back()
        }
        binding.ivUploadCTA.setOnClickListener {
            track(UserActionEvent(Clicked(), screenName, "uploadButton"))
            // The count handed to upload is the number of earlier tries: 0 on the first tap, 1 on
            // the second. The incremented value is stored back in this screen's arguments, which
            // survive the trip to the upload screen and back.
            val retryCount = requireArguments().getInt(ARG_RETRY_COUNT, 0)
            requireArguments().putInt(ARG_RETRY_COUNT, retryCount + 1)
            navigation.navigateTo(SelfieUploadFragment.destination(path, retryCount))
        }
    }

    companion object {
        private const val ARG_PATH = "ARG_PATH"
        private const val ARG_RETRY_COUNT = "ARG_RETRY_COUNT"

        fun destination(path: String) = MetamapDestination(R.id.toSelfiePreview, bundleOf(ARG_PATH to path))
    }
}
