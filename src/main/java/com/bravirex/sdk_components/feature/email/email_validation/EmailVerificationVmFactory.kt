/*
 * Builds a new ViewModelProvider.Factory on each call, with a single initializer registered for
 * EmailVerificationVm, so it covers no other view model class.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

internal object EmailVerificationVmFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return InitializerViewModelFactoryBuilder().apply {
            addInitializer(EmailVerificationVm::class, EmailVerificationVmInitializer)
        }.build()
    }
}
