/*
 * Shows a hint screen before voice liveness capture. Once the view exists, a text view is filled
 * with the voice data text from the runtime biometric repo. The primary button logs a click under
 * this screen's name and then opens the voice liveness capture screen. The companion builds the
 * destination other screens use to reach this hint, with an empty argument bundle.
 */
package com.bravirex.sdk_components.feature.voice_liveness

import android.os.Bundle
import android.view.View

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVoiceLivenessHintBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.repo.BiometricRuntimeRepo
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment

class VoiceLivenessHintFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_voice_liveness_hint) {

    private val binding by viewBinding(MetamapFragmentVoiceLivenessHintBinding::bind)

    override val screenName = "voiceLivenessHint"
    /**
     * Looked up through the dependency provider on every access, so the fragment keeps no
     * reference to the repo.
     */
    private val biometricRuntimeRepo: BiometricRuntimeRepo
        inline get() = DependencyProvider.repoModule.biometricRuntimeRepo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set on each view creation, so a recreated view shows the repo's current text again.
        binding.tvLivenessNumbers.text = biometricRuntimeRepo.getVoiceDataText()
        binding.btnActionPrimary.setOnClickListener {
            // The event is tracked before navigating, so the click is logged even though
            // navigation leaves this screen.
            track(UserActionEvent(Clicked(), screenName, "captureVoiceLivenessButton"))
            navigation.navigateTo(VoiceLivenessFragment.destination())
        }
    }

    companion object {
        fun destination() = MetamapDestination(R.id.toVoiceLivenessHint, Bundle())
    }
}
