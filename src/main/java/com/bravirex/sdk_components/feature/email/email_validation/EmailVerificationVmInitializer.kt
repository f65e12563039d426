/*
 * Creates an EmailVerificationVm from the email verification repository and the prefetch data
 * holder, both read from DependencyProvider on every call; the CreationExtras are not read.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import androidx.lifecycle.viewmodel.CreationExtras

import com.bravirex.sdk_components.core.DependencyProvider

internal object EmailVerificationVmInitializer : (CreationExtras) -> EmailVerificationVm {
    override fun invoke(extras: CreationExtras): EmailVerificationVm {
        return EmailVerificationVm(
            DependencyProvider.repoModule.defaultEmailVerificationRepository,
            DependencyProvider.toolsModule.prefetchDataHolder
        )
    }
}
