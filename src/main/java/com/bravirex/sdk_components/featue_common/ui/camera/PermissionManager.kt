package com.bravirex.sdk_components.featue_common.ui.camera

import android.Manifest
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.R

/**
 * A screen that needs a runtime permission (camera, microphone) before it can work. It checks the
 * permission and asks for it; a plain refusal shows why the permission is needed with the chance
 * to allow it again, a permanent one leads the user to the app settings.
 */
interface PermissionManager {

    /** Does the screen's work when [permissionString] is granted, else asks the user for it. */
    fun checkPermissionAndPerformAction(permissionString: String)

    /** The user refused, but may still be asked again. */
    fun onPermissionDenied(vararg permissions: String)

    /** The user refused for good; only the app settings can grant it now. */
    fun onPermissionPermanentlyDenied(permission: String)

    /**
     * On a fragment: a dialog that says why [permission] is needed; "allow" asks again through
     * [checkPermissionAndPerformAction], cancelling leaves the screen as it is.
     */
    fun onPermissionRationaleShown(permission: String) {
        // Nothing is shown when the manager is not a fragment, or when the fragment has no
        // context, e.g. once detached.
        val fragment = this as? Fragment ?: return
        val context = fragment.context ?: return
        // Only the microphone has texts of its own. Every other permission gets the camera texts.
        val (title, message) = when (permission) {
            Manifest.permission.RECORD_AUDIO ->
                R.string.metamap_AllowMicrophoneMobile_title to R.string.metamap_AllowMicrophoneMobile_description
            else -> R.string.metamap_AllowCameraMobile_title to R.string.metamap_AllowCameraMobile_description
        }
        // A new dialog is built on every call. Answering "allow" may open the system permission
        // request again.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.metamap_label_allow_access) { _, _ -> checkPermissionAndPerformAction(permission) }
            .setNegativeButton(R.string.metamap_label_cancel, null)
            .show()
    }
}
