/*
 * Shows one image full screen with a heading. A caller builds a navigation destination that
 * carries the image URI and heading as arguments, and the fragment reads them back lazily when its
 * view is created. When the URI is non-empty, Coil's shared loader fetches the image
 * asynchronously, and a progress bar shows until it arrives. The cancel control navigates back,
 * the toolbar theme is set to none, and the powered-by view is always set up in light mode.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import android.os.Bundle
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentImagePreviewBinding
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

internal class FullImagePreviewFragment : BaseVerificationFragment(
    R.layout.metamap_fragment_image_preview
) {

    companion object {
        const val ANALYTICS_SCREEN_NAME = "fullImagePreviewFragment"
        const val IMAGE_URI = "ImageUri"
        const val IMAGE_HEADING = "ImageHeading"
        /**
         * Both values go into the arguments bundle under the same keys that imageUrl and heading
         * read back.
         */
        fun destination(imageURI: String, heading: String) = MetamapDestination(
            actionId = R.id.toFullImagePreviewFragment,
            args = Bundle().apply {
                putString(IMAGE_URI, imageURI)
                putString(IMAGE_HEADING, heading)
            }
        )
    }

    override val screenName = ANALYTICS_SCREEN_NAME

    private val binding by viewBinding(MetamapFragmentImagePreviewBinding::bind)
    /**
     * A missing argument falls back to an empty string, which skips the image load below.
     */
    private val imageUrl: String by lazy {
        requireArguments().getString(IMAGE_URI, "")
    }

    private val heading: String by lazy {
        requireArguments().getString(IMAGE_HEADING, "")
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (imageUrl.isNotEmpty()) {
            val ivPreviewImage = binding.ivPreviewImage
            val request = ImageRequest.Builder(ivPreviewImage.context)
                .data(imageUrl)
                .target(ivPreviewImage)

            // This replaces the view target set above, so onSuccess has to put the drawable into
            // the view itself and hide the progress bar.
            request.target(
                onStart = {
                    binding.progressBar.visibility = View.VISIBLE
                },
                onSuccess = { result ->
                    ivPreviewImage.setImageDrawable(result)
                    binding.progressBar.visibility = View.GONE
                },
                onError = {
                }
            )
            Coil.imageLoader(ivPreviewImage.context).enqueue(request.build())
        }

        binding.cancel.setSingleClickListener {
            navigation.back()
        }
        binding.tvTitle.text = heading
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.changeTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isDarkMode: Boolean) {
        // The dark mode flag is ignored and false is always passed.
        super.initPoweredByView(poweredBy, false)
    }

}
