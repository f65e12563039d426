/*
 * Returns the hosting activity's ViewModelStore, so view models stored through it are scoped to
 * the activity rather than the fragment.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
