/*
 * Returns the ViewModelStore of the lazily supplied owner, so the owner is produced only when a
 * store is first requested.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
