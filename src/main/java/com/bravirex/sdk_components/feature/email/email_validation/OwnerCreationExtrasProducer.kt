/*
 * Picks CreationExtras in order: the explicit producer's non-null result, then the owner's default
 * extras when the lazily resolved owner implements HasDefaultViewModelProviderFactory, then
 * CreationExtras.Empty; reading the owner resolves the Lazy.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
