/*
 * Returns the supplied producer's CreationExtras when it gives non-null, else the hosting
 * activity's default extras; requireActivity throws if the fragment has no activity.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,

) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
