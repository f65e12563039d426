package com.bravirex.sdk_components.core.utils

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Helpers of the location step: permission, device details, the settings screen and the
 * "fetching location" dialog.
 */
internal object LocationExtensions {

    fun hasLocationPermission(context: Context): Boolean =
        context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
            context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)

    fun getTimeInMillis(): Long = System.currentTimeMillis()

    fun getDeviceNameWithModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    fun getDeviceOSVersion(): String = "Android ${Build.VERSION.RELEASE}"

    fun Int.toMilliSecond(): Long = this * 1000L

    fun <T> MutableStateFlow<T>.updateIfDifferent(newValue: T) {
        if (value != newValue) value = newValue
    }

    /** Opens this app's page in the system settings, where a permanently denied permission is given. */
    fun openDeviceSettingForThisApplication(fragment: Fragment) {
        val context = fragment.requireContext()
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }

    /**
     * Shows (when [show]) or dismisses the non-cancellable "fetching location" dialog; returns the
     * dialog to keep for the next call, null once dismissed.
     */
    fun handleDialogState(fragment: Fragment, dialog: Dialog?, show: Boolean, appearanceManager: AppearanceManager): Dialog? {
        if (!show) {
            dialog?.dismiss()
            return null
        }
        val shown = dialog ?: run {
            val view = fragment.layoutInflater.inflate(R.layout.metamap_location_fetching_dialog, null)
            appearanceManager.setUpAppearance(view)
            AlertDialog.Builder(fragment.requireContext()).setView(view).setCancelable(false).create()
        }
        if (!shown.isShowing) shown.show()
        return shown
    }

    /**
     * Registers the permission request; the answer goes to [onGranted], to [onDenied] when the user
     * may still be asked again, or to [onNeverAskAgain].
     */
    fun askForLocation(
        fragment: Fragment,
        permission: String,
        onGranted: (String) -> Unit,
        onDenied: (String) -> Unit,
        onNeverAskAgain: (String) -> Unit,
    ): ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            when {
                granted -> onGranted(permission)
                fragment.shouldShowRequestPermissionRationale(permission) -> onDenied(permission)
                else -> onNeverAskAgain(permission)
            }
        }
}
