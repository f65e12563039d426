/*
 * Gives the hosting activity's default ViewModelProvider.Factory, read on each call;
 * requireActivity throws IllegalStateException when the fragment is not attached.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory

    }
}
