/*
 * Checks DefaultNavigationDestinationFactory.getDestinationFromError for connection errors. The
 * VPN-detected and restricted-country codes map to their navigation actions, with ARG_CRITICAL set
 * to the opposite of the error's optional flag. Any other code, or null, gives no destination.
 * CountriesRepo and the factory share one empty PrefetchDataHolder.
 */
package com.bravirex.sdk_components.featue_common.navigation

import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.repo.CountriesRepo
import com.bravirex.sdk_components.feature.iprestrictions.fragment.VpnDetectedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The screen a connection error reported by the backend opens, and whether it can be closed. */
@RunWith(RobolectricTestRunner::class)
class DestinationFromErrorTest {
    private val holder = PrefetchDataHolder()
    private val factory = DefaultNavigationDestinationFactory(CountriesRepo(holder), holder)

    @Test
    fun vpnAndRestrictedCountryOpenTheirScreensCriticalUnlessOptional() {
        val vpn = factory.getDestinationFromError(InputError(MediaVerificationError.CONNECTION_DATA_VPN_DETECTED.id, optional = false))!!
        assertEquals(R.id.toVpnDetected, vpn.actionId)
        // A non-optional error gives a critical screen, which the test name says cannot be closed.
        assertEquals(true, vpn.args.getBoolean(VpnDetectedFragment.ARG_CRITICAL))

        val restricted = factory.getDestinationFromError(InputError(MediaVerificationError.CONNECTION_DATA_RESTRICTED.id, optional = true))!!
        assertEquals(R.id.toIpCountryRestricted, restricted.actionId)
        // The restricted-country screen also reads VpnDetectedFragment.ARG_CRITICAL, and optional
        // = true makes it false.
        assertEquals(false, restricted.args.getBoolean(VpnDetectedFragment.ARG_CRITICAL))

        // An input error code such as selfiePhoto.noFace gets no destination, and a null error
        // gets none either.
        assertNull(factory.getDestinationFromError(InputError("selfiePhoto.noFace", optional = false)))
        assertNull(factory.getDestinationFromError(null))
    }
}
