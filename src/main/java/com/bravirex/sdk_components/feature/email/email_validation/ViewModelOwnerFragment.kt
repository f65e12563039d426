/*
 * Returns the fragment given at construction, unchanged, each time it is invoked.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import androidx.fragment.app.Fragment

class ViewModelOwnerFragment(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
