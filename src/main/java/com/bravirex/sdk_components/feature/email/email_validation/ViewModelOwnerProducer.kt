/*
 * Delegates to the wrapped owner producer, calling it anew on every invocation without caching
 * what it returns.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
