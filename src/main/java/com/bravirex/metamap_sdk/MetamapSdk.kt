package com.bravirex.metamap_sdk

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.bravirex.sdk_components.common.managers.smart_capture.SmartCaptureManager
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity

/**
 * Entry point for starting a verification; every start path builds its Intent through
 * createFlowIntent, so the extras stay the same whichever launch style is used.
 */
object MetamapSdk {
    const val ARG_PROFILE_ID: String = "ARG_PROFILE_ID"
    const val ARG_IDENTITY_ID: String = "ARG_IDENTITY_ID"
    const val ARG_VERIFICATION_ID: String = "ARG_VERIFICATION_ID"
    const val ARG_PHONE: String = "ARG_PHONE"

    /**
     * Used as the request code when the caller gives none; the result comes back to
     * Activity#onActivityResult with this code.
     */
    const val DEFAULT_REQUEST_CODE = 2576

    /**
     * @param clientId metamap application clientId
     * @param flowId metamap flow Id (not added to the intent if null)
     * @param metadata fixed values to be preserved in verification request
     * @param requestCode verification success activity result code (SDK uses Activity#onActivityResult to respond it's status)
     * @param configurationId metamap configuration Id (not required)
     * @param encryptionConfigurationId metamap encryption configuration Id (not required)
     */
    @JvmOverloads
    fun startFlow(
        activity: Activity,
        clientId: String,
        flowId: String? = null,
        metadata: Metadata? = null,
        requestCode: Int = DEFAULT_REQUEST_CODE,
        configurationId: String? = null,
        encryptionConfigurationId: String? = null,
    ) {

        // The Intent is built without the request code, which only matters to
        // startActivityForResult below.
        val intent = createFlowIntent(
            activity = activity,
            clientId = clientId,
            flowId = flowId,
            metadata = metadata,
            configurationId = configurationId,
            encryptionConfigurationId = encryptionConfigurationId
        )
        // The result is delivered to this activity's onActivityResult under requestCode, so the
        // caller must check for the same value.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * @param launcher activity launcher created by [ActivityResultCaller.registerForActivityResult]
     * @param clientId metamap application clientId
     * @param flowId metamap flow Id (not added to the intent if null)
     * @param metadata fixed values to be preserved in verification request
     * @param configurationId metamap configuration Id (not required)
     * @param encryptionConfigurationId metamap encryption configuration Id (not required)
     */
    @Suppress("DEPRECATION")
    @JvmOverloads
    fun startFlow(
        launcher: ActivityResultLauncher<Intent>,
        activity: Activity,
        clientId: String,
        flowId: String? = null,
        metadata: Metadata? = null,
        configurationId: String? = null,
        encryptionConfigurationId: String? = null,
    ) {

        // No request code here: the launcher registered by the caller receives the result instead
        // of onActivityResult.
        val intent = createFlowIntent(
            activity = activity,
            clientId = clientId,
            flowId = flowId,
            metadata = metadata,
            configurationId = configurationId,
            encryptionConfigurationId = encryptionConfigurationId
        )
        launcher.launch(intent)
    }

    /**
     * Optional ids are only added when non-null, so the receiving activity sees a missing extra
     * rather than a null value.
     */
    @JvmOverloads
    fun createFlowIntent(
        activity: Activity,
        clientId: String,
        flowId: String? = null,
        metadata: Metadata? = null,
        configurationId: String?,
        encryptionConfigurationId: String?,
    ): Intent {

        // The extra keys below are plain strings and must match what VerificationActivity reads.
        val intent = Intent(activity, VerificationActivity::class.java)
        intent.putExtra("ARG_CLIENT_ID", clientId)
        if (flowId != null) {
            intent.putExtra("ARG_FLOW_ID", flowId)
        }
        if (configurationId != null) {
            intent.putExtra("ARG_CONFIGURATION_ID", configurationId)
        }
        if (encryptionConfigurationId != null) {
            intent.putExtra("ARG_ENCRYPTION_CONFIGURATION_ID", encryptionConfigurationId)
        }
        // Null metadata adds no ARG_METADATA extra at all.
        metadata?.let {
            // The config is passed on wrapped in a MetadataProxy so that it can be put into the
            // Intent as an extra.
            intent.putExtra("ARG_METADATA", MetadataProxy(metadata.config))
        }
        return intent
    }

    /**
     * Both toggles forward to SmartCaptureManager; call them before starting a flow for them to
     * take effect.
     */
    fun enableSmartCapture() {
        SmartCaptureManager.enableSmartCapture()
    }

    fun disableSmartCapture() {
        SmartCaptureManager.disableSmartCapture()
    }
}
