package com.bravirex.sdk_components.featue_common.ui.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.databinding.MetamapAlertDialogBinding
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError

/**
 * Tells the user about [error] over the current screen (e.g. a picked file that could not be
 * used), which stays as it is: the dialog only closes, by its button or its close icon.
 */
internal fun showErrorDialog(error: MediaVerificationError, fragment: Fragment) {
    // A fragment that is not attached shows nothing and gives no error.
    val context = fragment.context ?: return
    val binding = MetamapAlertDialogBinding.inflate(fragment.layoutInflater)
    val dialog = AlertDialog.Builder(context).setView(binding.root).create()
    with(binding) {
        tvTextTitle.setText(error.title)
        tvTextDescription.setText(error.subtitle)
        btnSkipSubmit.setText(error.primaryButtonLabel)
        // Both controls only dismiss the dialog. Nothing is reported to the caller, so the screen
        // underneath is unchanged.
        btnSkipSubmit.setOnClickListener { dialog.dismiss() }
        ivClose.setOnClickListener { dialog.dismiss() }
    }
    // Transparent, so only the layout's own rounded background shows.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // The window background must be set before show for it to take effect on the first draw.
    dialog.show()
}
