/*
 * Tapping Sign writes the drawn bitmap to a temporary PNG in the cache directory off the main
 * thread. That file is uploaded with the verification id and then deleted. The flow then opens the
 * next step, or the error screen for the upload's error type. While the upload runs, every control
 * and the notepad are disabled, so only one upload can be started at a time.
 */
package com.bravirex.sdk_components.feature.esign

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSignNotepadBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The handwritten part of an e-signature step that asks for one: the user signs with a finger on
 * the notepad, and the drawing is uploaded as a PNG image once they confirm. Sign stays disabled
 * while the notepad is empty.
 */
internal class ESignatureTouchSignFragment : BaseVerificationFragment(R.layout.metamap_fragment_sign_notepad) {

    override val screenName: String = "eSignatureTouchSign"

    private val binding by viewBinding(MetamapFragmentSignNotepadBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnSign.isEnabled = false
            // The notepad reports each change, and Sign follows whether anything is drawn.
            signatureViewNV.onSignatureChanged = { isEmpty -> btnSign.isEnabled = !isEmpty }
            clearSignatureBTN.setOnClickListener {
                track(UserActionEvent(Clicked(), screenName, "clearButton"))
                signatureViewNV.clear()
            }
            btnSign.setOnClickListener {
                track(UserActionEvent(Clicked(), screenName, "signButton"))
                upload(signatureViewNV.getSignatureBitmap())
            }
        }
    }

    private fun upload(signature: Bitmap) {
        showLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // The file is written on the IO dispatcher; the upload call is then made from the
            // lifecycle scope.
            val path = withContext(Dispatchers.IO) {
                File.createTempFile("signature", ".png", requireContext().cacheDir).apply {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    outputStream().use { signature.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }.path
            }
            val result = DependencyProvider.repoModule.eSignSignatureTouchSignUploadRepo.upload(
                DependencyProvider.toolsModule.prefetchDataHolder.getVerificationId(),
                path,
            )
            // The temporary file is removed whatever the upload's result was.
            File(path).delete()
            // Sign is enabled again here, since the drawing on the notepad is still there.
            showLoading(false)
            val error = result.error
            if (error == null) {
                navigation.openNextStep()
            } else {
                navigation.navigateTo(BaseErrorFragment.destination(error.type.toErrorScreenData(requireContext())))
            }
        }
    }

    private fun showLoading(loading: Boolean) = with(binding) {
        progress.isVisible = loading
        btnSign.isEnabled = !loading
        clearSignatureBTN.isEnabled = !loading
        signatureViewNV.isEnabled = !loading
    }

    companion object {
        /**
         * Takes no arguments; the upload gets the verification id from the prefetched data.
         */
        fun destination() = MetamapDestination(R.id.toeTouchSign, bundleOf())
    }
}
