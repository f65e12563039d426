/*
 * Checks how AndroidBridge turns page messages into WebVerificationVm state. Raw strings go to
 * postMessage on a bridge wired to the view model's WebCallback, and the state flow is read after
 * each one. setUp replaces the Main dispatcher with StandardTestDispatcher and tearDown restores
 * it, so anything the view model sends to Dispatchers.Main runs on a test dispatcher.
 */
package com.bravirex.sdk_components.feature.webcontainer

import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AndroidBridgeTest {

    @Before
    fun setUp() = Dispatchers.setMain(StandardTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun pageMessagesDriveTheScreenStateAndOthersAreIgnored() {
        val vm = WebVerificationVm(WebVerificationStep("merlin", "https://web.example/step", "", ""), PrefetchDataHolder())
        val bridge = AndroidBridge(vm.WebCallback(), "https://web.example/step")

        bridge.postMessage("""{"type":"handshake"}""")
        assertEquals(WebVerificationVm.State.HandShake, vm.state.value)
        // Text that is not JSON and an unknown type both leave the state at HandShake, without an
        // exception or a reset.
        bridge.postMessage("not json")
        bridge.postMessage("""{"type":"unknown"}""")
        assertEquals(WebVerificationVm.State.HandShake, vm.state.value)
        // skip is a handled type, so the state moves on from HandShake.
        bridge.postMessage("""{"type":"skip"}""")
        assertEquals(WebVerificationVm.State.Skip, vm.state.value)
    }
}
