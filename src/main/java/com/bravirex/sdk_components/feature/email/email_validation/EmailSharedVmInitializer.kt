/*
 * Builds an EmailSharedVm whose SavedStateHandle has no restored state and takes the fragment's
 * arguments as its defaults; the extras parameter is not read, and requireArguments throws when no
 * arguments are set.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import com.bravirex.sdk_components.feature.email.EmailSharedVm

internal class EmailSharedVmInitializer(
    private val fragment: EmailVerificationFragment
) : (CreationExtras) -> EmailSharedVm {
    override fun invoke(extras: CreationExtras): EmailSharedVm {

        return EmailSharedVm(
            SavedStateHandle.createHandle(null, fragment.requireArguments())
        )
    }
}
